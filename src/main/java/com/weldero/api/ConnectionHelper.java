package com.weldero.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device currently has a data connection, as reported by Android's
 * ConnectivityManager.
 */
public class ConnectionHelper {

    private final Context mContext;

    public ConnectionHelper(Context context) {
        mContext = context;
    }

    /**
     * True only when there is an active network and it is connected.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
