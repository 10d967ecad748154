package com.weldero.api.v1.exceptions;

/**
 * Exception to indicate that something went wrong trying to process the request. The type says
 * what kind of failure it was and the code carries the HTTP status (0 or -1 when there was none).
 */
public class SrMessageProcessingException extends Exception {

    public static enum Type {
        /**
         * The device has no data connection, so no request was made.
         */
        NO_DATA_CONNECTION,
        UNKNOWN,
        /**
         * The response could not be parsed.
         */
        DATA_FORMAT,
        /**
         * HTTP 401.
         */
        AUTHORIZATION_FAILED,
        /**
         * HTTP 503; the request may succeed later.
         */
        TEMPORARY,
        /**
         * Any other failing HTTP status.
         */
        HTTP_ERROR;
    }

    private final Type type;
    private final int code;

    public SrMessageProcessingException(Type type, int code, String message, Throwable throwable) {
        super(message, throwable);
        this.type = type;
        this.code = code;
    }

    public Type getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
