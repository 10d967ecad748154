/*
 * Binds the post row's child views to fields of DeprSocialPostRowView, wires its click handlers,
 * and clears those fields again on reset. inject looks up every id in source, casts it to the
 * field's type and, for clickable ids, installs a listener that forwards to a method on target.
 * The row view reaches this through ButterKnife.inject(this) in its init, after inflating its
 * layout, so every id below must exist in that layout.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.core.view.SocialUserImageView;

public class DeprSocialPostRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeprSocialPostRowView target, Object source) {
    View view;
    // A missing id makes the lookup fail during inject rather than leave a null field, and the
    // quoted text names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.post_row_social_user_image, "field 'mSocialUserImageView'");
    target.mSocialUserImageView = (SocialUserImageView) view;
    view = finder.findRequiredView(source, R.id.post_row_name, "field 'mNameView'");
    target.mNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_date_created, "field 'mDateCreatedView'");
    target.mDateCreatedView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_message, "field 'mMessageView'");
    target.mMessageView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_attachment_link, "field 'mLinkView'");
    target.mLinkView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_image_flipper, "field 'mImageFlipper'");
    target.mImageFlipper = (SafeViewFlipper) view;
    view = finder.findRequiredView(source, R.id.post_row_image, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_row_likes_count, "field 'mLikesCountView'");
    target.mLikesCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_comments_count, "field 'mCommentsCountView'");
    target.mCommentsCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_icon, "field 'mCheckinIconView' and method 'onCheckinClick'");
    target.mCheckinIconView = (ImageView) view;
    // The listener holds on to target, which is why target is declared final; the same
    // onCheckinClick is also wired to the checkin container further down.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckinClick();
        }
      });
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_place, "field 'mCheckinPlaceView'");
    target.mCheckinPlaceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_address, "field 'mCheckinAddressView'");
    target.mCheckinAddressView = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_like, "field 'mLikeButton' and method 'onLikeClick'");
    target.mLikeButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLikeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.post_row_comment, "field 'mCommentButton' and method 'onCommentClick'");
    target.mCommentButton = (Button) view;
    // The row view's setupCommentButton later calls setOnClickListener on this same button, which
    // replaces this listener with one that calls the controller's onCommentButtonClick, so after
    // updateView this onCommentClick path no longer runs.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.post_row_share, "field 'mShareView' and method 'onShareClick'");
    target.mShareView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    // The checkin container gets only a listener and no field, so reset has nothing to clear for
    // it, and a tap on either the container or the icon leads to the same onCheckinClick.
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_container, "method 'onCheckinClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckinClick();
        }
      });
  }

  /**
   * Sets each injected field back to null. Listeners already set on the views are not removed, and
   * they still call target when fired.
   */
  public static void reset(DeprSocialPostRowView target) {
    target.mSocialUserImageView = null;
    target.mNameView = null;
    target.mDateCreatedView = null;
    target.mMessageView = null;
    target.mLinkView = null;
    target.mImageFlipper = null;
    target.mImageView = null;
    target.mLikesCountView = null;
    target.mCommentsCountView = null;
    target.mCheckinIconView = null;
    target.mCheckinPlaceView = null;
    target.mCheckinAddressView = null;
    target.mLikeButton = null;
    target.mCommentButton = null;
    target.mShareView = null;
  }
}
