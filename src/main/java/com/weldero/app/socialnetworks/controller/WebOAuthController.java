package com.weldero.app.socialnetworks.controller;

import android.net.Uri;
import android.webkit.WebView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.endpoint.oauth.OauthWebUrlFactory;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.socialnetworks.fragment.WebOAuthFragment;
import com.weldero.app.socialnetworks.util.SrSchemeWebViewClient;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.weldero.data.model.DbLoginModel;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public class WebOAuthController extends SrFragmentController<WebOAuthFragment> implements SrSchemeWebViewClient.SrSchemeListener {

    private static final AndroidLogger Log = AndroidLogger.get(WebOAuthController.class);
    private static final String PARAM_ACCESS_TOKEN = "access_token";
    private static final String PARAM_SUCCESS = "success";
    private static final String PARAM_ACCESS_SECRET = "access_secret";

    @Inject SrSession mSrSession;
    @Inject SrSocialNetworkManager mSocialNetworkManager;

    public WebOAuthController(WebOAuthFragment fragment) {
        super(fragment);
    }

    public void setupWebView(){

        // The WebView client is subclassed to learn when each page finishes, and
        // onPageLoadFinished runs before the default handling.
        SrSchemeWebViewClient webViewClient = new SrSchemeWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url){
                onPageLoadFinished(url);
                super.onPageFinished(view, url);
            }
        };
        webViewClient.setSrSchemaListener(this);

        WebView webView = getFragment().getWebView();
        webView.setWebViewClient(webViewClient);

        // Cached pages and back history are dropped before any URL is loaded into this view.
        webView.clearCache(true);
        webView.clearHistory();

        // These settings must be in place before loadUrlForNetwork loads the first page, which the
        // fragment calls after this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public void loadUrlForNetwork(SocialNetworkType networkType){
        getFragment().showLoadingIndicator();
        String url = OauthWebUrlFactory.createUrl(loginManager.getConfig(), networkType, "weldero://");
        Log.d("Loading %s URL: %s", networkType, url);
        getFragment().getWebView().loadUrl(url);
    }

    /**
     * Called by SrSchemeWebViewClient when the SR url (weldero://) is loaded.
     * Mainly checks for success, and calls onOAuthSuccess() if true.
     * If false, calls onAuthFailed()
     *
     * @param url url matching scheme "weldero://"
     */
    @Override
    public void onSrSchemeUrlLoaded(String url) {
        // the url carries the access token and secret, so only its host is logged
        Log.d("SR URL loaded: %s", Uri.parse(url).getHost());
        // parseSuccess never returns null, so unboxing is fine; for example "success=TRUE" gives
        // true, while "success=1" or a missing parameter gives false.
        Boolean success = parseSuccess(url);
        if (!success){
            onAuthFailed();
        } else{
            // The network type comes from the fragment arguments, not from the callback URL.
            final SocialNetworkType networkType = getFragment().getSocialNetworkType();
            onOAuthSuccess(networkType, url);
        }
    }

    /**
     * Called when a user authorizes an app via OAuth and is redirected to callback, which then
     * redirects to the SR app (weldero://)
     */
    public void onOAuthSuccess(SocialNetworkType networkType, String callbackUrl){
        final String accesstoken = parseAccessToken(callbackUrl);
        // A callback that reports success but carries no access_token is still treated as a
        // failure.
        if (accesstoken == null){
            onAuthFailed();
        } else {
            // The token is stored before branching, so both the connect and the sign-in paths find
            // it in the session.
            saveAccessTokenForNetwork(networkType, accesstoken);
            final int oauthAction = getFragment().getAction();
            // The action comes from the fragment arguments; any value other than the two known
            // ones is only logged.
            switch(oauthAction){
                case WebOAuthFragment.ACTION_CONNECT:
                    handleConnectAction(networkType, callbackUrl, accesstoken);
                    break;

                case WebOAuthFragment.ACTION_SIGN_IN:
                    onSignedInToNetwork();
                    break;

                default:
                    Log.wtf("Unconfigured Action: %s", oauthAction);
                    break;
            }
        }
    }

    /**
     * Called if the intent was to connect the social network from settings - rather than sign in
     */
    public void handleConnectAction(SocialNetworkType networkType, String callbackUrl, String accessToken){

        switch (networkType) {


            case TWITTER:
                // twitter needs the secret before the network sync call, other networks don't
                final String secret = parseSecret(callbackUrl);
                if (secret == null){
                    onAuthFailed();
                } else {
                    processSocialNetworksRequestAsync(networkType, accessToken, secret);
                }
                break;

            default:
                // A null secret selects the two-argument connectNetwork call in the background
                // task.
                processSocialNetworksRequestAsync(networkType, accessToken, null);
                break;
        }

    }

    public void saveAccessTokenForNetwork(SocialNetworkType networkType, String accessToken){
        mSrSession.saveNetworkAccessToken(networkType, accessToken);
    }

    /**
     * Connects the intended network in an async background thread
     */
    public void processSocialNetworksRequestAsync(final SocialNetworkType socialNetworkType, final String accessToken, final String secret) {
        // The indicator is shown on the calling thread, and the network call itself runs on a
        // background thread.
        getFragment().showLoadingIndicator();
        ThreadUtil.bg(new RunnableCatcher(Log, "ProcessSocialNetwork" + socialNetworkType) {
            @Override
            protected void runAndThrow() throws Exception {
                if (secret != null){
                    mSocialNetworkManager.connectNetwork(socialNetworkType, accessToken, secret);
                } else{
                    mSocialNetworkManager.connectNetwork(socialNetworkType, accessToken);
                }
                // The success path and onFailure both end the same way, hiding the indicator and
                // closing the dialog from the main thread.
                hideLoadingIndicatorAndFinishOnMain();
            }

            @Override
            protected void onFailure(Throwable throwable) throws Exception {
                // On failure, the network is removed from the locally stored user before the
                // toast, so the local record does not list a connection that failed.
                removeNetworkConnection(socialNetworkType);
                SrNotificationManager.toastOnMain(getActivity(), "Couldn't connect to network");
                hideLoadingIndicatorAndFinishOnMain();
            }
        });
    }

    private void removeNetworkConnection(final SocialNetworkType socialNetworkType){
        // loadMe may give null when no user is stored, and then nothing is removed; the load and
        // the removal each use a new dao session.
        final DbUserDetailModel me = DbUserDetailModel.loadMe(daoMaster.newSession());
        if (me != null){
            me.removeNetworkConnection(daoMaster.newSession(), socialNetworkType);
        }
    }

    private void hideLoadingIndicatorAndFinishOnMain(){
        // Fragment UI must be touched on the main thread, and both fragment calls do nothing if it
        // is no longer added.
        ThreadUtil.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                getFragment().hideLoadingIndicator();
                getFragment().finish();
            }
        });
    }

    /**
     * Called only if the intention was to sign in (to SR) using the website auth.
     */
    public void onSignedInToNetwork(){

        // The dialog closes first, then the login data listeners are notified.
        getFragment().finish();

        // tell the login fragments so they can finish
        DbLoginModel.notifyLoginDataChanged(getActivity());
    }

    private void onAuthFailed(){
        SrNotificationManager.toastOnMain(getActivity(), "There was an error connecting");
        getFragment().finish();
    }

    public String parseAccessToken(String url){
        final Uri uri = Uri.parse(url);
        // Returns null when the parameter is missing.
        final String token = uri.getQueryParameter(PARAM_ACCESS_TOKEN);
        return token;
    }

    public Boolean parseSuccess(String url){
        Uri uri = Uri.parse(url);
        String param = uri.getQueryParameter(PARAM_SUCCESS);
        // Boolean.parseBoolean gives true only for "true" in any case, and false for null.
        boolean hasSuccess = Boolean.parseBoolean(param);
        return hasSuccess;
    }

    public String parseSecret(String url){
        final Uri uri = Uri.parse(url);
        final String secret = uri.getQueryParameter(PARAM_ACCESS_SECRET);
        return secret;
    }

    /**
     * Checks the url that has been loaded,
     * if it is the expected url for the network we're using,
     * hides the loading indicator
     *
     * @param url
     */
    public void onPageLoadFinished(String url) {

        final SocialNetworkType networkType = getFragment().getSocialNetworkType();
        // Unlisted network types throw IllegalArgumentException from getUrlSnippetForNetwork
        // rather than returning null.
        final String partialUrl = getUrlSnippetForNetwork(networkType);
        if (partialUrl == null){
            return;
        }

        if (url.contains(partialUrl)) {
            getFragment().hideLoadingIndicator();
        }
    }

    /**
     * Maps each of the five supported networks to a host fragment, which onPageLoadFinished
     * matches against loaded URLs.
     */
    private String getUrlSnippetForNetwork(SocialNetworkType networkType) {

        String snippet = null;
        switch (networkType) {
            case FACEBOOK:
                snippet = "facebook.com";
                break;
            case FOURSQUARE:
                snippet = "foursquare.com";
                break;
            case INSTAGRAM:
                snippet = "instagram.com";
                break;
            case TWITTER:
                snippet = "twitter.com";
                break;
            case LINKEDIN:
                snippet = "linkedin.com";
                break;

            default:
                throw new IllegalArgumentException("Not configured for " + networkType);
        }
        return snippet;
    }
}
