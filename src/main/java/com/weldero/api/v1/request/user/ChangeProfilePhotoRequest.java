/*
 * Builds a POST that sets the profile photo of user 0 in the path, sending a ProfilePhotoCrop
 * object as the body. One constructor wraps a bare photo id in a new crop object, and the other
 * takes a prepared crop as given.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.ProfilePhotoCrop;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class ChangeProfilePhotoRequest extends BaseRequest<EmptyResponse> {

    private static final String PATH = "v1/users/0/profilephoto?access_token=%s";

    protected String photoId;
    protected ProfilePhotoCrop profilePhoto;

    public ChangeProfilePhotoRequest(SrAuthConfig srConfig, String photoId) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        profilePhoto = new ProfilePhotoCrop();
        profilePhoto.setPhotoId(photoId);
    }
    
    public ChangeProfilePhotoRequest(SrAuthConfig srConfig, ProfilePhotoCrop profilePhoto) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        this.profilePhoto = profilePhoto;
    }
    
    @Override
    public Object getPostParams() {
        // The body is the crop object itself, so changes made to it after construction are sent.
        return profilePhoto;
    }

    @Override
    public String getPath() {
        String path = String.format(PATH, srConfig.getAccessToken());
        return path;
    }

}
