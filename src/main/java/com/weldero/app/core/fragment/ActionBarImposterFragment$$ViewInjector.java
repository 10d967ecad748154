/*
 * Binds the fragment's progress bar, drawer image and action item fields to views found in the
 * source by id, after the SrFragment views are bound. reset clears the same fields so the fragment
 * stops holding old views.
 */
package com.weldero.app.core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ActionBarImposterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.fragment.ActionBarImposterFragment target, Object source) {
    // Superclass views are bound first, so SrFragment fields are ready before the subclass fields.
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.drawer_image, "field 'mDrawerImage'");
    target.mDrawerImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imposter_action_item, "field 'mActionItem'");
    target.mActionItem = (ImageView) view;
  }

  public static void reset(com.weldero.app.core.fragment.ActionBarImposterFragment target) {
    // reset mirrors inject: superclass first, then this class's three fields.
    SrFragment$$ViewInjector.reset(target);
    target.mProgressBar = null;
    target.mDrawerImage = null;
    target.mActionItem = null;
  }
}
