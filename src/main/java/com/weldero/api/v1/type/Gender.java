/*
 * Converts gender values between an Integer index, free text and the enum. For null, "null",
 * unrecognised numbers or unrecognised words it falls back to UNKNOWN instead of failing.
 */
package com.weldero.api.v1.type;

public enum Gender {
    /**
     * Unknown gender, just in case people did not set it
     */
    UNKNOWN(null),

    MALE(0),
    FEMALE(1);

    /**
     * UNKNOWN holds a null index, so the loop in fromInteger never matches it; UNKNOWN is reached
     * only as the fallback.
     */
    private final Integer index;

    private Gender(Integer value) {
        index = value;
    }

    public Integer getIndex() {
        return index;
    }

    public static Gender fromString(String s) {
        Gender gender;
        if (s != null && !"null".equalsIgnoreCase(s)) {
            try {
                int i = Integer.parseInt(s);
                gender = fromInteger(i);
            } catch (NumberFormatException ignore) {
                // Reached only for non-numeric text. " Female " gives FEMALE. " 1 " also lands
                // here, because parseInt rejects the spaces, and it yields UNKNOWN.
                s = s.trim().toLowerCase();
                if ("male".equals(s)) {
                    gender = MALE;
                } else if ("female".equals(s)) {
                    gender = FEMALE;
                } else {
                    gender = UNKNOWN;
                }
            }
        } else {
            gender = UNKNOWN;
        }

        return gender;
    }

    public static Gender fromInteger(Integer i) {
        if (i != null) {
            for (Gender gender : values()) {
                if (i.equals(gender.getIndex())) {
                    return gender;
                }
            }

            return UNKNOWN;
        } else {
            return UNKNOWN;
        }
    }
}
