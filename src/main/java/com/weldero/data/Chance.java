/*
 * Static helpers that return random values: an enum constant, a boolean or a value from a map,
 * plus a coordinate helper that returns one fixed point.
 */
package com.weldero.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.Map;
import java.util.Random;

public class Chance {

    public static <E extends Enum> E getRandomEnumItem(Class<E> cls) {
        E[] enums = cls.getEnumConstants();
        // An enum with no constants gives length zero, and nextInt(0) throws
        // IllegalArgumentException.
        int rnd = new Random().nextInt(enums.length);
        return enums[rnd];
    }

    public static Boolean randomBool() {
        return new Random().nextBoolean();
    }

    public static LatLng getRandomLatLng() {
        return new LatLng(38.90434679818377, -77.0425271987915);
    }

    public static <V> V getRandomMapEntry(final Map<?, V> items) {
        if (items == null || items.isEmpty())
            throw new IllegalArgumentException("Map must not be empty");

        Random rand = new Random();
        Object[] objects = items.values().toArray();
        // Only values are sampled, so a value stored under two keys is twice as likely to be
        // picked.
        return (V) objects[rand.nextInt(objects.length)];
    }
}
