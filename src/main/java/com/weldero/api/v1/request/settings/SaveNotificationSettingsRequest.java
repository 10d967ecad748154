/*
 * Builds a POST saving notification settings on the same endpoint that
 * ReadNotificationSettingsRequest reads. A NotificationResult is held and can be replaced.
 * getPostParams maps each of its four categories (requests, chats, announcements, alerts) to its
 * NotificationSettings when the body is built.
 */
package com.weldero.api.v1.request.settings;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.NotificationResult;
import com.weldero.api.v1.model.NotificationSettings;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.settings.SaveNotificationSettingsResponse;

import java.util.HashMap;

public class SaveNotificationSettingsRequest extends BaseRequest<SaveNotificationSettingsResponse> {
    public static final String PATH = "v1/settings/notifications?access_token=%s";
    protected NotificationResult notificationResult;

    public SaveNotificationSettingsRequest(SrAuthConfig srConfig, NotificationResult notificationResult) {
        super(srConfig, RequestVerb.POST, SaveNotificationSettingsResponse.class);
        this.notificationResult = notificationResult;
    }

    @Override
    public Object getPostParams() {
        // A category is put under its key only when its getter returns non-null, so omitted
        // categories are absent rather than null. A result with only chats and alerts set gives a
        // two-entry map with keys "chats" and "alerts". notificationResult must be non-null, or
        // the first getter call throws NullPointerException.
        HashMap<String, NotificationSettings> params = new HashMap<>();

        if (notificationResult.getRequests() != null) {
            params.put("requests", notificationResult.getRequests());
        }
        if (notificationResult.getChats() != null) {
            params.put("chats", notificationResult.getChats());
        }
        if (notificationResult.getAnnouncements() != null) {
            params.put("announcements", notificationResult.getAnnouncements());
        }
        if (notificationResult.getAlerts() != null) {
            params.put("alerts", notificationResult.getAlerts());
        }

        return params;
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }


    public NotificationResult getNotificationResult() {
        return notificationResult;
    }

    /**
     * The map is rebuilt from this value on each later getPostParams call.
     */
    public void setNotificationResult(NotificationResult notificationResult) {
        this.notificationResult = notificationResult;
    }
}
