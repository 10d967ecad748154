/*
 * Who-are-you reply whose results are read into a UserRequestResponseModel.
 */
package com.weldero.api.v1.response.requests;

import com.weldero.api.v1.model.UserRequestResponseModel;
import com.weldero.api.v1.response.BaseResponse;

public class WhoAreYouResponse extends BaseResponse<UserRequestResponseModel>{
}
