/*
 * Carries the courier details for a dispatch order, filled by Gson from the JSON keys in the
 * annotations and read and written through plain getters and setters.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import com.google.gson.annotations.SerializedName;

public class CourierInfo {

    /**
     * The JSON key is "id", not the field name, so parsing depends on the annotation and not on
     * renaming the field.
     */
    @SerializedName("id")
    private long courierId;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String imageUrl;
    /**
     * Kept exactly as the string received, because no numeric parsing happens here.
     */
    @SerializedName("avgLevel")
    private String avgLevel;
    @SerializedName("mobile")
    private String mobile;
    /**
     * The coordinates are primitives, so a response that lacks them leaves 0.0 rather than null.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    public long getCourierId() {
        return courierId;
    }

    public void setCourierId(long courierId) {
        this.courierId = courierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAvgLevel() {
        return avgLevel;
    }

    public void setAvgLevel(String avgLevel) {
        this.avgLevel = avgLevel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
