/*
 * Builds a dispatch key from the cached current URL and a dispatch name given at construction. The
 * URL is used as a hyphen-joined prefix only when non-empty, and a missing name is replaced by a
 * default suffix.
 */
package com.Dornemex.Express.module.key.sources;

import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.eltara.text.StringUtils;

public class DispatchKey implements KeySource {
    private String dispatchName;

    public DispatchKey(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    @Override
    public String getKey() {
        StringBuilder builder = new StringBuilder();
        String currentUrl = AppDataCache.getInstance().getCurrentUrl();
        if (StringUtils.isNotEmpty(currentUrl)) {
            builder.append(currentUrl).append("-");
        }
        // A null or empty name falls back to the default, so URL "u" with no name gives
        // "u-android_new_dispatch", and neither gives just "android_new_dispatch".
        if (StringUtils.isNullOrEmpty(dispatchName)) {
            builder.append("android_new_dispatch");
        } else {
            builder.append(dispatchName);
        }
        return builder.toString();
    }


}
