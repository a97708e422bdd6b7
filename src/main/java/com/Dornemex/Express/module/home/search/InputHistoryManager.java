package com.Dornemex.Express.module.home.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 历史搜索记录管理类，使用单例模式。
 */
public class InputHistoryManager {

    private final SharedPreferences prefs;
    private List<String> cachedHistory = null;

    private static InputHistoryManager instance;

    public static InputHistoryManager getInstance() {
        if (instance == null) {
            synchronized (AdsCache.class) {
                if (instance == null) {
                    instance = new InputHistoryManager();
                }
            }
        }
        return instance;
    }

    private InputHistoryManager() {
        prefs = AppContext.getContext().getSharedPreferences("InputHistoryCache", Context.MODE_PRIVATE);
    }

    public List<String> getHistory() {
        if (cachedHistory == null) {
            // History is loaded from preferences once, and later changes live only in memory until
            // saveHistory. This returns the live list, so callers that edit it change the cache.
            // It is kept in order as a JSON array; a history saved before that, as a string set
            // with no order, is read from "lastInputStrList".
            String saved = prefs.getString("lastInputStrArray", null);
            cachedHistory = saved == null ? new ArrayList<>(prefs.getStringSet("lastInputStrList", new LinkedHashSet<String>(20)))
                    : new ArrayList<>(Arrays.asList(new Gson().fromJson(saved, String[].class)));
        }
        return cachedHistory;
    }

    public void addHistory(String item) {
        if (StringUtils.isEmpty(item)) {
            return;
        }
        getHistory();
        // Moving an existing entry to the front keeps entries unique and ordered most recent
        // first.
        cachedHistory.remove(item);
        cachedHistory.add(0, item);
    }

    public void removeHistory(String item) {
        if (StringUtils.isEmpty(item)) {
            return;
        }
        getHistory();
        cachedHistory.remove(item);
    }

    public void clearHistory() {
        if (cachedHistory != null) {
            cachedHistory.clear();
        }
        // Clears the stored keys immediately, unlike add and remove, which wait for saveHistory.
        prefs.edit().remove("lastInputStrList").remove("lastInputStrArray").apply();
    }

    // 持久化缓存列表
    public void saveHistory() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("lastInputStrList");
        if (cachedHistory != null) {
            // Only the 20 most recent entries are kept. They are stored as a JSON array, so they
            // are read back newest first.
            if (cachedHistory.size() > 20) {
                cachedHistory = cachedHistory.subList(0, 20);
            }
            editor.putString("lastInputStrArray", new Gson().toJson(cachedHistory));
        }
        editor.apply();
    }
}
