/*
 * Null-safe equality: two nulls are equal, and otherwise obj1.equals(obj2) decides.
 */
package com.weldero.api.v1.util;

public class SrUtil {

    public static boolean compareNullable(Object obj1, Object obj2) {
        if(obj1 == null) {
            return obj2 == null;
        } else {
            return obj1.equals(obj2);
        }
    }
}
