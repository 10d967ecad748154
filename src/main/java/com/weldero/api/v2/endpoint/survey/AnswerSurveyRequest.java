/*
 * Sends survey answers as the request body to v2/surveys/{id}, and the caller chooses the verb.
 * The survey ID is handed to the base as the resource ID, and the response is an EmptyModel.
 */
package com.weldero.api.v2.endpoint.survey;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.survey.SurveyAnswers;

import java.util.Locale;

/**
 * Send the answers to the survey
 *
 */

public class AnswerSurveyRequest extends SrBaseRequest<EmptyModel> {

    public AnswerSurveyRequest(SrAuthConfig srConfig, String resourceId, SurveyAnswers answers, SrRequest.Verb verb) {
        super(srConfig, verb, EmptyModel.class, true, resourceId);
        setBody(answers);
    }

    @Override
    public String getRoute(String resourceId) {
        // A String argument to %s is not locale-sensitive, so survey ID 42 yields v2/surveys/42
        // under any locale.
        return String.format(Locale.ENGLISH, "v2/surveys/%s", resourceId);
    }
}
