/*
 * Holds the state behind one dispatched order's detail screen and derives display text, status
 * flags and conversion objects from it. setExpId and setSign identify the order, and
 * requestOrderInfo sends both in a signed "getOrderInfo" request. The DispatchOrderData it yields
 * is what applyOrderDetail takes to fill the order, courier, market, special-courier and cash
 * fields that most other methods read. Many getters tolerate a null orderInfo and return false,
 * zero, empty or null. The address-book builders, getWechatPayTip, getPriceSpannable and every
 * to... converter except toMarketOrder dereference it directly, so they need applyOrderDetail to
 * have set a non-null order first.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchLocationRepo;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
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

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshSendOrder {

    /**
     * Read by getCourierPhone before it falls back to marketInfo, and by toMarketOrder for the
     * courier phone; null courier info leaves that phone null.
     */
    private CourierInfo courierInfo;
    /**
     * Set either by setSpecialCourier or overwritten by applyOrderDetail; its service time window
     * drives getServiceTimeHint, and its logo and name feed toMarketOrder.
     */
    private SpecialCourierBean specialCourier;
    private OrderInfoBean orderInfo;
    private MarketInfo marketInfo;
    private CashInfo dispatchInfo;

    /**
     * orderSign and expId together identify the order in requestOrderInfo, while requestReminder
     * sends expId alone.
     */
    private String orderSign;
    private long expId;
    /**
     * Stays null until the first startCountdown call, so stopCountdown before that does nothing.
     */
    private CountTimeController countdown;

    /**
     * The region string uses '#' separators and is rewritten with commas, e.g. "A#B#C" becomes
     * "A,B,C", with null becoming empty. The phone goes into the mobile field if it passes the
     * mobile check, otherwise into the fixed-phone field if it passes the loose landline check,
     * otherwise into neither.
     */
    public  AddressBook getSenderAddressBook(){
        AddressBook addressBook = new AddressBook();
        addressBook.setName(orderInfo.getSendName());
        String xzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ",");
        addressBook.setXzqName(xzq);
        addressBook.setAddress(orderInfo.getSendaddr());
        if (PhoneUtils.isMobile(orderInfo.getSendmobile())) {
            addressBook.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getSendmobile())) {
            addressBook.setFixedPhone(orderInfo.getSendmobile());
        }
        return addressBook;
    }

    //get signature
    public String getSign(){
        return orderSign;
    }
    public String getOrderTabId(){
        // Returns an empty string rather than null when no order has been loaded.
        return orderInfo!=null?orderInfo.getTabId():"";
    }


    public String getServiceTimeHint() {
        if (specialCourier != null) {
            try {
                // getPrefix and getSuffix split the service time into start and end strings, which
                // are parsed to milliseconds within the day and compared with the current time of
                // day.
                String startTime = DashSplitUtils.getPrefix(specialCourier.getServiceTimeNew());
                String endTime = DashSplitUtils.getSuffix(specialCourier.getServiceTimeNew());
                long start = DateUtils.parseTimeOfDay(startTime);
                long end = DateUtils.parseTimeOfDay(endTime);
                long curr = DateUtils.getCurrentTimeOfDayMillis();
                // Inside the window the hint promises contact within 10 minutes. After the end it
                // names tomorrow's start time, and before the start it names today's start time.
                if (DateUtils.isWithin(start, end, curr)) {
                    return "预计在10分钟内联系";
                } else if (curr > end) {
                    return "预计联系时间明天" + startTime;
                } else if (curr < start) {
                    return "预计联系时间今天" + startTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Also reached when there is no special courier, when parsing throws, or when none of the
        // three comparisons matched.
        return "预计在10分钟内联系";
    }

    /**
     * An order whose door time was not filled counts as invalid. Otherwise a numeric disdoortime
     * outside 0 to 60 counts as invalid, e.g. "75" or "-5" are invalid and "30" is valid. A null
     * order, a blank value or a parse failure leaves the result false.
     */
    public boolean isDoorTimeInvalid(){
        boolean isInvalid = false;
        try {
            if(orderInfo!=null&&!orderInfo.isFilldoortime()){
                isInvalid=true;
            }else if(orderInfo!=null&&StringUtils.notBlank(orderInfo.getDisdoortime())) {
                int disdoortime = Integer.parseInt(orderInfo.getDisdoortime());
                isInvalid = disdoortime > 60 || disdoortime < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInvalid;
    }

    public boolean isPrepaid(){
        if(orderInfo!=null){
            // Only the exact status "1" counts as prepaid; calling equals on the literal also
            // makes a null status give false.
            return "1".equals(orderInfo.getPpaystatus());
        }
        return false;
    }

    public boolean isDoorTimePassed(){
        boolean isPassed = false;
        try {
            if(orderInfo!=null&&StringUtils.notBlank(orderInfo.getDisdoortime())) {
                int disdoortime = Integer.parseInt(orderInfo.getDisdoortime());
                // A negative value means the door time has passed, e.g. "-5" gives true and "0"
                // gives false; a blank or non-numeric value gives false.
                isPassed = disdoortime < 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPassed;
    }

    public boolean isWechatPayOrder(){
        return orderInfo!=null&&orderInfo.isWechatPay();
    }

    public boolean isWechatPayFailed(){
        return orderInfo!=null&&orderInfo.isWechatPayFail();
    }

    public boolean isWechatScorePayLater(){
        return orderInfo!=null&&orderInfo.isWetchatScorePayLater();
    }

    public boolean isWechatScorePayWaitConfirm(){
        return orderInfo!=null&&orderInfo.isWechatScorePayWaitConfirm();
    }

    public boolean isWechatScoreOrder(){
        return orderInfo!=null&&orderInfo.isWechatScores();
    }

    public Observable<BaseDataResult> requestReminder() {
        // The body carries only expid and is signed under the "reminder" action before being
        // posted.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .postOrderReminder(MessageRequestParams.buildSignedBody("reminder",json));
    }


    public void setDispatchInfo(CashInfo dispatchInfo) {
        this.dispatchInfo = dispatchInfo;
    }

    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
    }

    public void applyOrderDetail(DispatchOrderData data){
        // All five data fields are replaced together, so a specialCourier or dispatchInfo set
        // earlier through its setter is overwritten, possibly with null.
        this.orderInfo = data.getOrderInfo();
        this.courierInfo = data.getCourierInfo();
        this.marketInfo = data.getMarketInfo();
        this.specialCourier = data.getSpecialCourier();
        this.dispatchInfo = data.getCashInfo();

    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public void setSign(String sign){
        this.orderSign = sign;
    }
    public boolean shouldShowAdPop() {
        // The pop is shown only when a global order-detail ad exists and the cache does not
        // suppress its id under the "orderdetailpop" key.
        if (GolbalCache.adsOrderDetailPop == null) return false;
        return !MarketSpCache.getInstance().isAdSuppressed(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }
    public void stopCountdown(){
        if (countdown == null) return;
        countdown.stop();
    }

    public void startCountdown(long ms, Callback<StringBuilder> callback){
        // The controller is built and labelled once, then reused by later calls.
        if (countdown ==null){
            countdown =new CountTimeController();
            countdown.setLabel("已经下单");
        }
        countdown.setRemainingMillis(ms);
        countdown.setCallback(callback);
        // Stopping before starting makes a countdown that is already running restart from the new
        // remaining time with the new callback.
        countdown.stop();
        countdown.start();
    }


    public Observable<BaseDataResult<SpecialCourierBean>> requestSpecialCourier(){
        return DispatchLocationRepo.queryNearbyCourier();
    }

    /**
     * Applies the same name, region and phone mapping as getSenderAddressBook, but reads from the
     * given address, which must not be null.
     */
    public AddressBook toAddressBook(MarketOrderAddress addressObj) {
        AddressBook book = new AddressBook();
        book.setName(addressObj.getSendName());
        book.setXzqName(StringUtils.nullToEmpty(addressObj.getSendXzq()).replaceAll("#", ","));
        book.setAddress(addressObj.getSendAddr());

        if (PhoneUtils.isMobile(addressObj.getSendMobile())) {
            book.setPhone(addressObj.getSendMobile());
        } else if (PhoneUtils.isLooseLandline(addressObj.getSendMobile())) {
            book.setFixedPhone(addressObj.getSendMobile());
        }
        return book;
    }

    public CashInfo getDispatchInfo() {
        return dispatchInfo;
    }

    public double getPayCost(){
        return orderInfo!=null?orderInfo.getPaycost():0d;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public String getWechatPayTip() {
        // The score check comes first, so an order flagged both ways gets the password-free
        // deduction tip; an order with neither flag gets an empty string.
        if (orderInfo.isWechatScores()) {
            return "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与易寄通客服联系";
        } else if (orderInfo.isWechatPay()) {
            return "该订单取件后请在易寄通平台支付，请勿重复支付给快递员，如有疑问请与易寄通客服联系";
        } else {
            return "";
        }
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }
    /**
     * 转换为FreshSendGoodInfoModel
     */
    public FreshSendGoodInfoModel toFreshSendGoodInfo(){
        FreshSendGoodInfoModel model = new FreshSendGoodInfoModel();
        // The cast to int drops any fractional part of the insured value.
        model.setValinsAmount((int)orderInfo.getValins());
        model.setWeight(""+ orderInfo.getWeight());
        model.setCargoName(orderInfo.getCargo());
        model.setTempRange(orderInfo.getTempRangeCode());
        return model;
    }

    public long getExpId(){
        return expId;
    }

    public String getDispatchTips() {
        // A night pickup order adds the night pickup fee phrase as the format argument of
        // dispatch_tips; otherwise the argument is empty.
        boolean isNightTime = orderInfo!=null&&orderInfo.isNightGotOrder();
        return AppContext.getString(R.string.dispatch_tips, isNightTime ? "和夜间取件费" : "");
    }

    /** Express company code. */
    public String getKuaidiCom(){
        return orderInfo != null ? orderInfo.getKuaidiCom() : null;
    }

    public String getKuaidiNum(){
        String num = orderInfo != null ? orderInfo.getKuaidiNum() : null;
        // A number that is null or contains the text UNKNOW is reported as null, so callers see a
        // single "no tracking number" case.
        if (num == null || num.contains("UNKNOW")) {
            return null;
        }
        return num;
    }

    public MarketCompanyEntity toMarketCompanyEntity(){
        // Copies the company fields and the raw tracking number straight from orderInfo without
        // the UNKNOW filtering done by getKuaidiNum.
        MarketCompanyEntity mek = new MarketCompanyEntity();
        mek.setLogo(orderInfo.getKuaidiComLogo());
        mek.setCom(orderInfo.getKuaidiCom());
        mek.setName(orderInfo.getKuaidiComName());
        mek.setNum(orderInfo.getKuaidiNum());
        mek.setPayway(orderInfo.getPayway());
        mek.setServicetype(orderInfo.getServicetype());
        return mek;
    }

    public MarketInfo getMarketInfo(){
        return marketInfo;
    }

    public MarketOrderList.MarkerOrder toMarketOrder() {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        // Builds a list-style order without requiring either source; fields from an absent special
        // courier or order are simply left unset.
        if (specialCourier != null) {
            order.setLogo(specialCourier.getLogo());
            order.setMktName(specialCourier.getName());
        }
        if (orderInfo != null) {
            order.setCreated(orderInfo.getCreated());
            // The city is the second '#'-separated segment, e.g. "A#B#C" gives "B"; a value with
            // fewer than two segments leaves the city unset.
            String[] recxzqSplit = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (recxzqSplit.length >= 2) {
                order.setRecCity(recxzqSplit[1]);
            }
            String[] sendxzqSplit = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (sendxzqSplit.length >= 2) {
                order.setSendCity(sendxzqSplit[1]);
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
            order.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);
            order.setExpid(expId);
            order.setSign(orderSign);
            order.setRole(orderInfo.getRole());
        }
        return order;
    }

    public MarketOrderAddress toMarketOrderAddress() {
        // Fields are copied verbatim, so region strings keep their '#' separators, unlike in the
        // address-book builders.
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
     * 请求详情
     */
    public Observable<DispatchOrderData> requestOrderInfo() {
        // The body carries both sign and expid and is signed under the "getOrderInfo" action; the
        // resulting DispatchOrderData is the input that applyOrderDetail takes.
        JSONObject json = new JSONObject();
        try {
            json.put("sign", orderSign);
            json.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchOrderDetail(MessageRequestParams.buildSignedBody("getOrderInfo",json));
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }
    public double getPprice() {
        return orderInfo!=null?orderInfo.getPprice():0d;
    }

    public MarketOrderPayInfo toMarketOrderPayInfo() {
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        try {
            // intValue truncates toward zero, e.g. 99.9 gives 99; if the conversion throws, valins
            // is left unset and the remaining fields are still filled.
            payInfo.setValins(BigDecimal.valueOf(orderInfo.getValins()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        payInfo.setWeight(String.valueOf(orderInfo.getWeight()));
        payInfo.setPrice(String.valueOf(orderInfo.getPrice()));
        payInfo.setCreatedTime(orderInfo.getCreated());
        payInfo.setPayaccount(orderInfo.getPayaccount());//支付账号
        payInfo.setSendDepartment(orderInfo.getDepartment());//部门
        payInfo.setSendCompany(orderInfo.getSendcompany());//公司名称
        payInfo.setCount(String.valueOf(orderInfo.getCount()));//数量
        return payInfo;
    }

    public String getPremanentTimeText() {
        if (orderInfo != null) {
            // Returns an empty string when no order is loaded.
            return DurationFormatter.format(orderInfo.getPremanenttime());
        }
        return "";
    }

    public SpannableStringBuilder getPriceSpannable() {
        // The whole "需支付…元" text is built with the price substring coloured orange; both strings
        // format the price the same way, so the substring matches inside the full text.
        return SpanUtils.createColoredText("需支付" + orderInfo.getPrice() + "元", "" + orderInfo.getPrice(),
                AppContext.getColor(R.color.orange_ff7f02));
    }

    public String getCourierPhone(){
        // A present courier wins even if its mobile is null, so the market phone is used only when
        // courierInfo itself is null. The result is null when neither is present.
        if (courierInfo != null) {
            return courierInfo.getMobile();
        } else if (marketInfo != null) {
            return marketInfo.getPhone();
        }
        return null;
    }

    public String getConfirmPayText() {
        return "确认并支付";
    }

    /**
     * Mirrors getSenderAddressBook for the receiver: the '#'-separated region becomes
     * comma-separated and the phone goes to the mobile or fixed-phone field by the same checks.
     */
    public AddressBook getReceiverAddressBook() {
        AddressBook book = new AddressBook();
        book.setName(orderInfo.getRecName());
        String xzq = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", ",");
        book.setXzqName(xzq);
        book.setAddress(orderInfo.getRecaddr());

        if (PhoneUtils.isMobile(orderInfo.getRecmobile())) {
            book.setPhone(orderInfo.getRecmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getRecmobile())) {
            book.setFixedPhone(orderInfo.getRecmobile());
        }
        return book;
    }

}
