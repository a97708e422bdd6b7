/*
 * Maps a numeric courier type to a Properties object holding one "type" entry, chosen by testing
 * OrderTypes predicates and falling back to "default" when none matches.
 */
package com.Dornemex.Express.module.shareorder;

import java.util.Properties;

import order.type.OrderTypes;

public class CourierTypeHelper {


    /**
     * Branches are tested top to bottom and the first match wins, so a code accepted by more than
     * one predicate gets the earlier label; reordering them can change the result for such codes.
     */
    public static Properties getCourierTypeProperties(int courierType){
        Properties props = new Properties();
        //寄件类型
        if(OrderTypes.isCode6(courierType)||OrderTypes.isCode2Or3Or7Or16(courierType)){
            props.setProperty("type","jikuaidi");
        }else if(OrderTypes.containsCode(courierType)){
            props.setProperty("type","jidajian");
        }else if(OrderTypes.isCode1(courierType)){
            props.setProperty("type","kdbox");
        }else if(OrderTypes.isDefaultCode(courierType)){
            props.setProperty("type","zhuanshu");
        }else if(OrderTypes.isCode11(courierType)){
            props.setProperty("type","global");
        }else if(OrderTypes.isIntraCityCode(courierType)){
            props.setProperty("type","tongcheng");
        }else if(OrderTypes.isCode26Or27(courierType)){
            props.setProperty("type","shengxian");
        }else{
            props.setProperty("type","default");
        }
        return props;
    }
}
