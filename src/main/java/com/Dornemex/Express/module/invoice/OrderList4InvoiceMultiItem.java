/*
 * Wraps either a month title or an order as one row for a multi-type list; whichever setter ran
 * last decides the row type returned by getItemType.
 */
package com.Dornemex.Express.module.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderList4InvoiceMultiItem implements MultiItemEntity {

    public static final int TYPE_TITLE=1;
    public static final int TYPE_LIST=2;
    /**
     * Stays 0, neither type, until a setter is called.
     */
    private int type;
    private String title;
    private Order4InvoiceBean bean;

    public void setItemTitle(String title){
        this.title = title;
        this.type = TYPE_TITLE;
    }

    public void setItemList(Order4InvoiceBean bean){
        this.bean = bean;
        this.type = TYPE_LIST;
    }
    @Override
    public int getItemType() {
        return this.type;
    }

    public String getTitle() {
        return title;
    }

    public Order4InvoiceBean getBean() {
        return bean;
    }
}
