/*
 * Wraps either a points-history entry or an exchange order as one list row, and getItemType tells
 * a multi-type adapter which of the two it is; each setter stores its bean and also switches the
 * row's type.
 */
package com.Dornemex.Express.module.mall.detail.adapter;

import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegralDetailItem implements MultiItemEntity {
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_ORDER = 2;

    /**
     * The type starts as TYPE_DETAIL. After setDetailBean and then setOrderBean, the row reports
     * TYPE_ORDER but still holds the detail bean.
     */
    private int itemType = TYPE_DETAIL;
    private IntegralDetailBean.DataBean detailBean;
    private IntegralOrder orderBean;

    public IntegralDetailBean.DataBean getDetailBean() {
        return detailBean;
    }

    public IntegralOrder getOrderBean() {
        return orderBean;
    }

    public void setDetailBean(IntegralDetailBean.DataBean detailBean) {
        this.itemType = TYPE_DETAIL;
        this.detailBean = detailBean;
    }

    public void setOrderBean(IntegralOrder orderBean) {
        this.itemType = TYPE_ORDER;
        this.orderBean = orderBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
