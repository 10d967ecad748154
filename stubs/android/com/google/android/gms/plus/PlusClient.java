// Stand-in for Google Play services' PlusClient (Google+ sign-in), which can't be had here (Play
// services is not served and needs a device): only the members the app calls. Connecting signs in
// with the device's Google account from Android's AccountManager; without one the connection fails
// with SIGN_IN_REQUIRED and nothing to resolve it.
package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;

public class PlusClient {

    private final Context context;
    private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean connecting;
    private String accountName;

    PlusClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /**
     * Connects asynchronously, like the real client: the callbacks arrive on the main thread.
     */
    public void connect() {
        if (connecting || isConnected()) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                Account[] accounts = AccountManager.get(context).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
                if (accounts.length > 0) {
                    accountName = accounts[0].name;
                    connectionCallbacks.onConnected(null);
                } else {
                    connectionFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
                }
            }
        });
    }

    public void disconnect() {
        accountName = null;
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public String getAccountName() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return accountName;
    }

    public static class Builder {
        private final Context context;
        private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
        private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

        public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            this.context = context;
            this.connectionCallbacks = connectionCallbacks;
            this.connectionFailedListener = connectionFailedListener;
        }

        /**
         * The scopes only matter to the token request, which GoogleAuthUtil makes with its own
         * scope string.
         */
        public Builder setScopes(String... scopes) {
            return this;
        }

        public PlusClient build() {
            return new PlusClient(context, connectionCallbacks, connectionFailedListener);
        }
    }
}
