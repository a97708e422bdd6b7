/*
 * Holds column names as string constants, grouped by table into nested classes for my_express,
 * courier and the company table, with no behaviour of its own.
 */
package com.eltara.common.database.upgrade;

public class UpgradeOldProperties {
    public static class MyExpressProperties
    {
        public final static String FIELD_ID = "id";
        public final static String FIELD_NUMBER = "number";
        public final static String FIELD_NUMBER_COMPANY = "companyNumber";
        public final static String FIELD_SOURCE = "source";
        public final static String FIELD_GOODS_PIC_URL = "goodsPicUrl";
        public final static String FIELD_GOODS_NAME = "goodsName";
        public final static String FIELD_REMARK = "remark";
        /**
         * Snake_case, matching the column that UpgradeUtil's version 8 step adds, not the name of
         * MyExpressDao's sortIndex property.
         */
        public final static String FIELD_SORT_INDEX = "sort_index";
        public final static String FIELD_SEND_TIME = "sendtime";
        public final static String FIELD_SEND_TIP = "sendtip";
        public final static String FIELD_PUSH_OPEN = "pushopen";
        public final static String FIELD_LATEST_CONTENT = "latestContent";
        public final static String FIELD_TRANSTATUS = "transtatus";
        public static final String FIELD_IS_PREDICT = "isPredict";
        public static final String FIELD_REC_TIME = "recTime";
        public static final String FIELD_EMBRACE_TIME = "embraceTime";

        /**
         * The receiver and sender columns below match those added by UpgradeUtil's version 11
         * step.
         */
        public static final String FIELD_REC_XZQNUMBER = "recXzqNumber";
        public static final String FIELD_REC_MOBILE = "recMobile";
        public static final String FIELD_REC_NAME = "recName";

        public static final String FIELD_SEND_XZQNUMBER = "sendXzqNumber";
        public static final String FIELD_SEND_ADDR = "sendAddr";

        /**
         * addTime is the column that the version 8 and 9 steps copy into the sort columns.
         */
        public static final String FIELD_ADD_TIME_V2 = "addTime";

    }

    public static class CourierProperties
    {
        public static final String FIELD_ID = "id";
        /**
         * working, isLogin and logo match the courier columns added by the version 5 step.
         */
        public static final String FIELD_WORKING = "working";
        public static final String FIELD_LOGIN = "isLogin";
        public static final String FIELD_LOGO = "logo";
        public static final String FIELD_REMARK = "remark";
    }

    //company
    public static class CompanyProperties {
        //属性列
        public final static String FIELD_LOGO = "logo";

    }
}
