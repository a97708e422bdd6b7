/*
 * Caches feed detail lists, counts and weight beans in maps keyed by package code, behind one
 * lazily built instance. isCountEqual lets a caller check a fresh count against the one stored by
 * putCount before reusing getDetails. clear drops the instance, so the next getInstance call
 * builds a new object with empty maps.
 */
package com.Dornemex.Express.module.globalsents.model;

import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedWeightBean;

import java.util.HashMap;
import java.util.List;

public class GlobalFeedCache {

    private static GlobalFeedCache instance;
    private HashMap<String, List<FeedDetailBean.FeedDetailDataBean>> details;
    private HashMap<String, Integer> counts;

    private HashMap<String, GlobalFeedWeightBean> weights = new HashMap<>();

    private GlobalFeedCache() {
        counts = new HashMap<>();
        details = new HashMap<>();
    }

    /**
     * The second check inside the class lock keeps two threads that both saw null outside it from
     * each building an instance.
     */
    public static GlobalFeedCache getInstance() {
        if (instance == null) {
            synchronized (GlobalFeedCache.class) {
                if (instance == null)
                    instance = new GlobalFeedCache();
            }
        }
        return instance;
    }

    public void putDetails(String key, List<FeedDetailBean.FeedDetailDataBean> value) {
        details.put(key, value);
    }

    public void putCount(String key, int count) {
        counts.put(key, count);
    }

    /**
     * Leaves this object's count and detail maps null, so a caller holding a reference must fetch
     * a new one through getInstance.
     */
    public void clear() {
        counts.clear();
        details.clear();
        counts = null;
        details = null;
        instance = null;
    }

    public List<FeedDetailBean.FeedDetailDataBean> getDetails(String packageCode) {
        return details.get(packageCode);
    }

    /**
     * A missing count gives false; a stored 3 checked against 3 gives true.
     */
    public boolean isCountEqual(String packageCode, int count) {
        Integer localCount = counts.get(packageCode);
        if (localCount == null)
            return false;
        return localCount == count;
    }

    public void removeDetails(String packageCode) {
        details.remove(packageCode);
    }

    public GlobalFeedWeightBean getWeight(String packageCode) {
        return weights.get(packageCode);
    }

    public void putWeight(String orderPackage, GlobalFeedWeightBean weight) {
        weights.put(orderPackage, weight);
    }
}
