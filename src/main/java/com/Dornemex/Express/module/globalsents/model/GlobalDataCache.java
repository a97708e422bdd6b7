/*
 * Keeps one process-wide, in-memory cache keyed by a time-type string. One map holds a count and
 * another holds a list of feed detail entries. Callers reach the single instance through
 * getInstance and then use the put, get and compare methods.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * 国际件数据缓存
 */
public class GlobalDataCache {

	private HashMap<String ,Integer> countCache = new HashMap<>();
	private HashMap<String , List<FeedDetailBean.FeedDetailDataBean>> feedCache = new HashMap<>();
	
	private static GlobalDataCache instance;
	
	public static GlobalDataCache getInstance() {
		if (instance == null) {
			synchronized (GlobalDataCache.class) {
				if (instance == null) {
					instance = new GlobalDataCache();
				}
			}
		}
		return instance;
	}
	
	private GlobalDataCache(){
	}

	public void putCount(String timeType,int count){
		countCache.put(timeType, count);
	}
	
	public boolean isCountMatch(String timeType,int count){
		Integer cacheCount = countCache.get(timeType);
		//null表示没有缓存数据
		if(cacheCount == null) return false;
		// Unboxes the cached Integer before comparing, so a stored 5 against a passed 5 gives
		// true.
		return cacheCount == count;
	}
	
	public void putFeedDetails(String timeType,List<FeedDetailBean.FeedDetailDataBean> feeds){
		feedCache.put(timeType, feeds);
	}
	
	public List<FeedDetailBean.FeedDetailDataBean> getFeedDetails(String timeType){
		return feedCache.get(timeType);
	}
	
	public void removeFeedDetails(String timeType){
		feedCache.remove(timeType);
	}
	
	/**
	 * After this call, the next getInstance call builds a fresh instance with new empty maps.
	 */
	public void clear(){
		countCache.clear();
		feedCache.clear();
		countCache = null;
		feedCache = null;
		instance = null;
	}
	
}
