/*
 * Watches a WebView's navigation: each URL the page loads is logged, and those SrSchemeHelper
 * recognizes are handed to the registered SrSchemeListener. Pages with certificate errors are
 * cancelled.
 */
package com.weldero.app.socialnetworks.util;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldero.app.login.util.SrSchemeHelper;
import com.weldero.app.util.AndroidLogger;

public class SrSchemeWebViewClient extends WebViewClient {
    private static AndroidLogger Log = AndroidLogger.get(SrSchemeWebViewClient.class);

    private SrSchemeListener mListener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("Loading URL: %s", url);
        if (SrSchemeHelper.isSrSchemeUrl(url)) {
            notifySrSchemeListener(url);
        }

        // Returning false lets the WebView load every URL itself, scheme URLs included, so the
        // listener is only told about a scheme URL and does not replace the load.
        return false;
    }

    public void notifySrSchemeListener(String url) {
        Log.d("Loaded Sr Scheme URL: %s", url);
        // The listener is optional; with none set, a scheme URL is only logged.
        if (mListener != null) {
            mListener.onSrSchemeUrlLoaded(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("onReceivedSslError= %s", error.toString());
        // Refuse pages whose certificate could not be verified
        handler.cancel();
    }

    public void setSrSchemaListener(SrSchemeListener listener) {
        mListener = listener;
    }

    public interface SrSchemeListener {
        void onSrSchemeUrlLoaded(String url);
    }
}
