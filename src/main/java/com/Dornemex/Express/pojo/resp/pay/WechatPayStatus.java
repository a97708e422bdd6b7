/*
 * Carries two flags for WeChat payment: a platform switch read through isPlatformOpenWechat, and a
 * user flag that isUserOpenWechat returns unchanged.
 */
package com.Dornemex.Express.pojo.resp.pay;

import com.Dornemex.Express.pojo.resp.BaseData;

public class WechatPayStatus extends BaseData {

    /**
     * wehcatpaystatus2 : Y/D，Y允许、D不允许
     */

    /**
     * "data": true,         //当前用户是否已开通微信支付
     */

    private String wehcatpaystatus2;
    private boolean data;

    /**
     * Y： 所选收件公司 - 平台开启快递员微信自付：始终显示，且默认未勾选
     * D： 所选收件公司 - 平台关闭快递员微信自付：默认勾选，但置灰不允许进行操作
     */
    public boolean isPlatformOpenWechat() {
        // Matches ignoring case, so "y" also gives true. "D", null or any other value gives false.
        return "Y".equalsIgnoreCase(wehcatpaystatus2);
    }

    public void setWehcatpaystatus(String wehcatpaystatus2) {
        this.wehcatpaystatus2 = wehcatpaystatus2;
    }

    /**
     * 用户是否已开通微信支付
     */
    public boolean isUserOpenWechat() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
