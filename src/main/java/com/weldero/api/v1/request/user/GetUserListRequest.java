package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.GetUserListResponse;
import com.weldero.api.v1.type.RangeType;
import com.weldero.api.v1.type.SummaryType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public class GetUserListRequest extends BaseRequest<GetUserListResponse> {

    private static final String PARAM_CONNECTION_ID = "connection_id";
    private static final String PARAM_LAT = "lat";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_LON = "lon";
    private static final String PARAM_PAGE_TOKEN = "page_token";
    private static final String PARAM_RADIUS = "radius";
    private static final String PARAM_RANGE_TYPE = "range_type";
    private static final String PARAM_SEARCH = "search";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_PLACE_ID = "place_id";

    private static final String TYPE_CONNECTION = "connection";

    private String connectionId;
    private Double lat;
    private Integer limit;
    private Double lon;
    private String pageToken;
    private Double radius;
    private RangeType rangeType;
    private String search;
    private SummaryType type;
    private String placeId;

    public GetUserListRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.GET, GetUserListResponse.class);
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        // The access token comes first, so every later parameter can be joined with "&".
        sb.append("v1/users?access_token=").append(srConfig.getAccessToken());
        // Parameters are added in a fixed order. A null getter result leaves that parameter out.
        addParam(sb, PARAM_CONNECTION_ID, getConnectionId());
        addParam(sb, PARAM_LAT, getLat());
        addParam(sb, PARAM_LIMIT, getLimit());
        addParam(sb, PARAM_LON, getLon());
        addParam(sb, PARAM_PAGE_TOKEN, getPageToken());
        addParam(sb, PARAM_RADIUS, getRadius());
        addParam(sb, PARAM_RANGE_TYPE, getRangeType());
        addParam(sb, PARAM_SEARCH, encodeValue(getSearch()));
        addParam(sb, PARAM_TYPE, getType());
        addParam(sb, PARAM_PLACE_ID, getPlaceId());
        return sb.toString();
    }

    /**
     * Adds "&label=value" only for a non-null value, and adds the value as given. An empty string
     * still adds "label=".
     */
    private void addParam(StringBuilder sb, String label, String value) {
        if (value != null) {
            sb.append("&").append(label).append("=").append(value);
        }
    }

    private static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SrApiRuntimeException("UTF-8 encoding not supported");
        }
    }

    /**
     * Id of a Connection, by setting this you filter down the results to all users in the
     * specified Connection
     *
     * @return
     */
    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Id of a Connection, by setting this you filter down the results to all users in the
     * specified Connection
     *
     * @param connectionId
     */
    public void setConnectionId(String connectionId) {
        // A connection id and a summary type exclude each other, so whichever setter runs second
        // throws. This also throws when clearing the id to null while a type is set.
        if (type != null) {
            throw new SrApiRuntimeException("Cannot have both summary and connection");
        }
        this.connectionId = connectionId;
    }

    /**
     * latitude in decimal format
     *
     * @return
     */
    public String getLat() {
        // The numeric getters return strings for addParam, and null stays null so the parameter is
        // left out. For example, a lat of 38.9 is sent as "38.9".
        return lat == null ? null : lat.toString();
    }

    /**
     * latitude in decimal format
     *
     * @param lat
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * maximum number of results to return
     *
     * @return
     */
    public String getLimit() {
        return limit == null ? null : limit.toString();
    }

    /**
     * maximum number of results to return
     *
     * @param limit
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * longitude in decimal format
     *
     * @return
     */
    public String getLon() {
        return lon == null ? null : lon.toString();
    }

    /**
     * longitude in decimal format
     *
     * @param lon
     */
    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * The pagination token
     *
     * @return
     */
    public String getPageToken() {
        return pageToken;
    }

    /**
     * The pagination token
     *
     * @param pageToken
     */
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * maximum distance
     *
     * @return
     */
    public String getRadius() {
        return radius == null ? null : radius.toString();
    }

    /**
     * Maximum distance
     *
     * @param radius
     */
    public void setRadius(Double radius) {
        this.radius = radius;
    }

    /**
     * Sets the units to use for the provided range
     *
     * @return
     */
    public String getRangeType() {
        // The range type is sent as its param value, not as the enum name.
        return rangeType == null ? null : rangeType.getParamValue();
    }

    /**
     * Sets the units to use for the provided range
     *
     * @param rangeType
     */
    public void setRangeType(RangeType rangeType) {
        this.rangeType = rangeType;
    }

    /**
     * Search string to match against the user's name
     *
     * @return
     */
    public String getSearch() {
        return search;
    }

    /**
     * Search string to match against the user's name
     *
     * @param search
     */
    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Type of user list; "connection" whenever a connection id is set
     *
     * @return
     */
    public String getType() {
        // A non-blank connection id forces the type to "connection". A blank or whitespace-only id
        // falls back to the summary type, or null if none is set.
        return (connectionId != null && !"".equals(connectionId.trim())) ? TYPE_CONNECTION : (type == null ? null : type.getParamValue());
    }

    /**
     * Type of user list
     *
     * @param type
     */
    public void setType(SummaryType type) {
        // This is the reverse of the check in setConnectionId, so the two fields are never both
        // set through the setters.
        if (connectionId != null) {
            throw new SrApiRuntimeException("Cannot have both summary and connection");
        }
        this.type = type;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

}
