/*
 * Displays one post comment as a row with the commenter's name, the comment text and a profile
 * picture. The three child views are bound in onFinishInflate, so the row must be created by
 * layout inflation; an instance built only through a constructor has null fields and showComment
 * would fail.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.PostComment;
import com.weldero.app.R;
import com.weldero.app.util.SrPicassoUtil;

public class PostCommentRowView extends FrameLayout {
    @InjectView(R.id.post_comment_row_picture) protected ImageView mPictureView;
    @InjectView(R.id.post_comment_row_name) protected TextView mNameView;
    @InjectView(R.id.post_comment_row_text) protected TextView mTextView;

    public PostCommentRowView(Context context) {
        super(context);
    }

    public PostCommentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist, so the generated injector can find them by id.
        ButterKnife.inject(this);
    }

    public void showComment(PostComment comment) {
        mNameView.setText(comment.getUsername());
        mTextView.setText(comment.getText());
        // The picture loads asynchronously while the name and text are set at once.
        loadPicture(comment.getProfileImage());
    }

    public void loadPicture(String url) {
        // Uses the shared Picasso instance from SrPicassoUtil to load the URL into the picture
        // view.
        SrPicassoUtil.getPicasso().load(url).into(mPictureView);
    }
}
