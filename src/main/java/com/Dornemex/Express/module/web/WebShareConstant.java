/*
 * String constants for page-driven sharing: the share kinds (text or image) and the target
 * platform codes that a share request can name.
 */
package com.Dornemex.Express.module.web;

/**
 * H5中的分享功能的常量
 *
 */
public class WebShareConstant {

    //分享类型
    public static class ShareType{
        //分享文本
        public static final String CONTENT = "content";
        //分享图片
        public static final String IMG = "img";
    }


    /**
     * Platform codes a share request may carry as its target.
     */
    public static class Platform{
        /**分享平台-QQ*/
        public static final String QQ = "QQ";
        /**分享平台-微信*/
        public static final String WECHAT = "WECHAT";
        /**分享平台-微信朋友圈*/
        public static final String WXCIRCLE = "WXCIRCLE";
        /**分享平台-新浪*/
        public static final String SINA = "SINA";
        /**分享平台-QQ空间*/
        public static final String QZONE = "QZONE";
    }


}
