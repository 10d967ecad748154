/*
 * Concrete response type whose payload is one AlertsMessages object.
 */
package com.weldero.api.v1.response.user.alerts;

import com.weldero.api.v1.model.AlertsMessages;
import com.weldero.api.v1.response.BaseResponse;

public class GetUserAlertResultsResponse extends BaseResponse<AlertsMessages> {
}
