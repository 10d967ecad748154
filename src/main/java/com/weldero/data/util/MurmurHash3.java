/*
 * Computes the 32-bit x86 form of MurmurHash3, either over a byte range or over the UTF-8 form of
 * a character range. Both methods mix each full 4-byte little-endian word into h1, fold any 1 to 3
 * leftover bytes into a last word, xor in the byte count and finish with the same avalanche steps.
 * The character overload builds those words on the fly from encoded characters instead of reading
 * an array.
 */
package com.weldero.data.util;

public class MurmurHash3 {

    public static int murmurhash3_x86_32(byte[] data, int offset, int len, int seed) {

        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;

        int h1 = seed;
        // Only whole 4-byte blocks go through the loop; for len 7, roundedEnd is offset+4 and the
        // three remaining bytes go to the tail switch.
        int roundedEnd = offset + (len & 0xfffffffc);  // round down to 4 byte block

        for (int i=offset; i<roundedEnd; i+=4) {
            // little endian load order
            int k1 = (data[i] & 0xff) | ((data[i+1] & 0xff) << 8) | ((data[i+2] & 0xff) << 16) | (data[i+3] << 24);
            k1 *= c1;
            k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
            k1 *= c2;

            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);  // ROTL32(h1,13);
            h1 = h1*5+0xe6546b64;
        }

        // tail
        int k1 = 0;

        // Cases fall through, so a 3-byte tail puts byte 2 in bits 16-23, byte 1 in bits 8-15 and
        // byte 0 in bits 0-7 before one mix; a tail of 0 skips mixing.
        switch(len & 0x03) {
            case 3:
                k1 = (data[roundedEnd + 2] & 0xff) << 16;
                // fallthrough
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xff) << 8;
                // fallthrough
            case 1:
                k1 |= (data[roundedEnd] & 0xff);
                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
                k1 *= c2;
                h1 ^= k1;
        }

        // finalization
        h1 ^= len;

        // final avalanche mix
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;

        return h1;
    }



    // Hashes the UTF-8 encoding of the characters without building a byte array.
    public static int murmurhash3_x86_32(CharSequence data, int offset, int len, int seed) {

        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;

        int h1 = seed;

        int pos = offset;
        int end = offset + len;
        int k1 = 0;
        int k2 = 0;
        int shift = 0;
        int bits = 0;
        int nBytes = 0;   // length in UTF8 bytes


        // Each character becomes 1 to 4 UTF-8 bytes packed low byte first into k2, and bits holds
        // their count times 8.
        while (pos < end) {
            int code = data.charAt(pos++);
            if (code < 0x80) {
                k2 = code;
                bits = 8;
            } else if (code < 0x800) {
                k2 = (0xC0 | (code >> 6))
                        | ((0x80 | (code & 0x3F)) << 8);
                bits = 16;
            } else if (code < 0xD800 || code > 0xDFFF || pos >= end) {
                // we check for pos>=end to encode an unpaired surrogate as 3 bytes.
                k2 = (0xE0 | (code >> 12))
                        | ((0x80 | ((code >> 6) & 0x3F)) << 8)
                        | ((0x80 | (code & 0x3F)) << 16);
                bits = 24;
            } else {
                // surrogate pair
                int utf32 = (int) data.charAt(pos++);
                // Joins the high and low surrogates into one code point before its 4-byte
                // encoding.
                utf32 = ((code - 0xD7C0) << 10) + (utf32 & 0x3FF);
                k2 = (0xff & (0xF0 | (utf32 >> 18)))
                        | ((0x80 | ((utf32 >> 12) & 0x3F))) << 8
                        | ((0x80 | ((utf32 >> 6) & 0x3F))) << 16
                        | (0x80 | (utf32 & 0x3F)) << 24;
                bits = 32;
            }


            // New bytes go above those already pending in k1; shift here is 0, 8, 16 or 24, so
            // with shift 24 only k2's lowest byte lands in k1.
            k1 |= k2 << shift;

            shift += bits;
            if (shift >= 32) {
                // mix after we have a complete word

                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
                k1 *= c2;

                h1 ^= k1;
                h1 = (h1 << 13) | (h1 >>> 19);  // ROTL32(h1,13);
                h1 = h1 * 5 + 0xe6546b64;

                shift = shift - 32;  // shift back the excess bits
                // Bytes that did not fit carry into the next word: with shift 24 and a 3-byte
                // character, shift becomes 16 and k1 keeps k2 >>> 8, the character's last two
                // bytes.
                k1 = (shift != 0) ? (k2 >>> (bits - shift)) : 0;
                nBytes += 4;
            }
        }

        // handle tail
        if (shift > 0) {
            // shift counts pending bits, so 16 pending bits add 2 bytes.
            nBytes += shift >> 3;  // round down to bytes

            k1 *= c1;
            k1 = (k1 << 15) | (k1 >>> 17);  // ROTL32(k1,15);
            k1 *= c2;
            h1 ^= k1;
        }

        // finalization
        h1 ^= nBytes;

        // final avalanche mix
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;

        return h1;
    }

}
