/*
 * Hosts the stats screen: a pins map behind a swappable content pane, with a range slider,
 * floating search box and privacy status view on top. onCreateView injects the views and builds a
 * MapTransformer over the map holder, search box and privacy view. onViewCreated then places a
 * PinsMapFragment and a count list into child containers, but only when a location model was
 * injected. Later navigation replaces the content pane with user or child connection lists, swaps
 * the map's pin mediator and resets the search box model, and onBackPressed unwinds those steps.
 */
package com.weldero.app.stats.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.map.util.MapTransformer;
import com.weldero.app.privacy.view.PrivacyBottomSheet;
import com.weldero.app.privacy.view.PrivacyStatusView;
import com.weldero.app.search.activity.SearchActivity;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.stats.controller.MainStatsController;
import com.weldero.app.stats.mediator.ConnectionPinsMapMediator;
import com.weldero.app.stats.mediator.CountPinsMapMediator;
import com.weldero.app.stats.mediator.StatsPinsMapMediator;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.stats.view.RangeSliderView;
import com.weldero.app.user.fragment.UserListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbLocationModel;

import javax.inject.Inject;

public class MainStatsFragment extends SrFragment implements HasController<MainStatsController>, HasActionBarTitle, FloatingSearchBox.SearchBoxDelegate{

    public final static String FRAG_TAG = "main_fragment";

    private static final AndroidLogger Log = AndroidLogger.get(MainStatsFragment.class);

    /**
     * Assigned once in onCreate through setController.
     */
    private MainStatsController mActionDelegate;

    /**
     * Built in onCreateView from three injected views, so it is null until the view exists, and so
     * is getMapTransformer's result.
     */
    private MapTransformer mActivityViewTransformer;

    /**
     * True while a list opened by showChildConnectionList is, or was last, in the content pane;
     * onBackPressed uses it to step back from a user list to that list instead of the count list.
     */
    private boolean mChildConnectionShowing = false;

    /**
     * Screen id of the last child connection list, used as its fragment tag, as its pin mediator's
     * argument and to rebuild it on back.
     */
    private String mChildConnectionScreenId;

    private MainCountListFragment mCountListFragment;

    /**
     * Created only in onViewCreated when a location model exists, so it stays null otherwise, as
     * does mCountListFragment.
     */
    private PinsMapFragment mMapFragment;

    @Inject
    protected DbLocationModel mLocationModel;

    @InjectView(R.id.stats_main_map_holder) ViewGroup mMapHolder;

    @InjectView(R.id.stats_range_slider) protected RangeSliderView mRangeSliderView;
    @InjectView(R.id.stats_search_box) protected FloatingSearchBox mSearchBox;

    @InjectView(R.id.stats_main_privacy_view) protected PrivacyStatusView mPrivacyView;

    @Inject protected SrUserManager mUserManager;

    public static MainStatsFragment newInstance(){
        return new MainStatsFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setController(new MainStatsController(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.stats_frag_main, container, false);

        // Views must be injected before the transformer is built, because it receives mMapHolder,
        // mSearchBox and mPrivacyView.
        ButterKnife.inject(this, view);

        mActivityViewTransformer = new MapTransformer(mMapHolder, mSearchBox, mPrivacyView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a location, no child fragments are added and the slider, search box and privacy
        // view are left unconfigured; only a toast is shown.
        if (mLocationModel == null) {
            onNoLocationAvailable();
        } else {

            LatLng currentLocation = mLocationModel.buildLatLng();
            StatsPinsMapMediator statsPinsMapMediator = new StatsPinsMapMediator();
            mMapFragment = PinsMapFragment.newInstanceWithMediator(statsPinsMapMediator, currentLocation);

            mCountListFragment = (MainCountListFragment) MainCountListFragment.newInstance("main");

            // One transaction fills both containers, so getContentFragment afterwards finds the
            // count list in stats_main_content.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.stats_main_map_holder, mMapFragment, "StatsPinMapsFragment")
                    .replace(R.id.stats_main_content, mCountListFragment, "countlist").commit();

            mRangeSliderView.setScreen("stats");

            mSearchBox.setModel(SearchBoxModel.createInitialModel());
            mSearchBox.setSearchBoxDelegate(this);

            mPrivacyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacyBottomSheet();
                }
            });

        }
    }

    public boolean onBackPressed() {

        // Stays true unless no branch applies, and false tells the caller to handle back itself.
        boolean handled = true;

        // Branch order matters: a foreground map is sent back before any list navigation is
        // considered.
        if (mMapFragment != null && mMapFragment.isMapForeground()) {

            sendMapToBack();

        } else if (userListFragmentVisible() && mChildConnectionShowing) {

            // Rebuilds the child list with the right-to-left animations (move false) and leaves
            // the flag true, so a further back goes on to the next branch only if that list's tag
            // is all_connections.
            showChildConnectionList(mChildConnectionScreenId, false);

        } else if (userListFragmentVisible() || allConnectionsVisible()) {

            // Cleared so that the next user list opened from the count list returns straight to
            // it.
            mChildConnectionShowing = false;

            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.stats_main_content, mCountListFragment, "countlist").commit();

            mMapFragment.updatePinsForMediator(new StatsPinsMapMediator());
            mSearchBox.setModel(SearchBoxModel.createInitialModel());

        } else {
            handled = false;
        }
        return handled;
    }

    private boolean allConnectionsVisible() {

        // Child connection lists are tagged with their screen id, so this is true only for one
        // opened with the id all_connections.
        CountListFragment frag = (CountListFragment) getChildFragmentManager().findFragmentByTag("all_connections");
        return frag != null && frag.isAdded();

    }

    private boolean userListFragmentVisible() {

        UserListFragment userlistFragment = (UserListFragment) getChildFragmentManager().findFragmentByTag("UserListFragment");

        return userlistFragment != null && userlistFragment.isAdded();
    }

    @OnClick(R.id.stats_main_map_viewport)
    protected void onViewportClick(){

        bringMapToFront();
    }

    public void bringMapToFront() {

        // Does nothing unless the map fragment exists and is added, as it is not when no location
        // was available.
        if (mapIsShowing()) {

            getMapTransformer().hideSearchView();
            getMapTransformer().hidePrivacyView();

            // The content pane is hidden before the map position is reset and the map is told it
            // is in the foreground.
            slideDownContentFragment();

            getMapTransformer().resetMapPosition();

            mMapFragment.bringToForeground();
        }
    }

    public void sendMapToBack() {

        if (mapIsShowing()) {

            getMapTransformer().showSearchView();
            getMapTransformer().showPrivacyView();

            slideUpContentFragment();

            // The restored content fragment refreshes the action bar, which it does not do while
            // the map is in front.
            getContentFragment().updateActionBar();

            mMapFragment.sendToBackground();
        }
    }

    private void slideUpContentFragment() {
        // Enter animation only; an exit resource of 0 means no exit animation for this show.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up, 0)
                .show(getContentFragment()).commit();
    }

    private void slideDownContentFragment() {
        // Exit animation only, which plays as the content fragment is hidden.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.slide_down)
                .hide(getContentFragment()).commit();
    }

    private boolean mapIsShowing() {

        return mMapFragment != null && mMapFragment.isAdded();

    }

    public void clearMapPins(){

        Log.v("Resetting pins");
        // Passing an empty pin list is how the map's user pins are cleared.
        mMapFragment.addUserPins(new java.util.ArrayList<com.weldero.api.v2.model.map.PinItem>());
    }

    public SrFragment getContentFragment(){

        // Returns whichever child is in stats_main_content: the count list, a user list or a child
        // connection list, or null before onViewCreated adds one.
        return (SrFragment) getChildFragmentManager().findFragmentById(R.id.stats_main_content);
    }

    private void onNoLocationAvailable(){

        SrNotificationManager.toastOnMain(getContext(), "Unable to detect location");
    }

    public void showUserListFragment(DbCountElementModel countElementModel) {

        String connectionId = countElementModel.getData().getElementId();

        // The user list receives the transformer's current scroll along with the connection id
        // taken from the element.
        final UserListFragment userListFragment = UserListFragment.newConnectionInstance(connectionId,
                getMapTransformer().getCurrentScroll());

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.stats_main_content, userListFragment, "UserListFragment").commit();

        ConnectionPinsMapMediator pinsMapMediator = new ConnectionPinsMapMediator(connectionId);
        mMapFragment.updatePinsForMediator(pinsMapMediator);

        mSearchBox.setModel(SearchBoxModel.createFromCountElement(countElementModel));

    }

    /**
     * move true slides the new list in from the left for forward navigation; false uses the
     * right-hand animations, as onBackPressed does when returning.
     */
    public void showChildConnectionList(String screenId, boolean move) {
        mChildConnectionScreenId = screenId;

        CountListFragment childConnectionFragment = CountListFragment.newInstance(screenId);

        if (move) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                    .replace(R.id.stats_main_content, childConnectionFragment, screenId).commit();
        } else {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .replace(R.id.stats_main_content, childConnectionFragment, screenId).commit();
        }

        mChildConnectionShowing = true;

        // The map's pins are switched to ones for the same screen id that was just shown.
        CountPinsMapMediator countPinsMapMediator = new CountPinsMapMediator(mChildConnectionScreenId);

        mMapFragment.updatePinsForMediator(countPinsMapMediator);
    }

    @Override
    public void setController(MainStatsController controller) {

        mActionDelegate = controller;
    }

    @Override
    public String getActionBarTitle() {
        return "WeldeRo";
    }

    @Override
    public String getActionBarSubtitle() {
        return "";
    }

    public MapTransformer getMapTransformer() {
        return mActivityViewTransformer;
    }

    @Override
    public void onSearchBoxClick(SearchBoxModel searchBoxModel) {

        Intent intent = SearchActivity.createSearchBoxIntent(getContext(), searchBoxModel);
        getContext().startActivity(intent);
    }

    public void showPrivacyBottomSheet() {

        // The root is looked up in the hosting activity, not in this fragment's own view, so the
        // activity's hierarchy must contain stats_frag_root.
        ViewGroup root = (ViewGroup) ButterKnife.findById(getActivity(), R.id.stats_frag_root);
        PrivacyBottomSheet.show(root);
    }
}
