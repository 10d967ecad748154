/*
 * Defines the selectable search ranges. There are fixed radii from 25 feet to 100 miles, stored as
 * rounded meters, plus place-bound ranges and a world range with no distance. Each constant
 * carries a short code, a display label and a RangeType. getRangeByShortName parses the code, and
 * fromMeters snaps an arbitrary distance to the first radius that covers it.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.util.DistanceUtil;

public enum Range {

    CHECKIN("checkin", "CheckIn", RangeType.PLACE, null),
    TWENTYFIVEFEET("25f", "25 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(25.0)),
    FIFTYFEET("50f", "50 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(50.0)),
    ONEHUNDREDFEET("100f", "100 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(100.0)),
    TWOHUNDREDFIFTYFEET("250f", "250 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(250.0)),
    FIVEHUNDREDFEET("500f", "500 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(500.0)),
    ONETHOUSANDFEET("1000f", "1000 Feet", RangeType.RADIUS, DistanceUtil.feetToRoundedMeters(1000.0)),
    QUARTERMILE(".25m", ".25 Mile", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(.25)),
    HALFMILE(".5m", ".5 Mile", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(.5)),
    ONEMILE("1m", "1 Mile", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(1.0)),
    TWOANDHALFMILES("2.5m", "2.5 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(2.5)),
    FIVEMILES("5m", "5 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(5.0)),
    TENMILES("10m", "10 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(10.0)),
    TWENTYFIVEMILES("25m", "25 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(25.0)),
    FIFTYMILES("50m", "50 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(50.0)),
    HUNDREDMILES("100m", "100 Miles", RangeType.RADIUS, DistanceUtil.milesToRoundedMeters(100.0)),
    CITY("city", "City", RangeType.PLACE, null),
    STATE("state", "State", RangeType.PLACE, null),
    COUNTRY("country", "Country", RangeType.PLACE, null),
    WORLD("world", "World", RangeType.WORLD, null);

    private final String name;
    private final String shortName;
    private final RangeType rangeType;
    /**
     * Null for PLACE and WORLD ranges, and set only for RADIUS ones.
     */
    private final Integer distanceInMeters;

    /**
     * Relies on declaration order: the radius constants run from shortest to longest, so the first
     * one with meters <= distance is the smallest covering radius. Null, or any value beyond the
     * 100-mile radius, returns WORLD. Zero or a negative value returns TWENTYFIVEFEET.
     */
    public static Range fromMeters(Integer meters) {
        if (meters != null) {
            for (Range range : values()) {
                if ((range.getDistanceInMeters() != null) && meters <= range.getDistanceInMeters()) {
                    return range;
                }
            }
          return WORLD;
        } else {
            return WORLD;
        }
    }

    /**
     * The first argument is the short code ("25f", "city") and the second is the display label,
     * the reverse of the field declaration order.
     */
    private Range(String shortName, String name, RangeType rangeType, Integer distanceMeters) {
        this.name = name;
        this.shortName = shortName;
        this.rangeType = rangeType;
        this.distanceInMeters = distanceMeters;
    }

    public Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public RangeType getRangeType() {
        return rangeType;
    }

    /**
     * Exact, case-sensitive match: "2.5m" gives TWOANDHALFMILES, but "2.5M" or null throws
     * SrApiRuntimeException.
     */
    public static Range getRangeByShortName(String shortName) {
        for (Range r : values()) {
            if (r.getShortName().equals(shortName)) {
                return r;
            }
        }
        throw new SrApiRuntimeException("Failed to match " + shortName);
    }
}
