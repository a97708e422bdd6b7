/*
 * Holds the sign, expId and the order, market and courier parts of one order detail response, and
 * turns them into request observables, display strings and the model objects other screens take.
 * requestOrderInfo sends sign and expId; the caller subscribes and passes the resulting
 * DispatchOrderDetail to loadFrom, which fills the three parts that the getters and converters
 * read. Most readers return a default (0, empty string, false or null) while orderInfo is unset.
 * toSenderAddressBook, toReceiverAddressBook and toDispatchGoods read it without a check, so they
 * must run only after loadFrom. requestReminder needs only expId.
 */
package com.Dornemex.Express.module.wishsent.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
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
import com.eltara.text.DashSplitter;
import com.eltara.text.StringUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.validate.PhoneUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿单详情页面的viewModel
 */
public class OrderDetail {

    /**
     * Both sign and expId are sent with getOrderInfo, but only expId is sent with reminder; sign
     * is also copied into the order built by toMarketOrder.
     */
    private String sign;
    private long expId;
    //订单信息
    private OrderInfoBean orderInfo;
    //市场信息
    private MarketInfo marketInfo;
    //快递员信息
    private CourierInfo courier;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    /**
     * Replaces all three parts at once, so a null part in the response leaves that part null and
     * its getters fall back to their defaults.
     */
    public void loadFrom(DispatchOrderDetail orderDetail) {
        this.orderInfo = orderDetail.getOrderDetail();
        this.courier = orderDetail.getCourierInfo();
        this.marketInfo = orderDetail.getMarketInfo();
    }


    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public CourierInfo getCourier() {
        return courier;
    }


    public Observable<DispatchOrderDetail> requestOrderInfo() {
        // If put fails, the exception is only printed and the request still goes out with whatever
        // fields were added.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("sign", sign);
            jobj.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is wrapped by MessageParams.buildSignedParams under the method name, and the
        // returned Observable does nothing until subscribed.
        return RxMartinHttp.createApi(MainApiService.class)
                .getOrderInfo(MessageParams.buildSignedParams("getOrderInfo", jobj));
    }

    public Observable<BaseDataResult> requestReminder() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .reminder(MessageParams.buildSignedParams("reminder", jobj));
    }

    /**
     * Returns 0 before loadFrom, so a zero here does not tell an unloaded order from one priced at
     * zero.
     */
    public double getPrice() {
        if(orderInfo != null){
            return orderInfo.getPprice();
        }
        return 0;
    }

    public double getPayCost() {
        if(orderInfo != null){
            return orderInfo.getPaycost();
        }
        return 0;
    }

    /**
     * 上门取件提示文案，夜间取件时附加夜间取件费说明
     */
    public String getDispatchTips() {
        // For daytime orders the night text stays empty and the same format string gives the plain
        // tips; a night pickup order fills it with the extra night-fee wording.
        String night = "";
        if (orderInfo != null && orderInfo.isNightGotOrder()) {
            night = "和夜间取件费";
        }
        String tips = AppContext.getFormattedString(R.string.dispatch_tips,night);
        return tips;
    }

    public String getPremanentTime() {
        if(orderInfo != null){
            return DurationFormatter.format(orderInfo.getPremanenttime());
        }
        return "";
    }

    /**
     * Prefers the courier's mobile when it is non-empty, then falls back to the market phone, and
     * returns null only when neither part is loaded.
     */
    public String getContactPhone() {
        if (courier != null && StringUtils.isNotEmpty(courier.getMobile())) {
            return courier.getMobile();
        }

        if(marketInfo != null){
            return marketInfo.getPhone();
        }

        return null;
    }

    public String getTabId() {
        if(orderInfo != null){
            return orderInfo.getTabId();
        }
        return "";
    }

    public boolean isPaid() {
        if(orderInfo != null){
            // Only the exact status string "1" counts as paid; any other value, including null,
            // gives false.
            return "1".equals(orderInfo.getPpaystatus());
        }
        return false;
    }

    public MarketOrderList.MarkerOrder toMarketOrder() {
        MarketOrderList.MarkerOrder mkOrder = new MarketOrderList.MarkerOrder();
        if (marketInfo != null) {
            mkOrder.setLogo(marketInfo.getLogo());
            mkOrder.setMktName(marketInfo.getMktName());
        }

        if (orderInfo != null) {
            mkOrder.setCreated(orderInfo.getCreated());
            // Region strings are '#'-separated and the second field is taken as the city, e.g.
            // "A#B#C" gives "B"; a string with no '#' leaves the city unset.
            String[] rec = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (rec.length >= 2) {
                mkOrder.setRecCity(rec[1]);
            }

            String[] send = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (send.length >= 2) {
                mkOrder.setSendCity(send[1]);
            }

            mkOrder.setSendaddr(orderInfo.getSendaddr());
            mkOrder.setRecaddr(orderInfo.getRecaddr());

            mkOrder.setSendxzq(orderInfo.getSendxzq());
            mkOrder.setRecxzq(orderInfo.getRecxzq());

            mkOrder.setRecmobile(orderInfo.getRecmobile());
            mkOrder.setSendmobile(orderInfo.getSendmobile());

            mkOrder.setSendName(orderInfo.getSendName());
            mkOrder.setRecName(orderInfo.getRecName());

            mkOrder.setKuaidiNum(orderInfo.getKuaidiNum());
            mkOrder.setKuaidiCom(orderInfo.getKuaidiCom());
            mkOrder.setTabIdName(orderInfo.getTabIdName());
            mkOrder.setTabId(orderInfo.getTabId());

            mkOrder.setTradeTime(orderInfo.getTradeTime());

            // The courier phone stays null when no courier is present.
            String couriertel = null;
            if (courier != null) {
                couriertel = courier.getMobile();
            }
            mkOrder.setCouriertel(couriertel);
            mkOrder.setSign(sign);
            mkOrder.setRole(orderInfo.getRole());
            mkOrder.setType(orderInfo.getOrderType());
        }
        return mkOrder;
    }

    /**
     * 拉取最近的特惠件信息
     * @return SpecialCourierBean
     */
    public Observable<BaseDataResult<SpecialCourierBean>> getSpecialCourierInfo() {
        return KdbestApi.fetchNearestKdbestInfo();
    }

    public AddressBook toSenderAddressBook() {
        AddressBook senderBook = new AddressBook();
        // Needs loadFrom first, since orderInfo is read without a null check.
        senderBook.setName(orderInfo.getSendName());
        // Turns the '#' separators into commas, e.g. "A#B#C" becomes "A,B,C".
        senderBook.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ","));
        senderBook.setAddress(orderInfo.getSendaddr());
        // A number recognised as a mobile goes to phone. Otherwise a phone-like value goes to
        // fixed phone, and anything else leaves both unset.
        if (PhoneUtils.isMobileNumber(orderInfo.getSendmobile())) {
            senderBook.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isPhoneLike(orderInfo.getSendmobile())) {
            senderBook.setFixedPhone(orderInfo.getSendmobile());
        }
        return senderBook;
    }

    public AddressBook toReceiverAddressBook() {
        AddressBook receiverBook = new AddressBook();
        receiverBook.setName(orderInfo.getRecName());
        // Mirrors toSenderAddressBook for the receiver fields, with the same region and phone
        // rules.
        receiverBook.setXzqName(StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ","));
        receiverBook.setAddress(orderInfo.getRecaddr());
        if (PhoneUtils.isMobileNumber(orderInfo.getRecmobile())) {
            receiverBook.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isPhoneLike(orderInfo.getRecmobile())) {
            receiverBook.setFixedPhone(orderInfo.getRecmobile());
        }
        return receiverBook;
    }

    public DispatchGoodBean toDispatchGoods() {
        DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
        // The cast drops the fraction, e.g. 2.7 becomes 2.
        dispatchGoodBean.setCount((int) orderInfo.getValins());
        dispatchGoodBean.setPictureUrl(orderInfo.getWeight() + "");
        dispatchGoodBean.setGoodName(orderInfo.getCargo());
        dispatchGoodBean.setGoodType(orderInfo.getCargoDesc());
        return dispatchGoodBean;
    }

    /**
     * 上门时间是否已过
     * @return true:过期
     */
    public boolean isPastDoorTime() {
        try {
            // disdoortime holds a whole number of minutes, and a negative value means the door
            // time has passed: "-5" gives true, while "abc" throws, is caught and gives false.
            if(orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDisdoortime()) && Integer.parseInt(orderInfo.getDisdoortime()) < 0){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * false:上门时间在0~60分钟之内或未知， true：未填写上门时间或其他时间
     */
    public boolean isDoorTimeOutOfRange() {
        try {
            //未填写上门时间，或距上门时间大于1小时、小于0
            if(orderInfo != null && !orderInfo.isFilldoortime()){
                return true;
            }
            if(orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDisdoortime())){
                 // E.g. "90" or "-1" gives true and "30" falls through to false; a value that is
                 // not a number is caught and also gives false.
                 int minute = Integer.parseInt(orderInfo.getDisdoortime());
                 if(minute > 60 || minute < 0){
                     return true;
                 }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public String getServiceTimeHint(){
        // Without market info the default ten-minute hint is shown.
        if(marketInfo == null){
            return "预计在10分钟内联系";
        }
        try{
            // The service time is split at its dash into start and end times of day, which are
            // then compared with the current time of day.
            String startTimeStr = DashSplitter.getPrefix(marketInfo.getServiceTime());
            String endTimeStr = DashSplitter.getSuffix(marketInfo.getServiceTime());
            long startTime = DateTimeUtils.parseTimeOfDay(startTimeStr);
            long endTime = DateTimeUtils.parseTimeOfDay(endTimeStr);
            long today = DateTimeUtils.currentTimeOfDay();
            if(DateTimeUtils.isInRange(startTime,endTime,today)){
               return "预计在15分钟内联系";
            }
            // Before the start means contact later today and after the end means tomorrow. If
            // neither holds, the default hint at the end is returned, as it also is when parsing
            // throws.
            if(today > endTime){
                return "预计联系时间明天"+startTimeStr;
            }else if(today < startTime){
                return "预计联系时间今天"+startTimeStr;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "预计在10分钟内联系";
    }

    public String getValidKuaidiNum() {
        String kuaidiNum = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        // A tracking number containing "UNKNOW" is treated like a missing one and reported as
        // null.
        if (kuaidiNum == null || kuaidiNum.contains("UNKNOW")) {
            return null;
        }
        return kuaidiNum;
    }

    public String getKuaidiCom() {
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }


    /**
     * 判断订单详情弹窗配置
     */
    public boolean shouldShowDetailPop(){
        // With no cached popup config there is no popup. Otherwise the result is the negation of
        // MarketSpUtils.isOpAdsShowable for the config id under the "orderdetailpop" key.
        if(GolbalCache.adsOrderDetailPop == null){
            return false;
        }
        return !MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(),"orderdetailpop");
    }

    /**
     * 转换为统一订单的地址模型
     * @param isOnly 是否包含物品信息
     */
    public MarketOrderAddress toMarketOrderAddress(boolean isOnly) {
        // Returns null rather than an empty model when nothing is loaded, so callers must check.
        if (orderInfo == null) {
            return null;
        }
        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();

        marketOrderAddress.setSendAddr(orderInfo.getSendaddr());
        marketOrderAddress.setRecAddr(orderInfo.getRecaddr());
        marketOrderAddress.setSendMobile(orderInfo.getSendmobile());
        marketOrderAddress.setSendName(orderInfo.getSendName());
        marketOrderAddress.setRecMobile(orderInfo.getRecmobile());
        marketOrderAddress.setRecName(orderInfo.getRecName());

        marketOrderAddress.setGotAddr(orderInfo.getGotaddr());
        // Cargo is copied only when isOnly is true; addresses, names, mobiles, pickup address and
        // region strings are always copied.
        if (isOnly) {
            marketOrderAddress.setCargo(orderInfo.getCargo());
        }

        marketOrderAddress.setSendXzq(orderInfo.getSendxzq());
        marketOrderAddress.setRecXzq(orderInfo.getRecxzq());

        return marketOrderAddress;
    }

    public MarketCompanyEntity toMarketCompany() {
        if (orderInfo == null) {
            return null;
        }
        MarketCompanyEntity companyEntity = new MarketCompanyEntity();
        companyEntity.setLogo(orderInfo.getKuaidiComLogo());
        companyEntity.setCom(orderInfo.getKuaidiCom());
        companyEntity.setName(orderInfo.getKuaidiComName());
        companyEntity.setPayway(orderInfo.getPayway());
        companyEntity.setServicetype(orderInfo.getServicetype());
        return companyEntity;
    }

    public MarketOrderPayInfo toPayInfo() {
        if (orderInfo == null) {
            return null;
        }
        // getValins is unboxed, and intValue truncates, e.g. 12.9 gives 12.
        Double valins = orderInfo.getValins();
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        payInfo.setValins(valins.intValue());
        // Count and weight are stored as strings built by plain concatenation.
        payInfo.setCount(orderInfo.getCount() + "");
        payInfo.setWeight(orderInfo.getWeight() + "");
        return payInfo;
    }

}
