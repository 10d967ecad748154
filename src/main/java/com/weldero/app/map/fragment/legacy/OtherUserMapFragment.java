/*
 * Shows a second user's position as a picture marker, alongside the points the parent map already
 * frames. The arguments carry the other user's key under its own entry and that user's
 * coordinates. onResume creates an adapter that loads the user detail row by that key and hands it
 * to setOtherUserModel, and onPause finishes and drops the adapter. Placing the marker needs both
 * the model and a ready map, so placeOtherUserMarker is called from onMapReady and from
 * setOtherUserModel, and whichever runs second does the work.
 */
package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;

import com.google.android.gms.maps.model.Marker;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.user.view.UserMarkerModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserDetailDao;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

public class OtherUserMapFragment extends UserMapFragment {
    private static final AndroidLogger Log = AndroidLogger.get(OtherUserMapFragment.class);

    private static final String ARG_OTHER_USER_FK = "otherUserFk";
    private static final int OTHER_USER_MARKER_KEY = ARG_OTHER_USER_FK.hashCode();

    private Long otherUserFk;
    private Marker otherUserMarker;
    private UserViewModel otherUserModel;
    private OtherMapUserAdapter otherUserAdapter;

    public static OtherUserMapFragment newInstance(Long userFk, Double otherUserLatitude, Double otherUserLongitude) {
        if (userFk == null) {
            throw new IllegalArgumentException("OtherUserFk must not be null");
        }

        // The first argument is 0L, not a real user key; the other user's own key travels
        // separately under ARG_OTHER_USER_FK.
        Bundle bundle = argsFor(0L, otherUserLatitude, otherUserLongitude);
        bundle.putLong(ARG_OTHER_USER_FK, userFk);

        OtherUserMapFragment mapFragment = new OtherUserMapFragment();
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1L is the value refreshModel checks for, so a missing argument means no database load
        // is attempted.
        otherUserFk = getArguments().getLong(ARG_OTHER_USER_FK, -1L);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Finishing on pause and rebuilding on resume means the user row is only watched while the
        // fragment is in the foreground; the null checks make a repeated pause or resume harmless.
        if (otherUserAdapter != null) {
            otherUserAdapter.finish();
            otherUserAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (otherUserAdapter == null) {
            otherUserAdapter = new OtherMapUserAdapter();
        }
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        placeOtherUserMarker();
    }

    protected void placeOtherUserMarker() {
        if (otherUserModel == null) {
            Log.d("Null User");
        } else if (!isMapReady()) {
            Log.d("Map is not ready");
        } else {
            // The old include point is dropped before anything else, so a user whose position is
            // now null falls out of the zoom bounds instead of leaving a stale point.
            mapIncludePoints.remove(otherUserModel.getUserId().hashCode());

            if (otherUserMarker != null) {
                Log.d("Removing Marker for: %s", otherUserModel.getName());
                otherUserMarker.remove();
            }

            if (otherUserModel.getLatLng() == null) {
                Log.w("User had no latLng");
            } else {
                Log.d("Adding marker for %s", otherUserModel.getName());
                mapIncludePoints.put(otherUserModel.getUserId().hashCode(), otherUserModel.getLatLng());
                // The picture loads asynchronously and the marker is only added in the handler
                // callback, so zoomToBounds runs here for the include point and again once the
                // marker exists.
                userMarkerModel = new UserMarkerModel(otherUserModel.getUserId(), otherUserModel.getLatLng(), otherUserModel.getName());
                userMarkerModel.loadPicture(getActivity(), loginManager.getConfig(), buildUserMarkerHandler());
                zoomToBounds();
            }
        }
    }

    @Override
    protected UserMarkerModel.UserMarkerHandler buildUserMarkerHandler() {
        return new UserMarkerModel.UserMarkerHandler() {
            @Override
            public void onUserMarkerReady(UserMarkerModel userMarker) {
                // Success and failure do the same thing, so a user whose picture fails to load
                // still gets a marker from whatever options the model built.
                otherUserMarker = getMap().addMarker(userMarker.getMarkerOptions());
                zoomToBounds();
            }

            @Override
            public void onUserMarkerFailed(UserMarkerModel userMarker) {
                otherUserMarker = getMap().addMarker(userMarker.getMarkerOptions());
                zoomToBounds();
            }
        };
    }

    /**
     * Called by the adapter; if the map is not ready yet, onMapReady places the marker later from
     * the stored model.
     */
    private void setOtherUserModel(DbUserDetailModel model) {
        Log.d("Found Other User Model: %s", model.getName());
        otherUserModel = model;

        if (isMapReady()) {
            placeOtherUserMarker();
        }
    }

    public class OtherMapUserAdapter extends SimpleObjectAdapter<DbUserDetailModel> implements HasModel<DbUserDetailModel> {

        public OtherMapUserAdapter() {
            // The target is passed as null and set just after, because an inner instance cannot
            // refer to itself inside its own super() arguments.
            super(OtherUserMapFragment.this.getActivity(), null, SrResource.USER_DETAIL.getUri(),
                    OtherUserMapFragment.this.daoMaster);
            setTarget(this);
        }

        @Override
        protected DbUserDetailModel refreshModel() {
            // Returns null without touching the database when the key is missing or the -1L
            // sentinel.
            Long otherUserId = otherUserFk;
            DbUserDetailModel result = null;
            if (otherUserId != null && !otherUserId.equals(-1L)) {
                DaoSession session = daoMaster.newSession();
                DbUserDetailDao dao = session.getDbUserDetailDao();
                DbUserDetailData userData = dao.load(otherUserId);
                result = DbUserDetailModel.from(userData);
            }
            return result;
        }

        @Override
        public void setModel(DbUserDetailModel model) {
            setOtherUserModel(model);
        }
    }
}
