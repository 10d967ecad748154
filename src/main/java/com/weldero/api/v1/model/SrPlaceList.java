/*
 * Holds a location and a list of places read by Gson. The location has no setter, so only
 * deserialization fills it.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SrPlaceList {

    @SerializedName("location")
    protected SrLocation location;

    @SerializedName("places")
    protected List<SrPlace> places;

    public SrPlaceList() {
        super();
    }

    public SrLocation getLocation() {
        return this.location;
    }

    public List<SrPlace> getPlaces() {
        return this.places;
    }

    public void setPlaces(List<SrPlace> places) {
        this.places = places;
    }
}
