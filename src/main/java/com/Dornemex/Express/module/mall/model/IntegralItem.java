/*
 * Row model for a multi-type list in which a row holds either a list of integral entries or one
 * exchange entry, and getItemType reports which one for the adapter library's MultiItemEntity
 * contract. The setters drive the kind: setting the list or the exchange also switches itemType.
 * The last of these setters called decides the row type unless setItemType is called after it.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 积分任务兑换列表Item
 */
public class IntegralItem implements MultiItemEntity {
    /**
     * 积分列表
     **/
    public static final int TYPE_INTEGRAL = 1;
    /**
     * 兑换列表
     **/
    public static final int TYPE_EXCHANGE = 2;


    /**
     * Defaults to the integral kind, so a fresh item with nothing set reports TYPE_INTEGRAL.
     */
    private int itemType = TYPE_INTEGRAL;
    private List<IntegralDataBean> integralList;
    private ExchangeDetail exchange;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<IntegralDataBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralDataBean> integralList) {
        itemType = TYPE_INTEGRAL;
        this.integralList = integralList;
    }

    public ExchangeDetail getExchange() {
        return exchange;
    }

    public void setExchange(ExchangeDetail exchange) {
        itemType = TYPE_EXCHANGE;
        this.exchange = exchange;
    }
}
