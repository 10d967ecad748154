/*
 * Covers the v2/broadcast endpoint with one shared route and two subclasses, each with a fixed
 * verb. Delete sends DELETE and expects an empty model. Post sends POST with a map holding the
 * note and parses a BroadcastResponse. The base constructor lets callers choose any verb and
 * response class.
 */
package com.weldero.api.v2.endpoint.share;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.share.BroadcastResponse;

import java.util.HashMap;
import java.util.Map;

public class BroadcastRequest<T> extends SrBaseRequest<T> {

    public BroadcastRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<T> responseClazz) {
        super(srConfig, verb, responseClazz, true, null);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/broadcast";
    }

    public static class Delete extends BroadcastRequest<EmptyModel> {

        public Delete(SrAuthConfig srConfig) {
            super(srConfig, SrRequest.Verb.DELETE, EmptyModel.class);
        }
    }

    public static class Post extends BroadcastRequest<BroadcastResponse> {

        private static final String PARAM_NOTE = "note";

        protected String note;

        public Post(SrAuthConfig srConfig, String note) {
            super(srConfig, SrRequest.Verb.POST, BroadcastResponse.class);
            this.note = note;
        }

        @Override
        public Object getBody() {
            // The map is rebuilt from the note field on every getBody call, so a change to note
            // before sending changes the body. A null note still sends the note key, with a null
            // value.
            Map<String, String> body = new HashMap<>();
            body.put(PARAM_NOTE, note);
            return body;
        }
    }
}
