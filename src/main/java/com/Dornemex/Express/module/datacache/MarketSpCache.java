/*
 * Keeps the app's local send-side state in one private SharedPreferences file, reached through a
 * lazily created singleton. Most methods are matched save/get pairs over a fixed key, or over a
 * key built from a prefix plus an id, and every write goes through apply. Day-scoped flags store
 * today's date string and compare it on read. Ad and protocol checks store a millisecond timestamp
 * and compare the elapsed time. Three recent-value lists keep a six-entry FIFO queue in memory,
 * mirrored into a set that is loaded on first access and written back whole on each change, while
 * entry labels are flattened into three parallel '#'-joined strings and parsed back.
 */
package com.Dornemex.Express.module.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.eltara.utils.date.DateUtils;
import app.util.StringUtils;
import com.eltara.util.number.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 寄件相关的本地缓存数据
 */
public class MarketSpCache {

	/**
	 * Name of the preferences file the constructor opens; every key read or written by this class
	 * lives in it.
	 */
	public static final String PREF_NAME = "MarketSpUtils";

	// 用于SharedPreferences存储的Key
	public static final String KEY_SEND_POST_LIST = "SendPostList";
	/**
	 * Together with KEY_SEND_POST_LIST, these keys hold the parallel '#'-joined strings written by
	 * saveSendLabels and split by getSendLabels; segment i of each string belongs to the same
	 * entry.
	 */
	public static final String KEY_SEND_NAME_LIST = "SendNameList";
	public static final String KEY_SEND_LABEL_LIST = "SendLabelList";

	/**
	 * volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile MarketSpCache INSTANCE;
	/**
	 * Opened once in the constructor and shared by every method; the lazy recent-value caches
	 * below mirror parts of it.
	 */
	private SharedPreferences prefs;

	/**
	 * Last chosen province and city, written as a pair by saveCitySent.
	 */
	private static final String KEY_CITY_SENT_PROVINCE = "CitySentProvince";
	private static final String KEY_CITY_SENT_CITY = "CitySentCity";
	/**
	 * Dispatch and return-sent goods each store a DispatchGoodBean's name and category; the
	 * *_WEIGHT keys hold getGoodsCategory, not a weight.
	 */
	private static final String KEY_LAST_DISPATCH_GOOD_NAME = "Dispatch_Good_Name";
	private static final String KEY_LAST_DISPATCH_GOOD_WEIGHT = "Dispatch_Good_Weight";
	private static final String KEY_RETURN_SENT_GOOD_NAME = "Return_Sent_Good_Name";
	private static final String KEY_RETURN_SENT_GOOD_WEIGHT = "Return_Sent_Good_Weight";

	//同城配送记录
	public static final String
			KEY_DISPATCH_SEND_INFO = "DispatchSendInfo",
			KEY_DISPATCH_REC_INFO = "DispatchRecInfo",
			KEY_DISPATCH_REC_INFO_TIME = "DispatchRecInfo_time",
			KEY_DISPATCH_GOOD_TYPE = "dispatch_good_type",
			KEY_DISPATCH_GOOD_WEIGHT = "dispatch_good_weight",
			KEY_DISPATCH_MESSAGE = "dispatch_message";

	/**
	 * 广告关闭类型：1 隐藏 6 小时，2 隐藏 1 天
	 */
	public @interface AdCloseType {
		/**
		 * Values stored by saveOpAdTime under the closeType key and switched on in isAdSuppressed;
		 * 1 is also the default read back when no type was saved.
		 */
		int CLOSE_TYPE_SIX_HOURS = 1;
		int CLOSE_TYPE_ONE_DAY = 2;
	}

	/**
	 * 获取单例
	 * @return MarketSpCache
	 */
	public static MarketSpCache getInstance() {
		// The first check skips locking once the instance exists; the second, inside the lock,
		// stops two threads that both saw null from each creating an instance.
		if (INSTANCE == null) {
			synchronized (MarketSpCache.class) {
				if (INSTANCE == null) {
					INSTANCE = new MarketSpCache();
				}
			}
		}
		return INSTANCE;
	}

	private MarketSpCache() {
		// Depends on ExpressApplication.getInstance() returning the application at the time of the
		// first getInstance call.
		prefs = ExpressApplication.getInstance().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
	}

	/**
	 * 是否已经同意过最优协议
	 * @return true，30 天内已同意
	 */
	public boolean isAgreedProtocolRecent(){
		// 0 is both the default and what saveBestAgreedProtocolTime(false) stores, so it means not
		// agreed.
		long lastTime = prefs.getLong("setBestAgreedProtocolCheckedTime", 0);
		if(lastTime == 0){
			return false;
		}
		// The elapsed time must stay under 1000*60*60*24*30 = 2,592,000,000 ms, which exceeds the
		// int range, so the long literals keep the product from overflowing. Agreement saved 29
		// days ago passes; agreement saved 31 days ago does not.
		long delta = System.currentTimeMillis() - lastTime;
		// 30 天内有效
		return delta < 1000l * 60L * 60 * 24 * 30L;
	}

	/**
	 * 获取微信支付的状态，默认开启
	 */
	public boolean isWechatPaymentEnabled(String sub){
		// Keyed per sub value; true is returned until saveWechatPayment stores false for that sub.
		return prefs.getBoolean("WechatPayment_" + sub,true);
	}

	/**
	 * 获取是否已关闭提示
	 */
	public boolean isCloseTipsShown(long netId){
		// Per-netId flag set by setCloseTips and cleared by removeCloseTips; a removed key reads
		// back as false.
		return prefs.getBoolean("closeTips" + netId,false);
	}

	/**
	 * 获取是否当天第一次分享订单
	 */
	public boolean isFirstShareOrderToday(){
		// True whenever the stored compact date differs from today's, so the answer turns true
		// again each new day until saveFirstShareOrderToday records it.
		String day = prefs.getString("isFirstDayShareOrder", "");
		// 获取今天的日期
		String todayCompact = DateUtils.getTodayCompact();
		return day == null || !day.equalsIgnoreCase(todayCompact);
	}

	/**
	 * 获取商品信息是否是批量设置
	 */
	public boolean isGoodsInfoBatchSet(){
		return prefs.getBoolean("isGoodsInfoBatchSet",false);
	}

	/**
	 * 获取寄件意愿设置，默认开启
	 * @return true 代表开启
	 */
	public boolean isWishSentsOn(){
		// Stored as an int. Only 1 counts as on, and 1 is also the default, so any other value
		// saved by saveWishSents turns it off.
		return prefs.getInt("getLastWishSents",1) == 1;
	}

	/**
	 * 今天是否已设置不再显示大件提醒
	 * @return true 代表今天不再显示、false代表显示
	 */
	public boolean isBigSentWarningShownToday(){
		// Day flags store the yyyy-MM-dd string from getTodayString and pass only while it equals
		// today's, so they lapse on the first call on a later date. Calling equals on today's
		// string lets a missing (null) stored value read as false.
		return getTodayString().equals(prefs.getString("setNotShowBigSentWarning",null));
	}

	/**
	 * 获取同城配送今天是否不再提醒
	 * @return true 代表不提醒，false代表提醒
	 */
	public boolean isDispatchWarningShownToday(){
		// Same today-string comparison as isBigSentWarningShownToday, under its own key.
		return getTodayString().equals(prefs.getString("setNotShowDispatchWarning",null));
	}

	/**
	 * 今天是否不再显示国际寄件提醒
	 */
	public boolean isZalvaLixWarningShownToday(){
		// Same today-string comparison as isBigSentWarningShownToday, under its own key.
		return getTodayString().equals(prefs.getString("isNotShowZalvaLixWarning",null));
	}

	/**
	 * 判断今天是否展示了指定标志的市场消息通知
	 * @param sign 标志
	 * @return true 已经展示，false 未展示
	 */
	public boolean isMarketNoticeShownToday(String sign){
		// The key carries the sign, so each notice has its own day flag, written by
		// saveMarketNoticeToday.
		return getTodayString().equals(prefs.getString("setNotShowMarketNoticeToday_" + sign,null));
	}

	/**
	 * 检查某个广告关闭后是否仍在隐藏期内
	 * @return true 隐藏，false 不隐藏
	 */
	public boolean isAdSuppressed(String ad_adminId,String adminId){
		// Elapsed time since saveOpAdTime stored the close moment for this admin/ad pair. With
		// nothing saved, value is 0, so the elapsed time is the whole epoch time, far beyond
		// either window, and the result is false.
		long time = System.currentTimeMillis();
		long value = prefs.getLong("OpADSTIME_" + adminId + "_" + ad_adminId,0);
		// Default type 1 matches CLOSE_TYPE_SIX_HOURS.
		@AdCloseType int closeType = prefs.getInt("OpADSTIME_" + adminId + "_" + ad_adminId + "closeType",1);
		switch (closeType){
			case AdCloseType.CLOSE_TYPE_SIX_HOURS:
				// The window is 6 h = 21,600,000 ms. A close 5 h ago gives 18,000,000 ≤
				// 21,600,000, so the ad is still suppressed.
				return (time - value) <= 60 * 60 * 1000L * 6;
			case AdCloseType.CLOSE_TYPE_ONE_DAY:
				// The window is 24 h = 86,400,000 ms. A type-2 close 7 h ago is suppressed, where
				// a type-1 close would not be.
				return  (time - value) <= 60 * 60 * 1000L * 24;
			default:
				// Any stored type other than 1 or 2 never suppresses.
				return false;
		}
	}

	/**
	 * 获取系统派单不再提醒
	 * @return true 代表不提醒，false代表提醒
	 */
	public boolean isSystemDispatchNotShowAgain(){
		// The default true means the reminder counts as dismissed until
		// saveSystemDispatchNotShowAgain stores false.
		return prefs.getBoolean("setSystemDispatchNotShowAgain",true);
	}

	/**
	 * 今天是否设置了不再展示
	 */
	public boolean isNotShowToday(){
		// Today's date string is itself the key, so the flag from saveNotShowToday lapses when the
		// date changes; keys from earlier days stay in the file.
		return prefs.getBoolean(getTodayString(), false);
	}

	/**
	 * 保存已关闭提示的状态
	 */
	public void setCloseTips(long netId){
		prefs.edit().putBoolean("closeTips" + netId,true).apply();
	}


	/**
	 * 保存已同意最优协议状态,最近同意协议有效
	 */
	public void saveBestAgreedProtocolTime(boolean isAgreed){
        // Storing 0 when not agreed makes isAgreedProtocolRecent return false; agreeing stamps the
        // current time and starts the 30-day window.
        prefs.edit().putLong("setBestAgreedProtocolCheckedTime", isAgreed ? System.currentTimeMillis() : 0).apply();
	}

	/**
	 * 保存微信支付状态
	 * @param isWechatPayment 微信支付的状态
	 */
	public void saveWechatPayment(String sub,boolean isWechatPayment){
		prefs.edit().putBoolean("WechatPayment_" + sub,isWechatPayment).apply();
	}

	/**
	 * 移除已关闭提示的状态
	 */
	public void removeCloseTips(long netId){
		prefs.edit().remove("closeTips" + netId).apply();
	}

	/**
	 * 保存今天分享订单了
	 */
	public void saveFirstShareOrderToday(){
		prefs.edit().putString("isFirstDayShareOrder",DateUtils.getTodayCompact()).apply();
	}

	/**
	 * 保存商品信息是否批量设置
	 * @param is 是否批量设置
	 */
	public void saveGoodsInfoBatchSet(boolean is){
		prefs.edit().putBoolean("isGoodsInfoBatchSet",is).apply();
	}

    /**
     * 保存寄件意愿设置
     * @param isWishSent 1 代表开启
     */
	public void saveWishSents(int isWishSent){
        // isWishSentsOn reads only the value 1 as on.
        prefs.edit().putInt("getLastWishSents",isWishSent).apply();
	}

	/**
	 * 保存今天不再显示大件提醒
	 */
	public void saveBigSentWarningToday(){
		String today = getTodayString();
		// getTodayString returns a blank string only when formatting throws; skipping then avoids
		// storing a value that no later day-check could match.
		if (StringUtils.isBlank(today)){
			return;
		}
		prefs.edit().putString("setNotShowBigSentWarning",today).apply();
	}

	/**
	 * 保存同城配送不再提醒
	 */
	public void saveDispatchWarningToday(){
		String today = getTodayString();
		// Same blank-date guard as saveBigSentWarningToday.
		if (StringUtils.isBlank(today)){
			return;
		}
		prefs.edit().putString("setNotShowDispatchWarning",today).apply();
	}

	/**
	 * 保存今天不再显示国际寄件提醒
	 */
	public void saveZalvaLixWarningToday(){
		String today = getTodayString();
		// Same blank-date guard as saveBigSentWarningToday.
		if (StringUtils.isBlank(today)){
			return;
		}
		prefs.edit().putString("isNotShowZalvaLixWarning",today).apply();
	}

	/**
	 * 保存今天某个市场消息通知不再提醒
	 * @param noticeSign 标志
	 */
	public void saveMarketNoticeToday(String noticeSign){
		String today = getTodayString();
		// The sign becomes part of the key, matching the key isMarketNoticeShownToday builds.
		if (StringUtils.isBlank(today)){
			return;
		}
		prefs.edit().putString("setNotShowMarketNoticeToday_" + noticeSign,today).apply();
	}


	/**
	 * 保存寄件人地址，手机号含 * 时不保存
	 */
	public void saveSentAddress(MarketOrderAddress sentAddress) {
		if (sentAddress == null){
			return;
		}
		String sentPhone = sentAddress.getSentPhone();
		// Saves unless the phone is non-blank and contains '*', so a masked number never
		// overwrites the stored one; a blank phone is still saved. saveSentPerson writes these
		// same five keys, so getSentAddress and getSentPerson read whichever was saved last.
		if (!(StringUtils.notBlank(sentPhone) && sentPhone.contains("*"))){
			prefs.edit()
					.putString("sguid", sentAddress.getGuid())
					.putString("sentXzqName", sentAddress.getSentXzqName())
					.putString("sentPhone", sentAddress.getSentPhone())
					.putString("sentAddress", sentAddress.getSentAddress())
					.putString("sentName", sentAddress.getSentName())
					.apply();
		}
	}

	/**
	 * 按 sentId 保存 pendOrderAddressId
	 */
	public void savePendOrderAddressId(String pendOrderAddressId,String sentId){
		// One key per sentId, read by getPendOrderAddressId and cleared in bulk by
		// removePendOrderAddressId.
		prefs.edit()
				.putString("pendorderaddressId_" + sentId,pendOrderAddressId)
				.apply();
	}

	/**
	 * 保存寄件入口标签列表
	 * @param sendLabelBeans 标签列表
	 */
	public void saveSendLabels(List<SendLabelBean> sendLabelBeans){

		// Null or empty input leaves the previously stored labels untouched.
		if(sendLabelBeans == null || sendLabelBeans.size() <= 0){
			return;
		}
		String sendPostList = "";
		String sendNameList = "";
		String sendLabel = "";

		// Each known id appends its position code, its name and its label, plus a '#' after every
		// element but the last. For example, ids jkd then pljj with names A and B and labels blank
		// and C produce "0#2", "A#B" and " #C".
		for(int i = 0; i < sendLabelBeans.size(); i++){

			// An id not in the cases appends nothing, not even a separator. If such an id comes
			// last, the strings end in '#', which String.split drops on read.
			switch (sendLabelBeans.get(i).getId()) {
				case "jkd":
					sendPostList += String.valueOf(0);
					// A blank name or label is stored as a single space so no segment is empty.
					// This keeps a blank final segment from being dropped by split, which would
					// leave the name or label array shorter than the position array.
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "dsth":
					sendPostList += String.valueOf(1);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "pljj":
					sendPostList += String.valueOf(2);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "jdj":
					sendPostList += String.valueOf(3);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "gjgat":
					sendPostList += String.valueOf(4);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "fckdg":
					sendPostList += String.valueOf(5);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "tcjs":
					sendPostList += String.valueOf(6);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
				case "sxly":
					sendPostList += String.valueOf(7);
					if (StringUtils.isBlank(sendLabelBeans.get(i).getName())) {
						sendNameList += " ";
					} else {
						sendNameList += sendLabelBeans.get(i).getName();
					}
					if (StringUtils.isBlank(sendLabelBeans.get(i).getLabel())) {
						sendLabel += " ";
					} else {
						sendLabel += sendLabelBeans.get(i).getLabel();
					}
					if (i != sendLabelBeans.size() - 1) {
						sendPostList += "#";
						sendNameList += "#";
						sendLabel += "#";
					}
					break;
			}
		}
		// All three strings go into one edit so they are written together.
		prefs.edit()
				.putString(KEY_SEND_POST_LIST, sendPostList)
				.putString(KEY_SEND_NAME_LIST, sendNameList)
				.putString(KEY_SEND_LABEL_LIST, sendLabel)
				.apply();
	}

	/**
	 * 保存批量收件人列表
	 * @param phone 用户账号
	 * @param pendingOrders 列表内容
	 */
	public void saveBatchRecList(String phone,String pendingOrders){
		// Keyed by account phone, so each account has its own list; removeBatchRecList clears it.
		prefs.edit()
				.putString("BatchRecList_userId_" + phone,pendingOrders)
				.apply();
	}

	/**
	 * 保存最后一次大件寄件货物
	 */
	public void saveLastBigSentCargo(String cargo){
		prefs.edit()
				.putString("LastBigSentCargo", cargo)
				.apply();
	}

	/**
	 * 保存最后一次货物信息要存储下来
	 */
	public void saveLastCargo(String cargo){
		prefs.edit()
				.putString("lastCargo", cargo)
				.apply();
	}


	/**
	 * 保存最新的公告编号
	 */
	public void saveLastMarketSign(String noticecode){
		prefs.edit()
				.putString("lastMarketSign", noticecode)
				.apply();
	}

	/**
	 * Stores the close moment and close type under keys built as admin id then ad id, the same
	 * order isAdSuppressed uses when reading.
	 */
	public void saveOpAdTime(String ad_id,String admin_id,@AdCloseType int type){
		prefs.edit()
				.putLong("OpADSTIME_" + admin_id + "_" + ad_id,System.currentTimeMillis())
				.putInt("OpADSTIME_" + admin_id + "_" + ad_id + "closeType",type)
				.apply();
	}

	/**
	 * Same masked-phone rule and same keys as saveSentAddress, plus "id". The name comes from
	 * getAddresser and lands in "sentName", which getSentPerson maps back through setAddresser.
	 */
	public void saveSentPerson(SendPeopleBean address) {
		if (address == null){
			return;
		}
		String sentPhone = address.getSentPhone();
		if (!(StringUtils.notBlank(sentPhone) && sentPhone.contains("*"))){
			prefs.edit()
					.putString("sguid", address.getGuid())
					.putLong("id",address.getId())
					.putString("sentXzqName", address.getSentXzqName())
					.putString("sentPhone", address.getSentPhone())
					.putString("sentAddress", address.getSentAddress())
					.putString("sentName", address.getAddresser())
					.apply();
		}
	}


	/**
	 * 保存系统派单不再提醒状态和改单开关
	 */
	public void saveSystemDispatchNotShowAgain(boolean status,String changeOrderAble){
        // Both values go into one edit; getSystemChangeOrderAble reads the string back and
        // defaults to "N".
        prefs.edit()
                .putBoolean("setSystemDispatchNotShowAgain", status)
                .putString("SystemChangeOrderAble", changeOrderAble)
                .apply();
	}


	/**
	 * 保存今天不再展示
	 */
	public void saveNotShowToday(boolean notShow){
		// Writes under today's date as the key; isNotShowToday reads it.
		prefs.edit()
				.putBoolean(getTodayString(), notShow)
				.apply();
	}

	/**
	 * 保存同城配送的寄件、收件和物品信息
	 * @param sendInfo 寄件信息
	 * @param goodInfo 收件信息
	 * @param dispatchGoodBean 物品信息
	 */
	public void saveDispatchInfo(String sendInfo, String goodInfo, DispatchGoodBean dispatchGoodBean){
        // The timestamp is 0 when all three inputs are empty and the current time otherwise, so
        // getDispatchRecTime reports when real data was last saved.
        SharedPreferences.Editor editor = prefs.edit();
        if(StringUtils.isBlank(sendInfo) && StringUtils.isBlank(goodInfo) && dispatchGoodBean == null){
            editor.putLong(KEY_DISPATCH_REC_INFO_TIME,0);
        }else{
            editor.putLong(KEY_DISPATCH_REC_INFO_TIME,new Date().getTime());
        }
		// A null bean is replaced by a new one so the getter calls below have an object; its
		// default field values are what get stored.
		if (dispatchGoodBean == null) {
			dispatchGoodBean = new DispatchGoodBean();
		}
        // The name goes under KEY_DISPATCH_GOOD_TYPE and the category under
        // KEY_DISPATCH_GOOD_WEIGHT, the pair getDispatchGood reads. This apply writes the time and
        // these two keys; the later puts on the same editor are written by the final apply.
        editor.putString(KEY_DISPATCH_GOOD_TYPE, dispatchGoodBean.getGoodsName())
                .putString(KEY_DISPATCH_GOOD_WEIGHT, dispatchGoodBean.getGoodsCategory())
                .apply();
        // Putting a null string removes the key, so a blank input clears the stored info and
        // getDispatchRecInfo or getDispatchSendInfo then returns null.
        if(StringUtils.notBlank(goodInfo)){
            editor.putString(KEY_DISPATCH_REC_INFO,goodInfo);
        }else{
            editor.putString(KEY_DISPATCH_REC_INFO,null);
        }
        if(StringUtils.notBlank(sendInfo)){
            editor.putString(KEY_DISPATCH_SEND_INFO,sendInfo);
        }else{
            editor.putString(KEY_DISPATCH_SEND_INFO,null);
        }
        editor.putString(KEY_DISPATCH_MESSAGE,dispatchGoodBean.getCallText())
				.apply();
	}

	/**
	 * 保存上次选择的省市
	 */
	public void saveCitySent(String city,String address){
		// The parameter named city goes to the province key and address goes to the city key;
		// getCitySentProvince and getCitySentCity read them back.
		prefs.edit()
                .putString(KEY_CITY_SENT_PROVINCE, city)
                .putString(KEY_CITY_SENT_CITY, address)
				.apply();
	}
	/**
	 * 保存上次选择的派送物品
	 */
	public void saveLastDispatchGood(DispatchGoodBean dispatchGoodBean) {
		if (dispatchGoodBean == null) {
			return;
		}
		prefs.edit()
				.putString(KEY_LAST_DISPATCH_GOOD_NAME, dispatchGoodBean.getGoodsName())
                .putString(KEY_LAST_DISPATCH_GOOD_WEIGHT, dispatchGoodBean.getGoodsCategory())
				.apply();
	}


	/**
	 * 保存上次退货寄件的物品
	 */
	public void saveReturnSentGood(DispatchGoodBean returnSentGood) {
		if (returnSentGood == null) {
			return;
		}
		prefs.edit()
				.putString(KEY_RETURN_SENT_GOOD_NAME, returnSentGood.getGoodsName())
                .putString(KEY_RETURN_SENT_GOOD_WEIGHT, returnSentGood.getGoodsCategory())
				.apply();
	}

	public void removeBatchRecList(String phone){
		prefs.edit().remove("BatchRecList_userId_" + phone)
				.apply();
	}

	public void removePendOrderAddressId(){
		// Removes the bare key and every key carrying the per-sentId prefix from
		// savePendOrderAddressId; all removals are collected on one editor and applied together.
		SharedPreferences.Editor editor = prefs.edit().remove("pendorderaddressId");
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("pendorderaddressId_")) {
				editor.remove(key);
			}
		}
		editor.apply();
	}

	/**
	 * 添加最近使用的物品名以便下次快速使用
	 *
	 * @param goodsName 物品类型
	 */
	public void addRecentGoods(String goodsName) {
		// Blank names and the built-in options in GOODS_EXCLUDED are never recorded.
		if (StringUtils.isBlank(goodsName)) {
			return;
		}
		// 默认选项不记录
		for (String s : GOODS_EXCLUDED) {
			if (s.equals(goodsName)) {
				return;
			}
		}

		// Loads the queue and set from prefs before use. A name already present is left where it
		// is, not moved to the newest slot.
		getRecentGoodsSet();
		if (recentGoodsQueue.contains(goodsName)) {
			return;
		}

		// 队列已满时移除最旧的值
		if (recentGoodsQueue.size() < 6) {
			recentGoodsQueue.add(goodsName);
		} else {
			recentGoodsQueue.poll();
			recentGoodsQueue.add(goodsName);
		}

		// The set is rebuilt from the queue so its iteration order runs oldest to newest, then it
		// is stored whole under "lastGoodsName".
		recentGoodsSet.clear();
		for (String s : recentGoodsQueue) {
			recentGoodsSet.add(s);
		}

		prefs.edit()
				.remove("lastGoodsName")
				.putStringSet("lastGoodsName", recentGoodsSet)
				.apply();
	}
	/**
	 * Built-in goods options, returned by getGoodsTypeOptions and skipped by addRecentGoods. The
	 * same array instance is handed out, so a caller that changes it changes what is skipped.
	 */
	private final String[] GOODS_EXCLUDED = new String[]{"文件", "食品", "服饰", "生活用品", "电子产品"};
	public String[] getGoodsTypeOptions() {
		return GOODS_EXCLUDED;
	}
	/**
	 * Lazily loaded in-memory copy of the "lastGoodsName" set and the queue that orders it;
	 * getRecentGoodsSet fills both together and addRecentGoods keeps them in step.
	 */
	private Set<String> recentGoodsSet = null;
	private Queue<String> recentGoodsQueue = null;

	public Set<String> getRecentGoodsSet() {
		if (recentGoodsSet == null) {
			// Copies the stored set into a new LinkedHashSet, so later edits change this copy and
			// reach prefs only through putStringSet.
			recentGoodsSet = new LinkedHashSet<>(prefs.getStringSet("lastGoodsName", new LinkedHashSet<>(6)));
			// Capacity 6 matches the limit in addRecentGoods; offer never blocks, and an entry
			// beyond the capacity would be left out of the queue.
			recentGoodsQueue = new LinkedBlockingQueue<>(6);
			for (String s : recentGoodsSet) {
				recentGoodsQueue.offer(s);
			}
		}
		// Returns the live set, not a copy, so later adds show up in it.
		return recentGoodsSet;
	}

	/**
	 * 添加最近使用的大件物品名以便下次快速使用
	 *
	 * @param goodsName 物品类型
	 */
	public void addBigSentGoods(String goodsName) {
		// Same flow as addRecentGoods, but over BIG_SENT_EXCLUDED_GOODS and the
		// "lastBigSentGoodsName" key.
		if (StringUtils.isBlank(goodsName)) {
			return;
		}
		// 默认选项不记录
		for (String s : BIG_SENT_EXCLUDED_GOODS) {
			if (s.equals(goodsName)) {
				return;
			}
		}

		getBigSentGoodsSet();
		if (recentBigGoodsQueue.contains(goodsName)) {
			return;
		}

		// 队列已满时移除最旧的值
		if (recentBigGoodsQueue.size() < 6) {
			recentBigGoodsQueue.add(goodsName);
		} else {
			recentBigGoodsQueue.poll();
			recentBigGoodsQueue.add(goodsName);
		}

		recentBigGoodsSet.clear();
		for (String s : recentBigGoodsQueue) {
			recentBigGoodsSet.add(s);
		}

		prefs.edit()
				.remove("lastBigSentGoodsName")
				.putStringSet("lastBigSentGoodsName", recentBigGoodsSet)
				.apply();
	}
	/**
	 * Built-in big-item options, returned by getBigSentExcludedGoods and skipped by
	 * addBigSentGoods.
	 */
	private final String[] BIG_SENT_EXCLUDED_GOODS = new String[]{"行李", "服饰", "设备", "家电家具", "汽配五金"};

	public String[] getBigSentExcludedGoods() {
		return BIG_SENT_EXCLUDED_GOODS;
	}

	private Set<String> recentBigGoodsSet = null;
	private Queue<String> recentBigGoodsQueue = null;

	public Set<String> getBigSentGoodsSet() {
		// Lazy load keyed on the queue being null; set and queue are created together, as in
		// getRecentGoodsSet.
		if (recentBigGoodsQueue == null) {
			recentBigGoodsSet = new LinkedHashSet<>(prefs.getStringSet("lastBigSentGoodsName", new LinkedHashSet<>(6)));
			recentBigGoodsQueue = new LinkedBlockingQueue<>(6);
			for (String s : recentBigGoodsSet) {
				recentBigGoodsQueue.offer(s);
			}
		}
		return recentBigGoodsSet;
	}

	/**
	 * Two fixed choices that addRecentAddress never records.
	 */
	private static final String[] SENT_ADDRESS_OPTIONS = new String[]{"与寄件地址相同", "自己送货到店"};
	public String[] getSentAddressOptions() {
		return SENT_ADDRESS_OPTIONS;
	}


	/**
	 * 添加最近使用的地址以便下次快速使用
	 *
	 * @param address 地址
	 */
	public void addRecentAddress(String address) {
		// Same six-entry FIFO as addRecentGoods, over the "lastGotAddress" key.
		if (StringUtils.isBlank(address)) {
			return;
		}
		// 默认选项不记录
		for (String s : SENT_ADDRESS_OPTIONS) {
			if (s.equals(address)) {
				return;
			}
		}

		getRecentAddressSet();
		if (recentAddressQueue.contains(address)) {
			return;
		}
		// 队列已满时移除最旧的值
		if (recentAddressQueue.size() < 6) {
			recentAddressQueue.add(address);
		} else {
			recentAddressQueue.poll();
			recentAddressQueue.add(address);
		}
		recentAddressSet.clear();
		for (String s : recentAddressQueue) {
			recentAddressSet.add(s);
		}
		prefs.edit().remove("lastGotAddress").putStringSet("lastGotAddress", recentAddressSet).apply();
	}

	private Set<String> recentAddressSet = null;
	private Queue<String> recentAddressQueue = null;

	public Set<String> getRecentAddressSet() {
		if (recentAddressSet == null) {
			recentAddressSet = new LinkedHashSet<>(prefs.getStringSet("lastGotAddress", new LinkedHashSet<>(6)));
			recentAddressQueue = new LinkedBlockingQueue<>(6);
			for (String s : recentAddressSet) {
				recentAddressQueue.offer(s);
			}
		}
		return recentAddressSet;
	}

	// 获取今天的日期
	private String getTodayString() {
		// Formats the current date as yyyy-MM-dd in Locale.CHINA. A new SimpleDateFormat per call
		// means no formatter instance is shared between threads. On any exception it returns an
		// empty string, which the save*Today methods check for.
		try {
			Date date = new Date();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			return simpleDateFormat.format(date);
		} catch (Exception exception) {
			return "";
		}
	}

	/**
	 * 获取已保存的寄件入口标签，没有时返回默认列表
	 * @return 标签列表
	 */
	public ArrayList<SendLabelBean> getSendLabels() {

		// Parsing runs only when all three stored strings are non-blank; otherwise the default
		// eight entries are returned.
		String sendPostList = prefs.getString(KEY_SEND_POST_LIST, "");
		String sendNameList = prefs.getString(KEY_SEND_NAME_LIST, "");
		String sendLabel = prefs.getString(KEY_SEND_LABEL_LIST, "");
		ArrayList<SendLabelBean> sendLabelBeans = new ArrayList<>();

		if (!(StringUtils.isBlank(sendPostList)) && !(StringUtils.isBlank(sendNameList)) && !(StringUtils.isBlank(sendLabel))) {
			String[] PostList = sendPostList.split("#");
			String[] NameList = sendNameList.split("#");
			String[] Label = sendLabel.split("#");
			// Loops over the position array and takes the name and label at the same index,
			// relying on saveSendLabels having written equal segment counts. A stored " " name or
			// label comes back as a space, not as blank.
			for (int i = 0; i < PostList.length; i++) {
				SendLabelBean SendLabelBean = new SendLabelBean();
				SendLabelBean.setPosId(NumberUtils.toInt(PostList[i]));
				SendLabelBean.setName(NameList[i]);
				SendLabelBean.setLabel(Label[i]);
				sendLabelBeans.add(SendLabelBean);
			}

			// Parsing can still yield nothing, for example a stored value of just "#", which
			// splits into an empty array; the defaults are used then too.
			if (sendLabelBeans.isEmpty()) {
				SendLabelBean sendLabelBeans0 = new SendLabelBean(0, "寄快递", "");
				SendLabelBean sendLabelBeans1 = new SendLabelBean(1, "电商退货", "");
				SendLabelBean sendLabelBeans2 = new SendLabelBean(2, "批量寄件", "多件优惠");
				SendLabelBean sendLabelBeans3 = new SendLabelBean(3, "寄大件", "");
				SendLabelBean sendLabelBeans4 = new SendLabelBean(4, "国际港澳台", "");
				SendLabelBean sendLabelBeans5 = new SendLabelBean(5, "丰巢快递柜", "");
				SendLabelBean sendLabelBeans6 = new SendLabelBean(6, "同城急送", "");
				SendLabelBean sendLabelBeans7 = new SendLabelBean(7, "生鲜冷运", "");
				sendLabelBeans.add(sendLabelBeans0);
				sendLabelBeans.add(sendLabelBeans1);
				sendLabelBeans.add(sendLabelBeans2);
				sendLabelBeans.add(sendLabelBeans3);
				sendLabelBeans.add(sendLabelBeans4);
				sendLabelBeans.add(sendLabelBeans5);
				sendLabelBeans.add(sendLabelBeans6);
				sendLabelBeans.add(sendLabelBeans7);
			}
		} else {
			// Default list of positions 0 to 7, the same codes saveSendLabels assigns; only
			// position 2 has a label.
			SendLabelBean SendLabelBeans0 = new SendLabelBean(0, "寄快递", "");
			SendLabelBean SendLabelBeans1 = new SendLabelBean(1, "电商退货", "");
			SendLabelBean SendLabelBeans2 = new SendLabelBean(2, "批量寄件", "多件优惠");
			SendLabelBean SendLabelBeans3 = new SendLabelBean(3, "寄大件", "");
			SendLabelBean SendLabelBeans4 = new SendLabelBean(4, "国际港澳台", "");
			SendLabelBean SendLabelBeans5 = new SendLabelBean(5, "丰巢快递柜", "");
			SendLabelBean SendLabelBeans6 = new SendLabelBean(6, "同城急送", "");
			SendLabelBean SendLabelBeans7 = new SendLabelBean(7, "生鲜冷运", "");
			sendLabelBeans.add(SendLabelBeans0);
			sendLabelBeans.add(SendLabelBeans1);
			sendLabelBeans.add(SendLabelBeans2);
			sendLabelBeans.add(SendLabelBeans3);
			sendLabelBeans.add(SendLabelBeans4);
			sendLabelBeans.add(SendLabelBeans5);
			sendLabelBeans.add(SendLabelBeans6);
			sendLabelBeans.add(SendLabelBeans7);
		}
		return sendLabelBeans;
	}

	public String getPendOrderAddressId(String sentId){
		// With no saved id, a fresh random UUID is returned but not stored, so repeated calls give
		// different values until savePendOrderAddressId is used.
		return prefs.getString("pendorderaddressId_" + sentId,UUID.randomUUID().toString());
	}


	public String getLastBigSentCargo(){
		// The default is the first entry of BIG_SENT_EXCLUDED_GOODS.
		return prefs.getString("LastBigSentCargo","行李");
	}

	public String getLastCargo(){
		// The default is the first entry of GOODS_EXCLUDED.
		return prefs.getString("lastCargo","文件");
	}

	public String getLastMarketSign(){
		return prefs.getString("lastMarketSign","");
	}

	public SendPeopleBean getSentPerson(){
		// Reads the keys shared by saveSentAddress and saveSentPerson; missing values come back as
		// empty strings, and a new bean is always returned.
		SendPeopleBean address = new SendPeopleBean();
		address.setSentPhone(prefs.getString("sentPhone",""));
		address.setSentXzqName(prefs.getString("sentXzqName",""));
		address.setAddresser(prefs.getString("sentName",""));
		address.setSentAddress(prefs.getString("sentAddress",""));
		address.setGuid(prefs.getString("sguid",""));
		return address;
	}

	public MarketOrderAddress getSentAddress() {
		// Same keys as getSentPerson, but the name goes to setSentName instead of setAddresser.
		MarketOrderAddress address = new MarketOrderAddress();
		address.setSentPhone(prefs.getString("sentPhone",""));
		address.setSentXzqName(prefs.getString("sentXzqName",""));
		address.setSentName(prefs.getString("sentName",""));
		address.setSentAddress(prefs.getString("sentAddress",""));
		address.setGuid(prefs.getString("sguid",""));
		return address;
	}

	public String getDispatchRecInfo(){
		return prefs.getString(KEY_DISPATCH_REC_INFO,null);
	}

	public String getDispatchSendInfo(){
		return prefs.getString(KEY_DISPATCH_SEND_INFO, null);
	}

	public String getDispatchMessage(){
		return prefs.getString(KEY_DISPATCH_MESSAGE,null);

	}

	/**
	 * Generic boolean read paired with saveBoolean; it can read any key in this file, including
	 * those set by named methods.
	 */
	public boolean getFlag(String key){
		return prefs.getBoolean(key,false);
	}

	@Nullable
	public DispatchGoodBean getLastDispatchGood() {
		// Returns a bean only when both name and category were saved non-blank; otherwise it
		// returns null.
		String name = prefs.getString(KEY_LAST_DISPATCH_GOOD_NAME, "");
		String weight = prefs.getString(KEY_LAST_DISPATCH_GOOD_WEIGHT, "");
		if (StringUtils.notBlank(name) && StringUtils.notBlank(weight)) {
			DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
			dispatchGoodBean.setGoodsName(name);
			dispatchGoodBean.setGoodsCategory(weight);
			return dispatchGoodBean;
		}
        return null;
    }


	//同城配送的物品信息
	@Nullable
	public DispatchGoodBean getDispatchGood(){
		// Reads the pair written by saveDispatchInfo; if a blank name or category was stored
		// there, this returns null.
		String name = prefs.getString(KEY_DISPATCH_GOOD_TYPE,"");
		String type = prefs.getString(KEY_DISPATCH_GOOD_WEIGHT,"");
		if (StringUtils.notBlank(name) && StringUtils.notBlank(type)){
			DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
			dispatchGoodBean.setGoodsName(name);
            dispatchGoodBean.setGoodsCategory(type);
			return dispatchGoodBean;
		}
		return null;
	}

	//同城配送信息的保存时间
	public long getDispatchRecTime(){
		// 0 means nothing was saved or saveDispatchInfo was called with all inputs empty.
		return prefs.getLong(KEY_DISPATCH_REC_INFO_TIME,0);
	}

    public String getCitySentProvince(){
        return prefs.getString(KEY_CITY_SENT_PROVINCE, "");
    }

    public String getCitySentCity(){
        return prefs.getString(KEY_CITY_SENT_CITY, "");
    }

	public String getSystemChangeOrderAble(){
		// Defaults to "N" until saveSystemDispatchNotShowAgain stores a value.
		return prefs.getString("SystemChangeOrderAble","N");
	}

	@Nullable
	public DispatchGoodBean getReturnSentGood(){
		// Same both-non-blank rule as getLastDispatchGood, over the return-sent keys.
		String name = prefs.getString(KEY_RETURN_SENT_GOOD_NAME, "");
        String type = prefs.getString(KEY_RETURN_SENT_GOOD_WEIGHT, "");
		if (StringUtils.notBlank(name) && StringUtils.notBlank(type)) {
			DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
			dispatchGoodBean.setGoodsName(name);
            dispatchGoodBean.setGoodsCategory(type);
            return dispatchGoodBean;
		}
        return null;
    }

    /**
     * 获取已保存的批量收件人列表
     * @param phone 用户账号
     * @return 列表内容
     */
    public String getBatchRecList(String phone) {
        // Empty string when nothing is stored for this account.
        return prefs.getString("BatchRecList_userId_" + phone, "");
    }

	/**
	 * 清除同城配送的寄件信息
	 */
	public void clearDispatchSendInfo() {
		// A null string removes the key, so getDispatchSendInfo returns null afterwards; the other
		// dispatch keys are kept.
		prefs.edit().putString(KEY_DISPATCH_SEND_INFO, null).apply();
	}

	/**
	 * 保存通用boolean变量
	 * @param key name
	 * @param value value
	 */
	public void saveBoolean(String key,boolean value){
		// Writes any key in this file, so the key must not be one that another method stores as a
		// non-boolean type.
		prefs.edit().putBoolean(key,value).apply();
	}

}
