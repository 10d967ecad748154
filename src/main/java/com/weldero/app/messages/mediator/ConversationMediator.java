/*
 * Carries an already stored chat's id, name and thumbnail into the chat screen, copied from the
 * chat when built. On initialization it shows that chat by its id, with no server call made from
 * here. The three strings go into the parcel and come back out in one fixed order, which CREATOR
 * depends on.
 */
package com.weldero.app.messages.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.app.messages.presenter.ChatMessagePresenter;
import com.weldero.data.dao.DbChatData;

/**
 * A chat that is already stored: it is shown as it is.
 */
public class ConversationMediator implements ChatMessagesMediator {

    private final String mChatId;
    private final String mName;
    private final String mThumbnail;

    public ConversationMediator(DbChatData chat) {
        mChatId = chat.getChatId();
        mName = chat.getName();
        mThumbnail = chat.getThumbnail();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getUserImage() {
        return mThumbnail;
    }

    /**
     * Showing the same id again keeps the running messages loader, while a different id restarts
     * it, so re-initializing does not reload the list.
     */
    @Override
    public void onInitialized(ChatMessagePresenter presenter) {
        presenter.showChat(mChatId);
    }

    public String getChatId() {
        return mChatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mChatId);
        dest.writeString(mName);
        dest.writeString(mThumbnail);
    }

    /**
     * Must read in the same order writeToParcel writes: chat id, name, thumbnail.
     */
    private ConversationMediator(Parcel in) {
        mChatId = in.readString();
        mName = in.readString();
        mThumbnail = in.readString();
    }

    public static final Parcelable.Creator<ConversationMediator> CREATOR = new Parcelable.Creator<ConversationMediator>() {
        @Override
        public ConversationMediator createFromParcel(Parcel source) {
            return new ConversationMediator(source);
        }

        @Override
        public ConversationMediator[] newArray(int size) {
            return new ConversationMediator[size];
        }
    };
}
