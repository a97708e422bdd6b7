/*
 * Wraps one row of an order-tracking result list for an adapter that renders rows by item type.
 * Each typed setter both stores its payload and sets itemType to the matching TYPE_ constant, so
 * the last such setter called decides which payload the row presents. Earlier payload fields are
 * not cleared when the type changes. apiStatus is independent of the row type and only feeds
 * isApiNoData.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

/**
 * 订单跟踪查询，订单列表实体类。
 */
public class ExpressListItem implements MultiItemEntity {

    public static final int TYPE_EXPRESS = 0;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_STYLE = 3;
    public static final int TYPE_TIP = 5;
    /*订单-关联交易订单展示*/
    public static final int TYPE_BIND_ORDER = 6;

    /*订单详细信息*/
    private ExpressBindOrderBean bindOrder;
    /*物流详细信息*/
    private ExpressItemStyle itemStyle = null;
    private CourierTrackItem groupInfo = null;
    /*提示信息*/
    private ExpressTipInfo tipInfo = null;
    /*原生广告*/
    private NativeAds nativeAds = null;
    private MyExpress express = null;
    private MyExpress subExpress = null;
    /*接口状态*/
    private String apiStatus = null;
    /*item类型*/
    private int itemType;

    public ExpressBindOrderBean getBindOrder() {
        return bindOrder;
    }

    public NativeAds getNativeAds() {
        return nativeAds;
    }

    public CourierTrackItem getGroupInfo() {
        return groupInfo;
    }

    public MyExpress getExpress() {
        return express;
    }

    public ExpressItemStyle getItemStyle() {
        return itemStyle;
    }

    public ExpressTipInfo getTipInfo() {
        return tipInfo;
    }

    public MyExpress getSubExpress() {
        return subExpress;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /*判断接口是否无数据*/
    public boolean isApiNoData() {
        // Case-insensitive match against the marker string; a null apiStatus gives false.
        if ("apiNoData".equalsIgnoreCase(apiStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public void setApiStatus(String status) {
        this.apiStatus = status;
    }

    /**
     * Switching type keeps earlier payloads, e.g. calling setExpress then setBindOrder leaves
     * express set while the row reports TYPE_BIND_ORDER.
     */
    public void setBindOrder(ExpressBindOrderBean bindOrderBean) {
        this.itemType = TYPE_BIND_ORDER;
        this.bindOrder = bindOrderBean;
    }

    public void setGroupInfo(CourierTrackItem groupInfo) {
        this.itemType = TYPE_GROUP;
        this.groupInfo = groupInfo;
    }

    public void setExpress(MyExpress express) {
        this.itemType = TYPE_EXPRESS;
        this.express = express;
    }

    public void setItemStyle(ExpressItemStyle itemStyle) {
        this.itemType = TYPE_STYLE;
        this.itemStyle = itemStyle;
    }

    public void setTipInfo(ExpressTipInfo tipInfo) {
        this.itemType = TYPE_TIP;
        this.tipInfo = tipInfo;
    }

}
