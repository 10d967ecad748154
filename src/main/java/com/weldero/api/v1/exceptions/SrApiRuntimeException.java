package com.weldero.api.v1.exceptions;

/**
 * This is custom runtime exception.
 */
@Deprecated
public class SrApiRuntimeException extends RuntimeException {

    /**
     * Default constructor.
     */
    public SrApiRuntimeException() {
    }

    /**
     * Constructor with message.
     * @param detailMessage Message
     */
    public SrApiRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Constructor with cause.
     * @param throwable Chained exception
     */
    public SrApiRuntimeException(Throwable throwable) {
        // The message is taken from the cause's toString, or is null when the cause is null, as
        // RuntimeException does.
        super(throwable);
    }

    /**
     * Constructor with cause and message.
     * @param detailMessage Message
     * @param throwable Chained exception.
     */
    public SrApiRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
