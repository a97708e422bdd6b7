/*
 * Holds column-name strings as public constants, grouped into nested classes by table, so query
 * and schema code can name a column without retyping its literal. The values are exact SQL column
 * names and mix camel case, lower case and an underscore.
 */
package com.eltara.common.database.helper;

public class ColumnNames {
    /**
     * Column names for user rows; logo here has the same value as LogoColumns.logoColumn.
     */
    public static class UserColumns {
        public static final String idColumn = "id";
        public static final String remarkColumn = "remark";
        public static final String isLoginColumn = "isLogin";
        public static final String workingColumn = "working";
        public static final String logoColumn = "logo";
    }

    public static class ExpressColumns {
        public static final String idColumn = "id";
        public static final String numberColumn = "number";
        public static final String companyNumberColumn = "companyNumber";
        /**
         * The value is all lower case, transtatus, unlike the constant's name, and it must match
         * the stored column name letter for letter.
         */
        public static final String transStatusColumn = "transtatus";
        public static final String addTimeColumn = "addTime";
        public static final String latestContentColumn = "latestContent";
        /**
         * Uses an underscore, sort_index, unlike the constants around it.
         */
        public static final String sortIndexColumn = "sort_index";
        public static final String recTimeColumn = "recTime";
        public static final String sendTipColumn = "sendtip";
        public static final String pushOpenColumn = "pushopen";
        public static final String embraceTimeColumn = "embraceTime";
        public static final String remarkColumn = "remark";
        public static final String sendTimeColumn = "sendtime";
        public static final String sendAddrColumn = "sendAddr";
        public static final String recNameColumn = "recName";
        public static final String recMobileColumn = "recMobile";
        public static final String recXzqNumberColumn = "recXzqNumber";
        public static final String sendXzqNumberColumn = "sendXzqNumber";
        public static final String sourceColumn = "source";
        public static final String isPredictColumn = "isPredict";
        public static final String goodsNameColumn = "goodsName";        //物品名称
        public static final String goodsPicUrlColumn = "goodsPicUrl";  //物品图片地址
    }

    /**
     * Separate holder for the logo column alone.
     */
    public static class LogoColumns{
        public static final String logoColumn = "logo";
    }
}
