/*
 * Gson target holding the temporary user id and the numeric user id, with Void as its BaseResponse
 * type argument.
 */
package com.weldero.api.v1.debug.response;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.response.BaseResponse;

public class DebugGetTempUidResponse extends BaseResponse<Void> {

    @SerializedName(value = "temporary_user_id")
    public String tempUserId;
    @SerializedName(value = "user_id")
    public Long userId;
}
