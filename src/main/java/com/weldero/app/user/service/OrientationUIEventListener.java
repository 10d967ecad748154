/*
 * Callback for heading changes from OrientationUIEventService, which checks isReceivingEvents
 * before each delivery.
 */
package com.weldero.app.user.service;

public interface OrientationUIEventListener {
    void onChangedHeading(float newHeading);

    Boolean isReceivingEvents();
}
