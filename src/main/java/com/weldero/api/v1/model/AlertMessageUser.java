package com.weldero.api.v1.model;

/**
 * One user of AlertMessageUserList. No field of it is read by the app.
 */
public class AlertMessageUser {

}
