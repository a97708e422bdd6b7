/*
 * Holds one mall account record of thirteen fields mixing longs, ints, a boolean, strings and an
 * untyped remark. Each field has a plain getter and setter with no validation.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class MallAccountBean {
    /**
     * useable and credits are longs while freeze is an int, so copying freeze into them widens
     * without loss, but copying them into freeze can overflow. For example, 3,000,000,000 does not
     * fit in an int.
     */
    private long useable;
    private int freeze;
    private long id;
    private long lastModifiedTime;
    /**
     * Declared as Object, so its runtime type depends on whatever sets it, and callers must check
     * or cast it before use.
     */
    private Object remark;
    private String uid;
    private int signin;
    private long credits;
    private long createTime;
    /**
     * lastSignDate is a string while createTime and lastModifiedTime are longs, so only this date
     * needs parsing before comparison.
     */
    private String lastSignDate;
    private String tips;
    private boolean unclaimed;
    private int signStatus;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public long getUseable() {
        return useable;
    }

    public void setUseable(long useable) {
        this.useable = useable;
    }

    public int getFreeze() {
        return freeze;
    }

    public void setFreeze(int freeze) {
        this.freeze = freeze;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getSignin() {
        return signin;
    }

    public void setSignin(int signin) {
        this.signin = signin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLastSignDate() {
        return lastSignDate;
    }

    public void setLastSignDate(String lastSignDate) {
        this.lastSignDate = lastSignDate;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public boolean isUnclaimed() {
        return unclaimed;
    }

    public void setUnclaimed(boolean unclaimed) {
        this.unclaimed = unclaimed;
    }
}
