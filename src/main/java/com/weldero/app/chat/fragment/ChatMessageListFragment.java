/*
 * Shows one user's chat messages inside a ChatMessageContainer. newInstance stores the user id in
 * the fragment arguments, and onCreateView inflates the layout. refreshView builds a
 * LegacyChatMessagesMediator from the profile model that the base class loads and hands it to the
 * container, which then drives the message display.
 */
package com.weldero.app.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.messages.mediator.LegacyChatMessagesMediator;
import com.weldero.app.messages.view.ChatMessageContainer;
import com.weldero.app.user.fragment.AbsProfileFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class ChatMessageListFragment extends AbsProfileFragment
{
    private static final AndroidLogger Log = AndroidLogger.get(ChatMessageListFragment.class);

    @InjectView(R.id.chat_frag_message_container)
    protected ChatMessageContainer mMessageContainer;

    public static ChatMessageListFragment newInstance(String uid)
    {
        ChatMessageListFragment chatMessageListFragment = new ChatMessageListFragment();
        chatMessageListFragment.setArguments(argsFor(uid, false));
        return chatMessageListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it to the container, so the fragment framework
        // can add it itself.
        return inflater.inflate(R.layout.chat_frag_message_list, container, false);
    }

    @Override
    public void refreshView()
    {
        DbUserDetailModel userModel = getModel();

        // While the profile model has not loaded, getModel returns null and the container is left
        // without a mediator. Each later refresh that has a model builds and installs a new
        // mediator.
        if(userModel != null)
        {
            final LegacyChatMessagesMediator mediator = new LegacyChatMessagesMediator(userModel);
            mMessageContainer.initializeMediator(mediator);
        }
    }

    @Override
    protected AndroidLogger log() { return Log; }
}
