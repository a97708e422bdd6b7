/*
 * Builds card background image URLs, each with a version query set to today's date string, so
 * every URL changes from one day to the next.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;

public class CardImageUrls {

    public static String getWishSentCardUrl() {
        String result = "https://cdn.shipnow.example/images/all/card/bg/250/wishsent.png?version=" + DateTimeUtils.getTodayDateString();
        return result;
    }

    public static String getCourierCardUrl(String dailyTag) {
        // A null or empty tag falls back to a fixed default tag.
        if (StringUtils.isNullOrEmpty(dailyTag)) {
            dailyTag = "shipnow";
        }
        String zngImage = "https://cdn.shipnow.example/images/all/card/bg/250/" + dailyTag + ".png?version=" + DateTimeUtils.getTodayDateString();
        return zngImage;
    }

    public static String getDispatchCardUrl() {
        String result = "https://cdn.shipnow.example/images/all/card/bg/250/dispatch.png?version=" + DateTimeUtils.getTodayDateString();
        return result;
    }
}
