/*
 * Copies a reference to the about-me text view from a source into AboutMeView's field on inject,
 * and drops that reference again on reset.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class AboutMeView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, AboutMeView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_about_me_text, "field 'mAboutMeText'");
    target.mAboutMeText = (TextView) view;
  }

  public static void reset(AboutMeView target) {
    target.mAboutMeText = null;
  }
}
