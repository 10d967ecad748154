/*
 * Turns a category id and a value into a SHA-1 digest, encoded as URL-safe base64 with the padding
 * removed.
 */
package com.weldero.api.v2.model.connection;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;

public class CategoryValueHasher {

    public static String create(
            String categoryId,
            String value)
            throws Exception {

        final MessageDigest digest = MessageDigest.getInstance("SHA-1");

        if (null == digest)
            return null;

        // Only the value is lowercased, so "Red" and "red" hash alike for one category; value must
        // be non-null.
        final String valueToDigest = categoryId + value.toLowerCase();
        final byte[] inBuf = valueToDigest.getBytes();

        digest.update(inBuf);
        final byte[] outBuf = digest.digest();

        return BaseEncoding.base64().encode(outBuf).replace("+", "-").replace("/", "_").replace("=", "");
    }
}
