/*
 * Hosts one of three chat screens for a user inside a child frame: the message list, a chat
 * request, or an invite. refreshView picks the screen from the user model and looks up a child
 * fragment under that screen's tag. It creates the fragment only when none exists, and commits a
 * replace when it is not yet added. The tag constants, the ChatScreen values and both switch
 * statements must stay in step, since each screen is found again by its tag.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.chat.fragment.ChatMessageListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class ChatProfileFragment extends AbsProfileFragment {

    private final static AndroidLogger Log = AndroidLogger.get(ChatProfileFragment.class);
    public static final String INVITE_USER_TAG = "chat_invite_fragment";
    public static final String CHAT_REQUEST_TAG = "chat_request_fragment";
    public static final String MESSAGE_LIST_TAG = "chat_message_list_fragment";

    public enum ChatScreen {
        MESSAGE_LIST, CHAT_REQUEST, INVITE_USER
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_frag_chat, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    public void refreshView() {
        final DbUserDetailModel user = getModel();
        if (user == null) {
            Log.w("User is null");
            // With no model yet, nothing is shown, and a later refreshView with a loaded user
            // picks the screen.
            return;
        }
        final ChatScreen type = getScreenTypeForUser(user);
        final String tag = getTagForScreen(type);
        // Looking up by tag reuses a child fragment the child FragmentManager already holds, for
        // example after a configuration change, instead of creating a duplicate.
        Fragment chatContentFrag = getChildFragmentManager().findFragmentByTag(tag);

        if (chatContentFrag == null) {
            chatContentFrag = getFragmentForScreen(type, user, getConversationId());
        }

        if (!chatContentFrag.isAdded()) {
            // replace removes whatever fragment occupies the frame, so moving from the request
            // screen to the message list swaps them. An already added fragment is left as is.
            setChatContentFragment(chatContentFrag, tag);
        }
    }

    public ChatScreen getScreenTypeForUser(final DbUserDetailModel user) {
        // Order matters. canChat wins first; among users who cannot chat, inactive ones get the
        // invite and active ones the request. So null or not, every user matches one branch.
        // Example: an active user who cannot chat fails the first two checks and gets
        // CHAT_REQUEST.
        if (shouldShowMessageList(user)) {
            return ChatScreen.MESSAGE_LIST;
        } else if (shouldShowInvite(user)) {
            return ChatScreen.INVITE_USER;
        } else if (shouldShowRequestChat(user)) {
            return ChatScreen.CHAT_REQUEST;
        }
        throw new IllegalArgumentException("No tag found user");
    }

    public AbsProfileFragment getFragmentForScreen(final ChatProfileFragment.ChatScreen type,
                                                   final DbUserDetailModel user,
                                                   final String conversationId) {
        String userId = null;
        String userName = null;
        String avatarUrl = null;

        // A null user yields a null id, name and avatar, which are passed through to the chosen
        // screen's newInstance.
        if (user != null) {
            userId = user.getUserId();
            userName = user.getName();
            avatarUrl = user.getImage();
        }

        switch(type) {
            case MESSAGE_LIST:
                return ChatMessageListFragment.newInstance(userId);
            case CHAT_REQUEST:
                return ChatRequestFragment.newInstance(userId, userName, avatarUrl);
            case INVITE_USER:
                return ChatInviteFragment.newInstance(userId, userName, avatarUrl);
            default:
                throw new IllegalArgumentException("No Fragment found for type: " + type);
        }
    }

    public String getTagForScreen(final ChatScreen type) {
        switch (type) {
            case MESSAGE_LIST:
                return MESSAGE_LIST_TAG;
            case CHAT_REQUEST:
                return CHAT_REQUEST_TAG;
            case INVITE_USER:
                return INVITE_USER_TAG;
            default:
                throw new IllegalArgumentException("No Tag for screen type " + type);
        }
    }

    private void setChatContentFragment(final Fragment frag, final String tag) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.profile_chat_frame, frag, tag)
                .commit();
    }

    protected AndroidLogger log() {
        return Log;
    }

    protected String getConversationId() {
        // The conversation id is optional, and an absent key gives null.
        return getArguments().containsKey("conversationId")
                ? getArguments().getString("conversationId")
                : null;
    }

    public boolean shouldShowMessageList(final DbUserDetailModel user) {
        return user == null || user.canChat();
    }

    public boolean shouldShowInvite(final DbUserDetailModel user) {
        return user != null && !user.isActive();
    }

    public boolean shouldShowRequestChat(final DbUserDetailModel user) {
        return user != null && user.isActive() && !user.canChat();
    }
}
