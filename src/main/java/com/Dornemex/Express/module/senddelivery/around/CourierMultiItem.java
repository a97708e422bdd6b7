/*
 * Wraps one row of the nearby-courier list for a multi-type adapter. Each setter stores its bean
 * and switches itemType, which getItemType reports to choose the row layout. Five setters share
 * the single specialCourierBean field, so the last of them called decides both the bean and the
 * type. Other fields are not cleared when the type changes. A new item reports the empty-view type
 * until a setter runs.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierShunXinJiNoCourier;
import com.Dornemex.Express.pojo.resp.order.market.CourierInviteBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @ClassName: CourierMultiItem
 * @Description: 附近快递员列表中的多类型条目
 */

public class CourierMultiItem implements MultiItemEntity {
    public static final int ITEM_PHONE_COURIER = 0;//手机导入快递员
    public static final int ITEM_SPECIAL_COURIER = 1;//重点推荐快递员
    public static final int ITEM_FENG_CAO = 2;//丰巢推荐快递员
    public static final int ITEM_EMPTY_VIEW = 3;//没有快递员
    public static final int ITEM_COLLECT_COURIER = 4;//我收藏的快递员
    public static final int ITEM_COURIER_INVITE = 5;//快递员推广
    public static final int ITEM_SHUNXINJI = 6;//顺心寄快递员
    public static final int ITEM_SHUNXINJI_NO_SPECIAL = 7;//顺心寄（无推荐快递员）
    public static final int ITEM_INACTIVE_COURIER = 8;
    /**
     * No setter here selects this type; it is reached only through setItemType.
     */
    public static final int ITEM_HISTORY_COLLECT_COURIER = 9;// 历史查询快递员收藏
    /**
     * Starts as the empty-view type, so an item with no bean set renders as the no-courier row.
     */
    protected int itemType = ITEM_EMPTY_VIEW;

    private CourierAround courierAround;
    /**
     * Shared by the special, collect, feng-cao, inactive and dispatch setters;
     * getSpecialCourierBean and getDispatchBean both read it.
     */
    private SpecialCourierBean specialCourierBean;
    private CourierInviteBean courierInviteBean;
    private boolean openCollectOpertionMenu = false;// 收藏快递员是否开启操作菜单
    private CourierShunXinJiNoCourier courierShunXinJiNoCourier;

    public SpecialCourierBean getSpecialCourierBean() {
        return specialCourierBean;
    }

    public void setSpecialCourierBean(SpecialCourierBean entity) {
        this.specialCourierBean = entity;
        itemType = ITEM_SPECIAL_COURIER;
    }

    public void setCollectCourier(SpecialCourierBean collectCourierBean) {
        this.specialCourierBean = collectCourierBean;
        itemType = ITEM_COLLECT_COURIER;
    }

    public void setFengCaoItem(SpecialCourierBean fengCaoBean) {
        this.specialCourierBean = fengCaoBean;
        itemType = ITEM_FENG_CAO;
    }

    public void setCourierInviter(CourierInviteBean bean) {
        this.courierInviteBean = bean;
        itemType = ITEM_COURIER_INVITE;
    }


    public CourierAround getCourierAround() {
        return courierAround;
    }

    public void setCourierAround(CourierAround courierAround) {
        this.courierAround = courierAround;
        itemType = ITEM_PHONE_COURIER;
    }

    public void setInactiveCourier(SpecialCourierBean entity) {
        itemType = ITEM_INACTIVE_COURIER;
        specialCourierBean = entity;
    }

    public void setDispatchBean(SpecialCourierBean entity) {
        itemType = ITEM_SHUNXINJI;
        specialCourierBean = entity;
    }

    /**
     * Returns the same field as getSpecialCourierBean, whichever setter last wrote it.
     */
    public SpecialCourierBean getDispatchBean() {
        return specialCourierBean;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    /**
     * Overrides the type without touching the beans, so callers must keep the type consistent with
     * whichever bean the row renderer will read.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isOpenCollectOpertionMenu() {
        return openCollectOpertionMenu;
    }

    public void setOpenCollectOpertionMenu(boolean openCollectOpertionMenu) {
        this.openCollectOpertionMenu = openCollectOpertionMenu;
    }

    public CourierInviteBean getCourierInviteBean() {
        return courierInviteBean;
    }

    /**
     * Unlike the other bean setters, this one writes its own field, so a previously set
     * specialCourierBean stays alongside it.
     */
    public void setCourierShunXinJiNoCourier(CourierShunXinJiNoCourier courier) {
        itemType = ITEM_SHUNXINJI_NO_SPECIAL;
        courierShunXinJiNoCourier = courier;
    }

    public CourierShunXinJiNoCourier getCourierShunXinJiNoCourier() {
        return courierShunXinJiNoCourier;
    }
}
