/*
 * Binds CompassFragment's compass field. inject runs the SrFragment injector first, then finds
 * R.id.compass_view and casts it to AnimatedCompassView. reset clears the parent bindings and
 * nulls compassView.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;
import com.weldero.app.user.view.AnimatedCompassView;

public class CompassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompassFragment target, Object source) {
    SrFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.compass_view, "field 'compassView'");
    target.compassView = (AnimatedCompassView) view;
  }

  public static void reset(CompassFragment target) {
    SrFragment$$ViewInjector.reset(target);
    target.compassView = null;
  }
}
