/*
 * Push-token reply whose results nest a further EmptyResponse envelope.
 */
package com.weldero.api.v1.response.devices;

import com.weldero.api.v1.response.BaseResponse;
import com.weldero.api.v1.response.EmptyResponse;

public class UpdatePushTokenResponse extends BaseResponse<EmptyResponse> {

}
