/*
 * Binds the progress bar of SrPreferenceActivity: inject looks up preference_act_progress in the
 * given source and stores it in mProgressBar, and reset sets that field back to null.
 */
package com.weldero.app.settings.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SrPreferenceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.settings.activity.SrPreferenceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preference_act_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(com.weldero.app.settings.activity.SrPreferenceActivity target) {
    target.mProgressBar = null;
  }
}
