/*
 * A frameless dialog that hosts the OAuth WebView for one social network. The network type and the
 * action (sign in or connect) are stored in the arguments by the two factory methods and read back
 * by the controller. The controller is created in onCreate and, once the view exists, sets up the
 * WebView and loads the network's login URL. The controller also calls the loading and finish
 * helpers, each of which does nothing while the fragment is not added.
 */
package com.weldero.app.socialnetworks.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.socialnetworks.controller.WebOAuthController;

public class WebOAuthFragment extends DialogFragment implements HasController<WebOAuthController> {

    public static final String FRAG_TAG = "webOauthFrag";
    private WebOAuthController mController;

    /**
     * Action codes stored in the arguments and read through getAction; the controller either signs
     * in or connects depending on this value.
     */
    public static final int ACTION_SIGN_IN = 0;
    public static final int ACTION_CONNECT = 1;

    private static final String ARG_OAUTH_ACTION = "action";

    @InjectView(R.id.web_oauth_webview) protected WebView mWebView;
    @InjectView(R.id.web_oauth_loading) protected View mLoadingView;

    private static final String ARG_NETWORK_TYPE = "networkType";

    /**
     * Create an instance of this fragment to SIGN IN to a certain social network
     */
    public static WebOAuthFragment newSignInInstance(SocialNetworkType networkType){

        final WebOAuthFragment f = new WebOAuthFragment();
        f.setArguments(argsForNetworkAndAction(networkType, ACTION_SIGN_IN));
        return f;
    }

    /**
     * Create instance of this fragment to CONNECT to a certain social network
     * @param networkToConnect - The networkType we will be connecting
     */
    public static WebOAuthFragment newConnectInstance(SocialNetworkType networkToConnect){

        final WebOAuthFragment f = new WebOAuthFragment();
        f.setArguments(argsForNetworkAndAction(networkToConnect, ACTION_CONNECT));
        return f;
    }

    /**
     * The network type is stored as its integer value and turned back into a type by
     * getSocialNetworkType.
     */
    public static Bundle argsForNetworkAndAction(SocialNetworkType networkType, int oauthAction){
        Bundle args = new Bundle();
        args.putInt(ARG_NETWORK_TYPE, networkType.getValue());
        args.putInt(ARG_OAUTH_ACTION, oauthAction);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows as a frameless dialog using a no-title-bar theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SrAppTheme_NoTitleBar);

        // Created here so the controller exists before onViewCreated uses it.
        final WebOAuthController controller = new WebOAuthController(this);
        setController(controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.login_frag_web_oauth, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The WebView client and settings must be configured before the first URL is loaded.
        mController.setupWebView();
        final SocialNetworkType type = getSocialNetworkType();
        mController.loadUrlForNetwork(type);
    }

    @Override
    public void setController(WebOAuthController controller) {
        mController = controller;
    }

    public SocialNetworkType getSocialNetworkType(){

        // Arguments are set only by the two factories; Bundle.getInt returns 0 when the key is
        // missing.
        final Integer networkId = getArguments().getInt(ARG_NETWORK_TYPE);
        final SocialNetworkType networkType = SocialNetworkType.typeForInteger(networkId);
        return networkType;
    }

    public int getAction(){
        // A missing key reads as 0, which is ACTION_SIGN_IN.
        return getArguments().getInt(ARG_OAUTH_ACTION);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void hideLoadingIndicator(){
        // Controller callbacks can arrive from posted runnables after the dialog has been
        // detached, so the fade only runs while it is added.
        if (isAdded()){
            // Fades out over 200 ms while the view stays in the layout at alpha 0; showing fades
            // back in over 100 ms.
            mLoadingView.animate().alpha(0f).setDuration(200).start();
        }
    }

    public void showLoadingIndicator(){
        if (isAdded()){
            mLoadingView.animate().alpha(1f).setDuration(100).start();
        }
    }

    public void finish() {
        if (isAdded()){
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after the
            // state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
