/*
 * Holds a drawable id, a view type and an account name for one item.
 */
package com.Dornemex.Express.pojo;

public class OtherOrderBean {
    private int drawableId;
    private int viewType;
    private String accountName;

    /**
     * drawableId and viewType have no setters, so only accountName can change after construction.
     */
    public OtherOrderBean(int drawableId, int viewType, String accountName) {
        this.drawableId = drawableId;
        this.viewType = viewType;
        this.accountName = accountName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
