/*
 * Describes one row of a multi-type points-mall list; the adapter picks a layout from
 * getItemType(), and only the payload matching that type is expected to be set.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IngetralMallMulti implements MultiItemEntity {
    private int itemType;
    private MissionBean missionBean;
    private List<IntegralDataBean> goodsList;
    private TitleBean titleBean;
    /**
     * Title types are single digits and their content rows use the title digit times ten plus an
     * index, e.g. TYPE_GOODS_LIST_TITLE 2 pairs with TYPE_GOODS_LIST 21.
     */
    public static final int TYPE_NEW_TITLE = 1;
    public static final int TYPE_NEW = 11;
    public static final int TYPE_GOODS_LIST_TITLE = 2;
    public static final int TYPE_GOODS_LIST = 21;
    public static final int TYPE_EARN_POINTS_TITLE = 3;
    public static final int TYPE_EARN_POINTS = 31;
    public static final int TYPE_EARN_EMPTY = 32;

    public IngetralMallMulti(){
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The payload setters leave the type alone, so this must be called explicitly; the default 0
     * matches none of the constants.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMissionBean(MissionBean missionBean) {
        this.missionBean = missionBean;
    }

    public void setGoodsList(List<IntegralDataBean> goodsList) {
        this.goodsList = goodsList;
    }

    public MissionBean getMissionBean() {
        return missionBean;
    }

    public List<IntegralDataBean> getGoodsList() {
        return goodsList;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }
}
