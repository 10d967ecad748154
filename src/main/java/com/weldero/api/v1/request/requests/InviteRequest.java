/*
 * POSTs invitations for one or more uids. Both constructors turn their input into a list. On each
 * call, getPostParams builds a fresh map and stores, under the POST_KEY_UIDS key, the single value
 * that CommaSeparatedListBuilder.create makes from that list.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.util.CommaSeparatedListBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Request to invite a uid (or multiple) to the network.
 */

public class InviteRequest extends BaseRequest<EmptyResponse> {

    private static final String PATH = "v1/invite?access_token=%s";
    private static final String POST_KEY_UIDS = "U7Ahaz_NwwRqis7i-voYYpIi8Vd6DUJJARLzbGm5nSkUbXGs5VnpTw";

    private List<String> uidList;

    public InviteRequest(SrAuthConfig srConfig, List<String> uids) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        // The caller's list is kept, not copied, so changes made to it before sending appear in
        // the body.
        uidList = uids;
    }

    public InviteRequest(SrAuthConfig srConfig, String uid) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        // Sized for the single uid it will hold.
        uidList = new ArrayList<String>(1);
        uidList.add(uid);
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }

    @Override
    public Object getPostParams() {
        HashMap<String, String> o = new HashMap<String, String>();
        o.put(POST_KEY_UIDS, CommaSeparatedListBuilder.create(uidList));
        return o;
    }
}
