/*
 * Builds requests against a device path keyed by a device id. The outer request puts the id into a
 * device route that ends in a slash. The nested Post is a separate request, not a subclass of the
 * outer one. It sends the push token in a one-entry body to the device's pushtoken route.
 */
package com.weldero.api.v2.endpoint.devices;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;

import java.util.HashMap;
import java.util.Map;

public class PushTokenRequest extends SrBaseRequest<EmptyModel>{

    public PushTokenRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<EmptyModel> responseClazz, String resourceId) {
        super(srConfig, verb, responseClazz, true, resourceId);
    }
    @Override
    public String getRoute(String resourceId) {
        return String.format("v2/devices/%s/", resourceId);
    }

    public static class Post extends SrBaseRequest<EmptyModel> {

        /**
         * Kept until getBody runs, so the body carries the value given at construction.
         */
        private String pushToken;


        public Post(SrAuthConfig srConfig, String deviceId, String pushToken) {
            super(srConfig, SrRequest.Verb.POST, EmptyModel.class, true, deviceId);
            this.pushToken = pushToken;
        }

        @Override
        public Object getBody() {
            Map<String, String> postParamsMap = new HashMap<String,String>();
            postParamsMap.put("push_token", pushToken);
            return postParamsMap;
        }

        @Override
        public String getRoute(String resourceId) {
            return String.format("v2/devices/%s/pushtoken", resourceId);
        }
    }
}
