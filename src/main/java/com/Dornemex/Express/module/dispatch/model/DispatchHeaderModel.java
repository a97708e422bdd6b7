package com.Dornemex.Express.module.dispatch.model;

/**
 * 公司列表头部（如“快递100国际寄件服务”）的数据：公司编码、名称、说明，以及是否选中
 */
public class DispatchHeaderModel {

    private String com;
    private String name;
    private String notice;
    private boolean checked;

    public DispatchHeaderModel() {
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
