/*
 * Request payload for login, serialized by Gson under snake_case keys. The constructor stores the
 * platform's label rather than the enum, e.g. Platform.ANDROID is sent as "android"; a null
 * platform makes the constructor throw.
 */
package com.weldero.api.v2.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginBody {

	@SerializedName("device_id")
	protected String deviceId;

	@SerializedName("platform")
	protected String platform;

	@SerializedName("app_id")
	protected String appId;

	@SerializedName("token")
	protected String token;

	public LoginBody(String deviceId, Platform platform, String appId, String token) {
		this.deviceId = deviceId;
		this.platform = platform.getLabel();
		this.appId = appId;
		this.token = token;
	}

	/**
	 * Each label is the exact string placed in the "platform" field.
	 */
	public enum Platform {
		IOS("ios"), ANDROID("android"), GLASS("glass");

		private String label;

		Platform(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}
}
