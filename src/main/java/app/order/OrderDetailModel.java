/*
 * Holds the state behind one dispatch order's detail view. requestOrderInfo posts a signed
 * getOrderInfo body built from sign and expId, and bindOrderData spreads the returned
 * DispatchOrderData over the order, courier, market, special-courier and cash fields. The getters
 * and flags read those fields and mostly fall back to false, zero, empty text or null when no
 * order is bound. The address-book, goods, pay-info, market-company and market-address converters
 * dereference orderInfo directly, so a non-null order must be bound first. One lazily created
 * countdown controller is shared by startCountdown and stopCountdown.
 */
package app.order;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchLocationRepo;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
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
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.tv.countdown.Callback;
import com.eltara.widgets.tv.countdown.CountTimeController;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import com.eltara.util.number.NumberUtils;
import app.util.DashSplitUtils;
import app.util.StringUtils;

import java.util.Map;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailModel {
    /**
     * Source of almost every derived value; it stays null until bindOrderData stores a non-null
     * order.
     */
    private OrderInfoBean orderInfo;
    private CourierInfo courier;
    private MarketInfo marketInfo;
    /**
     * Holds whichever of bindOrderData or setSpecialCourier ran last; it supplies the service
     * window and the market order's logo and name.
     */
    private SpecialCourierBean specialCourier;
    private CashInfo dispatchInfo;
    /**
     * Stays 0 until setExpId runs; both requests send it as expid, and it is copied into the
     * market order.
     */
    private long expId;
    /**
     * Created on the first startCountdown and reused after that; stopCountdown tolerates it still
     * being null.
     */
    private CountTimeController countdown;
    /**
     * Sent with expid in requestOrderInfo and copied into the market order.
     */
    private String sign;
    private ShareOrderBean shareOrder;
    private String orderNote;
    /**
     * Reused as the share source in toShareOrderParams.
     */
    private String extraInfo;
    private String orderNum;

    /**
     * Needs a bound order. Each '#' in the region string becomes a comma, e.g. A#B#C becomes
     * A,B,C, and null is read as empty. The number goes to phone if it passes the mobile check,
     * else to fixed phone if it passes the loose landline check, else nowhere.
     */
    public AddressBook createRecAddressBook() {
        AddressBook address = new AddressBook();
        address.setName(orderInfo.getRecName());
        address.setXzqName(StringUtils
                .nullToEmpty(orderInfo.getRecxzq())
                .replaceAll("#", ","));
        address.setAddress(orderInfo.getRecaddr());
        if (PhoneUtils.isMobile(orderInfo.getRecmobile())) {
            address.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getRecmobile())) {
            address.setFixedPhone(orderInfo.getRecmobile());
        }
        return address;
    }

    /**
     * Applies the same region and phone rules as the recipient builder to the sender's name,
     * region, address and number.
     */
    public AddressBook createSendAddressBook() {
        AddressBook address = new AddressBook();
        address.setName(orderInfo.getSendName());
        address.setXzqName(StringUtils
                .nullToEmpty(orderInfo.getSendxzq())
                .replaceAll("#", ","));
        address.setAddress(orderInfo.getSendaddr());
        if (PhoneUtils.isMobile(orderInfo.getSendmobile())) {
            address.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getSendmobile())) {
            address.setFixedPhone(orderInfo.getSendmobile());
        }
        return address;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public ShareOrderBean getShareOrder() {
        return shareOrder;
    }

    /**
     * With no order bound, the params come back empty. Price is left unset when paytype is 1 in
     * any case; otherwise costprice is divided by 100 and rounded to two places, e.g. 1234 becomes
     * 12.34, and any failure there only leaves the price unset.
     */
    public ShareOrderParams toShareOrderParams() {
        ShareOrderParams shareOrder = new ShareOrderParams();
        if (orderInfo != null) {
            shareOrder.setComName(orderInfo.getComName());
            shareOrder.setSendCity(orderInfo.getSendcity());
            shareOrder.setRecCity(orderInfo.getReccity());
            shareOrder.setSendName(orderInfo.getSendName());
            shareOrder.setRecName(orderInfo.getRecName());
            if (!"1".equalsIgnoreCase(orderInfo.getPaytype())) {
                try {
                    shareOrder.setPrice(NumberUtils
                            .round(orderInfo.getCostprice() / 100f, 2).toPlainString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            shareOrder.setShareSource(extraInfo);
        }
        return shareOrder;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns empty text, not null, when no order is bound.
     */
    public String getTabId() {
        if (orderInfo != null) {
            return orderInfo.getTabId();
        }
        return "";
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Splits the special courier's service window into its dash-separated start and end, parses
     * both as times of day and compares them with the current time of day. Inside the window the
     * text promises contact within 10 minutes. Past the end it names the start time tomorrow, and
     * before the start it names the start time today.
     */
    public String getServiceTimeText() {
        try {
            if (specialCourier != null) {
                String stringStart = DashSplitUtils.getPrefix(specialCourier.getServiceTimeNew());
                String stringEnd = DashSplitUtils.getSuffix(specialCourier.getServiceTimeNew());
                long millStart = DateUtils.parseTimeOfDay(stringStart);
                long millEnd = DateUtils.parseTimeOfDay(stringEnd);
                long mill = DateUtils.getCurrentTimeOfDayMillis();

                if (DateUtils.isWithin(millStart, millEnd, mill)) {
                    return "预计在10分钟内联系";
                } else if (mill > millEnd) {
                    return "预计联系时间明天" + stringStart;
                } else if (mill < millStart) {
                    return "预计联系时间今天" + stringStart;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached with no special courier, on a parse failure, or when none of the three checks
        // holds; it repeats the within-10-minutes text.
        return "预计在10分钟内联系";
    }

    /**
     * True when an order is bound but its door time was not filled, or when a filled door time
     * parses to a number outside 0 to 60, e.g. 75 or -5. A value of 30, blank text, unparsable
     * text and no order all give false.
     */
    public boolean isDoorTimeInvalid() {
        try {
            // Both the no-order case and the filled-door-time case enter here; the null case is
            // split off at once so the filled value can be checked.
            if (orderInfo == null || orderInfo.isFilldoortime()) {
                if (orderInfo == null) return false;

                if (!StringUtils.notBlank(orderInfo.getDisdoortime())) {
                    return false;
                }

                int value = Integer.parseInt(orderInfo.getDisdoortime());
                return value > 60 || value < 0;
            }
            // Only an unfilled door time on a bound order reaches this line.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares ppaystatus exactly with 1, case-sensitive, unlike the case-insensitive paytype
     * check in toShareOrderParams.
     */
    public boolean isPaidOnline() {
        if (orderInfo != null) {
            return "1".equals(orderInfo.getPpaystatus());
        }
        return false;
    }

    /**
     * True only for a door time that parses below zero, so any expired order is also reported
     * invalid by isDoorTimeInvalid. Blank or unparsable text and no order give false.
     */
    public boolean isDoorTimeExpired() {
        try {
            if (orderInfo == null) {
                return false;
            }

            if (StringUtils.notBlank(orderInfo.getDisdoortime())) {
                return Integer.parseInt(orderInfo.getDisdoortime()) < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the formatted text of the weight with that of the volume weight, which is parsed to
     * a double first, not the raw values.
     */
    public boolean isWeightEqualVolume() {
        if (orderInfo == null) return false;

        return NumberUtils.format(orderInfo.getWeight())
                .equals(NumberUtils.format(
                        NumberUtils.toDouble(orderInfo.getVolumeWeight())));
    }

    /**
     * Each of these wechat flags delegates to the order and is false when no order is bound.
     */
    public boolean isWechatPayOrder() {
        return orderInfo != null && orderInfo.isWechatPay();
    }

    // 微信付款失败
    public boolean isWechatPayFailed() {
        return orderInfo != null && orderInfo.isWechatPayFail();
    }

    // 微信支付分后付
    public boolean isWechatScoreLater() {
        return orderInfo != null && orderInfo.isWetchatScorePayLater();
    }

    public boolean isWechatScoresOrder() {
        return orderInfo != null && orderInfo.isWechatScorePayWaitConfirm();
    }

    public boolean isWechatScores() {
        return orderInfo != null && orderInfo.isWechatScores();
    }

    /**
     * Posts a signed reminder body that carries only expid, so setExpId should run first. A JSON
     * failure is only logged, and the request is still built.
     */
    public Observable<BaseDataResult> requestReminder() {
        JSONObject data = new JSONObject();
        try {
            data.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageRequestParams
                .buildSignedBody("reminder", data);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .postOrderPing(params);
    }

    public void setDispatchInfo(CashInfo info) {
        this.dispatchInfo = info;
    }

    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
    }

    /**
     * Overwrites all five order fields from one response, replacing any value set earlier through
     * setSpecialCourier or setDispatchInfo; orderData itself must not be null.
     */
    public void bindOrderData(DispatchOrderData orderData) {
        this.orderInfo = orderData.getOrderInfo();
        this.courier = orderData.getCourierInfo();
        this.marketInfo = orderData.getMarketInfo();
        this.specialCourier = orderData.getSpecialCourier();
        this.dispatchInfo = orderData.getCashInfo();
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public void setOrderNote(String note) {
        this.orderNote = note;
    }

    public void setOrderNum(String num) {
        this.orderNum = num;
    }

    /**
     * On first use, creates the controller with a fixed label meaning the order is already placed.
     * Each call installs the new remaining time and callback, then stops and starts again, so a
     * repeat call restarts from the new value instead of leaving the old run going.
     */
    public void startCountdown(long initialOffset, Callback<StringBuilder> callback) {
        if (countdown == null) {
            countdown = new CountTimeController();
            countdown.setLabel("已经下单");
        }
        countdown.setRemainingMillis(initialOffset);
        countdown.setCallback(callback);
        countdown.stop();
        countdown.start();
    }

    public void setShareOrder(ShareOrderBean shareOrder) {
        this.shareOrder = shareOrder;
    }

    /**
     * The result is not stored here; setSpecialCourier is how it gets kept.
     */
    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier() {
        return DispatchLocationRepo.queryNearbyCourier();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Applies the same region and phone rules as the order-based builders to a market address,
     * which must be non-null.
     */
    public AddressBook createAddressBookFromMarket(MarketOrderAddress info) {
        AddressBook address = new AddressBook();
        address.setName(info.getName());
        address.setXzqName(StringUtils
                .nullToEmpty(info.getXzq())
                .replaceAll("#", ","));
        address.setAddress(info.getAddress());
        if (PhoneUtils.isMobile(info.getPhone())) {
            address.setPhone(info.getPhone());
        } else if (PhoneUtils.isLooseLandline(info.getPhone())) {
            address.setFixedPhone(info.getPhone());
        }
        return address;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Puts the weight, as text, into the goods description; needs a bound order.
     */
    public BigSentGoodBean toBigSentGood() {
        BigSentGoodBean good = new BigSentGoodBean();
        good.setGoodsDesc(orderInfo.getWeight() + "");
        good.setGoodsName(orderInfo.getCargo());
        return good;
    }

    /**
     * False when no order-detail pop-up ad is cached. Otherwise the pop-up shows unless the market
     * cache marks that ad id as suppressed for the orderdetailpop slot.
     */
    public boolean shouldShowDetailPop() {
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }

        MarketSpCache marketCache = MarketSpCache.getInstance();
        String adId = GolbalCache.adsOrderDetailPop.getId();
        return !marketCache.isAdSuppressed(adId, "orderdetailpop");
    }

    public CashInfo getDispatchInfo() {
        return dispatchInfo;
    }

    /**
     * Does nothing if startCountdown has never run.
     */
    public void stopCountdown() {
        if (countdown == null) {
            return;
        }

        countdown.stop();
    }

    /**
     * Zero when no order is bound, as in getPayPrice.
     */
    public double getPayCost() {
        if (orderInfo != null) {
            return orderInfo.getPaycost();
        }
        return 0;
    }

    public CourierInfo getCourier() {
        return courier;
    }

    /**
     * Needs a bound order. Score payment is checked before plain wechat pay, so an order flagged
     * as both gets the password-free online deduction warning. The second text tells the user to
     * pay on the platform after pickup and not to pay the courier again. Empty text means neither
     * case applies.
     */
    public String getWechatScoreTip() {
        if (orderInfo.isWechatScores()) {
            return "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与优运通客服联系";
        }
        if (orderInfo.isWechatPay()) {
            return "该订单取件后请在优运通平台支付，请勿重复支付给快递员，如有疑问请与优运通客服联系";
        }
        return "";
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    /**
     * Needs a bound order. valins is narrowed with an int cast to become the goods count, and the
     * weight text is stored as the category.
     */
    public DispatchGoodBean toDispatchGood() {
        DispatchGoodBean good = new DispatchGoodBean();
        good.setGoodsCount((int) orderInfo.getValins());
        good.setGoodsCategory(orderInfo.getWeight() + "");
        good.setGoodsName(orderInfo.getCargo());
        good.setGoodsDesc(orderInfo.getCargoDesc());
        return good;
    }

    public long getExpId() {
        return expId;
    }

    /**
     * Fills the dispatch_tips resource with the phrase "and night pickup fee" for a night order
     * and with empty text otherwise.
     */
    public String getDispatchTips() {
        return ContextUtils.getFormattedString(R.string.dispatch_tips,
                orderInfo != null && orderInfo.isNightGotOrder() ?
                        "和夜间取件费" : "");
    }

    public String getKuaidiCom() {
        if (orderInfo != null) {
            return orderInfo.getKuaidiCom();
        }
        return null;
    }

    /**
     * Null when no order is bound, when the number is null, or when it contains UNKNOW, a check
     * that also catches UNKNOWN; otherwise returns the number unchanged.
     */
    public String getValidKuaidiNum() {
        String result = null;
        if (orderInfo != null) {
            result = orderInfo.getKuaidiNum();
        }
        if (result == null || result.contains("UNKNOW")) {
            //无效单号
            return null;
        }
        return result;
    }

    /**
     * Copies the express company fields; the number is copied raw, without the UNKNOW filtering
     * that getValidKuaidiNum applies.
     */
    public MarketCompanyEntity toMarketCompany() {
        MarketCompanyEntity company = new MarketCompanyEntity();
        company.setLogo(orderInfo.getKuaidiComLogo());
        company.setCom(orderInfo.getKuaidiCom());
        company.setName(orderInfo.getKuaidiComName());
        company.setNum(orderInfo.getKuaidiNum());
        company.setPayway(orderInfo.getPayway());
        company.setServicetype(orderInfo.getServicetype());
        return company;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    /**
     * Every part is optional: the special-courier logo and name are set only when one exists, and
     * the order fields only when an order is bound.
     */
    public MarketOrderList.MarkerOrder toMarketOrder() {
        MarketOrderList.MarkerOrder markerOrder = new MarketOrderList.MarkerOrder();
        if (specialCourier != null) {
            markerOrder.setLogo(specialCourier.getLogo());
            markerOrder.setMktName(specialCourier.getName());
        }

        if (orderInfo != null) {
            markerOrder.setCreated(orderInfo.getCreated());
            // The city is the second '#' segment, e.g. P#C#D gives C. Null becomes empty text,
            // which splits into one segment and leaves the city unset.
            String recXZQ = StringUtils.nullToEmpty(orderInfo.getRecxzq());
            String[] recXZQS = recXZQ.split("#");
            if (recXZQS.length >= 2) {
                markerOrder.setRecCity(recXZQS[1]);
            }

            String sendXZQ = StringUtils.nullToEmpty(orderInfo.getSendxzq());
            String[] sendXZQS = sendXZQ.split("#");
            if (sendXZQS.length >= 2) {
                markerOrder.setSendCity(sendXZQS[1]);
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
            // Uses only the courier's mobile, with none of the market-phone fallback that
            // getCourierPhone has.
            markerOrder.setCouriertel(courier != null ? courier.getMobile(): null);
            markerOrder.setExpid(expId);
            markerOrder.setSign(sign);
            markerOrder.setRole(orderInfo.getRole());
        }
        return markerOrder;
    }

    /**
     * Needs a bound order. Copies names, addresses, numbers, pickup address, regions and cargo as
     * stored, with '#' kept in the regions.
     */
    public MarketOrderAddress toMarketOrderAddress() {
        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
        marketOrderAddress.setSendName(orderInfo.getSendName());
        marketOrderAddress.setRecName(orderInfo.getRecName());
        marketOrderAddress.setSendAddr(orderInfo.getSendaddr());
        marketOrderAddress.setRecAddr(orderInfo.getRecaddr());
        marketOrderAddress.setSendMobile(orderInfo.getSendmobile());
        marketOrderAddress.setRecMobile(orderInfo.getRecmobile());

        marketOrderAddress.setGotAddr(orderInfo.getGotaddr());
        marketOrderAddress.setSendXzq(orderInfo.getSendxzq());
        marketOrderAddress.setRecXzq(orderInfo.getRecxzq());

        marketOrderAddress.setCargo(orderInfo.getCargo());
        return marketOrderAddress;
    }

    /**
     * Posts a signed getOrderInfo body with sign and expid and yields the DispatchOrderData that
     * bindOrderData consumes; a JSON failure is only logged.
     */
    public Observable<DispatchOrderData> requestOrderInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put("sign", sign);
            data.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageRequestParams.buildSignedBody("getOrderInfo", data);
        return RxMartinHttp.createApi(ExpressApiService.class).fetchDispatchOrderDetail(params);
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public double getPayPrice() {
        if (orderInfo != null) {
            return orderInfo.getPprice();
        }
        return 0;
    }

    /**
     * Needs a bound order. The insured value comes from valinspay through BigDecimal.valueOf and
     * intValue, which drops any fraction, e.g. 12.7 becomes 12. If that step throws, valins stays
     * unset, and the other fields are still copied, with numbers as text.
     */
    public MarketOrderPayInfo toMarketPayInfo() {
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        try {
            payInfo.setValins(BigDecimal
                    .valueOf(orderInfo.getValinspay())
                    .intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        payInfo.setWeight(orderInfo.getWeight() + "");
        payInfo.setPrice(orderInfo.getPrice() + "");
        payInfo.setCreatedTime(orderInfo.getCreated());
        payInfo.setPayaccount(orderInfo.getPayaccount());
        payInfo.setSendDepartment(orderInfo.getDepartment());
        payInfo.setSendCompany(orderInfo.getSendcompany());
        payInfo.setCount(orderInfo.getCount() + "");
        return payInfo;
    }

    /**
     * Empty text when no order is bound; otherwise DurationFormatter renders the order's
     * premanenttime.
     */
    public String getPremanentTimeText() {
        if (orderInfo != null) {
            return DurationFormatter.format(orderInfo.getPremanenttime());
        }
        return "";
    }

    /**
     * Needs a bound order. Builds the Chinese text "pay <price> yuan" and uses SpanUtils to color
     * only the price substring orange.
     */
    public SpannableStringBuilder getPriceSpannable() {
        String text = "需支付" + orderInfo.getPrice() + "元";
        return SpanUtils.createColoredText(text, orderInfo.getPrice() + "",
                ContextUtils.getColor(R.color.orange_ff7f02));
    }

    /**
     * Returns the courier's mobile whenever a courier object exists, even if that mobile is null.
     * Only with no courier does it fall back to the market phone, and then to null.
     */
    public String getCourierPhone() {
        if (courier != null) {
            return courier.getMobile();
        }

        if (marketInfo != null) {
            return marketInfo.getPhone();
        }

        return null;
    }

    /**
     * Fixed button label meaning "confirm and pay".
     */
    public String getConfirmPayText() {
        return "确认并支付";
    }
}
