/*
 * POSTs an UploadPhoto object as the request body to the photos path, with the access token in the
 * query string.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.UploadPhoto;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.UploadPhotoResponse;

/**
 * Allows the developer to upload a photo
 *
 */
public class UploadPhotoRequest extends BaseRequest<UploadPhotoResponse> {

    private static final String PATH = "v1/photos?access_token=%s";

    protected UploadPhoto uploadPhoto;

    public UploadPhotoRequest(SrAuthConfig srConfig, UploadPhoto uploadPhoto) {
        super(srConfig, RequestVerb.POST, UploadPhotoResponse.class);
        this.uploadPhoto = uploadPhoto;
    }

    @Override
    public Object getPostParams(){
        // The object goes out as stored; nothing here encodes or checks the photo.
        return uploadPhoto;
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }

}
