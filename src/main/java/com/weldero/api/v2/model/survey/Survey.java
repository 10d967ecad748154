/*
 * Read-only Gson model of a survey; its questions keep the order of the JSON array.
 */
package com.weldero.api.v2.model.survey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Survey {

	@SerializedName("questions")
	protected List<SurveyQuestion> questions;

	public List<SurveyQuestion> getQuestions() {
		return questions;
	}
}
