/*
 * Carries a feed page's route data, or an order's payment data, in one Android Parcelable bean.
 * The order accessors read and write the same fields as the route accessors, so one instance holds
 * either a route or an order, not both. To pass the bean between components, writeToParcel
 * flattens all eight fields and CREATOR rebuilds an instance through the protected Parcel
 * constructor.
 */
package com.Dornemex.Express.module.pay.basepay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description Feed 页面的跳转信息
 */
public class FeedPageRouteBean implements Parcelable {

    private String tag;
    private long route_id;
    private long page_id;
    private String content;
    private String url;
    private String title;
    private String payway;
    private String payType;

    /**
     * Leaves both longs at 0 and all strings null. Null strings survive a parcel round trip
     * because Parcel's writeString and readString carry null.
     */
    public FeedPageRouteBean(){

    }

    public String getTag() {
        return tag;
    }

    public long getRouteId() {
        return route_id;
    }

    public long getPageId() {
        return page_id;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRouteId(long route_id) {
        this.route_id = route_id;
    }

    public void setPageId(long page_id) {
        this.page_id = page_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /*
     * The order fields share the route fields: page_id holds the order expid, route_id the
     * dispatch id, title the order sign, url the fee rule url and tag the order's current_type.
     */
    public long getExpid() {
        return page_id;
    }

    /**
     * Writes the same field as setPageId, so setPageId(5) followed by setExpid(9) makes
     * getPageId() return 9.
     */
    public void setExpid(long expid) {
        this.page_id = expid;
    }

    public long getDispatchId() {
        return route_id;
    }

    /**
     * Overwrites route_id, so a later getRouteId() returns the dispatch id.
     */
    public void setDispatchId(long dispatchId) {
        this.route_id = dispatchId;
    }

    public String getSign() {
        return title;
    }

    /**
     * Replaces title, so any page title set earlier is lost.
     */
    public void setSign(String sign) {
        this.title = sign;
    }

    public String getRuleUrl() {
        return url;
    }

    public void setRuleUrl(String ruleUrl) {
        this.url = ruleUrl;
    }

    public String getCurrentType() {
        return tag;
    }

    /**
     * Replaces tag, so getTag() afterwards returns the current type.
     */
    public void setCurrentType(String currentType) {
        this.tag = currentType;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly: page_id,
        // route_id, title, content, url, tag, payway, payType. Reordering only one side shifts every field.
        dest.writeLong(this.page_id);
        dest.writeLong(this.route_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.tag);
        dest.writeString(this.payway);
        dest.writeString(this.payType);
    }

    /**
     * Fields are read back in the order writeToParcel wrote them. Outside this class, instances
     * come from CREATOR rather than direct construction.
     */
    protected FeedPageRouteBean(Parcel in) {
        this.page_id = in.readLong();
        this.route_id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.tag = in.readString();
        this.payway = in.readString();
        this.payType = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when it unparcels the class, so renaming
     * it or making it non-static breaks unparceling.
     */
    public static final Creator<FeedPageRouteBean> CREATOR = new Creator<FeedPageRouteBean>() {
        @Override
        public FeedPageRouteBean createFromParcel(Parcel source) {
            return new FeedPageRouteBean(source);
        }

        @Override
        public FeedPageRouteBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new FeedPageRouteBean[size];
        }
    };
}
