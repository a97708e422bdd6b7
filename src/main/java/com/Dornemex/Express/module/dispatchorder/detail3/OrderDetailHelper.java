/*
 * Holds the loaded state of one dispatch order's detail screen and turns it into display text,
 * request observables and prebuilt objects for other screens. A caller sets sign and expid,
 * subscribes to requestOrderInfo, and passes the resulting DispatchOrderDetail to
 * loadFromDispatchData, which fills orderInfo, courierInfo, marketInfo, courier and orderStatus.
 * Most getters then read those fields and fall back to 0, "" or null while orderInfo is still
 * null. The build* methods (except buildMarketOrder and buildShareOrderParams), buildPriceText and
 * getWechatScoreTip read orderInfo without a null check, so a non-null order detail must be loaded
 * before they are called. A CountdownTicker is created lazily and restarted on each startCountdown
 * call.
 */
package com.Dornemex.Express.module.dispatchorder.detail3;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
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
 * 专人派详情业务处理逻辑
 *
 */
public class OrderDetailHelper {

    /**
     * Stays null until the first startCountdown call and is then reused by later calls.
     */
    private CountdownTicker countdown;

    /**
     * 开始倒计时
     *
     * @param delay 延迟时间
     */
    public void startCountdown(long delay, CountdownCallback<StringBuilder> callback) {
        // The ticker and its empty label are set up only once; later calls reuse the same instance
        // with a new elapsed value and listener.
        if (countdown == null) {
            countdown = new CountdownTicker();
            countdown.setLabel("");
        }
        countdown.setElapsedMillis(delay);
        countdown.setListener(callback);
        // stop runs before start on every call, including the first, so a call made while the
        // ticker is running stops it before starting again with the new values.
        countdown.stop();
        countdown.start();
    }

    /**
     * 停止计时
     */
    public void stopCountdown() {
        // Before any startCountdown call there is no ticker, so there is nothing to stop.
        if (countdown == null) return;
        countdown.stop();
    }

    /**
     * 订单唯一标识
     */
    private String sign;

    /**
     * 订单id
     */
    private long expid;

    /**
     * 订单单号
     */
    private String orderCode;

    /**
     * 原订单数据
     */
    private OrderInfoBean orderInfo;

    /**
     * Filled only by loadFromDispatchData; getCourierPhone falls back to its phone when
     * courierInfo is null.
     */
    private MarketInfo marketInfo;

    /**
     * Filled only by loadFromDispatchData; its mobile is preferred over the market phone in
     * getCourierPhone.
     */
    private CourierInfo courierInfo;
    /**
     * 专人派信息
     */
    private SpecialCourierBean courier;

    /**
     * Set by loadFromDispatchData and can be replaced later through setOrderStatus.
     */
    private CashInfo orderStatus;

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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * data itself must be non-null; any of the five parts may be null, and the getters check each
     * field separately.
     */
    public void loadFromDispatchData(DispatchOrderDetail data) {

        this.orderInfo = data.getOrderDetail();
        this.courierInfo = data.getCourierInfo();
        this.marketInfo = data.getMarketInfo();
        this.courier = data.getDispatchInfo();
        this.orderStatus = data.getCashInfo();

    }

    public void setCourier(SpecialCourierBean courier) {
        this.courier = courier;
    }

    public SpecialCourierBean getCourier() {
        return courier;
    }


    public OrderInfoBean getOrderInfo4() {
        return orderInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    /**
     * 请求订单数据
     *
     * @return
     */
    public Observable<DispatchOrderDetail> requestOrderInfo() {

        // A JSONException from put is only printed, and the request is still sent with whatever
        // keys were added. The DispatchOrderDetail result is the type that loadFromDispatchData
        // takes.
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
            params.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).getOrderInfo(
                MessageParams.buildSignedParams("getOrderInfo", params));
    }

    /**
     * 催单
     *
     * @return
     */
    public Observable<BaseDataResult> remindCourier() {
        // The reminder request carries only expid, not sign, and is signed under the method name
        // "reminder".
        JSONObject params = new JSONObject();
        try {
            params.put("expid", expid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).reminder(
                MessageParams.buildSignedParams("reminder", params));
    }

    /**
     * Returns 0 until an order detail has been loaded.
     */
    public double getOrderPrice() {
        return orderInfo != null ? orderInfo.getPprice() : 0;
    }

    public double getPayCost() {
        return orderInfo != null ? orderInfo.getPaycost() : 0;
    }

    public String getDispatchTips() {
        // Night orders put the extra fee phrase into the dispatch_tips format; other orders pass
        // an empty string, so the phrase simply disappears.
        boolean isNightOrder = orderInfo != null && orderInfo.isNightGotOrder();
        return AppContext.getFormattedString(R.string.dispatch_tips,
                isNightOrder ? "和夜间取件费" : "");
    }

    public String getPremanentTimeText() {
        return orderInfo != null ? DurationFormatter.format(orderInfo.getPremanenttime()) : "";
    }

    public String getEmptyText() {
        return "";
    }

    public String getCourierPhone() {
        // If courierInfo is present but its mobile is null, null is returned without falling back
        // to the market phone.
        if (courierInfo != null)
            return courierInfo.getMobile();
        else if (marketInfo != null)
            return marketInfo.getPhone();
        else
            return null;
    }

    public String getTabId() {
        return orderInfo != null ? orderInfo.getTabId() : "";
    }

    public boolean isPaid() {
        // Counts as paid only when ppaystatus is exactly "1"; with no order loaded it is false.
        return orderInfo != null ? "1".equals(orderInfo.getPpaystatus()) : false;
    }

    /**
     * Fills a list-style order from the loaded state; fields from courier or orderInfo stay unset
     * when that object is null.
     */
    public MarketOrderList.MarkerOrder buildMarketOrder() {

        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();

        if (courier != null) {
            order.setLogo(courier.getLogo());
            order.setMktName(courier.getName());
        }

        if (orderInfo != null) {

            order.setCreated(orderInfo.getCreated());
            // The region string is split on "#" and its second segment is used as the city, e.g.
            // "广东省#深圳市#南山区" gives "深圳市". A null region becomes "" and yields one segment, so the
            // city stays unset.
            String[] recxzq = StringUtils.emptyIfNull(
                    this.orderInfo.getRecxzq()).split("#");
            if (recxzq.length >= 2) {
                order.setRecCity(recxzq[1]);
            }

            String[] sendxzq = StringUtils.emptyIfNull(
                    this.orderInfo.getSendxzq()).split("#");
            if (sendxzq.length >= 2) {
                order.setSendCity(sendxzq[1]);
            }

            order.setSendaddr(orderInfo.getSendaddr());
            order.setRecaddr(orderInfo.getRecaddr());
            order.setSendxzq(orderInfo.getSendxzq());
            order.setRecxzq(orderInfo.getRecxzq());
            order.setRecmobile(orderInfo.getRecmobile());
            order.setSendmobile(orderInfo.getSendmobile());
            order.setSendName(orderInfo.getSendName());
            order.setRecName(orderInfo.getRecName());
            order.setKuaidiNum(orderInfo.getKuaidiNum());
            order.setKuaidiCom(orderInfo.getKuaidiCom());
            order.setTabIdName(orderInfo.getTabIdName());
            order.setTabId(orderInfo.getTabId());
            order.setTradeTime(orderInfo.getTradeTime());
            // Unlike getCourierPhone, the courier phone here comes only from courierInfo, with no
            // fallback to the market phone.
            order.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);
            order.setExpid(expid);
            order.setSign(sign);
            order.setRole(orderInfo.getRole());
        }

        return order;
    }

    /**
     * Reads no state from this helper, so it can be called before any order is loaded.
     */
    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier() {
        return KdbestApi.fetchNearestKdbestInfo();
    }

    /**
     * 寄件人地址转成常用地址，方便一键保存
     *
     * @return
     */
    public AddressBook buildSenderAddressBook() {

        // Needs a loaded orderInfo. The region's "#" separators become ",", e.g. "A#B#C" becomes
        // "A,B,C". The number goes to phone if it is a mobile number, otherwise to fixedPhone if
        // it is a landline number, and otherwise to neither.
        AddressBook book = new AddressBook();
        book.setName(orderInfo.getSendName());
        book.setXzqName(StringUtils.emptyIfNull(orderInfo.getSendxzq()).replaceAll("#", ","));
        book.setAddress(orderInfo.getSendaddr());
        if (PhoneUtils.isMobileNumber(orderInfo.getSendmobile())) {
            book.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isLandlineNumber(orderInfo.getSendmobile())) {
            book.setFixedPhone(orderInfo.getSendmobile());
        }

        return book;
    }

    /**
     * 收件人地址转成常用地址，方便一键保存
     *
     * @return
     */
    public AddressBook buildReceiverAddressBook() {

        // Same conversion as the sender version, applied to the receiver's name, region, address
        // and number.
        AddressBook book = new AddressBook();
        book.setName(orderInfo.getRecName());
        book.setXzqName(StringUtils.emptyIfNull(orderInfo.getRecxzq()).replaceAll("#", ","));
        book.setAddress(orderInfo.getRecaddr());
        if (PhoneUtils.isMobileNumber(orderInfo.getRecmobile())) {
            book.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isLandlineNumber(orderInfo.getRecmobile())) {
            book.setFixedPhone(orderInfo.getRecmobile());
        }

        return book;
    }

    /**
     * 商品信息生成DispatchGoodBean对象
     *
     * @return
     */
    public DispatchGoodBean buildDispatchGoodBean() {

        DispatchGoodBean bean = new DispatchGoodBean();

        // getValins is cast to int, so any fraction is dropped; the weight is stored in its string
        // form through concatenation.
        bean.setCount((int) orderInfo.getValins());
        bean.setWeight(orderInfo.getWeight() + "");
        bean.setCargo(orderInfo.getCargo());
        bean.setGoodType(orderInfo.getCargoDesc());

        return bean;
    }

    /**
     * 商品信息生成BigSentGoodBean对象
     *
     * @return
     */
    public BigSentGoodBean buildBigSentGoodBean() {

        // Only weight and cargo are copied; count and goods type are left at their defaults.
        BigSentGoodBean bean = new BigSentGoodBean();

        bean.setWeight(orderInfo.getWeight() + "");
        bean.setCargo(orderInfo.getCargo());
        return bean;
    }

    /**
     * 上门时间是否已经过期
     *
     * @return true 已过期 false 未过期
     */
    public boolean isDoorTimeExpired() {
        // disdoortime is parsed as an integer and a negative value means expired, e.g. "-5" gives
        // true and "30" gives false. Non-numeric text throws, is caught, and gives false.
        try {
            if (orderInfo != null
                    && StringUtils.isNotEmpty(orderInfo.getDisdoortime())
                    && Integer.parseInt(orderInfo.getDisdoortime()) < 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * 判断上门时间是否合理
     *
     * @return true 不合理 false 合理
     */
    public boolean isDoorTimeInvalid() {
        try {
            // Invalid when no door time was filled in, or when disdoortime lies outside 0 to 60,
            // e.g. "75" or "-1" gives true and "30" gives false. Parse failures and a missing
            // order give false.
            if (orderInfo != null && !orderInfo.isFilldoortime()) {
                return true;
            } else if (orderInfo != null && StringUtils.isNotEmpty(orderInfo.getDisdoortime())) {
                int doortime = Integer.parseInt(orderInfo.getDisdoortime());
                if (doortime > 60 || doortime < 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 把服务时间段处理成预计联系时间
     *
     * @return
     */
    public String getServiceTimeText() {

        if (courier != null) {
            try {
                // The service period is read as a dash-separated range: the prefix is the start
                // and the suffix is the end.
                String start = DashSplitter.getPrefix(courier.getServiceTimeNew());
                String end = DashSplitter.getSuffix(courier.getServiceTimeNew());

                long startTime = DateTimeUtils.parseTimeOfDay(start);
                long endTime = DateTimeUtils.parseTimeOfDay(end);
                long currentTime = DateTimeUtils.currentTimeOfDay();

                //当前时间在接单时间内
                if (DateTimeUtils.isInRange(startTime, endTime, currentTime)) {
                    return "预计在10分钟内联系";
                } else if (currentTime > endTime) { //错过接单时间
                    return "预计联系时间明天" + start;
                } else if (currentTime < startTime) { //尚未到接单时间
                    return "预计联系时间今天" + start;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Reached when courier is null, when parsing fails, or when none of the three range checks
        // matched.
        return "预计在10分钟内联系";
    }

    public String getValidKuaidiNum() {

        String kuaidiNum = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        // Any number containing "UNKNOW" anywhere, such as "UNKNOWN123", is treated as no tracking
        // number and gives null.
        return kuaidiNum != null && !kuaidiNum.contains("UNKNOW") ? kuaidiNum : null;
    }

    public String getKuaidiCom() {
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }

    public boolean shouldShowAdPop() {
        // With no cached popup ad, nothing is shown.
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }
        // The result is the negation of isOpAdsShowable for this ad's id under the
        // "orderdetailpop" key.
        return !MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    /**
     * 是否为微信认证免密时代订单
     *
     * @return
     */
    public boolean canUseWechatScores() {

        // This and the four pay-state checks below all return false while no order is loaded.
        return orderInfo != null && orderInfo.isWechatScores();
    }

    public boolean isWechatPayOrder() {
        return orderInfo != null && orderInfo.isWechatPay();
    }

    public boolean isWechatPayFailed() {
        return orderInfo != null && orderInfo.isWechatPayFail();
    }

    public boolean isScorePayLater() {
        return orderInfo != null && orderInfo.isWetchatScorePayLater();
    }

    public boolean isScorePayWaitConfirm() {
        return orderInfo != null && orderInfo.isWechatScorePayWaitConfirm();
    }

    public SpannableStringBuilder buildPriceText() {

        // text and highlight are the same string, so the whole price string is drawn in the orange
        // color. Needs a loaded orderInfo.
        String text = orderInfo.getPrice() + "";
        String highlight = orderInfo.getPrice() + "";
        int color = AppContext.getColor(R.color.orange_ff7f02);
        return HighlightUtils.highlightText(text, highlight, color);
    }

    public MarketOrderAddress buildMarketOrderAddress() {

        // Region strings are copied raw with their "#" separators; only buildAddressBook converts
        // them later.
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

    public MarketCompanyEntity buildCompanyEntity() {

        // Needs a loaded orderInfo; copies the company and tracking fields as they are.
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(orderInfo.getKuaidiComLogo());
        entity.setCom(orderInfo.getKuaidiCom());
        entity.setName(orderInfo.getKuaidiComName());
        entity.setNum(orderInfo.getKuaidiNum());
        entity.setPayway(orderInfo.getPayway());
        entity.setServicetype(orderInfo.getServicetype());
        return entity;
    }

    public MarketOrderPayInfo buildMarketOrderPayInfo() {

        MarketOrderPayInfo info = new MarketOrderPayInfo();
        info.setSentunit(orderInfo.getSentunit());
        info.setPayment(orderInfo.getPayment());
        try {
            // BigDecimal.valueOf then intValue drops any fraction, e.g. 12.9 becomes 12. If this
            // throws, valins stays unset while the remaining fields are still filled.
            info.setValins(BigDecimal.valueOf(orderInfo.getValinspay()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setWeight(String.valueOf(orderInfo.getWeight()));
        info.setPrice(String.valueOf(orderInfo.getPrice()));
        info.setCreatedTime(orderInfo.getCreated());
        info.setPayaccount(orderInfo.getPayaccount());
        info.setSendDepartment(orderInfo.getDepartment());
        info.setSendCompany(orderInfo.getSendcompany());
        info.setCount(orderInfo.getCount() + "");
        return info;
    }

    /**
     * 寄件人地址转成常用地址，方便一键保存
     *
     * @return
     */
    public AddressBook buildAddressBook(MarketOrderAddress marketOrderAddress) {

        // Builds the address book from a passed address rather than orderInfo, with the same "#"
        // to "," conversion and the same mobile-then-landline rule as buildSenderAddressBook.
        AddressBook book = new AddressBook();
        book.setName(marketOrderAddress.getSendName());
        book.setXzqName(StringUtils.emptyIfNull(marketOrderAddress.getSendXzq()).replaceAll("#", ","));
        book.setAddress(marketOrderAddress.getSendAddr());
        if (PhoneUtils.isMobileNumber(marketOrderAddress.getSendMobile())) {
            book.setPhone(marketOrderAddress.getSendMobile());
        } else if (PhoneUtils.isLandlineNumber(marketOrderAddress.getSendMobile())) {
            book.setFixedPhone(marketOrderAddress.getSendMobile());
        }

        return book;
    }

    public String getWechatScoreTip() {

        String tipText = "";

        // Needs a loaded orderInfo. Only pay-score orders get a tip; plain WeChat Pay orders and
        // all others get an empty string.
        if (orderInfo.isWechatScores()) {
            tipText = "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与优寄通客服联系";
        } else if (orderInfo.isWechatPay()) {
            tipText = "";
        }

        return tipText;
    }

    public ShareOrderParams buildShareOrderParams() {

        ShareOrderParams p = new ShareOrderParams();
        // Without a loaded order, empty params are returned and even orderCode stays unset.
        if (orderInfo != null) {
            p.setComName(orderInfo.getComName());
            p.setSendCity(orderInfo.getSendcity());
            p.setRecCity(orderInfo.getReccity());
            p.setSendName(orderInfo.getSendName());
            p.setRecName(orderInfo.getRecName());
            // The price is left out when paytype is "1", in any letter case. Otherwise costprice
            // is divided by 100 and formatted with two decimals, e.g. 1250 becomes 12.5 before
            // formatting.
            if (!"1".equalsIgnoreCase(orderInfo.getPaytype())) {
                try {
                    p.setPrice(NumberUtils.formatWithScale(orderInfo.getCostprice() / 100f, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            p.setOrderCode(orderCode);
        }

        return p;
    }

    /**
     * 下单成功后待展示的分享信息，在详情加载完成时准备，展示一次
     */
    private ShareOrderParams pendingInfo;

    public void preparePendingInfo() {
        // Takes a snapshot of the current order; later loads do not change pendingInfo until this
        // is called again.
        pendingInfo = buildShareOrderParams();
    }

    public ShareOrderParams getPendingInfo() {
        return pendingInfo;
    }

    /**
     * 支付按钮文案：微信支付分订单需确认后支付
     */
    public String getPayButtonInfo() {
        // Pay-score orders get the confirm-and-pay wording; every other order, including one not
        // yet loaded, gets the plain pay label.
        return canUseWechatScores() ? "确认并支付" : "支付";
    }

    /**
     * Holds whatever loadFromDispatchData or setOrderStatus last stored, which may be null.
     */
    public CashInfo getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(CashInfo orderStatus) {
        this.orderStatus = orderStatus;
    }
}
