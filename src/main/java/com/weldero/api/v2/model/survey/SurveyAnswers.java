package com.weldero.api.v2.model.survey;

import java.util.HashMap;
import java.util.List;

/**
 * Map from a string key to a list of answer strings, with nothing added.
 */
public class SurveyAnswers extends HashMap<String, List<String>> {
	private static final long serialVersionUID = 5595187133097859890L;

}
