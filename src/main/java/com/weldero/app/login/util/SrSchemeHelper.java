/*
 * Checks whether an intent's data URI has the weldero scheme, or whether a URL string starts with
 * it; null or empty input yields false.
 */
package com.weldero.app.login.util;

import android.content.Intent;
import android.text.TextUtils;

public class SrSchemeHelper {

    public static boolean isSrSchemeIntent(Intent intent) {
        return (intent != null) && (intent.getData() != null) ? "weldero".equals(intent.getData().getScheme()) : false;
    }

    public static boolean isSrSchemeUrl(String url) {
        return TextUtils.isEmpty(url) ? false : url.startsWith("weldero");
    }
}
