/*
 * Relays connectivity-change broadcasts to one listener as lost or available callbacks. register
 * subscribes this receiver to the connectivity action on the given context and stores the
 * listener. Broadcasts that arrive while no listener is set are ignored, and unregister must use
 * the same context to stop delivery.
 */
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
		if (null == mConnectionChangeListener) {
			return;
		}
		
		// A missing extra does not count as no connectivity. One broadcast reports
		// onConnectionLost at most once.
		boolean hadNoConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		
		if (hadNoConnectivity) {
			mConnectionChangeListener.onConnectionLost();
		}
		
		// The live state decides the second report: connected gives onConnectionAvailable, and not
		// connected gives lost only if the flag did not already report it. Example: flag true and
		// not connected gives one onConnectionLost.
		ConnectionHelper helper = new ConnectionHelper(context);
		if (helper.isConnected()) {
			mConnectionChangeListener.onConnectionAvailable();
		} else if (!hadNoConnectivity) {
			mConnectionChangeListener.onConnectionLost();
		}
		
	}
	
	public void register(Context applicationContext, ConnectionChangeListener connectionChangeListener) {
		applicationContext.registerReceiver(this, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		
		mConnectionChangeListener = connectionChangeListener;
	}
	
	public void unregister(Context applicationContext) {
		applicationContext.unregisterReceiver(this);
	}

}
