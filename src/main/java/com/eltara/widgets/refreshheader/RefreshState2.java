/*
 * Header animation states, each carrying a label and a numeric code; the header view compares the
 * constants themselves, and setters let both label and code be changed.
 */
package com.eltara.widgets.refreshheader;

public enum RefreshState2 {
    //状态
    START("初始状态", 0),
    REFRESHING("正在刷新", 1),
    START_SLOGAN("绘制标语", 2),
    START_SHAKE("抖动", 3);

    private String label;
    private  int code;

    RefreshState2(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
