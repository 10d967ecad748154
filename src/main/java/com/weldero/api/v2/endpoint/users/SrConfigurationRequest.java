/*
 * Fetches the current user's configuration with a GET to the fixed route v2/users/0/config and
 * parses it as SrConfiguration. No resource ID is passed because the route already names user 0.
 */
package com.weldero.api.v2.endpoint.users;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.SrConfiguration;

public class SrConfigurationRequest extends SrBaseRequest<SrConfiguration> {

    public SrConfigurationRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.GET, SrConfiguration.class, true, null);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/users/0/config";
    }
}
