/*
 * Builds the international key: the cached current URL plus a hyphen, when that URL is non-empty,
 * then the fixed "android_international" suffix.
 */
package com.Dornemex.Express.module.key.sources;

import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.eltara.text.StringUtils;

/**
 * 寄国际
 * -android_international
 */
public class InternationalKey implements KeySource {
    @Override
    public String getKey() {
        StringBuilder builder = new StringBuilder();
        String currentUrl = AppDataCache.getInstance().getCurrentUrl();
        // An empty URL yields the bare suffix.
        if (StringUtils.isNotEmpty(currentUrl)) {
            builder.append(currentUrl).append("-");
        }
        builder.append("android_international");
        return builder.toString();
    }

}
