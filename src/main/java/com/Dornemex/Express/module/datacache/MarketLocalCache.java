/*
 * Remembers each user's last sender addresses and declared-goods entries in two tiers: an
 * in-memory HashMap that lives only as long as the process, and an ACache named "MarketLocalCache"
 * that keeps "after order" copies across restarts. Each address kind (regular, city send, big
 * item) has a memory save/get pair and a disk save/get pair, and the memory getter falls back to
 * the disk getter when its entry is absent. Keys are the kind's constant plus "_" and the user ID,
 * and data that AddressBookUtil reports as desensitized deletes the entry instead of being stored.
 * Declarations are kept as a JSONArray and parsed into DeclarationBean lists with Gson.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.globalsentsorder.model.DeclarationBean;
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
 * 市场相关的界面缓存类：
 * 1、收、寄件人信息
 */
public class MarketLocalCache {

    private static volatile MarketLocalCache instance;
    private ACache mAcache;
    /**
     * Holds AddressBook or CitySendAddress objects under keys such as "send_address_42" for user
     * "42"; its contents are lost when the process ends.
     */
    private HashMap<String, Object> mMemoryCacheMap;

    private MarketLocalCache() {
        mMemoryCacheMap = new HashMap<>();
        mAcache = ACache.get(ExpressApplication.getAppContext(), "MarketLocalCache");
    }

    public static MarketLocalCache getInstance() {
        if (instance == null) {
            synchronized (MarketLocalCache.class) {
                if (instance == null) {
                    instance = new MarketLocalCache();
                }
            }
        }
        return instance;
    }

    private static final String SEND_ADDRESS = "send_address";
    private static final String SEND_ADDRESS_AFTER_ORDER = "send_address_after_order";
    private static final String CITY_SEND_SEND_ADDRESS = "city_send_send_address";
    private static final String CITY_SEND_SEND_ADDRESS_AFTER_ORDER = "city_send_send_address_after_order";
    private static final String BIG_SEND_SEND_ADDRESS = "big_send_send_address";
    private static final String BIG_SEND_SEND_ADDRESS_AFTER_ORDER = "big_send_send_address_after_order";
    private static final String GOOD_INFO = "good_info";
    private static final String REC_PEOPLE = "REC_PEOPLE_LIST";

    /**
     * 缓存最后一次的寄件人（内存）
     */
    public void saveLastSendPeople(AddressBook people, String userID) {
        // Masked data removes the previous entry instead of overwriting it, so the getter then
        // falls back to the disk copy rather than returning masked values.
        if (AddressBookUtil.isDataDesensitized(people)) {
            mMemoryCacheMap.remove(SEND_ADDRESS + "_" + userID);
        } else {
            mMemoryCacheMap.put(SEND_ADDRESS + "_" + userID, people);
        }
    }

    /**
     * 读取最后一次的寄件人信息，内存中没有时读取下单后缓存的寄件人
     */
    public AddressBook getLastSendPeople(String userID) {
        Object asObject = mMemoryCacheMap.get(SEND_ADDRESS + "_" + userID);
        if (asObject instanceof AddressBook) {
            AddressBook data = (AddressBook) asObject;
            return data;
        } else {
            // With no memory entry, e.g. after a restart, the copy saved after the last order is
            // used; if that is also absent, the result is null.
            return getLastSendPeopleAfterOrder(userID);
        }
    }

    /**
     * 缓存下单后最后一次填写的寄件人
     */
    public void saveLastSendPeopleAfterOrder(AddressBook people, String userID) {
        if (AddressBookUtil.isDataDesensitized(people)) {
            mAcache.remove(SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        } else {
            // The key is "send_address_after_order_" plus the user ID, e.g.
            // "send_address_after_order_42"; a null userID becomes "send_address_after_order_null"
            // through string concatenation.
            mAcache.put(SEND_ADDRESS_AFTER_ORDER + "_" + userID, people);
        }
    }

    /**
     * 读取下单后最后一次寄件人信息
     */
    public AddressBook getLastSendPeopleAfterOrder(String userID) {
        Object asObject = mAcache.getAsObject(SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        if (asObject instanceof AddressBook) {
            AddressBook data = (AddressBook) asObject;
            return data;
        } else {
            return null;
        }
    }

    //同城寄件收货人相关缓存
    public void saveLastCitySendPeople(CitySendAddress people, String userID) {
        // Same masked-data rule as the regular sender, using the city send keys.
        if (AddressBookUtil.isDataDesensitized(people)) {
            mMemoryCacheMap.remove(CITY_SEND_SEND_ADDRESS + "_" + userID);
        } else {
            mMemoryCacheMap.put(CITY_SEND_SEND_ADDRESS + "_" + userID, people);
        }
    }

    public CitySendAddress getLastCitySendPeople(String userID) {

        Object asObject = mMemoryCacheMap.get(CITY_SEND_SEND_ADDRESS + "_" + userID);

        if (asObject instanceof CitySendAddress) {
            CitySendAddress data = (CitySendAddress) asObject;
            return data;
        } else {
            return getLastCitySendPeopleAfterOrder(userID);
        }
    }

    public void saveLastCitySendPeopleAfterOrder(CitySendAddress people, String userID) {
        if (AddressBookUtil.isDataDesensitized(people)) {
            mAcache.remove(CITY_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        } else {
            mAcache.put(CITY_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID, people);
        }
    }

    public CitySendAddress getLastCitySendPeopleAfterOrder(String userID) {

        Object asObject = mAcache.getAsObject(CITY_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        if (asObject instanceof CitySendAddress) {
            CitySendAddress data = (CitySendAddress) asObject;
            return data;
        } else {
            return null;
        }
    }

    /**
     * 缓存填写过的物品报价条目信息
     *
     * @param array 物品JSONArray
     */
    public void cacheDeclaration(String userID, JSONArray array) {
        mAcache.put("declaration_" + userID, array);
    }

    /**
     * 取出上次填写的物品报价条目信息
     *
     * @param userID
     * @return 物品列表
     */
    public List<DeclarationBean> getCacheDeclaration(String userID) {
        JSONArray array = mAcache.getAsJSONArray("declaration_" + userID);
        // A missing or empty array skips parsing and returns a new empty list below, so this
        // method never returns null.
        if (array != null && array.length() > 0) {
            Type listType = new TypeToken<List<DeclarationBean>>() {
            }.getType();
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            // Gson maps each JSON object onto a DeclarationBean by field name; the anonymous
            // TypeToken subclass keeps the List<DeclarationBean> element type that erasure would
            // otherwise lose.
            List<DeclarationBean> decSet = gson.fromJson(array.toString(), listType);
            return decSet;
        }
        return new ArrayList<DeclarationBean>();

    }

    /**
     * 缓存物品条目
     *
     * @param array 待缓存的条目list
     */
    public void cacheInputHistory(JSONArray array) {
        // Reuses the per-user declaration slot with the fixed ID "INPUT_HISTORY", i.e. the key
        // "declaration_INPUT_HISTORY".
        cacheDeclaration("INPUT_HISTORY", array);
    }

    /**
     * 获取输入时条目记录
     */
    public List<DeclarationBean> getCacheInputHistory() {
        return getCacheDeclaration("INPUT_HISTORY");
    }

    /**
     * 取出上次填写的物品报价条目信息
     *
     * @param userID
     * @return 物品JSONArray
     */
    public JSONArray getCacheDeclarationJSONArray(String userID) {
        return mAcache.getAsJSONArray("declaration_" + userID);
    }

    /**
     * 获取物品价格缓存
     */
    public String getDeclarationTotalPrice(String userID) {
        return mAcache.getAsString("declaration_price_" + userID);
    }

    /**
     * 缓存物品价格
     *
     * @param price
     */
    public void setDeclarationTotalPrice(String userID, String price) {
        mAcache.put("declaration_price_" + userID, price);
    }


    /**
     * 清除物品缓存
     */
    public void deleteCacheDeclaration(String userID) {
        // Removes both the item list and its total price, which live under separate keys
        // ("declaration_" and "declaration_price_" plus the user ID).
        mAcache.remove("declaration_" + userID);
        mAcache.remove("declaration_price_" + userID);
    }

    /**
     * 大件寄件人缓存
     */
    public void saveLastBigSendPeople(AddressBook people, String userID) {
        // Same masked-data rule for big item senders; the memory key is "big_send_send_address_"
        // plus the user ID.
        if (AddressBookUtil.isDataDesensitized(people)) {
            mMemoryCacheMap.remove(BIG_SEND_SEND_ADDRESS + "_" + userID);
        } else {
            mMemoryCacheMap.put(BIG_SEND_SEND_ADDRESS + "_" + userID, people);
        }
    }

    public AddressBook getLastBigSendPeople(String userID) {
        Object asObject = mMemoryCacheMap.get(BIG_SEND_SEND_ADDRESS + "_" + userID);
        if (asObject instanceof AddressBook) {
            AddressBook data = (AddressBook) asObject;
            return data;
        } else {
            return getLastBigSendPeopleAfterOrder(userID);
        }
    }

    public void saveLastBigSendPeopleAfterOrder(AddressBook people, String userID) {
        if (AddressBookUtil.isDataDesensitized(people)) {
            mAcache.remove(BIG_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        } else {
            mAcache.put(BIG_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID, people);
        }
    }

    public AddressBook getLastBigSendPeopleAfterOrder(String userID) {
        Object asObject = mAcache.getAsObject(BIG_SEND_SEND_ADDRESS_AFTER_ORDER + "_" + userID);
        if (asObject instanceof AddressBook) {
            AddressBook data = (AddressBook) asObject;
            return data;
        } else {
            return null;
        }
    }
}
