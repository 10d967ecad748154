/*
 * Connects the user's Google+ account and passes its OAuth access token to SrSocialNetworkManager.
 * connect() lazily builds a PlusClient whose listener is a single GoogleCallbacks object. If a
 * connection fails with a resolution, the sign-in activity is started with RC_SIGN_IN. Its result
 * comes back through the bus to onActivityResult(), which retries the connection. Once connected,
 * onConnected() fetches the token in the background, sends it to the manager and disconnects the
 * client. connect() registers this controller on "ActivityResponses", and the connected callback
 * unregisters it.
 */
package com.weldero.app.socialnetworks.controller;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusClient;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Controller for google plus. Handles the lifecycle of connecting to plus
 * api.
 */
public class SrGooglePlusController extends SrActivityController<SrFragmentActivity> {
    private static final AndroidLogger Log = AndroidLogger.get(SrGooglePlusController.class);
    /**
     * Built once in getClient(). disconnect() does not clear it, so later connects reuse the same
     * client.
     */
    private PlusClient plusClient;
    /**
     * One instance serves as both the connection listener and the failure listener.
     */
    private GoogleCallbacks callbacks;
    /**
     * The request code passed when launching a sign-in resolution. onActivityResult() ignores
     * results carrying any other code.
     */
    private static final int RC_SIGN_IN = 45;

    @Inject
    protected SrSocialNetworkManager socialNetworkManager;

    public SrGooglePlusController(SrFragmentActivity activity) {
        super(activity);
    }

    /**
     * Callbacks are created before the client because the builder needs them for both listener
     * arguments.
     */
    private PlusClient getClient() {
        if (callbacks == null) {
            callbacks = new GoogleCallbacks();
        }
        if (plusClient == null) {
            plusClient = new PlusClient.Builder(getActivity(),
                                                callbacks, callbacks)
                    .setScopes("https://www.googleapis.com/auth/plus.login", "https://www.googleapis.com/auth/plus.me")
                    .build();
        }
        return plusClient;
    }

    /**
     * If the client is already connected, the token is fetched at once without registering on the
     * bus. If it is still connecting, the call only logs. Otherwise the controller registers for
     * activity results, so a sign-in resolution can report back, and starts the connection.
     */
    public void connect() {
        if (getClient().isConnected()) {
            onConnected();
        } else if (getClient().isConnecting()) {
            Log.wtf("Already connecting to Google+, why call this?");
        } else {
            BusStation.tryRegister(this, "ActivityResponses");
            getClient().connect();
        }
    }

    public void onConnected() {
        // GoogleAuthUtil.getToken blocks, so it runs on a background thread; RunnableCatcher logs
        // anything that is thrown.
        ThreadUtil.bg(new RunnableCatcher(Log, "SrGooglePlusController.onConnected") {
            @Override
            protected void runAndThrow()
                    throws Exception {
                String accessToken = GoogleAuthUtil.getToken(getActivity(), getClient().getAccountName(),
                                                             "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/plus.me");
                Log.i("Got access token");
                socialNetworkManager.connectNetwork(SocialNetworkType.GOOGLE, accessToken, null);
                // Disconnecting after the upload means the next connect() goes through the full
                // connect path again.
                getClient().disconnect();
            }
        });
    }

    @Subscribe
    public void onActivityResult(SrFragmentActivity.Result result) {
        // Results with a different request code, or a non-OK result, are only logged. A successful
        // sign-in reconnects unless a connection is already in progress.
        if (RC_SIGN_IN != result.requestCode) {
            Log.w("Unknown request code: %d -> %d", result.requestCode, result.resultCode);
            Log.logIntent(result.data);
        } else {
            if (Activity.RESULT_OK != result.resultCode) {
                Log.w("Failed to log into google plus %d -> %d", result.requestCode, result.resultCode);
                Log.logIntent(result.data);
            } else {
                if (!getClient().isConnecting()) {
                    getClient().connect();
                }
            }
        }
    }

    private class GoogleCallbacks implements GoogleApiClient.ConnectionCallbacks,
                                             GoogleApiClient.OnConnectionFailedListener,
                                             GooglePlayServicesClient.ConnectionCallbacks {
        @Override
        public void onConnected(Bundle bundle) {
            Log.i("Google plus connected: %s", bundle);
            // The token fetch is started before unregistering, and no more activity results are
            // needed once connected.
            SrGooglePlusController.this.onConnected();
            BusStation.tryUnregister(SrGooglePlusController.this, "ActivityResponses");
        }

        @Override
        public void onDisconnected() {
            Log.w("Disconnected");
        }

        @Override
        public void onConnectionSuspended(int i) {
            Log.w("Google plus suspended [%d]", i);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Log.w("Google plus connection failed: %s", connectionResult);
            // Without a resolution the failure is only logged, and the bus registration from
            // connect() stays in place.
            if (connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(getActivity(), RC_SIGN_IN);
                } catch (IntentSender.SendIntentException e) {
                    Log.w(e, "Start resolution failed");
                    // If the resolution cannot be launched, the client tries to connect again,
                    // which can lead back to this callback.
                    getClient().connect();
                }
            }
        }
    }
}
