/*
 * Extends the invoice list bean with two display fields that handlerListData fills: the month
 * label used to group orders and the company name looked up locally.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.pojo.resp.invoice.InvoiceListBean;

public class Order4InvoiceBean extends InvoiceListBean {
    private String FCOMMONTITLE;//通用字段，发票页面中，用于区分一块数据的title
    private String FCOMPANYNAME;//公司中文名 , 从本地获取，key：公司标识key
    public String getFCOMMONTITLE() {
        return FCOMMONTITLE;
    }

    public void setFCOMMONTITLE(String FCOMMONTITLE) {
        this.FCOMMONTITLE = FCOMMONTITLE;
    }

    public String getFCOMPANYNAME() {
        return FCOMPANYNAME;
    }

    public void setFCOMPANYNAME(String FCOMPANYNAME) {
        this.FCOMPANYNAME = FCOMPANYNAME;
    }
}
