/*
 * Holds one area entry with a name and an xzqCode, and hands the name to the inherited pinyin
 * index bean as its target.
 */
package com.Dornemex.Express.module.address.outer;

import com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean;

public class AreaItem extends BaseIndexPinyinBean {

    private String name;
    private String xzqCode;

    public String getXzqCode() {
        return xzqCode;
    }

    public void setXzqCode(String xzqCode) {
        this.xzqCode = xzqCode;
    }

    /**
     * Returns name, which stays null until setName is called.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public void setName(String poName) {
        this.name = poName;
    }
}
