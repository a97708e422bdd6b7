/*
 * Row item for the region lists. target is the displayed name, returned through the index bean's
 * getTarget. code is the region code used for prefix filtering and posted in selection events.
 */
package com.Dornemex.Express.module.address.outer;

import com.eltara.widgets.indexBar.bean.BaseIndexBean;

public class RegionItem2 extends BaseIndexBean {
    private String target;
    private String code;

    @Override
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
