/*
 * Holds the state of one dispatch order's detail page and turns it into requests and view-ready
 * objects. Callers set the order id and sign; requestOrderInfo and sendReminder put them into
 * signed JSON bodies for ExpressApiService. The returned DispatchOrderData is then stored through
 * setDetailData, which fills the order, courier and market fields read by the builders and
 * getters. Most readers return null, 0.0, false or a default text until that data is set.
 * buildDispatchGood, buildRecAddressBook and buildSendAddressBook read orderInfo without a check,
 * so they need it set first.
 */
package app.order.detail;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchLocationRepo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import app.util.DashSplitUtils;
import app.util.StringUtils;

import io.reactivex.Observable;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情数据层
 *
 */
public class OrderDetailModel {

    /**
     * Order id, sent as "expid" in both request bodies.
     */
    private long expId;

    /**
     * Sent with expId by requestOrderInfo and copied onto the order built by buildMarkerOrder;
     * sendReminder leaves it out.
     */
    private String sign;

    /**
     * Written only by setDetailData; null before then.
     */
    private OrderInfoBean orderInfo;

    private MarketInfo marketInfo;

    /**
     * Its mobile is preferred over the market phone in getCourierPhone.
     */
    private CourierInfo courierInfo;

    /**
     * 催单
     */
    public Observable<BaseDataResult> sendReminder() {
        // A JSONException from put is only printed, so the reminder request is still sent with
        // whatever content holds.
        JSONObject content = new JSONObject();
        try {
            content.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .postOrderPing(MessageRequestParams.buildSignedBody("reminder", content));
    }

    /**
     * 设置详情数据
     */
    public void setDetailData(DispatchOrderData detailData) {
        // All three fields are replaced together, so a response whose getter returns null clears
        // any value stored earlier.
        this.orderInfo = detailData.getOrderInfo();
        this.courierInfo = detailData.getCourierInfo();
        this.marketInfo = detailData.getMarketInfo();
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 是否需要显示广告弹窗
     */
    public boolean shouldShowAdPop() {
        // Without a configured ad there is no popup. Otherwise the ad's id with the key
        // "orderdetailpop" is checked against MarketSpCache's suppression record.
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        } else {
            return !MarketSpCache.getInstance().isAdSuppressed(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
        }
    }

    /**
     * 获取特殊快递员信息
     */
    public Observable<BaseDataResult<SpecialCourierBean>> requestSpecialCourier() {
        // Delegates to DispatchLocationRepo; none of this model's order state is passed in.
        return DispatchLocationRepo.queryNearbyCourier();
    }

    /**
     * 构建市场订单地址对象
     */
    public MarketOrderAddress buildMarketOrderAddress(boolean isInsure) {
        // Returns null, not an empty address, when no detail is loaded.
        if (this.orderInfo == null) return null;
        MarketOrderAddress info = new MarketOrderAddress();
        info.setSendAddr(this.orderInfo.getSendaddr());
        info.setRecAddr(this.orderInfo.getRecaddr());
        info.setSendMobile(this.orderInfo.getSendmobile());
        info.setSendName(this.orderInfo.getSendName());
        info.setRecMobile(this.orderInfo.getRecmobile());
        info.setRecName(this.orderInfo.getRecName());
        info.setGotAddr(this.orderInfo.getGotaddr());
        // Cargo is copied only for insured use; otherwise it stays unset on the result.
        if (isInsure) {
            info.setCargo(this.orderInfo.getCargo());
        }
        info.setSendXzq(this.orderInfo.getSendxzq());
        info.setRecXzq(this.orderInfo.getRecxzq());
        return info;
    }

    /**
     * 构建市场公司信息对象
     */
    public MarketCompanyEntity buildMarketCompany() {
        if (orderInfo == null) return null;
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(this.orderInfo.getKuaidiComLogo());
        entity.setCom(this.orderInfo.getKuaidiCom());
        entity.setName(this.orderInfo.getKuaidiComName());
        entity.setPayway(this.orderInfo.getPayway());
        entity.setServicetype(this.orderInfo.getServicetype());
        return entity;
    }

    public double getPayCost() {
        if (this.orderInfo != null) {
            return orderInfo.getPaycost();
        }
        return 0.0;
    }

    public CourierInfo getCourierInfo() {
        return this.courierInfo;
    }

    /**
     * 构建寄件物品对象
     */
    public DispatchGoodBean buildDispatchGood() {
        DispatchGoodBean goodBean = new DispatchGoodBean();
        // The cast drops any fraction of the insured value, so 12.9 becomes 12. Weight is turned
        // into text by concatenating an empty string.
        goodBean.setValins((int) this.orderInfo.getValins());
        goodBean.setWeight(this.orderInfo.getWeight() + "");
        goodBean.setCargo(this.orderInfo.getCargo());
        goodBean.setCargoDesc(this.orderInfo.getCargoDesc());
        return goodBean;
    }

    public long getExpId() {
        return expId;
    }

    public String getDispatchTips() {
        // For a night-pickup order the tips format gets an extra night pickup fee phrase;
        // otherwise nothing is added.
        return ContextUtils.getFormattedString(R.string.dispatch_tips, (orderInfo != null && orderInfo.isNightGotOrder()) ? "和夜间取件费" : "");
    }

    public String getKuaidiCom() {
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }

    public String getValidKuaidiNum() {
        String kuaidiNum = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        // A number containing "UNKNOW" is returned as null, the same result callers get when no
        // order is loaded.
        return (kuaidiNum != null && !kuaidiNum.contains("UNKNOW")) ? kuaidiNum : null;
    }

    public MarketInfo getMarketInfo() {
        return this.marketInfo;
    }

    /**
     * 构建市场订单信息对象
     */
    public MarketOrderList.MarkerOrder buildMarkerOrder() {
        MarketOrderList.MarkerOrder info = new MarketOrderList.MarkerOrder();
        if (marketInfo != null) {
            info.setLogo(this.marketInfo.getLogo());
            info.setMktName(this.marketInfo.getMktName());
        }
        if (orderInfo != null) {
            info.setCreated(this.orderInfo.getCreated());
            // Region strings are split on '#' and the second segment is taken, so "A#B#C" gives
            // "B". With fewer than two segments the city stays unset, and nullToEmpty keeps split
            // from failing on null.
            String[] recArr = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (recArr.length >= 2) {
                info.setRecCity(recArr[1]);
            }
            String[] sendArr = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (sendArr.length >= 2) {
                info.setSendCity(sendArr[1]);
            }

            info.setSendaddr(orderInfo.getSendaddr());
            info.setRecaddr(orderInfo.getRecaddr());
            info.setSendxzq(orderInfo.getSendxzq());
            info.setRecxzq(orderInfo.getRecxzq());
            info.setRecmobile(orderInfo.getRecmobile());
            info.setSendmobile(orderInfo.getSendmobile());
            info.setSendName(orderInfo.getSendName());
            info.setRecName(orderInfo.getRecName());
            info.setKuaidiNum(orderInfo.getKuaidiNum());
            info.setKuaidiCom(orderInfo.getKuaidiCom());
            info.setTabIdName(orderInfo.getTabIdName());
            info.setTabId(orderInfo.getTabId());
            info.setTradeTime(orderInfo.getTradeTime());

            // The courier's phone is null when no courier info was loaded.
            info.setCouriertel(this.courierInfo != null ? this.courierInfo.getMobile() : null);
            // Sign comes from this model's field, set by setSign, not from the order data.
            info.setSign(this.sign);
            info.setRole(orderInfo.getRole());
            info.setType(orderInfo.getOrderType());
        }
        return info;
    }

    /**
     * 查询订单信息
     */
    public Observable<DispatchOrderData> requestOrderInfo() {
        JSONObject content = new JSONObject();
        try {
            // Both sign and expid must be set beforehand; an exception here is only printed, so
            // the request still goes out.
            content.put("sign", this.sign);
            content.put("expid", this.expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchOrderDetail(MessageRequestParams.buildSignedBody("getOrderInfo", content));
    }

    public OrderInfoBean getOrderInfo() {
        return this.orderInfo;
    }

    public double getPayPrice() {
        if (this.orderInfo != null) {
            return this.orderInfo.getPprice();
        }
        return 0.0;
    }

    /**
     * 构建支付信息对象
     */
    public MarketOrderPayInfo buildPayInfo() {
        if (this.orderInfo == null) return null;
        MarketOrderPayInfo info = new MarketOrderPayInfo();
        Double insure = this.orderInfo.getValins();

        info.setSentunit(this.orderInfo.getSentunit());
        info.setPayment(this.orderInfo.getPayment());
        // intValue truncates the same way as the cast in buildDispatchGood: 12.9 becomes 12.
        info.setValins(insure.intValue());
        // Count and weight are stored as text by concatenating an empty string.
        info.setCount(this.orderInfo.getCount() + "");
        info.setWeight(this.orderInfo.getWeight() + "");

        return info;
    }

    /**
     * 构建希望取件时间文本
     */
    public String getPremanentTimeText() {
        if (this.orderInfo != null) {
            return DurationFormatter.format(this.orderInfo.getPremanenttime());
        }
        return "";
    }

    public String getCourierPhone() {
        // Uses the courier's mobile when it is non-blank. Otherwise it falls back to the market
        // phone, and returns null when there is no market info either.
        if (this.courierInfo != null && StringUtils.notBlank(this.courierInfo.getMobile())) {
            return this.courierInfo.getMobile();
        } else {
            return this.marketInfo != null ? this.marketInfo.getPhone() : null;
        }
    }

    /**
     * 构建订单的收件人地址信息
     */
    public AddressBook buildRecAddressBook() {
        AddressBook book = new AddressBook();
        book.setName(this.orderInfo.getRecName());
        // '#' separators become commas, so "A#B#C" is stored as "A,B,C".
        book.setXzqName(StringUtils.nullToEmpty(this.orderInfo.getRecxzq()).replaceAll("#", ","));
        book.setAddress(this.orderInfo.getRecaddr());
        // The mobile check runs first. A number failing both checks leaves both phone fields
        // unset.
        if (PhoneUtils.isMobile(this.orderInfo.getRecmobile())) {
            book.setPhone(this.orderInfo.getRecmobile());
        } else if (PhoneUtils.isLooseLandline(this.orderInfo.getRecmobile())) {
            book.setFixedPhone(this.orderInfo.getRecmobile());
        }
        return book;
    }

    /**
     * 构建订单的寄件人地址信息
     */
    public AddressBook buildSendAddressBook() {
        AddressBook book = new AddressBook();
        book.setName(this.orderInfo.getSendName());
        book.setXzqName(StringUtils.nullToEmpty(this.orderInfo.getSendxzq()).replaceAll("#", ","));
        book.setAddress(this.orderInfo.getSendaddr());
        if (PhoneUtils.isMobile(this.orderInfo.getSendmobile())) {
            book.setPhone(this.orderInfo.getSendmobile());
        } else if (PhoneUtils.isLooseLandline(this.orderInfo.getSendmobile())) {
            book.setFixedPhone(this.orderInfo.getSendmobile());
        }
        return book;
    }

    public String getSign() {
        return sign;
    }

    public String getTabId() {
        // Returns an empty string rather than null when no order is loaded, unlike getKuaidiCom.
        return this.orderInfo != null ? this.orderInfo.getTabId() : "";
    }

    public String getServiceTimeText() {
        if (this.marketInfo != null) {
            try {
                // The market's service time is split into a begin and an end part, each parsed as
                // a time of day and compared with the current time.
                String sBegin = DashSplitUtils.getPrefix(this.marketInfo.getServiceTime());
                String sEnd = DashSplitUtils.getSuffix(this.marketInfo.getServiceTime());
                long myTimeBegin = DateUtils.parseTimeOfDay(sBegin);
                long timeEnd = DateUtils.parseTimeOfDay(sEnd);
                long timeNow = DateUtils.getCurrentTimeOfDayMillis();
                // Within the window it returns the 15-minute contact text. Past the end it returns
                // "tomorrow" plus begin, and before the begin it returns "today" plus begin. With
                // begin 08:00 and end 18:00, a call at 20:00 gets the tomorrow text with 08:00.
                if (DateUtils.isWithin(myTimeBegin, timeEnd, timeNow)) {
                    return "预计在15分钟内联系";
                } else if (timeNow > timeEnd) {
                    return "预计联系时间明天" + sBegin;
                } else if (timeNow < myTimeBegin) {
                    return "预计联系时间今天" + sBegin;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached with no market info, on a ParseException, or when no branch matched; returns the
        // 10-minute contact text.
        return "预计在10分钟内联系";
    }

    public boolean isDoorTimeInvalid() {
        boolean isInvalid = false;

        try {
            // An order without a filled door time is invalid outright. Otherwise disdoortime must
            // parse to 0 through 60: 45 passes, while 61 or -1 fails. Non-numeric text throws, is
            // caught, and leaves false.
            if (this.orderInfo != null && !this.orderInfo.isFilldoortime()) {
                isInvalid = true;
            } else if (this.orderInfo != null && StringUtils.notBlank(this.orderInfo.getDisdoortime())) {
                int doorTime = Integer.parseInt(this.orderInfo.getDisdoortime());
                isInvalid = doorTime > 60 || doorTime < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInvalid;
    }

    public boolean isPaid() {
        if (this.orderInfo != null) {
            // Paid only when ppaystatus is exactly "1"; null or any other value gives false.
            return "1".equals(this.orderInfo.getPpaystatus());
        }
        return false;
    }

    public boolean isDoorTimeExpired() {
        boolean isSend = false;
        try {
            if (this.orderInfo != null && StringUtils.notBlank(this.orderInfo.getDisdoortime())) {
                // True only when disdoortime parses to a negative number, so "-5" gives true and
                // "0" gives false. Blank or unparsable text stays false.
                isSend = Integer.parseInt(this.orderInfo.getDisdoortime()) < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSend;
    }
}
