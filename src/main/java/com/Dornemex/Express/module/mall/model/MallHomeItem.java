/*
 * Row model for the points-mall home list, covering the header card, the mission list, the
 * exchange list, a title row for each of these, and single exchange items. Title and item kinds
 * use two-digit codes beside their section's one-digit code, for example 21 for the mission title
 * next to 2 for the mission list. Unlike IntegralItem, the payload setters here leave itemType
 * alone, so callers must set it explicitly. It starts at 0, which matches none of these constants.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 积分商城首页item
 */
public class MallHomeItem implements MultiItemEntity {
    /**
     * 顶部积分卡片
     **/
    public static final int TYPE_HEADER = 1;
    /**
     * 顶部积分title
     **/
    public static final int TYPE_HEADER_TITLE = 11;
    /**
     * 任务列表
     **/
    public static final int TYPE_MISSION = 2;
    /**
     * 任务列表title
     **/
    public static final int TYPE_MISSION_TITLE = 21;
    /**
     * 兑换列表
     **/
    public static final int TYPE_EXCHANGE = 3;
    /**
     * 兑换title
     **/
    public static final int TYPE_EXCHANGE_TITLE = 31;
    /**
     *兑换列表item
     * **/
    public static final int TYPE_EXCHANGE_ITEM = 32;

    private int itemType;

    private MissionBean mission;

    private List<IntegralDataBean> integralList;

    private ExchangeDetail exchange;



    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    public void setIntegralList(List<IntegralDataBean> integralList) {
        this.integralList = integralList;
    }

    public MissionBean getMission() {
        return mission;
    }

    public List<IntegralDataBean> getIntegralList() {
        return integralList;
    }

    public ExchangeDetail getExchange() {
        return exchange;
    }

    public void setExchange(ExchangeDetail exchange) {
        this.exchange = exchange;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
