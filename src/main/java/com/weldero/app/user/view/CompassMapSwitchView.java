/*
 * A two-button switch between a map mode and a radar mode that restyles both buttons and reports
 * the choice to a listener. Layout inflation and view binding happen in onFinishInflate, so the
 * view is meant to be inflated from XML; if it is built in code, its buttons stay null. Button
 * clicks and outside callers both go through setShowMapSelected. That method owns the single
 * mapSelected flag, ignores a repeated value and calls the listener's onCheckedChanged with a null
 * button and the new state.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class CompassMapSwitchView<T extends CompoundButton.OnCheckedChangeListener> extends RelativeLayout   {

    private static final AndroidLogger Log = AndroidLogger.get(CompassMapSwitchView.class);

    public static final String IS_MAP_SELECTED = "is_map_selected";

    @InjectView(R.id.radar_button) protected Button radarButton;
    @InjectView(R.id.map_button) protected Button mapButton;
    private T listener;
    protected DbUserDetailModel mModel;

    private boolean mapSelected;

    public CompassMapSwitchView(Context context) {
        super(context);
    }
    public CompassMapSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CompassMapSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.compass_map_switch, this);
        ButterKnife.inject(this);
        // The flag is forced to false first because setShowMapSelected ignores a value equal to
        // the current one; without this step the map styling would not be applied at start. A
        // listener is normally not set yet at this point, so only a warning is logged.
        mapSelected = false;
        setShowMapSelected(true);
    }


    public boolean isShowMapSelected(){
          return mapSelected;
    }

    public void setShowMapSelected(boolean isMapSelected){

        if(mapSelected == isMapSelected){
            Log.d("Ignoring duplicate click");
            return;
        }
        mapSelected= isMapSelected;
        // Each button's drawing rect is read before its background is swapped and then applied to
        // the new drawable, so the new background takes the same bounds.
        Rect mapBounds = new Rect();
        Rect radarBounds = new Rect();
        mapButton.getDrawingRect(mapBounds);
        radarButton.getDrawingRect(radarBounds);

        if(isMapSelected){
            mapButton.setBackgroundResource(R.drawable.compass_switch_bg_left_high);
            mapButton.getBackground().setBounds(mapBounds);
            mapButton.setTextColor(Color.parseColor("#ffffffff"));

            radarButton.setBackgroundResource(R.drawable.compass_switch_bg_right_off);
            radarButton.getBackground().setBounds(radarBounds);
            radarButton.setTextColor(Color.parseColor("#FF5D5D5D"));
        }else{
            mapButton.setBackgroundResource(R.drawable.compass_switch_bg_left_off);
            mapButton.getBackground().setBounds(mapBounds);
            mapButton.setTextColor(Color.parseColor("#FF5D5D5D"));

            radarButton.setBackgroundResource(R.drawable.compass_switch_bg_right_high);
            radarButton.getBackground().setBounds(radarBounds);
            radarButton.setTextColor(Color.parseColor("#ffffffff"));
        }

        invalidate();


        if (listener != null) {
            // No CompoundButton is passed, so listeners must rely only on the boolean, where true
            // means the map is selected.
            listener.onCheckedChanged(null, isMapSelected);
        } else {
            Log.w("No listener set");
        }
    }

    @OnClick(R.id.map_button)
    public void onClickMapButton() {
        Log.v("click map button");
        setShowMapSelected(true);
    }

    @OnClick(R.id.radar_button)
    public void onRadarClickRadarButton() {
        Log.v("click radarbutton button");
        setShowMapSelected(false);
    }

    public void setListener(T listener) {
        this.listener = listener;
    }



}
