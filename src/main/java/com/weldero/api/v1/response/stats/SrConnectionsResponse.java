/*
 * Envelope whose results are a list of RangeResult; getRangeResults is a deprecated alias that
 * simply returns getResults.
 */
package com.weldero.api.v1.response.stats;

import com.weldero.api.v1.model.RangeResult;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class SrConnectionsResponse extends BaseResponse<List<RangeResult>>{
	@Deprecated
    public List<RangeResult> getRangeResults() {
        return getResults();
    }
}
