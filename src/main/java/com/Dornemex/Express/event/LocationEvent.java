/*
 * Holds a latitude and a longitude as doubles plus an address string, each set separately through
 * its own setter.
 */
package com.Dornemex.Express.event;

public class LocationEvent {

    /**
     * Primitive doubles read 0.0 until set, so an unset reading looks like coordinates 0,0.
     */
    private double latitude;//定位纬度
    private double longitude;//定位经度
    private String address;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
