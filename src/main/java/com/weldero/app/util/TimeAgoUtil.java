package com.weldero.app.util;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeAgoUtil {

    /**
     * Short text for a list row: "5 min. ago" within the last day, the date ("Mar 3") before that.
     *
     * @param timestamp epoch milliseconds
     * @return null for a null timestamp
     */
    public static CharSequence getTimeAgo(Long timestamp, Context context) {
        if (timestamp == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - timestamp < DateUtils.DAY_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(timestamp, now, DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE);
        }
        return DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
