/*
 * Read-only Gson model of one answer that a survey question offers.
 */
package com.weldero.api.v2.model.survey;

import com.google.gson.annotations.SerializedName;

public class SurveyQuestionAnswer {

	@SerializedName("id")
	protected String id;

	@SerializedName("text")
	protected String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
