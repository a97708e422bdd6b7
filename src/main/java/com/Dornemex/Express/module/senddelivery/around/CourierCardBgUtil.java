/*
 * Builds courier card background image URLs, each ending in a version parameter from the current
 * formatted time, so the URL changes as that time changes.
 */
package com.Dornemex.Express.module.senddelivery.around;

import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.string.StringUtils;

public class CourierCardBgUtil {

    public static String getWishSentCardBg() {
        return "https://cdn.parcel-app.example/images/all/card/bg/250/wishsent.png?version="
                + MyDateUtil.formatCurrentTime();
    }


    public static String getCourierCardBg(String company) {
        if (StringUtils.isEmpty(company)) {
            // A null or empty company falls back to a fixed default code rather than producing an
            // empty file name.
            company = "kuaidi100";
        }
        return "https://cdn.parcel-app.example/images/all/card/bg/250/" + company + ".png?version=" + MyDateUtil.formatCurrentTime();
    }

    public static String getDispatchCardBg() {
        return "https://cdn.parcel-app.example/images/all/card/bg/250/dispatch.png?version=" + MyDateUtil.formatCurrentTime();
    }

}
