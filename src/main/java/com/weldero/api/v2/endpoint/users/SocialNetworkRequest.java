/*
 * Links or unlinks a social network account for the current user at
 * v2/users/0/socialnetworks/{label}, where the label is the network type's short label. The
 * constructor is private, so only the nested Delete and Create can be built. Delete sends DELETE
 * with no body, and Create sends POST with a token map. Both parse the reply as Response, a list
 * of SocialNetworkAccount.
 */
package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SocialNetworkRequest extends SrBaseRequest<SocialNetworkRequest.Response> {

    private SocialNetworkType type;

    private SocialNetworkRequest(SrAuthConfig srConfig, SrRequest.Verb verb, SocialNetworkType type) {
        super(srConfig, verb, Response.class, true, null);
        this.type = type;
    }

    @Override
    public String getRoute(String resourceId) {
        // type must be non-null, since its short label is read to build the route.
        return String.format("v2/users/0/socialnetworks/%s", type.getShortLabel());
    }

    public SocialNetworkType getType() {
        return type;
    }


    /**
     *  Send a DELETE request to remove a social network
     */
    public static class Delete extends SocialNetworkRequest {

        public Delete(SrAuthConfig srConfig, SocialNetworkType type) {
            super(srConfig, SrRequest.Verb.DELETE, type);
        }
    }

    // LINK

    /**
     *  Send a POST request with the network's token to link a social network
     *
     */
    public static class Create extends SocialNetworkRequest {

        /**
         * Sends only the token key. The four-argument constructor also sends token_secret.
         */
        public Create(SrAuthConfig srConfig, SocialNetworkType type, String accessToken) {
            super(srConfig, SrRequest.Verb.POST, type);

            Map<String, String> body = new HashMap<>();
            body.put("token", accessToken);
            setBody(body);
        }

        /**
         * Same route and verb as the two-argument form; the body map carries both token and
         * token_secret.
         */
        public Create(SrAuthConfig srConfig, SocialNetworkType type, String accessToken, String tokenSecret) {
            super(srConfig, SrRequest.Verb.POST, type);

            Map<String, String> body = new HashMap<>();
            body.put("token", accessToken);
            body.put("token_secret", tokenSecret);
            setBody(body);
        }
    }

    /**
     * A named ArrayList subclass so that a list type can be passed as the response class.
     */
    public static class Response extends ArrayList<SocialNetworkAccount> {}
}
