/*
 * Binds PostCommentRowView's picture, name and comment text views by id from the given source, and
 * clears them again. inject uses findRequiredView, which fails with the quoted field description
 * when an id is absent; reset nulls all three fields.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PostCommentRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.PostCommentRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_comment_row_picture, "field 'mPictureView'");
    target.mPictureView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_comment_row_name, "field 'mNameView'");
    target.mNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_comment_row_text, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.PostCommentRowView target) {
      target.mPictureView = null;
      target.mNameView = null;
      target.mTextView = null;
  }
}
