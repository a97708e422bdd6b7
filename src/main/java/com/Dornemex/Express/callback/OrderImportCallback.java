/*
 * Reports an order import's resulting OrderImportBean together with a success flag.
 */
package com.Dornemex.Express.callback;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

public interface OrderImportCallback {
    void onOrderImported(OrderImportBean orderImportBean,boolean success);
}
