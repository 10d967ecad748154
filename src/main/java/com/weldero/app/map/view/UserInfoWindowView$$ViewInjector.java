/*
 * ButterKnife binder for UserInfoWindowView: inject finds the required user_full_name view in
 * source and stores it as an SrTextView in mUserFullnameView, and reset clears that field.
 */
package com.weldero.app.map.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;

public class UserInfoWindowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserInfoWindowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_full_name, "field 'mUserFullnameView'");
    target.mUserFullnameView = (SrTextView) view;
  }

  public static void reset(UserInfoWindowView target) {
    target.mUserFullnameView = null;
  }
}
