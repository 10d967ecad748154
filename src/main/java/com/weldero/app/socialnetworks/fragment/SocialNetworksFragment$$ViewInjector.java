/*
 * Binds the social networks table from the inflated layout onto the fragment after the parent
 * fragment's own views are bound, and reset clears it again after the parent's reset.
 */
package com.weldero.app.socialnetworks.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.socialnetworks.view.NetworkTableView;

public class SocialNetworksFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.socialnetworks.fragment.SocialNetworksFragment target, Object source) {
    // Parent views are bound first, using the same finder and source.
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.social_networks_table, "field 'mNetworkTableView'");
    target.mNetworkTableView = (NetworkTableView) view;
  }

  public static void reset(com.weldero.app.socialnetworks.fragment.SocialNetworksFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mNetworkTableView = null;
  }
}
