/*
 * Static helpers that identify this install and its device: a cached device id, the single system
 * account of type "weldero.com", the app's version code and the advertising id info. The account
 * lives in the static SYSTEM_ACCOUNT, shared by every caller. getAndroidAccount fills it lazily
 * through initAccount, and removeSyncAccount clears it, so a later lookup scans AccountManager
 * again. The device id is likewise computed once and cached in DEVICE_ID.
 */
package com.weldero.data.delegate;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.debug.DebugManager;

import java.io.IOException;
import java.util.Random;

public class AndroidAccountDelegate {
    /**
     * Account adopted or created by initAccount; null means the next getAndroidAccount call scans
     * AccountManager again.
     */
    private static Account SYSTEM_ACCOUNT;
    public static final String
            GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final AndroidLogger Log = AndroidLogger.get(AndroidAccountDelegate.class);
    /**
     * Once set, it is returned for the rest of the process whatever context is passed, including a
     * null one.
     */
    private static String DEVICE_ID = null;

    /* Synthesize a unique device id based on android id + build variant */
    public static String getDeviceId(Context context) {
        if (DEVICE_ID != null) {
            return DEVICE_ID;
        }
        if (context == null) {
            return null;
        }
        // Uses the platform ANDROID_ID as the base value.
        DEVICE_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (DEVICE_ID == null || DEVICE_ID.isEmpty()) {
            Log.wtf("Bad device id");
            // Fallback seeded with the current time; the id becomes a decimal long, which may be
            // negative.
            final Random random = new Random(System.currentTimeMillis());
            DEVICE_ID = String.valueOf(random.nextLong());
        }
        // Non-release builds append "-" and the variant name, so a base "abc" in a variant
        // printing as "DEBUG" becomes "abc-DEBUG"; the suffixed value is what gets cached.
        if (DebugManager.BUILD_VARIANT != DebugManager.BuildVariant.RELEASE) {
            DEVICE_ID = DEVICE_ID + "-" + DebugManager.BUILD_VARIANT.toString();
        }
        return DEVICE_ID;
    }

    /**
     * Can still return null when initAccount failed to add a new account.
     */
    public static Account getAndroidAccount(Context context) {
        if (null == SYSTEM_ACCOUNT) {
            initAccount(context);
        }
        return SYSTEM_ACCOUNT;
    }

    /**
     * Reads versionCode of this app's own package; a missing package is rethrown as an unchecked
     * exception.
     */
    public static int getAppVersion(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Initialize the SyncAccount. Create one if it doesn't yet exist
     *
     * @return True if the account had to be initialized, false if it was already set.
     */
    public static boolean initAccount(Context context) {
        // The lookup only runs while no account is cached.
        if (null == SYSTEM_ACCOUNT) {
            final String accountName = "WeldeRo";

            // Get accounts manager
            final AccountManager accountManager = AccountManager.get(context);

            // Obtain our account
            final Account[] accounts = accountManager.getAccountsByType("weldero.com");

            // Create the account type and default account
            if (null == accounts || 0 == accounts.length) {
                // No account of the type exists yet, so one named "WeldeRo" is added; if adding
                // fails, SYSTEM_ACCOUNT stays null and the method still returns true, so the next
                // call tries again.
                Account account = new Account(accountName, "weldero.com");

                if (accountManager.addAccountExplicitly(account, null, null)) {
                    Log.i("Account created successfully: %s", accountName);
                    SYSTEM_ACCOUNT = account;
                } else {
                    Log.wtf("Failed to inflate account: %s", accountName);
                }
                return true;
            }

            // Actual Account.
            if (accounts.length > 1) {
                // With several accounts of the type, the first one returned by AccountManager is
                // used.
                Log.wtf("Multiple accounts detected: %d", accounts.length);
            }
            SYSTEM_ACCOUNT = accounts[0];
            return true;
        }
        return false;
    }

    public static void removeSyncAccount(Context context) {
        if (null == SYSTEM_ACCOUNT) {
            Log.w("No account to remove");
        } else {
            // Removal is asynchronous; the callback runs on ThreadUtil.WORKER_HANDLER and only
            // logs the outcome.
            final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            // If a SyncAccount existed previously, delete it.
            final AccountManagerCallback<Boolean> callback = new AccountManagerCallback<Boolean>() {
                @Override
                public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
                    try {
                        // getResult can throw, so every exception is caught and logged rather than
                        // escaping the handler thread.
                        final Boolean result = accountManagerFuture.getResult();
                        if (result) {
                            Log.i("Removed account inflate device");
                        } else {
                            Log.w("Failed to remove account inflate device");
                        }
                    } catch (Exception e) {
                        Log.e("Failed to remove account inflate device", e);
                    }
                }
            };
            accountManager.removeAccount(SYSTEM_ACCOUNT, callback, ThreadUtil.WORKER_HANDLER);
            // Cleared right away without waiting for the callback, so a later getAndroidAccount
            // rescans and adopts whatever account of the type is still listed.
            SYSTEM_ACCOUNT = null;
        }
    }

    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        AdvertisingIdClient.Info result = null;
        // NO NETWORK ACCESS ON UI THREAD
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                result = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (IOException e) {
                Log.e(e, "Unrecoverable error connecting to Google Play services");
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.e(e, "Google Play services is not available entirely.");
            } catch (GooglePlayServicesRepairableException e) {
                Log.e(e, "Encountered a recoverable error connecting to Google Play services");
            }
            return result;
        }
        return result;
    }
}
