/*
 * Converts between imperial and metric units, estimates the great-circle distance between two
 * coordinates, and projects a point a given distance to the northeast. It also turns meters into a
 * short "Within ..." label, picking the unit by calling the feet, yards and miles helpers in that
 * order. Every method is static and keeps no state.
 */
package com.weldero.api.v1.util;

import java.util.ArrayList;

public class DistanceUtil {
    private static Double INCHES_TO_CENT = 2.54;
    private static Double MILES_TO_METERS = 1609.34;

    public static final int WORLD_RADIUS_METERS = 6366000;
    public static final int WORLD_CIRCUMFERENCE_METERS = 40000000;

    public static Integer feetToRoundedMeters(Double feet) {
        Double automaticallyRounded = feet * 12 * INCHES_TO_CENT/ 100;

        // Rounds through float, then adds one when the rounded value fell below the exact one,
        // which gives a ceiling: 10 feet is 3.048 m, which rounds to 3, below the exact value, so
        // the result is 4.
        Integer roundedAsInteger = Math.round(automaticallyRounded.floatValue());

        if(roundedAsInteger.doubleValue() < automaticallyRounded) {
            roundedAsInteger += 1; // always round up
        }

        return roundedAsInteger;
    }

    public static Integer milesToRoundedMeters(Double miles) {
        Double automaticallyRounded = miles * MILES_TO_METERS;

        Integer roundedAsInteger = Math.round(automaticallyRounded.floatValue());

        if(roundedAsInteger.doubleValue() < automaticallyRounded) {
            roundedAsInteger += 1; // always round up
        }

        return roundedAsInteger;
    }

    /**
     * Each list holds latitude at index 0 and longitude at index 1, in degrees; the result is in
     * meters.
     */
    public static Double roughDistanceBetweenCoordinates(ArrayList<Double> coordinateResume, ArrayList<Double> tsCoordinateResume) {
        return gps2m(coordinateResume.get(0), coordinateResume.get(1), tsCoordinateResume.get(0), tsCoordinateResume.get(1));
    }

    private static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double pk = (180 / Math.PI);

        double a1 = lat_a / pk;
        double a2 = lng_a / pk;
        double b1 = lat_b / pk;
        double b2 = lng_b / pk;

        double t1 = (Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2));
        double t2 = (Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2));
        double t3 = Math.sin(a1) * Math.sin(b1);
        // Spherical law of cosines; the sum is clamped to [-1, 1] so rounding error on nearly
        // identical points cannot make acos return NaN.
        double tt = Math.acos(Math.max(-1.0, Math.min(1.0, t1 + t2 + t3)));

        return 6366000 * tt;
    }

    public static Double metersToFeet(Integer distance) {
        return distance.floatValue() * 3.28;
    }

    public static Double metersToMiles(Integer distance) {
        return distance * 0.000621371;
    }

    public static Double metersToYards(Integer distance) {
        return distance * 1.093;
    }

    /**
     * Moves from the given point along a fixed 45-degree bearing by distance meters and returns
     * {latitude, longitude} in degrees; longitude comes before latitude in the parameters.
     */
    public static Double[] latLngForCoordinatesDistance(Double distance, Double longitude, Double latitude) {
        Double dR = distance/WORLD_RADIUS_METERS;
        Double brng = Math.toRadians(45);

        Double[] d = new Double[2];
        d[0] = Math.asin(Math.sin(Math.toRadians(latitude)) * Math.cos(dR) + Math.cos(Math.toRadians(latitude)) * Math.sin(dR) * Math.cos(brng));
        d[1] = Math.toDegrees(Math.toRadians(longitude) + Math.atan2(Math.sin(brng) * Math.sin(dR) * Math.cos(Math.toRadians(latitude)), Math.cos(dR) - Math.sin(Math.toRadians(latitude)) * Math.sin(d[0])));
        // d[0] stays in radians until the longitude step has used it, so this conversion must come
        // last.
        d[0] = Math.toDegrees(d[0]);
        return d;
    }



    /**
     * Feet below 250 (under about 76 m) come first, then yards below 300, else miles with two
     * decimals: 100 m is 328 ft, too many, but 109.3 yards gives "Within 109 yards".
     */
    public static String formattedDistanceWithLabel(Integer distance) {
        if(DistanceUtil.metersToFeet(distance) < 250.00) {
            return String.format("Within %d feet", DistanceUtil.metersToFeet(distance).intValue());
        } else if(DistanceUtil.metersToYards(distance) < 300.00) {
            return String.format("Within %d yards", DistanceUtil.metersToYards(distance).intValue());
        } else {
            return String.format("Within %.2f miles", DistanceUtil.metersToMiles(distance));
        }
    }
}
