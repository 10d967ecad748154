/*
 * Shows a battery-mode slider with one clickable label per BatteryMode placed above it. The
 * controller is created in onCreate, the layout is inflated and bound in onCreateView, and
 * onViewCreated then builds the labels, restores the slider to the controller's current mode and
 * highlights that label. Only after that is the controller registered as the slider's listener.
 * Clicking a label moves the slider, and showActiveMode is public so callers can change which
 * label is highlighted.
 */
package com.weldero.app.settings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.settings.controller.BatterySettingsController;
import com.weldero.app.settings.view.BatterySeekBar;
import com.weldero.app.settings.view.BatterySeekBar.BatteryMode;
import com.weldero.app.settings.view.BatterySettingView;
import com.weldero.app.util.AndroidLogger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Battery Settings allows the user to choose between different battery modes that affect the amount of energy the app uses.
 */
public class BatterySettingsFragment extends SrFragment implements HasController<BatterySettingsController>
{
	private static final Logger         Log             = AndroidLogger.get(BatterySettingsFragment.class);
	/**
	 * Keyed in enum declaration order and rebuilt on each onViewCreated, so it holds only the
	 * labels of the current view; showActiveMode fails with a NullPointerException if it runs
	 * before initializeSettingViews.
	 */
	private              Map<BatteryMode, BatterySettingView> sSettingViewMap;

	@InjectView(R.id.battery_slider)
	protected BatterySeekBar    mBatterySeekBar;

	@InjectView(R.id.battery_settings_container)
	protected RelativeLayout    mBatterySettingsContainer;

	private BatterySettingsController mController;

	public static BatterySettingsFragment newInstance()
	{
		BatterySettingsFragment frag = new BatterySettingsFragment();
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here, before any view exists, because onViewCreated reads the current mode from the
		// controller.
		setController(new BatterySettingsController(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout parameters are not resolved
		// against container; the fragment system attaches the returned view.
		View view = inflater.inflate(R.layout.settings_frag_battery, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The labels must exist before showActiveMode walks the map a few lines below.
		initializeSettingViews();

		// Restore seekbar thumb position
		BatteryMode currentMode = mController.getCurrentBatteryMode();
		mBatterySeekBar.moveToPosition(currentMode.getPosition(), false);
		showActiveMode(currentMode);

		// Attached after the position is restored, so the restore does not reach the controller
		// through this listener.
		mBatterySeekBar.setBatteryStateChangeListener(mController);
	}

	public void showActiveMode(BatteryMode mode)
	{
		// With a real mode exactly one label becomes active; a null mode matches no key and leaves
		// every label inactive.
		for(Entry<BatteryMode, BatterySettingView> entry : sSettingViewMap.entrySet()){
			BatterySettingView settingView = entry.getValue();
			if(mode == entry.getKey()){
				settingView.setActive();
			}else
			{
				settingView.setInactive();
			}
		}
	}

	private void initializeSettingViews()
	{
		sSettingViewMap = new LinkedHashMap<BatteryMode, BatterySettingView>();
		// One label per enum constant; getPosition indexes BatterySeekBar.sPositionsInPx, so every
		// mode's position must be within that array.
		for(final BatteryMode batteryMode : BatteryMode.values())
		{
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			BatterySettingView settingView = BatterySettingView.inflate(inflater, batteryMode);
			settingView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label never calls the controller; any mode change has to come from the
					// slider after it moves.
					mBatterySeekBar.moveToPosition(batteryMode.getPosition(), true);
				}
			});

			// slider position minus the view height
			float position = BatterySeekBar.sPositionsInPx[batteryMode.getPosition()] - settingView.getHeight();
			Log.d("position=%s", Float.toString(position));
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The int cast truncates toward zero, so a position of 120.7 gives a top margin of
			// 120; a label taller than its slider position gets a negative margin.
			layoutParams.topMargin = (int) (position);
			// Only topMargin is set and no RelativeLayout rules, so the labels line up at the
			// container's start edge and differ only vertically.
			mBatterySettingsContainer.addView(settingView, layoutParams);
			sSettingViewMap.put(batteryMode, settingView);
		}
	}

	@Override
	public void setController(BatterySettingsController controller) {
		mController = controller;
	}

	public BatterySeekBar getBatterySeekBar()
	{
		return mBatterySeekBar;
	}
}
