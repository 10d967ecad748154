/*
 * Binds PlaceRowView's name and address text views by id, throwing if either is missing from the
 * layout; reset clears both fields.
 */
package com.weldero.app.place.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class PlaceRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.place.view.PlaceRowView target, Object source) {
    View view;
    // The cast assumes place_row_name is a TextView in the layout.
    view = finder.findRequiredView(source, R.id.place_row_name, "field 'mNameView'");
    target.mNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.place_row_address, "field 'mAddressView'");
    target.mAddressView = (android.widget.TextView) view;
  }

  public static void reset(com.weldero.app.place.view.PlaceRowView target) {
    target.mNameView = null;
    target.mAddressView = null;
  }
}
