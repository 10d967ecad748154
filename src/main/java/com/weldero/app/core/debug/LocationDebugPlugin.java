/*
 * Map marker for one stored location, drawn as a default pin whose hue shows the sync state and
 * labelled with diagnostic text. The index passed in numbers the marker in its title and also
 * fades it, since alpha is 1/index.
 */
package com.weldero.app.core.debug;

import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldero.app.map.plugin.AbsMarkerPlugin;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.model.DbLocationModel;

import java.util.ArrayList;
import java.util.List;

public class LocationDebugPlugin extends AbsMarkerPlugin {

    private final DbLocationModel dbLocation;
    private final int index;

    public LocationDebugPlugin(DbLocationModel location, int index) {
        super(location.buildLatLng());
        this.dbLocation = location;
        this.index = index;
    }

    @Override
    protected void loadMarkerBitmap() {
    }

    @Override
    protected BitmapDescriptor getPlaceholderDescriptor() {
        float hue;

        // LOCAL gives yellow and SYNCED gives violet; any other state is logged and drawn red.
        switch (dbLocation.getState()) {
            case LOCAL:
                hue = BitmapDescriptorFactory.HUE_YELLOW;
                break;
            case SYNCED:
                hue = BitmapDescriptorFactory.HUE_VIOLET;
                break;
            default:
                Log.w("Huh? %s", dbLocation.getState().toString());
                hue = BitmapDescriptorFactory.HUE_RED;
                break;

        }
        return BitmapDescriptorFactory.defaultMarker(hue);
    }

    @Override
    protected MarkerOptions buildOptions(BitmapDescriptor defaultIcon) {
        MarkerOptions o = super.buildOptions(defaultIcon);

        // For example, index 3, accuracy 12.5 and reason R give "(3) acc: 12.50 [R]".
        String title = String.format("(%d) acc: %.2f [%s]",
                index,
                dbLocation.getData().getAccuracy(),
                dbLocation.getData().getReason());

        // The format string and its argument list grow in step. A synced location gets L, S and
        // Batt parts, any other state only L and Batt, all separated by tabs, and ? is shown when
        // the battery value is null.
        String snippetFormat = "L %s";
        List<Object> snippetArgs = new ArrayList<>();

        snippetArgs.add(DateTimeUtil.toTimeString(dbLocation.getData().getLocationTime()));

        if (dbLocation.getState() == DbLocationModel.State.SYNCED) {
            snippetFormat += "\tS %s";
            snippetArgs.add(DateTimeUtil.toTimeString(dbLocation.getData().getSyncTime()));
        }

        snippetFormat += "\tBatt: %s";
        String batt = dbLocation.getData().getBattery();
        if (batt == null) {
            batt = "?";
        }
        snippetArgs.add(batt);

        log().d("Formatting %s with %d args", snippetFormat, snippetArgs.size());
        String snippet = String.format(snippetFormat, snippetArgs.toArray());

        // Later markers fade: index 1 gives alpha 1.0, index 2 gives 0.5 and index 4 gives 0.25.
        float alpha = 1.0f / index;

        o.title(title)
                .snippet(snippet)
                .alpha(alpha);

        return o;
    }
}
