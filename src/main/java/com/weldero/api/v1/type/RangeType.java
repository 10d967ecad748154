/*
 * Maps the lowercase parameter values "place", "world" and "radius" to the kind of range a Range
 * constant describes.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public enum RangeType {

    PLACE("place"),
    WORLD("world"),
    RADIUS("radius");

    private final String paramValue;

    private RangeType(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue() {
        return paramValue;
    }

    public static RangeType fromStringParameterValue(String paramValue) {
        // Requires non-null input. Matching is case-insensitive through lowercasing, and no match
        // throws SrApiRuntimeException.
        paramValue = paramValue.toLowerCase();
        for (RangeType r : values()) {
            if (r.getParamValue().equals(paramValue)) {
                return r;
            }
        }
        throw new SrApiRuntimeException("Failed to match " + paramValue);
    }

}
