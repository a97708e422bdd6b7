/*
 * Holds a message, an int status and two separate MissionBean lists, missionList and
 * newHandMissionList. Setters store the given list references without copying them, and getters
 * return them as stored. PointsCenterBean extends this class to add a goods list.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class PointsMissionsBean {

    private String message;
    private List<MissionBean> missionList;
    /**
     * This list is kept apart from missionList; nothing here merges the two or checks either one
     * for null.
     */
    private List<MissionBean> newHandMissionList;
    private int status;

    public String getMessage() {
        return message;
    }

    public List<MissionBean> getMissionList() {
        return missionList;
    }

    public List<MissionBean> getNewHandMissionList() {
        return newHandMissionList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMissionList(List<MissionBean> missionList) {
        this.missionList = missionList;
    }

    public void setNewHandMissionList(List<MissionBean> newHandMissionList) {
        this.newHandMissionList = newHandMissionList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
