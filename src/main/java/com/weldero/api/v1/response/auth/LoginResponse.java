/*
 * Login reply whose results object carries the access token, read from the access_token JSON key
 * into Body and returned by getAccessToken.
 */
package com.weldero.api.v1.response.auth;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.response.BaseResponse;

public class LoginResponse extends BaseResponse<LoginResponse.Body> {
	
	public static class Body {
		@SerializedName("access_token")
		protected String accessToken;
		
		public String getAccessToken() {
			return accessToken;
		}
		
	}
	
}
