package com.weldero.api.v1.model;

/**
 * One entry of AlertsMessages. No field of it is read by the app.
 */
public class AlertMessage {

}
