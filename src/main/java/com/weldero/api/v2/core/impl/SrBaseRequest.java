/*
 * Shared base for API requests: it keeps the verb, response class, config, optional body and
 * resource id, and builds the URL from the config's service URL, a subclass route and encoded
 * query parameters. Subclasses supply getRoute and may set a body, while the processor reads the
 * getters.
 */
package com.weldero.api.v2.core.impl;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Empty request. Children implement at their own leasure.
 * 
 * @param <R>
 *          the expected response class
 */
public abstract class SrBaseRequest<R> implements SrRequest<R> {

  private final Class<R> responseClazz;
  private final SrAuthConfig srConfig;
  private final Verb verb;
  private Object body;
  private String resourceId;

  private Map<String, String> queryParams;

  public SrBaseRequest(SrAuthConfig srConfig, Verb verb, Class<R> responseClazz,
      boolean requiresAccessTokens, String resourceId) {
    this.srConfig = srConfig;
    this.verb = verb;
    this.responseClazz = responseClazz;
    this.resourceId = resourceId;
    // When a token is required, srConfig must be non-null; a null token adds no parameter, because
    // a null value only removes a key.
    if (requiresAccessTokens) {
      setQueryParam("access_token", srConfig.getAccessToken());
    }
  }

  public void requireResourceId() {
    if (resourceId == null || resourceId.isEmpty()) {
      throw new SrApiRuntimeException("resource id is required");
    }
  }

  @Override
  public String getPath() {
    // Parameters follow HashMap iteration order, not insertion order, and keys and values are
    // URL-encoded, e.g. route "items/5" with access_token "a b" gives "items/5?access_token=a+b".
    String route = getRoute(resourceId);
    if (queryParams != null) {
      final StringBuilder sb = new StringBuilder();
      sb.append(route);
      boolean first = true;
      for (String key : queryParams.keySet()) {
        sb.append(first ? "?" : "&");
        first = false;
        sb.append(encode(key));
        sb.append("=");
        sb.append(encode(queryParams.get(key)));
      }
      route = sb.toString();
    }
    return route;
  }

  public abstract String getRoute(String resourceId);

  @Deprecated
  public void addQueryParam(String key, String value) {
    setQueryParam(key, value);
  }

  public void setQueryParam(String key, Object value) {
    setQueryParam(key, value == null ? null : value.toString());
  }

  public void setQueryParam(String key, Boolean value) {
    setQueryParam(key, value == null ? null : value ? "true" : "false");
  }

  public void setQueryParam(String key, String value) {
    // A null value removes the key, so setting null clears an earlier parameter.
    if (value == null) {
      if (queryParams != null && queryParams.keySet().contains(key)) {
        queryParams.remove(key);
      }
    } else {

      if (queryParams == null)
        queryParams = new HashMap<String, String>();

      String.format("%s=%s", encode(key), encode(value));
      queryParams.put(key, value);
    }
  }

  private String encode(String value) {
    // Java always supports UTF-8, so the catch exists only for the checked exception in the
    // signature.
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new SrApiRuntimeException("Failed to encode: " + value);
    }
  }

  @Override
  public Object getBody() {
    return body;
  }

  protected void setBody(Object body) {
    this.body = body;
  }

  @Override
  public SrAuthConfig getConfig() {
    return srConfig;
  }

  @Override
  public Class<R> getResponseClazz() {
    return responseClazz;
  }

  @Override
  public Verb getVerb() {
    return verb;
  }

  @Override
  public String getUrl() {
    // Plain concatenation, so a slash between service URL and route must come from one of them.
    return getConfig().getServiceUrl() + getPath();
  }

}
