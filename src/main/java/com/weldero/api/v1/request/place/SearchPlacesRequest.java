/*
 * Builds the GET query path for a place search around a coordinate. Both constructors store the
 * search fields, and the setters can change them afterwards. getPath reads the fields when it is
 * called and appends each optional parameter only when its field is non-null. Latitude and
 * longitude are checked only inside getPath, so a request missing either can still be built but
 * fails when its path is produced.
 */
package com.weldero.api.v1.request.place;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.place.SearchPlacesResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * API request for /v1/places/search
 */
public class SearchPlacesRequest extends BaseRequest<SearchPlacesResponse> {

    private Double                      latitude;
    private Double                      longitude;
    private Integer                     radiusInMeters;
    private Integer                     limit;
    private String                      startsWithString;

    private static final int            DEFAULT_LIMIT = 20;

    public SearchPlacesRequest ( SrAuthConfig srConfig, Double latitude, Double longitude, Integer radiusInMeters, Integer limit, String startsWithString )
    {
        super(srConfig, RequestVerb.GET, SearchPlacesResponse.class);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radiusInMeters = radiusInMeters;
        this.limit = limit;
        this.startsWithString = startsWithString;
    }

    /**
     * Leaves radiusInMeters and limit null, so getPath sends neither a radius nor a limit
     * parameter.
     */
    public SearchPlacesRequest ( SrAuthConfig srConfig, Double latitude, Double longitude, String startsWithString )
    {
        super(srConfig, RequestVerb.GET, SearchPlacesResponse.class);
        this.latitude = latitude;
        this.longitude = longitude;
        this.startsWithString = startsWithString;
    }

    @Override
    public String getPath()
    {
        // The access token goes into the query as given, without URL encoding.
        String url =  String.format("v1/places/search?access_token=%s", srConfig.getAccessToken());

        if ( latitude == null || longitude == null )
        {
            // Thrown when the path is built rather than in the constructor, because the setters
            // may still supply the coordinates before getPath runs.
            throw new RuntimeException("latitude and longitude must be set.");
        }
        else
        {
            // Locale.US keeps a dot as the decimal separator whatever the default locale is, and
            // %f prints six decimals, so 48.85 and 2.35 become "&lat=48.850000&lon=2.350000".
            url += String.format(Locale.US, "&lat=%f&lon=%f", latitude, longitude);
        }

        if ( radiusInMeters != null )
        {
            url += "&radius=" + radiusInMeters;
        }

        if ( limit != null )
        {
            url += "&limit=" + limit;
        }

        if ( startsWithString != null )
        {
            try {
                // URLEncoder form-encodes the prefix, so "cafe bar" is sent as "cafe+bar" and a
                // literal "&" as "%26", which keeps it from splitting the query.
                url += "&filter=" + URLEncoder.encode(startsWithString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        return url;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getRadiusInMeters() {
        return radiusInMeters;
    }

    public void setRadiusInMeters(Integer radiusInMeters) {
        this.radiusInMeters = radiusInMeters;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getStartsWithString() {
        return startsWithString;
    }

    public void setStartsWithString(String startsWithString) {
        this.startsWithString = startsWithString;
    }
}
