/*
 * Holds the data and derived values behind a same-city dispatch order detail page. The caller sets
 * expid and dispatchId (and optionally sign), requests the detail with fetchOrderInfo, and passes
 * the emitted DispatchOrderData to applyDispatchData, which fills the order, courier, market,
 * special-courier and cash snapshots. Most other methods read those snapshots, either to answer
 * display questions or to build objects for other modules, such as goods, company, pay info,
 * addresses, share params and market orders. Getters that check for a missing order return
 * defaults, but most build methods dereference orderInfo directly and need applyDispatchData to
 * have run first.
 */
package order;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchLocationRepo;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderCache;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.tv.countdown.Callback;
import com.eltara.widgets.tv.countdown.CountTimeController;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import app.util.DashSplitUtils;
import app.util.StringUtils;

import io.reactivex.Observable;

import com.eltara.util.number.NumberUtils;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城配送单详情页面的业务逻辑类
 */
public class DispatchOrderDetail {

    public long getDispatchId() {
        return dispatchId;
    }

    /**
     * Express order id. Together with dispatchId it keys the local shown-order cache, and it is
     * sent in both requests built here.
     */
    private long expid;

    private long dispatchId;

    /**
     * 订单基础信息
     */
    private OrderInfoBean orderInfo;
    /**
     * 骑手基本信息
     */
    private CourierInfo courier;
    /**
     * This field and the other snapshot fields beside it are all replaced together by
     * applyDispatchData and stay null until then.
     */
    private MarketInfo marketInfo;
    /**
     * 获取特殊的配送员的信息
     */
    private SpecialCourierBean specialCourier;
    /**
     * 获取支付信息
     */
    private CashInfo dispatchInfo;

    /**
     * 分享信息
     */
    private String shareText;

    private String sign;
    /**
     * Created by the first startCountDown and reused by later calls; stopCountDown tolerates it
     * still being null.
     */
    private CountTimeController countDownTimer;

    public DispatchOrderDetail() {
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    /**
     * Overwrites all five snapshots, including with null when the response lacks a part, so
     * earlier values never survive a refresh; dispatchOrderData itself must be non-null.
     */
    public void applyDispatchData(DispatchOrderData dispatchOrderData) {

        orderInfo = dispatchOrderData.getOrderInfo();
        courier = dispatchOrderData.getCourierInfo();
        marketInfo = dispatchOrderData.getMarketInfo();
        specialCourier = dispatchOrderData.getSpecialCourier();
        dispatchInfo = dispatchOrderData.getCashInfo();
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public CashInfo getDispatchInfo() {
        return dispatchInfo;
    }

    /**
     * Only returns the query; the result is not stored here, so a caller wanting
     * getContactTimeText or buildMarketOrder to use it must pass it to setSpecialCourier.
     */
    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier() {
        return DispatchLocationRepo.queryNearbyCourier();
    }

    /**
     * 获取预计联系时间
     */
    public String getContactTimeText() {
        // Without a special courier, on a ParseException, or when none of the three checks below
        // matches, control falls through to the default "within 10 minutes" text at the end.
        if (specialCourier != null) {
            try {
                String startTime = DashSplitUtils.getPrefix(specialCourier.getServiceTimeNew());
                String endTime = DashSplitUtils.getSuffix(specialCourier.getServiceTimeNew());
                long start = DateUtils.parseTimeOfDay(startTime);
                long end = DateUtils.parseTimeOfDay(endTime);
                long now = DateUtils.getCurrentTimeOfDayMillis();
                if (DateUtils.isWithin(start, end, now)) {
                    // The in-window check runs first, so a time that counts as within the window
                    // never reaches the before/after branches.
                    return "预计在10分钟内联系";
                }
                // After today's window closes, the next contact is quoted as tomorrow at the
                // window's start text.
                if (now > end) {
                    return "预计联系时间明天" + startTime;
                }
                // Before the window opens, the contact is quoted as later today at the start text,
                // as given by getServiceTimeNew.
                if (now < start) {
                    return "预计联系时间今天" + startTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "预计在10分钟内联系";
    }

    /**
     * A JSONException is only printed, so the signed "getOrderInfo" body is still built from
     * whatever keys were added; expid must be set beforehand or the request carries 0.
     */
    public Observable<DispatchOrderData> fetchOrderInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put("dispatchid", dispatchId);
            data.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchOrderDetail(MessageRequestParams.buildSignedBody("getOrderInfo", data));
    }

    /**
     * 未填写上门时间，或上门时间不在0~60分钟内时返回true
     *
     * @return
     */
    public boolean isDoorTimeSet() {
        boolean isSet = false;
        try {
            // Without a loaded order the result is false, the same as when the door time is set
            // and within range.
            if (orderInfo == null) {
                return false;
            }
            // Traced cases: not filled gives true; filled with "90" or "-5" gives true; filled
            // with "30", "0", "60" or blank gives false; a non-numeric value throws, is caught,
            // and leaves false.
            if (!orderInfo.isFilldoortime()) {
                isSet = true;
            } else {
                if (!StringUtils.notBlank(orderInfo.getDisdoortime()) ||
                        (Integer.parseInt(orderInfo.getDisdoortime()) <= 60 && Integer.parseInt(orderInfo.getDisdoortime()) >= 0)) {
                    isSet = false;
                } else {
                    isSet = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSet;
    }

    /**
     * 上门取件时间是否超时
     *
     * @return
     */
    public boolean isDoorTimeOverdue() {
        boolean isOverdue = false;
        try {
            // Only a door time that parses to a negative number counts as overdue, for example
            // "-1" gives true and "0" gives false; a blank or non-numeric value, or a missing
            // order, gives false.
            if (orderInfo == null || !StringUtils.notBlank(orderInfo.getDisdoortime())) {
                isOverdue = false;
            } else if (Integer.parseInt(orderInfo.getDisdoortime()) < 0) {
                isOverdue = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOverdue;
    }


    /**
     * 该订单是否需要预支付
     */
    public boolean isPrepaid() {
        //是否需要预支付 1需要
        if (orderInfo != null) {
            // Exact match on "1"; a null or any other status means no prepayment.
            return "1".equals(orderInfo.getPpaystatus());
        } else {
            return false;
        }
    }

    /**
     * 获取是否已经保存过在同城页面
     *
     * @return
     */
    public boolean isDispatchSaved() {
        // Keyed by the (expid, dispatchId) pair, so both ids must be set before this and
        // saveDispatch are called.
        return DispatchOrderCache.getInstance().isOrderShown(expid, dispatchId);
    }

    /**
     * 保存该单到本地
     */
    public void saveDispatch() {
        DispatchOrderCache.getInstance().markOrderShown(expid, dispatchId);
    }

    /**
     * 获取订单信息
     */
    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * 订单号
     *
     * @return
     */
    public String getTabId() {
        // An empty string rather than null when no order is loaded.
        return orderInfo != null ? orderInfo.getTabId() : "";
    }

    public DispatchGoodBean buildDispatchGood() {
        DispatchGoodBean goodBean = new DispatchGoodBean();
        // Needs a loaded order; the goods count comes from getValins narrowed to int, and the
        // weight is stringified into the category.
        goodBean.setGoodsCount((int) orderInfo.getValins());
        goodBean.setGoodsCategory("" + orderInfo.getWeight());
        goodBean.setGoodsName(orderInfo.getCargo());
        goodBean.setGoodsDesc(orderInfo.getCargoDesc());
        return goodBean;
    }

    public String getDispatchTips() {
        boolean isNightOrder = orderInfo != null && orderInfo.isNightGotOrder();
        // For night orders the tips string gets the extra "and night pickup fee" fragment;
        // otherwise an empty string fills the same placeholder.
        return ContextUtils.getFormattedString(R.string.dispatch_tips, isNightOrder ? "和夜间取件费" : "");
    }

    public String getKuaidiCom() {
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }

    public String getKuaidiNum() {
        String kuaidiNum = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        // A number containing the "UNKNOW" marker is treated as absent, so callers get null
        // instead of the placeholder.
        if (kuaidiNum != null && kuaidiNum.contains("UNKNOW")) {
            return null;
        }
        return kuaidiNum;
    }

    /**
     * Copies the raw tracking number, so unlike getKuaidiNum an "UNKNOW" placeholder passes
     * through; needs a loaded order.
     */
    public MarketCompanyEntity buildMarketCompany() {
        MarketCompanyEntity company = new MarketCompanyEntity();
        company.setLogo(orderInfo.getKuaidiComLogo());
        company.setCom(orderInfo.getKuaidiCom());
        company.setName(orderInfo.getKuaidiComName());
        company.setNum(orderInfo.getKuaidiNum());
        company.setPayway(orderInfo.getPayway());
        company.setServicetype(orderInfo.getServicetype());
        return company;
    }

    public MarketOrderPayInfo buildMarketPayInfo() {
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        try {
            // intValue drops any fraction, for example 12.9 becomes 12; if conversion throws, for
            // example for NaN, valins keeps its default and the remaining fields are still filled.
            payInfo.setValins(BigDecimal.valueOf(orderInfo.getValinspay()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        payInfo.setWeight(String.valueOf(orderInfo.getWeight()));
        payInfo.setPrice(String.valueOf(orderInfo.getPrice()));
        payInfo.setCreatedTime(orderInfo.getCreated());
        payInfo.setPayaccount(orderInfo.getPayaccount());
        payInfo.setSendDepartment(orderInfo.getDepartment());
        payInfo.setSendCompany(orderInfo.getSendcompany());
        payInfo.setCount("" + orderInfo.getCount());
        return payInfo;
    }

    public CourierInfo getCourier() {
        return courier;
    }

    public String getCourierTel() {
        return courier != null ? courier.getMobile() : null;
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    public void setSpecialCourier(SpecialCourierBean courier) {
        this.specialCourier = courier;
    }

    public double getPayCost() {
        // Zero stands in for both costs when no order is loaded.
        return (orderInfo != null) ? orderInfo.getPaycost() : 0;
    }

    public double getPprice() {
        return (orderInfo != null) ? orderInfo.getPprice() : 0;
    }

    /**
     * 获取有效时长
     *
     * @return
     */
    public String getPremanentTimeText() {
        return (orderInfo != null) ? DurationFormatter.format(orderInfo.getPremanenttime()) : "";
    }

    /**
     * 确认并支付 文案
     *
     * @return
     */
    public String getConfirmPayText() {
        return "确认并支付";
    }

    /**
     * 需支付费用
     *
     * @return
     */
    public SpannableStringBuilder buildPriceText() {

        // For a price of 12.5 the text is "需支付12.5元", and the price's own string "12.5" is passed
        // as the part to color orange; needs a loaded order.
        String payPrice = orderInfo.getPrice() + "元";
        String s = "需支付" + payPrice;
        SpannableStringBuilder spannableStringBuilder = SpanUtils.createColoredText(s, orderInfo.getPrice() + "", ContextUtils.getColor(R.color.orange_ff7f02));

        return spannableStringBuilder;
    }

    public boolean shouldShowAdsPopup() {
        // No popup is configured globally, so nothing is shown.
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        } else {
            // Suppression is looked up by the ad's id under the "orderdetailpop" key, so a
            // different ad id is shown again.
            return !MarketSpCache.getInstance().isAdSuppressed(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
        }
    }

    /**
     * 是否是微信支付订单
     *
     * @return
     */
    public boolean isWechatPay() {
        return orderInfo != null && orderInfo.isWechatPay();
    }

    /**
     * 是否微信支付失败
     *
     * @return
     */
    public boolean isWechatPayFail() {
        return orderInfo != null && orderInfo.isWechatPayFail();
    }

    /**
     * 是否是微信信用支付
     *
     * @return
     */
    public boolean isWechatScores() {
        return orderInfo != null && orderInfo.isWechatScores();
    }


    /**
     * 拼装请求参数
     *
     * @return
     */
    public ShareOrderParams buildShareParams() {
        ShareOrderParams params = new ShareOrderParams();

        if (orderInfo != null) {
            params.setComName(orderInfo.getComName());
            params.setSendCity(orderInfo.getSendcity());
            params.setRecCity(orderInfo.getReccity());
            params.setSendName(orderInfo.getSendName());
            params.setRecName(orderInfo.getRecName());

            if (!"1".equalsIgnoreCase(orderInfo.getPaytype())) {
                try {
                    // Price is omitted when paytype is "1" (case-insensitive); otherwise costprice
                    // is divided by 100 as a float and formatted to two decimals, for example 1250
                    // gives 12.50; a failure leaves the price unset.
                    params.setPrice(NumberUtils.formatDecimal(orderInfo.getCostprice() / 100.0F, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The text from setShareText is included only when an order is loaded; without one,
            // the params come back empty.
            params.setShareText(shareText);
        }

        return params;
    }

    public boolean isWechatScorePayLater() {
        return orderInfo != null && orderInfo.isWetchatScorePayLater();
    }

    public boolean isWechatScorePayWaitConfirm() {
        return orderInfo != null && orderInfo.isWechatScorePayWaitConfirm();
    }


    /**
     * 是否微信信用支付
     *
     * @return
     */
    public boolean isWechatScorePay() {
        // Delegates to the same isWechatScores check as isWechatScores, so both methods always
        // agree.
        return orderInfo != null && orderInfo.isWechatScores();
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public long getExpid() {
        return expid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 提醒快递员接单
     * @return
     */

    public Observable<BaseDataResult> remindCourier() {
        JSONObject data = new JSONObject();
        try {
            // Only expid identifies the order for the "reminder" call; dispatchId is not sent.
            data.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class).postOrderPing(MessageRequestParams.buildSignedBody("reminder", data));
    }

    /**
     * 设置分享页面的文案
     *
     * @param shareText
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void stopCountDown() {
        // Reads the field once into a local so the null check and stop act on the same instance.
        CountTimeController countDownTimer = this.countDownTimer;
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.stop();
    }

    public void startCountDown(long startTime, Callback<StringBuilder> callback) {
        // The controller and its "order already placed" label are set up only once; later calls
        // reuse it.
        if (countDownTimer == null) {
            countDownTimer = new CountTimeController();
            countDownTimer.setLabel("已经下单");
        }
        // The startTime argument is handed over as the remaining millis value.
        countDownTimer.setRemainingMillis(startTime);
        countDownTimer.setCallback(callback);
        // Stopping before starting makes a repeat call restart the same controller with the new
        // value and callback.
        countDownTimer.stop();
        countDownTimer.start();
    }


    /**
     * Copies raw order fields without normalizing the region or phone; needs a loaded order.
     */
    public MarketOrderAddress buildMarketOrderAddress() {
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

    /**
     * 发件人
     *
     * @return
     */
    public AddressBook buildSenderAddressBook() {
        AddressBook book = new AddressBook();
        book.setName(orderInfo.getSendName());
        // Region segments joined by "#" become comma-joined, for example "A#B#C" becomes "A,B,C";
        // a null region becomes "".
        String sendxzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ",");
        book.setXzqName(sendxzq);
        book.setAddress(orderInfo.getSendaddr());
        // A value that is a mobile number goes to phone, one that passes the loose landline check
        // goes to fixedPhone, and anything else leaves both unset.
        if (PhoneUtils.isMobile(orderInfo.getSendmobile())) {
            book.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getSendmobile())) {
            book.setFixedPhone(orderInfo.getSendmobile());
        }
        return book;
    }

    /**
     * 收件人
     *
     * @return
     */
    public AddressBook buildReceiverAddressBook() {
        AddressBook book = new AddressBook();

        book.setName(orderInfo.getRecName());
        String recxzq = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ",");
        book.setXzqName(recxzq);
        book.setAddress(orderInfo.getRecaddr());
        if (PhoneUtils.isMobile(orderInfo.getRecmobile())) {
            book.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getRecmobile())) {
            book.setFixedPhone(orderInfo.getRecmobile());
        }
        return book;
    }

    /**
     * Uses only the sender side of the given address, with the same region and phone rules as
     * buildSenderAddressBook.
     */
    public AddressBook buildAddressBookFromOrderAddress(MarketOrderAddress address) {
        AddressBook book = new AddressBook();
        book.setName(address.getSendName());
        book.setXzqName(StringUtils.nullToEmpty(address.getSendXzq()).replaceAll("#", ","));
        book.setAddress(address.getSendAddr());
        if (PhoneUtils.isMobile(address.getSendMobile())) {
            book.setPhone(address.getSendMobile());
        } else if (PhoneUtils.isLooseLandline(address.getSendMobile())) {
            book.setFixedPhone(address.getSendMobile());
        }
        return book;
    }

    public MarketOrderList.MarkerOrder buildMarketOrder() {
        MarketOrderList.MarkerOrder marketOrder = new MarketOrderList.MarkerOrder();

        // Without a special courier, logo and market name stay unset; the object is still returned
        // even if no order is loaded.
        if (specialCourier != null) {
            marketOrder.setLogo(specialCourier.getLogo());
            marketOrder.setMktName(specialCourier.getName());
        }

        if (orderInfo != null) {
            marketOrder.setCreated(orderInfo.getCreated());
            //计算地区
            String sendxzq = StringUtils.nullToEmpty(orderInfo.getRecxzq());
            // The city is the second "#" segment, for example "P#C#D" gives "C"; with fewer than
            // two segments the city is left unset.
            String[] xzquArray = sendxzq.split("#");
            if (xzquArray.length >= 2) {
                marketOrder.setRecCity(xzquArray[1]);
            }

            sendxzq = StringUtils.nullToEmpty(orderInfo.getSendxzq());
            xzquArray = sendxzq.split("#");
            if (xzquArray.length >= 2) {
                marketOrder.setSendCity(xzquArray[1]);
            }

            marketOrder.setSendaddr(orderInfo.getSendaddr());
            marketOrder.setRecaddr(orderInfo.getRecaddr());
            marketOrder.setSendxzq(orderInfo.getSendxzq());
            marketOrder.setRecxzq(orderInfo.getRecxzq());
            marketOrder.setRecmobile(orderInfo.getRecmobile());
            marketOrder.setSendmobile(orderInfo.getSendmobile());
            marketOrder.setSendName(orderInfo.getSendName());
            marketOrder.setRecName(orderInfo.getRecName());
            marketOrder.setKuaidiNum(orderInfo.getKuaidiNum());
            marketOrder.setKuaidiCom(orderInfo.getKuaidiCom());
            marketOrder.setTabIdName(orderInfo.getTabIdName());
            marketOrder.setTabId(orderInfo.getTabId());
            marketOrder.setTradeTime(orderInfo.getTradeTime());

            // Null when no courier snapshot exists.
            marketOrder.setCouriertel(courier != null ? courier.getMobile() : null);
            marketOrder.setDispatchId(dispatchId);
            marketOrder.setExpid(expid);
            marketOrder.setRole(orderInfo.getRole());
        }

        return marketOrder;
    }


}
