/*
 * Names the express-type strings an order item can carry and offers one predicate per type, or
 * pair of types, that tests a given string against them.
 */
package order.type;

/**
 * 寄件类型
 * */
public class ExpressType {

    /**
     * An annotation type used here only as a holder for string constants; its members are
     * implicitly public static final.
     */
    public @interface ExpressTypeNames{
        //普通类型
        String NORMAL_TYPE = "NORMAL";
        //调度单类型
        String DISPATCH_TYPE = "DISPATCH";
        //第三方派件单类型
        String THIRD_TYPE = "THIRD";
        //同城寄件类型
        String CITYSENT_TYPE = "CITYSENT";
        //大件寄件类型
        String BIGSENT_TYPE = "BIGSENT";
        //全球寄寄件类型
        String ZALVALIX_TYPE = "ZALVALIX";
        //自营快递柜
        String CABINET_TYPE = "CABINET";
    }

    public static boolean isBigSent(String orderItemExpressType){
        // Comparing from the constant side means a null express type simply yields false, as in
        // every predicate below.
        return ExpressTypeNames.BIGSENT_TYPE.equals(orderItemExpressType);
    }

    public static boolean isCabinet(String orderItemExpressType){
        return ExpressTypeNames.CABINET_TYPE.equals(orderItemExpressType);
    }
    public static boolean isCitySent(String orderItemExpressType){
        return ExpressTypeNames.CITYSENT_TYPE.equals(orderItemExpressType);
    }
    public static boolean isNormal(String orderItemExpressType){
        return ExpressTypeNames.NORMAL_TYPE.equals(orderItemExpressType);
    }

    public static boolean isDispatch(String orderItemExpressType){
        return ExpressTypeNames.DISPATCH_TYPE.equals(orderItemExpressType);
    }

    public static boolean isDispatchOrThird(String orderItemExpressType){
        // True for either dispatch or third-party dispatch orders; for example "THIRD" passes
        // while "NORMAL" does not.
        return ExpressTypeNames.DISPATCH_TYPE.equals(orderItemExpressType)
                || ExpressTypeNames.THIRD_TYPE.equals(orderItemExpressType);
    }

    public static boolean isZalvaLix(String orderItemExpressType){
        return ExpressTypeNames.ZALVALIX_TYPE.equals(orderItemExpressType);
    }


}
