/*
 * Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose native renderer, API key and tile servers are absent here.
 * BitmapDescriptor: the image of a marker or of the my-location dot.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    int getResourceId() {
        return resourceId;
    }

    float getHue() {
        return hue;
    }
}
