/*
 * Callback receiving an OrderImportBean together with a boolean show flag.
 */
package com.Dornemex.Express.interfaces;

import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;

public interface DianShangImportCb {

    void dianShangOrderImport(OrderImportBean bean, boolean show);

}
