// Stand-in for Google Play services' GooglePlayServicesNotAvailableException, which can't be had
// here (Play services is not served and needs a device): the type the app catches.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
