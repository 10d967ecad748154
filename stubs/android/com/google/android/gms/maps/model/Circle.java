// Stand-in for the Circle of Google Maps (Play services), which can't be had here (its renderer is
// not served and needs a device): only the members the app calls.
// Made by GoogleMap.addCircle; the constructor is this stand-in's plumbing. Removing it takes it
// off the map's list of circles.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> mapCircles;
    private LatLng center;
    private double radius;
    private boolean visible;

    public Circle(List<Circle> mapCircles, CircleOptions options) {
        this.mapCircles = mapCircles;
        this.center = options.center;
        this.radius = options.radius;
        this.visible = options.visible;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        mapCircles.remove(this);
    }
}
