package com.weldero.api.v1.config;

/**
 * This is the interface for the WeldeRo configuration (access token).
 */
@Deprecated
public interface SrAuthConfig {

    /**
     * Simple getter for the access token.
     * @return The access token.
     */
    String getAccessToken();

    /**
     * Simple getter for the encoded access token.
     * @return The encoded access token.
     */
    String getEncodedAccessToken();
}
