package com.Dornemex.Express.module.datacache;

/**
 * Ads the user closed: single ads marked "not interested" (kept for good) and the ad slots of a
 * page closed for the rest of the day. Kept in the AdsSpUtils store.
 */
public class AdCacheManager {

    private static final String CLOSED_SLOT = "AdCacheManager";

    private static volatile AdCacheManager instance;

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public void addUninterested(String adImage) {
        AdsSpUtils.getInstance().setNotIntrestingAds(adImage);
    }

    public boolean isUninterested(String adImage) {
        return AdsSpUtils.getInstance().isNotIntrestingAds(adImage);
    }

    /**
     * Hides the ads until the end of today.
     */
    public void closeAds() {
        AdsSpUtils.getInstance().setNotShowAdsToday(CLOSED_SLOT);
    }

    public boolean isAdsClosed() {
        return AdsSpUtils.getInstance().isNotShowAdsToday(CLOSED_SLOT);
    }
}
