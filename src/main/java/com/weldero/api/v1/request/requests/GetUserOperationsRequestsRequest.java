/*
 * Builds a deprecated GET that lists a user's pending requests. The optional after, before and
 * limit query parameters are set through setters before getPath is called, and getPath appends
 * only those that are non-null.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.requests.GetUserOperationsRequestsResponse;

/**
 * Get a list of pending requests
 */

@Deprecated
public class GetUserOperationsRequestsRequest extends BaseRequest<GetUserOperationsRequestsResponse> {
    protected String targetUserId;
    private Long after;
    private Long before;
    private Integer limit;

    /**
     * Constructor which allows client code to define a target user id on the service's behalf
     *
     * @param srConfig
     */
    public GetUserOperationsRequestsRequest(SrAuthConfig srConfig, String targetUserId) {
        super(srConfig, RequestVerb.GET, GetUserOperationsRequestsResponse.class);
        this.targetUserId = targetUserId;
    }

    /**
     * Default constructor.
     * targetUserId will be set to "0" with this method call.
     *
     * @param srConfig
     */
    public GetUserOperationsRequestsRequest(SrAuthConfig srConfig) {
        // The two-argument constructor does the work, with "0" passed as the target user id.
        this(srConfig, "0");
    }

    public void setAfter(Long after) {
        this.after = after;
    }

    public void setBefore(Long before) {
        this.before = before;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public String getPath() {
        // The query string is opened with "?" before any parameter is known, because the access
        // token is always appended last and guarantees at least one parameter.
        StringBuilder sb = new StringBuilder("v1/users/" + getTargetUserId() + "/requests?");

        // Each optional parameter carries its own trailing "&" and the token closes the string, so
        // no "&" is left dangling: after=10 and limit=5 give
        // "v1/users/0/requests?after=10&limit=5&access_token=T".
        if (after != null) {
            sb.append("after=").append(after).append("&");
        }

        if (before != null) {
            sb.append("before=").append(before).append("&");
        }

        if (limit != null) {
            sb.append("limit=").append(limit).append("&");
        }

        sb.append("access_token").append("=").append(srConfig.getAccessToken());
        return sb.toString();
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
