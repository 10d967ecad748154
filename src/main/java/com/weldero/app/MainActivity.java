/*
 * Runs the main screen: a navigation drawer around a content container whose first fragment is the
 * stats screen. onCreate checks the login state first and stops early when that check returns
 * true, which leaves the controller, the views, the drawer and the stats fragment unset; several
 * lifecycle methods below test for null for that reason. Drawer clicks, deep-link intents, sync
 * scheduling and preference listening are handed to a MainActivityController created in onCreate.
 * Map requests are forwarded to the stats fragment.
 */
package com.weldero.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.chat.fragment.DeprChatMessageListFragment;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.drawer.AnimatingDrawerListener;
import com.weldero.app.core.drawer.DrawerListAdapter;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.map.util.MapTransformer;
import com.weldero.app.stats.fragment.MainStatsFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class MainActivity extends SrFragmentActivity implements HasController<MainActivityController>, MapDelegate {

    private static final AndroidLogger Log = AndroidLogger.get(MainActivity.class);

    /**
     * Assigned by the member injector, not by this class; onStart calls it without a null check.
     */
    @Inject protected SrDataManager mDataManager;

    /**
     * These three view fields are filled by ButterKnife.inject in onCreate after setContentView,
     * and stay null if onCreate returns early.
     */
    @InjectView(R.id.drawer_layout) protected DrawerLayout mDrawerLayout;
    @InjectView(R.id.left_drawer_list) protected ListView mDrawerNavListView;
    @InjectView(R.id.content_container) protected ViewGroup mMainView;

    protected ActionBarDrawerToggle mDrawerToggle;
    private DrawerListAdapter mDrawerAdapter;
    private AnimatingDrawerListener mDrawerListener;
    private MainActivityController mController;

    /**
     * Gives the map methods and the controller's home item access to the stats fragment; null
     * until onCreate gets past the login check.
     */
    private MainStatsFragment mStatsFragment;

    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the only activity of a fresh task, and
     * overridePendingTransition(0, 0) removes the transition animation; the returned intent has
     * already been started.
     */
    public static Intent startHomeIntent(Activity activity) {
        Intent mainActivityIntent = new Intent(activity, MainActivity.class);
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mainActivityIntent);
        activity.overridePendingTransition(0, 0);
        return mainActivityIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if we're in a bad state.
        if (onLoginStateChange(loginManager.getModel())) {
            // An early return here leaves mController, mDrawerToggle, mDrawerAdapter and
            // mStatsFragment null.
            Log.d("In bad login state, aborting create");
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        setController(new MainActivityController(this));

        // Must come before ButterKnife.inject, so that the drawer, list and container views exist
        // to be found.
        setContentView(R.layout.activity_main);

        // Binds the three view fields and attaches the logout click handler through the view
        // injector.
        ButterKnife.inject(this);

        mStatsFragment = MainStatsFragment.newInstance();
        // Tagged so that onBackPressed can find it.
        setContentFragment(mStatsFragment, false, "main_fragment");

        // The controller was set just above, so sync scheduling and GCM setup can go through it.
        mController.scheduleSync();
        mController.setupGcm();

        // Setup the Drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_closed);
        // set up the drawer's list view with items and click listener
        mDrawerAdapter = new DrawerListAdapter(this, mController.getConfigManager().shouldShowJoinGroups());
        // The adapter is built with the configuration manager's join-groups flag;
        // onSharedPreferenceChanged in the controller can change it later.
        mDrawerNavListView.setAdapter(mDrawerAdapter);
        // The controller is the item-click listener, so each drawer selection is handled by label
        // in its onItemClick.
        mDrawerNavListView.setOnItemClickListener(mController);
        // Custom Animating Drawer Listener
        mDrawerListener = new AnimatingDrawerListener(mMainView);
        // The layout reports drawer events to the animating listener, and the toggle receives them
        // through that listener rather than from the layout directly.
        mDrawerLayout.setDrawerListener(mDrawerListener);
        // This is needed to register the drawerToggle with the drawer listener:
        mDrawerListener.setDrawerListener(mDrawerToggle);
        // A null argument takes the default in setDrawerLocked, which locks the drawer closed so a
        // swipe cannot open it.
        setDrawerLocked(null);

        // Runs after the content fragment and drawer are set up, because a deep link may replace
        // the content fragment or close nothing yet built.
        mController.handleDeepLinkIntent(getIntent());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The toggle is null when onCreate returned early, hence the check; syncState matches the
        // drawer indicator to the restored drawer state.
        super.onPostCreate(savedInstanceState);
        //-- Sync the toggle after Activity fully restored.
        if (mDrawerToggle != null) mDrawerToggle.syncState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // triggerSync(false) returns false when no sync was started; that result is only logged.
        if(!mDataManager.triggerSync(false)) {
            Log.v("data was already synched.");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mController.handleDeepLinkIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mController is null when onCreate aborted on the login check; onPause uses the same
        // test, so registration and unregistration stay paired.
        if (mController != null) {
            mController.registerConfigPreferencesListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mController != null) {
            mController.unregisterConfigPreferencesListener();
        }
    }

    @Override
    public void onBackPressed() {
        // The stats fragment is found by the tag given in onCreate and gets the first chance at
        // the back press; default handling runs only if it is absent, not added, or returns false.
        boolean handled = false;
        // This is a main fragment, let it have the backpress if it wants it. (Like a Map Expanding)
        MainStatsFragment frag = (MainStatsFragment) getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (frag != null && frag.isAdded()) {
            handled = frag.onBackPressed();
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The view injector attaches this method to the logout view's click listener.
     */
    @OnClick(R.id.left_drawer_logout)
    protected void onLogoutClick() {
        mController.onLogoutClick();
    }

    /**
     * Null counts as locked. True gives LOCK_MODE_LOCKED_CLOSED, which blocks gesture opening;
     * false gives LOCK_MODE_UNLOCKED.
     */
    public void setDrawerLocked(Boolean locked) {
        if (mDrawerLayout == null) {
            Log.wtf("Trying to set null drawer to: %s", locked);
        }
        if (locked == null) {
            locked = true;
        }
        // When the drawer is 'locked' in the closed state, it means there will not be Gesture driven opening!
        mDrawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Subscribe
    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        // Login State is REQUIRED for Main Application to function.
        return defaultOnLoginStateChanged(loginModel);
    }

    @Override
    protected void onDestroy() {
        // Analytics are flushed before the superclass teardown.
        MixpanelUtil.flush();
        super.onDestroy();
    }

    @Override
    public void bringMapToFront() {
        // Both map methods reset the transformer's position first and then delegate to the stats
        // fragment; they need mStatsFragment, which onCreate sets.
        getMapTransformer().resetMapPosition();
        getStatsFragment().bringMapToFront();
    }

    @Override
    public void sendMapToBack() {
        getMapTransformer().resetMapPosition();
        getStatsFragment().sendMapToBack();
    }

    @Override
    public MapTransformer getMapTransformer() {
        return getStatsFragment().getMapTransformer();
    }

    /**
     * Called from onCreate with a new controller; getController returns this same instance.
     */
    @Override
    public void setController(MainActivityController controller) {
        mController = controller;
    }

    // *****
    // API
    // *****
    public DrawerListAdapter getDrawerAdapter() {
        return mDrawerAdapter;
    }

    /**
     * Builds a chat message fragment from the four values and makes it the content; the controller
     * calls this for chat deep links.
     */
    public void showChatMessageListFragment(String userId, String conversationId, String userName, String userPicture) {
        DeprChatMessageListFragment chatMessageListFragment = DeprChatMessageListFragment.newInstance(userId, conversationId, userName, userPicture);
        setContentFragment(chatMessageListFragment);
    }

    public MainStatsFragment getStatsFragment() {
        return mStatsFragment;
    }
    // *****
    // Accessors
    // *****

    public MainActivityController getController() {
        return mController;
    }

    /**
     * The controller calls this before acting on any non-null drawer selection.
     */
    public void closeDrawerLayout() {
        mDrawerLayout.closeDrawers();
    }
}
