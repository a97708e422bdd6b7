package com.Dornemex.Express.module.query.result;

/**
 * One logistics entry of a tracking result (time, text, area, status). Its status code and icon
 * drive the push banner of the first row; the position tag marks the first, last, only or
 * collapsed-last ("EXPAND_LAST_ITEM") row.
 */
public class LogisticsItem extends QueryResultData {

    public LogisticsItem(String time, String content) {
        super(time, content);
    }

    public LogisticsItem(String time, String content, String areaCode, String areaName, String status) {
        super(time, content, areaCode, areaName, status);
    }

    public String getTime() {
        return getFtime();
    }

    public String getContent() {
        return getLogisticsDetail();
    }

    /**
     * The status text of the entry, e.g. "在途", "清关".
     */
    public String getStatus() {
        return getLogisticStatus();
    }

    /**
     * The status code of the whole result, set on the first row only (0 when unset).
     */
    public int getState() {
        return getPushState();
    }

    public int getPushId() {
        return getPushState();
    }

    public int getPushImage() {
        return getPushDrawableId();
    }

    public void setStatusCode(int statusCode) {
        setPushState(statusCode);
    }

    public void setStatusIcon(int iconRes) {
        setPushDrawableId(iconRes);
    }

    public void setTag(String tag) {
        setItemPos(tag);
    }

    public void setPositionTag(String tag) {
        setItemPos(tag);
    }

    public boolean isOnly() {
        return isOnlyOneItem();
    }

    public boolean isFirst() {
        return isFisrtItem();
    }

    public boolean isLast() {
        return isLastItem();
    }

    /**
     * The last row of a collapsed list, which shows the expand icon.
     */
    public boolean isLongText() {
        return isExpandItem();
    }

    @Override
    public LogisticsItem clone() {
        try {
            return (LogisticsItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return new LogisticsItem(getFtime(), getLogisticsDetail(), getAreaCode(), getAreaName(), getLogisticStatus());
        }
    }
}
