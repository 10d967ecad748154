/*
 * Concrete response type whose payload is one ProfilePhoto.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.response.BaseResponse;

public class UploadPhotoResponse extends BaseResponse<ProfilePhoto> {

}
