/*
 * Keeps mini-program page paths and opens them through WxUtils.startMini with one fixed
 * mini-program id. statMini fills the {0} slot of the index path with MessageFormat, so source
 * "abc" opens "pages/index/index?channel=kuaidi100&source=abc"; starMiniByPath forwards its path
 * unchanged.
 */
package com.Dornemex.Express.module.conversion;

import com.Dornemex.Express.wxapi.WxUtils;

import java.text.MessageFormat;

public class ManagerConversion {

    /**
     * 批量导入入口
     */
    public static final String excel_import = "pages/queryPackage/pages/enter/recognition?source=kd100appAndroid&type=fileHint";

    /**
     * 订单导入入口
     */
    public static final String orderimport = "pages/landingpages/ecommerceManagement/index?source=kd100android";

    /**
     * 地址参数
     */
    private static final String index = "pages/index/index?channel=kuaidi100&source={0}";
    /**
     * 专属查单入口
     */
    public static final String special_query = "pages/index/exclusive?source=kd100android";

    /**
     * 根据传的地址参数打开小程序
     *
     * @param source 地址参数
     */
    public static void statMini(String source) {
        WxUtils.startMini(MessageFormat.format(index, source), "YOUR_MINI_PROGRAM_ID");
    }

    /**
     * 打开小程序指定页面
     *
     * @param path 页面路径
     */
    public static void starMiniByPath(String path) {
        WxUtils.startMini(path, "YOUR_MINI_PROGRAM_ID");
    }
}
