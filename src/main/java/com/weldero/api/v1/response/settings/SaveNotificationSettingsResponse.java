/*
 * Notification-settings save reply whose results are read as NotificationSettings.
 */
package com.weldero.api.v1.response.settings;

import com.weldero.api.v1.model.NotificationSettings;
import com.weldero.api.v1.response.BaseResponse;

public class SaveNotificationSettingsResponse extends BaseResponse<NotificationSettings>{
}
