/*
 * Describes a label by name, code and remark, three independent strings behind getters and
 * setters.
 */
package com.Dornemex.Express.model;

/**
 * 标签对象的封装类
 */

public class LabelInfoBean {

    private String name;
    /**
     * Nothing links the code to the name, so a caller must set both to keep them consistent.
     */
    private String code;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
