/*
 * Describes a place search: latitude, longitude and a query string, all kept as strings.
 * argsForSearch encodes them as three selection args, and parseFromInputArgs reads them back into
 * an instance. The instance then supplies an exact-match selection on the places table. update
 * starts a background search through SrPlacesManager with a fixed radius. The static throttle is
 * keyed on the query string only.
 */
package com.weldero.data.query;

import android.text.TextUtils;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbPlaceDao;
import com.weldero.data.manager.SrPlacesManager;

import java.util.ArrayList;
import java.util.List;

public class SearchPlacesQuery {
    
    public static final int UPDATE_FREQUENCY = 500;    
    private static final AndroidLogger Log = AndroidLogger.get(SearchPlacesQuery.class);
    private static final String UPDATE_PLACES_TAG = "processSearchPlaces";
    
    /**
     * This radius is passed unchanged to processSearchPlaces on every update.
     */
    public static final Integer DEFAULT_RADIUS = 300;
    public static final QueryThrottle<String> THROTTLE = new QueryThrottle<String>(Log, UPDATE_FREQUENCY);

    public String latitude;
    public String longitude;
    public String queryString;

    /**
     * The order is latitude, longitude, query. Null coordinates stay null, and a null query
     * becomes "".
     */
    public static String[] argsForSearch(Double latitude, Double longitude, String query) {
        if (query == null) {
            query = "";
        }
        return new String[] { nullableString(latitude), nullableString(longitude), query };
    }

    /**
     * Null or empty args yield null instead of an instance. Otherwise the three slots are read by
     * position, in the order argsForSearch writes them.
     */
    public static SearchPlacesQuery parseFromInputArgs(String[] selectionArgs) {
        if (selectionArgs == null || selectionArgs.length == 0) {
            return null;
        }

        SearchPlacesQuery searchPlacesQuery = new SearchPlacesQuery();
        searchPlacesQuery.latitude = selectionArgs[0];
        searchPlacesQuery.longitude = selectionArgs[1];
        searchPlacesQuery.queryString = selectionArgs[2];
        return searchPlacesQuery;
    }

    public boolean shouldUpdate() {
        return THROTTLE.shouldUpdate(getKey());
    }

    /**
     * Two searches with the same text but different coordinates share one throttle entry. A null
     * or empty text maps to "".
     */
    public String getKey() {
        return TextUtils.isEmpty(queryString) ? "" : queryString;
    }

    /**
     * The three placeholders bind, in order, to the values from getSelectionArgs.
     */
    public String getSelection() {
        return DbPlaceDao.Properties.QueryLatitude.columnName + "=? AND "
                + DbPlaceDao.Properties.QueryLongitude.columnName + "=? AND "
                + DbPlaceDao.Properties.QueryString.columnName + "=?";        
    }

    public String[] getSelectionArgs() {
        List<String> args = new ArrayList<String>();
        args.add(latitude);
        args.add(longitude);
        args.add(queryString);
        return args.toArray(new String[args.size()]);
    }

    public String getSortOrder() {
        return null;
    }

    private static String nullableString(Object o) {
        return o == null ? null : o.toString();
    }

    public void update(final SrPlacesManager placesManager) {
        // RunnableCatcher takes the log, a tag and two numeric settings. onFailure below logs the
        // query string when the search fails.
        ThreadUtil.bg(new RunnableCatcher(Log, UPDATE_PLACES_TAG, 3, 5000L) {
            @Override
            protected void runAndThrow() throws Exception {
                placesManager.processSearchPlaces(
                        getLatitude(), getLongitude(),
                        SearchPlacesQuery.DEFAULT_RADIUS, getQueryString());
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                Log.e("Failed to search for place [%s]", getQueryString());
            }
        });
    }

    /**
     * The stored text is parsed on each call. Text that is not a number throws
     * NumberFormatException.
     */
    public Double getLatitude() {
        return latitude == null ? null : Double.parseDouble(latitude);
    }

    public Double getLongitude() {
        return longitude == null ? null : Double.parseDouble(longitude);
    }

    public String getQueryString() {
        return queryString;
    }

    public static QueryThrottle<String> getThrottle() {
        return THROTTLE;
    }

}
