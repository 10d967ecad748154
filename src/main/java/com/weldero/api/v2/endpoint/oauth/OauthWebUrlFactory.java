package com.weldero.api.v2.endpoint.oauth;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;

/**
 * A simple factory to generate the web URL for a social network sign-in.
 *
 */

public class OauthWebUrlFactory {

    /**
     * The service URL fills the first slot with no separator, so it must end in a slash. The
     * network's short label appears twice, once as the path segment and once as the type
     * parameter.
     */
    private static final String URL_PATTERN = "%sv2/oauth/%s?redirect_url=%s&type=%s";

    public static String createUrl(SrAuthConfig authConfig, SocialNetworkType networkType, String redirectUrl) {
        // redirectUrl is inserted exactly as given. For a short label "x" and redirect "r", the
        // tail is "v2/oauth/x?redirect_url=r&type=x".
        return String.format(URL_PATTERN, authConfig.getServiceUrl(), networkType.getShortLabel(), redirectUrl, networkType.getShortLabel());
    }
}
