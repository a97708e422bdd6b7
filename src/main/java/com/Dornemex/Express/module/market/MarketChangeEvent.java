package com.Dornemex.Express.module.market;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A market order changed (for example a courier accepted it or filled in the tracking number).
 * The order lists find the row by expid and take over the new number and tab state.
 */
public class MarketChangeEvent {

    /**
     * The "isgot" filter of an order-list tab: 0 not yet picked up, 1 picked up, 2 all (no
     * filter is sent).
     */
    @IntDef({TabType.NOT_GOT, TabType.GOT, TabType.ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
        int NOT_GOT = 0;
        int GOT = 1;
        int ALL = 2;
    }

    private long expid;
    private String kuaidiNum;
    private String tabId;
    private String tabIdName;

    public MarketChangeEvent() {
    }

    public MarketChangeEvent(long expid, String kuaidiNum, String tabId, String tabIdName) {
        this.expid = expid;
        this.kuaidiNum = kuaidiNum;
        this.tabId = tabId;
        this.tabIdName = tabIdName;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabIdName() {
        return tabIdName;
    }

    public void setTabIdName(String tabIdName) {
        this.tabIdName = tabIdName;
    }
}
