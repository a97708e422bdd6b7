/*
 * Holds one order entry as six fields, each with a paired getter and setter. credits and id are
 * Strings, type is an int and createTime a long, so any numeric use of credits or id needs parsing
 * first.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class IntegralOrder {

    /**
     * Text here, unlike the int credits in IntegralDataBean and IntegralDetailBean.DataBean.
     * Mixing values from those classes needs an explicit conversion.
     */
    private String credits;
    private int type;
    private String id;
    private String smallimg;
    private String title;
    private long createTime;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmallimg() {
        return smallimg;
    }

    public void setSmallimg(String smallimg) {
        this.smallimg = smallimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
