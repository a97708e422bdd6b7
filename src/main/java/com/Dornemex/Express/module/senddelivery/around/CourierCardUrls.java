/*
 * Builds image addresses for courier card backgrounds. Each address ends with a version query
 * holding today's compact date, so it changes once a day and any cache keyed on it reloads daily.
 */
package com.Dornemex.Express.module.senddelivery.around;

import app.util.StringUtils;

import com.eltara.utils.date.DateUtils;

public class CourierCardUrls {

    /**
     * A blank or null company code falls back to a fixed default image name.
     */
    public static String getCardBgUrl(String kuaidicom) {
        return "https://cdn.card-images.example/images/all/card/bg/250/" + (StringUtils.isBlank(kuaidicom) ? "kuaidi100" : kuaidicom) + ".png?version=" + DateUtils.getTodayCompact();
    }

    public static String getDispatchCardUrl() {
        return "https://cdn.card-images.example/images/all/card/bg/250/dispatch.png?version="+ DateUtils.getTodayCompact();
    }

    public static String getWishCardUrl() {
        return "https://cdn.card-images.example/images/all/card/bg/250/wishsent.png?version="+ DateUtils.getTodayCompact();
    }
}
