/*
 * Presents a stored push alert as a notification. The title, subtitle, ticker and subtext come
 * straight from the alert message. The icon is resolved once, in the constructor, as the picture
 * of the first user in the first alert, looked up through the user manager. The notification is
 * never cancelled and uses tag "alert" with id 0.
 */
package com.weldero.data.notification;

import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.gcm.BaseGcmMessage;
import com.weldero.data.gcm.GcmAlertMessage;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbGcmModel;
import com.weldero.data.model.DbUserDetailModel;

public class SrAlertNotification extends BaseSrNotification {
    private final GcmAlertMessage alertMessage;
    private final DbGcmModel model;
    private String iconUrl;

    public SrAlertNotification(DbGcmModel gcmModel, SrUserManager userManager) {
        this.model = gcmModel;

        BaseGcmMessage msg = gcmModel.getMessage();
        // An absent or non-alert message throws here, so alertMessage is always a non-null alert
        // once construction succeeds.
        if (msg == null || !(msg instanceof GcmAlertMessage)) {
            throw new SrAndroidRuntimeException("Failed to read Gcm message");
        }
        this.alertMessage = (GcmAlertMessage) msg;

        // Any RuntimeException during the lookup, for example from get(0) on an empty alerts list,
        // is logged and leaves the icon null instead of failing construction.
        try {
            if (alertMessage.alerts.get(0).users == null || alertMessage.alerts.get(0).users.size() <= 0) {
                iconUrl = null;

            }
            else {
                String userId = alertMessage.alerts.get(0).users.get(0).uid;
                DbUserDetailModel user = userManager.getUser(userId);
                // An unknown user or a user without an image both give no icon.
                this.iconUrl = user == null ? null : user.getImage();

            }
        } catch (RuntimeException e) {
            log().wtf(e, "Failed to find image");
            this.iconUrl = null;
        }
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public CharSequence getTitle() {
        return alertMessage.getNotificationTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return alertMessage.getNotificationSubtitle();
    }

    @Override
    public CharSequence getTicker() {
        return alertMessage.getTicker();
    }

    @Override
    public CharSequence getNotificationSubtext() {
        return alertMessage.getNotificationSubtext();
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public Long getCreatedOn() {
        // The time comes from the stored push model, not from the alert contents.
        return model.getTime();
    }

    @Override
    public String getNotificationTag() {
        return "alert";
    }

    @Override
    public int getNotificationId() {
        return 0;
    }
}
