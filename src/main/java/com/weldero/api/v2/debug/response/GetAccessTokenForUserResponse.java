/*
 * Gson model for a list of per-platform access tokens; getTokenSpec walks the list and returns the
 * first entry whose platform equals platformType.getValue().
 */
package com.weldero.api.v2.debug.response;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.type.PlatformType;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.debug.model.DebugAccessTokenSpec;

import java.util.List;

public class GetAccessTokenForUserResponse {
    @SerializedName("tokens")
    protected List<DebugAccessTokenSpec> tokens;

    public DebugAccessTokenSpec getTokenSpec(PlatformType platformType) {
        if (tokens == null) {
            // A response without a tokens list throws here.
            throw new SrApiRuntimeException("Null results");
        }

        for (DebugAccessTokenSpec token : tokens) {
            if (platformType.getValue().equals(token.getPlatform())) {
                return token;
            }
        }
        // No matching entry also throws; when two entries share a platform, the earlier one wins.
        throw new SrApiRuntimeException("Type not found: " + platformType.getValue());
    }

    public List<DebugAccessTokenSpec> getTokens() {
        return tokens;
    }
}
