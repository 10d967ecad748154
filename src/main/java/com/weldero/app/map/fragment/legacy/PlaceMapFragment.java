/*
 * Shows a single place, picked by the placeFk argument, as a marker beside the parent's user
 * points. Once the map is ready an adapter is built that loads that place row and delivers it to
 * setModel, with this fragment as its target. refreshView swaps the old marker and its include
 * point for new ones at a fixed key and then re-zooms.
 */
package com.weldero.app.map.fragment.legacy;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.api.v1.log.Logger;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbPlaceDao;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.model.DbPlaceModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class PlaceMapFragment extends UserMapFragment implements HasModel<DbPlaceModel> {
    private static final Logger Log = AndroidLogger.get(PlaceMapFragment.class);

    private static final String PLACE_FK = "placeFk";

    @Inject
    protected DaoMaster daoMaster;

    private DbPlaceModel placeModel;
    private Marker placeMarker;

    private SimpleObjectAdapter<DbPlaceModel> placeAdapter;

    public static PlaceMapFragment newInstance(Long placeFk, Long userFk, Double userLatitude, Double userLongitude) {
        Bundle bundle = argsFor(userFk, userLatitude, userLongitude);
        // placeFk must be non-null, since putLong takes a primitive long and unboxing null throws.
        bundle.putLong(PLACE_FK, placeFk);

        PlaceMapFragment mapFragment = new PlaceMapFragment();
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        // getLong returns 0 if the entry is absent.
        final Long placeId = getArguments().getLong(PLACE_FK);
        Uri uri = SrResource.PLACES.getUri();
        // The adapter is only created after the map is ready, so every setModel call can use
        // getMap without a readiness check.
        placeAdapter = new SimpleObjectAdapter<DbPlaceModel>(getActivity(), this, uri, daoMaster) {

            @Override
            protected DbPlaceModel refreshModel() {
                DaoSession session = daoMaster.newSession();
                DbPlaceDao dao = session.getDbPlaceDao();
                DbPlaceData placeData = dao.load(placeId);
                return DbPlaceModel.from(placeData);
            }
        };
    }

    @Override
    public void setModel(DbPlaceModel model) {
        placeModel = model;
        refreshView();
    }

    private void refreshView() {
        // A single place means a single fixed key, PLACE_FK's hash, for its include point.
        if (placeMarker != null) {
            placeMarker.remove();
            mapIncludePoints.remove(PLACE_FK.hashCode());
        }

        if (placeModel == null) {
            Log.d("Null mModel");
        } else {
            Log.d("Got: %s", placeModel.getData().getName());

            LatLng latLng = placeModel.getLatLng();
            MarkerOptions options = new MarkerOptions().position(latLng);
            placeMarker = getMap().addMarker(options);

            mapIncludePoints.put(PLACE_FK.hashCode(), latLng);
        }

        // Zooms even when the model is null, so the bounds shrink back to the parent's points once
        // the place is gone.
        zoomToBounds();
    }
}
