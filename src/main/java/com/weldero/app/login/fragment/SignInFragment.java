/*
 * Shows the sign-in screen: a top image slides upward, then the sign-in flow view appears, and its
 * Facebook and LinkedIn buttons are wired to the hosting login activity's controller. A creation
 * argument picks the mode. On a sign-in click, fake-login mode hands off to the controller and
 * returns true, while the default mode returns false. Views are bound in onCreateView before
 * onViewCreated uses them, and the controller lookups rely on the host being a LoginActivity.
 */
package com.weldero.app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.Session;
import com.weldero.app.R;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.login.view.SignInFlowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

public class SignInFragment extends FacebookCallbackFragment implements SignInFlowView.SignInClickListener {
    private static final AndroidLogger Log = AndroidLogger.get(SignInFragment.class);

    private static final String ARG_SIGNIN_MODE = "signin_mode";
    public static final int MODE_SIGN_IN = 0;
    public static final int MODE_FAKE_LOGIN = 1;

    /**
     * Holds the resolved color value from getColor, not a resource id; it is set on the first
     * onCreate and shared by later instances.
     */
    private static Integer sSrColorRes;
    @InjectView(R.id.signin_top_img)
    protected ImageView mTopImage;
    @InjectView(R.id.signin_signin_flow)
    protected SignInFlowView mSignInFlowView;

    /**
     * The mode goes into the arguments bundle so it is kept when the fragment is recreated;
     * getMode falls back to MODE_SIGN_IN when the argument is absent.
     */
    public static SignInFragment newInstance(int signinMode) {
        SignInFragment f = new SignInFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SIGNIN_MODE, signinMode);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sSrColorRes == null) {
            sSrColorRes = getResources().getColor(R.color.sr_text_orange);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_frag_sign_in, container, false);

        // Must run before setListener and onViewCreated, because both use the injected fields.
        ButterKnife.inject(this, rootView);
        this.mSignInFlowView.setListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animateLogoAndShowSigninFlow();

        this.mSignInFlowView.getFacebookButton().setFragment(this);

        this.mSignInFlowView.getLinkedInLoginButton().setOnClickListener(getLoginActivity().getController().buildOnLinkedInButtonClickListener());
    }

    private void animateLogoAndShowSigninFlow() {
        // The image moves up by half the screen height minus 125dp; for example, a 1920px-tall
        // screen at 3x density gives 960 - 375 = 585px upward.
        int hTranslateAmount = (int) ((float) getResources().getDisplayMetrics().heightPixels / 2f);

        int imageShift = (int) DpUtil.dpToPx(getActivity().getApplicationContext(), 125);
        hTranslateAmount -= imageShift;

        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -hTranslateAmount);
        translate.setDuration(1500);
        translate.setStartOffset(250);
        // Fill-after keeps the image at its end position once the animation stops, and the
        // overshoot interpolator with tension 3 carries it past the target before it settles back.
        translate.setFillAfter(true);
        translate.setInterpolator(new OvershootInterpolator(3f));
        translate.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                mTopImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            // The flow view becomes visible only once the slide has finished.
            @Override
            public void onAnimationEnd(Animation animation) {
                mTopImage.setVisibility(View.VISIBLE);
                mSignInFlowView.setVisibility(View.VISIBLE);
            }
        });

        mTopImage.startAnimation(translate);
    }

    private int getMode() {
        return (getArguments() != null && getArguments().containsKey(ARG_SIGNIN_MODE)) ? getArguments().getInt(ARG_SIGNIN_MODE) : MODE_SIGN_IN;
    }

    @Override
    public Session.StatusCallback getFacebookCallbacks() {
        return getLoginActivity().getController().getFacebookSessionStatusHandler();
    }

    public LoginActivity getLoginActivity() {
        // On any other host this logs and returns null, and every caller in this class chains
        // getController() directly onto the result.
        if (!(getActivity() instanceof LoginActivity)) {
            Log.wtf("Only configured to work for login activity activity is %s", getActivity().getClass().getCanonicalName());
            return null;
        }

        return (LoginActivity) getActivity();
    }

    @Override
    public boolean onSignInClick() {
        int mode = getMode();
        switch (mode) {
            case MODE_FAKE_LOGIN:
                getLoginActivity().getController().onFakeLoginClick();
                return true;

            case MODE_SIGN_IN:
            default:
                return false;
        }
    }

}
