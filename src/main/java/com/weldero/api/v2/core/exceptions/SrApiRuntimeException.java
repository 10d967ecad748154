/*
 * Unchecked v2 exception that extends the v1 exception of the same name, so handlers catching the
 * v1 type also catch it; its constructors only delegate.
 */
package com.weldero.api.v2.core.exceptions;

/**
 * Generic RuntimeException
 * 
 * Try to make a more specific Exception!
 * 
 */
public class SrApiRuntimeException
    extends com.weldero.api.v1.exceptions.SrApiRuntimeException {

  public SrApiRuntimeException() {
    super();
  }

  public SrApiRuntimeException(String message) {
    super(message);
  }

  public SrApiRuntimeException(Throwable cause) {
    super(cause);
  }

  public SrApiRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

}
