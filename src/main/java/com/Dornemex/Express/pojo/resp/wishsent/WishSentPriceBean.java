/*
 * Extends the dispatch price response with one extra field, couponlist, a list of billing detail
 * entries that the getter and setter read and replace whole.
 */
package com.Dornemex.Express.pojo.resp.wishsent;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;

import java.util.List;

/**
 * 类描述： 心愿单鉴定派送信息
 */
public class WishSentPriceBean extends DispatchPriceBean {
    private List<BillingDetailBean> couponlist;

    public List<BillingDetailBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<BillingDetailBean> couponlist) {
        this.couponlist = couponlist;
    }
}
