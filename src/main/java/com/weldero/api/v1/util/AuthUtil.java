/*
 * Builds full authentication URLs by appending a query template to the configured service URL and
 * filling its placeholders with String.format. The two OAuth methods fill OAUTH_SERVICE_PATH with
 * platform, latitude, longitude, device id and callback. getAddSocialNetworkUrl first rejects two
 * types, then fills ADD_SOCIAL_NETWORK_PATH with the access token, network type and callback. No
 * separator is added, so the service URL must end where the path can follow directly.
 */
package com.weldero.api.v1.util;

import com.weldero.api.v1.model.SrLocation;
import com.weldero.api.v1.type.PlatformType;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.test.common.BuildConstants;

import java.io.IOException;

public class AuthUtil {

    /**
     * Placeholders in order are platform, lat, lon, udid and redirect_url; each %s takes the
     * argument's toString, so a latitude of 40.5 appears as 40.5.
     */
    public static final String OAUTH_SERVICE_PATH = "oauth/authenticate?platform=%s&clientid=1&lat=%s&lon=%s&udid=%s&grant_type=access_token&redirect_url=%s&bypassbeta=1";
    public static final String ADD_SOCIAL_NETWORK_PATH = "oauth/integrate?access_token=%s&type=%s&redirect_url=%s";

    @Deprecated
    public static String getAuthServiceUrl() {
        // When HTTP_AUTH is set, STG_SERVERS picks one of two fixed HTTP hosts; otherwise the
        // build's MAIN_SERVICE_URL is used.
        return BuildConstants.HTTP_AUTH ?
                (BuildConstants.STG_SERVERS ? "http://stg.service.example:81/" : "http://prd-debug-1.service.example:81/") : BuildConstants.get().MAIN_SERVICE_URL;
    }


    @Deprecated
    public static String getOauthRedirectUrl(SrAuthConfig config, SrLocation location, String uniqueDeviceId, String callbackUrl) throws IOException {
        String baseUrlPath = config.getServiceUrl() + OAUTH_SERVICE_PATH;
        // Passes an empty platform, so the query carries platform= with no value.
        String url = String.format(baseUrlPath, "", location.getLatitude(), location.getLongitude(), uniqueDeviceId, callbackUrl);
        return url;
    }

    public static String getOauthRedirectUrl(SrAuthConfig config, SrLocation location, String uniqueDeviceId, String callbackUrl, PlatformType platformType) throws IOException {
        String baseUrlPath = config.getServiceUrl() + OAUTH_SERVICE_PATH;
        // The platform goes in as the text of getValue(), so a null value there makes this call
        // throw.
        String url = String.format(baseUrlPath, platformType.getValue().toString(), location.getLatitude(), location.getLongitude(), uniqueDeviceId, callbackUrl);
        return url;
    }

    public static String getAddSocialNetworkUrl(SrAuthConfig config, SocialNetworkType type, String callBackUrl) throws IOException {
        if(type.equals(SocialNetworkType.NONE) || type.equals(SocialNetworkType.WELDERO)) {
            throw new SrApiRuntimeException("Invalid SocialNetworkType for geteAddSocialNetworkUrl: " + type.toString());
        }

        String baseUrlPath = config.getServiceUrl() + ADD_SOCIAL_NETWORK_PATH;
        // The type goes in as its lowercased enum name, after the access token and before the
        // callback.
        String url = String.format(baseUrlPath, config.getAccessToken(), type.toString().toLowerCase(),  callBackUrl);
        return url;
    }

}
