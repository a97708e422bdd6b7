package com.Dornemex.Express.pojo;

import android.util.SparseArray;
import java.util.List;

/**
 * Ads and bills the old screens keep in memory between pages; clear() drops them all.
 */
public class AdCache {
    /**
     * Bills (database.model.Bill rows) of the last bill list, for the search pages.
     */
    public static List bills;
    public static SparseArray<AdItem> homePageAds;
    public static SparseArray<AdItem> queryResultAds;
    public static SparseArray<AdItem> courierAroundAds;

    public static void clear() {
        bills = null;
        homePageAds = null;
        queryResultAds = null;
        courierAroundAds = null;
    }
}
