/*
 * Holds one order's detail state and turns it into the values and objects the order detail screen
 * and follow-up order screens need. A single signed request, built from sign and expid, fetches a
 * DispatchOrderDetail, and loadFromDispatch copies its parts into the order, courier, market,
 * courier-binding and cash fields. Nearly every getter, flag and builder then reads those shared
 * fields, so they give real results only after loading. The getters fall back to zero, empty or
 * null when orderInfo is null, but most builder methods dereference orderInfo directly. A separate
 * lazily created countdown ticker is started and stopped by the view.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageParams;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情Model
 */
public class FreshSendOrderModel {

    /**
     * Order id sent with sign in the detail request, with expid alone in the reminder request, and
     * copied into the list item by buildMarkerOrder.
     */
    private long expid;
    private String sign;

    private CountdownTicker countDown;
    private CashInfo extraInfo;
    // 订单信息
    private OrderInfoBean orderInfo;

    private MarketInfo marketInfo;

    // 快递员信息
    private CourierInfo courierInfo;

    // 时效保绑定信息
    private SpecialCourierBean specialCourier;


    /**
     * Creates the ticker only on the first call and reuses it afterwards. On each call it applies
     * the new delay and listener, then calls stop before start so that a repeated call restarts
     * the same ticker with the new values.
     */
    public void startCountDown(long delay, CountdownCallback<StringBuilder> countdownCallback) {
        if (countDown == null) {
            countDown = new CountdownTicker();
            countDown.setLabel("");
        }
        countDown.setElapsedMillis(delay);
        countDown.setListener(countdownCallback);
        countDown.stop();
        countDown.start();

    }

    /**
     * Does nothing if startCountDown was never called, because the ticker is created lazily there.
     */
    public void stopCountDown(){
        if (countDown==null)   return;
        countDown.stop();
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }


    /**
     * Replaces all five cached parts in one step, so data from a previous load never stays mixed
     * in. The dispatch info becomes specialCourier and the cash info becomes extraInfo. A null
     * argument throws.
     */
    public void loadFromDispatch(DispatchOrderDetail dispatchOrderDetail) {
        this.orderInfo = dispatchOrderDetail.getOrderDetail();
        this.courierInfo = dispatchOrderDetail.getCourierInfo();
        this.marketInfo = dispatchOrderDetail.getMarketInfo();
        this.specialCourier = dispatchOrderDetail.getDispatchInfo();
        this.extraInfo = dispatchOrderDetail.getCashInfo();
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
     * Wraps sign and expid in a JSON body under the "getOrderInfo" method name, then signs it and
     * passes it to the API service. If a put fails, the exception is only logged and the request
     * is still built from whatever was added.
     */
    public Observable<DispatchOrderDetail> fetchOrderInfo() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("sign",sign);
            jsonParams.put("expid",expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("getOrderInfo",jsonParams);
        return RxMartinHttp.createApi(MainApiService.class).getOrderInfo(params);
    }


    //发送快递员提醒
    public Observable<BaseDataResult> sendReminder() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only expid is needed for the reminder, and the body is signed under the "reminder"
        // method name.
        Map<String, Object> params = MessageParams.buildSignedParams("reminder", jsonParams);
        return RxMartinHttp.createApi(MainApiService.class).reminder(params);
    }



    public double getPrepayPrice() {
        return orderInfo != null ? orderInfo.getPprice() : 0;
    }


    public double getPayCost() {
        return orderInfo != null ? orderInfo.getPaycost() : 0;
    }

    public String getDispatchTips() {
        // The format argument is the night pick-up fee phrase only for night orders. Otherwise it
        // is the empty string, so the base tip text is unchanged.
        return AppContext.getFormattedString(R.string.dispatch_tips, orderInfo != null && orderInfo.isNightGotOrder() ? "和夜间取件费" : "");
    }

    //格式化有效期
    public String getPermanentTimeText() {
        return orderInfo != null ? DurationFormatter.format(orderInfo.getPremanenttime()) : "";
    }


    /**
     * The courier's mobile wins whenever courierInfo exists, even if that mobile is null. In that
     * case it does not fall back to the market phone.
     */
    public String getContactPhone() {
        if (courierInfo != null) {
            return courierInfo.getMobile();
        }
        return marketInfo != null ? marketInfo.getPhone() : null;
    }

    public String getTabId() {
        return orderInfo != null ? orderInfo.getTabId() : "";
    }


    public boolean isPaid() {
        // Only the exact status string "1" counts as paid, and a missing order counts as unpaid.
        return orderInfo != null ? "1".equals(orderInfo.getPpaystatus()) : false;
    }

    /**
     * Always returns an item, even with nothing loaded. In that case only the logo and name can be
     * set, and expid, sign and the courier phone stay unset.
     */
    public MarketOrderList.MarkerOrder buildMarkerOrder() {
        MarketOrderList.MarkerOrder markerOrder = new MarketOrderList.MarkerOrder();

        //快递信息
        if (specialCourier != null) {
            markerOrder.setLogo(specialCourier.getLogo());
            markerOrder.setMktName(specialCourier.getName());
        }

        //订单信息
        if (orderInfo != null) {
            markerOrder.setCreated(orderInfo.getCreated());
            // The region string is split on "#" and the second segment is taken as the city. For
            // example, "A#B#C" gives "B". A null or empty string splits to one element, so the
            // city is left unset.
            String[] spRec = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (spRec.length >= 2) {
                markerOrder.setRecCity(spRec[1]);
            }
            String[] spSend = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (spSend.length >= 2) {
                markerOrder.setSendCity(spSend[1]);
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

            //快递员
            markerOrder.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);

            markerOrder.setExpid(expid);

            markerOrder.setSign(sign);

            markerOrder.setRole(orderInfo.getRole());
        }
        return markerOrder;
    }


    //获取时效保信息
    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier() {
        return KdbestApi.fetchNearestKdbestInfo();
    }


    /**
     * Requires orderInfo to be loaded, since it is dereferenced without a check. Region separators
     * "#" become ",", so "A#B" is stored as "A,B".
     */
    public AddressBook buildSenderAddressBook() {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(orderInfo.getSendName());
        String xzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ",");
        addressBook.setXzqName(xzq);
        addressBook.setAddress(orderInfo.getSendaddr());

        String phone = orderInfo.getSendmobile();
        // A mobile number goes into the phone field and any other phone-like value into the
        // fixed-phone field. A value that is neither leaves both fields unset.
        if (PhoneUtils.isMobileNumber(phone)) {
            addressBook.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isPhoneLike(phone)) {
            addressBook.setFixedPhone(orderInfo.getSendmobile());
        }

        return addressBook;
    }


    /**
     * Mirrors buildSenderAddressBook using the recipient fields, with the same region rewrite and
     * phone split.
     */
    public AddressBook buildReceiverAddressBook() {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(orderInfo.getRecName());
        String xzq = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ",");
        addressBook.setXzqName(xzq);
        addressBook.setAddress(orderInfo.getRecaddr());
        String phone = orderInfo.getRecmobile();
        if (PhoneUtils.isMobileNumber(phone)) {
            addressBook.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isPhoneLike(phone)) {
            addressBook.setFixedPhone(orderInfo.getRecmobile());
        }
        return addressBook;
    }

    public FreshSendGoodInfoModel buildGoodInfo() {
        FreshSendGoodInfoModel goodInfo = new FreshSendGoodInfoModel();
        // The int cast drops any fraction of the insured value, so 99.9 becomes 99. Weight is
        // turned into text by concatenation, so 1.5 becomes "1.5".
        goodInfo.setValinsAmount((int) orderInfo.getValins());
        goodInfo.setWeight(orderInfo.getWeight() + "");
        goodInfo.setCargoName(orderInfo.getCargo());
        goodInfo.setTempRange(orderInfo.getTempRangeCode());
        return goodInfo;
    }

    public boolean isDoorTimeNegative() {
        try {
            // True only for a non-empty numeric door time below zero, for example "-5".
            // Non-numeric text such as "abc" throws inside parseInt and ends up as false.
            return orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDisdoortime()) && Integer.parseInt(orderInfo.getDisdoortime()) < 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否超出范围
     */
    public boolean isDoorTimeOutOfRange() {
        try {
            // True when the door time was not filled in, or when it is non-empty and outside 0 to
            // 60 inclusive. For example, "75" or "-1" gives true and "30" gives false. A missing
            // order or non-numeric text gives false.
            return orderInfo != null && (!orderInfo.isFilldoortime() || (StringUtils.isNotEmpty(orderInfo.getDisdoortime()) && !(Integer.parseInt(orderInfo.getDisdoortime()) <= 60 && Integer.parseInt(orderInfo.getDisdoortime()) >= 0)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Without courier binding info, the default ten-minute contact hint is returned at once.
     */
    public String getServiceTimeHint() {
        if (specialCourier == null) {
            return "预计在10分钟内联系";
        }
        // The service window is split into start and end times of day and compared with the
        // current time of day.
        String serviceTime = specialCourier.getServiceTimeNew();

        try {
            String fromTime = DashSplitter.getPrefix(serviceTime);
            String toTime = DashSplitter.getSuffix(serviceTime);

            long fromTimeOfDay = DateTimeUtils.parseTimeOfDay(fromTime);
            long toTimeOfDay = DateTimeUtils.parseTimeOfDay(toTime);
            long currentTimeOfDay = DateTimeUtils.currentTimeOfDay();

            //如果在时间范围内，则显示10分钟内
            if (DateTimeUtils.isInRange(fromTimeOfDay, toTimeOfDay, currentTimeOfDay)) {
                return "预计在10分钟内联系";
            } else if (currentTimeOfDay > toTimeOfDay) {//如果当前时间晚于服务结束时间，则显示明天xx联系
                return "预计联系时间明天" + fromTime;
            } else if (currentTimeOfDay < fromTimeOfDay) {//如果当前时间早于服务开始时间，则显示今天xx联系
                return "预计联系时间今天" + fromTime;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Reached on a parse failure, or when none of the three checks matched. In both cases the
        // default ten-minute hint is shown.
        return "预计在10分钟内联系";
    }

    /**
     * Treats a missing number, or one containing "UNKNOW" (which also matches "UNKNOWN"), as
     * absent and returns null.
     */
    public String getValidKuaidiNum(){
        String kuaidiNum = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        if (kuaidiNum == null || kuaidiNum.contains("UNKNOW")) {
            return null;
        }
        return kuaidiNum;
    }

    public String getKuaidiCom() {
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }



    /**
     * Returns false when no popup ad is cached. Otherwise it returns the negation of the stored
     * check for that ad's id under the "orderdetailpop" key.
     */
    public boolean shouldShowAdsPop(){
        if (GolbalCache.adsOrderDetailPop == null){
            return false;
        }
        return !MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(),"orderdetailpop");
    }




    /**
     * These payment flags read orderInfo and report false when no order is loaded.
     */
    public boolean hasWechatScores() {
        return orderInfo != null && orderInfo.isWechatScores();
    }

    public boolean hasWechatPay() {
        return orderInfo != null && orderInfo.isWechatPay();
    }

    public String getDefaultText(){
        return "";
    }

    public boolean hasWechatPayFail() {
        return orderInfo != null && orderInfo.isWechatPayFail();

    }

    public boolean hasWechatScorePayLater(){
        return orderInfo != null && orderInfo.isWetchatScorePayLater();
    }

    public boolean hasWechatScorePayWaitConfirm(){
        return orderInfo != null && orderInfo.isWechatScorePayWaitConfirm();
    }

    /**
     * The text and the highlight target are the same price string, so the whole price is coloured.
     * It requires orderInfo to be loaded.
     */
    public SpannableStringBuilder getPriceText() {
        return HighlightUtils.highlightText(orderInfo.getPrice() + "", orderInfo.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));


    }

    /**
     * Copies names, addresses, phones, pick-up address, regions and cargo as they are, keeping "#"
     * region separators. It requires orderInfo to be loaded.
     */
    public MarketOrderAddress buildMarketOrderAddress() {
        MarketOrderAddress marketConvertOrderBase = new MarketOrderAddress();
        marketConvertOrderBase.setSendName(orderInfo.getSendName());
        marketConvertOrderBase.setRecName(orderInfo.getRecName());

        marketConvertOrderBase.setSendAddr(orderInfo.getSendaddr());
        marketConvertOrderBase.setRecAddr(orderInfo.getRecaddr());

        marketConvertOrderBase.setSendMobile(orderInfo.getSendmobile());
        marketConvertOrderBase.setRecMobile(orderInfo.getRecmobile());

        marketConvertOrderBase.setGotAddr(orderInfo.getGotaddr());

        marketConvertOrderBase.setSendXzq(orderInfo.getSendxzq());
        marketConvertOrderBase.setRecXzq(orderInfo.getRecxzq());
        marketConvertOrderBase.setCargo(orderInfo.getCargo());

        return marketConvertOrderBase;
    }

    /**
     * Collects the courier company's logo, code, name, tracking number, pay way and service type
     * from orderInfo, which must be loaded.
     */
    public MarketCompanyEntity buildMarketCompany() {
        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();

        marketCompanyEntity.setLogo(orderInfo.getKuaidiComLogo());
        marketCompanyEntity.setCom(orderInfo.getKuaidiCom());
        marketCompanyEntity.setName(orderInfo.getKuaidiComName());
        marketCompanyEntity.setNum(orderInfo.getKuaidiNum());
        marketCompanyEntity.setPayway(orderInfo.getPayway());
        marketCompanyEntity.setServicetype(orderInfo.getServicetype());


        return marketCompanyEntity;
    }

    public MarketOrderPayInfo buildMarketOrderPayInfo() {
        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();
        marketOrderPayInfo.setSentunit(orderInfo.getSentunit());
        marketOrderPayInfo.setPayment(orderInfo.getPayment());

        // BigDecimal.intValue drops any fraction of the insured value. An exception here is only
        // logged, leaving valins unset while the other fields are still filled.
        try {
            marketOrderPayInfo.setValins(BigDecimal.valueOf(orderInfo.getValins()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        marketOrderPayInfo.setWeight(String.valueOf(orderInfo.getWeight()));
        marketOrderPayInfo.setPrice(String.valueOf(orderInfo.getPrice()));
        marketOrderPayInfo.setCreatedTime(orderInfo.getCreated());
        marketOrderPayInfo.setPayaccount(orderInfo.getPayaccount());
        marketOrderPayInfo.setSendDepartment(orderInfo.getDepartment());
        marketOrderPayInfo.setSendCompany(orderInfo.getSendcompany());
        // Weight, price and count are passed on as their String.valueOf or concatenated text.
        marketOrderPayInfo.setCount(orderInfo.getCount() + "");

        return marketOrderPayInfo;
    }

    /**
     * Uses only the sender fields of the given address and reads no instance state, so it works
     * before any order is loaded.
     */
    public AddressBook toAddressBook(MarketOrderAddress marketOrderAddress) {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(marketOrderAddress.getSendName());
        String xzq = StringUtils.nullToEmpty(marketOrderAddress.getSendXzq()).replaceAll("#", ",");
        addressBook.setXzqName(xzq);
        addressBook.setAddress(marketOrderAddress.getSendAddr());
        String phone = marketOrderAddress.getSendMobile();
        if (PhoneUtils.isMobileNumber(phone)) {
            addressBook.setPhone(marketOrderAddress.getSendMobile());
        } else if (PhoneUtils.isPhoneLike(phone)) {
            addressBook.setFixedPhone(marketOrderAddress.getSendMobile());
        }
        return addressBook;
    }

    /**
     * Requires orderInfo to be loaded. Only orders with the scores flag get the no-offline-payment
     * notice, and every other case returns the empty string.
     */
    public String getWechatScoresTip() {
        if (orderInfo.isWechatScores()) {
            return "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与飞捷客服联系";
        } else if (orderInfo.isWechatPay()) {
            return "";
        }
        return "";
    }

    public CashInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(CashInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

}
