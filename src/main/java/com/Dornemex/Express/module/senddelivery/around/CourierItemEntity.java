/*
 * Wraps one row of a multi-type courier list: it holds one of several courier beans plus an item
 * type that the list adapter reads through getItemType to choose a layout. Each setter stores its
 * bean and sets itemType to the matching constant, so the last setter called decides the row's
 * type. Beans stored by earlier setters are not cleared. The checked flag is separate selection
 * state for each item.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierShunXinJiNoCourier;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourierItemEntity implements MultiItemEntity {
    /**
     * 周边快递员
     */
    public static final int TYPE_AROUND_COURIER = 0;

    /**
     * Type set by setNormalCourier.
     */
    public static final int TYPE_SPECIAL_NORMAL = 1;

    /**
     * Type set by setHighlightCourier.
     */
    public static final int TYPE_SPECIAL_HIGHLIGHT = 2;

    /**
     * 默认类型
     */
    public static final int TYPE_DEFAULT = 3;


    /**
     * 常用快递员
     */
    public static final int TYPE_SPECIAL_COLLECT = 4;


    /**
     * 被邀请的快递员信息
     */
    public static final int TYPE_INVITE = 5;

    /**
     * Type set by setRecommendedCourier.
     */
    public static final int TYPE_SPECIAL_RECOMMEND = 6;

    /**
     * 顺心吉
     */
    public static final int TYPE_SHUNXIN = 7;


    /**
     * 特殊快递员未激活
     */
    public static final int TYPE_SPECIAL_UNACT = 8;

    /**
     * No setter in this class assigns this type; it can only come through setItemType.
     */
    public static final int TYPE_RESERVED = 9;

    private SpecialCourierBean specialCourier;

    private CourierAround courierAround;

    private CourierInviteBean inviteCourier;

    private CourierShunXinJiNoCourier shunXinCourier;

    private boolean checked = false;

    /**
     * Stays TYPE_DEFAULT until a setter runs. It is protected, so subclasses can change it
     * directly.
     */
    protected int itemType = TYPE_DEFAULT;

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    /**
     * setNormalCourier, setCollectCourier, setHighlightCourier, setUnactCourier and
     * setRecommendedCourier all write the same specialCourier field and differ only in the type
     * they assign.
     */
    public void setNormalCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
        this.itemType = TYPE_SPECIAL_NORMAL;
    }

    public void setCollectCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
        this.itemType = TYPE_SPECIAL_COLLECT;
    }


    public void setHighlightCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
        this.itemType = TYPE_SPECIAL_HIGHLIGHT;
    }

    public void setInviteCourier(CourierInviteBean inviteCourier) {
        this.inviteCourier = inviteCourier;
        this.itemType = TYPE_INVITE;
    }

    public CourierAround getCourierAround() {
        return courierAround;
    }

    public void setCourierAround(CourierAround courierAround) {
        this.courierAround = courierAround;
        this.itemType = TYPE_AROUND_COURIER;
    }

    public void setUnactCourier(SpecialCourierBean specialCourier) {
        this.itemType = TYPE_SPECIAL_UNACT;
        this.specialCourier = specialCourier;
    }

    public void setRecommendedCourier(SpecialCourierBean specialCourier) {
        this.itemType = TYPE_SPECIAL_RECOMMEND;
        this.specialCourier = specialCourier;
    }

    /**
     * Returns the same field as getSpecialCourier.
     */
    public SpecialCourierBean getSpecialCourierDetail() {
        return specialCourier;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the type without touching any stored bean, so the type and the bean that was filled
     * in can disagree.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public CourierInviteBean getInviteCourier() {
        return inviteCourier;
    }


    public void setShunXinCourier(CourierShunXinJiNoCourier shunXinCourier) {
        this.itemType = TYPE_SHUNXIN;
        this.shunXinCourier = shunXinCourier;
    }

    public CourierShunXinJiNoCourier getShunXinCourier() {
        return shunXinCourier;
    }
}
