/*
 * Keeps the search-input history as a singleton list of strings, newest first, loaded lazily from
 * private preferences on first use. saveInputStr and removeInputStr change only the in-memory
 * list, and nothing is written until saveAll, which trims the list to 20 entries and stores it as
 * a JSON array. clearAll empties both the list and the stored keys.
 */
package com.Dornemex.Express.module.home.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.module.datacache.AppAdsCache;
import com.eltara.util.AppContext;
import com.eltara.utils.string.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 搜索输入历史的缓存对象
 */
public class InputHistoryCache {

    /**
     * Null until the first getInputHistory call; the methods that edit it call getInputHistory
     * first, so it is not null when they use it.
     */
    private List<String> goodsList = null;
    private final SharedPreferences sp = AppContext.getContext().getSharedPreferences("InputHistoryCache", Context.MODE_PRIVATE);
    private static InputHistoryCache instance;

    /**
     * The lock is AppAdsCache's class object, not this class's.
     */
    public static InputHistoryCache getInstance() {
        if (instance == null) {
            synchronized (AppAdsCache.class) {
                if (instance == null) {
                    instance = new InputHistoryCache();
                }
            }
        }
        return instance;
    }

    private InputHistoryCache() {
    }

    public List<String> getInputHistory() {

        if (goodsList == null) {
            // The value is copied into a list, so edits never touch what preferences return. It
            // is kept in order as a JSON array; a history saved before that, as a string set with
            // no order, is read from "lastInputStrList".
            String saved = sp.getString("lastInputStrArray", null);
            goodsList = saved == null ? new ArrayList<>(sp.getStringSet("lastInputStrList", new LinkedHashSet<>(20)))
                    : new ArrayList<>(Arrays.asList(new Gson().fromJson(saved, String[].class)));
        }

        return goodsList;
    }

    /**
     * 保存新的历史记录
     */
    public void saveInputStr(String inputStr) {

        if (StringUtils.isEmpty(inputStr)) {
            return;
        }

        getInputHistory();

        //如果有相同的字符串,就先移除原来的字符串,再添加进集合,保证最新的记录在第一条
        goodsList.remove(inputStr);
        // Example: history ["a","b"] with input "b" becomes ["b","a"], and a later "c" makes it
        // ["c","b","a"].
        goodsList.add(0, inputStr);

    }

    /**
     * 删除指定的记录
     *
     * @param inputStr 待移除的内容
     */
    public void removeInputStr(String inputStr) {
        if (StringUtils.isEmpty(inputStr)) {
            return;
        }

        getInputHistory();
        goodsList.remove(inputStr);
    }

    public void clearAll() {

        // The loaded list is cleared in place rather than set to null, so later reads use the
        // empty list instead of going back to preferences.
        if (goodsList != null) {
            goodsList.clear();
        }

        sp.edit().remove("lastInputStrList").remove("lastInputStrArray").apply();
    }

    public void saveAll() {

        SharedPreferences.Editor editor = sp.edit();

        editor.remove("lastInputStrList");

        if (goodsList != null) {
            // Example: with 25 entries, the 20 newest at indexes 0 to 19 are kept; the kept list
            // is a subList view of the old one.
            if (goodsList.size() > 20) {
                goodsList = goodsList.subList(0, 20);
            }
            editor.putString("lastInputStrArray", new Gson().toJson(goodsList));
        }
        editor.apply();
    }
}
