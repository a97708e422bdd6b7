/*
 * Holds coupon-related display settings as five strings, each with a plain getter and setter and
 * no checks. It implements Serializable with a fixed serialVersionUID, so instances can pass
 * through Java serialization. Any field left unset stays null.
 */
package com.Dornemex.Express.pojo.resp.profile;

import java.io.Serializable;

public class CouponConfig  implements Serializable {

    /**
     * appnew_cardtype : 3,4
     * appnew_ctitle : 首页弹窗优惠券中心名称
     * nologin_tips : 新店优惠券提示
     * me_banner : 关于我优惠券中心地址
     */

    private String index_banner;
    /**
     * Stored as one string. The example shows a comma-separated list, so callers must split it to
     * get the individual types.
     */
    private String appnew_cardtype;
    private String appnew_ctitle;
    private String nologin_tips;
    private String me_banner;

    /**
     * If this number changes, streams written with the old value fail to deserialize with
     * InvalidClassException. Adding fields while keeping the number still lets old data load, with
     * the new fields left null.
     */
    private static final long serialVersionUID = 8154412936533795710L;

    public String getIndex_banner() {
        return index_banner;
    }

    public void setIndex_banner(String index_banner) {
        this.index_banner = index_banner;
    }

    public String getAppnew_cardtype() {
        return appnew_cardtype;
    }

    public void setAppnew_cardtype(String appnew_cardtype) {
        this.appnew_cardtype = appnew_cardtype;
    }

    public String getAppnew_ctitle() {
        return appnew_ctitle;
    }

    public void setAppnew_ctitle(String appnew_ctitle) {
        this.appnew_ctitle = appnew_ctitle;
    }

    public String getNologin_tips() {
        return nologin_tips;
    }

    public void setNologin_tips(String nologin_tips) {
        this.nologin_tips = nologin_tips;
    }

    public String getMe_banner() {
        return me_banner;
    }

    public void setMe_banner(String me_banner) {
        this.me_banner = me_banner;
    }
}
