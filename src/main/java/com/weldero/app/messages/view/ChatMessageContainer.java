/*
 * Chat screen container that flips between a loading child and the message list with its send bar.
 * The constructor injects the presenter and inflates the container's layout into itself.
 * onFinishInflate binds views, attaches to the presenter and wires the adapter and send actions,
 * and initializeMediator later gives the conversation's mediator the presenter. Sending hands the
 * text to the presenter, hides the keyboard and clears the input, while showLoading and
 * showComposeView post to the main handler so they can be called from any thread.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.chat.view.SendMessageBar;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.messages.adapter.ChatMessageListAdapter;
import com.weldero.app.messages.mediator.ChatMessagesMediator;
import com.weldero.app.messages.presenter.ChatMessagePresenter;
import com.weldero.app.util.ThreadUtil;

import javax.inject.Inject;

public class ChatMessageContainer extends SafeViewFlipper {

    @Inject protected ChatMessagePresenter mPresenter;
    @InjectView(R.id.chat_message_container_list) protected ChatMessageListView mListView;
    @InjectView(R.id.chat_message_container_send_message_bar) protected SendMessageBar mSendMessageBar;
    private ChatMessageListAdapter mAdapter;
    private String mConversationId;
    private ChatMessagesMediator mMediator;

    public ChatMessageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected before inflation so mPresenter exists when onFinishInflate runs.
        SrApplication.inject(this);
        // The layout's children are added to this flipper here, so Butter Knife can find them once
        // onFinishInflate is called.
        inflate(context, R.layout.messages_chat_message_container, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        // The adapter exists only from this point on; initializeMediator and getMessagesAdapter
        // depend on it.
        mAdapter = new ChatMessageListAdapter(getContext(), mPresenter.getDaoMaster());
        mListView.setAdapter(mAdapter);
        mSendMessageBar.getSendBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        mSendMessageBar.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Send fires on the Search or Done IME actions or a hardware Enter key-down; event
                // is null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSendClick();
                    handled = true;
                }
                // Returning true consumes the action; any other action falls back to the default
                // editor handling.
                return handled;
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.dropView();
    }

    /**
     * Must be called after onFinishInflate because it uses mAdapter; the user image reaches the
     * adapter before the mediator receives the presenter.
     */
    public void initializeMediator(ChatMessagesMediator mediator) {
        mMediator = mediator;
        mAdapter.setUserImage(mediator.getUserImage());
        mMediator.onInitialized(mPresenter);
    }

    private void onSendClick() {
        // The text is read before resetMessageText clears the input at the end of this method.
        String messageText = mSendMessageBar.getMessageText();
        mPresenter.sendMessageAsync(messageText);

        // The keyboard is hidden using the edit text's window token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSendMessageBar.getEditText().getWindowToken(), 0);
        mSendMessageBar.resetMessageText();
    }

    public void showLoading() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Child 0 of the inflated layout is the loading view and child 1 the compose view;
                // the layout's child order must keep that mapping.
                setDisplayedChild(0);
            }
        });
    }

    public void showComposeView() {
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setDisplayedChild(1);
            }
        });
    }

    public ChatMessageListAdapter getMessagesAdapter() {
        return mAdapter;
    }

    public ChatMessagesMediator getMediator() {
        return mMediator;
    }
}
