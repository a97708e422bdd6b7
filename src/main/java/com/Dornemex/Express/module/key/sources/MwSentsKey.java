/*
 * Builds this key by putting the cached current URL and a hyphen, only when the URL is non-empty,
 * in front of the fixed "android_mwSents" suffix.
 */
package com.Dornemex.Express.module.key.sources;

import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.eltara.text.StringUtils;

/**
 * 满意送key
 * -android_mwSents
 */
public class MwSentsKey implements KeySource {

    @Override
    public String getKey() {
        StringBuilder builder = new StringBuilder();
        String currentUrl = AppDataCache.getInstance().getCurrentUrl();
        if (StringUtils.isNotEmpty(currentUrl)) {
            builder.append(currentUrl).append("-");
        }
        builder.append("android_mwSents");
        return builder.toString();
    }

}
