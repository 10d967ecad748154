/*
 * Binds the eleven child views of a DeprProfileHeaderView by id: the photo gallery, the meta
 * panel, the request panel, the check-in header and view, the social grid header and grid, the
 * about-me header and view, and the two common rows. Every lookup is required, so the header
 * layout must contain each id or injection fails with the field named in the message.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.PhotoGallery;

public class DeprProfileHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.DeprProfileHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_about_photo_pager, "field 'mPhotoPager'");
    target.mPhotoPager = (PhotoGallery) view;
    view = finder.findRequiredView(source, R.id.profile_about_meta, "field 'mMetaView'");
    // Each cast assumes the id maps to the view class the field declares; a layout with a
    // different class at that id throws ClassCastException during inject.
    target.mMetaView = (AboutMetaView) view;
    view = finder.findRequiredView(source, R.id.profile_about_request, "field 'mRequestView'");
    target.mRequestView = (ProfileRequestView) view;
    view = finder.findRequiredView(source, R.id.profile_about_header_checkin, "field 'mHeaderCheckin'");
    target.mHeaderCheckin = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_about_checkin, "field 'mCheckinView'");
    target.mCheckinView = (ProfileCheckinView) view;
    view = finder.findRequiredView(source, R.id.profile_about_header_social_grid, "field 'mHeaderSocialGrid'");
    target.mHeaderSocialGrid = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_about_social_grid, "field 'mSocialNetworkGrid'");
    target.mSocialNetworkGrid = (SocialNetworkGrid) view;
    view = finder.findRequiredView(source, R.id.profile_about_header_me, "field 'mHeaderMe'");
    target.mHeaderMe = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_about_me, "field 'mAboutMeView'");
    target.mAboutMeView = (AboutMeView) view;
    // Both common rows are CommonRowView instances, whose constructors already inflate and bind
    // their own children before they are cast here.
    view = finder.findRequiredView(source, R.id.profile_about_common_things, "field 'mCommonThingsView'");
    target.mCommonThingsView = (CommonRowView) view;
    view = finder.findRequiredView(source, R.id.profile_about_common_friends, "field 'mCommonFriendsView'");
    target.mCommonFriendsView = (CommonRowView) view;
  }

  /**
   * Clears each field that inject set, so the header drops its references to its children.
   */
  public static void reset(com.weldero.app.user.view.DeprProfileHeaderView target) {
    target.mPhotoPager = null;
    target.mMetaView = null;
    target.mRequestView = null;
    target.mHeaderCheckin = null;
    target.mCheckinView = null;
    target.mHeaderSocialGrid = null;
    target.mSocialNetworkGrid = null;
    target.mHeaderMe = null;
    target.mAboutMeView = null;
    target.mCommonThingsView = null;
    target.mCommonFriendsView = null;
  }
}
