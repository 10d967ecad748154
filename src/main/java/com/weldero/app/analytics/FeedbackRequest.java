/*
 * Builds a POST to the service's feedback endpoint that carries a tracking payload. The URL is the
 * config's service URL followed by the fixed feedback path. The body is a map with type "track"
 * and the caller's already encoded data. The response is parsed into an empty response type.
 */
package com.weldero.app.analytics;

import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;

import java.util.HashMap;

public class FeedbackRequest implements SrRequest<EmptyResponse> {
    private final SrAuthConfig config;
    private final String encodedData;

    public FeedbackRequest(SrAuthConfig config, String encodedData) {
        this.config = config;
        this.encodedData = encodedData;
    }

    @Override
    public Verb getVerb() {
        return Verb.POST;
    }

    @Override
    public String getUrl() {
        // Joins with no separator, so the service URL has to end with its own slash.
        return getConfig().getServiceUrl() + getPath();
    }

    @Override
    public String getPath() {
        return "feedback/";
    }

    @Override
    public Object getBody() {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("type", "track");
        body.put("data", encodedData);
        return body;
    }

    @Override
    public SrAuthConfig getConfig() {
        return config;
    }

    @Override
    public Class<EmptyResponse> getResponseClazz() {
        return EmptyResponse.class;
    }
}
