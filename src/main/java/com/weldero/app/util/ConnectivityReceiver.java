package com.weldero.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.weldero.api.ConnectionHelper;

public class ConnectivityReceiver extends BroadcastReceiver {

	private ConnectionChangeListener mConnectionChangeListener;
	
	public interface ConnectionChangeListener {
		
		void onConnectionLost();
		void onConnectionAvailable();
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before register() sets a listener are dropped.
		if (null == mConnectionChangeListener) {
			return;
		}
		
		// A missing extra counts as no connectivity. One broadcast can therefore call
		// onConnectionLost and then onConnectionAvailable.
		boolean hadNoConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
		
		if (hadNoConnectivity) {
			mConnectionChangeListener.onConnectionLost();
		}
		
		ConnectionHelper helper = new ConnectionHelper(context);
		if (helper.isConnected()) {
			mConnectionChangeListener.onConnectionAvailable();
		} else {
			mConnectionChangeListener.onConnectionLost();
		}
		
	}
	
	public void register(Context applicationContext, ConnectionChangeListener connectionChangeListener) {
		applicationContext.registerReceiver(this, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		
		mConnectionChangeListener = connectionChangeListener;
	}
	
	public void unregister(Context applicationContext) {
		// Android throws IllegalArgumentException if this receiver is not currently registered.
		applicationContext.unregisterReceiver(this);
	}

}
