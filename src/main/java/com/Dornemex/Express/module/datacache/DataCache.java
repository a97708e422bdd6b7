/*
 * Persists small app state through an ACache instance rooted in an AppDataCache directory, exposed
 * as a lazily created singleton. Most flags are strings: setters store "Y", a date, a timestamp or
 * marker text, and getters compare against it, so a missing entry reads as unset. Several keys
 * append Account.getUserId(), a coupon id, a scene or an inTime string, which gives each user or
 * item its own entry. Objects are stored with putObject and read back behind instanceof checks
 * that fall back to null or a fresh object. One value, cachedValue, lives only in memory with a
 * one-hour lifetime.
 */
package com.Dornemex.Express.module.datacache;

import android.os.Environment;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.Dornemex.Express.module.query.result.DailyQueryRecord;
import com.Dornemex.Express.module.query.result.QueryResultState;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.EvaluateCacheBean;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.Dornemex.Express.pojo.resp.ProvinceAndCityBean;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.files.FileUtils;

import app.util.StringUtils;
import com.eltara.util.number.NumberUtils;
import router.RouteState;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * use this class to save some object to local cache for quick read and write
 */
public class DataCache {
    /**
     * This is held only in memory, not in ACache, so it is lost when the process ends, and it
     * expires through cacheTime.
     */
    private String cachedValue;
    private static volatile DataCache instance;
    private ACache cache;
    /**
     * This holds SystemClock.elapsedRealtime() from the last setCachedValue. Time since boot does
     * not move when the wall clock is changed.
     */
    private long cacheTime = 0L;
    /**
     * 快递列表缓存
     */
    private static final String  EXPRESS_LIST_TAG_KEY = "CacheExpressListTag";

    /**
     * 用于记录当天用户查询的快递单号
     */
    private static final String  TODAY_QUERY_EXPRESS_KEY = "CacheTodayQueryExpress";

    /**
     * 用于保存用户省市区数据
     */
    private static final String  PROVINCE_CITY_KEY = "ProvinceAndCityKey";

    private final String EVALUATE_CACHE_BEAN_KEY = "EvaluateCacheBeanKey";


    /**
     * If the folder under the files directory is missing and mkdirs fails, the same folder name
     * under the cache directory is used instead, and ACache.get receives whichever path was
     * chosen. cacheDir is a static constant, so it is already set here even though it is declared
     * at the end of the class.
     */
    private DataCache() {
        /*优先使用files目录，创建失败时改用cache目录*/
        File dir = new File(
                ContextUtils.getContext().getFilesDir(),
                cacheDir);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                dir = new File(ContextUtils.getContext().getCacheDir(),
                        cacheDir);
            }
        }
        cache = ACache.get(dir);
    }

    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    /**
     * The scene int is appended to the key, so each RouteState scene has its own flag, and the
     * comparison ignores case.
     */
    public boolean isTipsViewShownForScene(@RouteState int scene){
        return "Y".equalsIgnoreCase(cache.getAsString(cacheTipsForScene + scene));
    }
    
    public void setTipsViewShownForScene(@RouteState int scene){
        cache.putString(cacheTipsForScene + scene, "Y");
    }
    

    /**
     * This returns true until setNewUserFirstLaunch stores "Y", so a missing entry counts as a
     * first launch.
     */
    public boolean isNewUserFirstLaunch(){
        return !"Y".equalsIgnoreCase(cache.getAsString(cacheIsForNewFirst));
    }

    public void setNewUserFirstLaunch(){
        cache.putString(cacheIsForNewFirst, "Y");
    }
    /**
     * 设置主界面顶部系统通知已关闭
     */
    public void setMainHeaderNotificationClosed() {
        cache.putString(cacheCloseMainActivityHeaderSystemNotification,
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 顶部系统通知 关闭时间 是否已经超过 24小时
     */
    public boolean isMainHeaderNotificationExpired(){
        String closeTime = cache.getAsString(cacheCloseMainActivityHeaderSystemNotification);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int. A notification closed 25
        // hours ago reads as expired, while one closed 23 hours ago does not.
        return System.currentTimeMillis() - NumberUtils.parseLong(closeTime) > 24 * 60 * 60 * 1000;
    }

    /**
     * 设置主界面通知已关闭
     */
    public void setMainNotificationClosed() {
        cache.putString(cacheCloseMainActivitySystemNotification,
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 今天是否首次进入app主页启动刷新一次
     */
    public boolean isNeedHomeDayFirstRefresh() {
        String today = DateUtils.getTodayCompact();
        String isHomeDayFirstRefresh = cache.getAsString(cacheHomeDayFirstRefresh);
        // The stored compact date is compared with today's. No value, or one stored yesterday,
        // returns true. After setHomeDayFirstRefresh it returns false until the date string
        // changes.
        return StringUtils.isBlank(isHomeDayFirstRefresh) || !today.equalsIgnoreCase(isHomeDayFirstRefresh);
    }

    /**
     * 记录今天已经刷新过app主页
     */
    public void setHomeDayFirstRefresh(){
        cache.putString(cacheHomeDayFirstRefresh, DateUtils.getTodayCompact());
    }

    /**
     * 主界面系统通知 关闭时间 是否已经超过用户设置的间隔时间
     */
    public boolean isMainSystemNotificationDue(){
        // The interval from getPushTipShowAgainTime is compared with a millisecond difference, so
        // it is in milliseconds. A negative interval means never show again, and zero falls back
        // to the first-show flag. For example, 3,600,000 with a close two hours ago returns true.
        String closeTime = cache.getAsString(cacheCloseMainActivitySystemNotification);
        long pushTipShowAgainTime = getPushTipShowAgainTime();
        if(pushTipShowAgainTime < 0){
            //不再弹出
            return false;
        } else if (pushTipShowAgainTime == 0 ){
            //未设置间隔时间
            return isFirstShowMainSystemNotification();
        }  else {
                    //获取用户设置的间隔时间
            return System.currentTimeMillis() - NumberUtils.parseLong(closeTime)
                    > pushTipShowAgainTime;
        }


    }

    /**
     * 系统通知 关闭时间 是否已经超过 24小时
     */
    public boolean isSystemNotificationExpired(){
        String closeTime = cache.getAsString(cacheCloseSystemNotification);
        return System.currentTimeMillis() - NumberUtils.parseLong(closeTime) > 24 * 60 * 60 * 1000;
    }

    /**
     * 设置系统通知已关闭
     */
    public void setSystemNotificationClosed() {
        cache.putString(cacheCloseSystemNotification,
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 判断引导页是否显示
     */
    public boolean isShowedGuidPage() {
        // This comparison is case-sensitive.
        return "Y".equals(cache.getAsString(cacheShowedGuidPage));
    }

    public void setShowedGuidPage() {
        cache.putString(cacheShowedGuidPage, "Y");
    }

    public void setFirstShowMainSystemNotification() {
        cache.putString(cacheIsFirstShowMainSystemNotification, "Y");
    }

    public boolean isFirstShowMainSystemNotification() {
        return "Y".equalsIgnoreCase(cache.getAsString(cacheIsFirstShowMainSystemNotification));
    }

    /**
     * Every call restarts the one-hour lifetime, even when the value is unchanged.
     */
    public void setCachedValue(String value){
        this.cachedValue = value;
        cacheTime = SystemClock.elapsedRealtime();
    }

    /**
     * 缓存的值一小时后失效
     */
    public String getCachedValue() {
        // For example, a value set at elapsed 1,000 ms and read at 3,601,001 ms gives 3,600,001 >
        // 3,600,000, so the result is null. If it was never set, cacheTime is 0 and cachedValue is
        // null, so null comes back either way.
        if (SystemClock.elapsedRealtime() - cacheTime > 3600000L) {
            return null;
        }
        return cachedValue;
    }

    /**
     * 过期优惠券弹窗今天是否显示过
     */
    public boolean isExpireCouponShownToday(String expireCouponId) {
        // The key includes the coupon id, so each coupon is tracked separately. The stored value
        // is the date of showing, and a date from another day compares unequal.
        String isExpireCouponShowToday = cache.getAsString(
                cacheIsExpireCouponShowToday + expireCouponId);
        String today = DateUtils.getTodayCompact();
        return today != null && today.equalsIgnoreCase(isExpireCouponShowToday);
    }

    public void setExpireCouponShownToday(String expireCouponId) {
        cache.putString(cacheIsExpireCouponShowToday + expireCouponId,
                String.valueOf(DateUtils.getTodayCompact()));
    }

    /**
     * These are stored key names, and changing any of this text makes existing stored values
     * unreachable.
     */
    private static final String  cacheCourierFilter = "isShowCourierFiltered";
    private static final String  cacheGiftPackage = "isShowGiftPackageGet_";
    private static final String  cachePicRecPlaceOrder = "isPicRecPlaceOrder";
    private static final String  cacheIsForNewFirst = "isForNewFirst";
    private static final String  cacheIsQueryFragment = "isQueryFragmentShowed";
    private static final String  cacheFirstSplashAds = "setFirstNotShowSplashAds";
    private static final String cacheIsExpireCouponShowToday = "isExpireCouponShowToday_";
    private static final String  cacheGiftPackageShowed = "setGiftPackageShowed_";
    private static final String  cacheCoopenData = "CoopenData";
    private static final String  cacheAPPXzqVersion = "App_xzqVersion";
    private static final String cacheCloseSystemNotification = "closeSystemNotification";
    private static final String cacheIsFirstShowMainSystemNotification = "isFirstShowMainActivitySystemNotification";
    private static final String cacheCloseMainActivitySystemNotification = "closeMainActivitySystemNotification";
    private static final String cacheCloseMainActivityHeaderSystemNotification = "closeMainActivityHeaderSystemNotification";

    /**
     * 今日首次进入app主页, 首次启动刷新数据
     */
    private static final String cacheHomeDayFirstRefresh = "isHomeDayFirstRefresh";

    private static final String cacheTipsForScene = "ShowTipsView_scene_";

    public void saveRedDot(RedDotBean redDotBean) {
        // Keying by user id gives each account its own red-dot data.
        cache.putObject("redot_" + Account.getUserId(), redDotBean);
    }

    public RedDotBean getRedDot() {
        Object data = cache.getAsObject("redot_" + Account.getUserId());
        if (data instanceof RedDotBean) {
            return (RedDotBean) data;
        }
        // Missing or non-RedDotBean data yields an empty bean rather than null.
        return new RedDotBean();
    }

    /**
     * 红点数量，限制在0到99之间
     */
    public int getRedDotCount() {
        RedDotBean redDot = getRedDot();
        long problemBills = getProblemBills();
        // This sums problem bills, unpaid orders and orders waiting to be sent, then clamps the
        // total to 0..99. For example, 5 + 90 + 10 = 105 becomes 99, and a negative total becomes
        // 0.
        return (int) Math.max(0L, Math.min(redDot != null
                ? problemBills + (redDot.getUnpayOrder() + redDot.getWaitForSend())
                : problemBills, 99L));
    }

    public void saveExpressListTag(QueryResultState tag) {
        cache.putObject(EXPRESS_LIST_TAG_KEY, tag);
    }

    @Nullable
    public QueryResultState getExpressListTag() {
        Object data = cache.getAsObject(EXPRESS_LIST_TAG_KEY);
        if (data instanceof QueryResultState) {
            return (QueryResultState) data;
        }
        return null;
    }

    public DailyQueryRecord getTodayQueryExpress() {
        if (cache.getAsObject(TODAY_QUERY_EXPRESS_KEY) != null
                && cache.getAsObject(TODAY_QUERY_EXPRESS_KEY) instanceof DailyQueryRecord) {
            return (DailyQueryRecord) cache.getAsObject(TODAY_QUERY_EXPRESS_KEY);
        }
        // When nothing is stored, a fresh record dated today is returned but not saved, and
        // addTodayQueryExpress is what persists it.
        DailyQueryRecord record = new DailyQueryRecord();
        record.setDate(DateUtils.getToday());
        return record;
    }

    /**
     * 记录今天查询的单号，返回今天是否已查询超过两次
     */
    public boolean addTodayQueryExpress(String expressNumber) {
        DailyQueryRecord record = getTodayQueryExpress();
        if (record == null) {
            record = new DailyQueryRecord();
        }
        record.addExpress(expressNumber);
        cache.putObject(TODAY_QUERY_EXPRESS_KEY, record);
        // The record is saved before the check, so the number is kept even when this returns
        // false. The result needs both isTodayData and isExceedTwo from DailyQueryRecord.
        return record.isTodayData() && record.isExceedTwo();
    }

    public void setRegId(String regid) {
        cache.putString("regId", regid);
    }
    public String getRegId() {
        return cache.getAsString("regId");
    }

    public String getWechat() {
        return cache.getAsString("wechat");
    }

    public void saveValue(String key, String value) {
        cache.putString(key, value);
    }

    public void setCoopenDataTime(long time) {
        cache.putString("CoopenDataTime", String.valueOf(time));
    }
    public long getCoopenDataTime() {
        // The decimal text written by setCoopenDataTime is parsed back with NumberUtils.parseLong.
        return NumberUtils.parseLong(cache.getAsString("CoopenDataTime"));
    }

    public void setCloseCardSendDialog(String value) {
        cache.putString("CloseCardSendDialog", value);
    }
    /**
     * 卡片寄件弹窗是否已经关闭过
     */
    public boolean isCloseCardSendDialog(String uuid) {
        String  isCloseCardSendDialog = cache.getAsString("CloseCardSendDialog");
        // Only one uuid is remembered, so closing for a new uuid replaces the old one. A null uuid
        // returns false.
        return uuid != null && uuid.equals(isCloseCardSendDialog);
    }
    public void setFirstNotShowSplashAds(String value) {
        cache.putString("setFirstNotShowSplashAds", value);
    }


    public void setPushOperationSet(boolean isPushOperationSet) {
        // Removing first drops any previously stored entry, including one written with an expiry,
        // before the new value goes in.
        cache.remove("isPushOperactionSet_" + Account.getUserId());
        // Both branches store "Y", so isPushOperationSet returns true after either. The only
        // difference is that the false branch writes through putStringWithExpiry with 2592000.
        if (isPushOperationSet) {
            cache.putString("isPushOperactionSet_" + Account.getUserId(),
                    "Y");
        } else {//不再提醒的，保存30天
            cache.putStringWithExpiry("isPushOperactionSet_" + Account.getUserId(),
                    "Y",
                    2592000);
        }
    }

    public long getPushTipShowAgainTime() {
        return NumberUtils.parseLong(cache.getAsString("pushTipShowAgainTime"));
    }

    public void setPushTipShowAgainTime(long showAgainTimeLong) {

        // The value is stored as decimal text and parsed back with NumberUtils.parseLong in
        // getPushTipShowAgainTime.
        cache.putString("pushTipShowAgainTime", showAgainTimeLong + "" );
    }

    public boolean isPushOperationSet() {
        return "Y".equals(cache.getAsString("isPushOperactionSet_" + Account.getUserId()));
    }

    /**
     * This uses the same remove-then-write pattern as setPushOperationSet, keyed per user.
     */
    public void setQueryResultPushSet(boolean isQueryResultSet) {
        cache.remove("isQueryResultPushSet_" + Account.getUserId());
        if (isQueryResultSet) {
            cache.putString(
                    "isQueryResultPushSet_" + Account.getUserId(),
                    "Y");
        } else {//不再提醒的，保存30天
            cache.putStringWithExpiry(
                    "isQueryResultPushSet_" + Account.getUserId(),
                    "Y", 2592000);
        }
    }

    public boolean isQueryResultPushSet() {
        return "Y".equals(cache.getAsString("isQueryResultPushSet_" + Account.getUserId()));
    }

    public void setQueryFragmentShowed() {
        cache.putString(cacheIsQueryFragment, "isQueryFragmentShowed");
    }

    public boolean isQueryFragmentShowed() {
        // Any non-blank stored text counts as shown, because the value the setter writes is only a
        // marker.
        return StringUtils.notBlank(cache.getAsString(cacheIsQueryFragment));
    }

    public void setPicRecPlaceOrder() {
        cache.putString(cachePicRecPlaceOrder, "isPicRecPlaceOrder");
    }

    public boolean isPicRecPlaceOrder() {
        return StringUtils.notBlank(cache.getAsString(cachePicRecPlaceOrder));
    }

    public void setNewQuerySlidShowed() {
        cache.putString("NewQuerySlidShowed", "NewQuerySlidShowed");
    }

    public boolean isNewQuerySlidShowed() {
        return StringUtils.notBlank(cache.getAsString("NewQuerySlidShowed"));
    }

    public void setNewDianshangImportShowed() {
        cache.putString("isNewDianshangImportShowed",
                "isNewDianshangImportShowed");
    }

    public boolean isNewDianshangImportShowed() {
        return StringUtils.notBlank(cache.getAsString("isNewDianshangImportShowed"));
    }

    public void setCourierFiltered() {
        cache.putString(cacheCourierFilter, "CourierFilter");
    }

    public void setShowCompanyDialogTips() {
        cache.putString("isShowCompanyDialogTips", "Y");
    }

    public boolean isShowCompanyDialogTips() {
        return "Y".equals(cache.getAsString("isShowCompanyDialogTips"));
    }

    public void setGiftPackageShowed(String couponID) {
        cache.putString(cacheGiftPackageShowed + couponID, "Y");
    }

    public void setAdsConfigPositions(List<AdsConfigPositionBean> adsConfigPositions){

        try {
            // The list goes through a Gson JSON string into a JSONArray for ACache. Any exception
            // is printed and swallowed, so callers get no error.
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(adsConfigPositions);
            cache.putJSONArray(cacheCoopenData, new JSONArray(json));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<AdsConfigPositionBean> getAdsConfigPositions(){
        JSONArray cacheStringData = cache.getAsJSONArray(cacheCoopenData);
        if(cacheStringData == null || cacheStringData .length() <= 0){
            // A missing or empty array returns a new empty list instead of null.
            return new ArrayList();
        }

        Gson gson = new GsonBuilder().create();
        // TypeToken keeps the element type that erasure would otherwise lose, so Gson builds
        // AdsConfigPositionBean objects rather than generic maps.
        Type collectionType = new TypeToken<List<AdsConfigPositionBean>>(){}.getType();
        return gson.fromJson(cacheStringData.toString(), collectionType);
    }



    public void setAppXzqVersion(int version) {
        cache.putString(cacheAPPXzqVersion, String.valueOf(version));
    }

    public int getAppXzqVersion() {
        String version = cache.getAsString(cacheAPPXzqVersion);
        // Blank text and non-numeric text both yield 0.
        if (StringUtils.isBlank(version)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(version);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public boolean isShowCourierFiltered() {
        return StringUtils.notBlank(cache.getAsString(cacheCourierFilter));
    }

    public void setGiftPackageGet(String couponID, boolean isGet) {
        // This stores "Y" or "N" per coupon, and isGiftPackageGet and isGiftPackageShowable read
        // the same key.
        cache.putString(cacheGiftPackage + couponID, isGet ? "Y":"N");
    }

    public boolean isGiftPackageGet(String couponID) {
        String receivedFlag = cache.getAsString(cacheGiftPackage + couponID) ;
        return StringUtils.notBlank(receivedFlag) && !"Y".equalsIgnoreCase(receivedFlag);
    }

    public boolean isGiftPackageShowable(String couponID) {
        String receivedFlag = cache.getAsString(cacheGiftPackage + couponID);
        String showedFlag = cache.getAsString(cacheGiftPackageShowed + couponID);
        // This is true only when a flag was stored for the coupon, that flag is not "Y", and the
        // shown flag for that coupon is not "Y". For example, "N" with no shown flag gives true,
        // and after setGiftPackageShowed it gives false.
        return StringUtils.notBlank(receivedFlag) && !"Y".equalsIgnoreCase(receivedFlag)
                && !"Y".equalsIgnoreCase(showedFlag);
    }


    public boolean isFirstNotShowSplashAds() {
        return "Y".equals(cache.getAsString(cacheFirstSplashAds));
    }


    public void setHasNewMessage(boolean hasNewMessage) {
        // Keying by user id means switching accounts reads a different entry.
        cache.putString("hasNewMessage_" + Account.getUserId(), hasNewMessage ? "Y":"N");
    }

    public boolean isHasNewMessage() {
        return "Y".equals(cache.getAsString("hasNewMessage_" + Account.getUserId()));
    }

    public void setShowPrivacy(String inTime) {
        cache.putString("isShowPrivacy" + inTime, "Y");
    }

    public boolean isShowPrivacy(String inTime) {
        return  "Y".equalsIgnoreCase(cache.getAsString("isShowPrivacy" + inTime));
    }

    public void saveUncaughtException(Throwable ex) {
        UploadLogParamsData data = new UploadLogParamsData();
        data.setType("C");
        Map<String,String> map = new HashMap<>();
        // The exception class name is stored twice: as errorType inside the JSON data and as the
        // target.
        map.put("errorType",ex.getClass().getName());
        if(StringUtils.notBlank(ex.getMessage())) {
            map.put("errorMessage" , ex.getMessage());
        }

        StringBuilder result = new StringBuilder();
        StackTraceElement[] traceElements = ex.getStackTrace();
        // Each frame is followed by ";", so two frames a and b give "a;b;".
        for(StackTraceElement element : traceElements) {
            result.append(element.toString());
            result.append(";");
        }

        map.put("StackTrace",result.toString());
        data.setData(new Gson().toJson(map));
        data.setTarget(ex.getClass().getName());
        // A single key holds the exception, so a later one replaces an earlier one until
        // clearUncaughtException removes it.
        cache.putObject("UncaughtException", data);
    }

    public UploadLogParamsData getUncaughtException() {
        Object data = cache.getAsObject("UncaughtException");
        return data instanceof UploadLogParamsData ? (UploadLogParamsData) data : null;
    }

    public void clearUncaughtException() {
        cache.remove("UncaughtException");
    }

    public void saveClipBroadAddress(String copyContent, AddressBook bean) {
        // The address and the copied text are saved under separate keys, and clearClipBroadAddress
        // removes both together.
        cache.putObject("saveClipBroadAddress", bean);
        cache.putString("copyContent", copyContent);
    }

    public String getCopyContent() {
        return cache.getAsString("copyContent");
    }

    public void clearClipBroadAddress() {
        cache.remove("saveClipBroadAddress");
        cache.remove("copyContent");

    }

    public AddressBook getSavedClipBroadAddress() {
        Object data = cache.getAsObject("saveClipBroadAddress");
        if (data instanceof AddressBook) {
            return (AddressBook) data;
        } else {
            return null;
        }
    }

    private long getProblemBills() {
        return NumberUtils.parseLong(cache.getAsString("problemBills"));
    }

    public void setProblemBills(long value) {
        cache.putString("problemBills", String.valueOf(value));
    }

    /**
     * 安装时间是否已经超过3天
     */
    public boolean isEvaluateCacheBeanExpired() {
        Object object = cache.getAsObject(EVALUATE_CACHE_BEAN_KEY);
        if (object instanceof EvaluateCacheBean){
            EvaluateCacheBean tempBean = (EvaluateCacheBean)object;
            // 3 * 86,400,000 is 259,200,000 ms. Missing or non-bean data returns false.
            if ( System.currentTimeMillis() - tempBean.getInstallTime() > 3 * 86400000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否初始化了version
     *
     */
    public void initEvaluateCacheBean(){
        Object object = cache.getAsObject(EVALUATE_CACHE_BEAN_KEY);
        // When nothing is stored, this creates a bean with 761 and the current time.
        if (object == null){
            EvaluateCacheBean evaluateCacheBean = new EvaluateCacheBean();
            evaluateCacheBean.setLastVersionCode(761);
            evaluateCacheBean.setInstallTime(System.currentTimeMillis());
            cache.putObject(EVALUATE_CACHE_BEAN_KEY, evaluateCacheBean);
        } else if (object instanceof EvaluateCacheBean){
            EvaluateCacheBean tempBean = (EvaluateCacheBean)object;
            // A stored 761 gives diff 1, and the bean is left as is. Any other value, such as 700
            // (diff 62), resets it to 761 with a new install time, which restarts the three-day
            // count in isEvaluateCacheBeanExpired. A non-null entry that is not an
            // EvaluateCacheBean is left untouched.
            int diff = 762 - tempBean.getLastVersionCode();
            if (diff != 1) {
                tempBean.setLastVersionCode(761);
                tempBean.setInstallTime(System.currentTimeMillis());
                cache.putObject(EVALUATE_CACHE_BEAN_KEY, tempBean);
            }
        }
    }

    /**
     * 保存省市区数据
     */
    public void saveProvinceAndCity(ProvinceAndCityBean bean) {
        cache.putObject(PROVINCE_CITY_KEY, bean);
    }

    public ProvinceAndCityBean getProvinceAndCity(){
        // This returns null when nothing is stored or the stored entry has a different type.
        if(cache.getAsObject(PROVINCE_CITY_KEY) != null && cache.getAsObject(PROVINCE_CITY_KEY) instanceof ProvinceAndCityBean){
            return (ProvinceAndCityBean)cache.getAsObject(PROVINCE_CITY_KEY);
        }else{
            return null;
        }
    }

    public File getRegionFile() throws IOException {
        // Any exception while resolving the downloads directory is printed and rethrown as an
        // IOException with the message "file path error".
        try {
            return new File(FileUtils.getDirectory(ContextUtils.getContext(),
                    Environment.DIRECTORY_DOWNLOADS), "region.txt");
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("file path error");
        }
    }

    private final static String cacheDir = "AppDataCache";
    private static final String cacheShowedGuidPage = "setShowedGuidPage";
}
