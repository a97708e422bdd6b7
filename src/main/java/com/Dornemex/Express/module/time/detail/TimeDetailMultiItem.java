/*
 * Wraps one row of the time detail list. Each setter stores its payload and sets the view type
 * that a multi-type adapter reads through getItemType, so the row type always follows the last
 * setter called.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.module.time.TimePathFooter;
import com.Dornemex.Express.pojo.time.TimePathModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:送达时间 详情页的数据类，用来兼容 发件相关信息、配送路线、配送路线的footer
 */

public class TimeDetailMultiItem implements MultiItemEntity {
    //时间价格详细信息条目
    public static final int ITEM_TIME_DETAIL_INFO = 1116;
    //配送路线详细信息的条目
    public static final int ITEM_TIME_PATH = 1117;
    //配送路线详细信息的条目footer
    public static final int ITEM_FOOTER_TIME_PATH = 1118;
    //配送路线未展开的条目
    public static final int ITEM_TIME_PATH_NOT_EXPANDED = 11111;

    /**
     * Stays 0 until a setter runs, and 0 matches none of the type constants.
     */
    private int itemType;
    private ItemDetailInfo mItemDetailInfo;
    private TimePathModel mTimePathModel;
    private TimePathFooter mTimePathFooter;
    public void setItemDetailInfo(ItemDetailInfo timeListBean) {
        mItemDetailInfo = timeListBean;
        this.itemType = ITEM_TIME_DETAIL_INFO;
    }

    public ItemDetailInfo getItemDetailInfo() {
        return mItemDetailInfo;
    }

    /**
     * Setters never clear the other payload fields, so an instance reused for another row type
     * still holds its earlier payloads.
     */
    public void setItemTimePath(TimePathModel model) {
        mTimePathModel = model;
        this.itemType = ITEM_TIME_PATH;
    }

    public TimePathModel getTimePathModel() {
        return mTimePathModel;
    }

    public void setItemFooterTimePath(TimePathFooter footer){
        mTimePathFooter = footer;
        this.itemType = ITEM_FOOTER_TIME_PATH;
    }

    /**
     * Holds a value only after setItemFooterTimePath has been called.
     */
    public TimePathFooter getTimPathFooter(){
        return mTimePathFooter;
    }

    /**
     * Stores no payload, so every getter keeps returning whatever an earlier setter stored, or
     * null.
     */
    public void setItemTimePathNotExpanded(){
        this.itemType = ITEM_TIME_PATH_NOT_EXPANDED;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
