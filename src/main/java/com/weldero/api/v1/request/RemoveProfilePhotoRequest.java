/*
 * Deletes one photo with a DELETE and no body; the photo id, fixed at construction, and the access
 * token fill PATH's two placeholders in that order.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.response.EmptyResponse;

public class RemoveProfilePhotoRequest extends BaseRequest<EmptyResponse> {
    private static final String PATH = "v1/photos/%s?access_token=%s";

    private final String photoId;

    public RemoveProfilePhotoRequest(SrAuthConfig cfg, String photoId) {
        super(cfg, RequestVerb.DELETE, EmptyResponse.class);
        this.photoId = photoId;
    }

    @Override
    public String getPath() {
        return String.format(PATH, photoId, srConfig.getAccessToken());
    }
}
