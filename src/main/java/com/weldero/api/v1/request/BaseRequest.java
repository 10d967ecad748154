/*
 * Base for the requests here: subclasses pass the auth config, HTTP verb and response class,
 * supply getPath, and may supply a body. getUrl joins host and path by plain concatenation, so the
 * host ends with a slash and paths start without one.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.response.BaseResponse;

public abstract class BaseRequest<T extends BaseResponse<?>> {
    protected static final String ACCESS_TOKEN = "access_token";

    public static enum RequestVerb {
        GET,
        PUT,
        DELETE,
        POST;
    }

    protected String host;
    protected RequestVerb verb;
    protected Object postParams;
    protected Class<T> responseClazz;
    protected T response;
    protected SrAuthConfig srConfig;

    public BaseRequest(SrAuthConfig srConfig, RequestVerb verb, Class<T> responseClazz) {
        this.host = "https://api.checkin-service.example/";
        this.srConfig = srConfig;
        this.verb = verb;
        this.responseClazz = responseClazz;
    }

    /**
     * When the config is the v2 SrAuthConfig, its service URL wins over the stored host, including
     * any value given to setHost. If that URL is null, the path is logged with everything from the
     * first '?' removed, and the stored host is returned instead. For example,
     * "v1/alerts?access_token=abc" is logged as "v1/alerts".
     */
    public String getHost() {
        if (srConfig instanceof com.weldero.api.v2.core.SrAuthConfig) {
            com.weldero.api.v2.core.SrAuthConfig vtwoConfig = (com.weldero.api.v2.core.SrAuthConfig) srConfig;
            String serviceUrl = vtwoConfig.getServiceUrl();
            if (serviceUrl != null) {
                return serviceUrl;
            } else {
                // the query string carries the access token, keep it out of the log
                String path = getPath();
                if (path != null && path.indexOf('?') >= 0) {
                    path = path.substring(0, path.indexOf('?'));
                }
                vtwoConfig.log().wtf("Null host for: %s", path);
            }
        }

        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }


    @Deprecated
    public String getAuthority() {
        return getHost();
    }

    @Deprecated
    public void setAuthority(String authority) {
        setHost(authority);
    }

    public abstract String getPath();

    public String getUrl() {
        return getHost().concat(getPath());
    }

    public RequestVerb getVerb() {
        return verb;
    }

    public void setVerb(RequestVerb verb) {
        this.verb = verb;
    }

    public void setPostParams(Object postParams) {
        this.postParams = postParams;
    }

    public Object getPostParams() {
        return postParams;
    }

    public Class<?> getResponseClazz() {
        return responseClazz;
    }

    /**
     * Adds the token as the only query parameter, so "v1/foo" becomes
     * "v1/foo?access_token=<token>". Unlike a path that avoids srConfig, this needs a non-null
     * config.
     */
    protected String appendAccessToken(String s) {
        return String.format("%s?access_token=%s", s, srConfig.getAccessToken());
    }
}
