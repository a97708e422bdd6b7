/*
 * Chooses a city's rate-rule page URL by order type, or returns an empty string when neither type
 * check matches.
 */
package com.Dornemex.Express.module.pay.citysent;

import java.text.MessageFormat;

import order.type.OrderTypes;

public class CitySentRuleUrls {

    public static String buildRuleUrl(int orderType, String cityCode) {
        // Checks run in this order, so a type passing both gets the first URL.
        if (OrderTypes.isCode12(orderType)) {
            return "https://m.parcel-rates.example/app/frame/calRule.jsp?city=" + cityCode;
        } else if (OrderTypes.isCode5(orderType)) {
            return MessageFormat.format("https://m.parcel-rates.example/app/frame/sfpriceRule.jsp?city={0}", cityCode);
        } else {
            return "";
        }

    }

}
