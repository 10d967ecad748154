/*
 * Version 2 auth configuration that adds a settable service URL and a logger to the v1 interface.
 */
package com.weldero.api.v2.core;

import com.weldero.api.v2.log.SrLogger;

public interface SrAuthConfig extends com.weldero.api.v1.config.SrAuthConfig {
    @Override
    String getAccessToken();

    @Override
    @Deprecated
    String getEncodedAccessToken();

    String getServiceUrl();
    void setServiceUrl(String serviceUrl);

    SrLogger log();
}
