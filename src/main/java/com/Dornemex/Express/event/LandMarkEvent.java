/*
 * Pairs a name string with a LandMark, both null until their setters run; the getters return the
 * stored references unchanged.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.LandMark;

public class LandMarkEvent {
    private String name;
    private LandMark landMark;

    public String getName() {
        return name;
    }

    public LandMark getLandMark() {
        return landMark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }
}
