/*
 * Concrete response type whose payload is a list of Alert objects.
 */
package com.weldero.api.v1.response.user.alerts;

import com.weldero.api.v1.model.Alert;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetUserAlertsResponse extends BaseResponse<List<Alert>> {
}
