/*
 * Results are typed Void, which has no instances, so getResults can only yield null.
 */
package com.weldero.api.v1.response.checkin;

import com.weldero.api.v1.response.BaseResponse;

public class RemoveCheckinResponse extends BaseResponse<Void> {
}
