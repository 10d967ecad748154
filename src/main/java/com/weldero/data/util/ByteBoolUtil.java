/*
 * Converts between nullable Booleans and the Byte codes 1, 0 and -1 so that a three-state flag
 * fits in one byte. Null input maps to a default, which for the one-argument forms is the -1 code
 * or null.
 */
package com.weldero.data.util;

public class ByteBoolUtil {

    public static final Byte B_TRUE = 1;
    public static final Byte B_FALSE = 0;
    public static final Byte B_NULL = -1;

    public static Byte boolToByte(Boolean b) {
        return boolToByte(b, B_NULL);
    }

    public static Byte boolToByte(Boolean b, boolean defaultToTrue) {
        return boolToByte(b, defaultToTrue ? B_TRUE : B_FALSE);
    }

    private static Byte boolToByte(Boolean b, Byte defaultValue) {
        if (b == null) return defaultValue;
        return b ? B_TRUE : B_FALSE;
    }

    public static Boolean byteToBool(Byte b) {
        return byteToBool(b, null);
    }

    public static Boolean byteToBool(Byte b, Boolean defaultValue) {
        if (b == null) return defaultValue;
        if (B_TRUE.equals(b)) return Boolean.TRUE;
        if (B_FALSE.equals(b)) return Boolean.FALSE;
        // Any other byte, such as 5, also yields the default.
        return defaultValue;
    }
}
