/*
 * Wraps one courier-related bean together with the view type a multi-type list uses to pick its
 * row layout. Each bean setter stores its bean and overwrites itemType, so the last setter called
 * decides how the row renders. The five special-courier setters share one field and differ only in
 * the type they set. Setters never clear the other bean fields, so an item reused for a different
 * kind still holds its earlier bean. The selection flag is separate from the type.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierShunXinJiNoCourier;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AroundListItem implements MultiItemEntity {

    // 附近快递员
    public static final int TYPE_SPECIAL_COURIER_LIST = 0;
    // 特殊快递员 头
    public static final int TYPE_SPECIAL_COURIER_HEADER = 1;
    // 特殊快递员 尾
    public static final int TYPE_SPECIAL_COURIER_FOOTER = 2;
    // 特殊快递员 普通
    public static final int TYPE_SPECIAL_COURIER_BODY = 3;
    // 特殊快递员 接过单
    public static final int TYPE_SPECIAL_COURIER_ORDER = 4;
    // 招募快递员
    public static final int TYPE_COURIER_INVITE = 5;
    // 特殊快递员 推荐
    public static final int TYPE_SPECIAL_COURIER_RECOMMEND = 6;
    // 没有顺心快递员
    public static final int TYPE_NO_COURIER_SHUNXIN = 7;
    // 特殊快递员 推荐的快递员
    public static final int TYPE_SPECIAL_COURIER_EXTRA = 8;
    // 地图上方快递员列表
    public static final int TYPE_COURIER_AROUND = 9;

    /**
     * Written by setSpecialCourier, setSpecialCourierOrder, setSpecialCourierFooter,
     * setSpecialCourierRecommend and setSpecialCourierHeader; only itemType tells those cases
     * apart.
     */
    private SpecialCourierBean specialCourier;

    private CourierAround courierAround;

    /**
     * Not touched by any bean setter, so a selected item stays selected when its content or type
     * changes.
     */
    private boolean selected = false;

    private CourierInviteBean courierInvite;

    private CourierShunXinJiNoCourier noCourierShunXin;


    public CourierAround getCourierAround() {
        return courierAround;
    }

    public CourierInviteBean getCourierInvite() {
        return courierInvite;
    }

    public CourierShunXinJiNoCourier getNoCourierShunXin() {
        return noCourierShunXin;
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    /**
     * Returns the same field as getSpecialCourier.
     */
    public SpecialCourierBean getCourierBean() {
        return specialCourier;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * An item with no setter called reports 3 (TYPE_SPECIAL_COURIER_BODY).
     */
    protected int itemType = TYPE_SPECIAL_COURIER_BODY;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Sets type 0 (TYPE_SPECIAL_COURIER_LIST), not 9 (TYPE_COURIER_AROUND).
     */
    public void setCourierAround(CourierAround courierAround) {
        itemType = TYPE_SPECIAL_COURIER_LIST;
        this.courierAround = courierAround;
    }

    public void setCourierInvite(CourierInviteBean courierInvite) {
        itemType = TYPE_COURIER_INVITE;
        this.courierInvite = courierInvite;
    }

    public void setNoCourierShunXin(CourierShunXinJiNoCourier noCourierShunXin) {
        itemType = TYPE_NO_COURIER_SHUNXIN;
        this.noCourierShunXin = noCourierShunXin;
    }

    /**
     * Sets type 6 (TYPE_SPECIAL_COURIER_RECOMMEND) and reuses the shared specialCourier field.
     */
    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        itemType = TYPE_SPECIAL_COURIER_RECOMMEND;
        this.specialCourier = specialCourier;
    }

    public void setSpecialCourierOrder(SpecialCourierBean specialCourier) {
        itemType = TYPE_SPECIAL_COURIER_ORDER;
        this.specialCourier = specialCourier;
    }

    public void setSpecialCourierFooter(SpecialCourierBean specialCourier) {
        itemType = TYPE_SPECIAL_COURIER_FOOTER;
        this.specialCourier = specialCourier;
    }

    /**
     * The only way to reach type 9, or to get back to 3 after a bean setter has run. Any int is
     * accepted without a range check, so a later bean setter overrides it.
     */
    public void setItemType(int type) {
        this.itemType = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets type 8 (TYPE_SPECIAL_COURIER_EXTRA), not 6.
     */
    public void setSpecialCourierRecommend(SpecialCourierBean specialCourier) {
        itemType = TYPE_SPECIAL_COURIER_EXTRA;
        this.specialCourier = specialCourier;
    }

    public void setSpecialCourierHeader(SpecialCourierBean specialCourier) {
        itemType = TYPE_SPECIAL_COURIER_HEADER;
        this.specialCourier = specialCourier;
    }
}
