// Stand-in for the Facebook SDK's SessionState (Facebook sign-in), which can't be had here (the
// sign-in service can't be rebuilt): the states a Session goes through.
package com.facebook;

public enum SessionState {
    CREATED,
    OPENING,
    OPENED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
