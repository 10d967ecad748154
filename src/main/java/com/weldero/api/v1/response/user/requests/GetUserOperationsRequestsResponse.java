/*
 * Concrete response type, marked deprecated, whose payload is one SrInformationRequestList.
 */
package com.weldero.api.v1.response.user.requests;

import com.weldero.api.v1.model.SrInformationRequestList;
import com.weldero.api.v1.response.BaseResponse;

@Deprecated
public class GetUserOperationsRequestsResponse extends BaseResponse<SrInformationRequestList> {

}
