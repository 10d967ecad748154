/*
 * Fetches one survey with a GET to v2/surveys/{id} and parses the result as Survey. The survey ID
 * goes to the base as the resource ID and is formatted into the route.
 */
package com.weldero.api.v2.endpoint.survey;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.survey.Survey;

import java.util.Locale;

/**
 * Retrieve a survey by its ID.
 *
 */


public class SurveyRequest extends SrBaseRequest<Survey> {

    public SurveyRequest(SrAuthConfig srConfig, String resourceId) {
        super(srConfig, SrRequest.Verb.GET, Survey.class, true, resourceId);
    }

    @Override
    public String getRoute(String resourceId) {
        return String.format(Locale.ENGLISH, "v2/surveys/%s", resourceId);
    }
}
