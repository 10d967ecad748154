/*
 * Response wrapper whose payload is an AlertMessageUserList; it adds nothing to BaseResponse.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.model.AlertMessageUserList;
import com.weldero.api.v1.response.BaseResponse;

public class GetAlertMessageUserListResponse extends BaseResponse<AlertMessageUserList> {

}
