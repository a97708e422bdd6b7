/*
 * Invoice list entry that adds an image URL and an invoice number to the list bean it extends, as
 * plain fields with getters and setters and no checks.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.pojo.resp.invoice.InvoiceListBean;

public class InvoiceItem extends InvoiceListBean {

    private String imageUrl;
    private String invoiceNo;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
