package com.weldero.data.util;

import com.weldero.app.util.AndroidLogger;

import javax.inject.Inject;

/**
 * An abstraction of a hash generation utility.
 *
 */
public class SrHash {

    public static final AndroidLogger Log = AndroidLogger.get(SrHash.class);

    private static final SrHash SINGLETON = new SrHash();

    private final int seed;

    public static SrHash get() {
        return SINGLETON;
    }


    @Inject
    public SrHash() {
        // The seed is fixed, so equal keys hash alike across instances; changing it changes every
        // hash this class returns.
        seed = 144;
    }

    /**
     * Generate a hash for a series of Char Sequences, joined with "/".
     */
    public long hash(CharSequence... keys) {
        // -1 is returned for a null array and -2 for an empty one.
        if (keys == null) {
            return -1;
        }
        if (keys.length == 0) {
            return -2;
        }

        StringBuilder b = new StringBuilder();

        for (int i = 0, length = keys.length; i < length; i++) {
            if (i > 0)
                b.append(DIV);
            CharSequence k = keys[i];
            // A null key hashes like the text "null", and keys are joined with "/", so ("a/b") and
            // ("a", "b") give the same hash.
            if (k == null)
                k = NULL_STRING;
            b.append(k);
        }

        CharSequence c = b.toString();
        // The 32-bit result is sign-extended into the long return value.
        int result = MurmurHash3.murmurhash3_x86_32(c, 0, c.length(), seed);
        return result;
    }

    /**
     * Generate a 64 bit hash code from 64 bit long values by XOR-ing them.
     */
    public long hash(Long... keys) {
        if (keys == null) {
            return -1;
        }
        // A single key is returned unchanged, after a logged warning.
        if (keys.length == 1) {
            // a single key is already its own hash
            Log.wtf("Unnecessary hash");
            return keys[0];
        }
        // Null keys are skipped; XOR ignores order and equal keys cancel, so (5, 5) gives 0.
        Long result = null;
        for (Long key : keys) {
            if (key != null) {
                if (result == null) {
                    result = Long.valueOf(0);
                }
                result = result ^ key;
            }
        }
        return result;
    }

    private static final String NULL_STRING = "null";
    private static final String DIV = "/";
    private static final int DEFAULT_SEED = 144;
}
