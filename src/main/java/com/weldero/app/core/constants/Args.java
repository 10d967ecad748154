/*
 * String keys kept in one place, used to pass users, user lists, mediators, a connection id, a
 * range screen id and a query-style value named Q between components.
 */
package com.weldero.app.core.constants;

public interface Args {

    public static final String RANGE_SCREEN_ID = "rangeScreenId";

    public static final String Q = "q";

    public static final String USER = "user";

    public static final String USER_LIST = "user_list";

    public static final String USER_LIST_MEDIATOR = "userListMediator";
    public static final String PINS_MAP_MEDIATOR = "pinsMapMediator";

    public static final String CONNECTION_ID = "connectionId";

}
