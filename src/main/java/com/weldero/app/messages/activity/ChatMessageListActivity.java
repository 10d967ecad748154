/*
 * Shows one chat's messages. Callers build the launch Intent with createIntent, which stores a
 * parcelable ChatMessagesMediator under the mediator extra. onCreate reads it back, titles the
 * action bar with its name and passes it to the message container. Login state changes go to the
 * shared default handling.
 */
package com.weldero.app.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.messages.mediator.ChatMessagesMediator;
import com.weldero.app.messages.view.ChatMessageContainer;
import com.weldero.data.model.DbLoginModel;

public class ChatMessageListActivity extends SrFragmentActivity {

    private static final String EXTRA_MEDIATOR = "mediator";

    public static Intent createIntent(Context context, ChatMessagesMediator mediator) {
        final Intent intent = new Intent(context, ChatMessageListActivity.class);
        intent.putExtra(EXTRA_MEDIATOR, mediator);
        return intent;
    }

    @InjectView(R.id.chat_message_container)
    ChatMessageContainer mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        // Injection must follow setContentView, since mContainer is looked up in the inflated
        // layout and is used at the end of onCreate.
        ButterKnife.inject(this);

        final ChatMessagesMediator mediator = getIntent().getParcelableExtra(EXTRA_MEDIATOR);
        if (mediator == null) {
            throw new IllegalArgumentException("Must provide a ChatMessagesMediator");
        }

        // Set the actionbar header to be the name of the chat
        getSupportActionBar().setTitle(mediator.getName());

        mContainer.initializeMediator(mediator);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }

}
