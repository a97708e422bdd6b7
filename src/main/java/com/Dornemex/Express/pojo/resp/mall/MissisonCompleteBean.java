/*
 * Holds a message, an int status and points. Unlike the int credits in the other beans, points is
 * a String, so arithmetic on it needs parsing by the caller; setters store values unchanged.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class MissisonCompleteBean {
    private String message;
    private String points;
    private int status;

    public String getMessage() {
        return message;
    }

    public String getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
