/*
 * Groups popup coupons into two Serializable lists, one of HomeCouponBean and one of
 * UnLogicHomeCouponBean.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.UnLogicHomeCouponBean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePopupCouponBean implements Serializable {
    /**
     * Declared as ArrayList, which is Serializable, so serializing this bean writes each list and
     * every element in it; each element must itself be serializable, as HomeCouponBean is.
     */
    private ArrayList<HomeCouponBean> list;
    private ArrayList<UnLogicHomeCouponBean> unLogicHomeCouponBeanArrayList;

    public ArrayList<HomeCouponBean> getList() {
        return list;
    }

    public ArrayList<UnLogicHomeCouponBean> getUnLogicHomeCouponBeanArrayList() {
        return unLogicHomeCouponBeanArrayList;
    }

    public void setList(ArrayList<HomeCouponBean> list) {
        // Keeps the given list reference without copying it.
        this.list = list;
    }

    public void setUnLogicHomeCouponBeanArrayList(ArrayList<UnLogicHomeCouponBean> unLogicHomeCouponBeanArrayList) {
        this.unLogicHomeCouponBeanArrayList = unLogicHomeCouponBeanArrayList;
    }
}
