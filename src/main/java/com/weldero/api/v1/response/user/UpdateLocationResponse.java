/*
 * Concrete response type whose payload is one SrPlaceList.
 */
package com.weldero.api.v1.response.user;

import com.weldero.api.v1.model.SrPlaceList;
import com.weldero.api.v1.response.BaseResponse;

public class UpdateLocationResponse extends BaseResponse<SrPlaceList> {

}
