package com.Dornemex.Express.module.market.bean;

import java.io.Serializable;

/**
 * 常用留言（courierLeaMsgList 的一项）：留言文字 remark，类型 type（0 为用户自己缓存的留言），
 * selected 为界面上是否选中。
 */
public class RemarkItem implements Serializable {
    private String remark;
    private int type;
    private boolean selected;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
