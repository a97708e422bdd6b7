/*
 * Builds the order-source cache key android_mwSents, prefixed with the DataCache value and a dash
 * when that value is not blank.
 */
package app.cachekey;

import app.util.StringUtils;
import com.Dornemex.Express.module.datacache.DataCache;
import order.OrderSource;

public class MwSentCacheKey implements OrderSource {
    @Override
    public String getCacheKey() {
        StringBuilder cacheKey = new StringBuilder();

        String userId = DataCache.getInstance().getCachedValue();

        // With a cached value of 7 the key is 7-android_mwSents; with a blank value the suffix
        // stands alone.
        if (StringUtils.notBlank(userId)) {
            cacheKey.append(userId).append("-");
        }

        cacheKey.append("android_mwSents");

        return cacheKey.toString();
    }
}
