/*
 * Binds the survey fragment's list and background views from an inflated layout and clears them
 * again, on top of the SrFragment binder.
 */
package com.weldero.app.groups.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class GroupSurveyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.groups.fragment.GroupSurveyFragment target, Object source) {
    // Superclass views are bound first. findRequiredView throws when an id is absent, so the
    // layout must contain both ids below.
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.survey_bg, "field 'mSurveyBg'");
    target.mSurveyBg = (ImageView) view;
  }

  public static void reset(com.weldero.app.groups.fragment.GroupSurveyFragment target) {
    SrFragment$$ViewInjector.reset(target);

    target.mListView = null;
    target.mSurveyBg = null;
  }
}
