/*
 * Index-bar item for an outer address: getTarget hands the base class the name stored by setName,
 * and a separate code string is carried through its own getter and setter.
 */
package com.Dornemex.Express.module.address.outer;

import com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean;

public class OuterAddressBean extends BaseIndexPinyinBean {

    /**
     * 用于索引的字段
     */
    private String name;
    private String xzqCode;

    public String getXzqCode() {
        return xzqCode;
    }

    public void setXzqCode(String xzqCode) {
        this.xzqCode = xzqCode;
    }

    @Override
    public String getTarget() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
