package com.Dornemex.Express.pojo.resp;

/**
 * Reply of geocoding an address: the point as "lng,lat" text and the match level.
 */
public class Address2GeoResp {
    private String status;
    private String message;
    private String data;
    private int level;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
