/*
 * Keeps a user's id, name and image taken from the profile details when built, and uses the name
 * and image as the chat screen's title and thumbnail. On initialization it has the presenter
 * create or find the chat with that user on the server, as the contact mediator does. The three
 * strings are parcelled in one fixed order and read back in that same order when the screen is
 * restored.
 */
package com.weldero.app.messages.mediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldero.app.messages.presenter.ChatMessagePresenter;
import com.weldero.data.model.DbUserDetailModel;

/**
 * The chat tab of another user's profile: only the user is known, so the chat with that user is
 * created (or found) on the server first.
 */
public class LegacyChatMessagesMediator implements ChatMessagesMediator {

    private final String mUserId;
    private final String mName;
    private final String mImage;

    public LegacyChatMessagesMediator(DbUserDetailModel user) {
        mUserId = user.getUserId();
        mName = user.getName();
        mImage = user.getImage();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getUserImage() {
        return mImage;
    }

    /**
     * The presenter shows its loading view while the server call runs in the background. If it
     * already has a chat id, it shows that chat again instead.
     */
    @Override
    public void onInitialized(ChatMessagePresenter presenter) {
        presenter.createChatAsync(mUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mName);
        dest.writeString(mImage);
    }

    /**
     * Reads user id, name and image in the order writeToParcel wrote them.
     */
    private LegacyChatMessagesMediator(Parcel in) {
        mUserId = in.readString();
        mName = in.readString();
        mImage = in.readString();
    }

    public static final Parcelable.Creator<LegacyChatMessagesMediator> CREATOR = new Parcelable.Creator<LegacyChatMessagesMediator>() {
        @Override
        public LegacyChatMessagesMediator createFromParcel(Parcel source) {
            return new LegacyChatMessagesMediator(source);
        }

        @Override
        public LegacyChatMessagesMediator[] newArray(int size) {
            return new LegacyChatMessagesMediator[size];
        }
    };
}
