/*
 * String keys for share targets and share extras; ShareHelper matches the ShareKeys values as
 * substrings of a share-target string.
 */
package com.Dornemex.Express.module.web;

public class ShareConstants {
    public static class ShareKeys {
        /**
         * 微信好友
         */
        public static final String wechat = "WECHAT";
        /**
         * 微信朋友圈
         */
        public static final String wxCircle = "WXCIRCLE";
        /**
         * QQ好友
         */
        public static final String qq = "QQ";
        /**
         * QQ空间
         */
        public static final String qzone = "QZONE";
        /**
         * 新浪微博
         */
        public static final String sina = "SINA";
    }

    /**
     * Extra field names for a share's image and text content.
     */
    public static class ExtraKeys {
        public static final String image = "img";
        public static final String content = "content";
    }
}
