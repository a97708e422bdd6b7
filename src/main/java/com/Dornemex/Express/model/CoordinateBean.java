/*
 * Holds a latitude and longitude pair, with an address string, behind getters and setters.
 */
package com.Dornemex.Express.model;

public class CoordinateBean {
    /**
     * Primitive doubles default to 0.0, so an unset point reads the same as one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
