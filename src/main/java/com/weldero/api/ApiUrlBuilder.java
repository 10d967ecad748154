/*
 * Builds the users map URL, either from the login manager's current config or from explicit values
 * through the static method.
 */
package com.weldero.api;

import com.weldero.data.manager.SrLoginManager;

import javax.inject.Inject;

public class ApiUrlBuilder {

    /**
     * Argument positions differ from parameter order: 1 is the base URL, 2 the user id, 3 the
     * token. Base B/, user 7 and token T give B/v1/users/7/map?access_token=T, so the base URL
     * needs its trailing slash.
     */
    private static final String USERS_MAP_PATH = "%1$sv1/users/%2$s/map?access_token=%3$s";
    protected SrLoginManager mLoginManager;

    @Inject
    public ApiUrlBuilder(SrLoginManager loginManager) {
        this.mLoginManager = loginManager;
    }

    public String createUsersMapUrl(String userId) {
        return buildUsersMapUrl(mLoginManager.getConfig().getServiceUrl(), mLoginManager.getConfig().getAccessToken(), userId);
    }

    public static String buildUsersMapUrl(String baseUrl, String accessToken, String userId) {
        return String.format(USERS_MAP_PATH, baseUrl, userId, accessToken);
    }

}
