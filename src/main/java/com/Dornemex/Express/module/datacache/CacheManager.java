package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;
import com.eltara.common.database.table.AddressBook;

/**
 * Per-user send defaults of the courier pages: the default sender address (kept in the
 * "MarketLocalCache" disk cache) and the user's risk level for dispatching (0 unless stored).
 */
public class CacheManager {

    private static volatile CacheManager instance;

    private final ACache cache;

    private CacheManager() {
        cache = ACache.get(ExpressApplication.getAppContext(), "MarketLocalCache");
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void saveDefaultSendAddress(AddressBook address, String userId) {
        if (address == null) {
            cache.remove("defaultSendAddress_" + userId);
        } else {
            cache.put("defaultSendAddress_" + userId, address);
        }
    }

    public AddressBook getDefaultSendAddress(String userId) {
        Object o = cache.getAsObject("defaultSendAddress_" + userId);
        return o instanceof AddressBook ? (AddressBook) o : null;
    }

    public AddressBook getDefaultAddress(String userId) {
        return getDefaultSendAddress(userId);
    }

    public int getRisk(String userId) {
        String risk = cache.getAsString("risk_" + userId);
        try {
            return risk == null ? 0 : Integer.parseInt(risk.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
