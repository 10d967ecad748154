/*
 * Shows the comments on one social-network post in a dialog and lets the user add a comment. The
 * post id and network type travel in the arguments, and their getters throw IllegalStateException
 * when a key is absent. onCreate sets up injection, the controller and the list adapter.
 * onCreateView binds the views, and onViewCreated sets the title, attaches the adapter and asks
 * the controller to sync the comments. A send click passes non-empty text to the controller and
 * clears the bar. showLoading and hideLoading toggle the progress overlay.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.chat.view.SendMessageBar;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.adapter.PostCommentListAdapter;
import com.weldero.app.user.controller.PostCommentsController;
import com.weldero.app.util.AndroidLogger;

public class PostCommentsDialogFragment extends DialogFragment implements HasController<PostCommentsController> {

    private static final AndroidLogger Log = AndroidLogger.get(PostCommentsDialogFragment.class);

    protected PostCommentListAdapter mCommentListAdapter;
    protected PostCommentsController mController;

    @InjectView(R.id.post_comments_list) protected ListView mListView;
    @InjectView(R.id.post_comments_send_bar) protected SendMessageBar mSendMessageBar;
    @InjectView(R.id.post_comment_progress) protected FrameLayout mProgress;


    /**
     * Argument keys shared by argsFor and the two getters.
     */
    private static final String ARG_POST_ID = "post_id";
    private static final String ARG_NETWORK_TYPE_VALUE = "network_type";

    public static PostCommentsDialogFragment newInstance(SocialNetworkType networkType, String postId) {
        Bundle args = PostCommentsDialogFragment.argsFor(networkType, postId);
        PostCommentsDialogFragment fragment = new PostCommentsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The network type is stored as its integer value and turned back into the enum by
     * typeForInteger in getNetworkType. A null networkType fails at getValue.
     */
    public static Bundle argsFor(SocialNetworkType networkType, String postId) {
        Bundle args = new Bundle();
        args.putString(ARG_POST_ID, postId);
        args.putInt(ARG_NETWORK_TYPE_VALUE, networkType.getValue());
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SrApplication.inject(this);
        setController(new PostCommentsController(this));
        // Created here so it already exists when onViewCreated attaches it to the list.
        mCommentListAdapter = new PostCommentListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound right after inflation, so the list, send bar and progress fields are set before
        // onViewCreated uses them.
        View view = inflater.inflate(R.layout.user_frag_post_comment, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Twitter posts get the title "Reply"; every other network gets "Comments".
        switch (getNetworkType()) {
            case TWITTER:
                getDialog().setTitle("Reply");
                break;
            default:
                getDialog().setTitle("Comments");
                break;
        }

        mListView.setAdapter(mCommentListAdapter);
        // Sync is requested after the adapter is attached to the list.
        mController.syncComments(getNetworkType() ,getPostId());

    }

    public String getPostId() {
        if (!getArguments().containsKey(ARG_POST_ID)) {
            throw new IllegalStateException("No Post ID argument was set");
        }
        return getArguments().getString(ARG_POST_ID);
    }

    @Override
    public void setController(PostCommentsController controller) {
        mController = controller;
    }

    @OnClick(R.id.send_message_bar_btn)
    public void onPostCommentClick() {
        String message = getMessage();
        // TextUtils.isEmpty treats both null and "" as empty, so a blank bar sends nothing. The
        // bar is cleared only after the text is handed to the controller.
        if (!TextUtils.isEmpty(message)) {
            mController.addComment(getNetworkType(), getPostId(), message);
            mSendMessageBar.clearMessageText();
        }
    }

    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mProgress.setVisibility(View.GONE);
    }

    private String getMessage() {
        return mSendMessageBar.getMessageText();
    }

    public SocialNetworkType getNetworkType() {
        if (!getArguments().containsKey(ARG_NETWORK_TYPE_VALUE)) {
            throw new IllegalStateException("No Network type argument was set");
        }
        return SocialNetworkType.typeForInteger(getArguments().getInt(ARG_NETWORK_TYPE_VALUE));
    }

    public PostCommentsController getController() {
        return mController;
    }

    public PostCommentListAdapter getCommentListAdapter() {
        return mCommentListAdapter;
    }
}
