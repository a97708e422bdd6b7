package com.Dornemex.Express.module.query.result;

/**
 * The header info as QueryResultFragment fills it: ascending order shows the list oldest first,
 * the duration text is the cost time.
 */
public class HeaderInfoTitle extends ExpressHeaderInfo {

    private boolean ordered;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSortAscending(boolean sortAscending) {
        this.reversed = !sortAscending;
    }

    public boolean isSortAscending() {
        return !reversed;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setSendAddr(String sendAddr) {
        this.startPlace = sendAddr;
    }

    public void setRecAddr(String recAddr) {
        this.endPlace = recAddr;
    }

    public void setDuration(String duration) {
        this.costTime = duration;
    }
}
