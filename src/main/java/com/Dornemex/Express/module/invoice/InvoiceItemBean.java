package com.Dornemex.Express.module.invoice;

/**
 * One order that can be invoiced, as fetchInvoiceItems returns it; same fields as InvoiceItem.
 */
public class InvoiceItemBean extends InvoiceItem {
}
