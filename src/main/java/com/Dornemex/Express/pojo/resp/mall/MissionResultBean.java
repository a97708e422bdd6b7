package com.Dornemex.Express.pojo.resp.mall;

import com.Dornemex.Express.pojo.resp.BaseData;

/**
 * Reply of completing a mission: the points earned.
 */
public class MissionResultBean extends BaseData {
    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
