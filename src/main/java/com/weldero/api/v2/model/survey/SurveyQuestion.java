/*
 * Read-only Gson model of one survey question and the answers offered for it.
 */
package com.weldero.api.v2.model.survey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyQuestion {

	@SerializedName("id")
	protected String id;

	@SerializedName("text")
	protected String text;

	/**
	 * True when more than one answer may be chosen.
	 */
	@SerializedName("multiple")
	protected Boolean multiple;

	@SerializedName("answers")
	protected List<SurveyQuestionAnswer> answers;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/**
	 * Boxed, so a missing multiple key yields null rather than false, and unboxing it unchecked
	 * throws.
	 */
	public Boolean getMultiple() {
		return multiple;
	}

	public List<SurveyQuestionAnswer> getAnswers() {
		return answers;
	}
}
