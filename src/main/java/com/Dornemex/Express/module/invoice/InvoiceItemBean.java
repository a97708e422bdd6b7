package com.Dornemex.Express.module.invoice;

/**
 * One order that can be invoiced, as fetchInvoiceItems returns it; same fields as InvoiceItem.
 */
public class InvoiceItemBean extends InvoiceItem {
    // Set on the client when the list is grouped: the yyyy-MM of FLASTUPDATE and the company's name.
    private String month;
    private String companyName;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
