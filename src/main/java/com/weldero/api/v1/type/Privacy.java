/*
 * Maps the integer privacy levels 0 to 3 to enum constants, from either an Integer or its decimal
 * string.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public enum Privacy {

    INVISIBLE(0),
    ANONYMOUS(1),
    PUBLIC(2),
    FRIENDSONLY(3);

    private final Integer index;

    private Privacy(Integer value) {
        index = value;
    }

    public Integer getIndex() {
        return index;
    }

    public static Privacy fromString(String s) {
        // A real null, or "null" in any case, yields null. "3" gives FRIENDSONLY, "abc" lets
        // NumberFormatException escape, and "7" throws SrApiRuntimeException. Input is not
        // trimmed.
        if (s != null && !"null".equalsIgnoreCase(s)) {
            return fromInteger(Integer.parseInt(s));
        } else {
            return null;
        }
    }

    public static Privacy fromInteger(Integer i) {
        if (i != null) {
            for (Privacy privacy1 : values()) {
                if (i.equals(privacy1.getIndex())) {
                    return privacy1;
                }
            }
            throw new SrApiRuntimeException("Failed to match "+i);
        } else {
            return null;
        }
    }

}
