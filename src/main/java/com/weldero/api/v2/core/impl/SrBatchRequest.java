/*
 * Batch request with a null route and no resource id, whose response is read as an
 * SrBatchResponse.
 */
package com.weldero.api.v2.core.impl;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.model.SrBatchResponse;

public class SrBatchRequest extends SrBaseRequest<SrBatchResponse> {

  public SrBatchRequest(SrAuthConfig srConfig, Verb verb,
      Class<SrBatchResponse> responseClazz) { // includes access token
    // This constructor always adds the access token; the other lets the caller choose.
    super(srConfig, verb, responseClazz, true, null);
  }

  public SrBatchRequest(SrAuthConfig srConfig, Verb verb, Class<SrBatchResponse> responseClazz,
      boolean requiresAccessTokens) {
    super(srConfig, verb, responseClazz, requiresAccessTokens, null);
  }

  @Override
  public String getRoute(String resourceId) {
    return null;
  }

}
