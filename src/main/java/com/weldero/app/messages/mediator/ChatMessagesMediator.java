package com.weldero.app.messages.mediator;

import android.os.Parcelable;

import com.weldero.app.messages.presenter.ChatMessagePresenter;

/**
 * Parcelable strategy for one chat screen: who the chat is with, and how its chat is found or
 * created once the screen's presenter is ready.
 */
public interface ChatMessagesMediator extends Parcelable {

    /**
     * Name of the other side, shown as the screen title.
     */
    String getName();

    /**
     * Thumbnail URL of the other side, shown beside their messages; may be null.
     */
    String getUserImage();

    /**
     * Called once the chat screen is built, and again whenever it is re-initialized: must lead the
     * presenter to show the chat.
     */
    void onInitialized(ChatMessagePresenter presenter);
}
