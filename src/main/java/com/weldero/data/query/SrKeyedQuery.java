/*
 * Small string helpers for SQL selections: one drops the leading key from a selection-argument
 * array (an empty array throws), the other builds comma-separated placeholders, e.g. n=3 gives
 * "?,?,?" and n<=0 gives an empty string.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;

import java.util.Arrays;

public class SrKeyedQuery {
  public static AndroidLogger Log = AndroidLogger.get(SrKeyedQuery.class);

  public static String[] getArgsWithoutKey(final String[] selectionArgs) {
    for (String arg : selectionArgs) {
      Log.d("arg=%s", arg);
    }
    return Arrays.copyOfRange(selectionArgs, 1, selectionArgs.length);
  }

  public static String createNPlaceholders(int n) {
    String str = "";
    if (n >= 1) {
      final StringBuilder sb = new StringBuilder(n * 2 - 1);
      sb.append("?");
      for (int i = 1; i < n; i++) {
        sb.append(",?");
      }
      str = sb.toString();
    }
    return str;
  }
}
