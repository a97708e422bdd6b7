/*
 * Builds the city-sent order-source cache key, android_citysent, prefixed with the DataCache value
 * and a dash when that value is not blank.
 */
package app.cachekey;

import app.util.StringUtils;
import com.Dornemex.Express.module.datacache.DataCache;
import order.OrderSource;

public class CitySentCacheKey implements OrderSource {
    @Override
    public String getCacheKey() {
        StringBuilder cacheKey = new StringBuilder();

        String userId = DataCache.getInstance().getCachedValue();

        // With a cached value of 7 the key is 7-android_citysent; with a blank value it is
        // android_citysent alone.
        if (StringUtils.notBlank(userId)) {
            cacheKey.append(userId).append("-");
        }

        cacheKey.append("android_citysent");

        return cacheKey.toString();
    }
}
