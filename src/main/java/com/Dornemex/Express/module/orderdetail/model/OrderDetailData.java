/*
 * Holds the state of one order or dispatch detail screen and turns it into the objects that other
 * screens and requests need. Callers set dispatchId and expid, then call fetchOrderInfo to load
 * the detail. The result goes to bindDispatchDetail, which fills orderInfo, courierInfo,
 * marketInfo, specialCourier and orderStateInfo. The build methods copy orderInfo fields into
 * address book, goods, share, market and pay objects; several of them read orderInfo with no null
 * check, so binding must come first. The other members derive display text and flags, and a lazily
 * created countdown ticker and a shared cache track timing and the collected state.
 */
package com.Dornemex.Express.module.orderdetail.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderCache;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.DashSplitter;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.tv.countdown.CountdownCallback;
import com.eltara.widgets.tv.countdown.CountdownTicker;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 具体订单(order)或寄件(dispatch)详情数据
 */
public class OrderDetailData {

	/**
	 * Sent as "dispatchid" by fetchOrderInfo, used with expid as the key in DispatchOrderCache,
	 * and copied into buildMarkerOrder.
	 */
	private long dispatchId;

	/**
	 * Sent by both requests and used as the other key in DispatchOrderCache.
	 */
	private long expid;

	private String sign;

	private String shareSource;

	/**
	 * Created by the first startCountdown and reused on later calls.
	 */
	private CountdownTicker countdown;

	private OrderInfoBean orderInfo;//订单或者寄件详情数据

	private MarketInfo marketInfo;

	/**
	 * Filled from the detail's cash info by bindDispatchDetail and returned by getOrderStateInfo.
	 */
	private CashInfo orderStateInfo;

	private CourierInfo courierInfo;

	private SpecialCourierBean specialCourier;//预计xxx内联系信息

	public long getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(long dispatchId) {
		this.dispatchId = dispatchId;
	}

	public long getExpid() {
		return expid;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public String getShareSource() {
		return "";
	}

	public void setShareSource(String shareSource){
		this.shareSource = shareSource;
	}

	/**
	 * Overwrites all five bound parts from one loaded detail. It must run before the build methods
	 * that read orderInfo directly, or those methods throw NullPointerException.
	 */
	public void bindDispatchDetail(DispatchOrderDetail detail) {
		this.orderInfo = detail.getOrderDetail();
		this.courierInfo = detail.getCourierInfo();
		this.marketInfo = detail.getMarketInfo();
		this.specialCourier = detail.getDispatchInfo();
		this.orderStateInfo = detail.getCashInfo();
	}

	public void setSpecialCourier(SpecialCourierBean specialCourier) {
		this.specialCourier = specialCourier;
	}

	public SpecialCourierBean getSpecialCourier() {
		return specialCourier;
	}

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}

	public MarketInfo getMarketInfo() {
		return marketInfo;
	}

	public CourierInfo getCourierInfo() {
		return courierInfo;
	}

	/**
	 * One ticker is reused. It gets an empty label once, then takes the new start value and
	 * listener each time. It is stopped before start, so calling this again restarts it from
	 * startMills.
	 */
	public void startCountdown(long startMills, CountdownCallback<StringBuilder> listener) {
		if(countdown == null){
			countdown = new CountdownTicker();
			countdown.setLabel("");
		}
		countdown.setElapsedMillis(startMills);
		countdown.setListener(listener);
		countdown.stop();
		countdown.start();
	}

	/**
	 * Does nothing when startCountdown was never called.
	 */
	public void stopCountdown(){
		if(countdown == null){
			return;
		}
		countdown.stop();
	}

	/**
	 * Turns the recipient into an address book entry. '#' in the region string becomes ',' (for
	 * example "A#B#C" gives "A,B,C", and null gives ""). The number goes to the mobile field if it
	 * is a mobile number, else to the fixed-phone field if it looks like a phone, else nowhere.
	 */
	public AddressBook buildRecipientAddressBook(){
		AddressBook recBookInfo = new AddressBook();
		recBookInfo.setName(orderInfo.getRecName());
		recBookInfo.setXzqName(StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ","));
		recBookInfo.setAddress(orderInfo.getRecaddr());
		if (PhoneUtils.isMobileNumber(orderInfo.getRecmobile())) {
			recBookInfo.setPhone(orderInfo.getRecmobile());
		} else if (PhoneUtils.isPhoneLike(orderInfo.getRecmobile())) {
			recBookInfo.setFixedPhone(orderInfo.getRecmobile());
		}
		return recBookInfo;
	}

	/**
	 * Applies the same conversion as buildRecipientAddressBook to the sender fields.
	 */
	public AddressBook buildSenderAddressBook(){
		AddressBook senderBookInfo = new AddressBook();
		senderBookInfo.setName(orderInfo.getSendName());
		senderBookInfo.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ","));
		senderBookInfo.setAddress(orderInfo.getSendaddr());
		if (PhoneUtils.isMobileNumber(orderInfo.getSendmobile())) {
			senderBookInfo.setPhone(orderInfo.getSendmobile());
		} else if (PhoneUtils.isPhoneLike(orderInfo.getSendmobile())) {
			senderBookInfo.setFixedPhone(orderInfo.getSendmobile());
		}
		return senderBookInfo;
	}

	public DispatchGoodBean buildDispatchGoodBean(){
		DispatchGoodBean mDispatchGoodBean = new DispatchGoodBean();
		// The int cast truncates toward zero if the declared value has a fraction.
		mDispatchGoodBean.setValins((int) orderInfo.getValins());
		mDispatchGoodBean.setWeight(orderInfo.getWeight() + "");
		mDispatchGoodBean.setCargo(orderInfo.getCargo());
		mDispatchGoodBean.setCargoDesc(orderInfo.getCargoDesc());
		return mDispatchGoodBean;
	}

	/**
	 * True only when the door-time string parses to a negative integer, such as "-5". A missing
	 * order, an empty string or a non-numeric value such as "abc" gives false; the non-numeric
	 * case goes through the caught exception.
	 */
	public boolean isDoorTimeNegative() {
		try {
			if (orderInfo != null
			        && StringUtils.isNotEmpty(orderInfo.getDisdoortime())
			        && Integer.parseInt(orderInfo.getDisdoortime()) < 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 大于1小时上门或者下单超时
	 */
	public boolean isDoorTimeOutOfRange(){
		// No order gives false. When the door time was filled in, an empty value or one that
		// parses into 0..60 gives false, and any other number, such as "90" or "-5", gives true.
		// When it was not filled in, the result is true. A non-numeric value throws before flag is
		// set, so it gives false.
		boolean flag = false;
		try {
			if (orderInfo == null || orderInfo.isFilldoortime()) {
				if (orderInfo == null || !StringUtils.isNotEmpty(orderInfo.getDisdoortime())) {
					return flag;
				}
				int doorTime = Integer.parseInt(orderInfo.getDisdoortime());
				if (doorTime <= 60 && doorTime >= 0) {
					return flag;
				}
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Splits the service window into start and end times of day and compares them with the current
	 * time of day. Inside the window, the hint is contact within ten minutes. After the end, the
	 * hint names the start time tomorrow; before the start, it names the start time today. A parse
	 * failure or a missing specialCourier falls through to the ten-minute hint.
	 */
	public String getServiceTimeHint(){
		try {
			if (specialCourier != null) {
				String start = DashSplitter.getPrefix(specialCourier.getServiceTimeNew());
				String end = DashSplitter.getSuffix(specialCourier.getServiceTimeNew());

				long serviceStartTime = DateTimeUtils.parseTimeOfDay(start);
				long serviceEndTime = DateTimeUtils.parseTimeOfDay(end);
				long currentServiceTime = DateTimeUtils.currentTimeOfDay();
				if(DateTimeUtils.isInRange(serviceStartTime, serviceEndTime, currentServiceTime)){
					return "预计在10分钟内联系";
				}else if(currentServiceTime > serviceEndTime){
					return "预计联系时间明天" + start;
				}else if(currentServiceTime < serviceStartTime){
					return "预计联系时间今天" + start;
				}else{
					return "预计在10分钟内联系";
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return "预计在10分钟内联系";
	}

	/**
	 * A missing order, a null number, or any number that contains "UNKNOW" counts as no tracking
	 * number and gives null.
	 */
	public String getKuaidiNumber(){
		String kuaidiNumber = orderInfo!=null?orderInfo.getKuaidiNum():null;
		if(kuaidiNumber == null || kuaidiNumber.contains("UNKNOW")){
			return null;
		}
		return kuaidiNumber;
	}

	public String getKuaidiCom(){
		return orderInfo!=null?orderInfo.getKuaidiCom():null;
	}

	/**
	 * Reads the shared flag that DispatchOrderCache keeps under expid and dispatchId, so both ids
	 * must be set first. collect sets the same flag.
	 */
	public boolean isCollected(){
		return DispatchOrderCache.getInstance().isOrderShown(expid, dispatchId);
	}

	public void collect(){
		DispatchOrderCache.getInstance().markOrderShown(expid, dispatchId);
	}

	/**
	 * With no cached order-detail pop-up ad the result is always false. Otherwise it is the
	 * inverse of the stored check for that ad's id under the "orderdetailpop" key.
	 */
	public boolean shouldShowAdPop(){
		//广告为空则不显示
		if(GolbalCache.adsOrderDetailPop == null){
			return false;
		}
		return !MarketSpUtils.getInstance().isOpAdsShowable(
				GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
	}

	public boolean isWechatScoreEnabled(){
		return orderInfo!=null && orderInfo.isWechatScores();
	}

	/**
	 * With no order bound, the params come back empty. The price is set only when paytype is not
	 * "1": costprice is divided by 100, so 1250 becomes 12.5, and then formatted to two decimals.
	 * If formatting fails, the price stays unset. The share source is the field set by
	 * setShareSource.
	 */
	public ShareOrderParams buildShareParams(){
		ShareOrderParams mShareOrderParams = new ShareOrderParams();
		if (orderInfo != null) {
			mShareOrderParams.setComName(orderInfo.getComName());
			mShareOrderParams.setSendCity(orderInfo.getSendcity());
			mShareOrderParams.setRecCity(orderInfo.getReccity());
			mShareOrderParams.setSendName(orderInfo.getSendName());
			mShareOrderParams.setRecName(orderInfo.getRecName());
			if (!"1".equalsIgnoreCase(orderInfo.getPaytype())) {
				try {
					mShareOrderParams.setPrice(NumberUtils.formatWithScale((orderInfo.getCostprice() / 100f), 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mShareOrderParams.setShareSource(this.shareSource);
		}
		return mShareOrderParams;
	}

	public MarketOrderAddress buildMarketAddress(){
		MarketOrderAddress mMarketAddress = new MarketOrderAddress();
		mMarketAddress.setSendName(orderInfo.getSendName());
		mMarketAddress.setRecName(orderInfo.getRecName());
		mMarketAddress.setSendAddr(orderInfo.getSendaddr());
		mMarketAddress.setRecAddr(orderInfo.getRecaddr());
		mMarketAddress.setSendMobile(orderInfo.getSendmobile());
		mMarketAddress.setRecMobile(orderInfo.getRecmobile());
		mMarketAddress.setGotAddr(orderInfo.getGotaddr());
		mMarketAddress.setSendXzq(orderInfo.getSendxzq());
		mMarketAddress.setRecXzq(orderInfo.getRecxzq());
		mMarketAddress.setCargo(orderInfo.getCargo());
		return mMarketAddress;
	}

	/**
	 * Reads only the sender side of the given address and never touches orderInfo. It uses the
	 * same '#'-to-comma and phone-type rules as buildSenderAddressBook.
	 */
	public AddressBook convertToAddressBook(MarketOrderAddress orderAddress){
		AddressBook addressBook = new AddressBook();
		addressBook.setName(orderAddress.getSendName());
		addressBook.setXzqName(StringUtils.nullToEmpty(orderAddress.getSendXzq()).replaceAll("#", ","));
		addressBook.setAddress(orderAddress.getSendAddr());
		if (PhoneUtils.isMobileNumber(orderAddress.getSendMobile())) {
			addressBook.setPhone(orderAddress.getSendMobile());
		} else if (PhoneUtils.isPhoneLike(orderAddress.getSendMobile())) {
			addressBook.setFixedPhone(orderAddress.getSendMobile());
		}
		return addressBook;
	}

	public MarketCompanyEntity buildMarketCompany(){
		MarketCompanyEntity mMarketCompanyEntity = new MarketCompanyEntity();
		mMarketCompanyEntity.setLogo(orderInfo.getKuaidiComLogo());
		mMarketCompanyEntity.setCom(orderInfo.getKuaidiCom());
		mMarketCompanyEntity.setName(orderInfo.getKuaidiComName());
		mMarketCompanyEntity.setNum(orderInfo.getKuaidiNum());
		mMarketCompanyEntity.setPayway(orderInfo.getPayway());
		mMarketCompanyEntity.setServicetype(orderInfo.getServicetype());
		return mMarketCompanyEntity;
	}

	/**
	 * BigDecimal.intValue drops any fraction of valinspay; a failure there leaves valins unset and
	 * the remaining fields are still copied.
	 */
	public MarketOrderPayInfo buildMarketPayInfo(){
		MarketOrderPayInfo mMarketOrderPayInfo = new MarketOrderPayInfo();
		mMarketOrderPayInfo.setSentunit(orderInfo.getSentunit());
		mMarketOrderPayInfo.setPayment(orderInfo.getPayment());
		try {
			mMarketOrderPayInfo.setValins(BigDecimal.valueOf(orderInfo.getValinspay()).intValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		mMarketOrderPayInfo.setWeight(String.valueOf(orderInfo.getWeight()));
		mMarketOrderPayInfo.setPrice(String.valueOf(orderInfo.getPrice()));
		mMarketOrderPayInfo.setCreatedTime(orderInfo.getCreated());
		mMarketOrderPayInfo.setPayaccount(orderInfo.getPayaccount());
		mMarketOrderPayInfo.setSendDepartment(orderInfo.getDepartment());
		mMarketOrderPayInfo.setSendCompany(orderInfo.getSendcompany());
		mMarketOrderPayInfo.setCount(orderInfo.getCount()+"");
		return mMarketOrderPayInfo;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public CashInfo getOrderStateInfo() {
		return orderStateInfo;
	}

	/**
	 * The highlighted part equals the whole text, so the entire price string is shown in the
	 * orange color.
	 */
	public SpannableStringBuilder buildPriceText(){
		String text =  orderInfo.getPrice() + "";
		String temp = orderInfo.getPrice() + "";
		return HighlightUtils.highlightText(text, temp,
				AppContext.getColor(R.color.orange_ff7f02));
	}

	/**
	 * 查询订单/寄件详情
	 */
	public Observable<DispatchOrderDetail> fetchOrderInfo() {
		// Sends dispatchid and expid as the body of a signed "getOrderInfo" call. The detail it
		// returns is what bindDispatchDetail expects.
		JSONObject body = new JSONObject();
		try {
			body.put("dispatchid", dispatchId);
			body.put("expid", expid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MainApiService apiService = RxMartinHttp.createApi(MainApiService.class);
		return apiService.getOrderInfo(MessageParams.buildSignedParams("getOrderInfo", body));
	}

	/**
	 * 催单
	 */
	public Observable<BaseDataResult> remindCourier() {
		// Sends only expid, signed the same way as fetchOrderInfo under the "reminder" method
		// name.
		JSONObject body = new JSONObject();
		try {
			body.put("expid", expid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MainApiService apiService = RxMartinHttp.createApi(MainApiService.class);
		return apiService.reminder(MessageParams.buildSignedParams("reminder", body));
	}

	public boolean isWechatScores(){
		return orderInfo!=null && orderInfo.isWechatScores();
	}

	public boolean isWechatPay(){
		return orderInfo!=null && orderInfo.isWechatPay();
	}

	public boolean isWechatPayFailed(){
		return orderInfo!=null && orderInfo.isWechatPayFail();
	}

	//待支付
	public boolean isWechatScorePayLater(){
		return orderInfo!=null && orderInfo.isWetchatScorePayLater();
	}

	//待确认
	public boolean isWechatScorePayWaitConfirm(){
		return orderInfo!=null && orderInfo.isWechatScorePayWaitConfirm();
	}


	/**
	 * Returns 0 when no order is bound; getPaycost follows the same rule.
	 */
	public double getPprice() {
		if (orderInfo != null) {
			return orderInfo.getPprice();
		}
		return 0;
	}

	public double getPaycost() {
		if (orderInfo != null) {
			return orderInfo.getPaycost();
		}
		return 0;
	}

	/**
	 * Inserts the night-pickup fee phrase into the dispatch_tips format only for night pickup
	 * orders; otherwise it inserts an empty string.
	 */
	public String getDispatchTips(){
		String tips = "";
		if (orderInfo != null && orderInfo.isNightGotOrder()) {
			tips = "和夜间取件费";
		}
		return AppContext.getFormattedString(R.string.dispatch_tips, tips);
	}

	/**
	 * Formats premanenttime with DurationFormatter, or returns an empty string when no order is
	 * bound.
	 */
	public String getPremanentTime() {
		if (orderInfo != null) {
			return DurationFormatter.format(orderInfo.getPremanenttime());
		}
		return "";
	}

    public String getCourierTel() {
		String courierTel = null;
		if(courierInfo!=null){
			courierTel = courierInfo.getMobile();
		}
        return courierTel;
    }

    public String getTabId() {
		if(orderInfo!=null){
			return orderInfo.getTabId();
		}
		return "";
    }

    /**
     * True only when ppaystatus is exactly "1"; any other value or no order gives false.
     */
    public boolean isPpaid() {
        if(orderInfo != null){
            return "1".equals(orderInfo.getPpaystatus());
        }
        return false;
    }

	/**
	 * build市场定制订单get方法
	 * @return MarkerOrder
	 */
    public MarketOrderList.MarkerOrder buildMarkerOrder() {
        MarketOrderList.MarkerOrder markerOrder = new MarketOrderList.MarkerOrder();
        // Logo and market name come from specialCourier and the rest from orderInfo and
        // courierInfo, so either part can be missing on its own.
        if(specialCourier != null){
			markerOrder.setLogo(specialCourier.getLogo());
			markerOrder.setMktName(specialCourier.getName());
		}
        if(orderInfo != null){
			markerOrder.setCreated(orderInfo.getCreated());
			// Region strings are split on '#' and the second segment becomes the city, so "A#B#C"
			// gives "B". With fewer than two segments, the city stays unset.
			String recxzq = StringUtils.nullToEmpty(orderInfo.getRecxzq());
			String[] addresses = recxzq.split("#");
			if(addresses.length>=2){
				markerOrder.setRecCity(addresses[1]);
			}

			String sendxzq = StringUtils.nullToEmpty(orderInfo.getSendxzq());
			String[] sendAddresses = sendxzq.split("#");
			if(sendAddresses.length>=2){
				markerOrder.setSendCity(sendAddresses[1]);
			}

			markerOrder.setSendaddr(orderInfo.getSendaddr());
			markerOrder.setRecaddr(orderInfo.getRecaddr());
			markerOrder.setSendxzq(orderInfo.getSendxzq());
			markerOrder.setRecxzq(orderInfo.getRecxzq());
			markerOrder.setRecmobile(orderInfo.getRecmobile());
			markerOrder.setSendmobile(orderInfo.getSendmobile());
			markerOrder.setSendName(orderInfo.getSendName());
			markerOrder.setRecName(orderInfo.getRecName());
			markerOrder.setKuaidiNum(orderInfo.getKuaidiNum());
			markerOrder.setKuaidiCom(orderInfo.getKuaidiCom());
			markerOrder.setTabIdName(orderInfo.getTabIdName());
			markerOrder.setTabId(orderInfo.getTabId());
			markerOrder.setTradeTime(orderInfo.getTradeTime());
			markerOrder.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);
			markerOrder.setDispatchId(dispatchId);
			markerOrder.setExpid(expid);
			markerOrder.setRole(orderInfo.getRole());
		}
        return markerOrder;
    }

    /**
     * Delegates to KdbestApi. The returned bean can be stored with setSpecialCourier, which feeds
     * getServiceTimeHint and buildMarkerOrder.
     */
    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier() {
        return KdbestApi.fetchNearestKdbestInfo();
    }
}
