/*
 * An ArrayList of Suggestion with its own non-generic class type.
 */
package com.weldero.api.v2.model;

import java.util.ArrayList;

public class SuggestionList extends ArrayList<Suggestion> {
}
