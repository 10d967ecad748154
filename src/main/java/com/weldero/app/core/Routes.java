/*
 * Holds the custom URL scheme, the login and social-network route strings, and the login-status
 * broadcast action.
 */
package com.weldero.app.core;

public class Routes {

    public static final String SCHEME_SR = "weldero";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PATH_LOGIN = "user_login";
    public static final String URL_LOGIN = SCHEME_SR + "://" + PATH_LOGIN;

    public static final String LOGIN_STATUS_CHANGED_BROADCAST_ACTION = "com.weldero.android.action.login_status_changed";
    public static final String URL_SOCIAL_NETS = SCHEME_SR + "://" + Routes.PATH_SOCIAL_NETS;

    public static final String PATH_SOCIAL_NETS = "social_nets";

}
