/*
 * One entry in a logistics timeline: its time, detail text, area code and name, status, and
 * push-related state, plus a position tag that tells how the row is drawn. The tag defaults to
 * CENTER_ITEM and is set from outside through setItemPos. The is* methods compare the tag with the
 * constants. The class is Cloneable so a copy can take a different position tag.
 */
package com.Dornemex.Express.module.query.result;

public class QueryResultData implements Cloneable {
    public static final String FIRST_ITEM = "FIRST_ITEM";
    public static final String LAST_ITEM = "LAST_ITEM";
    public static final String CENTER_ITEM = "CENTER_ITEM";
    /**
     * The value differs from the constant's name, and isExpandItem compares against the value.
     */
    public static final String EXPAND_ITEM = "EXPAND_LAST_ITEM";
    public static final String ONLY_ONE_ITEM = "ONLY_ONE_ITEM";
    public static final String EXPAND_MASK_ITEM = "EXPAND_MASK_ITEM";
    private int pushState;
    private String ftime;
    private String logisticsDetail;
    private String areaCode;
    private String areaName;

    private String itemPos;

    private int pushDrawableId;

    private String logisticStatus;

    /**
     * Used when only time and detail are known; the other text fields become "" instead of null.
     */
    public QueryResultData(String ftime, String logisticsDetail) {
        this.itemPos = CENTER_ITEM;
        this.ftime = ftime;
        this.logisticsDetail = logisticsDetail;
        this.areaCode = "";
        this.areaName = "";
        this.logisticStatus = "";
        this.pushState = 0;
        this.pushDrawableId = 0;
    }

    /**
     * The push fields are not assigned here and keep their default of 0, the same values the other
     * constructor sets.
     */
    public QueryResultData(String ftime, String logisticsDetail, String areaCode, String areaName, String logisticStatus) {
        this.itemPos = CENTER_ITEM;
        this.ftime = ftime;
        this.logisticsDetail = logisticsDetail;
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.logisticStatus = logisticStatus;
    }

    public String getFtime() {
        return ftime;
    }

    public String getLogisticsDetail() {
        return logisticsDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLogisticStatus() {
        return logisticStatus;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(final int pushState) {
        this.pushState = pushState;
    }

    public int getPushDrawableId() {
        return pushDrawableId;
    }

    public void setPushDrawableId(final int pushDrawableId) {
        this.pushDrawableId = pushDrawableId;
    }

    public void setItemPos(String itemPos) {
        this.itemPos = itemPos;
    }


    public boolean isFisrtItem() {
        return FIRST_ITEM.equals(itemPos);
    }

    public boolean isLastItem() {
        return LAST_ITEM.equals(itemPos);
    }

    public boolean isCenterItem() {
        return CENTER_ITEM.equals(itemPos);
    }

    public boolean isOnlyOneItem() {
        // Unlike the other checks, this one ignores case.
        return ONLY_ONE_ITEM.equalsIgnoreCase(itemPos);
    }

    public String getItemPos() {
        return itemPos;
    }

    public boolean isExpandItem() {
        return EXPAND_ITEM.equals(itemPos);
    }

    public boolean isMaskItem() {
        return EXPAND_MASK_ITEM.equals(itemPos);
    }


    @Override
    protected Object clone() throws CloneNotSupportedException {
        QueryResultData lrd = null;
        try {
            lrd = (QueryResultData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lrd;
    }
}
