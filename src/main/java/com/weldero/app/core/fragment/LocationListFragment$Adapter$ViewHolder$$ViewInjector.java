/*
 * Binds the three text views of a location row to a ViewHolder, looking each up by id in the
 * source. reset nulls them. No superclass step is needed because ViewHolder extends nothing with
 * bound views.
 */
package com.weldero.app.core.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class LocationListFragment$Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.core.fragment.LocationListFragment.Adapter.ViewHolder target, Object source) {

    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.loc_timestamp, "field 'timestamp'");
    target.timestamp = (TextView) view;
    view = finder.findRequiredView(source, R.id.loc_lat, "field 'lat'");
    target.lat = (TextView) view;
    view = finder.findRequiredView(source, R.id.loc_lon, "field 'lon'");
    target.lon = (TextView) view;
  }

  public static void reset(com.weldero.app.core.fragment.LocationListFragment.Adapter.ViewHolder target) {
    target.timestamp = null;
    target.lat = null;
    target.lon = null;
  }
}
