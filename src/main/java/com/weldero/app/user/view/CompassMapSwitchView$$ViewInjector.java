/*
 * Binds the two switch buttons of a CompassMapSwitchView and routes their clicks to the view's
 * handlers: the radar button calls onRadarClickRadarButton and the map button calls
 * onClickMapButton. reset clears only the two fields, so the listeners stay attached to the
 * buttons.
 */
package com.weldero.app.user.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class CompassMapSwitchView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.user.view.CompassMapSwitchView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radar_button, "field 'radarButton' and method 'onRadarClickRadarButton'");
    target.radarButton = (Button) view;
    // The anonymous listener reads the target captured from the parameter, which is why that
    // parameter is declared final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onRadarClickRadarButton();
        }
      });
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton' and method 'onClickMapButton'");
    target.mapButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClickMapButton();
        }
      });
  }

  public static void reset(com.weldero.app.user.view.CompassMapSwitchView target) {
    target.radarButton = null;
    target.mapButton = null;
  }
}
