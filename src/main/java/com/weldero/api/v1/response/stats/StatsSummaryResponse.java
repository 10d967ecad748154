/*
 * Holds per-range statistics as a list of RangeResult and offers lookups by Range over that list:
 * every matching entry, the summaries of the first match, or the place of the first match. Each
 * lookup compares entries with equals.
 */
package com.weldero.api.v1.response.stats;

import com.weldero.api.v1.model.RangeResult;
import com.weldero.api.v1.model.RangeSummary;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.response.BaseResponse;
import com.weldero.api.v1.type.Range;

import java.util.ArrayList;
import java.util.List;

public class StatsSummaryResponse extends BaseResponse<List<RangeResult>>{

	@Deprecated
	public List<RangeResult> getRangeResults() {
		return getResults();
	}

	/**
	 * Keeps every entry whose range equals r, in list order; with no match the result is an empty
	 * list, not null.
	 */
	public List<RangeResult> getRangeResultsByRange(Range r) {
		List<RangeResult> res = new ArrayList<RangeResult>();
		for ( RangeResult p : getResults() ) {
			if ( p.getRange().equals(r))
				res.add(p);
		}
		return res;
	}

	/**
	 * Only the first matching entry counts; later entries with the same range are ignored, and
	 * null is returned when nothing matches.
	 */
	public List<RangeSummary> getRangeSummaryForRange ( Range r ) {
		for ( RangeResult p : getResults() ) {
			if ( p.getRange().equals(r))
				return p.getSummaries();
		}
		return null;
	}
	
	/**
	 * Accepts only CHECKIN, CITY, COUNTRY or STATE; any other range throws before the list is
	 * read, and an accepted range with no matching entry yields null.
	 */
	public SrPlace getPlaceForRange ( Range r ) {
		if ( r.equals(Range.CHECKIN) || r.equals(Range.CITY) || r.equals(Range.COUNTRY) || r.equals(Range.STATE) ) {
			for ( RangeResult p : getResults() ) {
				if ( p.getRange().equals(r))
					return p.getPlace();
			}
		}
		else {
			throw new RuntimeException("Range must be CHECKIN, CITY, STATE or COUNTRY for Area");
		}
		return null;
	}
}
