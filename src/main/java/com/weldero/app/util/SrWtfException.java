package com.weldero.app.util;

/**
 * Built by AndroidLogger.wtf for something that should never happen. It is thrown only when
 * DebugManager.WTF_CRASH is set; otherwise it is just reported to Crashlytics.
 */
public class SrWtfException extends RuntimeException {

    public SrWtfException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
