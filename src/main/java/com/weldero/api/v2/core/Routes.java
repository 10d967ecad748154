/*
 * Holds relative API path templates and base server URLs as string constants; String.format fills
 * their %s and %d placeholders. The only methods, both named userMap, fill the private map
 * templates. Paths carry no leading slash and each base URL ends in one, so a base URL and a path
 * join by plain concatenation.
 */
package com.weldero.api.v2.core;

public class Routes {

    /**
     * The private constructor blocks instantiation, since only static members are used.
     */
    private Routes() {}

    public static final String USERS = "v2/users/";
    // {userId}/

    public static final String CURRENT_USER = "v2/users/0/";

    public static final String GROUPS = "v2/groups";

    /**
     * Templates with a %s take one argument each; passing too few makes String.format throw
     * MissingFormatArgumentException.
     */
    public static final String GROUPS_RESOURCE = "v2/groups/%s";
    // {id}

    public static final String GROUPS_MEMBERSHIP = "v2/groups/%s/membership";
    // {id}

    public static final String CURRENT_USER_ACTION = "v2/users/0/%s";
    //{action}

    public static final String INVITE_MESSAGES = "invites/invite";

    public static final String SOCIAL_NETWORKS = "v2/users/0/socialnetworks/%s";
    //{type}

    public static final String V1_LOGIN = "oauth/login/";

    public static final String CONFIGURATION = "v2/users/0/config";
    public static final String USERCARDS = "v2/usercards";
    public static final String LOCATION_ONLY = "v2/users/0/locationonly";

    public static final String CATEGORY = "v2/categories/";
    public static final String CATEGORY_ID = "v2/categories/%s/";
    //{categoryId}
    public static final String CATEGORY_VALUE = "v2/category_values/";

    public static final String COUNTS = "v2/counts/%s/";
    //{categoryValueId}
    public static final String COUNTS_MAIN = "v2/counts/";
    public static final String COUNTS_NAME = "v2/counts/0/";
    public static final String COUNTS_SEARCH = "v2/counts/search/";
    public static final String COUNTS_MAIN_WITH_IMAGES = "v2/countswithimages/";
    public static final String COUNTS_MAIN_WITH_USERS = "v2/countswithusers";


    public static final String SCREEN_ID = "v2/screens/%s/";
    //{screenKey}
    public static final String PROFILE_ITEMS = "v2/profileitems/edit";
    public static final String SUGGESTIONS = "v2/suggestions";

    public static final String CONNECTION = "v2/connections/";
    public static final String CONNECTION_ID = "v2/connections/%s/";
    //{userId}
    public static final String CONNECTION_ID_ALERTS = "v2/connections/%s/alert/";
    //{userId}
    public static final String CONNECTION_ID_PIN = "v2/connections/%s/pin/";
    //{userId}

    public static final String DEVICES = "v2/devices/%s/";
    //{udid}
    public static final String DEVICES_PUSH_TOKEN = "v2/devices/%s/pushtoken";
    //{udid}

    public static final String PIN_REQUEST = "v2/pins";
    public static final String REQUESTS = "v2/users/%s/requests";

    public static final String USER_ALERT = "v2/users/%s/alert";
    public static final String USER_ALERT_BLOCK = "v2/users/%s/alertblock";
    /**
     * Both map templates put the access token in the query and are private, so callers reach them
     * only through userMap.
     */
    private static final String USER_MAP = "v2/users/%s/map?access_token=%s";
    private static final String USER_MAP_DIMENSIONS = "v2/users/%s/map?width=%d&height=%d&access_token=%s";

    //broadcast message
    public static final String BROADCAST = "v2/broadcast";

    //messaging
    public static final String CHAT = "v2/chats";
    public static final String CHAT_MESSAGE = "v2/chats/%s/";

    public static final String USERS_BY_CLUSTER = "v2/usersbyarea";
    public static final String USERS_BY_NO_EXACT_LOCATION = "v2/usersbynolocation";
    public static final String COUNT_USERS_BY_NO_EXACT_LOCATION = "v2/countsbynolocation";

    public static final String SEARCH = "v2/search";

    /**
     * Takes seven arguments in order: the first is a prefix placed before v2, and the second is
     * appended right after app_id=1. The two %f take doubles and print six decimals with the
     * default locale's separator, so 40.5 becomes 40.500000.
     */
    public static final String LOGIN_QUERY = "%sv2/login?app_id=1%s&platform=%s&udid=%s&lat=%f&lon=%f&redirect_url=%s";

    public static final String LOGIN = "v2/login/%s";
    //{network}

    public static final String URL_HTTP_PROD = "http://10.10.7.62:81/";
    public static final String URL_HTTP_STG = "http://stg.service.example:81/";

    public static final String URL_HTTPS_PROD = "https://api.service.example/";
    public static final String URL_HTTPS_STG = "https://api-stg.service.example/";

    public static final String URL_DEBUG = "http://stg.service.example:9999/";
    public static final String URL_CI_DEBUG = "http://localhost:9999/";

    static public final String SURVEY = "v2/surveys/%s";

    /**
     * Fills the user id, then the token, so ("7", "abc") gives v2/users/7/map?access_token=abc.
     */
    public static String userMap(String userId, String accessToken) {
        return String.format(USER_MAP, userId, accessToken);
    }

    /**
     * Reorders the arguments to match the template, which puts width and height before the token;
     * %d takes the ints, so 300 by 200 gives ?width=300&height=200 followed by the token.
     */
    public static String userMap(String userId, String accessToken, int width, int height) {
        return String.format(USER_MAP_DIMENSIONS, userId, width, height, accessToken);
    }
}
