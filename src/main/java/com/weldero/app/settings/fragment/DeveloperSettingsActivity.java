/*
 * Developer screen that shows and switches the server mode, shows the stored access token and
 * authority text, and opens debug panels. onCreate sets the layout, binds the views and checks the
 * radio button for the current mode. Only then does it attach the change listener, which maps the
 * checked id back to a ServerMode and passes it to setServerMode. The notification and location
 * panels are swapped into one content container with back-stack entries. Login-state events arrive
 * through the event bus and go to the activity's default handling.
 */
package com.weldero.app.settings.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.debug.LocationDebugFragment;
import com.weldero.app.core.debug.NotificationsDebugFragment;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbLoginModel;
import com.weldero.data.model.DbLoginModel.ServerMode;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class DeveloperSettingsActivity extends SrFragmentActivity
{
	private static final AndroidLogger Log = AndroidLogger.get(DeveloperSettingsActivity.class);

	@Inject
	protected SrLoginManager mLoginManager;

	@Inject
	protected SrLocationManager mLocationManager;

	@InjectView(R.id.dev_setting_server)
	protected RadioGroup serverGroup;

	@InjectView(R.id.dev_settings_access_token)
	protected TextView   accessToken;

	@InjectView(R.id.dev_authority)
	protected TextView   authority;

	@InjectView(R.id.dev_server)
	protected TextView   devServer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_developer_settings);
		// Must follow setContentView, since the views are looked up in the activity's content.
		ButterKnife.inject(this);

		int selectId;
		ServerMode mode = mLoginManager.getModel().getServerMode();
		// A mode without a case is logged and falls back to the prod button, so the lookup below
		// always gets a known id.
		switch(mode){
			case PROD:
				selectId = R.id.dev_setting_server_prod;
				break;
			case DEV:
				selectId = R.id.dev_setting_server_dev;
				break;
			case STG:
				selectId = R.id.dev_setting_server_stg;
				break;
			default:
				Log.wtf("Unknown mode: %s", mode.toString());
				selectId = R.id.dev_setting_server_prod;
				break;
		}

		RadioButton modeButton = (RadioButton)serverGroup.findViewById(selectId);
		// Checked before the listener is attached, so the initial selection does not write the
		// mode back.
		modeButton.setChecked(true);

		serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				ServerMode mode;
				// Same fallback in reverse: an unrecognised button id is logged and treated as
				// PROD.
				switch(checkedId){
					case R.id.dev_setting_server_prod:
						mode = ServerMode.PROD;
						break;
					case R.id.dev_setting_server_dev:
						mode = ServerMode.DEV;
						break;
					case R.id.dev_setting_server_stg:
						mode = ServerMode.STG;
						break;
					default:
						Log.wtf("Unknown id: %d", checkedId);
						mode = ServerMode.PROD;
						break;
				}
				loginManager.setServerMode(mode);
			}
		});

		accessToken.setText(loginManager.getConfig().getAccessToken());
		authority.setText(R.string.sr_authority);

		devServer.setText("Dev Server: http://stg.server.example:81/");
	}

	@OnClick(R.id.dev_setting_notifications)
	public void onNotificationClick(View v)
	{
		showFragment(new NotificationsDebugFragment());
	}

	@OnClick(R.id.debug_location)
	public void onDebugLocationClick()
	{
		try
		{
			// When no location is known this throws LocationNotAvailableException, which becomes a
			// toast instead of opening the panel.
			DbLocationModel loc = mLocationManager.tryGetBestLocation();
			showFragment(LocationDebugFragment.newInstance(loc.buildLatLng()));
		}
		catch(LocationNotAvailableException e)
		{
			SrNotificationManager.toastOnMain(this, "Failed to Find Location");
		}
	}

	@OnClick(R.id.debug_flush_mixpanel)
	public void onFlushMixpanel()
	{
		MixpanelUtil.flush();
	}

	@Override
	@Subscribe
	public boolean onLoginStateChange(DbLoginModel loginModel)
	{
		// @Subscribe lets the event bus deliver login model changes here; the result comes from
		// the base activity's default handling.
		return defaultOnLoginStateChanged(loginModel);
	}

	private void showFragment(SrFragment fragment)
	{
		// replace plus addToBackStack(null) lets the back button pop the panel and return to the
		// previous content; the back-stack entry has no name.
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.dev_settings_content, fragment)
			.addToBackStack(null)
			.commit();
	}
}
