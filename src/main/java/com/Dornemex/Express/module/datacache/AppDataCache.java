/*
 * Persists assorted app state in an ACache store in the AppDataCache directory under the files
 * directory, or under the cache directory if that directory cannot be created. The state covers
 * per-user red-dot and message flags, one-time shown markers, notification re-show timers, the
 * region-data version, a clipboard address, splash position config and activity gift-package
 * states. Most values are strings checked against "Y", date strings for once-a-day rules, or
 * millisecond timestamps compared with System.currentTimeMillis. Keys ending in
 * Account.getUserId() keep each account's values apart. The current URL and its time live only in
 * memory and are never written to the store.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 意义不明的数据缓存
 */
public class AppDataCache {

    private static volatile AppDataCache instance;

    private ACache store;

    /**
     * elapsedRealtime of the last setCurrentUrl call; before any call currentUrl is null, so
     * getCurrentUrl returns null either way.
     */
    private long currentUrlTime = 0;

    private String currentUrl;

    private AppDataCache() {
        Context context = AppContext.getContext();
        File file = new File(context.getFilesDir(), "AppDataCache");
        if (!file.exists() && !file.mkdirs()) {
            file = new File(context.getCacheDir(), "AppDataCache");
        }
        this.store = ACache.create(file);
    }

    /**
     * Double-checked locking on the volatile instance; the store directory is chosen once, on
     * first use.
     */
    public static AppDataCache getInstance() {
        if (instance == null) {
            synchronized (AppDataCache.class) {
                if (instance == null) {
                    instance = new AppDataCache();
                }
            }
        }
        return instance;
    }

    public void saveRedDot(RedDotBean redDotBean) {
        // Keyed by user id, so after an account switch getRedDot reads a different entry.
        store.put("redot_" + Account.getUserId(), redDotBean);
    }

    /**
     * 获取小红点数据
     */
    public RedDotBean getRedDot() {
        Object o = store.get("redot_" + Account.getUserId());
        // Falls back to a new empty bean, so callers get a non-null result even when nothing is
        // cached.
        return o instanceof RedDotBean ? ((RedDotBean) o) : new RedDotBean();
    }

    /**
     * Adds the cached problem-bill count to the red dot's unpaid and waiting-to-send counts, then
     * clamps the sum to 0..99; e.g. 80 + 15 + 10 = 105 becomes 99, and a negative sum becomes 0.
     */
    public int getProblemBillCount() {
        RedDotBean bean = getRedDot();
        long pbs = readProblemBills();
        if (bean != null) {
            pbs += bean.getUnpayOrder() + bean.getWaitForSend();
        }
        pbs = Math.min(pbs, 99);
        pbs = Math.max(0, pbs);
        return (int) pbs;
    }

    public void saveProblemBills(long nums) {
        // Stored as a decimal string and read back through NumberUtils.parseLong in
        // readProblemBills.
        store.put("problemBills", String.valueOf(nums));
    }

    private long readProblemBills() {
        String bills = store.getString("problemBills");
        return NumberUtils.parseLong(bills);
    }

    public boolean isCourierFilterShown() {
        // Any non-empty value counts as shown, and the setter writes a fixed marker string; the
        // next four getter and setter pairs follow the same pattern.
        return StringUtils.isNotEmpty(store.getString("isShowCourierFiltered"));
    }

    public void setCourierFilterShown() {
        store.put("isShowCourierFiltered", "CourierFilter");
    }


    public boolean isNewQuerySlideShown() {
        return StringUtils.isNotEmpty(store.getString("NewQuerySlidShowed"));
    }

    public void setNewQuerySlideShown() {
        store.put("NewQuerySlidShowed", "NewQuerySlidShowed");
    }

    public boolean isNewDianshangImportShown() {
        return StringUtils.isNotEmpty(store.getString("isNewDianshangImportShowed"));
    }

    public void setNewDianshangImportShown() {
        store.put("isNewDianshangImportShowed", "isNewDianshangImportShowed");
    }

    public boolean isQueryFragmentShown() {
        return StringUtils.isNotEmpty(store.getString("isQueryFragmentShowed"));
    }

    public void setQueryFragmentShown() {
        store.put("isQueryFragmentShowed", "isQueryFragmentShowed");
    }

    public boolean isPicRecPlaceOrder() {
        return StringUtils.isNotEmpty(store.getString("isPicRecPlaceOrder"));
    }

    public void setPicRecPlaceOrder() {
        store.put("isPicRecPlaceOrder", "isPicRecPlaceOrder");
    }

    public String getWechat() {
        return store.getString("wechat");
    }

    /**
     * Writes any string under a key the caller chooses; getWechat reads back whatever is saved
     * here under the key "wechat".
     */
    public void saveString(String key,String value) {
        store.put(key,value);
    }

    public boolean hasNewMessage() {
        return "Y".equals(store.getString("hasNewMessage_" + Account.getUserId()));
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        // Stored per user as "Y" or "N"; hasNewMessage is true only for "Y", so a missing entry
        // reads as no new message.
        this.store.put("hasNewMessage_" + Account.getUserId(), hasNewMessage ? "Y" : "N");
    }

    public boolean isPushOperationSet() {
        String s = store.getString("isPushOperactionSet_" + Account.getUserId());
        return "Y".equals(s);
    }

    public void setPushOperationSet(boolean isSet) {
        store.containsKey("isPushOperactionSet_" + Account.getUserId());
        if (isSet) {
            store.put("isPushOperactionSet_" + Account.getUserId(), "Y");
        } else {
            store.put("isPushOperactionSet_" + Account.getUserId(), "Y", 30 * 24 * 3600);
        }
    }

    public boolean isQueryResultPushSet() {
        String s = store.getString("isQueryResultPushSet_" + Account.getUserId());
        return "Y".equals(s);
    }

    public void setQueryResultPushSet(boolean isSet) {
        store.containsKey("isQueryResultPushSet_" + Account.getUserId());
        if (isSet) {
            store.put("isQueryResultPushSet_" + Account.getUserId(), "Y");
        } else {
            store.put("isQueryResultPushSet_" + Account.getUserId(), "Y", 30 * 24 * 3600);
        }
    }

    public void markSystemNotificationClosed() {
        // Saves the close time as epoch milliseconds in a string; isSystemNotificationDue compares
        // it with the current time.
        store.put("closeSystemNotification", String.valueOf(System.currentTimeMillis()));
    }

    public boolean isSystemNotificationDue() {
        String closeSystemNotification = store.getString("closeSystemNotification");
        // Due once more than 24*3600*1000 = 86,400,000 ms, one day, has passed since the stored
        // close; e.g. a close 25 hours ago gives true, one 3 hours ago gives false.
        return (System.currentTimeMillis() - NumberUtils.parseLong(closeSystemNotification)) > 24 * 3600 * 1000;
    }

    //首页sticky系统通知栏关闭
    public void markMainHeaderNotificationClosed() {
        store.put("closeMainActivityHeaderSystemNotification", String.valueOf(System.currentTimeMillis()));
    }

    public boolean isMainHeaderNotificationDue() {
        String sn = store.getString("closeMainActivityHeaderSystemNotification");
        return (System.currentTimeMillis() - NumberUtils.parseLong(sn)) > 24 * 3600 * 1000;
    }

    //首页推送通知栏关闭
    public void markMainNotificationClosed() {
        store.put("closeMainActivitySystemNotification", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The stored re-show interval picks the rule: below 0 it is never due, exactly 0 defers to the
     * first-show flag, and otherwise it is due once more than the interval has passed since the
     * close; e.g. an interval of 3,600,000 ms and a close two hours ago gives true.
     */
    public boolean isMainNotificationDue() {
        String sn = store.getString("closeMainActivitySystemNotification");
        long showAgain = getPushTipShowAgainTime();
        if (showAgain < 0)
            return false;
        if (showAgain == 0)
            return isFirstShowMainNotification();
        return (System.currentTimeMillis() - NumberUtils.parseLong(sn)) > showAgain;
    }

    //首页首次推送通知栏关闭
    public boolean isFirstShowMainNotification() {
        String sn = store.getString("isFirstShowMainActivitySystemNotification");
        return "Y".equalsIgnoreCase(sn);
    }

    public void markFirstShowMainNotification() {
        store.put("isFirstShowMainActivitySystemNotification", "Y");
    }

    //首页推送通知栏关闭->再次显示间隔
    public void setPushTipShowAgainTime(long showAgainTime) {
        // Stored as a string and parsed back with NumberUtils.parseLong in
        // getPushTipShowAgainTime, which isMainNotificationDue reads on every check.
        store.put("pushTipShowAgainTime", "" + showAgainTime);
    }

    //首页推送通知栏关闭->再次显示间隔
    public long getPushTipShowAgainTime() {
        String st = store.getString("pushTipShowAgainTime");
        return NumberUtils.parseLong(st);
    }

    public void setXzqVersion(int versionCode) {
        store.put("App_xzqVersion", String.valueOf(versionCode));
    }

    /**
     * Resolves region.txt inside the downloads directory that FileUtils.getDirectory returns;
     * building the File does not create or check the file on disk.
     */
    public File getRegionFile() throws IOException {
        try {
            // Any failure from FileUtils is rethrown as IOException, so callers handle one
            // checked exception type.
            return new File(FileUtils.getDirectory(AppContext.getContext(), Environment.DIRECTORY_DOWNLOADS), "region.txt");
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("file path error");
        }
    }

    /**
     * Returns 0 when no version is stored or the stored text does not parse as an int.
     */
    public int getXzqVersion() {
        String spXzqVersionCode = store.getString("App_xzqVersion");
        if (StringUtils.isNullOrEmpty(spXzqVersionCode))
            return 0;
        try {
            int versionCode = Integer.parseInt(spXzqVersionCode);
            return versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setCloseCardSendDialog(String phone) {
        store.put("CloseCardSendDialog", phone);
    }

    public boolean isCloseCardSendDialog(String phone) {
        // Only one phone is kept, so closing the dialog for a new phone makes this return false
        // for the previous one; a null phone always gives false.
        return phone != null && phone.equals(store.getString("CloseCardSendDialog"));
    }

    public void setRegId(String regId) {
        store.put("regId", regId);
    }

    public String getRegId() {
        return store.getString("regId");
    }

    public void saveClipBoardAddress(String address, AddressBook addressBook) {
        // The parsed address and the raw copied text are written as two entries, and
        // clearClipBoard removes both, so they stay paired.
        store.put("saveClipBroadAddress", addressBook);
        store.put("copyContent", address);
    }

    public AddressBook getClipBoardAddress() {
        Object o = store.get("saveClipBroadAddress");
        return o instanceof AddressBook ? (AddressBook) o : null;
    }

    public String getCopyContent() {
        return store.getString("copyContent");
    }

    public void clearClipBoard() {
        store.remove("saveClipBroadAddress");
        store.remove("copyContent");
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
        // elapsedRealtime counts from boot, including sleep, and ignores wall-clock changes, so
        // the one-hour expiry below measures real elapsed time.
        currentUrlTime = SystemClock.elapsedRealtime();
    }

    public String getCurrentUrl() {
        // 60*60*1000 = 3,600,000 ms: a URL set more than one hour ago reads as null, and since it
        // is held only in memory it is also gone after the process restarts.
        if ((SystemClock.elapsedRealtime() - currentUrlTime) > (60 * 60 * 1000))
            return null;
        else
            return currentUrl;
    }

    public boolean isTipsViewShown(int scene) {
        // One key per scene number, e.g. scene 3 uses "ShowTipsView_scene_3".
        return "Y".equalsIgnoreCase(store.getString("ShowTipsView_scene_" + scene));
    }

    public void setTipsViewShown(int scene) {
        store.put("ShowTipsView_scene_" + scene, "Y");
    }


    public boolean isPrivacyShown(String from) {
        // The from string is appended unchanged, so each source gets its own flag; Java string
        // concatenation turns a null from into "isShowPrivacynull".
        return "Y".equalsIgnoreCase(store.getString("isShowPrivacy" + from));
    }

    public void setPrivacyShown(String from) {
        store.put("isShowPrivacy" + from, "Y");
    }

    /**
     * Whether the one-time hint dialog of a feature (e.g. "CitySent") has been shown.
     */
    public boolean isHintDialogShowed(String feature) {
        return "Y".equalsIgnoreCase(store.getString("isShowHintDialog" + feature));
    }

    public void setHintDialogShowed(String feature) {
        store.put("isShowHintDialog" + feature, "Y");
    }

    public boolean isCompanyDialogTipsShown() {
        return "Y".equals(store.getString("isShowCompanyDialogTips"));
    }

    public void setCompanyDialogTipsShown() {
        store.put("isShowCompanyDialogTips", "Y");
    }

    public void setGuidPageShown() {
        store.put("setShowedGuidPage", "Y");
    }

    /***
     * 用户是否已显示过引导界面
     */
    public boolean isGuidPageShown() {
        return "Y".equals(store.getString("setShowedGuidPage"));
    }

    public void saveCoopenData(List<AdsConfigPositionBean> positionList) {
        try {
            // Serialises the list with Gson, then parses that text into a JSONArray for storage;
            // if either step throws, the error is printed and the previous entry stays in place.
            String dest = new GsonBuilder().create().toJson(positionList);
            store.put("CoopenData",new JSONArray(dest));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AdsConfigPositionBean> getCoopenData() {
        JSONArray json = store.getJSONArray("CoopenData");
        // A missing or empty array returns a new empty list, so callers never get null; otherwise
        // the array text is turned back into beans through Gson with a TypeToken for the list
        // type.
        if(json!=null && json.length()>0){
            Type listtype = new TypeToken<List<AdsConfigPositionBean>>(){}.getType();
            final Gson gson=new GsonBuilder().create();
            List<AdsConfigPositionBean> list = gson.fromJson(json.toString(),listtype);
            return list;
        }
        return new ArrayList<>();
    }

    //保存合作页数据的时间戳
    public void setCoopenDataTime(long timeStamp){
        store.put("CoopenDataTime",String.valueOf(timeStamp));
    }

    //获取合作页数据的时间戳
    public long getCoopenDataTime(){
        // Parses the decimal string that setCoopenDataTime writes.
        return NumberUtils.parseLong(store.getString("CoopenDataTime"));
    }


    public boolean isHomeDayFirstRefresh() {
        String today = DateTimeUtils.getTodayDateString();
        String s = store.getString("isHomeDayFirstRefresh");
        // True when nothing is stored or the stored day differs from today, so it turns true again
        // each new day until markHomeDayRefreshed writes that day's date.
        return StringUtils.isNullOrEmpty(s) || !today.equalsIgnoreCase(s);
    }

    public void markHomeDayRefreshed() {
        store.put("isHomeDayFirstRefresh", DateTimeUtils.getTodayDateString());
    }

    public boolean isExpireCouponShownToday(String couponId) {
        String s = store.getString("isExpireCouponShowToday_" + couponId);
        String today = DateTimeUtils.getTodayDateString();
        // A null date from DateTimeUtils gives false instead of a match.
        return today != null && today.equalsIgnoreCase(s);
    }

    public void markExpireCouponShown(String couponId) {
        store.put("isExpireCouponShowToday_" + couponId, String.valueOf(DateTimeUtils.getTodayDateString()));
    }

    /**
     * 运营活动礼包SP数据:是否可领
     */
    public boolean isGiftPackageGettable(String activityId) {
        // Gettable only while the activity state is a non-empty value other than "Y" and the
        // package has not been marked shown; e.g. state "N" with no shown mark gives true, and
        // after markGiftPackageShown it gives false.
        String key = "isShowGiftPackageGet_" + activityId;
        String active = store.getString(key);
        String sKey = "setGiftPackageShowed_" + activityId;
        String shown = store.getString(sKey);
        return StringUtils.isNotEmpty(active) && !"Y".equalsIgnoreCase(active)
                && !"Y".equalsIgnoreCase(shown);
    }

    /**
     * 运营活动礼包SP数据:设置礼包可领取
     */
    public void setGiftPackageGettable(String activityId, boolean disable) {
        // Passing true writes "Y", which makes isGiftPackageGettable and isGiftPackageAvailable
        // both false; false writes "N", which makes both true until markGiftPackageShown turns the
        // first false.
        store.put("isShowGiftPackageGet_" + activityId, disable ? "Y" : "N");
    }

    /**
     * 运营活动礼包SP数据:标记已弹出
     */
    public void markGiftPackageShown(String activityId) {
        String key = "setGiftPackageShowed_" + activityId;
        store.put(key, "Y");
    }

    /**
     * 运营活动礼包SP数据:是否可用
     */
    public boolean isGiftPackageAvailable(String activityId) {
        // Unlike isGiftPackageGettable, this ignores the shown mark, so a package stays available
        // after its dialog has appeared.
        String aKey = "isShowGiftPackageGet_" + activityId;
        String s = store.getString(aKey);
        return StringUtils.isNotEmpty(s) && !"Y".equalsIgnoreCase(s);
    }

    public boolean isFirstLaunch() {
        String s = store.getString("isForNewFirst");
        // True until markNotFirstLaunch stores "Y"; a missing entry counts as a first launch.
        return !"Y".equalsIgnoreCase(s);
    }

    public void markNotFirstLaunch() {
        store.put("isForNewFirst", "Y");
    }


    //保存首次安装是否显示开屏广告
    public void saveFirstNotShowSplashAds(String versionCode) {
        store.put("setFirstNotShowSplashAds", versionCode);
    }

    //返回首次安装是否显示开屏广告
    public boolean isFirstNotShowSplashAds() {
        String lastVersionCode = store.getString("setFirstNotShowSplashAds");
        return "Y".equals(lastVersionCode);
    }

}
