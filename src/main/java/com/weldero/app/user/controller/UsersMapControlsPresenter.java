/*
 * Runs the controls drawn over a map fragment: directions, opening a profile, a map type selector
 * and manual-location controls. targetUser is null when the map shows the viewer's own location,
 * and the manual-location controls act only in that case. The overlays are created lazily, added
 * to the fragment's root FrameLayout and afterwards only shown or hidden, so the fields that hold
 * them double as "already added" flags. In the manual-location flow, a prompt is replaced by a
 * "Set" button, and clicking it stores the position and calls doSrPlacesManagerLocationUpdate.
 * That update saves the location in the background and then posts locate, which swaps the buttons
 * and recentres the map.
 */
package com.weldero.app.user.controller;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.view.SrButton;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.view.MapOptionsView;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.fragment.ProfileMapFragment;
import com.weldero.app.user.view.UsersMapControlsView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import java.util.Locale;

import javax.inject.Inject;

public class UsersMapControlsPresenter extends ViewPresenter<UsersMapControlsView> {

    private static final AndroidLogger Log = AndroidLogger.get(UsersMapControlsPresenter.class);

    /**
     * These injected fields are null until SrApplication.inject runs at the end of the
     * constructor.
     */
    @Inject protected SrLocationManager mLocationManager;
    @Inject protected SrPlacesManager mPlacesManager;
    @Inject protected SrDataManager mDataManager;
    @Inject protected SrUserManager mUserManager;
    @Inject protected DaoMaster daoMaster;
    protected MapPluginFragment mapFragment;
    protected UserSpec targetUser;
    protected UserSpec me;
    protected SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;
    protected Marker userMarker;
    private MapOptionsView mapOptionsView;
    private SrButton manualLocationView;
    private SrTextView canSetManualLocationView;
    private SrButton useManualLocationView;

    public UsersMapControlsPresenter(MapPluginFragment frag, UserSpec targetUser, UserSpec me, Marker userMarker) {
        super(frag.getContext());
        this.mapFragment = frag;
        this.targetUser = targetUser;
        this.me = me;
        this.userMarker = userMarker;
        // Injection comes last, after the plain fields are set, and it uses the fragment's
        // context. Any method that uses a manager is valid only after construction has finished.
        SrApplication.inject(frag.getContext(), this);
    }

    public void getDirections() {
        // All map actions return silently while the map is not ready.
        if (!mapFragment.isMapReady()) {
            return;
        }
        Log.v("Get directions");
        if (targetUser == null) {
            Log.v("Target user not available");
            return;
        }

        if (me == null) {
        }

        LatLng ll = targetUser.getLatLng();
        // Locale.ENGLISH keeps the decimal separator a dot, whatever the device locale, and %f
        // prints six decimals. For example, 52.5 and 13.4 give "daddr=52.500000,13.400000".
        String url = String.format(Locale.ENGLISH,
                "http://maps.google.com/?daddr=%f,%f", ll.latitude, ll.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        mapFragment.getActivity().startActivity(intent);
    }

    public void showProfile() {
        // Needs both a target user and a ready map; without either it does nothing.
        if (targetUser == null || !mapFragment.isMapReady()) return;
        Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(getActivity(), targetUser.getUid());
        getActivity().startActivity(intentForOtherUser);
    }

    public void showMapTypeSelector() {
        // Built once. Later calls only make it visible again, unless removeMapTypeSelector has
        // cleared the field.
        if (mapOptionsView == null) {
            mapOptionsView = new MapOptionsView(mapFragment.getContext());
            mapOptionsView.setup(mapFragment.getMap(), this);
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            if (mapFragment instanceof ProfileMapFragment) {
                // On ProfileMapFragment the bottom margin adds the compass switch height to the
                // range slider height, so the options sit above both controls. Other fragments
                // leave room for the slider only.
                params.bottomMargin = mapFragment.getResources().getDimensionPixelOffset(R.dimen.range_slider_height)
                        + mapFragment.getResources().getDimensionPixelOffset(R.dimen.compass_switch_height);
            } else {
                params.bottomMargin = mapFragment.getResources().getDimensionPixelOffset(R.dimen.range_slider_height);
            }
            // The cast requires the fragment's root view to be a FrameLayout, otherwise it throws
            // ClassCastException.
            FrameLayout mapFrameLayout = (FrameLayout) mapFragment.getView();
            mapFrameLayout.addView(mapOptionsView, params);
        } else {
            mapOptionsView.setVisibility(View.VISIBLE);
        }
        // Raises the options above the map and any other overlays in the same frame.
        mapOptionsView.bringToFront();
    }

    public void removeMapTypeSelector() {
        if (mapOptionsView != null) {
            Log.v("Removing mapOptionsView");
            FrameLayout mapFrameLayout = (FrameLayout) mapFragment.getView();
            mapFrameLayout.removeView(mapOptionsView);
            // Clearing the field makes the next showMapTypeSelector build and add a new view
            // rather than just showing the one that was removed.
            mapOptionsView = null;
        }
    }

    public void setupManualLocationView() {
        // Manual location controls only apply to our own map
        if (targetUser == null) {
            // Shows the "Stop" button when manual location is active and hides it otherwise.
            if (mLocationManager.isManualLocation()) {
                showManualLocationView();
            } else {
                hideManualLocationView();
            }
        }
    }

    public void showManualLocationViewWithLatLng(final LatLng position) {
        // The button is shown before the location is stored and the background update is started.
        showManualLocationView();
        mLocationManager.setManualLocation(position.latitude, position.longitude);
        doSrPlacesManagerLocationUpdate();
    }

    /**
     * The loading indicator goes up on the calling thread. The work runs on a background thread;
     * locate, which touches the map's views, is posted to the main thread.
     * Both the success path and onFailure take the indicator down, so a failed update does not
     * leave it showing.
     */
    protected void doSrPlacesManagerLocationUpdate() {
        mapFragment.showLoading();
        ThreadUtil.bg(new RunnableCatcher(Log, "DoSrPlacesManagerLocationUpdate", 1, 1000L) {
            @Override
            protected void runAndThrow() throws Exception {
                // Saves the most recent location with a new DAO session and the current time in
                // milliseconds.
                mPlacesManager.putMostRecentLocation(daoMaster.newSession(), System.currentTimeMillis());
                mapFragment.hideLoading();
                ThreadUtil.main(new Runnable() {
                    @Override
                    public void run() {
                        locate();
                    }
                });
                // Sync runs on the background thread right after locate is posted, without waiting
                // for locate to run.
                mDataManager.performSync();
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                mapFragment.hideLoading();
                // The loading indicator is hidden before the base failure handling runs.
                super.onFailure(tr);
            }
        });
    }

    public void showCanSetManualLocationView() {
        // Created and added on the first call; every call, including the first, then makes it
        // visible and raises it.
        if (canSetManualLocationView == null) {
            canSetManualLocationView = new SrTextView(mapFragment.getContext());
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            canSetManualLocationView.setText("Drag marker to set manual location");
            // Alpha 192 out of 255 gives about 75% opaque white behind the text.
            canSetManualLocationView.setBackgroundColor(Color.argb(192, 255, 255, 255));
            canSetManualLocationView.setTextColor(Color.BLACK);
            canSetManualLocationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // setTextAlignment exists only from API 17, so older devices skip it and keep the
            // default alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                canSetManualLocationView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
            FrameLayout mapFrameLayout = (FrameLayout) mapFragment.getView();
            mapFrameLayout.addView(canSetManualLocationView, params);
        }
        canSetManualLocationView.setVisibility(View.VISIBLE);
        canSetManualLocationView.bringToFront();
    }

    public void hideCanSetManualLocationView() {
        if (canSetManualLocationView != null) {
            canSetManualLocationView.setVisibility(View.GONE);
        }
    }

    public void showManualLocationView() {
        if (manualLocationView == null) {
            manualLocationView = new SrButton(mapFragment.getContext());
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            manualLocationView.setText("Stop Using Manual Location");
            manualLocationView.setBackgroundColor(Color.argb(192, 255, 255, 255));
            manualLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking turns manual location off. hideManualLocationView also makes the
                    // "me" marker draggable, refreshes the location and brings the prompt back.
                    hideManualLocationView();
                    mLocationManager.setUseManualLocation(false);
                }
            });
            FrameLayout mapFrameLayout = (FrameLayout) mapFragment.getView();
            mapFrameLayout.addView(manualLocationView, params);
        } else {
            manualLocationView.setVisibility(View.VISIBLE);
        }
        manualLocationView.bringToFront();
    }

    /**
     * Does far more than hide: it turns manual location off, unlocks the marker, refreshes the
     * location and shows the prompt. If the button was never created, none of this happens.
     */
    public void hideManualLocationView() {
        if (manualLocationView != null) {
            manualLocationView.setVisibility(View.GONE);
            mLocationManager.setUseManualLocation(false);
            mapFragment.getMeMarker().getMarker().setDraggable(true);
            doSrPlacesManagerLocationUpdate();
            showCanSetManualLocationView();
        }
    }

    /**
     * Hides the button without changing the location mode or starting an update.
     */
    public void hideManualLocationViewWithoutLocationUpdate() {
        if (manualLocationView != null) {
            manualLocationView.setVisibility(View.GONE);
        }
    }

    public void showUseManualLocationViewWithLatLng(final LatLng position) {
        // The prompt and this button share the top-centre slot, so the prompt is hidden first.
        hideCanSetManualLocationView();
        if (useManualLocationView == null) {
            useManualLocationView = new SrButton(mapFragment.getContext());
            useManualLocationView.setBackgroundColor(Color.argb(192, 255, 255, 255));
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            useManualLocationView.setText("Set Manual Location");
            useManualLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideUseManualLocationView();
                    // Hides this button, then shows "Stop" and stores the captured marker position
                    // as the manual location.
                    showManualLocationViewWithLatLng(position);
                }
            });
            FrameLayout mapFrameLayout = (FrameLayout) mapFragment.getView();
            mapFrameLayout.addView(useManualLocationView, params);
        } else {
            useManualLocationView.setVisibility(View.VISIBLE);
        }
        useManualLocationView.bringToFront();
    }

    public void hideUseManualLocationView() {
        if (useManualLocationView != null) {
            useManualLocationView.setVisibility(View.GONE);
        }
    }

    public void locate() {
        if (!mapFragment.isMapReady()) {
            return;
        }

        // On the viewer's own map in manual mode, the "Set" button is swapped for the "Stop"
        // button.
        if (mLocationManager.isManualLocation() && targetUser == null) {
            if (useManualLocationView != null && useManualLocationView.getVisibility() == View.VISIBLE) {
                useManualLocationView.setVisibility(View.GONE);
            }
            if (manualLocationView != null && manualLocationView.getVisibility() == View.GONE) {
                manualLocationView.setVisibility(View.VISIBLE);
                manualLocationView.bringToFront();
            }
        }

        // If the "Set" button is still visible, it goes back to the drag prompt.
        if (useManualLocationView != null && useManualLocationView.getVisibility() == View.VISIBLE) {
            useManualLocationView.setVisibility(View.GONE);
            showCanSetManualLocationView();
        }

        // The map is recentred on the viewer's own position whichever branch ran.
        mapFragment.centerMe();
    }

    public void locateBoth() {
        if (!mapFragment.isMapReady()) {
            return;
        }

        // Asks the fragment to recompute the camera bounds.
        mapFragment.recalculateBounds();
        Log.v("Locate all of us");
    }

    public void showName() {
        // Without a marker nothing happens; otherwise the marker's title becomes the target user's
        // name.
        if (userMarker != null) {
            userMarker.setTitle(targetUser.getName());
        }
    }

    public SrLocationManager getLocationManager() {
        return mLocationManager;
    }

    public void registerUserAdapter(final UserSpec targetUserSpec) {
        // The name "Me" selects an adapter on the USER_ME resource; any other name uses the user
        // manager's adapter for that uid. getView() must implement HasModel, or the cast throws.
        if (targetUserSpec.getName().equals("Me")) {
            mUserAdapter = new SimpleObjectAdapter<DbUserDetailModel>(getContext(), daoMaster, (HasModel) getView(), SrResource.USER_ME.getUri()) {
                @Override
                public DbUserDetailModel refreshModel() {
                    // Each refresh opens a new DAO session to load the model.
                    return targetUserSpec.getName().equals("Me") ? DbUserDetailModel.loadMe(daoMaster.newSession())
                            : DbUserDetailModel.load(daoMaster.newSession(), targetUserSpec.getUid());
                }
            };
        } else {
            mUserAdapter = mUserManager.buildOtherUserAdapter((HasModel) getView(), targetUserSpec.getUid(), buildOtherUserAdapterObserver(targetUser));
        }
    }

    private SimpleObjectAdapter.ObjectAdapterObserver buildOtherUserAdapterObserver(final UserSpec targetUserSpec) {
        // Start and finish of loading are ignored; only a load error is logged.
        return new SimpleObjectAdapter.ObjectAdapterObserver() {
            @Override
            public void onStartLoading() {
            }

            @Override
            public void onFinishLoading() {
            }

            @Override
            public void onErrorLoading() {
                Log.e("Failed to load user in UsersMapControlsPresenter");
            }
        };
    }

}
