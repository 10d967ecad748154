/*
 * Chat-request reply whose results are read into a UserRequestResponseModel.
 */
package com.weldero.api.v1.response.requests;

import com.weldero.api.v1.model.UserRequestResponseModel;
import com.weldero.api.v1.response.BaseResponse;

public class ChatRequestResponse extends BaseResponse<UserRequestResponseModel> {
}
