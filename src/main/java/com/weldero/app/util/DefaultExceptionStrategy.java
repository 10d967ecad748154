/*
 * Concrete ExceptionStrategy that turns failures into user toasts through SrNotificationManager:
 * lost data connection, unknown location, HTTP 403 and a server-side logout. Temporary failures
 * and every other HTTP code are dropped silently.
 */
package com.weldero.app.util;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.manager.SrNotificationManager;

public class DefaultExceptionStrategy extends ExceptionStrategy {

    private static final AndroidLogger Log = AndroidLogger.get(DefaultExceptionStrategy.class);

    @Override
    protected void handleNoDataConnectionException(SrMessageProcessingException e) {
        toastUser(Log, e, "Unable to connect, check your internet connection");
    }

    @Override
    protected void handleLocationException(LocationNotAvailableException e) {
        toastUser(Log, e, String.format("Unable to determine your location"));
    }

    @Override
    protected void handleTemporaryException(SrMessageProcessingException exception) {

    }

    @Override
    protected void handleHttpErrorException(SrMessageProcessingException exception, int errorCode) {
        switch (errorCode) {
            case 403:
                toastUser(Log, exception, "You do not have permission to do that!");
                break;
            default:
                // do nothing
        }
    }

    /**
     * The toast comes first, and the base handling then calls the injected login manager's
     * onAuthFailure, or logs wtf if none is set.
     */
    @Override
    protected void handleAuthFailureException(SrMessageProcessingException exception) {
        toastUser(Log, exception, "You have been logged out by the server");
        super.handleAuthFailureException(exception);
    }

    /**
     * Every toast in this class goes through here, so a subclass can override this one method to
     * change how all of these messages reach the user.
     */
    protected void toastUser(AndroidLogger Log, Throwable exception, String message) {
        SrNotificationManager.toast(Log, exception, message);
    }
}
