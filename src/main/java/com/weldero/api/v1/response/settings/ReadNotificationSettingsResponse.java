/*
 * Notification-settings reply whose results are read into a NotificationResult.
 */
package com.weldero.api.v1.response.settings;

import com.weldero.api.v1.model.NotificationResult;
import com.weldero.api.v1.response.BaseResponse;

public class ReadNotificationSettingsResponse extends BaseResponse<NotificationResult>{
	
}
