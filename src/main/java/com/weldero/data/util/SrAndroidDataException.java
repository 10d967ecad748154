package com.weldero.data.util;

/**
 * Checked failure of a data-layer step (e.g. signing in to the server), carrying its cause.
 */
public class SrAndroidDataException extends Exception {

    public SrAndroidDataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
