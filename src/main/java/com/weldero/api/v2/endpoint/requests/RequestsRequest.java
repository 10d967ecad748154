/*
 * Groups request types for the requests listed under a user. GetMine, the only nested type, sends
 * a GET to v2/users/{id}/requests and parses a RequestsListResponse. It exposes after, before and
 * limit as optional query parameters.
 */
package com.weldero.api.v2.endpoint.requests;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.request.RequestsListResponse;

public class RequestsRequest {


    public static class GetMine extends SrBaseRequest<RequestsListResponse> {

        /**
         * Each setter stores its value here and also sets the query parameter of the same name,
         * which is what the request carries.
         */
        private String after;
        private String before;
        private String limit;

        public GetMine(SrAuthConfig srConfig) {
            // When the base hands this resource ID "0" to getRoute, the route becomes
            // v2/users/0/requests.
            super(srConfig, SrRequest.Verb.GET, RequestsListResponse.class, true, "0");
        }

        @Override
        public String getRoute(String resourceId) {
            return String.format("v2/users/%s/requests", resourceId);
        }

        @SuppressWarnings("unused")
        public void setAfter(String after) {
            this.after = after;
            setQueryParam("after", after);
        }

        @SuppressWarnings("unused")
        public void setBefore(String before) {
            this.before = before;
            setQueryParam("before", before);
        }

        @SuppressWarnings("unused")
        public void setLimit(String limit) {
            this.limit = limit;
            setQueryParam("limit", limit);
        }
    }
}
