// Stand-in for Google Play services' GoogleAuthUtil, which can't be had here (Play services is not
// served and needs a device): only the member the app calls. The token is asked of Android's
// AccountManager for the device's Google account, as apps did before Play services.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    /**
     * Blocks, so it must not run on the main thread.
     */
    public static String getToken(Context context, String accountName, String scope) throws IOException {
        Account account = new Account(accountName, GOOGLE_ACCOUNT_TYPE);
        try {
            return AccountManager.get(context).blockingGetAuthToken(account, scope, true);
        } catch (OperationCanceledException | AuthenticatorException e) {
            throw new IOException(e);
        }
    }
}
