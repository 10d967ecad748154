// Stand-in for the BitmapDescriptor of Google Maps (Play services), which can't be had here (its
// renderer is not served and needs a device): only the members the app calls.
// The image of a marker: a bitmap, a drawable resource, or the default pin in a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
