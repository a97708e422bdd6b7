/*
 * Keeps two in-memory LRU caches behind one lazily created shared instance: courier objects keyed
 * by GUID, and JSON objects keyed by a string the caller chooses. Each put stamps the entry with
 * the current time. Each get compares that stamp with a lifetime and evicts a stale entry,
 * returning null. When a get or put throws, the cache is trimmed, and a get returns null.
 */
package com.Dornemex.Express.module.senddelivery;

import androidx.collection.LruCache;

import com.Dornemex.Express.pojo.CourierAround;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员信息缓存
 */
public class CourierCache {

	private static CourierCache instance = null;

	private LruCache<String, CourierAround> courierCache = null;
	
	private LruCache<String, JSONObject> jsonCache = null;
	
	/**
	 * LruCache's default sizeOf counts each entry as 1, so this caps each cache at 1,048,576
	 * entries, not bytes.
	 */
	private static final int MAX_CACHE_SIZE = 1024 * 1024;
	
	/**
	 * 快递员信息在内存中缓存的时间
	 */
	private static final long CACHE_TTL = 1000 * 60 * 10;

	public CourierCache() {
		initCaches();
	}
	
	public static CourierCache getInstance() {
		if(instance == null) {
			instance = new CourierCache();
		}
		return instance;
	}
	
	public void initCaches() {
		this.courierCache = new LruCache<String, CourierAround>(MAX_CACHE_SIZE);
		this.jsonCache = new LruCache<String, JSONObject>(MAX_CACHE_SIZE);
	}

	public JSONObject getJson(String key) {
		try{
			// A key with no entry gives null here, so optLong throws and the catch branch returns
			// null.
			JSONObject json = this.jsonCache.get(key);
			long lastQueryTime = json.optLong("lastTime");
			// JSON entries live for twice the TTL. One stamped at time t is dropped on any read
			// after t + 1,200,000 ms.
			if (System.currentTimeMillis() - lastQueryTime > CACHE_TTL * 2) {
				this.jsonCache.remove(key);
				json = null;
			}
			return json;
		}catch(Exception e){
			this.jsonCache.trimToSize(MAX_CACHE_SIZE);
		}
		return null;
	}
	
	public CourierAround getCourier(String key) {
		try{
			CourierAround courier = this.courierCache.get(key);
			if (courier != null) {
				long saveTime = courier.getSaveTime();
				// Example: a courier saved at time t and read 601,000 ms later exceeds 600,000, so
				// it is removed and null is returned.
				if (System.currentTimeMillis() - saveTime > CACHE_TTL) {
					this.courierCache.remove(key);
					courier = null;
				}
			}
			return courier;
		}catch(Exception e){
			this.courierCache.trimToSize(MAX_CACHE_SIZE);
		}
		return null;
	}
	
	public void putJson(String key,JSONObject json) {
		if(json == null) return;
		try {
			// Writes "lastTime" into the caller's own object, and getJson later reads it back as
			// the age stamp.
			json.put("lastTime", System.currentTimeMillis());
			this.jsonCache.put(key,json);
		} catch (JSONException e) {
			e.printStackTrace();
			this.jsonCache.trimToSize(MAX_CACHE_SIZE);
		}
	}

	public void putCourier(CourierAround courier) {
		if (courier == null)
			return;
		courier.setSaveTime(System.currentTimeMillis());
		try{
			// Keyed by GUID, so putting the same courier again replaces the older entry and
			// refreshes its stamp.
			this.courierCache.put(courier.getGuid(), courier);
		}catch(Exception e){
			this.courierCache.trimToSize(MAX_CACHE_SIZE);
		}
	}

}
