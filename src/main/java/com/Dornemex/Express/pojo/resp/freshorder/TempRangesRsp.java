package com.Dornemex.Express.pojo.resp.freshorder;

import java.io.Serializable;

/**
 * One temperature range of fresh goods: its code ("cold" ...), its shown name and whether it is picked.
 */
public class TempRangesRsp implements Serializable {
    private String code;
    private String zhName;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
