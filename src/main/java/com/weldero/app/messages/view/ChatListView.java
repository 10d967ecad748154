/*
 * List view for chat conversations that joins its presenter, adapter and click handling once
 * inflated. The constructor injects mPresenter, and onFinishInflate attaches the view to the
 * presenter, builds a ChatListAdapter over the presenter's DaoMaster and asks the presenter to
 * start the chats loader. onDetachedFromWindow detaches the view again. A row click turns the
 * clicked cursor row into a DbChatData and opens that conversation.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.messages.activity.ChatListAdapter;
import com.weldero.app.messages.activity.ChatMessageListActivity;
import com.weldero.app.messages.mediator.ConversationMediator;
import com.weldero.app.messages.presenter.ChatListPresenter;
import com.weldero.data.dao.DbChatData;

import javax.inject.Inject;

public class ChatListView extends SrListViewWrapper implements AdapterView.OnItemClickListener {

    @Inject protected ChatListPresenter mPresenter;

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor so mPresenter is ready by the time onFinishInflate
        // uses it.
        SrApplication.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // takeView comes before the loader is registered, and dropView in onDetachedFromWindow
        // undoes it.
        mPresenter.takeView(this);
        ChatListAdapter adapter = new ChatListAdapter(getContext(), mPresenter.getDaoMaster());
        setAdapter(adapter);
        setOnItemClickListener(this);
        mPresenter.registerChatsLoader(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.dropView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For a cursor-backed adapter this returns the cursor moved to the clicked position, so
        // readEntity reads that row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // readEntity with offset 0 expects the DbChatDao columns to start at column 0 of the
        // loader's cursor, in the DAO's order.
        DbChatData chatData = mPresenter.getDaoMaster().newSession().getDbChatDao().readEntity(cursor, 0);
        ConversationMediator conversationMediator = new ConversationMediator(chatData);
        Intent intent = ChatMessageListActivity.createIntent(getContext(), conversationMediator);
        getContext().startActivity(intent);
    }

}
