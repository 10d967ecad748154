/*
 * Debug map screen that shows each stored location as a numbered marker next to the current user's
 * marker; next and prev buttons step through their info windows. initializePlugins builds the user
 * marker. Once the map is ready, a cursor loader over the locations resource feeds parseData,
 * which rebuilds the location markers and the locationMarkers index. The loader and the buttons
 * share infoWindowToShow: -1 means the user marker, and 0 or more is a position in
 * locationMarkers.
 */
package com.weldero.app.core.debug;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.ImmutableList;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.map.plugin.AbsMapPlugin;
import com.weldero.app.map.plugin.UserMarkerPlugin;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.dao.DbLocationData;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrCursor;
import com.weldero.data.query.SrResource;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;

public class LocationDebugFragment extends MapPluginFragment {

    private static final AndroidLogger Log = AndroidLogger.get(LocationDebugFragment.class);

    /**
     * Keyed by the hash of each marker id; LongSparseArray keeps its keys sorted, so valueAt
     * positions follow key order, not the order the markers were added.
     */
    protected LongSparseArray<LocationDebugPlugin> locationMarkers = new LongSparseArray<>();

    private UserMarkerPlugin userMarker;

    @Inject
    protected SrUserManager userManager;

    private SimpleCursorLoaderCallbacks.SimpleCursorParser locationParser;

    private int infoWindowToShow = 0;

    public static LocationDebugFragment newInstance(LatLng location) {
        Bundle args = argsFor(location);

        LocationDebugFragment locationDebugFragment = new LocationDebugFragment();
        locationDebugFragment.setArguments(args);

        return locationDebugFragment;
    }

    @Override
    protected List<AbsMapPlugin> initializePlugins() {
        DbUserDetailModel currentUser = userManager.getCurrentUser();
        UserSpec spec = new UserSpec(currentUser);

        userMarker = new UserMarkerPlugin(spec);

        // The user marker is the only plugin built up front; location markers are added later by
        // the loader callback.
        return ImmutableList.of(userMarker);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.debug_frag_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.inject(this, view);
        // ButterKnife binds the click handlers before the superclass's own view setup runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initMapControls() {
        // no op
    }

    @OnClick(R.id.next)
    protected void nextInfoWindow() {
        showInfoWindow(1);
    }

    @OnClick(R.id.prev)
    protected void prevInfoWindow() {
        showInfoWindow(-1);
    }

    /**
     * Moves through -1..size-1 with wrap-around. With 3 markers, delta -1 from 0 gives -1, the
     * user marker. Another -1 gives -2, which wraps to 3 - 2 + 1 = 2, the last marker. Delta +1
     * from 2 gives 3, which wraps to -1. A delta of 0 only re-checks the current position against
     * the current size.
     */
    private void showInfoWindow(int delta) {
        infoWindowToShow += delta;

        if (locationMarkers != null) {
            // Wrap backwards
            if (infoWindowToShow < -1) {
                infoWindowToShow = locationMarkers.size() + infoWindowToShow + 1;
            // Wrap forward
            } else if (infoWindowToShow >= locationMarkers.size()) {
                infoWindowToShow = -1;
            }

            // Skip -1 if we don't have a user marker
            if (userMarker == null && infoWindowToShow == -1) {
                // Moving forwards goes to the first marker, backwards to the last one
                if (delta >= 0) {
                    infoWindowToShow = 0;
                } else {
                    infoWindowToShow = locationMarkers.size() - 1;
                }
            }

            Log.d("Showing info window @ %d", infoWindowToShow);
            if (infoWindowToShow == -1) {
                if (userMarker != null) {
                    userMarker.showInfoWindow();
                }
            } else {
                if (infoWindowToShow == -1) {
                    infoWindowToShow = 0;
                }

                locationMarkers.valueAt(infoWindowToShow).showInfoWindow();
            }
        }
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        getMap().setMyLocationEnabled(true);

        locationParser = new SimpleCursorLoaderCallbacks.SimpleCursorParser(getActivity(), Log, SrResource.LOCATIONS.getUri()) {
            @Override
            protected void clearData() {
                resetPlugins(null);
                locationMarkers.clear();
            }

            @Override
            protected void parseData(SrCursor cursor) {
                // Clearing first means each new cursor replaces, rather than adds to, the entries
                // in locationMarkers.
                clearData();

                Log.d("Adding data for %d markers", cursor.getCount());

                Deque<LocationDebugPlugin> markerDeque = new ArrayDeque<>(cursor.getCount());

                boolean more = cursor.moveToFirst();

                DbLocationModel.from(new DbLocationData());
                DbLocationDao locDao = daoMaster.newSession().getDbLocationDao();
                // Markers are numbered from 1 in cursor order; the number appears in the marker
                // title and sets its alpha.
                int i = 1;
                while (more) {
                    DbLocationData data = locDao.readEntity(cursor, 0);
                    DbLocationModel dbLocation = DbLocationModel.from(data);

                    LocationDebugPlugin plugin = new LocationDebugPlugin(dbLocation, i);
                    // push adds to the front and poll takes from the front, so markers are added
                    // in reverse: the last row, with the highest number, goes in first.
                    markerDeque.push(plugin);
                    ++i;

                    more = cursor.moveToNext();
                }

                LocationDebugPlugin plugin;
                while ((plugin = markerDeque.poll()) != null) {
                    addPlugin(plugin);
                    locationMarkers.put(plugin.getMarkerId().hashCode(), plugin);
                }

                if (userMarker != null) {
                    userMarker.showInfoWindow();
                }

                // A delta of 0 checks the saved position against the new marker count and then
                // opens that info window; with no location markers and a user marker present, 0
                // wraps to -1 and the user marker's window opens.
                showInfoWindow(0);
            }
        };

        // The loader id is the string's hash, which gives the same int for this loader on every
        // call.
        getLoaderManager().initLoader("dbLocations".hashCode(), null, locationParser);
    }
}
