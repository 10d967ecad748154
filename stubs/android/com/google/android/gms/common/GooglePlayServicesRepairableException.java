// Stand-in for Google Play services' GooglePlayServicesRepairableException, which can't be had
// here (Play services is not served and needs a device): the type the app catches.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
