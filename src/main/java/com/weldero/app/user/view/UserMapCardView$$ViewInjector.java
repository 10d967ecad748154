/*
 * Binds the map image, the request-location button and the failure text to the fields of a
 * UserMapCardView, casting each found view to the field's type. reset sets those three fields back
 * to null.
 */
package com.weldero.app.user.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class UserMapCardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.UserMapCardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_map_image, "field 'mMapImageView'");
    target.mMapImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.user_map_request_location, "field 'mRequestLocationButton'");
    target.mRequestLocationButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.user_map_loading_failed, "field 'mLoadingFailedTextView'");
    target.mLoadingFailedTextView = (android.widget.TextView) view;
  }

  /**
   * After reset, setState(REQUEST) would throw a NullPointerException until inject runs again,
   * since it uses both mMapImageView and the button.
   */
  public static void reset(com.weldero.app.user.view.UserMapCardView target) {
    target.mMapImageView = null;
    target.mRequestLocationButton = null;
    target.mLoadingFailedTextView = null;
  }
}
