/*
 * List entry for a multi-type adapter that holds either a text line or an invoice. Each setter
 * stores its value and sets itemType, so the last setter called decides getItemType. Before any
 * setter runs the type is 0, which matches neither constant.
 */
package com.Dornemex.Express.module.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InvoiceMultiItem implements MultiItemEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_INVOICE = 2;

    private String text;
    private InvoiceItem invoice;
    private int itemType;

    public void setText(String text) {
        this.text = text;
        itemType = TYPE_TEXT;
    }

    public void setInvoice(InvoiceItem invoice) {
        this.invoice = invoice;
        itemType = TYPE_INVOICE;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public InvoiceItem getInvoice() {
        return invoice;
    }
}
