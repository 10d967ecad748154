/*
 * Relative v1 route templates; USERS_REQUEST takes a user id through %s, while the location routes
 * are fixed to user 0.
 */
package com.weldero.api.v1;

public class Routes {

    private static final String USERS = "v1/users/";
    public static final String USERS_REQUEST = USERS + "%s/requests/";
    public static final String USERS_LOCATION = USERS + "0/location/";
    public static final String USERS_LOCATION_MANUAL = USERS_LOCATION + "manual/";
    public static final String USERS_LOCATION_OFFSET = USERS_LOCATION + "offset/";
}
