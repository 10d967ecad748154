/*
 * Binds the four shared views of every UserCardContainer by ID: the user card, the social network
 * icon, the location container and its label. reset sets all four back to null. The Stats and Row
 * injectors call these methods first.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserCardContainer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserCardContainer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_card, "field 'mUserCardView'");
    // The cast requires the view with this ID in the layout to be a UserCardView.
    target.mUserCardView = (UserCardView) view;
    view = finder.findRequiredView(source, R.id.user_card_cabinet_social_network, "field 'mSocialImageView'");
    target.mSocialImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_card_location_container, "field 'mLocationContainer'");
    target.mLocationContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.user_card_location_label, "field 'mLocationLabel'");
    target.mLocationLabel = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.UserCardContainer target) {
    target.mUserCardView = null;
    target.mSocialImageView = null;
    target.mLocationContainer = null;
    target.mLocationLabel = null;
  }
}
