/*
 * Groups notification string constants into three nested classes: task labels, channel keys and
 * notification channel ids.
 */
package com.Dornemex.Express.module.notification;

/**
 * 通知相关的常量池
 */
public class NotificationConstants {

    public static class TaskLabels {
        public static final String downloadLabel = "文件下载";
        public static final String initLabel = "初始化";
    }

    public static class ChannelKeys {
        public static final String downloadChannel = "channel_download";
        public static final String initDataChannel = "channel_init_data";
    }

    /**
     * Only these channel ids are defined here; PromotionNotifier uses its own literal ids instead
     * of these.
     */
    public static class NotificationChannelIds {
        public static final String downloadChannelId = "download_001";
        public static final String orderChannelId = "order_001";
        public static final String expressChannelId = "express_001";
        public static final String initChannelId = "init";
    }
}
