/*
 * Checked exception whose Reason tells callers why no location could be had. The two-argument
 * constructor also keeps the underlying failure as its cause.
 */
package com.weldero.data.location;

public class LocationNotAvailableException extends Exception {
  public enum Reason {
    LOCATION_DISABLED,
    PLAY_SERVICES_DISCONNECTED,
    PLAY_SERVICES_NOT_INSTALLED,
    UNKNOWN, NO_AVAILABLE_LOCATION
  }

  private Reason mReason;

  public LocationNotAvailableException(final Reason reason) {
    mReason = reason;
  }

  public LocationNotAvailableException(final Reason reason, final Throwable cause) {
    super(cause);
    mReason = reason;
  }

  public Reason getReason() {
    return mReason;
  }
}
