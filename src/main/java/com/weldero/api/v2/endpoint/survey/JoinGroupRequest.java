/*
 * Deprecated POST with no body to v2/surveys/{id}, the same route SurveyRequest reads from. It
 * uses a group's survey ID as the resource ID and expects an empty response.
 */
package com.weldero.api.v2.endpoint.survey;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;

import java.util.Locale;

/**
 * Send a group's survey ID to this endpoint to join the group.
 *
 */
@Deprecated
public class JoinGroupRequest extends SrBaseRequest<EmptyModel> {

    public JoinGroupRequest(SrAuthConfig srConfig, String resourceId) {
        super(srConfig, SrRequest.Verb.POST, EmptyModel.class, true, resourceId);
    }

    @Override
    public String getRoute(String resourceId) {
        return String.format(Locale.ENGLISH, "v2/surveys/%s", resourceId);
    }

}
