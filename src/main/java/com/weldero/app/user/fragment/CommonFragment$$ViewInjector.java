/*
 * Binds CommonFragment's list field. inject runs the SrFragment injector first, then looks up the
 * android.R.id.list view and casts it to ListView. reset does the same in order and nulls the
 * field.
 */
package com.weldero.app.user.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class CommonFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommonFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the view is missing; the description names the field in that
    // error.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(CommonFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.mListView = null;
  }
}
