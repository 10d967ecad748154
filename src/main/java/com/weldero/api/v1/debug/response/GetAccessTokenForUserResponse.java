/*
 * Exposes the list from the JSON tokens key as the response results. getTokenSpec scans it in
 * order and returns the first entry whose platform equals the given PlatformType's value.
 */
package com.weldero.api.v1.debug.response;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.debug.model.DebugAccessTokenSpec;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.response.BaseResponse;
import com.weldero.api.v1.type.PlatformType;

import java.util.List;

public class GetAccessTokenForUserResponse extends BaseResponse<List<DebugAccessTokenSpec>> {

    @SerializedName(value = "tokens")
    protected List<DebugAccessTokenSpec> tokens;

    @Override
    public List<DebugAccessTokenSpec> getResults() {
        return tokens;
    }

    public DebugAccessTokenSpec getTokenSpec(PlatformType platformType) {
        // A missing tokens array and a platform with no match both throw SrApiRuntimeException
        // rather than returning null.
        if (getResults() == null) {
            throw new SrApiRuntimeException("Null results");
        }
        for (DebugAccessTokenSpec spec : getResults()) {
            // Entries with a null platform never match, because equals with a null argument
            // returns false.
            if (platformType.getValue().equals(spec.getPlatform())) {
                return spec;
            }
        }
        throw new SrApiRuntimeException("Type not found: " + platformType.getValue());
    }
}
