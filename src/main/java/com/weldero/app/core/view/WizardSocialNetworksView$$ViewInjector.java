/*
 * Binds the two child views of a WizardSocialNetworksView to its fields by id, and clears them
 * again; inject fails through the finder when either required view is missing from the source.
 */
package com.weldero.app.core.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.socialnetworks.view.NetworkTableView;

public class WizardSocialNetworksView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.view.WizardSocialNetworksView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tour_social_networks_table, "field 'mNetworkTableView'");
    target.mNetworkTableView = (NetworkTableView) view;
    view = finder.findRequiredView(source, R.id.tour_social_networks_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  /**
   * After reset, the view's progress and table methods need inject to run again before they are
   * called.
   */
  public static void reset(com.weldero.app.core.view.WizardSocialNetworksView target) {
    target.mNetworkTableView = null;
    target.mProgressBar = null;
  }
}
