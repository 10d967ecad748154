/*
 * Map-type picker laid over a GoogleMap, with one radio button each for normal, satellite and
 * terrain. setup must be called with the map and presenter before any click or setSwitches call,
 * since both use mMap and clickRadioGroup uses mController. A click sets the map type and syncs
 * the buttons to it. It then hides this view and asks the presenter to remove the selector.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.weldero.app.R;
import com.weldero.app.user.controller.UsersMapControlsPresenter;
import com.weldero.app.util.AndroidLogger;

public class MapOptionsView extends FrameLayout {

  protected UsersMapControlsPresenter mController;

  @InjectView(R.id.map_option_normal)
  protected RadioButton optionNormal;
  @InjectView(R.id.map_option_satellite)
  protected RadioButton optionSatellite;
  @InjectView(R.id.map_option_terrain)
  protected RadioButton optionTerrain;

  private GoogleMap mMap;

  private static final AndroidLogger Log = AndroidLogger.get(MapOptionsView.class);

  public MapOptionsView(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.map_options_view, this);
    ButterKnife.inject(this);
  }

  public MapOptionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public void setup(GoogleMap aMap, UsersMapControlsPresenter aController) {
    mMap = aMap;
    mController = aController;
    setSwitches();
  }

  @Override protected void onAttachedToWindow() {
    Log.v("onAttachedToWindow");
    super.onAttachedToWindow();

    // On every attach the view starts 1 pixel down and moves to its place over one second;
    // fill-after keeps the end position.
    TranslateAnimation anim = new TranslateAnimation(0, 0, 1f, 0);
    anim.setDuration(1000);
    anim.setFillAfter(true);
    startAnimation(anim);
  }

  public MapOptionsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @OnClick({
      R.id.map_option_normal, R.id.map_option_satellite, R.id.map_option_terrain
  })
  public void clickRadioGroup(Button button) {
    // An id outside the three listed leaves the map type unchanged but still hides the view and
    // notifies the presenter.
    switch (button.getId()) {
      case R.id.map_option_normal:
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        break;
      case R.id.map_option_satellite:
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        break;
      case R.id.map_option_terrain:
        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }
    setSwitches();
    this.setVisibility(GONE);
    mController.removeMapTypeSelector();
  }

  public void setSwitches() {
    // Clears all three buttons first, then checks the one matching the map's current type, so any
    // other type, such as hybrid, leaves all three unchecked.
    optionNormal.setChecked(false);
    optionSatellite.setChecked(false);
    optionTerrain.setChecked(false);
    switch (mMap.getMapType()) {
      case GoogleMap.MAP_TYPE_NORMAL:
        optionNormal.setChecked(true);
        break;
      case GoogleMap.MAP_TYPE_SATELLITE:
        optionSatellite.setChecked(true);
        break;
      case GoogleMap.MAP_TYPE_TERRAIN:
        optionTerrain.setChecked(true);
        break;
    }
  }
}
