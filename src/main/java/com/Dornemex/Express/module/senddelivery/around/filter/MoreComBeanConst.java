/*
 * Holds string constants: three sort-rule keys and the service-type tag codes "1", "2" and "3",
 * all compared as strings rather than numbers.
 */
package com.Dornemex.Express.module.senddelivery.around.filter;

public class MoreComBeanConst {

    /*
    排序规则
     */
    public static final String SORT_WAY_ALL = "all";
    public static final String SORT_WAY_TOTAL_ORDER = "ordertotal";
    public static final String SORT_WAY_PARISERATE = "acceptrate";

    /*
    服务类型标记Tags
     */
    public static final String EXPRESS_TAG_KUAIDI = "1";
    public static final String EXPRESS_TAG_WULIU = "2";
    public static final String EXPRESS_TAG_INTERNATIONS = "3";
}
