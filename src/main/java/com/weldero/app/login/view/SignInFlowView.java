/*
 * Frame holding a round sign-in button and a sign-in card, and swapping one for the other with a
 * half-second linear animation. A button click asks the listener first; if it declines and the
 * card is closed, the button hides and the card grows from a third of its size, rises and fades
 * in. A click on the frame itself plays the reverse. mState tracks CLOSED, MOVING and OPENED so
 * that each animation starts only from the matching state.
 */
package com.weldero.app.login.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.widget.LoginButton;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

import java.util.Arrays;

/**
 * View containing the sign in/ log in elements after the sign in button is clicked on the welcome page.
 * Contains buttons that handle log in operations.
 */
public class SignInFlowView extends FrameLayout {

    public static final AndroidLogger Log = AndroidLogger.get(SignInFlowView.class);

    /**
     * Callback consulted on every sign-in button click, before the card opens.
     */
    public interface SignInClickListener {
        /** prior to opening the modal containing LOGIN/ REGISTER modal.
         * @return true if handled & shouldn't continue with the default action
         */
        boolean onSignInClick();
    }

    private static final String[] FACEBOOK_READ_PERMISSIONS = new String[] {
            "email","user_birthday", "user_about_me", "user_activities", "user_birthday", "user_checkins", "user_education_history",
            "user_events", "user_friends", "user_groups", "user_hometown", "user_interests", "user_likes",
            "user_location", "user_photos", "user_relationships", "user_relationship_details",
            "user_religion_politics", "user_status", "user_work_history", "user_website"
    };

    private static final String[] FACEBOOK_PUBLISH_PERMISSIONS = new String[] {
            "publish_stream","publish_actions"
    };

    protected Button mLinkedInLoginButton;
    protected LoginButton mFbLoginButton;
    @InjectView(R.id.signin_flow_signin_banner) protected SignInCardView mSignInCardView;
    @InjectView(R.id.signin_flow_signin_btn) protected View mSigninButton;

    /**
     * CLOSED means the card is hidden and the button shown, MOVING means the opening animation is
     * running, and OPENED means the card is fully shown.
     */
    private enum State {
        CLOSED,
        OPENED,
        MOVING
    }

    protected State mState;

    private int mModalMeasuredWidth = -1;
    private int mModalMeasuredHeight = -1;

    private SignInClickListener mListener;

    public SignInFlowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills the two injected fields, which are used just below, so this call must come first.
        ButterKnife.inject(this);

        // Initial state
        mState = State.CLOSED;

        // Clicks on the frame itself, outside any child that handles its own clicks, close an open
        // card.
        this.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                onClickContainer();
            }
        });

        mModalMeasuredWidth = getResources().getDisplayMetrics().widthPixels;
        mModalMeasuredHeight = getResources().getDisplayMetrics().heightPixels;


        // Looked up by id anywhere below this view rather than injected; the casts fail if those
        // ids belong to views of another type.
        mFbLoginButton = (LoginButton) ButterKnife.findById(this, R.id.signin_modal_facebook_login_btn);
        mLinkedInLoginButton = (Button) ButterKnife.findById(this, R.id.signin_modal_linkedin_login_btn);

        // Default to read permissions here
        mFbLoginButton.setReadPermissions(Arrays.asList(FACEBOOK_READ_PERMISSIONS));

        // Starting pose of the closed card: one third of full size and 200 pixels below its layout
        // position. The closing animation returns it to exactly these values.
        mSignInCardView.setScaleX(1f/3f);
        mSignInCardView.setScaleY(1f/3f);
        mSignInCardView.setTranslationY(200);

        // Outline clipping exists only from Lollipop on, and older versions keep the button's own
        // shape. The oval spans the diameter from the top-left corner, so the button is clipped to
        // a circle of that size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int diameter = getResources().getDimensionPixelSize(R.dimen.signin_btn_diameter);
            mSigninButton.setClipToOutline(true);
            mSigninButton.setOutlineProvider(new ViewOutlineProvider() {
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, diameter, diameter);
                }
            });
        }
    }

    @OnClick(R.id.signin_flow_signin_btn) protected void onClickSignInButton() {
        // The listener runs on every click, even while the card is open or moving, and the card
        // opens only when it returns false and the state is CLOSED. Example: a listener that
        // returns true leaves the button shown and nothing animated.
        if (!mListener.onSignInClick() && State.CLOSED == mState) {

            mSignInCardView.setVisibility(VISIBLE);
            mSigninButton.setVisibility(INVISIBLE);

            final ObjectAnimator animator = ObjectAnimator.ofFloat(mSignInCardView, "alpha", 0.5f, 1f);
            // Raises the card by 104 dp, as converted by DpUtil.dpToPx, and restores full scale,
            // while the alpha animator fades it from half opacity to opaque.
            final ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(mSignInCardView,
                    PropertyValuesHolder.ofFloat("translationY", DpUtil.dpToPx(getContext(), -104f)),
                    PropertyValuesHolder.ofFloat("scaleX", 1),
                    PropertyValuesHolder.ofFloat("scaleY", 1));

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, translateAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                // AnimatorSet reports the start from inside start(), so the state is already
                // MOVING when start returns and a second tap cannot begin another opening.
                @Override
                public void onAnimationStart(final Animator animation) {
                    mState = State.MOVING;
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    mState = State.OPENED;
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    // A cancelled opening returns to CLOSED so that the button handler can open
                    // the card again.
                    mState = State.CLOSED;
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    // pass
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Acts only when the card is fully open, so clicks while it is closed or still opening do
     * nothing. Fades the card to transparent and returns it to the one-third, 200-pixel-down pose
     * set in onFinishInflate.
     */
    protected void onClickContainer() {
        if (mState == State.OPENED) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(mSignInCardView, "alpha", 1f, 0f);
            final ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(mSignInCardView,
                    PropertyValuesHolder.ofFloat("translationY", 200f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f/3f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f/3f));

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, translateAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // When the card is closed, make the sign in button visible again.
                    mSignInCardView.setVisibility(INVISIBLE);
                    mSigninButton.setVisibility(VISIBLE);

                    mState = State.CLOSED;
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    // pass
                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    // pass
                }
            });
            animatorSet.start();
            mState = State.CLOSED;
        }
    }

    /**
     * onClickSignInButton uses the listener without a null check, so this must be called before
     * the first button click.
     */
    public void setListener(final SignInClickListener listener) {
        mListener = listener;
    }


    /**
     * Returns the Facebook button found in onFinishInflate, already carrying the read permissions,
     * or null before that.
     */
    public LoginButton getFacebookButton() {
        return mFbLoginButton;
    }

    /**
     * Null until onFinishInflate has looked the button up.
     */
    public Button getLinkedInLoginButton() {
        return mLinkedInLoginButton;
    }


}
