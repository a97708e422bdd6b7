/*
 * Process-wide store keyed by the JSON string of a quote request. For each request it keeps the
 * company id last used with that request, the quote detail list and the weight bean. getInstance
 * builds the single instance lazily with double-checked locking. clearAll drops the instance, so
 * the next getInstance call starts again with new, empty maps.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedWeightBean;

import java.util.HashMap;
import java.util.List;

public class ZalvaLixCache {

    private static ZalvaLixCache instance;

    private ZalvaLixCache() {
    }

    public static ZalvaLixCache getInstance() {

        if (instance == null) {
            synchronized (ZalvaLixCache.class) {
                if (instance == null) {
                    instance = new ZalvaLixCache();
                }
            }
        }

        return instance;
    }

    private HashMap<String, Integer> comHashMap = new HashMap<>();

    private HashMap<String, List<FeedDetailBean.FeedDetailDataBean>> feedDetailHashMap = new HashMap<>();

    private HashMap<String, GlobalFeedWeightBean> feedWeightHashMap = new HashMap<>();

    /**
     * 缓存的当前快递公司
     */
    public void putFeedJsonHash(String json, int com) {
        comHashMap.put(json, com);
    }

    /**
     * 判断当前json数据是否相等
     */
    public boolean isFeedJsonEqual(String json, int com) {
        // True only when this JSON was cached with the same com. The Integer is unboxed before ==,
        // so equal values match even outside the small-integer cache.
        Integer cachecom = comHashMap.get(json);

        //没有缓存
        if (cachecom == null) {
            return false;
        } else {
            return cachecom == com;
        }
    }

    /**
     * 缓存快递报价数据
     */
    public void putFeedDetailList(String json, List<FeedDetailBean.FeedDetailDataBean> data) {
        feedDetailHashMap.put(json, data);
    }

    public List<FeedDetailBean.FeedDetailDataBean> getFeedDetailList(String json) {
        return feedDetailHashMap.get(json);
    }

    public void putFeedWeight(String json, GlobalFeedWeightBean bean) {
        feedWeightHashMap.put(json, bean);
    }

    public GlobalFeedWeightBean getFeeWeight(String jsonStr) {
        return feedWeightHashMap.get(jsonStr);
    }

    /**
     * 移除缓存的报价数据
     */
    public void removeFeedDetailList(String jsonStr) {
        feedDetailHashMap.remove(jsonStr);
    }


    /**
     * 清空所有的缓存
     */
    public void clearAll() {
        comHashMap.clear();
        feedDetailHashMap.clear();

        // Because instance is also reset, the next getInstance call creates a new object with
        // three new maps.
        comHashMap = null;
        feedDetailHashMap = null;

        instance = null;
    }




}
