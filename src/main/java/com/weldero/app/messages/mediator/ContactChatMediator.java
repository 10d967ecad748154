/*
 * Copies a picked contact's user id, first and last name and picture when built, and gives the
 * chat screen a title and thumbnail from them. When the screen is ready, it has the presenter
 * create or find the chat with that user id, so the chat id itself comes from the server. The four
 * strings are written to the parcel and read back in one fixed order, which CREATOR relies on when
 * the screen is restored.
 */
package com.weldero.app.messages.mediator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldero.app.messages.presenter.ChatMessagePresenter;
import com.weldero.data.dao.DbContactData;

/**
 * A chat with a contact picked from the contact search: the chat with that user is created (or
 * found) on the server first.
 */
public class ContactChatMediator implements ChatMessagesMediator {

    private final String mUserId;
    private final String mFirstName;
    private final String mLastName;
    private final String mPicture;

    public ContactChatMediator(DbContactData contact) {
        mUserId = contact.getUserId();
        mFirstName = contact.getFirstName();
        mLastName = contact.getLastName();
        mPicture = contact.getPicture();
    }

    /**
     * For example "Ann" and "Lee" give "Ann Lee", and "Ann" with an empty last name gives "Ann".
     * When both parts are empty, mFirstName is returned as it is.
     */
    @Override
    public String getName() {
        // "First Last", leaving out a missing part.
        if (TextUtils.isEmpty(mLastName)) {
            return mFirstName;
        }
        if (TextUtils.isEmpty(mFirstName)) {
            return mLastName;
        }
        return mFirstName + " " + mLastName;
    }

    @Override
    public String getUserImage() {
        return mPicture;
    }

    /**
     * If the presenter already shows a chat, createChatAsync shows that chat again instead of
     * calling the server, so re-initializing does not create a second chat.
     */
    @Override
    public void onInitialized(ChatMessagePresenter presenter) {
        presenter.createChatAsync(mUserId);
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mPicture);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one order without the other
     * would swap the values.
     */
    private ContactChatMediator(Parcel in) {
        mUserId = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPicture = in.readString();
    }

    public static final Parcelable.Creator<ContactChatMediator> CREATOR = new Parcelable.Creator<ContactChatMediator>() {
        @Override
        public ContactChatMediator createFromParcel(Parcel source) {
            return new ContactChatMediator(source);
        }

        @Override
        public ContactChatMediator[] newArray(int size) {
            return new ContactChatMediator[size];
        }
    };
}
