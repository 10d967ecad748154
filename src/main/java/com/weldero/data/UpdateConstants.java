package com.weldero.data;

public interface UpdateConstants {

    long INTERVAL_DATA_EXPIRATION = 1000 * 60 * 60; // 1 hour in milliseconds

    long INTERVAL_DATA_REFRESH = 1000 * 60 * 5; // 5 minutes in milliseconds

    /**
     * 1000 * 60 = 60,000 ms, one minute. The int products here stay far below overflow.
     */
    long INTERVAL_UPDATE_TIMEOUT = 1000 * 60;

}
