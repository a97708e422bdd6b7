/*
 * A two-kind list row where the payload setter called last decides the kind. setGoods makes it a
 * header holding goods, and setDetail makes it a good row holding an exchange detail.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MallPointItem implements MultiItemEntity {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GOOD = 2;

    /**
     * A fresh item reports TYPE_HEADER even before any goods are set.
     */
    private int itemType = TYPE_HEADER;

    private List<IntegralDataBean> goods;

    private ExchangeDetail detail;

    public List<IntegralDataBean> getGoods() {
        return goods;
    }

    public ExchangeDetail getDetail() {
        return detail;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setGoods(List<IntegralDataBean> goods) {
        // Setting goods after a detail turns the row back into a header and keeps the old detail;
        // a later setItemType overrides either setter.
        this.itemType = TYPE_HEADER;
        this.goods = goods;
    }

    public void setDetail(ExchangeDetail detail) {
        this.itemType = TYPE_GOOD;
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
