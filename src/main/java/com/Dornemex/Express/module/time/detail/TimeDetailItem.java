/*
 * Carries one row of the detail list, whose view type is set by the last setter called: setDetail,
 * setPathModel and setFooter store their payload and set the matching type, while setCollapsed
 * changes only the type. Payload fields are never cleared, so the adapter must read only the
 * payload that fits the current type.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.module.time.TimePathFooter;
import com.Dornemex.Express.pojo.time.TimePathModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TimeDetailItem implements MultiItemEntity {
    public static final int TYPE_INFO = 1116;
    public static final int TYPE_PATH = 1117;
    public static final int TYPE_FOOTER = 1118;
    public static final int TYPE_PATH_COLLAPSED = 11111;

    private int itemType;

    private TimeDetailWrapper detail;
    private TimePathModel pathModel;
    private TimePathFooter footer;


    public void setDetail(TimeDetailWrapper detailModel) {
        this.detail = detailModel;
        this.itemType = TYPE_INFO;
    }

    public TimeDetailWrapper getDetail() {
        return detail;
    }

    public void setPathModel(TimePathModel pathModel) {
        this.pathModel = pathModel;
        this.itemType = TYPE_PATH;
    }
    public TimePathModel getPathModel() {
        return pathModel;
    }

    public void setFooter(TimePathFooter footer) {
        this.footer = footer;
        this.itemType = TYPE_FOOTER;
    }
    public TimePathFooter getFooter() {
        return footer;
    }

    public void setCollapsed(){
        this.itemType = TYPE_PATH_COLLAPSED;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
