/*
 * Chat request screen for inviting a user. The message names the user and adds a general invite
 * line, and the button always shows the INVITE state. An InviteChatController is placed in the
 * mController field, which the base class uses for button clicks.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.InviteChatController;
import com.weldero.app.user.view.UserRequestButton;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class ChatInviteFragment
    extends AbsChatRequestTypeFragment
    implements HasController<InviteChatController> {

    private final static AndroidLogger Log = AndroidLogger.get(ChatInviteFragment.class);

    public static ChatInviteFragment newInstance(final String userId, final String userName,
                                                 final String profilePicUrl) {
        // Always another user's profile: isMe is false, so userId must be non-null or argsFor
        // throws.
        final Bundle args = argsFor(userId, false);
        final ChatInviteFragment frag = new ChatInviteFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setController(new InviteChatController(this));
    }

    @Override
    public String getBodyText(final DbUserDetailModel model) {
        // The user's name fills the format argument of the first string, and the second string
        // follows after a carriage return.
        return getString(R.string.profile_chat_invite_user_message, model.getName()) + "\r"
                + getString(R.string.profile_chat_invite_message);
    }

    @Override
    public UserRequestButton.UserRequestState getRequestState(final DbUserDetailModel model) {
        return UserRequestButton.UserRequestState.INVITE;
    }

    public void setController(final InviteChatController controller) {
        mController = controller;
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

}
