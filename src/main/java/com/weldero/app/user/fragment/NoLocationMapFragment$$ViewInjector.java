/*
 * Binds the message TextView of the no-location map screen after the SrFragment binder handles the
 * superclass's views; reset clears the superclass's bindings first, then the message field.
 */
package com.weldero.app.user.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class NoLocationMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoLocationMapFragment target, Object source) {
    com.weldero.app.core.fragment.SrFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.profile_no_location_message, "field 'mMessageView'");
    target.mMessageView = (android.widget.TextView) view;
  }

  public static void reset(NoLocationMapFragment target) {
    com.weldero.app.core.fragment.SrFragment$$ViewInjector.reset(target);
    target.mMessageView = null;
  }
}
