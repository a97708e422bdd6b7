/*
 * Turns an order type code into a Properties object holding a single "type" entry that labels
 * share-image statistics.
 */
package com.Dornemex.Express.module.shareorder;

import com.Dornemex.Express.module.ordertype.OrderType;

import java.util.Properties;

/**
 * @ClassName ShareStat
 * @Description 分享生成图片的埋点
 */
public class ShareStat {



    /**
     * Predicates are tried top to bottom and the first match sets the label, so a code satisfying
     * several gets the earliest one; a code matching none gets "default". A new Properties is
     * built on each call.
     */
    public static Properties getPropertiesByOrderType(int orderType) {
        Properties pro = new Properties();
        // Dispatch and office orders share one label.
        if (OrderType.isDispatchOrder(orderType)
                || OrderType.isOfficeOrder(orderType)) {
            pro.setProperty("type", "jikuaidi");
        } else if (OrderType.isBigSentOrder(orderType)) {
            pro.setProperty("type", "jidajian");
        } else if (OrderType.isCabinetOrder(orderType)) {
            pro.setProperty("type", "kdbox");
        } else if (OrderType.isOpenMarket(orderType)) {
            pro.setProperty("type", "zhuanshu");
        } else if (OrderType.isGloalSentOrder(orderType)) {
            pro.setProperty("type", "global");
        } else if (OrderType.isCitySendOrder(orderType)) {
            pro.setProperty("type", "tongcheng");
        } else if (OrderType.isFreshOrder(orderType)) {
            pro.setProperty("type", "shengxian");
        } else {
            pro.setProperty("type", "default");
        }
        return pro;
    }
    
}
