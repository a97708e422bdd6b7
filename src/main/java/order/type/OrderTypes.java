/*
 * Maps numeric order service codes and status strings to the categories the app uses.
 * serviceTypeName turns a code into a type name, and containsCode reports whether a code is in a
 * fixed list. Many small predicates compare a code or string with one constant or a set of
 * constants, and nothing holds state.
 */
package order.type;

/**
 * 用于定义各种订单类型
 */
public class OrderTypes {
    //普通单号
    public static final String COMMON = "COMMON";
    //官网指派发单
    public static final String OFFICIAL = "OFFICIAL";
    //同城快递
    private static final String INTRA_CITY = "INTRA_CITY";
    //新版同城快递
    private static final String INTRA_CITY_NEW = "INTRA_CITY_NEW";
    //调度单
    private static final String DISPATCH = "DISPATCH";
    //国际订单
    public static final String INT_ORDER = "INT_ORDER";
    //智能方舱
    private static final String SMART_ARK = "SMART_ARK";



    /**
     * Codes are not contiguous and are declared out of numeric order; CODE_75 appears only in the
     * intra-city check, not in containsCode.
     */
    public @interface OrderTypeCodes{
        //普通
        int CODE_0 = 0;
        //智能方舱
        int CODE_1 = 1;
        //普通官网
        int CODE_2 = 2;
        //官网上门揽件
        int CODE_3 = 3;
        //同城
        int CODE_5 = 5;
        //调度单
        int CODE_6 = 6;
        //供应商指派
        int CODE_7 = 7;
        //下单去寄件
        int CODE_8 = 8;
        //国际订单
        int CODE_11 = 11;
        //新版同城
        int CODE_12 = 12;
        //逆向订单
        int CODE_10 = 10;
        //扫码指派
        int CODE_16 = 16;
        //扫码指派-上门取件
        int CODE_17 = 17;
        //新版同城-平台发单
        int CODE_18 = 18;
        //平台直接寄件-自营官网
        int CODE_26 = 26;
        //平台寄件，点到点寄件
        int CODE_27 = 27;
        //商城寄件下单--上门揽件
        int CODE_28 = 28;
        //商城寄件下单--上门揽件
        int CODE_29 = 29;
        //商城寄件下单--上门揽件
        int CODE_30 = 30;
        //新版同城-调度单
        int CODE_75 = 75;
    }


    /**
     * 返回订单类型的字符串
     */
    public static String serviceTypeName(int orderServiceType){
        // Checks run in this order and the first match wins; a code matched by none of them, such
        // as 8, 10, 17 or 28, is reported as COMMON.
        if (isCode1(orderServiceType)){
            return SMART_ARK;
        }else if (isIntraCityCode(orderServiceType)){
            // Among intra-city codes only 5 is below 12, so 5 gives INTRA_CITY while 12, 18 and 75
            // give INTRA_CITY_NEW.
            if(orderServiceType >= OrderTypeCodes.CODE_12){
                return INTRA_CITY_NEW;
            }else {
                return INTRA_CITY;
            }
        }else if (isCode6(orderServiceType)){
            return DISPATCH;
        }else if (isCommonCode(orderServiceType)){
            return COMMON;
        }else if(isCode11(orderServiceType)){
            return INT_ORDER;
        }else if(isCode2Or3Or7Or16(orderServiceType)){
            return OFFICIAL;
        } else if (isCode26Or27(orderServiceType)) {
            // Codes 26 and 27 share the OFFICIAL name with 2, 3, 7 and 16 through a separate test.
            return OFFICIAL;
        }else {
            return COMMON;
        }
    }

    public static boolean containsCode(int orderServiceType){
        // The array is rebuilt on every call and holds 14 codes; 26 to 30 and 75 are absent, so
        // containsCode(75) is false even though serviceTypeName(75) names it.
        int[] arr = {OrderTypeCodes.CODE_0,OrderTypeCodes.CODE_1,OrderTypeCodes.CODE_2,OrderTypeCodes.CODE_3,OrderTypeCodes.CODE_5,OrderTypeCodes.CODE_6,OrderTypeCodes.CODE_7,OrderTypeCodes.CODE_8
        ,OrderTypeCodes.CODE_11,OrderTypeCodes.CODE_12,OrderTypeCodes.CODE_10,OrderTypeCodes.CODE_16,OrderTypeCodes.CODE_17,OrderTypeCodes.CODE_18};

        // A linear scan that returns true at the first equal entry, so the order of the array does
        // not matter.
        for (int index=0 ; index<arr.length ; index++){
            if (arr[index] == orderServiceType){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否表示是智能方舱
     */
    public static boolean isSmartArk(String orderServiceTypeString){
        // Compares with the name produced for code 1, so serviceTypeName(1) passes this test.
        return SMART_ARK.equals(orderServiceTypeString);
    }

    /**
     * 是否表示国际订单
     * @return true 国际订单
     * */
    public static boolean isCode11(int code){
        return OrderTypeCodes.CODE_11 == code;
    }

    /**
     * 是否表示新版同城发单
     * @return true 新版同城发单
     * */
    public static boolean isCode12(int code){
        return OrderTypeCodes.CODE_12 == code;
    }

    /**
     * 是否表示官网指派的单号
     * 2/3/7/16--官网指派
     * @return true 官网指派
     * */
    public static boolean isCode2Or3Or7Or16(int code){
        // Together with 26 and 27, these are exactly the codes that serviceTypeName maps to
        // OFFICIAL.
        return  code == OrderTypeCodes.CODE_2 ||
                code == OrderTypeCodes.CODE_3 ||
                code == OrderTypeCodes.CODE_7 ||
                code == OrderTypeCodes.CODE_16;
    }

    /**
     * 是否表示调度单
     * */
    public static boolean isCode6(int code){
        return code == OrderTypeCodes.CODE_6;
    }


    public static boolean isCode7(int code){
        return OrderTypeCodes.CODE_7 == code;
    }

    public static boolean isCode16(int code){
        return OrderTypeCodes.CODE_16 == code;
    }

    /**
     * 平台直接寄件-自营官网
     */
    public static boolean isCode26Or27(int code){
        return code == OrderTypeCodes.CODE_26 || code == OrderTypeCodes.CODE_27 ;
    }

    public static boolean isCode1(int type){
        return OrderTypeCodes.CODE_1 == type;
    }

    public static boolean isIntraCityCode(int type){
        // Both the older code 5 and the newer codes 12, 18 and 75 count as intra-city.
        return OrderTypeCodes.CODE_5 == type
                || OrderTypeCodes.CODE_12 == type
                || OrderTypeCodes.CODE_18 == type
                || OrderTypeCodes.CODE_75 == type;
    }

    public static boolean isCommonCode(int type){
        return type == OrderTypeCodes.CODE_0;
    }

    public static boolean hasId(long id){
        // Only strictly positive ids count; zero and negative values are treated as no id.
        return id >0;
    }

    /**
     * 2/3/5/6/7 返回 null，其余返回支付成功页面的标识
     */
    public static String paySuccessPage(int orderServiceType){
        // Returns null for 2, 3, 5, 6 and 7 and the page identifier otherwise; for example, 0 and
        // 12 both get the identifier.
        if (orderServiceType != OrderTypeCodes.CODE_0
                && (orderServiceType == OrderTypeCodes.CODE_2
                || orderServiceType == OrderTypeCodes.CODE_3
                || orderServiceType == OrderTypeCodes.CODE_5
                || orderServiceType == OrderTypeCodes.CODE_6
                || orderServiceType == OrderTypeCodes.CODE_7)){
            return null;
        }else {
            return "c_app_orderdetailpage_orderstatus_paysuccess";
        }
    }

    public static boolean isDefaultCode(int code) {
        return OrderTypeCodes.CODE_0 == code;
    }

    public static boolean isCode5(int code) {
        return OrderTypeCodes.CODE_5 == code;
    }

    public static boolean isCode8(int code){
        return OrderTypeCodes.CODE_8 == code;
    }

    public static boolean isCode10(int code){
        return OrderTypeCodes.CODE_10 == code;
    }

    /**
     * 判断是按个状态 等待确认支付
     */
    public static boolean isWaitConfirm(String orderStatus){
        return"WAITCONFIRM".equals(orderStatus);
    }

    /**
     * 判断是按个状态 等到到付
     */
    public static boolean isPayAfterStatus(String orderStatus){
        return "PAYAFTER".equals(orderStatus);
    }
    /**
     * 判断是按个状态 等到到付
     */
    public static boolean isPayAfter(String payAfter){
        // Either of the two after-payment channel strings counts, and null returns false.
        return "KDAPP_PAYAFTER".equals(payAfter)|| "WXAPP_PAYAFTER".equals(payAfter);
    }

    /**
     * 判断是按个状态 是调度单类型 仅支持调度
     */
    public static boolean isDispatch(String orderItemExpressType){
        // Compares with the name that serviceTypeName returns for code 6.
        return DISPATCH.equals(orderItemExpressType);
    }

    /**
     * 判断是按个状态 是调度类型
     */
    public static boolean isDispatchValue(String value){
        // String.valueOf turns null into the text "null", which never equals DISPATCH, so null
        // still gives false.
        return DISPATCH.equals(String.valueOf(value));
    }

    /**
     * 判断是按个状态 是普通类型
     */
    public static boolean isCommon(String orderItemExpressType){
        return COMMON.equals(orderItemExpressType);
    }

    // A 包含 6,4,7
    public static boolean isGroupA(String activeCode){
        // Codes are compared as strings, so "06" or " 6" do not match.
        return "6".equals(activeCode)
                || "4".equals(activeCode)
                || "7".equals(activeCode) ;
    }

    // B 包含 4,6,5,7
   public static boolean isGroupB(String orderServiceType){
       // isGroupB, isGroupC and isGroupD accept the same four strings, 4, 5, 6 and 7, and differ
       // only in test order.
       return "4".equals(orderServiceType)
               || "6".equals(orderServiceType)
               || "5".equals(orderServiceType)
               || "7".equals(orderServiceType) ;
   }

    // C 是 4,5,6,7
    public static boolean isGroupC(String orderServiceType){
        return "6".equals(orderServiceType)
                || "4".equals(orderServiceType)
                || "5".equals(orderServiceType)
                || "7".equals(orderServiceType) ;
    }

    public static boolean isGroupD(String orderType){
        return "4".equals(orderType)
                || "6".equals(orderType)
                || "5".equals(orderType)
                || "7".equals(orderType);
    }
}
