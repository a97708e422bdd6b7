/*
 * Stores order-sending preferences in the private "MarketSpUtils" prefs file through a lazily
 * created singleton. Three kinds of state recur. Per-day dismissals save today's yyyy-MM-dd string
 * and match it on read, so they lapse at the next calendar day. Timestamps are compared against
 * fixed windows: 30 days for protocol consent, 6 or 24 hours for operating ads. Three
 * recent-history lists hold goods names, big-send goods names and pickup addresses. Each list is
 * loaded lazily from a string set into a 6-slot FIFO queue plus an ordered set kept in step.
 * Callers must therefore reach the lists through their getters or add methods, which perform that
 * load.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.eltara.utils.date.DateUtils;
import com.eltara.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>Description: 用于寄件相关的SP数据的存储</p>
 */
public class MarketSpUtils {

    public static final String PREF_NAME = "MarketSpUtils";

    /**
     * Preset pickup choices. addLastGotAddress ignores these, so only typed addresses enter the
     * history.
     */
    private static final String[] addressOptions = new String[]{"与寄件地址相同", "自己送货到店"};


    private static volatile MarketSpUtils instance;
    private SharedPreferences prefs;

    /**
     * Created together with goodsNameQueue in getLastGoodsNames and holding the same entries; the
     * queue fixes eviction order, and the set is what is returned and persisted.
     */
    private Set<String> goodsNameSet = null;

    /**
     * Same queue/set pairing as the goods names, filled by getLastBigSentGoodsNames.
     */
    private Queue<String> bigSentGoodsQueue = null;
    private Set<String> bigSentGoodsSet = null;

    private Queue<String> goodsNameQueue = null;

    //物品类型用固定值
    private final String goodsCategories[] = new String[]{"文件","食品","服饰","生活用品","电子产品"};
    // 大件寄物品类型也写固定值
    private final String bigSentCategories[] = new String[]{"行李","服饰","设备","家电家具","汽配五金"};

    /**
     * Same queue/set pairing for pickup addresses, filled by getLastGotAddresses.
     */
    private Set<String> gotAddressSet;

    private Queue<String> gotAddressQueue;

    private MarketSpUtils() {
        prefs = ExpressApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static MarketSpUtils getInstance() {
        if (instance == null) {
            synchronized (MarketSpUtils.class) {
                if (instance == null) {
                    instance = new MarketSpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * <p>Description: 今日是否不再提醒寄件相关事宜</p>
     *
     * @param allian_pay_id 渠道信息
     */
    public boolean isNotShowMarketNoticeToday(String allian_pay_id) {
        // A missing key gives null, which never equals today's date, so the notice counts as shown
        // until it is set today; a date saved yesterday no longer matches.
        return getTodayDate().equals(prefs.getString("setNotShowMarketNoticeToday_"+allian_pay_id, null));
    }

    /**
     * <p>Description: 设置今日不再提醒寄件相关事宜</p>
     *
     * @param allian_pay_id 渠道信息
     */
    public void setNotShowMarketNoticeToday(String allian_pay_id) {
        String date = getTodayDate();
        // getTodayDate returns an empty string only if formatting throws. Nothing is stored then,
        // so the reminder keeps showing.
        if (StringUtils.isNullOrEmpty(date)) {
            return;
        }
        prefs.edit().putString("setNotShowMarketNoticeToday_"+allian_pay_id, date).apply();
    }

    /**
     * <p>Description: 今日是否不再显示寄件提醒</p>
     *
     * @return 是否已标记过
     */
    public boolean isNotShowZalvaLixWarning() {
        return getTodayDate().equals(prefs.getString("isNotShowZalvaLixWarning", null));
    }

    /**
     * <p>Description: 今日不再显示寄件提醒</p>
     */
    public void setNotShowZalvaLixWarning() {
        String date = getTodayDate();
        if (StringUtils.isNullOrEmpty(date)) {
            return;
        }
        prefs.edit().putString("isNotShowZalvaLixWarning", date).apply();
    }

    /**
     * <p>Description: 今天是否不再提醒网点调单，只适一天</p>
     *
     * @return 是否已标记过
     */
    /**
     * 下单页的特殊提示被用户关闭
     */
    public void setSpecialTipsClosed() {
        prefs.edit().putBoolean("specialTipsClosed", true).apply();
    }

    public boolean isNotShowDispatchWarning() {
        // Same daily-date check as isNotShowMarketNoticeToday, under its own key.
        return getTodayDate().equals(prefs.getString("setNotShowDispatchWarning", null));
    }

    /**
     * <p>Description: 今天不再提醒网点调单</p>
     */
    public void setNotShowDispatchWarning() {
        String date = getTodayDate();
        if (StringUtils.isNullOrEmpty(date)) {
            return;
        }
        prefs.edit().putString("setNotShowDispatchWarning", date).apply();
    }

    /**
     * <p>Description: 标记大件寄今天是否不再提醒调单</p>
     *
     * @return 是否已标记过
     */
    public boolean isNotShowBigSentWarning() {
        return getTodayDate().equals(prefs.getString("setNotShowBigSentWarning", null));
    }

    /**
     * <p>Description: 大件寄今天不再提醒调单</p>
     */
    public void setNotShowBigSentWarning() {
        String date = getTodayDate();
        if (StringUtils.isNullOrEmpty(date)) {
            return;
        }
        prefs.edit().putString("setNotShowBigSentWarning", date).apply();
    }

    /**
     * <p>Description: 保存寄件人地址</p>
     *
     * @param address 寄件人地址
     */
    public void saveSenderAddress(MarketOrderAddress address) { //发件人信息
        if (address == null) {
            return;
        }
        // A phone containing "*" leaves every stored sender field untouched, so such a number
        // never replaces a saved one.
        if (StringUtils.isNotEmpty(address.getPhone()) && address.getPhone().contains("*")) {
            return;
        }
        // Shares its keys with saveSendPeople, so getSenderAddress and getSendPeople both read
        // whichever of the two saved last.
        prefs.edit()
                .putString("sguid", address.getGuid())
                .putString("sentXzqName", address.getXzqName())
                .putString("sentPhone", address.getPhone())
                .putString("sentAddress", address.getAddress())
                .putString("sentName", address.getName())
                .apply();
    }

    /**
     * 保存寄件人地址
     *
     * @param sendPeople sendPeople
     */
    public void saveSendPeople(SendPeopleBean sendPeople) { //发件人信息
        if (sendPeople == null) {
            return;
        }
        if (StringUtils.isNotEmpty(sendPeople.getSentPhone()) && sendPeople.getSentPhone().contains("*")) {
            return;
        }
        // Unlike saveSenderAddress, this also writes the numeric id under "id"; neither getter
        // here restores it.
        prefs.edit()
                .putString("sguid", sendPeople.getGuid())
                .putLong("id", sendPeople.getId())
                .putString("sentXzqName", sendPeople.getSentXzqName())
                .putString("sentPhone", sendPeople.getSentPhone())
                .putString("sentAddress", sendPeople.getSentAddress())
                .putString("sentName", sendPeople.getAddresser())
                .apply();
    }

    public SendPeopleBean getSendPeople() { //发件人信息
        // Never returns null. Missing fields come back as empty strings, so callers test the
        // fields, not the object, to see whether a sender exists.
        SendPeopleBean addressBook = new SendPeopleBean();
        addressBook.setSentPhone(prefs.getString("sentPhone", ""));
        addressBook.setSentXzqName(prefs.getString("sentXzqName", ""));
        addressBook.setAddresser(prefs.getString("sentName", ""));
        addressBook.setSentAddress(prefs.getString("sentAddress", ""));
        addressBook.setGuid(prefs.getString("sguid", ""));
        return addressBook;
    }

    public MarketOrderAddress getSenderAddress() { //发件人信息
        MarketOrderAddress addressBook = new MarketOrderAddress();
        addressBook.setPhone(prefs.getString("sentPhone", ""));
        addressBook.setXzqName(prefs.getString("sentXzqName", ""));
        addressBook.setName(prefs.getString("sentName", ""));
        addressBook.setAddress(prefs.getString("sentAddress", ""));
        addressBook.setGuid(prefs.getString("sguid", ""));
        return addressBook;
    }

    /**
     * <p>Description: 获取今日日期</p>
     *
     * @return 返回今日日期字符串,没有就返回空串
     */
    private String getTodayDate() {
        try {
            java.util.Date date = new java.util.Date();
            // A new formatter is made per call, so no SimpleDateFormat instance is shared across
            // threads; Locale.CHINA fixes the digits and calendar used.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * <p>Description: 添加最后一次寄件时使用过的物品类型</p>
     *
     * @param goodsName 物品类型名
     */
    public void addLastGoodsName(String goodsName) {
        if (StringUtils.isNullOrEmpty(goodsName)) {
            return;
        }
        // Built-in categories are never recorded, so the history holds only custom names.
        for (String name : goodsCategories) {
            if (name.equals(goodsName)) {
                return;
            }
        }
        // Called for its side effect of loading goodsNameQueue and goodsNameSet from prefs on
        // first use.
        getLastGoodsNames();
        // A duplicate is dropped without being moved to the newest position.
        if (goodsNameQueue.contains(goodsName)) return;
        // With 6 entries, the oldest is polled first, so history a–f plus g becomes b–g. Without
        // the poll, add on the full 6-capacity LinkedBlockingQueue would throw
        // IllegalStateException.
        if (goodsNameQueue.size() < 6) {
            goodsNameQueue.add(goodsName);
        } else {
            goodsNameQueue.poll();
            goodsNameQueue.add(goodsName);
        }
        // Rebuilds the set from the queue so the in-memory set follows queue order, oldest first,
        // before it is written back.
        goodsNameSet.clear();
        goodsNameSet.addAll(goodsNameQueue);
        prefs.edit().remove("lastGoodsName").putStringSet("lastGoodsName", goodsNameSet).apply();
    }
    /**
     * <p>Description: 获取大件寄时使用过的物品类型</p>
     *
     * @return 返回历史物品类型
     */
    public Set<String> getLastBigSentGoodsNames() {
        // The lazy load is triggered by bigSentGoodsQueue being null, whereas getLastGoodsNames
        // checks its set; in both cases the two fields are assigned together.
        if (bigSentGoodsQueue == null) {
            // Copies into a LinkedHashSet because the set returned by getStringSet must not be
            // modified; the stored set's iteration order decides the initial queue order.
            bigSentGoodsSet = new LinkedHashSet<>(prefs.getStringSet("lastBigSentGoodsName", new LinkedHashSet<String>(6)));
            bigSentGoodsQueue = new LinkedBlockingQueue<>(6);
            for (String key : bigSentGoodsSet) {
                // offer drops anything past 6 without throwing, so the queue stays within capacity
                // even if prefs held more.
                bigSentGoodsQueue.offer(key);
            }
        }
        return bigSentGoodsSet;
    }
    /**
     * <p>Description: 添加最后一次大件寄时使用过的物品类型</p>
     *
     * @param goodsName 物品类型名
     */
    public void addLastBigSentGoodsName(String goodsName) {
        if (StringUtils.isNullOrEmpty(goodsName)) {
            return;
        }
        for (String name : bigSentCategories) {
            if (name.equals(goodsName)) {
                return;
            }
        }
        getLastBigSentGoodsNames();
        // Same dedupe and 6-entry eviction as addLastGoodsName, with bigSentCategories as the
        // excluded presets.
        if (bigSentGoodsQueue.contains(goodsName)) return;
        if (bigSentGoodsQueue.size() < 6) {
            bigSentGoodsQueue.add(goodsName);
        } else {
            bigSentGoodsQueue.poll();
            bigSentGoodsQueue.add(goodsName);
        }
        bigSentGoodsSet.clear();
        bigSentGoodsSet.addAll(bigSentGoodsQueue);
        prefs.edit().remove("lastBigSentGoodsName").putStringSet("lastBigSentGoodsName", bigSentGoodsSet).apply();
    }

    /**
     * <p>Description: 获取寄件时使用过的物品类型</p>
     *
     * @return 返回历史物品类型
     */
    public Set<String> getLastGoodsNames() {
        if (goodsNameSet == null) {
            goodsNameSet = new LinkedHashSet<>(prefs.getStringSet("lastGoodsName", new LinkedHashSet<String>(6)));
            goodsNameQueue = new LinkedBlockingQueue<>(6);
            for (String key : goodsNameSet) {
                goodsNameQueue.offer(key);
            }
        }
        return goodsNameSet;
    }

    /**
     * 获取常见的物品类型
     *
     * @return goodsCategories
     */
    public String[] getGoodsCategories() {
        return goodsCategories;
    }
    /**
     * 获取大件寄使用的的物品类型
     *
     * @return goodsCategories
     */
    public String[] getBigSentCategories() {
        return bigSentCategories;
    }


    /**
     * <p>Description: 添加历史取货地址</p>
     *
     * @param address address
     */
    public void addLastGotAddress(String address) {
        if (StringUtils.isNullOrEmpty(address)) {
            return;
        }
        for (String name : addressOptions) {
            if (name.equals(address)) {
                return;
            }
        }
        getLastGotAddresses();
        // Same dedupe and eviction as addLastGoodsName, applied to pickup addresses.
        if (gotAddressQueue.contains(address)) return;
        if (gotAddressQueue.size() < 6) {
            gotAddressQueue.add(address);
        } else {
            gotAddressQueue.poll();
            gotAddressQueue.add(address);
        }
        gotAddressSet.clear();
        gotAddressSet.addAll(gotAddressQueue);
        prefs.edit().remove("lastGotAddress").putStringSet("lastGotAddress", gotAddressSet).apply();
    }

    /**
     * <p>Description: 获取历史取货地址数据</p>
     */
    public Set<String> getLastGotAddresses() {
        if (gotAddressSet == null) {
            gotAddressSet = new LinkedHashSet<>(prefs.getStringSet("lastGotAddress", new LinkedHashSet<String>(6)));
            gotAddressQueue = new LinkedBlockingQueue<>(6);
            for (String key : gotAddressSet) {
                gotAddressQueue.offer(key);
            }
        }
        return gotAddressSet;
    }

    public String[] getAddressOptions() {
        return addressOptions;
    }

    public void setLastCargo(String cargo) {
        prefs.edit().putString("lastCargo", cargo).apply();
    }

    public String getLastCargo() {
        // When nothing was saved, the default is the first entry of goodsCategories.
        return prefs.getString("lastCargo", "文件");
    }

    public void setLastBigSentCargo(String cargo) {
        prefs.edit().putString("LastBigSentCargo", cargo).apply();
    }

    public String getLastBigSentCargo() {
        // Likewise, the default is the first entry of bigSentCategories.
        return prefs.getString("LastBigSentCargo", "行李");
    }

    /**
     * 指定提示是否已关闭
     *
     * @param whichTip tip id
     * @return is or not
     */
    public boolean isCloseTips(long whichTip) {
        // Each tip id gets its own key; clearCloseTips removes that key, so the tip reads as open
        // again.
        return prefs.getBoolean("closeTips" + String.valueOf(whichTip), false);
    }

    public void setCloseTips(long whichTip) {
        prefs.edit().putBoolean("closeTips" + String.valueOf(whichTip), true).apply();
    }

    public void clearCloseTips(long whichTip) {
        prefs.edit().remove("closeTips" + String.valueOf(whichTip)).apply();
    }

    /**
     * 上次保存的寄件信息sign
     * @return market sign
     */
    public String getLastMarketSign() {
        return prefs.getString("lastMarketSign", "");

    }

    public void setLastMarketSign(String lastMarketSign) {
        prefs.edit().putString("lastMarketSign", lastMarketSign).apply();
    }

    public String getPendingOrderAddressId(String allian_pay_id) {
        // With no saved id, each call returns a new random UUID and writes nothing, so callers
        // must pass it to setPendingOrderAddressId to keep it stable.
        return prefs.getString("pendorderaddressId_" + allian_pay_id, UUID.randomUUID().toString());
    }

    public void setPendingOrderAddressId(String uuid, String allian_pay_id) {
        prefs.edit().putString("pendorderaddressId_" + allian_pay_id, uuid).apply();
    }

    public void clearPendingOrderAddressId() {
        // Removes the unsuffixed key as well as every per-channel key; the prefixed keys are taken
        // from the getAll() snapshot read before apply.
        SharedPreferences.Editor editor = prefs.edit().remove("pendorderaddressId");
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("pendorderaddressId_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * 今天是否标记过
     *
     * @return marked or not
     */

    public boolean isTodayFlagged() {
        // Uses today's date string itself as the key, so each day starts as false and flags from
        // earlier days stay stored.
        return prefs.getBoolean(getTodayDate(),false);
    }

    public void setTodayFlag(boolean flaged) {
        prefs.edit().putBoolean(getTodayDate(),flaged).apply();
    }
    /**
     * 物品信息是否批量设置
     *
     * @return is or not
     */

    public boolean isGoodsInfoBatchSet() {
        return prefs.getBoolean("isGoodsInfoBatchSet", false);
    }

    public void setGoodsInfoBatchSet(boolean flaged) {
        prefs.edit().putBoolean("isGoodsInfoBatchSet", flaged).apply();

    }

    public void setBatchRecList(String userId, String json) {
        prefs.edit().putString("BatchRecList_userId_" + userId, json).apply();
    }

    public void clearBatchRecList(String userId) {
        prefs.edit().remove("BatchRecList_userId_" + userId).apply();
    }

    public String getBatchRecList(String userId) {
        return prefs.getString("BatchRecList_userId_" + userId, "");
    }
    //当天是否还未标记过分享订单
    public boolean isFirstDayShareOrder() {
        // Compares case-insensitively against DateUtils.getToday(), so this stays true until
        // markFirstDayShareOrder has run with the same day value.
        String lastOrder = prefs.getString("isFirstDayShareOrder", "");
        String now = DateUtils.getToday();
        return lastOrder == null || !lastOrder.equalsIgnoreCase(now);
    }

    public void markFirstDayShareOrder() {
        prefs.edit().putString("isFirstDayShareOrder", DateUtils.getToday()).apply();
    }


    /**
     * <p>Description: 运营广告弹窗的关闭方式</p>
     */
    public @interface OperactionAdsDialogCloseType {
        /**
         * 点击关闭
         */
        int CLOSE = 1;
        /**
         * 点击查看
         */
        int CLICK_SHOW = 2;
    }


    /**
     * <p>Description: 点击关闭后6小时内、点击查看后24小时内返回true</p>
     *
     * @param opCode 运营广告的所属场景
     */
    public boolean isOpAdsShowable(String opCode, String place_id) {
        long nodeTime = System.currentTimeMillis();
        // An ad never recorded reads shutTime 0 and type CLOSE, so the elapsed time far exceeds 6
        // hours and the result is false.
        long shutTime = prefs.getLong("OpADSTIME_" + place_id + "_" + opCode, 0);
        int closeType = prefs.getInt("OpADSTIME_" + place_id + "_" + opCode + "closeType", OperactionAdsDialogCloseType.CLOSE);
        // CLOSE allows up to 21600000 ms (6 × 3600 × 1000) since the recorded time and CLICK_SHOW
        // up to 86400000 ms (24 hours), both inclusive; for example, closed 5 hours ago gives true
        // and 7 hours ago gives false.
        switch (closeType) {
            case OperactionAdsDialogCloseType.CLOSE:
                // 6小时
                return !(nodeTime - shutTime > 21600000L);
            case OperactionAdsDialogCloseType.CLICK_SHOW:
                // 24小时
                return !(nodeTime - shutTime > 86400000L);
        }
        // Any other stored close type yields false.
        return false;
    }

    /**
     * <p>Description: 记录运营广告被关闭的时间</p>
     *
     * @param opCode 运营广告的所属场景
     */
    public void recordOpAdsClose(String opCode, String place_id, int closeType) {
        // Time and type go into one edit, keyed by place and scene, so isOpAdsShowable reads a
        // matching pair.
        prefs.edit()
                .putLong("OpADSTIME_" + place_id + "_" + opCode, System.currentTimeMillis())
                .putInt("OpADSTIME_" + place_id + "_" + opCode + "closeType", closeType)
                .apply();
    }


    /**
     * <p>Description: 是否第一次进入同城寄件</p>
     *
     * @return 返回true, 说明是第一次
     */
    public boolean isFirstShowCitySend() {
        return prefs.getBoolean("isFirstShowCitySend", true);
    }

    /**
     * <p>Description: 记录进入过同城寄件</p>
     */
    public void markFirstShowCitySend() {
        // Stores false rather than true, because the reader defaults to true for a first visit.
        prefs.edit().putBoolean("isFirstShowCitySend", false).apply();
    }

    /**
     * <p>Description: 是否第一次进入大件寄</p>
     *
     * @return 返回true, 说明是第一次
     */
    public boolean isFirstShowBigSend() {
        return prefs.getBoolean("isFirstShowBigSend", true);
    }

    /**
     * <p>Description: 记录进入过大件寄</p>
     */
    public void markFirstShowBigSend() {
        prefs.edit().putBoolean("isFirstShowBigSend", false).apply();
    }



    /**
     * 保存的值为1（默认）时返回true
     *
     * @return isLastWishSentsDefault
     */
    public boolean isLastWishSentsDefault() {
        // Any stored value other than 1 makes this false.
        return prefs.getInt("getLastWishSents", 1) == 1;
    }

    public void setLastWishSents(int isLastWishSentsDefault) {
        prefs.edit().putInt("getLastWishSents", isLastWishSentsDefault).apply();
    }



    /**
     * <p>Description: 标记当前渠道是否是微信支付宝并存，渠道信息，true是默认存在微信支付宝</p>
     *
     * @param allian_pay_id 渠道信息
     */
    public boolean isWechatPaymentEnabled(String allian_pay_id) {
        // A channel never set reads as true.
        return prefs.getBoolean("WechatPayment_"+allian_pay_id, true);
    }

    /**
     * <p>Description: 标记当前渠道是否是微信支付宝并存，渠道信息，true是默认存在微信支付宝</p>
     */
    public void setWechatPaymentEnabled(String allian_pay_id,boolean isWechatPayment) {
        prefs.edit().putBoolean("WechatPayment_"+allian_pay_id, isWechatPayment).apply();
    }

    /**
     *  上一次勾选接受协议的时间，勾选状态30天内有效
     */
    public void setBestAgreedProtocolChecked(boolean checked) {
        prefs.edit().putLong("setBestAgreedProtocolCheckedTime", checked ? System.currentTimeMillis() : 0).apply();
    }

    public boolean isBestAgreedProtocolChecked() {
        long setTime = prefs.getLong("setBestAgreedProtocolCheckedTime",0);
        // Same 30-day window as the other consent checks; a stored 0 means cleared.
        if (setTime == 0) return false;
        // 30天
        return System.currentTimeMillis() - setTime < 2592000000L;
    }




    /**
     *  设置系统自动调单通知是否需要再次提醒
     */
    public void setSystemDispatchNotice(boolean isNotShowAgain, String changeOrderAble) {
        // Both values are saved in one edit. Until this runs, isSystemDispatchNotShowAgain
        // defaults to true and getSystemChangeOrderAble to "N".
        prefs.edit().putBoolean("setSystemDispatchNotShowAgain", isNotShowAgain)
                .putString("SystemChangeOrderAble", changeOrderAble).apply();
    }
    /**
     *  系统调单不再提醒 true-不再提醒 false-只要满足条件继续提醒
     */
    public boolean isSystemDispatchNotShowAgain() {
        return prefs.getBoolean("setSystemDispatchNotShowAgain", true);
    }

    public String getSystemChangeOrderAble() {
        return prefs.getString("SystemChangeOrderAble", "N");
    }

}
