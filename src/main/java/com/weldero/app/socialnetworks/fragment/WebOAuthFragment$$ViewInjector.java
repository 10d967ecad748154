/*
 * Binds the OAuth WebView and its loading overlay from the inflated layout onto the fragment, and
 * reset sets both back to null.
 */
package com.weldero.app.socialnetworks.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class WebOAuthFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.socialnetworks.fragment.WebOAuthFragment target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.web_oauth_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    // The loading overlay is kept as a plain View, since only its alpha is animated.
    view = finder.findRequiredView(source, R.id.web_oauth_loading, "field 'mLoadingView'");
    target.mLoadingView = view;
  }

  public static void reset(com.weldero.app.socialnetworks.fragment.WebOAuthFragment target) {
    target.mWebView = null;
    target.mLoadingView = null;
  }
}
