/*
 * Keeps two in-memory caches of courier data for sending: courier objects keyed by guid, and JSON
 * courier records keyed by phone number. Each save stamps the entry with the current time. Each
 * read removes and hides entries older than the limit, which is ten minutes for couriers and
 * twenty for phone records. A miss or any exception gives null.
 */
package com.Dornemex.Express.module.senddelivery;

import androidx.collection.LruCache;

import com.Dornemex.Express.pojo.CourierAround;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    private LruCache<String, CourierAround> couriers = null;
    private LruCache<String, JSONObject> phoneCouriers = null;
    /**
     * 600,000 ms, or ten minutes; phone records use twice this.
     */
    private static final long MEX_MAX_TIME = 1000 * 60 * 10;
    /**
     * Used as the LruCache max size; with the default size of one per entry, this caps each cache
     * at 1,048,576 entries, not bytes.
     */
    private static final int MEM_MAX_SIZE = 1024 * 1024;

    private static DataManager instance = null;

    /**
     * Lazily creates one shared instance; the public constructor still allows separate instances
     * with their own empty caches.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public DataManager() {
        initCourierCache();
    }

    public void initCourierCache() {
        couriers = new LruCache<>(MEM_MAX_SIZE);
        phoneCouriers = new LruCache<>(MEM_MAX_SIZE);
    }

    /**
     * 获取按手机号缓存的快递员信息，超过20分钟视为过期
     */
    public JSONObject getPhoneCourier(String phoneNumber) {
        try {
            JSONObject courierAround = phoneCouriers.get(phoneNumber);
            // An unknown number makes this call throw, so the catch returns null.
            long lastQueryTime = courierAround.optLong("lastTime");
            if (System.currentTimeMillis() - lastQueryTime > MEX_MAX_TIME * 2) {
                phoneCouriers.remove(phoneNumber);
                return null;
            }
            return courierAround;
        } catch (Exception e) {
            phoneCouriers.trimToSize(MEM_MAX_SIZE);
            return null;
        }
    }

    /**
     * 根据快递员ID获取缓存的快递员信息，超过10分钟视为过期
     */
    public CourierAround getCourierAround(String courierId) {
        try {
            CourierAround courierAround = couriers.get(courierId);
            // Example: an entry saved at 0 and read at 660,000 ms exceeds 600,000, so it is
            // removed and null returned.
            if (courierAround != null && System.currentTimeMillis() - courierAround.getSaveTime() > MEX_MAX_TIME) {
                couriers.remove(courierId);
                return null;
            }
            return courierAround;
        } catch (Exception e) {
            couriers.trimToSize(MEM_MAX_SIZE);
            return null;
        }
    }

    public void savePhoneCourier(String phoneNumber, JSONObject courierInfo) {
        if (courierInfo == null) {
            return;
        }
        try {
            // Writes the timestamp into the caller's own object; getPhoneCourier reads it back
            // from the cached entry.
            courierInfo.put("lastTime", System.currentTimeMillis());
            phoneCouriers.put(phoneNumber, courierInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            phoneCouriers.trimToSize(MEM_MAX_SIZE);
        }
    }

    public void saveCourierAround(CourierAround courierAround) {
        if (courierAround == null) {
            return;
        }
        courierAround.setSaveTime(System.currentTimeMillis());
        try {
            couriers.put(courierAround.getGuid(), courierAround);
        } catch (Exception e) {
            couriers.trimToSize(MEM_MAX_SIZE);
        }
    }
}
