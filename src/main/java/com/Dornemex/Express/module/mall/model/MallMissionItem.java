/*
 * One row of a multi-type list adapter. The row kind comes only from setItemType, and the row also
 * carries a mission, a points goods list and an exchange detail. None of its setters ties these
 * payloads to the kind.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MallMissionItem implements MultiItemEntity {

    /**
     * Each two-digit row kind starts with the digit of its header kind, as 1 pairs with 11 and 3
     * with 31 and 32.
     */
    public static final int TYPE_MISSION_HEADER = 1;
    public static final int TYPE_MISSION = 11;
    public static final int TYPE_INTEGRAL_HEADER = 2;
    public static final int TYPE_INTEGRAL = 21;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_GOOD = 31;
    public static final int TYPE_GOOD_SUB = 32;

    /**
     * Starts at 0, which matches no constant here, so setItemType has to be called before the
     * adapter reads the kind.
     */
    private int itemType;

    private MissionBean mission;

    private List<IntegralDataBean> integralList;

    private ExchangeDetail detail;

    public List<IntegralDataBean> getIntegralList() {
        return integralList;
    }

    public MissionBean getMission() {
        return mission;
    }

    public ExchangeDetail getDetail() {
        return detail;
    }

    public void setIntegralList(List<IntegralDataBean> integralList) {
        this.integralList = integralList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    public void setDetail(ExchangeDetail detail) {
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
