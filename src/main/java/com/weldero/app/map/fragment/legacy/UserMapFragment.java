/*
 * Shows one user's position on a legacy map fragment. A caller builds it with newInstance or
 * argsFor, which put the user key next to the base lat/lon arguments, and onCreate reads the key
 * back. When the map is ready, onMapReady picks a resource by that key and builds a
 * MapUserAdapter, which loads the user detail row through the injected daoMaster and passes it to
 * userChanged. userChanged replaces the user's include point, starts a picture load for a new
 * marker model and zooms to the bounds. The handler built by buildUserMarkerHandler adds the
 * marker later, and only for the newest model.
 */
package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.weldero.api.ApiUrlBuilder;
import com.weldero.api.v1.log.Logger;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.user.view.UserMarkerModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserDetailDao;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

@Deprecated
public class UserMapFragment extends SrMapFragmentLegacy {

    // Logging
    private static final Logger Log = AndroidLogger.get(UserMapFragment.class);

    // State
    protected static final String ARG_USER_FK = "userFk";
    /**
     * Holds the argument value after onCreate, or -1 when the argument is missing; onMapReady
     * treats 0 as the current user.
     */
    protected Long userFk = null;

    // Data
    protected MapUserAdapter userAdapter;
    /**
     * The marker currently drawn for the user; userChanged removes it before placing a new one.
     */
    protected Marker userMarker;
    // Picasso holds its target weakly: the latest marker model is kept here while its picture
    // loads.
    protected UserMarkerModel userMarkerModel;

    // DI
    @Inject protected DaoMaster daoMaster;
    @Inject protected ApiUrlBuilder apiUrlBuilder;

    public UserMapFragment() {}

    ///
    /// LifeCycle
    ///

    public static UserMapFragment newInstance(Long userFk,
                                              Double lat,
                                              Double lon) {
        // Returns null, after a wtf log, when userFk is null, so callers must handle a missing
        // fragment.
        UserMapFragment frag;
        Bundle args;

        if (null == userFk) {
            Log.wtf("User id is null");
            frag = null;
        } else {
            args = argsFor(userFk, lat, lon);
            frag = new UserMapFragment();
            frag.setArguments(args);
        }

        return frag;
    }

    public static Bundle argsFor(Long userFk,
                                 Double lat,
                                 Double lon) {
        // Starts from the base bundle holding lat and lon and adds the user key. userFk must be
        // non-null, since putLong takes a primitive long and unboxing null throws.
        Bundle args = SrMapFragmentLegacy.argsFor(lat, lon);
        args.putLong(ARG_USER_FK, userFk);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument yields -1, which refreshModel treats as no user and answers with
        // null.
        userFk = getArguments().getLong(ARG_USER_FK, -1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override protected void onMapReady() {

        initializeMap();

        if (null == userFk) {
            Log.w("Null user fk");
            userFk = 0l;
        }

        SrResource resource;

        // Key 0 reads the USER_ME resource; any other key, -1 included, reads USER_DETAIL.
        if (0l == userFk) {
            resource = SrResource.USER_ME;
        } else {
            resource = SrResource.USER_DETAIL;
        }

        userAdapter = new MapUserAdapter(resource);

    }

    protected void initializeMap() {
        MapsInitializer.initialize(getActivity());
    }

    /**
     * Swaps the user's marker and include point for those of uvm and then zooms. A null model, or
     * one without a location, leaves no user marker, and the zoom still runs.
     */
    protected void userChanged(UserViewModel uvm) {
        if (null == getMap()) {
            Log.wtf("Map not ready");
        } else {

            if (null != userMarker) {
                userMarker.remove();
                // The user's point is stored in mapIncludePoints under the hash of ARG_USER_FK, so
                // this key removes exactly the entry put below.
                mapIncludePoints.remove(ARG_USER_FK.hashCode());
            }

            // Clearing the model here makes picture callbacks from any earlier load fail the
            // identity check in the handler.
            userMarkerModel = null;

            if (null == uvm) {
                Log.d("Got null user");
            } else {

                Log.d("Got user: %s", uvm.getName());

                LatLng loc = uvm.getLatLng();

                if (null == loc) {
                    Log.w("No latLng for User model");
                } else {

                    mapIncludePoints.put(ARG_USER_FK.hashCode(), loc);

                    if (null != getActivity()) {
                        UserMarkerModel model = new UserMarkerModel(uvm.getUserId(), uvm.getLatLng(), uvm.getName());
                        userMarkerModel = model;
                        // No marker is added at this point; it appears when the handler is called
                        // back for this model.
                        model.loadPicture(getActivity(), loginManager.getConfig(), buildUserMarkerHandler());
                    } else {
                        Log.w("Null activity, can't add marker");
                    }
                }
            }

            zoomToBounds();
        }

    }

    protected UserMarkerModel.UserMarkerHandler buildUserMarkerHandler() {
        return new UserMarkerModel.UserMarkerHandler() {
            @Override public void onUserMarkerReady(UserMarkerModel umm) {
                // Callbacks for a model that a later userChanged has replaced are dropped. A
                // failed picture load still adds the marker from the model's options.
                if (umm != userMarkerModel) return;
                userMarker = getMap().addMarker(umm.getMarkerOptions());
            }

            @Override public void onUserMarkerFailed(UserMarkerModel umm) {
                if (umm != userMarkerModel) return;
                userMarker = getMap().addMarker(umm.getMarkerOptions());
            }

        };
    }

    /**
     * Loads one user detail row and delivers it to userChanged; because it registers itself as
     * target, the models it produces arrive in setModel.
     */
    public class MapUserAdapter extends SimpleObjectAdapter<DbUserDetailModel> implements HasModel<DbUserDetailModel> {

        public MapUserAdapter(SrResource res) {
            super(UserMapFragment.this.getActivity(),
                    null,
                    res.getUri(),
                    UserMapFragment.this.daoMaster);
            setTarget(this);
        }

        @Override
        protected DbUserDetailModel refreshModel() {
            DbUserDetailModel result = null;

            // A null or -1 key yields a null model, which userChanged handles as no user.
            if (null == userFk || userFk.equals(-1l)) {
                // No-op
            } else {

                // Each refresh opens a new DAO session and loads the row by the user key.
                DaoSession session = daoMaster.newSession();
                DbUserDetailDao dao = session.getDbUserDetailDao();
                DbUserDetailData data = dao.load(userFk);
                result = DbUserDetailModel.from(data);

            }

            return result;
        }

        @Override public void setModel(DbUserDetailModel o) {
            userChanged(o);
        }
    }

}
