/*
 * Holds the shared setup for map GET requests that all take the same query parameters. Callers
 * build a BaseMapParams with its chained setters, often with LatLng points from buildLatLng, and
 * pass it to a subclass. The constructor reads the params once and keeps no reference to them.
 * Subclasses supply a route and a response type, and may add more parameters after calling super.
 */
package com.weldero.api.v2.endpoint.map;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.map.MapUser;
import com.weldero.api.v2.model.map.PinItem;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseMapRequest<R> extends SrBaseRequest {

    /**
     * Wire names of the query keys, which can differ from the Java names, e.g. PARAM_SEARCH_STRING
     * sends search.
     */
    protected static final String PARAM_LOCATION = "location";
    protected static final String PARAM_RANGE = "range";
    protected static final String PARAM_PLACE_ID = "place_id";
    protected static final String PARAM_CONNECTION_ID = "connection_id";
    protected static final String PARAM_SEARCH_STRING = "search";
    protected static final String PARAM_TOP_LEFT = "topleft";
    protected static final String PARAM_BOTTOM_RIGHT = "bottomright";
    protected static final String PARAM_DENSITY = "density";
    protected static final String PARAM_Q = "q";
    protected static final String PARAM_NAME = "name";

    public static BaseMapParams buildParams() {
        return new BaseMapParams();
    }

    /**
     * Build from a string
     */
    public static LatLng buildLatLng(String lat, String lon) {
        return new LatLng(lat, lon);
    }


    /**
     * Build from a double
     */
    public static LatLng buildLatLng(double lat, double lon) {
        // String.valueOf gives the same text in every locale, so 51.5 and -0.12 become 51.5,-0.12
        // once LatLng formats them.
        return new LatLng(String.valueOf(lat), String.valueOf(lon));
    }

    public BaseMapRequest(SrAuthConfig srConfig, Class<R> responseClazz, BaseMapParams params) {
        super(srConfig, SrRequest.Verb.GET, responseClazz, true, null);

        // required fields
        setQueryParam(PARAM_LOCATION, params.getLocation().toString());

        // optionals
        setQueryParam(PARAM_RANGE, params.getRange());

        // The corner points are checked first because toString on a missing point would throw. The
        // other optional values are passed on as they are, null included.
        if (params.getBottomRight() != null) {
            setQueryParam(PARAM_BOTTOM_RIGHT, params.getBottomRight().toString());
        }

        if (params.getTopLeft() != null) {
            setQueryParam(PARAM_TOP_LEFT, params.getTopLeft().toString());
        }

        setQueryParam(PARAM_PLACE_ID, params.getPlaceId());
        setQueryParam(PARAM_CONNECTION_ID, params.getConnectionId());
        setQueryParam(PARAM_SEARCH_STRING, params.getSearch());
        setQueryParam(PARAM_DENSITY, params.getDensity());
        setQueryParam(PARAM_Q, params.getQ());
        setQueryParam(PARAM_NAME, params.getName());
    }

    /* Model Objects */

    public static class PinList extends ArrayList<PinItem> {
    }

    /**
     * UserList, like PinList, is a named subclass, so the response class passed to super carries
     * its element type.
     */
    public static class UserList extends ArrayList<MapUser> {
    }

    /**
     * Mutable holder whose setters return this, so a request can be described in one chain such as
     * buildParams().setLocation(p).setRange(r).
     */
    public static class BaseMapParams {
        private LatLng location;
        private LatLng topLeft;
        private LatLng bottomRight;
        /**
         * Range and the other values are kept as strings and sent without parsing or checking.
         */
        private String range;
        private String placeId;
        private String connectionId;
        private String search;
        private String density;
        private String q;
        private String name;

        public LatLng getLocation() {
            return location;
        }

        public BaseMapParams setLocation(LatLng location) {
            this.location = location;
            return this;
        }

        public LatLng getTopLeft() {
            return topLeft;
        }

        public BaseMapParams setTopLeft(LatLng topLeft) {
            this.topLeft = topLeft;
            return this;
        }

        public LatLng getBottomRight() {
            return bottomRight;
        }

        public BaseMapParams setBottomRight(LatLng bottomRight) {
            this.bottomRight = bottomRight;
            return this;
        }

        public String getRange() {
            return range;
        }

        public BaseMapParams setRange(String range) {
            this.range = range;
            return this;
        }

        public String getPlaceId() {
            return placeId;
        }

        public BaseMapParams setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public String getConnectionId() {
            return connectionId;
        }

        public BaseMapParams setConnectionId(String connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        public String getSearch() {
            return search;
        }

        public BaseMapParams setSearch(String search) {
            this.search = search;
            return this;
        }

        public BaseMapParams setDensity(String density) {
            this.density = density;
            return this;
        }

        public String getDensity() {
            return density;
        }

        public String getQ(){
            return q;
        }

        public BaseMapParams setQ(String q){
            this.q = q;
            return this;
        }
        public String getName() {
            return name;
        }

        public BaseMapParams setName(String name) {
            this.name = name;
            return this;
        }
    }

    /**
     * Keeps both coordinates as text, so strings given to buildLatLng reach the query unchanged.
     */
    public static class LatLng {
        private String lat;
        private String lon;

        public LatLng(String lat, String lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public String toString() {
            // Joins the two parts with a comma and no space, e.g. lat 40.7 and lon -74.0 give
            // 40.7,-74.0. A null part prints as null.
            return String.format(Locale.ENGLISH, "%s,%s", lat, lon);
        }
    }
}
