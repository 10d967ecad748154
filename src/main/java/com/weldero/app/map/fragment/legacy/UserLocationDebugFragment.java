/*
 * Debug map of a user's stored location history. When the map is ready it turns on the my-location
 * layer and starts a loader on the locations URI. Its parser replaces the markers with one per
 * row, colours each by sync state, and fades later rows. It then re-frames the camera, since
 * getMapIncludePoints adds every marker position, and opens an info window. The next and prev
 * buttons step through the info windows, with position -1 standing for the inherited userMarker.
 */
package com.weldero.app.map.fragment.legacy;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.dao.DbLocationDao;
import com.weldero.data.dao.DbLocationData;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrCursor;
import com.weldero.data.query.SrResource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@Deprecated
public class UserLocationDebugFragment extends UserMapFragment {
    private static final AndroidLogger Log = AndroidLogger.get(UserLocationDebugFragment.class);

    /**
     * Keyed by the hash of each marker id. LongSparseArray keeps its keys sorted, so valueAt order
     * follows the hashes, not row order.
     */
    protected LongSparseArray<Marker> locationMarkers = new LongSparseArray<>();
    private SimpleCursorLoaderCallbacks.SimpleCursorParser locationParser;
    /**
     * Index into locationMarkers for the next info window to open; -1 means userMarker.
     */
    private int infoWindowToShow = 0;

    /**
     * Returns null, after logging, when userId is null.
     */
    public static UserLocationDebugFragment newInstance(Long userId, Double deviceLat, Double deviceLon) {
        if (userId == null) {
            Log.wtf("User id is null");
            return null;
        } else {
            Bundle args = argsFor(userId, deviceLat, deviceLon);

            UserLocationDebugFragment fragment = new UserLocationDebugFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates this layout instead of the parent's; its next and prev views are wired by
        // ButterKnife.
        return inflater.inflate(R.layout.debug_frag_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the next and prev click handlers to this fragment.
        ButterKnife.inject(this, view);
    }

    @OnClick(R.id.next)
    protected void nextInfoWindow() {
        showInfoWindow(1);
    }

    @OnClick(R.id.prev)
    protected void prevInfoWindow() {
        showInfoWindow(-1);
    }

    // Allow for last to be 1 over len
    private void showInfoWindow(int delta) {
        // With 3 markers: from 2, +1 gives 3, which wraps to -1 (userMarker). From 0, -1 gives -1,
        // then -1 again gives -2, which becomes 3 + (-2) + 1 = 2, the last marker.
        infoWindowToShow += delta;
        if (locationMarkers != null) {
            if (infoWindowToShow < -1) {
                infoWindowToShow = (locationMarkers.size() + infoWindowToShow) + 1;
            }
            else if (infoWindowToShow >= locationMarkers.size()) {
                infoWindowToShow = -1;
            }

            // Without userMarker the -1 slot is skipped: stepping forward goes to 0 and stepping
            // back goes to the last index. The call from parseData passes 0, so it counts as
            // forward.
            if (userMarker == null && infoWindowToShow == -1) {
                if (delta >= 0) {
                    // Start at the top
                    infoWindowToShow = 0;
                } else {
                    // Start at the bottom
                    infoWindowToShow = locationMarkers.size() - 1;
                }
            }

            Log.d("Showing info window @ %d", infoWindowToShow);
            if (infoWindowToShow == -1) {
                if (userMarker != null)
                    userMarker.showInfoWindow();
            }
            else {
                if (infoWindowToShow == -1) {
                    infoWindowToShow = 0;
                }
                // Guards an empty array. With 0 markers the index ends at 0 and no window opens.
                if (infoWindowToShow < locationMarkers.size())
                    locationMarkers.valueAt(infoWindowToShow).showInfoWindow();
            }
        }
    }

    @Override
    public LongSparseArray<LatLng> getMapIncludePoints() {
        // Include location markers in zoom calculation
        LongSparseArray<LatLng> superIncludes= super.getMapIncludePoints().clone();
        for (int m = 0; m < locationMarkers.size(); m++) {
            superIncludes.put(locationMarkers.keyAt(m), locationMarkers.valueAt(m).getPosition());
        }

        return superIncludes;
    }

    @Override
    protected void onMapReady() {
        super.onMapReady();

        // Show my location
        getMap().setMyLocationEnabled(true);

        // The parser is kept in a field and handed to the loader below.
        locationParser = new SimpleCursorLoaderCallbacks.SimpleCursorParser(getActivity(), Log, SrResource.LOCATIONS.getUri()) {

            @Override
            protected void clearData() {
                // Removes each marker from the map before emptying the array, so a reload leaves
                // no orphan markers.
                for (int i = 0; i < locationMarkers.size(); i++) {
                    locationMarkers.valueAt(i).remove();
                }
                locationMarkers.clear();
            }

            @Override
            protected void parseData(SrCursor cursor) {
                // Each load starts from an empty map of location markers.
                clearData();

                Log.d("Adding data for %d markers", cursor.getCount());
                Deque<MarkerOptions> options = new ArrayDeque<>(cursor.getCount());

                // num numbers the rows from 1 in cursor order. It is used in the title and for the
                // alpha.
                int num = 1;
                boolean hasNext = cursor.moveToFirst();
                // A single model and data object are reused for every row; readEntity overwrites
                // the data from column offset 0 each time.
                final DbLocationModel locationModel = DbLocationModel.from(new DbLocationData());
                final DbLocationDao locationDao = daoMaster.newSession().getDbLocationDao();
                while(hasNext) {
                    // Map the data to the model
                    locationDao.readEntity(cursor, locationModel.getData(), 0);
                    locationModel.reset();

                    LatLng position = new LatLng(locationModel.getLatitude(), locationModel.getLongitude());
                    // Add marker
                    String title = String.format("(%d) acc: %.2f [%s]", num, locationModel.getData().getAccuracy(), locationModel.getData().getReason());

                    String snippetFormat = "L %s";
                    List<Object> args = new ArrayList<>();

                    args.add(DateTimeUtil.toTimeString(locationModel.getData().getLocationTime()));

                    float color;
                    // SYNCED rows are violet and gain a sync time. LOCAL rows are yellow. Any
                    // other state logs a warning and then falls through to LOCAL.
                    switch(locationModel.getState()) {
                        case SYNCED:
                            snippetFormat += "\tS %s";
                            args.add(DateTimeUtil.toTimeString(locationModel.getData().getSyncTime()));
                            color = BitmapDescriptorFactory.HUE_VIOLET;
                            break;
                        default:
                            Log.w("Huh? %s", locationModel.getState().toString());
                            // Unknown states are shown like local ones
                        case LOCAL:
                            color = BitmapDescriptorFactory.HUE_YELLOW;
                            break;
                    }

                    snippetFormat += "\tBatt: %s";
                    String batt = locationModel.getData().getBattery();
                    if (batt == null) {
                        batt = "?";
                    }
                    args.add(batt);
                    Log.d("Formatting %s with %d args", snippetFormat, args.size());
                    // A SYNCED row has three arguments, as in "L t1\tS t2\tBatt: b", and a LOCAL
                    // row has two. A missing battery value prints as "?".
                    String snippet = String.format(snippetFormat, args.toArray());

                    // Make older results more transparent
                    float a = 1 / (float) num;
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(position)
                            .icon(BitmapDescriptorFactory.defaultMarker(color))
                            .title(title)
                            .snippet(snippet)
                            .alpha(a);

                    // push adds to the front, so poll below takes the last row first and the first
                    // row's marker is added last.
                    options.push(markerOptions);
                    hasNext = cursor.moveToNext();
                    num++;
                }

                // Show markers in descending order
                MarkerOptions markerOptions = null;
                while ((markerOptions = options.poll()) != null) {
                    Marker marker = getMap().addMarker(markerOptions);
                    // The marker id's hash becomes the key, so the array is ordered by that hash.
                    locationMarkers.put(marker.getId().hashCode(), marker);
                }

                // Put YOU info window underneath OURS
                if (userMarker != null)
                    userMarker.showInfoWindow();

                // Update viewport
                zoomToBounds();

                // Show first info window
                showInfoWindow(0);
            }
        };
        // The loader id is "dbLocations".hashCode(). initLoader reuses a loader already running
        // under that id instead of starting a new one.
        getLoaderManager().initLoader("dbLocations".hashCode(), null, locationParser);
    }
}
