/*
 * Pairs each message kind with a type string and a tip text.
 */
package com.Dornemex.Express.pojo.resp;

/**
 * description: 消息中心消息类型，与对应的提示文本
 */
public enum MessageTagType {
    CONTENT("CONTENT", "普通内容"),
    URL("URL", "URL跳转"),
    /**
     * The type string differs from the constant name, so lookups must compare getType() rather
     * than call valueOf.
     */
    ORDERSTATE("ORDER_STATE", "物流查件信息"),
    SUBMITORDER("SUBMIT_ORDER", "寄件订单信息\u05aa"),
    APPLINK("APP_LINK", "AppLink跳转");

    //类型
    private String type;
    //提示文本
    private String tip;

    MessageTagType(String type, String tip) {
        this.type = type;
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    /**
     * Setting a value here alters the one shared constant for every caller.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
