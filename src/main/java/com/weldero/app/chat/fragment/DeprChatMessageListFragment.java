/*
 * Shows the messages of one chat conversation, with a bar for typing and sending new ones. The
 * conversation id is resolved once, first from the arguments and otherwise from the loaded user
 * model. When the model has no id, the controller is asked to look one up. setConversationId then
 * builds the conversation adapter and the message loader callbacks and starts the loader.
 * refreshView wires the send button, keyboard action and field touches to the controller and keeps
 * the list scrolled to the newest message.
 */
package com.weldero.app.chat.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.chat.adapter.ChatMessageListAdapter;
import com.weldero.app.chat.controller.ChatMessageListController;
import com.weldero.app.chat.view.SendMessageBar;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.HasCursorAdapter;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.fragment.AbsProfileFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatConversationDao;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.query.SrQueryChats;
import com.weldero.data.query.SrResource;

public class DeprChatMessageListFragment extends AbsProfileFragment implements HasController<ChatMessageListController>
{
    /**
     * This argument key holds an explicit conversation id; when present, it takes priority over
     * the id stored on the user model.
     */
    public static final String ARG_CONVERSATION_ID = "conversationId";

    private static final AndroidLogger Log = AndroidLogger.get(DeprChatMessageListFragment.class);
    /**
     * The id is derived from a fixed string, so it is stable across recreations and reconnects to
     * an existing loader.
     */
    public static final int CHAT_MESSAGE_LOADER_ID = "chatMessage".hashCode();

    // MESSAGES
    @InjectView(R.id.chat_message_list)
    protected ListView mMessageList;

    @InjectView(R.id.chat_message_list_send_message_bar)
    protected SendMessageBar mSendMessageBar;

    // adapters
    private ChatMessageListAdapter mMessageListAdapter;

    // click listeners
    private View.OnClickListener mSendButtonClickListener;

    // data
    private SimpleObjectAdapter<DbChatConversationModel> mConvoAdapter;
    private ChatMessageListController mController;

    /**
     * Null until resolved. Once set it is never replaced, so the adapter and loader callbacks
     * built in setConversationId exist only once.
     */
    private String mConversationId = null;
    /**
     * Null until a conversation id is known; initLoader does nothing while it is null.
     */
    private SimpleCursorLoaderCallbacks mLoaderCallbacks;

    public static DeprChatMessageListFragment newInstance(String uid, String convoId, String profileName, String profileImageUrl)
    {
        Bundle args = argsFor(uid, false);
        args.putString(ARG_CONVERSATION_ID, convoId);

        DeprChatMessageListFragment chatMessageListFragment = new DeprChatMessageListFragment();
        chatMessageListFragment.setArguments(args);

        return chatMessageListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Arguments are mandatory because tryGetConversationId reads them without a null check.
        if(getArguments() == null)
        {
            throw new SrAndroidRuntimeException("Args required");
        }

        // The controller is created first because the message adapter, the conversation adapter
        // and the id lookup all use mController.
        setController(new ChatMessageListController(this));

        mMessageListAdapter = new ChatMessageListAdapter(getActivity(), daoMaster, mController);

        // This can resolve the id immediately from the arguments. If only the profile model can
        // supply it, refreshView retries once the view exists.
        tryGetConversationId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated with no parent, so the root element's XML layout attributes are not
        // applied as parent layout params.
        View view = inflater.inflate(R.layout.chat_frag_depr_message_list, null);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This covers an id that was resolved in onCreate. Calling initLoader again with the same
        // id reuses that loader, so repeating it is harmless.
        initLoader();

        refreshView();
    }

    protected void setConversationId(final String conversationId)
    {
        if(conversationId == null)
        {
            Log.d("Ignoring null conversation id");
        }

        // Only the first id takes effect; later calls return early so the adapter, callbacks and
        // loader are built once.
        if(mConversationId != null)
        {
            Log.d("Not re-setting conversation id");
            return;
        }
        else
        {
            mConversationId = conversationId;
            // The adapter refreshes from the CHAT_CONVO resource. Each refreshModel call reloads
            // the conversation row from a fresh DAO session.
            mConvoAdapter = new SimpleObjectAdapter<DbChatConversationModel>(getActivity(), mController, SrResource.CHAT_CONVO.getUri(), daoMaster)
            {
                @Override
                protected DbChatConversationModel refreshModel()
                {
                    DaoSession daoSession = daoMaster.newSession();
                    DbChatConversationDao dao = daoSession.getDbChatConversationDao();

                    // calculateId turns the conversation id string into the DAO key before the row
                    // is loaded.
                    DbChatConversationData data = dao.load(DbChatConversationModel.calculateId(mConversationId));
                    return DbChatConversationModel.from(data);
                }
            };

            // The message adapter is wrapped so that every new cursor the loader delivers also
            // schedules a scroll to the last message.
            HasCursor hasCursor = new HasCursorAdapter(mMessageListAdapter)
            {
                @Override
                public Cursor swapCursor(Cursor newCursor)
                {
                    Cursor result = super.swapCursor(newCursor);
                    scrollListToBottom();
                    return result;
                }
            };

            mLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, hasCursor, SrResource.DEPR_CHAT_MESSAGE.getUri());
            // The selection must be set before initLoader so the first query is already limited to
            // this conversation's messages.
            mLoaderCallbacks.setSelectionArgs(SrQueryChats.queryMessagesForConvo(mConversationId, true));

            initLoader();
        }
    }

    protected void initLoader()
    {
        if(mLoaderCallbacks != null)
        {
            getLoaderManager().initLoader(CHAT_MESSAGE_LOADER_ID, null, mLoaderCallbacks);
        }
    }

    @Override
    public void refreshView()
    {
        // Without a view, the injected send bar and list are not bound yet and the wiring below
        // would fail, so nothing is done.
        if (getView() == null) {
            Log.d("View not created yet");
            return;
        }

        // Resolution is retried here because it can now succeed if the user model has loaded since
        // onCreate.
        tryGetConversationId();

        // The click path and the keyboard-action path do the same three steps: send the text
        // through the controller, hide the keyboard, then clear the bar.
        mSendButtonClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final String messageText = mSendMessageBar.getMessageText();

                mController.sendMessage(messageText);

                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSendMessageBar.getEditText().getWindowToken(), 0);
                mSendMessageBar.resetMessageText();
            }

        };
        mSendMessageBar.getSendBtn().setOnClickListener(mSendButtonClickListener);
        mSendMessageBar.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                // Search, Done or a hardware Enter key-down all send. For IME actions the event is
                // null, which is why it is checked before it is read.
                if ( actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    final String messageText = mSendMessageBar.getMessageText();
                    Log.v("Done button pressed Text: %s", messageText);

                    mController.sendMessage(messageText);

                    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSendMessageBar.getEditText().getWindowToken(), 0);
                    mSendMessageBar.resetMessageText();

                    handled = true;
                }

                return handled; // let the keyboard handle other presses
            }
        });
        mSendMessageBar.getEditText().setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally after the scroll is scheduled.
                scrollListToBottom();
                return false;
            }
        });

        // Each refresh sets the same adapter instance again and then scrolls to its end.
        mMessageList.setAdapter(mMessageListAdapter);
        scrollListToBottom();
    }

    private void tryGetConversationId()
    {
        if(mConversationId != null)
        {
            Log.d("Already have conversation id");
            return;
        }

        // An explicit argument wins; the model's stored id is consulted only when this is null.
        String convoId = getArguments().getString(ARG_CONVERSATION_ID);

        if(convoId != null)
        {
            setConversationId(convoId);
            return;
        }

        if(getModel() == null)
        {
            Log.d("Don't have user model yet");
            return;
        }

        convoId = getModel().getData().getConversationId();

        // A null id means it is still unknown, so the controller looks it up by the profile's user
        // id.
        if(convoId == null)
        {
            Log.d("Looking up conversation id for user %s", getModel().getName());
            mController.lookupConversationIdFor(getUserId());
        }
        else if("NO_CONVO_ID".equals(convoId))
        {
            Log.d("No conversation id found for user: %s", getModel().getName());
        }
        else
        {
            setConversationId(convoId);
        }
    }

    private void scrollListToBottom()
    {
        if(mMessageList != null)
        {
            // The scroll is posted with a 100 ms delay, and both fields are checked again when it
            // runs. With an empty adapter the target is 0 - 1 = -1.
            mMessageList.postDelayed(new RunnableCatcher(Log)
            {
                @Override
                protected void runAndThrow() throws Exception {
                    if (mMessageListAdapter != null && mMessageList != null)
                    {
                        mMessageList.smoothScrollToPosition(mMessageListAdapter.getCount() - 1);
                    }
                }
            }, 100);
        }
    }

    public ChatMessageListController getController() { return mController; }

    @Override
    protected AndroidLogger log() { return Log; }

    /**
     * Returns null until a conversation id has been resolved.
     */
    public String getConversationId()
    {
        return mConversationId;
    }

    @Override
    public void setController(ChatMessageListController controller)
    {
        mController = controller;
    }
}
