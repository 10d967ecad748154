package com.weldero.app.messages.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.messages.activity.ChatListAdapter;
import com.weldero.app.messages.view.ChatListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.query.QueryChat;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Presenter for the chat list: loads the stored chats (synced from the server by the query) into
 * the list's adapter.
 */
public class ChatListPresenter extends ViewPresenter<ChatListView> {

    private static final AndroidLogger Log = AndroidLogger.get(ChatListPresenter.class);
    /**
     * Loader id for the chats cursor; distinct from the requests list's 10001 and the chat
     * screen's 10002.
     */
    private static final int CHAT_LOADER_ID = 10003;

    @Inject
    protected ChatListPresenter(Context context) {
        super(context);
    }

    public void registerChatsLoader(ChatListAdapter adapter) {
        setLoaderCallbacks(new SimpleCursorLoaderCallbacks(getActivity(), Log, adapter, SrResource.CHAT.getUri()));
        getLoaderCallbacks().setSelectionArgs(QueryChat.createArgs());
        getLoaderManager().initLoader(CHAT_LOADER_ID, null, getLoaderCallbacks());
    }
}
