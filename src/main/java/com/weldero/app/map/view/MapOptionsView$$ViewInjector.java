/*
 * ButterKnife binder for MapOptionsView. inject finds the normal, satellite and terrain radio
 * buttons as required views and stores each in its field. It gives each a click listener that
 * casts the clicked view to Button and passes it to clickRadioGroup. reset clears the three fields
 * but leaves the listeners in place.
 */
package com.weldero.app.map.view;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class MapOptionsView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MapOptionsView target, Object source) {
    View view;
    // Each label names both the field and the method, so a missing id reports what needed it.
    view = finder.findRequiredView(source, R.id.map_option_normal, "field 'optionNormal' and method 'clickRadioGroup'");
    target.optionNormal = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.clickRadioGroup((Button) p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_option_satellite, "field 'optionSatellite' and method 'clickRadioGroup'");
    target.optionSatellite = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.clickRadioGroup((Button) p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_option_terrain, "field 'optionTerrain' and method 'clickRadioGroup'");
    target.optionTerrain = (RadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.clickRadioGroup((Button) p0);
      }
    });
  }

  public static void reset(MapOptionsView target) {
    target.optionNormal = null;
    target.optionSatellite = null;
    target.optionTerrain = null;
  }
}
