/*
 * Opens mini-program pages through PaySigner.launchMiniProgram with a page path and a fixed
 * program id. openHomePage fills the source into the home page query with MessageFormat, while
 * openPage passes any path, such as the constants here, unchanged.
 */
package com.Dornemex.Express.module.miniprogram;

import com.Dornemex.Express.wxapi.PaySigner;

import java.text.MessageFormat;

public class MiniProgramLauncher {
    public static final String ecommercePath = "pages/landingpages/ecommerceManagement/index?source=kd100android";
    public static final String exclusivePath = "pages/index/exclusive?source=kd100android";
    public static final String recognitionPath = "pages/queryPackage/pages/enter/recognition?source=kd100android&type=fileHint";

    /**
     * @param source 来源渠道
     */
    public static void openHomePage(String source){
        PaySigner.launchMiniProgram(MessageFormat.format("pages/index/index?channel=kuaidi100&source={0}",source),"YOUR_MINI_PROGRAM_ID");
    }

    public static void openPage(String pagePath){
        PaySigner.launchMiniProgram(pagePath,"YOUR_MINI_PROGRAM_ID");
    }
}
