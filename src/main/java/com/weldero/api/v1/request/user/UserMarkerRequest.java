/*
 * GETs a user's marker with size and color passed in the query string. COLOR_WHITE and
 * COLOR_ORANGE are ready-made color values.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class UserMarkerRequest extends BaseRequest<EmptyResponse> {
    public static final String COLOR_WHITE = "white";
    public static final String COLOR_ORANGE = "orange";

    public static final String PATH = "v1/users/%s/marker?size=%d&color=%s&access_token=%s";

    protected String userId;
    protected Integer size;
    protected String color;

    /**
     * Constructor
     *
     * @param srConfig
     */
    public UserMarkerRequest(SrAuthConfig srConfig, String userId, Integer size, String color) {
        super(srConfig, RequestVerb.GET, EmptyResponse.class);
        this.userId = userId;
        this.size = size;
        this.color = color;
    }

    @Override
    public String getPath() {
        // User "42", size 64 and COLOR_ORANGE give
        // "v1/users/42/marker?size=64&color=orange&access_token=" followed by the token.
        return String.format(PATH, userId, size, color, srConfig.getAccessToken());
    }
}
