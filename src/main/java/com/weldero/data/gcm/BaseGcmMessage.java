/*
 * Base for push messages that supply the texts of a notification, with a shared debug rendering
 * and a logger keyed to the concrete subclass.
 */
package com.weldero.data.gcm;

import com.weldero.app.util.AndroidLogger;

public abstract class BaseGcmMessage {

    public abstract CharSequence getTicker();

    public abstract CharSequence getNotificationTitle();

    public abstract CharSequence getNotificationSubtitle();

    public abstract CharSequence getNotificationBody();

    public abstract CharSequence getNotificationSubtext();

    @Override
    public String toString() {
        // Prints title, subtitle, subtext and then body, each from the subclass getters, so null
        // values show as "null".
        return String.format("== %s ==\n= %s =\n= %s =\n%s\n==============",
                getNotificationTitle(),
                getNotificationSubtitle(),
                getNotificationSubtext(),
                getNotificationBody()
                );
    }
    /**
     * Looks up a logger for the runtime subclass on each call.
     */
    protected AndroidLogger log() {
        return AndroidLogger.get(this);
    }
}
