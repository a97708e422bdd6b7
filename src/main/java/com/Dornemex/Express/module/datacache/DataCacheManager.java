package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.query.mock.CacheYundaExpressDetailBean;
import com.Dornemex.Express.module.query.mock.CacheYundaExpressListBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.Dornemex.Express.pojo.resp.ProvinceAndCityBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's local flags and small caches: tips and dialogs already shown or closed, protocols
 * agreed, push settings, recent goods and sender, cached ads and red dots.
 * Flags live in the "DataCacheManager" preferences. Values the other stores of this package keep
 * too are read and written where those stores keep them, so both agree: the "AppDataCache" and
 * "AppAdsCache" disk caches (red dot, province and city, clipboard address, guide page, ads), the
 * "MarketSpUtils" preferences (last goods, sender, courier sign, send labels, goods info) and the
 * "key_accept_push" preferences of PushSpUtils (push switches).
 */
public class DataCacheManager {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * A closed notification tip comes back after this time.
     */
    private static final long NOTIFICATION_TIP_INTERVAL = 7 * DAY;

    private static volatile DataCacheManager instance;

    private final SharedPreferences prefs;
    private final SharedPreferences marketPrefs;
    private final ACache dataCache;
    private final ACache adsCache;
    /**
     * Kept in memory only: the state of the query result page across its recreation.
     */
    private Object queryResultCache;

    private DataCacheManager() {
        Context context = AppContext.getContext();
        prefs = context.getSharedPreferences("DataCacheManager", Context.MODE_PRIVATE);
        marketPrefs = context.getSharedPreferences("MarketSpUtils", Context.MODE_PRIVATE);
        dataCache = ACache.get(filesDir(context, "AppDataCache"));
        adsCache = ACache.get(filesDir(context, "AppAdsCache"));
    }

    public static DataCacheManager getInstance() {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager();
                }
            }
        }
        return instance;
    }

    private static File filesDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(context.getCacheDir(), name);
        }
        return dir;
    }

    private boolean flag(String key) {
        return prefs.getBoolean(key, false);
    }

    private void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private Set<String> stringSet(String key) {
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    // ---- account ----

    public boolean isLoggedIn() {
        return !Account.isLoggedOut();
    }

    // ---- guide, help and feature tips ----

    public void setGuideShown() {
        dataCache.put("setShowedGuidPage", "Y");
    }

    public boolean isSlideHelpShown() {
        String s = dataCache.getAsString("NewQuerySlidShowed");
        return s != null && !s.trim().isEmpty();
    }

    public void setSlideHelpShown() {
        dataCache.put("NewQuerySlidShowed", "NewQuerySlidShowed");
    }

    public boolean isNewsFunctionShown() {
        return flag("newsFunctionShown");
    }

    public void setNewsFunctionShown() {
        setFlag("newsFunctionShown", true);
    }

    public boolean isMultiSelectGuideShown() {
        return flag("multiSelectGuideShown");
    }

    public void setMultiSelectGuideShown() {
        setFlag("multiSelectGuideShown", true);
    }

    public boolean isShown(String name) {
        return flag("shown_" + name);
    }

    public void markShown(String name) {
        setFlag("shown_" + name, true);
    }

    public void markTipShown(String userId) {
        setFlag("tipShown_" + userId, true);
    }

    /**
     * The push guide of the query result page, once per tracking number.
     */
    public boolean isGuideShown(String number) {
        Set<String> numbers = stringSet("pushGuideNumbers");
        if (numbers.contains(number)) {
            return true;
        }
        numbers.add(number);
        prefs.edit().putStringSet("pushGuideNumbers", numbers).apply();
        return false;
    }

    public void closeEShopEntry() {
        setFlag("eShopEntryClosed_" + Account.getUserId(), true);
    }

    public void setPushDialogShown(boolean shown) {
        setFlag("pushDialogShown", shown);
    }

    // ---- notification tips ----

    public void setNotificationTipTime(long time) {
        prefs.edit().putLong("notificationTipTime", time).apply();
    }

    /**
     * False for good once the user chose not to see the tip again (time -1), otherwise true when
     * the tip was never closed or was closed more than seven days ago.
     */
    public boolean shouldShowNotificationTip() {
        long time = prefs.getLong("notificationTipTime", 0L);
        return time != -1L && System.currentTimeMillis() - time > NOTIFICATION_TIP_INTERVAL;
    }

    public boolean isNotificationTipEnabled() {
        return shouldShowNotificationTip();
    }

    public void closeNotificationTip() {
        setNotificationTipTime(System.currentTimeMillis());
    }

    public void closeNotice() {
        prefs.edit().putLong("noticeClosedTime", System.currentTimeMillis()).apply();
    }

    public boolean needShowNotice() {
        return System.currentTimeMillis() - prefs.getLong("noticeClosedTime", 0L) > NOTIFICATION_TIP_INTERVAL;
    }

    /**
     * The bill list tip about closed system notifications; it comes back a day after it was closed.
     */
    public void closeSystemNotifyTip() {
        dataCache.put("closeSystemNotification", String.valueOf(System.currentTimeMillis()));
    }

    public boolean shouldShowSystemNotify() {
        long closed = 0L;
        try {
            String s = dataCache.getAsString("closeSystemNotification");
            closed = s == null ? 0L : Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        return System.currentTimeMillis() - closed > DAY;
    }

    public boolean isNewMessageTipClosed() {
        return flag("newMessageTipClosed_" + Account.getUserId());
    }

    public void setNewMessageTipClosed(boolean closed) {
        setFlag("newMessageTipClosed_" + Account.getUserId(), closed);
    }

    public void setMessageSettingChanged(boolean changed) {
        setFlag("messageSettingChanged", changed);
    }

    // ---- privacy and protocols ----

    public boolean isPrivacyAgreed() {
        return flag("aiPrivacyAgreed");
    }

    public void savePrivacyAgreed() {
        setFlag("aiPrivacyAgreed", true);
    }

    /**
     * Per shop platform of the order import: the user accepted its privacy statement.
     */
    public boolean isPrivacyAccepted(String id) {
        return flag("importPrivacy_" + id);
    }

    public void savePrivacyAccepted(String id) {
        setFlag("importPrivacy_" + id, true);
    }

    public boolean isProtocolAgreed() {
        return flag("protocolAgreed");
    }

    public void setProtocolAgreed(boolean agreed) {
        setFlag("protocolAgreed", agreed);
    }

    public boolean isProtocolAgreed(String name) {
        return flag("protocolAgreed_" + name);
    }

    public void setProtocolAgreed(boolean agreed, String name) {
        setFlag("protocolAgreed_" + name, agreed);
    }

    public boolean isAgreed(String name) {
        return isProtocolAgreed(name);
    }

    public void setAgreed(boolean agreed, String name) {
        setProtocolAgreed(agreed, name);
    }

    public void setAgreeProtocol(boolean agreed) {
        setProtocolAgreed(agreed, "ReturnSent");
    }

    public void setBigSendProtocolAgreed(boolean agreed) {
        setProtocolAgreed(agreed, "BigSend");
    }

    public boolean isValinsProtocolChecked() {
        return flag("valinsProtocolChecked");
    }

    public void setValinsProtocolChecked(boolean checked) {
        setFlag("valinsProtocolChecked", checked);
    }

    // ---- display rule of the bill list times ----

    public int getShowRule() {
        return prefs.getInt("expressTimeShowRule", 0);
    }

    public void setShowRule(int rule) {
        prefs.edit().putInt("expressTimeShowRule", rule).apply();
    }

    // ---- special tips of the send pages ----

    public void closeSpecialTips() {
        setFlag("specialTipsClosed", true);
    }

    public void setSpecialTipsClosed() {
        closeSpecialTips();
    }

    public void clearSpecialTips() {
        setFlag("specialTipsClosed", false);
    }

    // ---- red dot, province and city, clipboard ----

    public RedDotBean getRedDot() {
        Object o = dataCache.getAsObject("redot_" + Account.getUserId());
        return o instanceof RedDotBean ? (RedDotBean) o : null;
    }

    public void saveRedDot(RedDotBean redDotBean) {
        dataCache.put("redot_" + Account.getUserId(), redDotBean);
    }

    public ProvinceAndCityBean getProvinceAndCity() {
        Object o = dataCache.getAsObject("ProvinceAndCityKey");
        return o instanceof ProvinceAndCityBean ? (ProvinceAndCityBean) o : null;
    }

    public void save(ProvinceAndCityBean bean) {
        dataCache.put("ProvinceAndCityKey", bean);
    }

    public void saveClipAddress(String copyContent, AddressBook addressBook) {
        dataCache.put("saveClipBroadAddress", addressBook);
        dataCache.put("copyContent", copyContent);
    }

    public void clearClipboardAddress() {
        dataCache.remove("saveClipBroadAddress");
        dataCache.remove("copyContent");
    }

    /**
     * Drops the clipboard address kept from the last copy.
     */
    public void clear() {
        clearClipboardAddress();
    }

    // ---- query result page ----

    @SuppressWarnings("unchecked")
    public <T> T getQueryResultCache() {
        return (T) queryResultCache;
    }

    public void saveQueryResultCache(Object cache) {
        queryResultCache = cache;
    }

    /**
     * The stored result of a Yunda query for this number, or null.
     */
    public CacheYundaExpressDetailBean getMockData(String number) {
        String json = prefs.getString("yundaExpressCache", null);
        if (json == null || number == null) {
            return null;
        }
        try {
            CacheYundaExpressListBean list = new Gson().fromJson(json, CacheYundaExpressListBean.class);
            if (list == null || list.getCacheYundaExpressDetailBeanArrayList() == null) {
                return null;
            }
            for (CacheYundaExpressDetailBean bean : list.getCacheYundaExpressDetailBeanArrayList()) {
                if (number.equals(bean.getNumber())) {
                    return bean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isEvaluateEnabled() {
        return isThreeDaysAfterInstall();
    }

    public boolean isCommentEnabled() {
        return isThreeDaysAfterInstall();
    }

    /**
     * Evaluation and comment prompts start three days after the first run.
     */
    private boolean isThreeDaysAfterInstall() {
        long first = prefs.getLong("firstRunTime", 0L);
        if (first == 0L) {
            prefs.edit().putLong("firstRunTime", System.currentTimeMillis()).apply();
            return false;
        }
        return System.currentTimeMillis() - first > 3 * DAY;
    }

    // ---- order detail ----

    public boolean isNpsShown() {
        return flag("npsShown_" + Account.getUserId());
    }

    public void markNpsShown() {
        setFlag("npsShown_" + Account.getUserId(), true);
    }

    public void saveCancelledChangeOrder(String orderId) {
        Set<String> ids = stringSet("cancelledChangeOrders");
        ids.add(orderId);
        prefs.edit().putStringSet("cancelledChangeOrders", ids).apply();
    }

    public boolean isChangeDialogSkipped(String orderId) {
        return stringSet("cancelledChangeOrders").contains(orderId);
    }

    public void addShareRedShown(String expId) {
        Set<String> ids = stringSet("shareRedShownIds");
        ids.add(expId);
        prefs.edit().putStringSet("shareRedShownIds", ids).apply();
    }

    public Set<String> getShareRedShownIds() {
        return stringSet("shareRedShownIds");
    }

    // ---- ads ----

    public NativeAds getRedPacketAds() {
        Object o = adsCache.getAsObject("AdsRedPacket");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    public NativeAds getAdsBanner() {
        Object o = adsCache.getAsObject("adsminebanner");
        return o instanceof NativeAds ? (NativeAds) o : null;
    }

    /**
     * A closed whole-screen activity ad is not shown again.
     */
    public void recordAdClosed(String image) {
        adsCache.put(String.valueOf(String.valueOf(image).hashCode()), "Y");
    }

    public boolean isAdsClosed(String image) {
        return "Y".equalsIgnoreCase(adsCache.getAsString(String.valueOf(String.valueOf(image).hashCode())));
    }

    public void recordAdClicked(String image) {
        adsCache.put("ClickWhole" + String.valueOf(image).hashCode(), "Y");
    }

    /**
     * Once the whole-screen ad was opened, later it shows as the small float ad.
     */
    public boolean canShowFloatAds(String image) {
        return "Y".equalsIgnoreCase(adsCache.getAsString("ClickWhole" + String.valueOf(image).hashCode()));
    }

    /**
     * Records a close (1) or click (2) on a popup ad of a location; the popup is then not shown
     * again.
     */
    public void recordAdAction(String adId, String location, int action) {
        prefs.edit().putInt("adAction_" + location + "_" + adId, action).apply();
    }

    public boolean hasShown(String adId, String location) {
        return prefs.getInt("adAction_" + location + "_" + adId, 0) != 0;
    }

    public void saveCouponClosed() {
        prefs.edit().putLong("couponBannerClosed", System.currentTimeMillis()).apply();
    }

    /**
     * The coupon banner of the order detail stays hidden for a day after it was closed.
     */
    public boolean isCouponBannerHidden() {
        return System.currentTimeMillis() - prefs.getLong("couponBannerClosed", 0L) < DAY;
    }

    // ---- send pages: goods, sender, labels ----

    public ArrayList<SendLabelBean> getSendLabels() {
        ArrayList<SendLabelBean> labels = new ArrayList<>();
        String posts = marketPrefs.getString("SendPostList", "");
        String names = marketPrefs.getString("SendNameList", "");
        String texts = marketPrefs.getString("SendLabelList", "");
        if (!posts.trim().isEmpty() && !names.trim().isEmpty() && !texts.trim().isEmpty()) {
            String[] p = posts.split("#");
            String[] n = names.split("#");
            String[] t = texts.split("#");
            for (int i = 0; i < p.length && i < n.length && i < t.length; i++) {
                try {
                    labels.add(new SendLabelBean(Integer.parseInt(p[i].trim()), n[i].trim(), t[i].trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (labels.isEmpty()) {
            labels.add(new SendLabelBean(0, "寄快递", ""));
            labels.add(new SendLabelBean(1, "电商退货", ""));
            labels.add(new SendLabelBean(2, "批量寄件", "多件优惠"));
            labels.add(new SendLabelBean(3, "寄大件", ""));
            labels.add(new SendLabelBean(4, "国际港澳台", ""));
            labels.add(new SendLabelBean(5, "丰巢快递柜", ""));
            labels.add(new SendLabelBean(6, "同城急送", ""));
            labels.add(new SendLabelBean(7, "生鲜冷运", ""));
        }
        return labels;
    }

    public String getCargoName() {
        return marketPrefs.getString("lastCargo", "文件");
    }

    public String getMarketGoodsName() {
        return getCargoName();
    }

    public void setMarketGoodsName(String goodsName) {
        marketPrefs.edit().putString("lastCargo", goodsName).apply();
    }

    public void saveGoodsName(String goodsName) {
        setMarketGoodsName(goodsName);
    }

    public void addMarketGoodsName(String goodsName) {
        addRecent("lastGoodsName", goodsName);
    }

    public String getMwSentsGoodsName() {
        return marketPrefs.getString("LastBigSentCargo", "行李");
    }

    public void setMwSentsGoodsName(String goodsName) {
        marketPrefs.edit().putString("LastBigSentCargo", goodsName).apply();
    }

    public void addMwSentsGoodsName(String goodsName) {
        addRecent("lastBigSentGoodsName", goodsName);
    }

    /**
     * Keeps the six latest goods names of a list.
     */
    private void addRecent(String key, String goodsName) {
        if (goodsName == null || goodsName.trim().isEmpty()) {
            return;
        }
        List<String> recent = new ArrayList<>(marketPrefs.getStringSet(key, new HashSet<String>()));
        if (recent.contains(goodsName)) {
            return;
        }
        if (recent.size() >= 6) {
            recent.remove(0);
        }
        recent.add(goodsName);
        marketPrefs.edit().putStringSet(key, new HashSet<>(recent)).apply();
    }

    public SendPeopleBean getSendPeople() {
        SendPeopleBean people = new SendPeopleBean();
        people.setSentPhone(marketPrefs.getString("sentPhone", ""));
        people.setSentXzqName(marketPrefs.getString("sentXzqName", ""));
        people.setAddresser(marketPrefs.getString("sentName", ""));
        people.setSentAddress(marketPrefs.getString("sentAddress", ""));
        people.setGuid(marketPrefs.getString("sguid", ""));
        return people;
    }

    /**
     * A masked phone number (with '*') is not stored.
     */
    public void setSendPeople(SendPeopleBean people) {
        if (people == null) {
            return;
        }
        String phone = people.getSentPhone();
        if (phone != null && phone.contains("*")) {
            return;
        }
        marketPrefs.edit()
                .putString("sguid", people.getGuid())
                .putLong("id", people.getId())
                .putString("sentXzqName", people.getSentXzqName())
                .putString("sentPhone", phone)
                .putString("sentAddress", people.getSentAddress())
                .putString("sentName", people.getAddresser())
                .apply();
    }

    public void setCourierSign(String sign) {
        marketPrefs.edit().putString("lastMarketSign", sign).apply();
    }

    /**
     * The sender address of the last cabinet order, or an empty one when none was kept.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOrderAddress() {
        String json = prefs.getString("orderAddress", null);
        String type = prefs.getString("orderAddressType", null);
        if (json == null || type == null) {
            return (T) new com.Dornemex.Express.module.market.MarketOrderAddress();
        }
        try {
            return (T) new Gson().fromJson(json, Class.forName(type));
        } catch (Exception e) {
            return null;
        }
    }

    public void saveOrderAddress(Object orderAddress) {
        if (orderAddress == null) {
            prefs.edit().remove("orderAddress").remove("orderAddressType").apply();
            return;
        }
        prefs.edit()
                .putString("orderAddress", new Gson().toJson(orderAddress))
                .putString("orderAddressType", orderAddress.getClass().getName())
                .apply();
    }

    public boolean isBatchSetGoodsInfo() {
        return marketPrefs.getBoolean("isBatchSetGoodsInfo", false);
    }

    public void setBatchSetGoodsInfo(boolean batchSet) {
        marketPrefs.edit().putBoolean("isBatchSetGoodsInfo", batchSet).apply();
    }

    /**
     * Goods of the batch send page, per user, as the JSON the page wrote.
     */
    public void saveGoodsCache(String userId, String json) {
        prefs.edit().putString("batchGoods_" + userId, json).apply();
    }

    public DispatchGoodBean getDispatchGoodBean() {
        String json = prefs.getString("dispatchGoodBean", null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, DispatchGoodBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the sender and goods of the send page; all null clears them.
     */
    public void updateCache(String sendInfo, String goodsInfo, DispatchGoodBean goodBean) {
        SharedPreferences.Editor editor = prefs.edit();
        if (sendInfo == null) {
            editor.remove("dispatchSendInfo");
        } else {
            editor.putString("dispatchSendInfo", sendInfo);
        }
        if (goodsInfo == null) {
            editor.remove("dispatchGoodsInfo");
        } else {
            editor.putString("dispatchGoodsInfo", goodsInfo);
        }
        if (goodBean == null) {
            editor.remove("dispatchGoodBean");
        } else {
            editor.putString("dispatchGoodBean", new Gson().toJson(goodBean));
        }
        editor.apply();
    }

    // ---- remarks of the send page ----

    public ArrayList<String> getCacheRemarks() {
        String json = prefs.getString("cacheRemarks", null);
        ArrayList<String> remarks = new ArrayList<>();
        if (json != null) {
            try {
                String[] items = new Gson().fromJson(json, String[].class);
                if (items != null) {
                    for (String s : items) {
                        remarks.add(s);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return remarks;
    }

    public void saveRemarks(List<String> remarks) {
        prefs.edit().putString("cacheRemarks", new Gson().toJson(remarks)).apply();
    }

    // ---- push ----

    public boolean isNotifyAt7To22() {
        return pushPrefs().getBoolean("key_push_at_7_22", true);
    }

    public boolean isAutoSubscribe() {
        return pushPrefs().getBoolean("key_subscribe_all_push", true);
    }

    public void setAutoSubscribe(boolean autoSubscribe) {
        pushPrefs().edit().putBoolean("key_subscribe_all_push", autoSubscribe).apply();
    }

    public Set<String> getDisabledTypes() {
        return new HashSet<>(pushPrefs().getStringSet("key_cancel_subscribe_type", new HashSet<String>()));
    }

    public void saveDisabledTypes(Set<String> types) {
        pushPrefs().edit().putStringSet("key_cancel_subscribe_type", types == null ? new HashSet<String>() : new HashSet<>(types)).apply();
    }

    private SharedPreferences pushPrefs() {
        return AppContext.getContext().getSharedPreferences("key_accept_push", Context.MODE_PRIVATE);
    }

    /**
     * The push tip of one parcel on the query result page.
     */
    public void setPushTipClosed(String expressKey, boolean closed) {
        setFlag("pushTipClosed_" + expressKey, closed);
    }

    public boolean needInitPushStates() {
        return !flag("pushStatesInitialized_" + Account.getUserId());
    }

    public void setPushStatesInitialized() {
        setFlag("pushStatesInitialized_" + Account.getUserId(), true);
    }

    /**
     * The parcel states the user gets pushes for.
     */
    public void setPushStates(Set<String> states) {
        Set<String> all = stringSet("pushStates");
        if (states != null) {
            all.addAll(states);
        }
        prefs.edit().putStringSet("pushStates", all).apply();
    }

    public void removeStates(Set<String> states) {
        Set<String> all = stringSet("pushStates");
        if (states != null) {
            all.removeAll(states);
        }
        prefs.edit().putStringSet("pushStates", all).apply();
    }

    public boolean needResetSubscribe() {
        return !flag("subscribeReset_" + Account.getUserId());
    }

    public void setSubscribeReset() {
        setFlag("subscribeReset_" + Account.getUserId(), true);
    }

    /**
     * Subscribed bills are sent again in one batch once a day.
     */
    public boolean needBatchSubscribe() {
        String key = "batchSubscribeTime_" + Account.getUserId();
        long last = prefs.getLong(key, 0L);
        if (System.currentTimeMillis() - last > DAY) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
            return true;
        }
        return false;
    }

    public boolean shouldCleanup() {
        return !flag("cleanupDone_" + Account.getUserId());
    }

    public void finishCleanup() {
        setFlag("cleanupDone_" + Account.getUserId(), true);
    }

    public boolean needsOrderUpload() {
        return !flag("orderUploadDone_" + Account.getUserId());
    }

    public void finishOrderUpload() {
        setFlag("orderUploadDone_" + Account.getUserId(), true);
    }

    /**
     * The recent and deleted bills are uploaded again once a day.
     */
    public boolean needsRefresh() {
        String key = "refreshTime_" + Account.getUserId();
        long last = prefs.getLong(key, 0L);
        if (System.currentTimeMillis() - last > DAY) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
            return true;
        }
        return false;
    }
}
