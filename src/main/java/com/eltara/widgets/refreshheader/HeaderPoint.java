/*
 * A mutable float x/y pair that the refresh header uses for its pivot and swing-end points, which
 * it overwrites in place on every draw.
 */
package com.eltara.widgets.refreshheader;

public class HeaderPoint {
    public float x;
    public float y;

    public HeaderPoint() {

    }

    public HeaderPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
