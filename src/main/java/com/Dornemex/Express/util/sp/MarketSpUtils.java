/*
 * Persists state for the sending flow in a private SharedPreferences file named "MarketSpUtils",
 * reached through a lazily built singleton. Day-limited notices store today's yyyy-MM-dd string
 * and compare it on read, so a hide lasts until the date changes. Sender and receiver details are
 * spread over fixed keys and rebuilt into fresh beans on each read. Three recent-entry histories
 * each keep an in-memory set plus a queue bounded at six. These are loaded from prefs on first use
 * and written back as a string set after each add. Other keys are scoped by order id, market sign,
 * shop sign, user id or guid.
 */
package com.Dornemex.Express.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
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
 * 寄件模块的 SharedPreferences 的存取操作
 */
public class MarketSpUtils {

    public static final String TAG = "MarketSpUtils";

    /** 取件地址中不记录的选项 **/
    private static final String[] addressExcludes = {"与寄件地址相同", "自己送货到店"};

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MarketSpUtils _instance;

    private SharedPreferences prefs;

    private MarketSpUtils() {
        // Runs once inside getInstance, so every caller shares this handle.
        prefs = ExpressApplication.getInstance().getSharedPreferences("MarketSpUtils", Context.MODE_PRIVATE);
    }

    public static MarketSpUtils getInstance() {
        // The outer check avoids locking after creation; the inner check stops two threads that
        // both saw null from creating two instances.
        if (_instance == null) {
            synchronized (MarketSpUtils.class) {
                if (_instance == null) {
                    _instance = new MarketSpUtils();
                }
            }
        }
        return _instance;
    }

    /* =======================================Notice接口相关 start==================================== */
    /**
     * 获取今日不再显示寄件的通知
     */
    public boolean isMarketNoticeHiddenToday(String type) {
        // With nothing stored, getString yields null and equals gives false, so the notice shows;
        // a date from an earlier day also mismatches. The type suffix keeps a separate hidden day
        // for each notice type.
        String day = todayDateString();
        return day.equals(prefs.getString("setNotShowMarketNoticeToday_" + type, null));
    }

    /**
     * 设为今日不再显示寄件的通知
     */
    public void hideMarketNoticeToday(String type) {
        String today = todayDateString();
        // Skips the write when todayDateString could not format the date.
        if (StringUtils.isEmpty(today)) {
            return;
        }
        prefs.edit().putString("setNotShowMarketNoticeToday_" + type, today).apply();
    }

    /**
     * 获取是否今天不再显示 ZalvaLix 的用户须知
     */
    public boolean isZalvaLixWarningHidden() {
        String day = todayDateString();
        // Same day comparison as isMarketNoticeHiddenToday, but a single key serves every caller.
        return day.equals(prefs.getString("isNotShowZalvaLixWarning", null));
    }

    /**
     * 设为今天不再显示 ZalvaLix 的用户须知
     */
    public void hideZalvaLixWarning() {
        String today = todayDateString();
        if (StringUtils.isEmpty(today)) {
            return;
        }
        prefs.edit().putString("isNotShowZalvaLixWarning", today).apply();
    }

    /**
     * 获取是否今天不再显示 dispatch 的用户须知
     */
    public boolean isDispatchWarningHidden() {
        String day = todayDateString();
        // Hidden only while the stored date equals today's date.
        return day.equals(prefs.getString("setNotShowDispatchWarning", null));
    }

    /**
     * 设为今天不再显示 dispatch 的用户须知
     */
    public void hideDispatchWarning() {
        String today = todayDateString();
        if (StringUtils.isEmpty(today)) {
            return;
        }
        prefs.edit().putString("setNotShowDispatchWarning", today).apply();
    }

    /**
     * 获取是否今天不再显示大件寄件的用户须知
     */
    public boolean isBigSentWarningHidden() {
        String day = todayDateString();
        // Hidden only while the stored date equals today's date; a new day shows the notice again.
        return day.equals(prefs.getString("setNotShowBigSentWarning", null));
    }

    /**
     * 设为今天不再显示大件寄件的用户须知
     */
    public void hideBigSentWarning() {
        String today = todayDateString();
        if (StringUtils.isEmpty(today)) {
            return;
        }
        prefs.edit().putString("setNotShowBigSentWarning", today).apply();
    }
    /* =======================================Notice接口相关 end==================================== */


    /* =======================================寄件人相关 START==================================== */
    /**
     * 保存寄件人地址
     */
    public void saveSentAddress(MarketOrderAddress address) {
        // Writes the same keys as saveSender, so whichever save runs last wins, and both getSender
        // and getSentAddress read these keys.
        prefs.edit().putString("sguid", address.getGuid())
                    .putString("sentXzqName", address.getXzqName())
                    .putString("sentPhone", address.getPhone())
                    .putString("sentAddress", address.getAddress())
                    .putString("sentName", address.getName()).apply();
    }

    /**
     * 将寄件人保存到 sp
     * @param sender 寄件人信息
     */
    public void saveSender(SendPeopleBean sender) {
        // Maps bean fields onto the shared sent* keys; getAddresser is stored as sentName.
        prefs.edit().putString("sguid", sender.getGuid())
                .putLong("id", sender.getId())
                .putString("sentXzqName", sender.getSentXzqName())
                .putString("sentPhone", sender.getSentPhone())
                .putString("sentAddress", sender.getSentAddress())
                .putString("sentName", sender.getAddresser()).apply();
    }

    /**
     * 获取下单用的寄件人邮寄地址
     * @return 下单用的寄件人邮寄地址
     */
    public SendPeopleBean getSender() {
        // Builds a new bean on each call, and any missing key comes back as an empty string.
        SendPeopleBean senderBean = new SendPeopleBean();
        senderBean.setSentPhone(prefs.getString("sentPhone", ""));
        senderBean.setSentXzqName(prefs.getString("sentXzqName", ""));
        senderBean.setAddresser(prefs.getString("sentName", ""));
        senderBean.setSentAddress(prefs.getString("sentAddress", ""));
        senderBean.setGuid(prefs.getString("sguid", ""));
        return senderBean;
    }

    /**
     * 获取下单用的寄件人邮寄地址
     * @return 下单用的寄件人邮寄地址
     */
    public MarketOrderAddress getSentAddress() {
        // Reads the same keys as getSender, so an address saved by either save method can be read
        // through either getter.
        MarketOrderAddress addressBean = new MarketOrderAddress();
        addressBean.setPhone(prefs.getString("sentPhone", ""));
        addressBean.setXzqName(prefs.getString("sentXzqName", ""));
        addressBean.setName(prefs.getString("sentName", ""));
        addressBean.setAddress(prefs.getString("sentAddress", ""));
        addressBean.setGuid(prefs.getString("sguid", ""));
        return addressBean;
    }
    /* =======================================寄件人相关 END==================================== */



    /* ================================收件人相关 START======================================== */

    public void saveReceiver(RecPeopleBean receiver) {
        // Receiver keys use the r prefix (rguid, rid, rent*), so they never overwrite the sender's
        // keys.
        prefs.edit().putString("rguid", receiver.getGuid())
                .putLong("rid", receiver.getId())
                .putString("rentXzqName", receiver.getRecXzqName())
                .putString("rentPhone", receiver.getRecPhone())
                .putString("rentAddress", receiver.getRecAddress())
                .putString("rentName", receiver.getReciver()).apply();
    }

    public RecPeopleBean getReceiver() {
        // Rebuilds a fresh bean from the r-prefixed keys, with empty-string defaults.
        RecPeopleBean receiverBean = new RecPeopleBean();
        receiverBean.setRecPhone(prefs.getString("rentPhone", ""));
        receiverBean.setRecXzqName(prefs.getString("rentXzqName", ""));
        receiverBean.setReciver(prefs.getString("rentName", ""));
        receiverBean.setRecAddress(prefs.getString("rentAddress", ""));
        receiverBean.setGuid(prefs.getString("rguid", ""));
        return receiverBean;
    }
    /** ================================收件人相关 END======================================== **/


    /**
     * 获取今天的日期字符串格式为：yyyy-MM-dd
     */
    private String todayDateString() {
        try {
            Date day = new Date();
            // Creates a new formatter on each call because SimpleDateFormat is not thread-safe;
            // the fixed pattern and locale give a ten-character year-month-day string.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return df.format(day);
        } catch (Exception ignored) {
        }
        // Reached only if formatting threw; every hide method checks for this empty result before
        // writing.
        return "";
    }


    /* ================ 【最近使用】寄件[货物名称]相关 START ================ */
    /** 存储最近使用的物品名称 */
    private Set<String> goodsNames = null;
    /**
     * Each history pairs a queue that keeps insertion order for eviction with a set of the same
     * names, which is persisted and returned to callers.
     */
    private Queue<String> bigSentGoodsQueue = null;
    private Set<String> bigSentGoodsNames = null;
    /**
     * Null until getRecentGoodsNames loads it; the add method calls that getter first, so the
     * queue is set before use.
     */
    private Queue<String> goodsNameQueue = null;

    /**
     * 默认的货物类别，不加入到历史记录中
     */
    private final String[] goodsCategories = new String[]{"文件", "食品", "服饰", "生活用品", "电子产品"};
    /**
     * Default big-item categories, kept out of the big-item history in the same way
     * goodsCategories are.
     */
    private final String[] bigSentCategories = new String[]{"行李", "服饰", "设备", "家电家具", "汽配五金"};

    /**
     * 记录最近使用的物品名称
     */
    public void addRecentGoodsName(String name) {
        // Empty or null names are ignored.
        if (StringUtils.isEmpty(name)) {
            return;
        }

        //文件", "食品", "服饰", "生活用品", "电子产品"不加入到历史记录中
        for (String tag : goodsCategories) {
            if (tag.equals(name)) {
                return;
            }
        }
        // Loads goodsNames and goodsNameQueue on first use; without this call the queue below
        // could still be null.
        getRecentGoodsNames();
        // A name that is already present stays where it is and is not moved to the newest slot.
        if (goodsNameQueue.contains(name)) {
            return;
        }

        // Evicts the oldest entry once six are held. Example: [a,b,c,d,e,f] plus g → poll removes
        // a → [b,c,d,e,f,g].
        if (goodsNameQueue.size() < 6) {
            goodsNameQueue.add(name);
        } else {
            goodsNameQueue.poll();
            goodsNameQueue.add(name);
        }

        // Rebuilds the set from the queue so that after an eviction its contents and order match
        // the queue.
        goodsNames.clear();
        for (String string : goodsNameQueue) {
            goodsNames.add(string);
        }
        // Writes the whole rebuilt set under one key; apply() saves it in the background.
        prefs.edit().remove("lastGoodsName").putStringSet("lastGoodsName", goodsNames).apply();
    }

    /**
     * 获取最近使用的物品名称（大件）
     * @return 物品名称
     */
    public Set<String> getBigSentGoodsNames() {
        if (bigSentGoodsQueue == null) {
            // Copies the stored set into a LinkedHashSet because a set returned by getStringSet
            // should not be changed in place; the queue is then seeded in that set's iteration
            // order.
            bigSentGoodsNames = new LinkedHashSet<>(prefs.getStringSet("lastBigSentGoodsName", new LinkedHashSet<String>(6)));
            bigSentGoodsQueue = new LinkedBlockingQueue<>(6);
            for (String name : bigSentGoodsNames) {
                // offer drops names beyond the queue's capacity of six instead of throwing, so a
                // larger stored set fills only the first six queue slots.
                bigSentGoodsQueue.offer(name);
            }
        }
        return bigSentGoodsNames;
    }

    /**
     * Same rules as addRecentGoodsName, applied to the big-item history, with bigSentCategories as
     * the exclusion list.
     */
    public void addRecentBigSentGoodsName(String name) {
        if (StringUtils.isEmpty(name)) {
            return;
        }

        //行李", "服饰", "设备", "家电家具","汽配五金不加入到历史记录中
        for (String tag : bigSentCategories) {
            if (tag.equals(name)) {
                return;
            }
        }
        getBigSentGoodsNames();
        if (bigSentGoodsQueue.contains(name)) {
            return;
        }

        // Same six-entry oldest-first eviction as the regular goods history.
        if (bigSentGoodsQueue.size() < 6) {
            bigSentGoodsQueue.add(name);
        } else {
            bigSentGoodsQueue.poll();
            bigSentGoodsQueue.add(name);
        }
        bigSentGoodsNames.clear();
        for (String string : bigSentGoodsQueue) {
            bigSentGoodsNames.add(string);
        }
        // Persists the rebuilt big-item set under its own key, separate from lastGoodsName.
        prefs.edit().remove("lastBigSentGoodsName").putStringSet("lastBigSentGoodsName", bigSentGoodsNames).apply();
    }

    /**
     * Also acts as the loader for goodsNameQueue; only the null check on goodsNames decides
     * whether loading happens.
     */
    public Set<String> getRecentGoodsNames() {
        if (goodsNames == null) {
            goodsNames = new LinkedHashSet<>(prefs.getStringSet("lastGoodsName", new LinkedHashSet<String>(6)));
            goodsNameQueue = new LinkedBlockingQueue<>(6);
            for (String name : goodsNames) {
                goodsNameQueue.offer(name);
            }
        }
        return goodsNames;
    }

    public String[] getGoodsCategories() {
        return goodsCategories;
    }

    public String[] getBigSentCategories() {
        return bigSentCategories;
    }

    /* ================ 【最近使用】寄件[货物名称]相关 END ================ */

    /* ================ 【最近使用】寄件[取件地址]相关 START ================ */
    /** 存储最近使用的取件地址 */
    private Set<String> gotAddresses = null;
    /**
     * Loaded by getRecentGotAddresses; holds at most six addresses, oldest first.
     */
    private Queue<String> gotAddressQueue = null;

    /**
     * 记录最近使用的取件地址
     */
    public void addRecentGotAddress(String type) {
        // The parameter holds the address text itself; empty values are ignored.
        if (StringUtils.isEmpty(type)) {
            return;
        }

        // "与寄件地址相同", "自己送货到店" 不加入到历史记录中
        for (String tag : addressExcludes) {
            if (tag.equals(type)) {
                return;
            }
        }
        // Ensures gotAddressQueue is loaded before the contains check below.
        getRecentGotAddresses();
        if (gotAddressQueue.contains(type)) {
            return;
        }

        // Example: six addresses held, a new one arrives → the oldest is polled and the new one is
        // appended.
        if (gotAddressQueue.size() < 6) {
            gotAddressQueue.add(type);
        } else {
            gotAddressQueue.poll();
            gotAddressQueue.add(type);
        }
        gotAddresses.clear();
        for (String string : gotAddressQueue) {
            gotAddresses.add(string);
        }
        prefs.edit().remove("lastGotAddress").putStringSet("lastGotAddress", gotAddresses).apply();
    }

    public Set<String> getRecentGotAddresses() {
        if (gotAddresses == null) {
            // Same lazy load as the goods histories, under the lastGotAddress key.
            gotAddresses = new LinkedHashSet<>(prefs.getStringSet("lastGotAddress", new LinkedHashSet<String>(6)));
            gotAddressQueue = new LinkedBlockingQueue<>(6);
            for (String address : gotAddresses) {
                gotAddressQueue.offer(address);
            }
        }
        return gotAddresses;
    }

    public String[] getAddressExcludes() {
        return addressExcludes;
    }
    /* ================ 【最近使用】寄件[取件地址]相关 END ================ */


    /**
     * 获取保存的最后使用的货物名称
     * @return 货物名称
     */
    public String getLastCargo() {
        // Falls back to the first entry of goodsCategories when nothing has been saved.
        return prefs.getString("lastCargo", "文件"); //默认返回 文件
    }

    /**
     * 保存最后使用的货物名称
     */
    public void saveLastCargo(String cargo) {
        prefs.edit().putString("lastCargo", cargo).apply();
    }


    /**
     * 获取最后使用的货物名称（大件）
     */
    public String getLastBigSentCargo() {
        // Falls back to the first entry of bigSentCategories when nothing has been saved.
        return prefs.getString("LastBigSentCargo", "行李"); //默认返回 行李
    }

    /**
     * 保存最后使用的货物名称（大件）
     */
    public void saveLastBigSentCargo(String cargo) {
        prefs.edit().putString("LastBigSentCargo", cargo).apply();
    }

    /**
     * 下单前判断是否选中协议
     */
    public boolean isPlaceOrderProtocolAgreed() {
        // Reads false until setPlaceOrderProtocolAgreed stores true.
        return prefs.getBoolean("LastPlaceOrderSuccessAgreedProtocol", false);
    }

    /**
     * 保存下单前是否同意协议的判断
     */
    public void setPlaceOrderProtocolAgreed(boolean isChecked) {
        prefs.edit().putBoolean("LastPlaceOrderSuccessAgreedProtocol", isChecked).apply();
    }

    /**
     * 判断关闭订单的提示是否被关闭过
     */
    public boolean isCloseTipShown(long orderId) {
        // Uses one key per order id, e.g. order 42 uses closeTips42; reads false until setCloseTip
        // runs for that id.
        return prefs.getBoolean("closeTips" + orderId, false);
    }

    /**
     * 设置关闭订单提示已关闭
     */
    public void setCloseTip(long orderId) {
        prefs.edit().putBoolean("closeTips" + orderId, true).apply();
    }

    /**
     * 清除关闭订单的提示信息
     */
    public void clearCloseTip(long orderId) {
        // Removes only this order's key, so the tip for that order reads false again.
        prefs.edit().remove("closeTips" + orderId).apply();
    }

    /**
     * 获取最近保存的 marketSign
     */
    public String getLastMarketSign() {
        return prefs.getString("lastMarketSign", "");
    }

    /**
     * 保存最近的 marketSign
     */
    public void saveLastMarketSign(String sign) {
        // A later call overwrites the previous sign.
        prefs.edit().putString("lastMarketSign", sign).apply();
    }

    /**
     * 获取保存的 PendingOrderAddressId
     */
    public String getPendingOrderAddressId(String marketSign) {
        // 默认返回一个随机的 UUID
        return prefs.getString("pendorderaddressId_" + marketSign, UUID.randomUUID().toString());
    }

    /**
     * 保存 PendingOrderAddressId
     * @param pendingAddressId pendingOrderAddressId 地址 id
     * @param marketSign 市场类型
     */
    public void savePendingOrderAddressId(String pendingAddressId, String marketSign) {
        // Until this runs for a sign, getPendingOrderAddressId returns a new random UUID on every
        // call, because that default is never stored.
        prefs.edit().putString("pendorderaddressId_" + marketSign, pendingAddressId).apply();
    }

    /**
     * 删除 PendingOrderAddressId
     */
    public void clearPendingOrderAddressId() {
        // Queues removal of the un-suffixed key, then every per-sign key found by prefix, and
        // sends all removals in a single apply().
        SharedPreferences.Editor editor = prefs.edit().remove("pendorderaddressId");
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("pendorderaddressId_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * 今日是否已弹窗（以今天的日期为 key）
     */
    public boolean isTodayTipShown() {
        // The date string itself is the key, so a new day reads false; keys from earlier days stay
        // in the file because nothing here removes them.
        String day = todayDateString();
        return prefs.getBoolean(day, false);
    }

    /**
     * 设置今日是否已弹窗
     */
    public void setTodayTipShown(boolean tag) {
        String day = todayDateString();
        // Stores the given value under today's date key, so it only affects reads made on the same
        // day.
        prefs.edit().putBoolean(day, tag).apply();
    }

    /**
     * 获取是否批量设置物品信息
     */
    public boolean isGoodsInfoBatchSet() {
        // Reads false until setGoodsInfoBatchSet stores true.
        return prefs.getBoolean("isGoodsInfoBatchSet", false);
    }

    /**
     * 保存是否批量设置物品信息
     */
    public void setGoodsInfoBatchSet(boolean bool) {
        prefs.edit().putBoolean("isGoodsInfoBatchSet", bool).apply();
    }

    /**
     * 保存批量填写收件人列表
     * @param recListStr 收件人列表字符串
     */
    public void saveBatchRecList(String userId, String recListStr) {
       // The key includes the user id, so each user's batch list is kept and cleared separately.
       prefs.edit().putString("BatchRecList_userId_" + userId, recListStr).apply();
    }

    /**
     * 清空暂存的批量填写收件人列表
     */
    public void clearBatchRecList(String userId) {
        prefs.edit().remove("BatchRecList_userId_" + userId).apply();
    }

    /**
     * 获取暂存在本地的收件人数据列表
     * @param userId userId
     * @return 收件人列表字符串
     */
    public String getBatchRecList(String userId) {
        // Returns an empty string when nothing has been saved for this user.
        return prefs.getString("BatchRecList_userId_" + userId, "");
    }
    /**
     * 判断运营广告最近是否关闭或点击显示过
     * 若 true ：在关闭 6 小时内、点击显示 24 小时内
     * 若 false：超过上述时间，或关闭类型未知
     *
     * @param guid guid
     * @param marketSign marketSign
     */
    public boolean isAdsShownRecently(String guid, String marketSign) {
        // The keys combine marketSign and guid, so each ad in each market keeps its own time and
        // close type. A missing time reads 0, which puts now far outside either window.
        long lastShowTime = prefs.getLong("OpADSTIME_" + marketSign + "_" + guid, 0);
        // A missing type defaults to CLOSE, which gives the shorter window.
        int type = prefs.getInt("OpADSTIME_" + marketSign + "_" + guid + "closeType", OperactionAdsDialogCloseType.CLOSE);
        long nowTime = System.currentTimeMillis();
        switch (type) {
            case OperactionAdsDialogCloseType.CLOSE:
                // 6 h is 21,600,000 ms, which fits in an int. Example: closed 5 h ago → 18,000,000
                // ≤ 21,600,000 → true.
                if (nowTime - lastShowTime <= 6 * 60 * 60 * 1000) return true;
                return false;
            case OperactionAdsDialogCloseType.CLICK_SHOW:
                // 24 h is 86,400,000 ms; after a click-show the ad counts as recent for a full
                // day.
                if (nowTime - lastShowTime <= 24 * 60 * 60 * 1000) return true;
                return false;
            default:
                // Any stored type other than the two constants counts as not recently shown.
                return false;
        }
    }

    /*
     * 保存运营广告显示的时间
     * @param guid guid
     * @param marketSign marketSign
     * @param type 广告关闭的类型，分为关闭或点击显示
     */
    public void saveAdsShown(String guid, String marketSign, @OperactionAdsDialogCloseType int type) {
        // Time and type share one base key; the time is taken at this call, so both windows are
        // measured from the save.
        prefs.edit().putLong("OpADSTIME_" + marketSign + "_" + guid, System.currentTimeMillis())
                    .putInt("OpADSTIME_" + marketSign + "_" + guid + "closeType", type).apply();
    }

    /**
     * 下单成功页是否首次展示同城配送Dialog
     */
    public boolean isFirstShowCitySend() {
        // Defaults to true, so the dialog counts as first-time until clearFirstShowCitySend writes
        // false.
        return prefs.getBoolean("isFirstShowCitySend", true);
    }

    /**
     * 记录下单成功页同城配送Dialog曾经展示过
     */
    public void clearFirstShowCitySend() {
        prefs.edit().putBoolean("isFirstShowCitySend", false).apply();
    }

    /**
     * 下单成功页是否首次展示大件快递Dialog
     */
    public boolean isFirstShowBigSend() {
        // Defaults to true until clearFirstShowBigSend writes false.
        return prefs.getBoolean("isFirstShowBigSend", true);
    }

    /**
     * 记录下单成功页大件快递Dialog曾经展示过
     */
    public void clearFirstShowBigSend() {
        prefs.edit().putBoolean("isFirstShowBigSend", false).apply();
    }


    public boolean isLastWishSentsDefault() {
        // True when nothing is stored or the stored value is 1; any other saved value gives false.
        int wishSents = prefs.getInt("getLastWishSents", 1);
        return wishSents == 1;
    }

    /**
     * 保存 LastWishSents 的状态
     */
    public void setLastWishSents(int wishSents) {
        prefs.edit().putInt("getLastWishSents", wishSents).apply();
    }

    /**
     * 获取微信支付开关状态
     */
    public boolean isWechatPaymentEnabled(String shopSign) {
        // Each shopSign has its own switch, and every switch is on until set otherwise.
        return prefs.getBoolean("WechatPayment_" + shopSign, true);
    }

    /**
     * 设置微信支付开关状态
     */
    public void setWechatPaymentEnabled(String shopSign, boolean isSelected) {
        prefs.edit().putBoolean("WechatPayment_" + shopSign, isSelected).apply();
    }

    /**
     * 保存是否同意 Best 协议
     */
    public void setBestAgreedProtocol(boolean isChecked) {
        // A single key, shared across shops and market signs.
        prefs.edit().putBoolean("setBestAgreedProtocol", isChecked).apply();
    }

    /**
     * 获取是否同意 Best 协议
     */
    public boolean isBestAgreedProtocol() {
        return prefs.getBoolean("setBestAgreedProtocol", false);
    }

    /**
     * 运营广告显示的 Dialog 关闭的方式
     */
    public @interface OperactionAdsDialogCloseType {
        /**
         * Stored by saveAdsShown and matched in isAdsShownRecently; CLOSE gives the 6-hour window
         * and CLICK_SHOW the 24-hour window.
         */
        int CLOSE = 1;
        int CLICK_SHOW = 2;
    }

}
