/*
 * Adds goodsList to the fields inherited from PointsMissionsBean, so one instance carries message,
 * status, both mission lists and goods; accessors pass values through unchanged.
 */
package com.Dornemex.Express.pojo.resp.mall;

import java.util.List;

public class PointsCenterBean extends PointsMissionsBean {

    /**
     * 积分商品列表
     */
    private List<IntegralDataBean> goodsList;

    public List<IntegralDataBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<IntegralDataBean> goodsList) {
        this.goodsList = goodsList;
    }
}
