/*
 * Removes a checkin with a DELETE that names no checkin id and sends no body; the path ends in a
 * slash before the access token query.
 */
package com.weldero.api.v1.request.checkin;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

public class RemoveCheckinRequest extends BaseRequest<EmptyResponse>{
    public RemoveCheckinRequest(SrAuthConfig srConfig) {
        super(srConfig, RequestVerb.DELETE, EmptyResponse.class);
    }
    @Override
    public String getPath() {
        return "v1/checkins/?access_token=" + srConfig.getAccessToken();
    }
}
