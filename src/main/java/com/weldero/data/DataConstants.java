/*
 * Shared string constants; the authority and the database name hold the same value.
 */
package com.weldero.data;

public interface DataConstants {

    String SR_AUTHORITY = "com.weldero.data";
    String ACCOUNT_TYPE = "weldero.com";
    String DB_NAME = "com.weldero.data";
}
