/*
 * Dispatches a Throwable to handlers by type. Message-processing exceptions are split by their
 * type into auth-failure, temporary, HTTP-error and no-connection handlers, and location failures
 * go to an abstract handler. SQLite errors are handled here, and any other throwable or message
 * type is ignored. Auth and missing-table failures go to the statically injected login manager,
 * and a missing manager is reported through wtf instead.
 */
package com.weldero.app.util;

import android.database.sqlite.SQLiteException;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.data.location.LocationNotAvailableException;

public abstract class ExceptionStrategy {

    /**
     * The logger is looked up by DefaultExceptionStrategy's simple name, so this base class logs
     * under that subclass's tag and shares its logger instance.
     */
    private static final AndroidLogger Log = AndroidLogger.get(DefaultExceptionStrategy.class);

    public void handleException(Throwable throwable) {
        if (throwable instanceof SrMessageProcessingException) {
            handleMessageProcessingException((SrMessageProcessingException) throwable);
        } else if (throwable instanceof LocationNotAvailableException) {
            handleLocationException((LocationNotAvailableException) throwable);
        } else if (throwable instanceof SQLiteException) {
            handleSQLiteException((SQLiteException) throwable);
        }
    }

    protected abstract void handleNoDataConnectionException(SrMessageProcessingException exception);

    protected abstract void handleLocationException(LocationNotAvailableException exception);

    protected abstract void handleTemporaryException(SrMessageProcessingException exception);

    protected abstract void handleHttpErrorException(SrMessageProcessingException exception, int errorCode);

    protected void handleAuthFailureException(SrMessageProcessingException exception) {
        if (StaticInjections.loginManager == null) {
            Log.wtf("Null login manager");
        } else {
            StaticInjections.loginManager.onAuthFailure();
        }
    }

    private void handleMessageProcessingException(SrMessageProcessingException exception) {
        switch (exception.getType()) {
            case AUTHORIZATION_FAILED:
                handleAuthFailureException(exception);
                break;
            case TEMPORARY:
                handleTemporaryException(exception);
                break;
            case HTTP_ERROR:
                handleHttpErrorException(exception, exception.getCode());
                break;
            case NO_DATA_CONNECTION:
                handleNoDataConnectionException(exception);
                break;
            default:
                // do nothing
                break;
        }
    }

    public void handleSQLiteException(SQLiteException sqLiteException) {
        // A message that begins with "no such table" counts as a missing schema and goes to the
        // login manager's database-failure hook. A null message throws NullPointerException here.
        if (sqLiteException.getMessage().startsWith("no such table")) {
            Log.w("Sync failed, recreating tables");
            if (StaticInjections.loginManager == null) {
                Log.wtf("Null login manager");
            } else {
                StaticInjections.loginManager.onDatabaseFailure();
            }
        } else {
            Log.wtf(sqLiteException, "Unknown SQLite exception");
        }
    }
}
