/*
 * Read-only Gson model of a login reply, filled only by Gson through its fields. Each getter
 * returns null for any key the reply lacks.
 */
package com.weldero.api.v2.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

	@SerializedName("access_token")
	protected String accessToken;

	/**
	 * Null when the user has not completed registration.
	 */
	@SerializedName("email")
	protected String email;

	@SerializedName("social_network_id")
	protected String socialNetworkId;

	public String getAccessToken() {
		return accessToken;
	}

	public String getEmail() {
		return email;
	}

	public String getSocialNetworkId() {
		return socialNetworkId;
	}
}
