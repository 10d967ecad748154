/*
 * Envelope whose results are deserialized as the Empty model.
 */
package com.weldero.api.v1.response;

import com.weldero.api.v1.model.Empty;

public class EmptyResponse extends BaseResponse<Empty>{

}
