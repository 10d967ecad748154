/*
 * Handles taps on conversation rows by opening the other user's profile pager at its chat page.
 * The tapped row's model supplies both the user id for the pager and the conversation id, which is
 * passed on as an argument. The new pager then replaces the fragment's content.
 */
package com.weldero.app.chat.controller;

import android.view.View;
import android.widget.AdapterView;

import com.weldero.app.chat.fragment.ConversationListFragment;
import com.weldero.app.chat.view.ConversationRowView;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.ProfilePage;
import com.weldero.app.user.fragment.ProfilePagerFragment;
import com.weldero.data.model.DbChatConversationModel;

public class ConversationListController extends SrFragmentController<ConversationListFragment>
        implements AdapterView.OnItemClickListener {

    public ConversationListController(ConversationListFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        // The cast requires list rows to be ConversationRowView instances whose model is already
        // bound. Otherwise the model lookup below fails.
        ConversationRowView convoRow = (ConversationRowView) view;
        DbChatConversationModel model = convoRow.getModel();

        // Gets the pager index of the chat page so the profile opens directly on it.
        int pagePosition = ProfilePagerFragment.getPagePosition(false, ProfilePage.CHAT);
        ProfilePagerFragment profileFragment = ProfilePagerFragment.otherUserInstanceAtPage(model.getData().getUid(), pagePosition);
        // The conversation id is added to the pager's arguments after it is created but before it
        // is shown. This relies on otherUserInstanceAtPage having set a non-null arguments bundle.
        profileFragment.getArguments().putString("conversationId", model.getData().getConversationId());

        getFragment().setContentFragment(profileFragment);
    }
}
