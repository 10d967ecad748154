/*
 * Hosts the onboarding wizard as a dialog fragment whose logic lives in a
 * WizardFragmentController. onCreate creates that controller and immediately asks it to check the
 * user profile. onCreateView inflates the layout and binds the view fields. The controller then
 * drives the screen through the public methods here: it fills the pager, moves between pages,
 * relabels the continue button, fades the controls and progress bar, and swaps in the conference
 * page. The continue button and the conference page report back to the controller. Completion is
 * passed to an optional listener as one of two exit modes.
 */
package com.weldero.app.wizard.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrDialogFragment;
import com.weldero.app.login.util.FadePageTransformer;
import com.weldero.app.login.view.WizardConferencePage;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.wizard.controller.WizardFragmentController;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Master fragment to display the wizard.
 */
public class WizardFragment extends SrDialogFragment implements HasController<WizardFragmentController> {

    private static final Logger Log = AndroidLogger.get(WizardFragment.class);
    public static final String FRAG_TAG = "wizard_frag";

    // Listener for when the wizard is completed and should be dismissed from the view
    private OnWizardCompleteListener mWizardCompleteListener;
    /**
     * Assigned in onCreate, and every forwarded event goes through it. Methods that use it must
     * not run before onCreate.
     */
    private WizardFragmentController mController;

    // Controls
    @InjectView(R.id.wizard_view_pager)             protected ViewPager mViewPager;
    /**
     * Along with mViewPager, these fields are set by ButterKnife.inject in onCreateView and are
     * null before then. They are protected rather than private because the injector class in the
     * same package writes them directly.
     */
    @InjectView(R.id.wizard_page_indicator)         protected CirclePageIndicator mCirclePageIndicator;
    @InjectView(R.id.wizard_continue_btn)           protected Button mContinueButton;
    @InjectView(R.id.wizard_controls)               protected ViewGroup mControls;
    @InjectView(R.id.wizard_progress)               protected ProgressBar mProgressBar;
    @InjectView(R.id.wizard_conference_page)         protected WizardConferencePage mConferencePage;

    //==================================================================================================================
    // INITIALIZATION
    //==================================================================================================================
    public static WizardFragment newInstance() {
        // No arguments Bundle is attached, so nothing is restored from arguments.
        WizardFragment fragment = new WizardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideChrome();
        setTransparentWindow(true);
        // Must come before the next call, which reaches the controller through mController.
        setController(new WizardFragmentController(this));

        // Check if the user profile is built.
        mController.checkUserProfileBuilt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no parent passed, the root element's layout_ attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.login_frag_wizard, null);
        // Must follow inflation, because it looks the ids up inside view. It also installs the
        // continue click listener.
        ButterKnife.inject(this, view);

        return view;
    }

    //==================================================================================================================
    // VIEWS
    //==================================================================================================================

    public void setupViewPager() {
        // Needs both onCreate, for the controller, and onCreateView, for the views. The adapter is
        // set before the indicator is attached because CirclePageIndicator requires the pager to
        // already have an adapter.
        mViewPager.setAdapter(mController.getPagerAdapter());
        // true draws pages in reverse order so the fade transformer can overlap them.
        mViewPager.setPageTransformer(true, new FadePageTransformer());
        mViewPager.setOnPageChangeListener(mController);
        mCirclePageIndicator.setViewPager(mViewPager);
    }

    /**
     * The injector's click listener calls this, which hands the decision to the controller.
     */
    @OnClick(R.id.wizard_continue_btn)
    public void onContinueClick() {
        mController.onContinueClick();
    }

    public void moveToPage(int nextPage) {
        // true animates the scroll instead of jumping straight to the page.
        mViewPager.setCurrentItem(nextPage, true);
    }

    public void updateContinueButtonText(boolean isAtLastPage) {
        // Example: true on the last page shows wizard_finish; every other page shows
        // wizard_continue_btn.
        int textResId = isAtLastPage ? R.string.wizard_finish : R.string.wizard_continue_btn;
        mContinueButton.setText(textResId);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void setController(WizardFragmentController controller) {
        mController = controller;
    }

    //==================================================================================================================
    // LISTENERS
    //==================================================================================================================

    public void setOnWizardCompleteListener(OnWizardCompleteListener listener) {
        mWizardCompleteListener = listener;
    }

    /**
     * Does nothing when no listener has been set. exitMode should be EXIT_MODE_TUTORIAL (0) or
     * EXIT_MODE_GROUP (1).
     */
    public void notifyWizardCompleteListener(int exitMode) {
        if (mWizardCompleteListener != null) {
            mWizardCompleteListener.onWizardCompleted(exitMode);
        }
    }

    //==================================================================================================================
    // STYLING
    //==================================================================================================================

    public void showControls() {
        // The fades only change alpha, not visibility. Hidden controls stay in the layout and
        // still receive touches. Showing takes 1000 ms, hiding 500 ms.
        mControls.animate()
                .setDuration(1000L)
                .alpha(1.0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public void hideControls() {
        mControls.animate()
                .setDuration(500L)
                .alpha(0.00f)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    public void showProgress() {
        // Shown and hidden over the same 300 ms, each with a different easing curve.
        mProgressBar.animate()
                .setDuration(300L)
                .alpha(1.00f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public void hideProgress() {
        mProgressBar.animate()
                .setDuration(300L)
                .alpha(0.00f)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }


    //==================================================================================================================
    // GROUP PAGE
    //==================================================================================================================
    public void showGroupPage() {
        // Swaps the pager for the conference page. The controller is registered as the page's
        // listener before the page becomes visible.
        hideControls();
        mViewPager.setVisibility(View.GONE);
        mConferencePage.setListener(mController);
        mConferencePage.setVisibility(View.VISIBLE);
    }

    //==================================================================================================================
    // HELPERS
    //==================================================================================================================

    public Integer getCurrentPageIndex() {
        // The value is boxed. isAtPage compares by value, because the int argument forces
        // unboxing. For example, page 2 against pagePos 2 gives true.
        return mViewPager.getCurrentItem();
    }

    public boolean isAtPage(int pagePos) {
        return getCurrentPageIndex() == pagePos;
    }

    //==================================================================================================================
    // LISTENERS
    //==================================================================================================================

    public interface OnWizardCompleteListener {
        /**
         * The values handed to onWizardCompleted through notifyWizardCompleteListener.
         */
        public static final int EXIT_MODE_TUTORIAL = 0;
        public static final int EXIT_MODE_GROUP = 1;

        /**
         * Called when the wizard is completed.
         * @param wizardExitMode One of:
         *                       {@link OnWizardCompleteListener#EXIT_MODE_GROUP}
         *                       {@link OnWizardCompleteListener#EXIT_MODE_TUTORIAL}
         */
        public void onWizardCompleted(int wizardExitMode);

    }
}
