/*
 * GETs a map for a user. When both dimensions are set, it appends height and width to the path.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class UserMapRequest extends BaseRequest<EmptyResponse> {
    public static final String PATH = "v1/users/%s/map?access_token=%s";
    /**
     * The template takes height before width, so getPath passes them in that order even though it
     * checks width first.
     */
    public static final String PATH_DIMENSIONS = PATH + "&height=%d&width=%d";

    protected String userId;
    protected Integer height;
    protected Integer width;

    /**
     * Constructor
     *
     * @param srConfig
     */
    public UserMapRequest(SrAuthConfig srConfig, String userId, Integer height, Integer width) {
        super(srConfig, RequestVerb.GET, EmptyResponse.class);
        this.userId = userId;
        this.height = height;
        this.width = width;
    }

    /**
     * With this constructor the size fields stay null, so the plain path is used.
     */
    public UserMapRequest(SrAuthConfig srConfig, String userId) {
        super(srConfig, RequestVerb.GET, EmptyResponse.class);
        this.userId = userId;
    }

    @Override
    public String getPath() {
        // If either dimension is missing, both are omitted; height 200 and width 300 append
        // "&height=200&width=300" after the token.
        if (width != null && height != null) {
            return String.format(PATH_DIMENSIONS, userId, srConfig.getAccessToken(), height, width);
        }
        return String.format(PATH, userId, srConfig.getAccessToken());
    }
}
