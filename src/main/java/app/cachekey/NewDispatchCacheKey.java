/*
 * Builds a new-dispatch order-source cache key: the DataCache value plus a dash when that value is
 * not blank, then the constructor's key, or android_new_dispatch if that key is blank.
 */
package app.cachekey;

import app.util.StringUtils;
import com.Dornemex.Express.module.datacache.DataCache;
import order.OrderSource;

public class NewDispatchCacheKey implements OrderSource {

    /**
     * Suffix chosen by the caller; null or blank selects the default suffix.
     */
    private String key;

    public NewDispatchCacheKey(String key) {
        this.key = key;
    }

    @Override
    public String getCacheKey() {
        StringBuilder cacheKey = new StringBuilder();

        String userId = DataCache.getInstance().getCachedValue();

        if (StringUtils.notBlank(userId)) {
            cacheKey.append(userId).append("-");
        }

        // Example: with cached value 7 and a null key the result is 7-android_new_dispatch; with
        // key abc it is 7-abc.
        if (StringUtils.isBlank(key)) {
            cacheKey.append("android_new_dispatch");
        } else {
            cacheKey.append(key);
        }

        return cacheKey.toString();
    }

}
