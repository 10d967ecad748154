/*
 * Check-in reply whose results are deserialized as an SrPlaceList.
 */
package com.weldero.api.v1.response.checkin;

import com.weldero.api.v1.model.SrPlaceList;
import com.weldero.api.v1.response.BaseResponse;

public class AddCheckinResponse extends BaseResponse<SrPlaceList>{
	
}
