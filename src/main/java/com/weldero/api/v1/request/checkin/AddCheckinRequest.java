/*
 * Posts a new checkin: the SrCheckin object itself becomes the body through setPostParams, and
 * getPath appends the access token to the checkins path.
 */
package com.weldero.api.v1.request.checkin;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrCheckin;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.checkin.AddCheckinResponse;

public class AddCheckinRequest extends BaseRequest<AddCheckinResponse> {
    protected SrCheckin srCheckin;

    public AddCheckinRequest(SrAuthConfig srConfig, SrCheckin srCheckin) {
        super(srConfig, RequestVerb.POST, AddCheckinResponse.class);
        this.srCheckin = srCheckin;
        // The body is set only here, so it keeps this object even if the srCheckin field is later
        // reassigned.
        this.setPostParams(srCheckin);
    }
    @Override
    public String getPath() {
        return "v1/checkins?access_token=" + srConfig.getAccessToken();
    }
}
