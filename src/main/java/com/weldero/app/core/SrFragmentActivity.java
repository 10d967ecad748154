/*
 * Base activity for the app's screens: it ties lifecycle callbacks to foreground tracking, an
 * event bus, login-state checks and connectivity monitoring, and offers helpers that swap
 * fragments in the R.id.content container. Injection in onCreate must come before any use of the
 * injected fields. Bus and connectivity registration happen in onResume and are undone in onPause,
 * so each pair stays balanced. Connectivity callbacks show or hide one NetworkErrorView held in a
 * field. Fragment helpers send IllegalStateException to onIllegalState, and activity results are
 * posted as Result objects on the "ActivityResponses" bus.
 */
package com.weldero.app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.api.v1.log.Logger;
import com.weldero.app.R;
import com.weldero.app.analytics.ForegroundTracker;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.fragment.SrLoadingFragment;
import com.weldero.app.core.view.NetworkErrorView;
import com.weldero.app.login.activity.LoginActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ConnectivityReceiver;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

import javax.inject.Inject;

public abstract class SrFragmentActivity extends ActionBarActivity implements ConnectivityReceiver.ConnectionChangeListener {

    /**
     * Tag used both when adding the loading overlay and when looking it up, so show and hide act
     * on the same fragment.
     */
    public static final String TAG_LOADING_FRAGMENT = "loading_fragment";
    private static final Logger Log = AndroidLogger.get(SrFragmentActivity.class);
    @Inject
    protected SrLoginManager loginManager;
    @Inject
    protected ForegroundTracker foregroundTracker;
    /**
     * Created lazily by getConnectivityReceiver, so onResume and onPause register and unregister
     * the same instance.
     */
    private ConnectivityReceiver mConnectivityReceiver;
    /**
     * Non-null exactly while the error view is shown; show and hide use it as the showing flag.
     */
    private NetworkErrorView mNetworkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logMethod("onCreate");
        MixpanelUtil.initializeKochava(this);
        // Must run before foregroundTracker is used on the next line, because that field is only
        // set by injection. Running it before super.onCreate also means the fields are set while
        // the framework restores saved state.
        SrApplication.inject(this);
        foregroundTracker.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        logMethod("onRestart");
        super.onRestart();
    }

    @Override
    public void onAttachedToWindow() {
        logMethod("onAttach");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        logMethod("onDetach");
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        logMethod("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logMethod("onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        logMethod("onStart");
        foregroundTracker.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        logMethod("onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        logMethod("onResume");
        foregroundTracker.onResume(this);
        super.onResume();
        BusStation.tryRegister(this);
        // LoginActivity is skipped. Every other subclass gets the current login model on each
        // resume, which may start LoginActivity if it delegates to defaultOnLoginStateChanged.
        if (!(this instanceof LoginActivity)) {
            onLoginStateChange(loginManager.getModel());
        }
        // Passes this activity as the listener, so onConnectionAvailable and onConnectionLost are
        // called back here until onPause unregisters it.
        getConnectivityReceiver().register(this, this);
    }

    @Override
    protected void onPause() {
        logMethod("onPause");
        foregroundTracker.onPause(this);

        super.onPause();
        BusStation.tryUnregister(this);
        getConnectivityReceiver().unregister(this);
    }

    /**
     * Derived classes should override this to do whatever they do on login state change.
     * return true if you handled it, like if you show the login fragment /activity
     */
    public abstract boolean onLoginStateChange(DbLoginModel loginModel);

    /**
     * Response from a given activity or fragment, posted on the "ActivityResponses" bus.
     */
    public static final class Result {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public Result(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public String toString() {
            // For request 1, result -1 and no data this gives "Result: 1 -> -1 : null".
            return String.format("Result: %d -> %d : %s",
                                 requestCode, resultCode, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logMethod("onActivityResult");
        // Every result is posted whatever its request code, so bus subscribers must match
        // requestCode themselves.
        BusStation.bus("ActivityResponses").post(new Result(requestCode, resultCode, data));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // 1048576 is 1024 * 1024, so bytes become whole megabytes; for example 536870912 bytes
        // gives 512.
        long availMegs = memoryInfo.availMem / 1048576L;
        SrPicassoUtil.logMemory("Memory Trim Request", Log);
        // Only these four levels clear the image cache; any other level, such as
        // TRIM_MEMORY_COMPLETE or TRIM_MEMORY_MODERATE, reaches default and does nothing beyond
        // the memory log above.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                Log.w("Android requested memory trim ui hidden");
                SrPicassoUtil.clearPicassoCache();
                break;

            case TRIM_MEMORY_BACKGROUND:
                Log.w("Android requested memory trim app in background");
                SrPicassoUtil.clearPicassoCache();
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
                Log.w("Android requested memory trim level critical");
                SrPicassoUtil.clearPicassoCache();
                break;

            case TRIM_MEMORY_RUNNING_LOW:
                Log.w("Android requested memory trim level low");
                SrPicassoUtil.clearPicassoCache();
                break;

            default:
                break;
        }

    }

    @Override
    public void onConnectionAvailable() {
        Log.v("Connection Available");
        hideNetworkErrorView();
    }

    @Override
    public void onConnectionLost() {
        Log.v("Lost Connection");
        showNetworkErrorView();
    }

    public SrLoginManager getLoginManager() {
        return loginManager;
    }


    /**
     * The overloads fill in defaults: leaveBackStack true, tag null, vertical false.
     */
    public void setContentFragment(Fragment frag) {
        setContentFragment(frag, true);
    }


    public void setContentFragment(Fragment frag, boolean leaveBackStack) {
        setContentFragment(frag, leaveBackStack, null);
    }

    public void setContentFragment(Fragment frag, boolean leaveBackStack, String tag) {
        setContentFragment(frag, leaveBackStack, tag, false);
    }

    /**
     * A null fragment is replaced by one showing a blank View. With leaveBackStack false the back
     * stack is cleared first and the replace gets no animation and no back stack entry. With true
     * it gets horizontal or vertical animations and an entry, so Back restores the previous
     * fragment.
     */
    public void setContentFragment(Fragment frag, boolean leaveBackStack, String tag, boolean vertical) {
        Log.v("setContentFragment() %s", tag);
        if (frag == null) {
            Log.v("setContentFragment() Setting fragment to an empty view");
            frag = new Fragment() {
                @Override
                public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    return new View(SrFragmentActivity.this);
                }
            };
        }
        try {
            Log.d("setContentFragment() frag: [%s] %s", tag, frag.getClass().getSimpleName());
            if (!leaveBackStack) {
                // Clearing first makes the new fragment the root, so Back with an empty stack
                // leaves the activity instead of returning to older fragments.
                clearBackStack();
            }


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (leaveBackStack) {
                if (vertical) {
                    ft.setCustomAnimations(R.anim.slide_down_from_top, R.anim.slide_none,
                            R.anim.slide_none, R.anim.slide_up_from_top);
                } else {
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                            R.anim.slide_in_right, R.anim.slide_out_right);
                }
                ft.addToBackStack(null);
            }

            // A null or empty tag gives an untagged replace, so findFragmentByTag cannot find that
            // fragment later.
            if (TextUtils.isEmpty(tag)) {
                ft.replace(R.id.content, frag);
            } else {
                ft.replace(R.id.content, frag, tag);
            }
            ft.commit();
        } catch (IllegalStateException e) {
            onIllegalState(e);
        }
    }

    /**
     * Returns the fragment that the support FragmentManager finds for the container; after an add
     * such as showLoadingFragment this can be the overlay rather than the replaced content.
     */
    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public void showFragmentWithSlideDownAnimation(Fragment frag, String tag) {
        Log.v("showFragmentWithSlideDownAnimation");
        try {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_down_from_top, R.anim.slide_none, R.anim.slide_none, R.anim.slide_up_from_top);
            // Uses add rather than replace, so the current content stays beneath and popping the
            // back stack removes only this fragment.
            ft.add(R.id.content, frag, tag);
            ft.addToBackStack(null);
            ft.commit();
        } catch (IllegalStateException e) {
            onIllegalState(e);
        }
    }

    /**
     * DialogFragment.show adds the dialog under the given tag and commits the transaction itself,
     * so the commit can throw when state is already saved.
     */
    public void showDialogFragmentWithSlideUpAnimation(DialogFragment frag, String tag) {

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            frag.show(ft, tag);
        } catch (IllegalStateException e) {
            onIllegalState(e);
        }
    }

    public void showDialogFragmentWithSlideDownAnimation(DialogFragment frag, String tag) {

        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            frag.show(fragmentTransaction, tag);
        } catch (IllegalStateException e) {
            onIllegalState(e);
        }
    }

    public void onIllegalState(IllegalStateException e) {
        // Only an exception with exactly this message is logged and swallowed; any other
        // IllegalStateException is rethrown to the caller.
        if ("Can not perform this action after onSaveInstanceState".equals(e.getMessage())) {
            Log.w("IllegalStateException: %s", e.getMessage());
        } else {
            throw e;
        }
    }

    public void showLoadingFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(TAG_LOADING_FRAGMENT);
        // Only an added instance counts as showing; otherwise a new overlay is added above the
        // current content.
        if (frag != null && frag.isAdded()) {
            Log.w("Loading frag already showing");
            return;
        }
        frag = SrLoadingFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, frag, TAG_LOADING_FRAGMENT);
        // Allows state loss, so showing the overlay after onSaveInstanceState does not throw, but
        // the change may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    public void hideLoadingFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(TAG_LOADING_FRAGMENT);
        if (frag != null && frag.isAdded()) {
            // Also commits allowing state loss, matching showLoadingFragment, so hiding never
            // throws after state is saved.
            getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
        } else {
            Log.w("No loading fragment found");
        }
    }

    public void popBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // An empty stack is only logged; nothing is popped and nothing is thrown.
            Log.wtf("No back stack to pop");
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public boolean clearBackStack() {
        boolean cleared = false;
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            Log.v("Back stack entries, popping: %d", getSupportFragmentManager().getBackStackEntryCount());
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so 3 entries become 0.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            try {
                // A failure here is logged and not rethrown, and the method still returns true
                // because entries were present.
                getSupportFragmentManager().executePendingTransactions();
            } catch (IllegalStateException e) {
                Log.e(e, "Unable to clear back stack");
            }
            Log.v("Popped, now at: %d", getSupportFragmentManager().getBackStackEntryCount());
            cleared = true;
        }
        return cleared;
    }

    public void showNetworkErrorView() {
        if (mNetworkErrorView != null) {
            Log.v("Network Error View already showing");
        } else {
            mNetworkErrorView = NetworkErrorView.inflate(this);
            // Hands the activity to the view so it can cover the screen; hideNetworkErrorView
            // reverses this.
            mNetworkErrorView.takeScreen(this);
        }
    }

    public void hideNetworkErrorView() {
        if (mNetworkErrorView != null) {
            mNetworkErrorView.hide(this);
            // Clearing the field lets the next lost connection inflate a fresh view.
            mNetworkErrorView = null;
        }
    }

    public Point getWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Fills the point with the display's width and height in pixels.
        display.getSize(size);
        return size;
    }

    public ConnectivityReceiver getConnectivityReceiver() {
        if (mConnectivityReceiver == null) {
            mConnectivityReceiver = new ConnectivityReceiver();
        }
        return mConnectivityReceiver;
    }

    /**
     * Default handling that subclasses may call from onLoginStateChange. It returns true only when
     * it started LoginActivity, and a null model is treated as nothing to do.
     */
    public boolean defaultOnLoginStateChanged(DbLoginModel loginModel) {
        logMethod("LoginActivity onLoginStateChanged");
        boolean startedLogin = false;
        if (loginModel == null) {
            Log.w("No login state found, assuming we're good");
        } else {
            DbLoginModel.LoginState loginState = loginModel.getLoginState();
            Log.d("Login State Changed: %s", loginState);
            switch (loginState) {
                case SIGNED_OUT:
                    // No break here: SIGNED_OUT shows the toast and then falls through to start
                    // login. FAKE_LOGGED_OUT and FACEBOOK_LOGGED_IN start login without the toast,
                    // SIGNED_IN does nothing, and any other state is only logged.
                    SrNotificationManager.toastOnMain(this, "You have been logged out by the server.");
                case FAKE_LOGGED_OUT:
                case FACEBOOK_LOGGED_IN: {
                    Log.v("LoginActivity started LoginIntent");
                    Intent intent = LoginActivity.createLoginIntent(this);
                    startActivity(intent);
                    startedLogin = true;
                    break;
                }
                case SIGNED_IN:
                    break;
                default: {
                    Log.w("Ignoring state change: %s", loginState);
                }
            }


        }

        return startedLogin;
    }

    private void logMethod(String methodName) {
        // Checking first skips building the class name when logging is disabled.
        if (Log.isEnabled()) {
            Log.v("%s : %s", getClass().getSimpleName(), methodName);
        }
    }

    public ViewGroup getRootContentView() {
        // Returns the same container that the fragment helpers place fragments into.
        return ButterKnife.findById(this, R.id.content);
    }
}
