/*
 * Shows the users that match a search as a list plus a pins map. The screen is driven by a pair of
 * Parcelable mediators in the launch intent, built for a query, a category value, a connection or
 * a name. onCreate injects the views and creates the controller. Only when a location model was
 * injected does it build both fragments from the mediators, wire the search box and ask the
 * controller to load counts. The fragments are committed only in onCountsLoaded, while
 * onLoadCountsFailed toasts and finishes. bringMapToFront and sendMapToBack trade the foreground
 * between map and list through a lazily built MapTransformer, and back first returns a
 * foregrounded map before leaving.
 */
package com.weldero.app.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.map.util.MapDelegate;
import com.weldero.app.map.util.MapTransformer;
import com.weldero.app.privacy.view.PrivacyBottomSheet;
import com.weldero.app.privacy.view.PrivacyStatusView;
import com.weldero.app.search.activity.SearchActivity;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.stats.fragment.PinsMapFragment;
import com.weldero.app.stats.mediator.CategoryValuePinsMapMediator;
import com.weldero.app.stats.mediator.ConnectionPinsMapMediator;
import com.weldero.app.stats.mediator.NamePinsMapMediator;
import com.weldero.app.stats.mediator.PinsMapMediator;
import com.weldero.app.stats.mediator.QueryPinsMapMediator;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.stats.view.RangeSliderView;
import com.weldero.app.user.controller.UserListActivityController;
import com.weldero.app.user.fragment.UserListFragment;
import com.weldero.app.user.mediator.CategoryValueUserListMediator;
import com.weldero.app.user.mediator.ConnectionUserListMediator;
import com.weldero.app.user.mediator.NameUserListMediator;
import com.weldero.app.user.mediator.QueryUserListMediator;
import com.weldero.app.user.mediator.UserListMediator;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbLoginModel;

import javax.inject.Inject;

public class UserListActivity extends SrFragmentActivity implements MapDelegate,
                                                                    HasController<UserListActivityController>,
                                                                    FloatingSearchBox.SearchBoxDelegate {

    private static final AndroidLogger Log = AndroidLogger.get(UserListActivity.class);

    public static Intent createQueryIntent(Context context, String query) {
        UserListMediator userListMediator = new QueryUserListMediator(query);
        PinsMapMediator pinsMapMediator = new QueryPinsMapMediator(query);
        return createMediatorIntent(context, userListMediator, pinsMapMediator);
    }

    /**
     * The label goes only to the list mediator; the pins mediator gets just the id.
     */
    public static Intent createCategoryValueIntent(Context context, String categoryValueId, String categoryLabel) {
        UserListMediator userListMediator = new CategoryValueUserListMediator(categoryValueId, categoryLabel);
        PinsMapMediator pinsMapMediator = new CategoryValuePinsMapMediator(categoryValueId);
        return createMediatorIntent(context, userListMediator, pinsMapMediator);
    }

    public static Intent createConnectionIntent(Context context, String connectionId) {
        UserListMediator userListMediator = new ConnectionUserListMediator(connectionId);
        PinsMapMediator pinsMapMediator = new ConnectionPinsMapMediator(connectionId);
        return createMediatorIntent(context, userListMediator, pinsMapMediator);
    }

    public static Intent createNameIntent(Context context, String name) {
        UserListMediator userListMediator = new NameUserListMediator(name);
        PinsMapMediator pinsMapMediator = new NamePinsMapMediator(name);
        return createMediatorIntent(context, userListMediator, pinsMapMediator);
    }

    /**
     * Both mediators are stored under fixed keys that onCreate reads back with getParcelableExtra,
     * so the keys must match there.
     */
    private static Intent createMediatorIntent(Context context,
                                               UserListMediator userListMediator,
                                               PinsMapMediator pinsMapMediator) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("userListMediator", userListMediator);
        intent.putExtra("pinsMapMediator", pinsMapMediator);
        return intent;
    }

    /**
     * Injected by Dagger. onCreate skips all screen setup when it is null.
     */
    @Inject protected DbLocationModel mLocationModel;

    @InjectView(R.id.user_list_search_box) protected FloatingSearchBox mSearchBox;
    @InjectView(R.id.user_list_range_slider) protected RangeSliderView mRangeSliderView;
    @InjectView(R.id.user_list_map_holder) protected ViewGroup mMapHolder;
    @InjectView(R.id.user_list_privacy_view) protected PrivacyStatusView mPrivacyStatus;

    /**
     * Built on the first getMapTransformer call from the injected views, and null until then.
     */
    private MapTransformer mMapTransformer;

    /**
     * Both fragments are created in onCreate only when a location exists and stay null otherwise.
     * onBackPressed checks the map fragment for null for that reason.
     */
    private UserListFragment mUserListFragment;
    private PinsMapFragment mPinsMapFragment;

    private UserListActivityController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);

        ButterKnife.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setController(new UserListActivityController(this));

        // With no location, no fragments are created, no search box delegate or privacy click is
        // set, and counts are never loaded.
        if (mLocationModel == null) {
            Log.w("No location available");
        }
        else {
            UserListMediator userListMediator = getIntent().getParcelableExtra("userListMediator");
            // The list mediator gets the controller's DaoMaster before it builds the search box
            // model or reaches its fragment; the pins mediator is given none.
            userListMediator.setDaoMaster(mController.getDaoMaster());
            PinsMapMediator pinsMapMediator = getIntent().getParcelableExtra("pinsMapMediator");
            mUserListFragment = UserListFragment.newInstanceWithMediator(userListMediator);
            // The map fragment also receives the current location as a LatLng built from
            // mLocationModel.
            mPinsMapFragment = PinsMapFragment.newInstanceWithMediator(pinsMapMediator, mLocationModel.buildLatLng());
            mSearchBox.setSearchBoxDelegate(this);
            mSearchBox.setModel(userListMediator.createSearchBoxModel());

            // The fragments are only created here. They are put on screen in onCountsLoaded.
            mController.loadCountsForScreenAsync(userListMediator);

            mPrivacyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPrivacySheet();
                }
            });
        }
    }

    /**
     * Puts the map and list fragments into their holders in one transaction, then points the range
     * slider at the screen and rebuilds the options menu. commitAllowingStateLoss lets the commit
     * go through after state has been saved. An IllegalStateException is logged instead of
     * crashing the screen.
     */
    public void onCountsLoaded(String screenId) {
        try {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.user_list_map_holder, mPinsMapFragment, "StatsPinMapsFragment")
                .replace(R.id.user_list_list_holder, mUserListFragment, "UserListFragment")
                .commitAllowingStateLoss();
            mRangeSliderView.setScreen(screenId);
            invalidateOptionsMenu();
        } catch (IllegalStateException e) {
            Log.e(e, "tried to execute this while the user has closed the transaction");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // While the map is in the foreground, back only sends it behind the list. Back leaves
        // normally when the map fragment is null or already in the background.
        if (mPinsMapFragment != null && mPinsMapFragment.isMapForeground()) {
            sendMapToBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return defaultOnLoginStateChanged(loginModel);
    }

    @Override
    public void bringMapToFront() {
        // Resets the map position and reveals the privacy view, slides the list down, then
        // foregrounds the map, in that order.
        getMapTransformer().resetMapPosition();
        getMapTransformer().showPrivacyView();
        mUserListFragment.executeSlideDownTransaction(getSupportFragmentManager());
        mPinsMapFragment.bringToForeground();
    }

    @Override
    public void sendMapToBack() {
        // Mirrors bringMapToFront but also hides the search view. onBackPressed reuses it.
        getMapTransformer().hideSearchView();
        getMapTransformer().hidePrivacyView();
        getMapTransformer().resetMapPosition();
        mUserListFragment.executeSlideUpTransaction(getSupportFragmentManager());
        mPinsMapFragment.sendToBackground();
    }

    @Override
    public MapTransformer getMapTransformer() {
        // Lazy creation reads the injected view fields, so a call before ButterKnife.inject in
        // onCreate would hand the transformer null views, and that transformer would then be
        // cached.
        if (mMapTransformer == null) {
            mMapTransformer = new MapTransformer(mMapHolder, mSearchBox, mPrivacyStatus);
            Log.v("Setting up map transformer");
        }
        return mMapTransformer;
    }

    @Override
    public void setController(UserListActivityController controller) {
        mController = controller;
    }

    public void onLoadCountsFailed(String screenId) {
        // Logs the screen id, shows a toast and closes the screen. screenId is used only in the
        // log.
        Log.e("Failed to load Counts for Screen, [%s]", screenId);
        SrNotificationManager.toastOnMain(this, "Couldn't find users for your search, try again");
        finish();
    }

    @Override
    public void onSearchBoxClick(SearchBoxModel searchBoxModel) {
        // Opens search from the current search box model without finishing, so this screen stays
        // underneath it.
        Intent intent = SearchActivity.createSearchBoxIntent(this, searchBoxModel);
        startActivity(intent);
    }

    private void showPrivacySheet() {
        // Looks up the root view on every click and passes it to PrivacyBottomSheet.show.
        ViewGroup rootViewGroup = (ViewGroup) ButterKnife.findById(this, R.id.user_list_activity_root);
        PrivacyBottomSheet.show(rootViewGroup);
    }
}
