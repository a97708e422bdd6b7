/*
 * Holds the exact column-name strings for several tables as constants, grouped in one nested class
 * per table so callers can write names like CourierColumns.REMARK. Each value must match the
 * stored column name character for character, so spelling and casing differ between constants and
 * must be kept as written.
 */
package com.eltara.common.database.upgrade;

/**
 * 数据库列名
 */
public class DbColumnNames {

    /**
     * Column name for the logo table's single column.
     */
    public static class LogoColumns {
        public static final String LOGO = "logo";
    }

    /**
     * Column names for the courier table.
     */
    public static class CourierColumns {

        public static final String EMPTY = "";

        /**
         * 备注
         */
        public static final String REMARK = "remark";
        /**
         * 是否已经登陆当前快递员
         */
        public static final String IS_LOGIN = "isLogin";
        /**
         * 是否在工作中
         */
        public static final String WORKING = "working";

        /**
         * Same string as LogoColumns.LOGO, but scoped to the courier table.
         */
        public static final String LOGO = "logo";
    }

    /**
     * Column names for the express waybill table, the largest group.
     */
    public static class MyExpressColumns {

        public static final String NUMBER = "number";

        public static final String COMPANY_NUMBER = "companyNumber";
        /**
         * 备注
         */
        public static final String REMARK = "remark";
        /**
         * 添加时间
         */
        public static final String ADD_TIME = "addTime";
        /**
         * 运单来源
         */
        public static final String SOURCE = "source";
        /**
         * 商品图片地址
         */
        public static final String GOODS_PIC_URL = "goodsPicUrl";
        /**
         * 商品名称
         */
        public static final String GOODS_NAME = "goodsName";

        /**
         * All lowercase, unlike most neighbouring names such as addTime, so it must not be recased
         * to match them.
         */
        public static final String SEND_TIME = "sendtime";

        public static final String SEND_TIP = "sendtip";
        /**
         * 顺序索引
         */
        public static final String SORT_INDEX = "sort_index";
        /**
         * 空白
         */
        public static final String EMPTY = "";
        /**
         * 收件人
         */
        public static final String REC_NAME = "recName";
        /**
         * 收件人手机号
         */
        public static final String REC_MOBILE = "recMobile";

        /**
         * Recipient's region number, kept as its own column next to the recipient's name and
         * mobile.
         */
        public static final String REC_XZQ_NUMBER = "recXzqNumber";

        public static final String REC_TIME = "recTime";
        /**
         * 最新物流信息
         */
        public static final String LATEST_CONTENT = "latestContent";
        /**
         * 运单状态
         */
        public static final String TRANS_STATUS = "transtatus";

        public static final String EMBRACE_TIME = "embraceTime";

        public static final String SEND_ADDR = "sendAddr";
        /**
         * 推送是否开启
         */
        public static final String PUSH_OPEN = "pushopen";

        /**
         * Sender-side counterpart of REC_XZQ_NUMBER.
         */
        public static final String SEND_XZQ_NUMBER = "sendXzqNumber";

        public static final String IS_PREDICT = "isPredict";
    }
}
