/*
 * Gson model pairing a numeric user id with its temporary user id string.
 */
package com.weldero.api.v2.debug.response;

import com.google.gson.annotations.SerializedName;

public class DebugGetTempUidResponse {
    @SerializedName("user_id")
    public Long userId;
    @SerializedName("temporary_user_id")
    public String tempUserId;
}
