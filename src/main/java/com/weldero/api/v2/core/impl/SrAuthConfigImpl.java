/*
 * Holds the access token and service URL that requests use to build their URLs. The static from
 * methods copy an existing config, and the setters change values in place without any API call.
 */
package com.weldero.api.v2.core.impl;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;

public class SrAuthConfigImpl implements SrAuthConfig {

  private static final SrLogger Log = SrLoggerFactory.get().buildLogger(SrAuthConfigImpl.class);

  public static SrAuthConfig from(com.weldero.api.v1.config.SrAuthConfig legacyConfig) {
    // A legacy config contributes only its access token; the service URL stays unset and so falls
    // back to the default.
    return legacyConfig == null ? new SrAuthConfigImpl(null)
        : new SrAuthConfigImpl(legacyConfig.getAccessToken());
  }

  public static SrAuthConfig from(SrAuthConfig cfg) {
    SrAuthConfigImpl newConfig;

    // A null source gives a config with no token and the default URL.
    if (cfg == null) {
      newConfig = new SrAuthConfigImpl(null);
    } else {
      newConfig = new SrAuthConfigImpl(cfg.getAccessToken());
      newConfig.serviceUrl = cfg.getServiceUrl();
    }

    return newConfig;
  }

  public SrAuthConfigImpl(String accessToken) {
    this.accessToken = accessToken;
  }

  protected String accessToken; // raw, unencoded
  protected String serviceUrl;

  @Deprecated
  @Override
  public String getEncodedAccessToken() {
    return getAccessToken();
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String getServiceUrl() {
    String s;
    // The fallback is returned on every call while no URL is set, and each such call logs a
    // warning.
    if (serviceUrl == null) {
      log().w("Null service url");
      s = "https://api.service.example/";
    } else {
      s = serviceUrl;
    }
    return s;
  }

  @Override
  public void setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  @Override
  public SrLogger log() {
    return Log;
  }

  /**
   * Force this api to use a different access token. To change the service url, see
   * {@link #setServiceUrl(String)}.
   * 
   * Not an API call. Purely local update.
   * 
   * @param accessToken the new access token
   */
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

}
