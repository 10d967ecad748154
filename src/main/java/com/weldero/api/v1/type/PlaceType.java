/*
 * Maps lowercase request parameter values such as "city" to place kinds and back.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public enum PlaceType {

    CHECKIN("checkin"),
    COUNTRY("country"),
    CITY("city"),
    STATE("state");

    private final String paramValue;

    private PlaceType(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue() {
        return paramValue;
    }

    public static PlaceType fromStringParameterValue(String paramValue) {
        // Input must be non-null. Lowercasing lets "CITY" match CITY, and an unmatched value
        // throws SrApiRuntimeException naming the lowercased text.
        paramValue = paramValue.toLowerCase();
        for (PlaceType r : values()) {
            if (r.getParamValue().equals(paramValue)) {
                return r;
            }
        }
        throw new SrApiRuntimeException("Failed to match "+paramValue);
    }

}
