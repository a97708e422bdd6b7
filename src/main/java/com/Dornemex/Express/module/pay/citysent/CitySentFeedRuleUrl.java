/*
 * Picks a fee-rule page address for a city-send order from its order type, with the city appended
 * as a query value, and returns an empty string for any other type.
 */
package com.Dornemex.Express.module.pay.citysent;

import com.Dornemex.Express.module.ordertype.OrderType;

import java.text.MessageFormat;

public class CitySentFeedRuleUrl {
    public static String getCitySentFeedRuleUrl(int orderType, String city) {
        if (OrderType.isDaDaCitySendOrder(orderType)) {
            return "https://m.eltara.com/app/frame/calRule.jsp?city=" + city;
        }
        if (OrderType.isSFCitySendOrder(orderType)) {
            return MessageFormat.format("https://m.eltara.com/app/frame/sfpriceRule.jsp?city={0}", city);
        }
        return "";
    }
}
