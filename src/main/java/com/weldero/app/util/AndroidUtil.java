/*
 * Static Android helpers that read the installed app's version code from the package manager and
 * hide or show the soft keyboard through the input method service. The keyboard helpers return
 * early with a warning on a null activity or context. They report a runtime exception from the
 * system service through the shared AndroidLogger's wtf path instead of letting it escape.
 */
package com.weldero.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtil {

    private static final AndroidLogger Log = AndroidLogger.get(AndroidUtil.class);

    /**
     * Flag 0 asks for no extra package data; NameNotFoundException from looking up this app's own
     * package goes to the caller.
     */
    public static int getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

        return packageInfo.versionCode;
    }

    /**
     * Hides keyboard anywhere from an activity
     *
     * @param activity The activity currently in foreground.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            Log.w("Null activity");
            return;
        }

        // A RuntimeException here is passed to wtf, which throws it wrapped in SrWtfException when
        // DebugManager.WTF_CRASH is set, so the catch does not always contain it.
        try {
            final InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 2);
        } catch (RuntimeException re) {
            Log.wtf(re, "Failed to hide soft keyboard");
        }
    }

    /**
     * Shows keyboard anywhere
     *
     * @param context The context for the edit text input
     * @param editText The edit text view to show the soft keyboard for
     */
    public static void showSoftKeyboard(Context context, View editText) {
        if (context == null) {
            Log.w("Null context");
            return;
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (RuntimeException e) {
            Log.wtf(e, "Failed to show soft keyboard");
        }
    }
}
