/*
 * Describes a POST that sends a push token for one device: the token goes into the inherited post
 * parameters under "push_token", and the device id goes into the path.
 */
package com.weldero.api.v1.request.devices;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.devices.UpdatePushTokenResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdatePushTokenRequest extends BaseRequest<UpdatePushTokenResponse> {
	private final String deviceId;
	
	public UpdatePushTokenRequest(SrAuthConfig srConfig, String deviceId, String pushToken) {
		super(srConfig, RequestVerb.POST, UpdatePushTokenResponse.class);
		
		Map<String, String> postParamsMap = new HashMap<String, String>();
		postParamsMap.put("push_token", pushToken);
		this.postParams = postParamsMap;
		
		this.deviceId = deviceId;
	}

	@Override
	public String getPath() {
		// The access token is read from the auth config on each call, not stored at construction.
		return String.format("v1/devices/%s/pushtoken?access_token=%s", deviceId, srConfig.getAccessToken());
	}

}
