/*
 * Caches the sender address per phone number for three send flows: direct, same-city and big-item.
 * Each flow has a before-order copy held in memoryCache and an after-order copy written to the
 * ACache store. The before-order getters fall back to the after-order copy when memory holds
 * nothing usable. Goods declarations and their prices are kept in the same store as JSON arrays
 * and strings, and input history reuses the declaration methods under a fixed key. A single
 * instance is shared through getInstance.
 */
package com.Dornemex.Express.module.datacache;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * @Description 地址信息缓存管理
 * 优先读内存中的数据，如果没有才读硬盘缓存
 */

public class AddressCacheManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile AddressCacheManager instance;
    private static final String REC_PEOPLE_LIST_KEY = "REC_PEOPLE_LIST";
    /**
     * Store opened under "MarketLocalCache". After-order addresses, declarations and prices go
     * here rather than into memoryCache.
     */
    private ACache cache;
    private AddressCacheManager(){
        cache = ACache.open(ExpressApplication.getAppContext(), "MarketLocalCache");
    }
    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static AddressCacheManager getInstance(){
        if (instance == null){
            synchronized (AddressCacheManager.class){
                if (instance == null){
                    instance = new AddressCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds before-order addresses under keys of the form prefix + "_" + phone, e.g.
     * "send_address_123" for phone "123". It is an ordinary field of the singleton, so nothing
     * here writes it to the disk store.
     */
    private HashMap<String,Object> memoryCache = new HashMap<>();


    /** *************************** 直接寄件(时效)地址-下单前的地址 ***************************/
    private static final String SEND_ADDRESS_KEY = "send_address";
    /**
     * A desensitized address is not stored, and any full address saved earlier for this phone is
     * removed. getSendAddress then falls through to the after-order copy.
     */
    public void saveSendAddress(AddressBook addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            memoryCache.remove(SEND_ADDRESS_KEY + "_" + phoneNumber);
        }else {
            memoryCache.put(SEND_ADDRESS_KEY + "_" + phoneNumber,addressBook );
        }
    }

    /**
     * Returns the memory entry only if it is an AddressBook. A missing entry or one of another
     * type falls back to getSendAddressAfterOrder, which may itself return null.
     */
    public AddressBook getSendAddress(String phoneNumber){
        Object object = memoryCache.get(SEND_ADDRESS_KEY + "_" + phoneNumber);
        if (object instanceof AddressBook){
            return (AddressBook) object;
        }else {
            return getSendAddressAfterOrder(phoneNumber);
        }
    }

    /** *************************** 直接寄件(时效)地址-下单后的地址 ***************************/
    private static final String SEND_ADDRESS_AFTER_ORDER_KEY = "send_address_after_order";

    /**
     * Same desensitization rule as saveSendAddress, but the entry is written to or removed from
     * the disk store.
     */
    public void saveSendAddressAfterOrder(AddressBook addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            cache.remove(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        }else {
            cache.put(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber,addressBook);
        }
    }

    public AddressBook getSendAddressAfterOrder(String phoneNumber){
        // The instanceof check below turns a missing entry, or an object of another type, into
        // null instead of a ClassCastException.
        Object object = cache.getObject(SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        AddressBook addressBook = null;
        if (object instanceof AddressBook){
            addressBook = (AddressBook) object;
        }
        return addressBook;
    }


    /** *************************** 同城寄件地址-下单前的地址 ***************************/

    private static final String CITY_SEND_ADDRESS_KEY = "city_send_send_address";

    /**
     * Same-city version of saveSendAddress. Its key prefix differs, e.g.
     * "city_send_send_address_123", so it never overwrites a direct-send entry.
     */
    public void saveCitySendAddress(CitySendAddress addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            memoryCache.remove(CITY_SEND_ADDRESS_KEY + "_" + phoneNumber);
        }else {
            memoryCache.put(CITY_SEND_ADDRESS_KEY + "_" + phoneNumber,addressBook);
        }
    }

    /**
     * Falls back to the after-order same-city entry, not to any direct-send address.
     */
    public CitySendAddress getCitySendAddress(String phoneNumber){
        Object object = memoryCache.get(CITY_SEND_ADDRESS_KEY + "_" + phoneNumber);
        if (object instanceof CitySendAddress){
             return (CitySendAddress) object;
        }else {
            return getCitySendAddressAfterOrder(phoneNumber);
        }
    }


    /** *************************** 同城寄件地址-下单后的地址 ***************************/
    private  static final String CITY_SEND_ADDRESS_AFTER_ORDER_KEY = "city_send_send_address_after_order";

    public void saveCitySendAddressAfterOrder(CitySendAddress addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            cache.remove(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        }else {
            // The after-order key differs from the before-order key by the inserted
            // "_after_order", e.g. "city_send_send_address_after_order_123".
            cache.put(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber,addressBook);
        }
    }

    public CitySendAddress getCitySendAddressAfterOrder(String phoneNumber){
        Object object = cache.getObject(CITY_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        CitySendAddress addressBook = null;
        if (object instanceof CitySendAddress){
            addressBook = (CitySendAddress) object;
        }
        return addressBook;
    }

    /** *************************** 申报信息缓存 ***************************/
    public void saveDeclaration(String key,JSONArray jsonArray){
        // Overwrites any earlier array for the same key.
        cache.put("declaration_"+key,jsonArray);
    }

    /**
     * Returns a new empty list when no array is stored or the array is empty. Otherwise Gson
     * parses the array's JSON text into GoodsItem objects.
     */
    public List<GoodsItem> getDeclarationList(String key){
        JSONArray jsonArray = cache.getJSONArray("declaration_"+key);
        List<GoodsItem> goodsItems = new ArrayList<>();
        if (jsonArray!=null&&jsonArray.length()>0){
            // The anonymous TypeToken subclass keeps the generic List<GoodsItem> type, which
            // erasure would otherwise lose when Gson needs it.
            Type type = new TypeToken<List<GoodsItem>>(){}.getType();
            Gson gsonB = new GsonBuilder().create();
            goodsItems =  gsonB.fromJson(jsonArray.toString(), type);
        }
        return goodsItems;
    }


    /**保存输入记录*/
    public void saveInputHistory(JSONArray jsonArray){
        // History is stored as "declaration_INPUT_HISTORY", in the same space as other
        // declarations. removeDeclaration("INPUT_HISTORY") or saveDeclaration with that key
        // therefore also affects it.
        saveDeclaration("INPUT_HISTORY",jsonArray);
    }

    public List<GoodsItem>  getInputHistory(){
      return  getDeclarationList("INPUT_HISTORY");
    }


    public JSONArray getDeclaration(String key){
        // Returns the stored array unparsed, for callers that need the raw JSON rather than
        // GoodsItem objects.
        JSONArray jsonArray = cache.getJSONArray("declaration_"+key);
        return jsonArray;
    }

    public String getDeclarationPrice(String key){
        // Prices use their own "declaration_price_" prefix, so saving a price never replaces the
        // goods array of the same key.
        return cache.getString("declaration_price_"+key);
    }

    public void saveDeclarationPrice(String key,String price){
        cache.put("declaration_price_"+key,price);
    }

    /**
     * Clears both the goods array and the price for one key together.
     */
    public void removeDeclaration(String key){
        cache.remove("declaration_"+key);
        cache.remove("declaration_price_"+ key);
    }

    /**************************** 大物品寄件地址缓存 ******************************/
    private static final String BIG_SEND_ADDRESS_KEY = "big_send_send_address";
    /**
     * Big-item version of saveSendAddress, with the same desensitization rule and in-memory
     * storage.
     */
    public void saveBigSendAddress(AddressBook addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            memoryCache.remove(BIG_SEND_ADDRESS_KEY + "_" + phoneNumber);
        }else {
            memoryCache.put(BIG_SEND_ADDRESS_KEY + "_" + phoneNumber,addressBook);
        }
    }

    /**
     * Falls back to the after-order big-item entry when memory holds no AddressBook for this
     * phone.
     */
    public AddressBook getBigSendAddress(String phoneNumber){
        Object object = memoryCache.get(BIG_SEND_ADDRESS_KEY + "_" + phoneNumber);
        if (object instanceof AddressBook){
            return (AddressBook) object;
        }else {
            return getBigSendAddressAfterOrder(phoneNumber);
        }

    }

    /**************************** 大物品寄件地址缓存_下单后的地址 ******************************/
    private static final String BIG_SEND_ADDRESS_AFTER_ORDER_KEY = "big_send_send_address_after_order";
    public void saveBigSendAddressAfterOrder(AddressBook addressBook,String phoneNumber){
        // 保证不会存表中查出来的脱敏地址
        if (AddressHelper.isDesensitized((IAddress) addressBook)) {
            cache.remove(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        }else {
            cache.put(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber,addressBook);
        }
    }

    public AddressBook getBigSendAddressAfterOrder(String phoneNumber){
        AddressBook addressBook = null;
        // Null for a missing entry or a non-AddressBook object, via the instanceof check below.
        Object object = cache.getObject(BIG_SEND_ADDRESS_AFTER_ORDER_KEY + "_" + phoneNumber);
        if (object instanceof AddressBook){
            addressBook = (AddressBook) object;
        }
        return addressBook;
    }


}
