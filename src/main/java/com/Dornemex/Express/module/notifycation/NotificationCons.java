/*
 * Holds string constants for notifications in three nested classes: group ids, channel ids, and
 * the user-visible channel names in Name. Group ids other than INIT end in "_001". None of these
 * values are the hard-coded group and channel ids that NotificationUtil.android8Notification
 * registers.
 */
package com.Dornemex.Express.module.notifycation;

public class NotificationCons {

    //通知组别
    public static class Group{
        /**
         * 初始化
         */
        public static final String INIT = "init";
        /**
         * 快递信息
         */
        public static final String EXPRESS = "express_001";
        /**
         * 订单
         */
        public static final String ORDER = "order_001";
        /**
         * 文件下载
         */
        public static final String DOWNLOAD = "download_001";


    }

    //渠道id
    public static class Channel{
        /**
         * 初始化
         */
        public static final String INIT_DATA = "channel_init_data";
        /**
         * 下载文件
         */
        public static final String CHANNEL_DOWNLOAD = "channel_download";

    }

    //渠道名称
    public static class Name{
        /**
         * 初始化
         */
        public static final String INIT = "初始化";
        /**
         * 下载
         */
        public static final String DOWNLOADNAME = "文件下载";

    }
}
