/*
 * Binds the wifi ImageView into NetworkErrorView.mWifiView and nulls it in reset. The found view
 * is cast to ImageView, so the id must name one.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class NetworkErrorView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.view.NetworkErrorView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.network_error_wifi, "field 'mWifiView'");
    target.mWifiView = (ImageView) view;
  }

  public static void reset(com.weldero.app.core.view.NetworkErrorView target) {
    target.mWifiView = null;
  }
}
