package com.weldero.api.v2.endpoint.invites;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.invite.InviteMessages;

public class InviteMessagesRequest extends SrBaseRequest<InviteMessages> {
    /**
     * @param srConfig The configuration associated with the request.
     */
    public InviteMessagesRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, InviteMessages.class, true, null);
    }

    /**
     * Returns the route (URL) of the request.
     *
     * @return The route of the request.
     */
    @Override
    public String getRoute(String args) {
        // Ignores its argument, so the constructor passes null. Unlike the other routes here, it
        // has no "v2/" prefix.
        return "invites/invite";
    }
}
