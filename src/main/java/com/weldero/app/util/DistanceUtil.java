/*
 * Converts a distance in meters into a display value plus a unit of feet or miles, and fills the
 * distance_from_text resource with them. A null distance gives null from both methods.
 */
package com.weldero.app.util;

import android.content.Context;

import com.weldero.app.R;

public class DistanceUtil {
	
	public final static float MILES_PER_METER = 0.000621371f;
	public final static float METERS_PER_MILE = 0.189394f;
	public final static float FEET_PER_MILE = 5280f;
	
	
	public static class DistancePair {
		private String distance;
		private String unit;
		
		public DistancePair() {
			
		}
		
		private DistancePair(String distance, String unit) {
			this.distance = distance;
			this.unit = unit;
		}
		
		public String getDistance() {
			return distance;
		}
		
		public void setDistance(String distance) {
			this.distance = distance;
		}
		
		public String getUnit() {
			return unit;
		}
		
		public void setUnit(String unit) {
			this.unit = unit;
		}
	}
	
	public static DistancePair createDistancePair(Integer distanceInMeters) {
		if (distanceInMeters == null) {
			return null;
		}
		
		DistancePair distancePair = new DistancePair();
		
		float distance = (float)distanceInMeters * MILES_PER_METER;
		String unit = null;
		String distanceFormat = null;
		
		// The mile value is compared with METERS_PER_MILE, 0.189394 miles, which is 1000 feet.
		// Below it the distance is shown in whole feet: 100 m is 0.0621 miles, which gives "328"
		// feet.
		if (distance < METERS_PER_MILE) {
			distance = distance * FEET_PER_MILE;
			unit = "feet";
			distanceFormat = "%.0f";
		} else {
			unit = distance < 1 ? "mile" : "miles";
			
			// Examples: 500 m is 0.311 miles, which gives "0.31" "mile", and 1000 m is 0.621,
			// which gives "1" "mile". 2000 m is 1.243, which gives "1.2" "miles". Exactly 0.5
			// fails both middle tests and prints "0.5".
			if (distance >= 10) {
				// do not show any decimal places after 10 miles
				distanceFormat = "%.0f";
			} else if (distance < 0.5) {
				// 2 decimal places under half a mile
				distanceFormat = "%.2f";
			} else if (distance > 0.5 && distance <= 1) {
				// no decimal places between 0.5 and 1
				distanceFormat = "%.0f";
			} else {
				// #.# otherwise
				distanceFormat = "%.1f";
			}
		}
		
		distancePair.setUnit(unit);
		distancePair.setDistance(String.format(distanceFormat, distance));
		
		return distancePair;
	}
	
	public static String createWithinDistanceText(Context context, Integer distanceInMeters) {
		DistancePair distance = createDistancePair(distanceInMeters);
		
		if (distance == null) {
			return null;
		}
		
		String formatString = context.getString(R.string.distance_from_text);
		// The resource format takes two string arguments, the distance first and then the unit.
		String builtString = String.format(formatString, distance.getDistance(), distance.getUnit());
		
		return builtString;
	}
	
	
}
