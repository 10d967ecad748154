/*
 * Envelope whose results section is deserialized as an AddAlertResult.
 */
package com.weldero.api.v1.response;

import com.weldero.api.v1.model.AddAlertResult;

public class AddAlertResponse extends BaseResponse<AddAlertResult>{
	
}
