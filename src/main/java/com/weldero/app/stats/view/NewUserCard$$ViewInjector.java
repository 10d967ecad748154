/*
 * Looks up each of NewUserCard's eight view fields by resource id and casts it to that field's
 * type; reset() nulls the same eight.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.user.view.CommonCardView;
import com.weldero.app.user.view.UserCircleImage;

public class NewUserCard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.NewUserCard target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so every id must
    // exist in the card layout. A view of the wrong type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.user_card_picture, "field 'mUserCircleImage'");
    target.mUserCircleImage = (UserCircleImage) view;
    view = finder.findRequiredView(source, R.id.user_card_name, "field 'mNameLbl'");
    target.mNameLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_card_job, "field 'mJobLbl'");
    target.mJobLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_card_network, "field 'mNetworkView'");
    target.mNetworkView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_card_location_label, "field 'mLocationLbl'");
    target.mLocationLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_card_checkin_name, "field 'mCheckinLbl'");
    target.mCheckinLbl = (TextView) view;
    // Both common cards share the CommonCardView type but read different ids, friends first and
    // things second.
    view = finder.findRequiredView(source, R.id.user_card_common_friends, "field 'mCommonFriends'");
    target.mCommonFriends = (CommonCardView) view;
    view = finder.findRequiredView(source, R.id.user_card_common_things, "field 'mCommonThings'");
    target.mCommonThings = (CommonCardView) view;
  }

  /**
   * Clears every field set in inject(), leaving the card's view references null until it is
   * injected again.
   */
  public static void reset(com.weldero.app.stats.view.NewUserCard target) {
    target.mUserCircleImage = null;
    target.mNameLbl = null;
    target.mJobLbl = null;
    target.mNetworkView = null;
    target.mLocationLbl = null;
    target.mCheckinLbl = null;
    target.mCommonFriends = null;
    target.mCommonThings = null;
  }
}
