/*
 * Binds SocialFeedRowView's views and click handlers with ButterKnife. inject looks up each
 * required view by its ID inside source, casts it to the type of the matching field, stores it on
 * target, and hooks five views to the row's click methods. reset later clears those fields.
 * SocialFeedRowView calls ButterKnife.inject from onFinishInflate, so these lookups run once the
 * card's child views exist.
 */
package com.weldero.app.profile.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SocialFeedRowView$$ViewInjector {
  /**
   * finder decides how views are found and source is the object searched. Each findRequiredView
   * call fails if its ID is absent, and the quoted text names the field or method that needed it,
   * so every ID here must exist in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.profile.view.SocialFeedRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_row_social_user_image, "field 'mSocialUserImageView'");
    // Each cast relies on the layout. If the view with this ID is not a SocialUserImageView, the
    // cast throws ClassCastException during inflation, and the same holds for every later cast.
    target.mSocialUserImageView = (com.weldero.app.core.view.SocialUserImageView) view;
    view = finder.findRequiredView(source, R.id.post_row_name, "field 'mNameView'");
    target.mNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_date_created, "field 'mDateCreatedView'");
    target.mDateCreatedView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_message, "field 'mMessageView'");
    target.mMessageView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_attachment_link, "field 'mLinkView'");
    target.mLinkView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_image_flipper, "field 'mImageFlipper'");
    target.mImageFlipper = (com.weldero.app.core.view.SafeViewFlipper) view;
    view = finder.findRequiredView(source, R.id.post_row_image, "field 'mImageView'");
    target.mImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.post_row_likes_count, "field 'mLikesCountView'");
    target.mLikesCountView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_comments_count, "field 'mCommentsCountView'");
    target.mCommentsCountView = (android.widget.TextView) view;
    // The checkin icon both fills a field and forwards taps to onCheckinClick. The listener
    // captures the final target, so it always calls into this row instance.
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_icon, "field 'mCheckinIconView' and method 'onCheckinClick'");
    target.mCheckinIconView = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckinClick();
        }
      });
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_place, "field 'mCheckinPlaceView'");
    target.mCheckinPlaceView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_address, "field 'mCheckinAddressView'");
    target.mCheckinAddressView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.post_row_like, "field 'mLikeButton' and method 'onLikeClick'");
    target.mLikeButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLikeClick();
        }
      });
    // This listener is replaced when SocialFeedRowView.setupCommentButton sets its own, so after
    // updateView a comment tap reaches onCommentButtonClick rather than onCommentClick.
    view = finder.findRequiredView(source, R.id.post_row_comment, "field 'mCommentButton' and method 'onCommentClick'");
    target.mCommentButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.post_row_share, "field 'mShareView' and method 'onShareClick'");
    target.mShareView = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onShareClick();
        }
      });
    // The container has no field and is looked up only to give it the same onCheckinClick handler
    // as the icon, so a tap anywhere in it reports the same checkin.
    view = finder.findRequiredView(source, R.id.profile_post_row_checkin_container, "method 'onCheckinClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCheckinClick();
        }
      });
  }
  /**
   * Nulls only the fields that inject filled. The click listeners stay on their views, and the
   * checkin container needs no clearing because no field holds it.
   */
  public static void reset(com.weldero.app.profile.view.SocialFeedRowView target) {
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
