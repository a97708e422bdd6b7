/*
 * Keeps per-user sender addresses for three address kinds (plain, city send and big send), plus
 * goods declaration lists and prices, through one lazily built singleton. Each address kind has
 * two tiers: an in-memory HashMap entry written by the plain setter, and an ACache entry written
 * by the AfterOrder setter. A getter reads the memory entry first and falls back to the ACache
 * entry when the memory entry is missing or of another type, returning null if neither holds the
 * expected type. Address keys join the kind's constant to the user id with an underscore, while
 * declaration data lives only in ACache under the "declaration_" and "declaration_price_"
 * prefixes.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 用于缓存用户最后一次编辑在下单页面填的寄件地址
 */
public class SendAddressCache {
    /**
     * volatile so that a thread seeing a non-null reference in the unlocked check also sees the
     * fully constructed instance.
     */
    private static volatile SendAddressCache instance;
    private final static String RECEIVER_LIST_KEY = "REC_PEOPLE_LIST";
    private final static String SEND_ADDRESS_KEY = "send_address";
    private final static String SEND_ADDRESS_AFTER_ORDER_KEY = "send_address_after_order";
    private final static String CITY_SEND_ADDRESS_KEY = "city_send_send_address";
    private final static String CITY_SEND_ADDRESS_AFTER_ORDER_KEY = "city_send_send_address_after_order";
    private final static String BIG_SEND_ADDRESS_KEY = "big_send_send_address";
    private final static String BIG_SEND_ADDRESS_AFTER_ORDER_KEY = "big_send_send_address_after_order";
    private final static String GOOD_INFO_KEY = "good_info";

    /**
     * ACache store opened under the name MarketLocalCache; it holds the AfterOrder addresses and
     * all declaration data.
     */
    private ACache localCache;
    /**
     * Holds only the non-AfterOrder addresses, keyed by the kind's constant plus "_" plus the user
     * id; it belongs to the singleton, so entries last as long as that instance does.
     */
    private HashMap<String, Object> memoryCache;

    private SendAddressCache() {
        localCache = ACache.getInstance(ExpressApplication.getContext(), "MarketLocalCache");
        memoryCache = new HashMap<>();
    }

    /**
     * The first check skips locking once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SendAddressCache getInstance() {
        if (instance == null) {
            // 双重检查加锁
            synchronized (SendAddressCache.class) {
                if (instance == null) {
                    instance = new SendAddressCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stores under "declaration_" + preKey, so preKey "INPUT_HISTORY" becomes key
     * "declaration_INPUT_HISTORY", which is why the input history methods reuse this path.
     */
    public void saveDeclaration(String preKey, JSONArray declaration) {
        String signKey = "declaration_" + preKey;
        localCache.putJSONArray(signKey, declaration);
    }

    public void saveInputHistory(JSONArray history) {
        saveDeclaration("INPUT_HISTORY", history);
    }

    /**
     * Removes both the list key and the matching "declaration_price_" key, so a later
     * getDeclarationPrice for the same preKey finds nothing once the list is cleared.
     */
    public void removeDeclaration(String preKey) {
        String signKey = "declaration_" + preKey;
        localCache.remove(signKey);
        // 商品申报价同时也移除
        String priceSignKey = "declaration_price_" + preKey;
        localCache.remove(priceSignKey);
    }

    /**
     * Turns the cached JSONArray into its string form and lets Gson build the list from it; a
     * missing or zero-length array yields a new empty list rather than null.
     */
    public List<GoodsItem> getDeclarationList(String preKey) {
        String signKey = "declaration_" + preKey;
        JSONArray local = localCache.getAsJSONArray(signKey);
        if (local != null && local.length() > 0) {
            // The anonymous TypeToken subclass keeps the List<GoodsItem> element type, so Gson
            // builds GoodsItem objects instead of generic maps.
            Type typeOfT = new TypeToken<List<GoodsItem>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(local.toString(), typeOfT);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Unlike getDeclarationList, returns the raw cached array, which may be null when nothing is
     * stored.
     */
    public JSONArray getDeclarationArray(String preKey){
        String signKey = "declaration_" + preKey;
        return  localCache.getAsJSONArray(signKey);
    }

    public List<GoodsItem> getInputHistory() {
        return getDeclarationList("INPUT_HISTORY");
    }

    public String getDeclarationPrice(String preKey) {
        String signKey = "declaration_price_" + preKey;
        String local = localCache.getAsString(signKey);
        return local;
    }

    /**
     * For user id "42" this looks up "big_send_send_address_42" in memory, then
     * "big_send_send_address_after_order_42" in ACache.
     */
    public AddressBook getBigSendAddress(String userId) {
        Object local = memoryCache.get(BIG_SEND_ADDRESS_KEY + "_" + userId);
        if (local instanceof AddressBook) {
            return (AddressBook) local;
        } else {
            return getBigSendAddressAfterOrder(userId);
        }
    }

    /**
     * The instanceof check also turns a missing entry, or one of another type, into null.
     */
    public AddressBook getBigSendAddressAfterOrder(String userId) {
        Object local = localCache.getAsObject(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        if (local instanceof AddressBook) {
            return (AddressBook) local;
        } else {
            return null;
        }
    }

    /**
     * Same memory-then-ACache fallback as getBigSendAddress, typed for CitySendAddress.
     */
    public CitySendAddress getCitySendAddress(String userId) {
        Object local = memoryCache.get(CITY_SEND_ADDRESS_KEY + "_" + userId);
        if (local instanceof CitySendAddress) {
            return (CitySendAddress) local;
        } else {
            return getCitySendAddressAfterOrder(userId);
        }
    }

    public CitySendAddress getCitySendAddressAfterOrder(String userId) {
        Object local = localCache.getAsObject(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        if (local instanceof CitySendAddress) {
            return (CitySendAddress) local;
        } else {
            return null;
        }
    }

    /**
     * Same fallback pattern, using the send_address keys.
     */
    public AddressBook getSendAddress(String userId) {
        Object local = memoryCache.get(SEND_ADDRESS_KEY + "_" + userId);
        if (local instanceof AddressBook) {
            return (AddressBook) local;
        } else {
            return getSendAddressAfterOrder(userId);
        }
    }

    public AddressBook getSendAddressAfterOrder(String userId) {
        Object local = localCache.getAsObject(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        if (local instanceof AddressBook) {
            return (AddressBook) local;
        } else {
            return null;
        }
    }

    /**
     * When AddressUtils reports the address as desensitized, the existing memory entry is dropped
     * instead of overwritten, so the next getter call falls back to the AfterOrder copy.
     */
    public void setBigSendAddress(AddressBook address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            memoryCache.remove(BIG_SEND_ADDRESS_KEY + "_" + userId);
        } else {
            memoryCache.put(BIG_SEND_ADDRESS_KEY + "_" + userId, address);
        }
    }

    /**
     * Same desensitized check, but acting on the ACache entry, so a desensitized address clears
     * the stored copy and this tier then yields null.
     */
    public void setBigSendAddressAfterOrder(AddressBook address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            localCache.remove(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        } else {
            localCache.putObject(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId, address);
        }
    }

    /**
     * Same memory-tier rule as setBigSendAddress, applied to the city send key.
     */
    public void setCitySendAddress(CitySendAddress address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            memoryCache.remove(CITY_SEND_ADDRESS_KEY + "_" + userId);
        } else {
            memoryCache.put(CITY_SEND_ADDRESS_KEY + "_" + userId, address);
        }
    }

    public void setCitySendAddressAfterOrder(CitySendAddress address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            localCache.remove(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        } else {
            localCache.putObject(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId, address);
        }
    }

    /**
     * Same memory-tier rule, applied to the send_address key.
     */
    public void setSendAddress(AddressBook address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            memoryCache.remove(SEND_ADDRESS_KEY + "_" + userId);
        } else {
            memoryCache.put(SEND_ADDRESS_KEY + "_" + userId, address);
        }
    }

    public void setSendAddressAfterOrder(AddressBook address, String userId) {
        if (AddressUtils.isAddressDesensitized(address)) {
            localCache.remove(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId);
        } else {
            localCache.putObject(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + userId, address);
        }
    }

    /**
     * Pairs with getDeclarationPrice, and is cleared together with the list by removeDeclaration.
     */
    public void saveDeclarationPrice(String preKey, String price) {
        String signKey = "declaration_price_" + preKey;
        localCache.putString(signKey, price);
    }


}
