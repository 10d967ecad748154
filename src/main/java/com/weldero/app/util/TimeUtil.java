package com.weldero.app.util;

import android.text.format.DateUtils;

public class TimeUtil {

    /**
     * The time relative to now, for example "5 minutes ago" or "2 days ago".
     *
     * @param hammerTime epoch milliseconds
     * @return null for a null time
     */
    public static String createPrettyTime(Long hammerTime) {
        if (hammerTime == null) {
            return null;
        }
        return DateUtils.getRelativeTimeSpanString(hammerTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
