/*
 * Stand-in for the AMap (Gaode) 3D map SDK (com.amap.api.maps), whose native renderer, API key and tile servers are absent here.
 * MyLocationStyle: how the my-location dot looks.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth = 1f;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.myLocationIcon = icon; return this; }
    public MyLocationStyle radiusFillColor(int color) { this.radiusFillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { this.strokeColor = color; return this; }
    public MyLocationStyle strokeWidth(float width) { this.strokeWidth = width; return this; }
    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }

    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }
    public int getRadiusFillColor() { return radiusFillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getMyLocationType() { return myLocationType; }
    public boolean isMyLocationShowing() { return showMyLocation; }
}
