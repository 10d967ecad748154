/*
 * Gson model of one range, which is a distance, place or check-in, with its label, meters, ids,
 * coordinates, short name and index. The type arrives as a string and is parsed into the Type enum
 * on the first getType call, then cached in a separate field.
 */
package com.weldero.api.v2.model.connection;

import com.google.gson.annotations.SerializedName;

public class Range {

    public enum Type {
        DISTANCE("distance"),
        PLACE("place"),
        CHECKIN("checkin"),
        UNKNOWN("");

        /**
         * Matches by exact apiKey; null, the empty string and any unlisted string all give
         * UNKNOWN.
         */
        public static Type from(final String val) {
            for (Type value : values()) {
                if (value.apiKey.equals(val)) {
                    return value;
                }
            }
            return UNKNOWN;
        }

        public final String apiKey;

        Type(final String apiKey) {
            this.apiKey = apiKey;
        }
    }


    /**
     * Parsed cache of typeString; getType fills it once, and setType overwrites it without
     * touching typeString.
     */
    protected Type type;

    @SerializedName("type")
    protected String typeString;

    @SerializedName("label")
    protected String label;

    @SerializedName("meters")
    protected Integer meters;

    @SerializedName("place_id")
    protected String placeId;

    @SerializedName("checkin_id")
    protected String checkinId;

    @SerializedName("key")
    protected String key;

    @SerializedName("lat")
    protected Double lat;

    @SerializedName("lon")
    protected Double lon;

    @SerializedName("short_name")
    protected String shortName;

    @SerializedName("range_index")
    protected Integer rangeIndex;

    /**
     * Parses only while the cache is empty, so a setTypeString after the first call does not
     * change the result; a null typeString gives null, not UNKNOWN.
     */
    public Type getType(){
        if (type == null && typeString != null){
            type = Type.from(typeString);
        }
        return type;
    }

    public String getTypeString(){
        return typeString;
    }

    public String getLabel(){
        return label;
    }

    //Values of 10,000,000 meters or more are treated as no limit
    public Integer getMeters(){
        // For example, 9999999 is returned as is, while 10000000 or a null field both read as
        // null.
        return meters != null && meters.intValue() < 10000000 ? meters : null;
    }

    public void setMeters(final Integer meters) {
        this.meters = meters;
    }

    public void setLabel(final String label){
        this.label = label;
    }

    /**
     * Sets the cached enum only; the JSON string field keeps its old value.
     */
    public void setType(final Type type){
        this.type = type;
    }

    public void setTypeString(final String typeString){
        this.typeString = typeString;
    }

    public String getPlaceId(){
        return placeId;
    }

    public String getCheckinId(){
        return checkinId;
    }

    public void setPlaceId(final String placeId){
        this.placeId = placeId;
    }

    public void setCheckinId(final String checkinId){
        this.checkinId = checkinId;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getRangeIndex() {
        return rangeIndex;
    }

    public void setRangeIndex(Integer rangeIndex) {
        this.rangeIndex = rangeIndex;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
