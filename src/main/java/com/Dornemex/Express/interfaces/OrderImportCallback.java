/*
 * Callback that receives an imported OrderImportBean together with a checked flag.
 */
package com.Dornemex.Express.interfaces;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

public interface OrderImportCallback {
    void onOrderImported(OrderImportBean orderImportBean, boolean checked);
}
