/*
 * GET request whose JSON is read into GetAccessTokenForUserResponse; user "7" gives the path
 * "acto/7", and a null id gives "acto/null".
 */
package com.weldero.api.v1.debug.request;

import com.weldero.api.v1.debug.response.GetAccessTokenForUserResponse;
import com.weldero.api.v1.request.BaseRequest;

public class GetAccessTokenForUserRequest extends BaseRequest<GetAccessTokenForUserResponse> {

    private final String userId;

    public GetAccessTokenForUserRequest(String userId) {
        super(null, RequestVerb.GET, GetAccessTokenForUserResponse.class);
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return String.format("acto/%s", userId);
    }
}
