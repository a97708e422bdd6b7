/*
 * Builds signed requests for a dispatch order from the ids the caller sets, keeps the sections of
 * the parsed response, and derives display text and other models from them. The caller sets
 * orderId and expId before fetchOrderInfo, then passes the result to bindDetail, and the getters
 * and build methods read the stored order, courier, market and dispatch data. Most getters fall
 * back to 0, "" or null when no order is bound. Several build methods dereference orderInfo
 * directly and need a bound, non-null order detail. The shown flag is persisted through
 * DispatchOrderCache under the same pair of ids.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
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
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchOrderViewModel{


    /**
     * The dispatch id, sent as "dispatchid" and used as the second half of the shown-flag key.
     */
    private long orderId;
    /**
     * Sent as "expid" in both requests and used as the first half of the shown-flag key.
     */
    private long expId;

    private OrderInfoBean orderInfo;
    private MarketInfo marketInfo;
    private CourierInfo courierInfo;
    private SpecialCourierBean specialCourier;

    /**
     * Read only by buildShareParams.
     */
    private String shareSource;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }


    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public void bindDetail(DispatchOrderDetail detail) {
        // Copies four sections of the response and leaves the cash section out; a later bind
        // replaces all four, including any special courier set earlier.
        this.orderInfo = detail.getOrderDetail();
        this.courierInfo = detail.getCourierInfo();
        this.marketInfo = detail.getMarketInfo();
        this.specialCourier = detail.getDispatchInfo();
    }

    public void setSpecialCourier(SpecialCourierBean bean) {
        this.specialCourier = bean;
    }

    public SpecialCourierBean getSpecialCourier(){
        return specialCourier;
    }

    public OrderInfoBean getOrderInfo2() {
        return orderInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }


    public Observable<DispatchOrderDetail> fetchOrderInfo(){
        // The request body holds both ids and is signed under the action name "getOrderInfo".
        JSONObject j = new JSONObject();
        try {
            j.put("dispatchid", orderId);
            j.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getOrderInfo(MessageParams.buildSignedParams("getOrderInfo",j));
    }

    public Observable<BaseDataResult> remindCourier(){
        // Only expid is sent, so the reminder does not depend on orderId.
        JSONObject j = new JSONObject();
        try {
            j.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .reminder(MessageParams.buildSignedParams("reminder",j));
    }


    public double getPrice(){
        // Returns 0 when no detail is bound, so a caller can't tell a missing order from a zero
        // price.
        return orderInfo!=null?orderInfo.getPprice():0;
    }

    public double getPayCost(){
        return orderInfo!=null?orderInfo.getPaycost():0;
    }


    public String getDispatchTips() {
        // The night pickup fee phrase is inserted into the format only for night orders; otherwise
        // the placeholder gets an empty string.
        return AppContext.getFormattedString(R.string.dispatch_tips,
                (orderInfo != null && orderInfo.isNightGotOrder() ? "和夜间取件费" : ""));
    }


    public String getPermanentTimeText(){
        return orderInfo != null ?  DurationFormatter.format(orderInfo.getPremanenttime()):"";
    }

    /**
     * 获取快递员电话
     * @return 快递员电话
     */
    public String getCourierTel(){
        // Returns null when there is no courier, unlike getTabId, which falls back to "".
        return (courierInfo != null)?courierInfo.getMobile():null;
    }

    /**
     *  获取标签ID
     */
    public String getTabId() {
        return (orderInfo != null)?orderInfo.getTabId():"";
    }

    /**
     * 是否预付费
     */
    public boolean isPrepaid() {
        // Only the exact string "1" counts as prepaid, so null, "0" or any other value gives
        // false.
        return orderInfo != null && "1".equals(orderInfo.getPpaystatus());
    }
    /**
     * 订单数据封装
     */
    public MarketOrderList.MarkerOrder buildMarketOrder(){
        MarketOrderList.MarkerOrder mo = new MarketOrderList.MarkerOrder();
        // Logo and market name come from the dispatch info and stay unset when none is bound.
        if (specialCourier != null) {
            mo.setLogo(specialCourier.getLogo());
            mo.setMktName(specialCourier.getName());
        }
        if(orderInfo!=null) {
            mo.setCreated(orderInfo.getCreated());
            // The city is the second '#' segment, so "Guangdong#Shenzhen#Nanshan" gives Shenzhen,
            // while a value with fewer than two segments leaves the city unset; the value goes
            // through nullToEmpty before the split.
            String[] preRecXzq = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if(preRecXzq.length>=2) {
                mo.setRecCity(preRecXzq[1]);
            }
            String[] preSendXzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if(preSendXzq.length>=2) {
                mo.setSendCity(preSendXzq[1]);
            }
            mo.setSendaddr(orderInfo.getSendaddr());
            mo.setRecaddr(orderInfo.getRecaddr());
            mo.setSendxzq(orderInfo.getSendxzq());
            mo.setRecxzq(orderInfo.getRecxzq());
            mo.setRecmobile(orderInfo.getRecmobile());
            mo.setSendmobile(orderInfo.getSendmobile());
            mo.setSendName(orderInfo.getSendName());
            mo.setRecName(orderInfo.getRecName());
            mo.setKuaidiNum(orderInfo.getKuaidiNum());
            mo.setKuaidiCom(orderInfo.getKuaidiCom());
            mo.setTabIdName(orderInfo.getTabIdName());
            mo.setTabId(orderInfo.getTabId());
            mo.setTradeTime(orderInfo.getTradeTime());
            // The courier phone is guarded separately, because courier info can be absent even
            // when the order is present.
            mo.setCouriertel(courierInfo!=null?courierInfo.getMobile():null);
            mo.setDispatchId(orderId);
            mo.setExpid(expId);
            mo.setRole(orderInfo.getRole());
        }
        return mo;
    }

    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier(){
        // Delegates to KdbestApi and stores nothing; setSpecialCourier is the way to keep a
        // result.
        return KdbestApi.fetchNearestKdbestInfo();
    }

    /**
     * 生成寄件人地址簿模型
     */
    public AddressBook buildSenderAddressBook() {
        AddressBook result = new AddressBook();
        // Needs a bound order, since orderInfo is used without a null check.
        result.setName(orderInfo.getSendName());
        // Region separators become commas, so "A#B#C" is stored as "A,B,C".
        result.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ","));
        result.setAddress(orderInfo.getSendaddr());
        // A mobile number is checked first; a number that matches neither check leaves both phone
        // fields unset.
        if (PhoneUtils.isMobileNumber(orderInfo.getSendmobile())) {
            result.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isPhoneLike(orderInfo.getSendmobile())) {
            result.setFixedPhone(orderInfo.getSendmobile());
        }
        return result;
    }


    /**
     * 生成收件人地址簿模型
     */
    public AddressBook buildReceiverAddressBook() {
        AddressBook result = new AddressBook();
        result.setName(orderInfo.getRecName());
        result.setXzqName(StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ","));
        result.setAddress(orderInfo.getRecaddr());
        // Same order of phone checks as the sender: a mobile number first, then a fixed-line-like
        // number, otherwise no phone.
        if (PhoneUtils.isMobileNumber(orderInfo.getRecmobile())) {
            result.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isPhoneLike(orderInfo.getRecmobile())) {
            result.setFixedPhone(orderInfo.getRecmobile());
        }
        return result;
    }


    /**
     * 生成物品模型
     */
    public DispatchGoodBean buildGoodBean(){
        DispatchGoodBean goodInfo = new DispatchGoodBean();
        goodInfo.setCount((int) orderInfo.getValins());
        goodInfo.setPictureUrl("" + orderInfo.getWeight());
        goodInfo.setGoodName(orderInfo.getCargo());
        goodInfo.setGoodType(orderInfo.getCargoDesc());
        return goodInfo;
    }

    public boolean hasNegativeDoorTime(){
        boolean negative = false;
        try {
            // True only when disdoortime is non-empty and parses to a negative int; a value such
            // as "5.5" throws, the exception is printed and the result stays false.
            negative = orderInfo!=null && StringUtils.isNotEmpty(orderInfo.getDisdoortime()) && Integer.parseInt(orderInfo.getDisdoortime()) < 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return negative;
    }


    /**
     * 上门时间是否超出范围：isFilldoortime 为 false 时直接返回 true，
     * 否则判断上门时间是否超过60分钟或者小于0
     */
    public boolean isDoorTimeOutOfRange(){
        // With no bound order the result stays false; "75" or "-3" give true and "30" gives false,
        // and a parse failure leaves false.
        boolean outOfRange = false;
        try {
            if(orderInfo!=null && !orderInfo.isFilldoortime()) {
                outOfRange = true;
            }else if (orderInfo!=null && StringUtils.isNotEmpty(orderInfo.getDisdoortime())&& (Integer.parseInt(orderInfo.getDisdoortime()) > 60 ||Integer.parseInt(orderInfo.getDisdoortime()) <0)) {
                outOfRange= true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return outOfRange ;
    }



    public String getServiceTimeText(){
        // Default text, kept when there is no dispatch info, when the current time is inside the
        // service window, or when parsing fails.
        String text = "预计在10分钟内联系"; // 默认文案
        if(specialCourier !=null) {
            try {
                // Splits the service time string at its dash into start and end, e.g.
                // "09:00-18:00".
                String start = DashSplitter.getPrefix(specialCourier.getServiceTimeNew());
                String end = DashSplitter.getSuffix(specialCourier.getServiceTimeNew());

                long sL = DateTimeUtils.parseTimeOfDay(start);
                long eL = DateTimeUtils.parseTimeOfDay(end);
                long nL = DateTimeUtils.currentTimeOfDay();

                // The empty branch keeps the default text; if the window is 09:00-18:00, at 20:00
                // the text says tomorrow 09:00 and at 07:00 it says today 09:00.
                if (DateTimeUtils.isInRange(sL, eL, nL)) { // 当前时间在服务时间内，使用默认文案
                } else if (nL > eL) {
                    text = "预计联系时间明天" + start;
                } else if (nL < sL) {
                    text = "预计联系时间今天" + start;
                }
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        return text;
    }


    public String getValidKuaidiNum(){
        String digiNum = orderInfo!=null?orderInfo.getKuaidiNum():null;
        // A number containing "UNKNOW" anywhere, "UNKNOWN" included, is treated as absent and
        // returns null.
        return (digiNum==null || digiNum.contains("UNKNOW")? null : digiNum);
    }


    public String getKuaidiCom(){
        return orderInfo!=null?orderInfo.getKuaidiCom():null;
    }


    public boolean isOrderShown(){
        // expId and orderId must both be set first, since they form the key, and the flag survives
        // app restarts.
        return DispatchOrderCache.getInstance().isOrderShown(expId,orderId);
    }

    public void markOrderShown(){
        DispatchOrderCache.getInstance().markOrderShown(expId,orderId);
    }

    public boolean shouldShowDetailPop() {
        // Without a global detail pop-up ad the answer is false; otherwise it returns the negation
        // of isOpAdsShowable for the ad id under the "orderdetailpop" slot.
        if (GolbalCache.adsOrderDetailPop == null) return false;
        return !MarketSpUtils.getInstance()
                .isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    public String getScoreTip(){
        return isWechatScores() ? "" : "";
    }

    /**
     * 是否使用了微信支付分
     */
    public boolean isWechatScores(){
        // False when no order is bound.
        return orderInfo!=null && orderInfo.isWechatScores();
    }

    /**
     * 是否跳转微信支付分失败，退回微信付款
     */
    public boolean isWechatPayFail(){
        return orderInfo!=null && orderInfo.isWechatPayFail();
    }

    public SpannableStringBuilder buildPriceText(){
        return isWechatScores()?
                HighlightUtils.highlightText(
                        ""+orderInfo.getPrice()+"",
                        ""+orderInfo.getPrice(), AppContext.getColor(R.color.orange_ff7f02)):
                HighlightUtils.highlightText(
                        ""+orderInfo.getPrice()+"",
                        ""+orderInfo.getPrice(), AppContext.getColor(R.color.orange_ff7f02));
    }

    public ShareOrderParams buildShareParams(){
        // Returns empty params when no order is bound, and in that case shareSource is not copied
        // either.
        ShareOrderParams params = new ShareOrderParams();
        if(orderInfo!=null){
            params.setComName(orderInfo.getComName());
            params.setSendCity(orderInfo.getSendcity());
            params.setRecCity(orderInfo.getReccity());
            params.setSendName(orderInfo.getSendName());
            params.setRecName(orderInfo.getRecName());
            // The price is shared only when paytype is not "1", compared ignoring case.
            if(!"1".equalsIgnoreCase(orderInfo.getPaytype())){
                try {
                    // costprice is divided by 100f and formatted with scale 2, so 1999 becomes
                    // about 19.99; a failure is printed and leaves the price unset.
                    params.setPrice(NumberUtils.formatWithScale(orderInfo.getCostprice() / 100f, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.setShareSource(shareSource);
        }
        return params;
    }


    public MarketOrderAddress buildMarketOrderAddress(){
        // A field-by-field copy of the address data that needs a bound, non-null order.
        MarketOrderAddress address = new MarketOrderAddress();
        address.setSendName(orderInfo.getSendName());
        address.setRecName(orderInfo.getRecName());
        address.setSendAddr(orderInfo.getSendaddr());
        address.setRecAddr(orderInfo.getRecaddr());
        address.setSendMobile(orderInfo.getSendmobile());
        address.setRecMobile(orderInfo.getRecmobile());
        address.setGotAddr(orderInfo.getGotaddr());
        address.setSendXzq(orderInfo.getSendxzq());
        address.setRecXzq(orderInfo.getRecxzq());
        address.setCargo(orderInfo.getCargo());
        return address;
    }


    public MarketCompanyEntity buildMarketCompany(){
        // Copies the carrier fields straight from the order and needs a bound, non-null order.
        MarketCompanyEntity com = new MarketCompanyEntity();
        com.setLogo(orderInfo.getKuaidiComLogo());
        com.setCom(orderInfo.getKuaidiCom());
        com.setName(orderInfo.getKuaidiComName());
        com.setNum(orderInfo.getKuaidiNum());
        com.setPayway(orderInfo.getPayway());
        com.setServicetype(orderInfo.getServicetype());
        return com;
    }

    public MarketOrderPayInfo buildMarketPayInfo(){
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());

        try {
            // intValue drops the fraction, so 12.8 becomes 12; an exception is printed and leaves
            // valins unset.
            BigDecimal bigDecimal = BigDecimal.valueOf(orderInfo.getValinspay());
            payInfo.setValins(bigDecimal.intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        payInfo.setWeight(String.valueOf(orderInfo.getWeight()));
        payInfo.setPrice(String.valueOf(orderInfo.getPrice()));
        payInfo.setCreatedTime(orderInfo.getCreated());
        payInfo.setPayaccount(orderInfo.getPayaccount());
        payInfo.setSendDepartment(orderInfo.getDepartment());
        payInfo.setSendCompany(orderInfo.getSendcompany());
        // Appending "" turns the count into its decimal string, as String.valueOf does for weight
        // and price.
        payInfo.setCount(orderInfo.getCount() + "");
        return payInfo;
    }
}
