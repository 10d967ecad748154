/*
 * Puts markers for up to twenty places from the places content URI on top of the parent's user
 * points. onMapReady starts a loader whose callbacks hand each new cursor to swapCursor. Each swap
 * posts placeMarkersFromCursor onto the map view, and that method reuses markers keyed by the hash
 * of the place id, removes the rest and re-zooms. getMapIncludePoints merges these marker
 * positions into the parent's points, so the zoom covers users and places together. The Log object
 * is the lock shared by swapCursor and the cursor walk.
 */
package com.weldero.app.map.fragment.legacy;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbPlaceDao;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class PlaceListMapFragment extends UserMapFragment implements HasCursor {
    private static final AndroidLogger Log = AndroidLogger.get(PlaceListMapFragment.class);
    /**
     * Rows past this count are ignored: a cursor of 35 places yields markers for the first 20.
     */
    private static final int MAX_MARKERS = 20;

    @Inject
    protected DaoMaster daoMaster;

    private Cursor cursor;
    protected SparseArray<Marker> placeMarkers = new SparseArray<Marker>();

    public static PlaceListMapFragment newInstance(Long userFk, Double userLatitude, Double userLongitude) {
        Bundle bundle = argsFor(userFk, userLatitude, userLongitude);

        PlaceListMapFragment mapFragment = new PlaceListMapFragment();
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        SimpleCursorLoaderCallbacks helper = new SimpleCursorLoaderCallbacks(getActivity(), Log, this, SrResource.PLACES.getUri());
        getLoaderManager().initLoader("places".hashCode(), null, helper);
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Locks on Log, the same object placeMarkersFromCursor holds while walking the cursor, so
        // the cursor is not replaced mid-walk.
        synchronized (Log) {
            // The replaced cursor is handed back to the caller rather than closed here.
            Cursor finalized = this.cursor;
            this.cursor = cursor;

            // Marker work is deferred 10 ms onto the map view's thread; several quick swaps each
            // post a run, and each run reads whichever cursor is current then.
            mMapView.postDelayed(new RunnableCatcher(Log) {
                @Override
                public void runAndThrow() {
                    placeMarkersFromCursor();
                }
            }, 10);

            return finalized;
        }
    }

    private void placeMarkersFromCursor() {
        // A marker found again is moved from oldMarkers to newMarkers, so after the walk
        // oldMarkers holds only places no longer in the cursor.
        SparseArray<Marker> oldMarkers = placeMarkers;
        SparseArray<Marker> newMarkers = new SparseArray<Marker>();

        if (cursor != null) {
            DaoSession session = daoMaster.newSession();
            DbPlaceDao dao = session.getDbPlaceDao();

            synchronized (Log) {
                boolean hasItem = cursor.moveToFirst();
                // Ends at the last row or after MAX_MARKERS rows, whichever comes first.
                for (int i = 0; hasItem && i < MAX_MARKERS; ++i) {
                    DbPlaceData place = dao.readEntity(cursor, 0);
                    int key = place.getId().hashCode();
                    Marker marker = oldMarkers.get(key);
                    if (marker == null) {
                        LatLng location = new LatLng(place.getResultLatitude(), place.getResultLongitude());
                        MarkerOptions options = new MarkerOptions().position(location);
                        options.title(place.getName());
                        options.draggable(false);
                        marker = getMap().addMarker(options);
                        newMarkers.put(key, marker);
                    } else {
                        oldMarkers.remove(key);
                        newMarkers.put(key, marker);
                    }

                    hasItem = cursor.moveToNext();
                }
            }

        } else {
            Log.d("Null cursor");
        }

        // With a null cursor nothing was moved across, so this loop removes every previous marker
        // and the map is left with none.
        for (int i = 0; i < oldMarkers.size(); ++i) {
            oldMarkers.valueAt(i).remove();
        }

        placeMarkers = newMarkers;
        zoomToBounds();
    }

    @Override
    public LongSparseArray<LatLng> getMapIncludePoints() {
        LongSparseArray<LatLng> originalPoints = super.getMapIncludePoints();
        LongSparseArray<LatLng> finalPoints = new LongSparseArray<>(placeMarkers.size() + originalPoints.size());

        for (int i = 0; i < originalPoints.size(); ++i) {
            finalPoints.put(originalPoints.keyAt(i), originalPoints.valueAt(i));
        }

        // Place entries go in after the parent's, so on an equal key the place position replaces
        // the parent's point.
        for (int i = 0; i < placeMarkers.size(); ++i) {
            finalPoints.put(placeMarkers.keyAt(i), placeMarkers.valueAt(i).getPosition());
        }

        return finalPoints;
    }

}
