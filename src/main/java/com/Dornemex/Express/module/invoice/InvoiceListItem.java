/*
 * A list row for a multi-type adapter that holds either an invoice order or a month label.
 * Whichever setter ran last decides the type that getItemType reports.
 */
package com.Dornemex.Express.module.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceListItem implements MultiItemEntity {
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Stays 0, which matches neither constant, until one of the setters runs.
     */
    private int itemType;
    private InvoiceItemBean order;
    private String month;

    public InvoiceItemBean getOrder() {
        return order;
    }

    public String getMonth() {
        return month;
    }

    public void setOrder(InvoiceItemBean order) {
        this.order = order;
        this.itemType = TYPE_ITEM;
    }

    public void setMonth(String month) {
        this.month = month;
        this.itemType = TYPE_MONTH;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
