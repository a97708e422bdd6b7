/*
 * Callbacks for picking a city and confirming the chosen SelectCityAndRemarkBean.
 */
package com.Dornemex.Express.module.query.selectcityandremark;

import com.Dornemex.Express.pojo.SelectCityAndRemarkBean;

public interface IClick {
    void selectCity(SelectCityAndRemarkBean bean);

    void onSure(SelectCityAndRemarkBean bean);
}
