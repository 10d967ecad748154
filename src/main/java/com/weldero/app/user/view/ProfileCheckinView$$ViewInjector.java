/*
 * Binds ProfileCheckinView's place, time and note text views by id from the given source, and
 * clears them in reset. findRequiredView fails with the quoted field description if the inflated
 * merge layout lacks any of these ids.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class ProfileCheckinView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.ProfileCheckinView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_checkin_place, "field 'mCheckinPlaceView'");
    target.mCheckinPlaceView = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_checkin_time, "field 'mCheckinTime'");
    target.mCheckinTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.profile_checkin_note, "field 'mCheckinNote'");
    target.mCheckinNote = (TextView) view;
  }

  public static void reset(com.weldero.app.user.view.ProfileCheckinView target) {
      target.mCheckinPlaceView = null;
      target.mCheckinTime = null;
      target.mCheckinNote = null;
  }
}
