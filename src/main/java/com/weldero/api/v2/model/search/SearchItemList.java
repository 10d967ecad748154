package com.weldero.api.v2.model.search;

import com.weldero.api.v2.model.SearchItem;

import java.util.ArrayList;

/**
 * Concrete ArrayList of SearchItem entries that adds no members of its own.
 */
public class SearchItemList extends ArrayList<SearchItem> {

}
