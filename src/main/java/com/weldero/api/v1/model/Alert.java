package com.weldero.api.v1.model;

/**
 * One alert of the user, as listed by GetUserAlertsResponse. No field of it is read by the app.
 */
public class Alert {

}
