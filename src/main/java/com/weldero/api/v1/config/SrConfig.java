/*
 * Holds an access token and lazily builds its URL-encoded form, caching the result in
 * encodedToken. Gson fills both fields from the access_token and encoded_token keys.
 * getEncodedAccessToken reuses the cached value until setAccessToken resets it.
 */
package com.weldero.api.v1.config;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public class SrConfig implements SrAuthConfig {

    //Member variables
    @SerializedName(value = "access_token")
    protected String accessToken;
    /**
     * When the JSON supplies encoded_token, getEncodedAccessToken returns it as given and does not
     * re-encode accessToken until setAccessToken clears it.
     */
    @SerializedName(value = "encoded_token")
    protected String encodedToken;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        this.encodedToken = null;
    }

    @Override
    public String getEncodedAccessToken() {
        if (accessToken == null) {
            throw new SrApiRuntimeException("Access token cannot be null");
        }
        // Encoding runs only while encodedToken is null; setAccessToken clears it so that a new
        // token is encoded again here.
        if (encodedToken == null) {
            try {
                // URLEncoder applies form encoding, so "a b/c" becomes "a+b%2Fc".
                encodedToken = URLEncoder.encode(accessToken, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new SrApiRuntimeException(e);
            }
        }
        return encodedToken;
    }
}
