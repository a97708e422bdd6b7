/*
 * Picks a fee-rule page by order type, appending the city as a query value for the two city-send
 * types and returning an empty string for every other type.
 */
package com.Dornemex.Express.module.pay.rule;

import com.Dornemex.Express.module.ordertype.OrderType;

import java.text.MessageFormat;

public class RuleUrls {

    // 按订单类型返回计费规则页地址
    public static String buildRuleUrl(int orderType, String city) {
        if (OrderType.isDaDaCitySendOrder(orderType)) {
            return "https://m.eltara.com/app/frame/calRule.jsp?city=" + city;
        } else if (OrderType.isSFCitySendOrder(orderType)) {
            return MessageFormat.format("https://m.eltara.com/app/frame/sfpriceRule.jsp?city={0}", city);
        }
        return "";
    }

}
