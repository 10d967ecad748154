/*
 * Checked base exception for this API; its four constructors pass message and cause straight to
 * Exception and add no state.
 */
package com.weldero.api.v2.core.exceptions;

/**
 * Generic Checked Exception
 * 
 * Throw Subclasses instead!
 * 
 */
public class SrApiException extends Exception {

  public SrApiException() {
    super();
  }

  public SrApiException(String message) {
    super(message);
  }

  public SrApiException(String message, Throwable cause) {
    super(message, cause);
  }

  public SrApiException(Throwable cause) {
    super(cause);
  }

}
