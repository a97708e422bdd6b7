/*
 * Holds the state behind one dispatched order's detail view and turns it into the values and
 * objects that view needs. setDispatchOrderInfo unpacks a DispatchOrderDetail, such as one from
 * the getOrderInfo request built from mSign and mExpid, into order, courier, market, dispatch and
 * cash fields, and nearly every getter then reads those fields. Many getters fall back to 0, an
 * empty string, null or false when no order detail is stored. The address-book, goods, pay-info,
 * payment-text and dialog builders read the order detail directly, so they need it set first. One
 * lazily created countdown controller drives the elapsed-time label and is halted through stop.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.OrderTimeUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckModel;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.OrderServiceTimeFormat;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.tv.countdown.Callback;
import com.eltara.widgets.tv.countdown.CountTimeController;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshOrderModel {
    /**
     * Together with mSign this identifies the order. getOrderInfo sends both, reminder sends only
     * this id, and getMarketOrder copies both into its result.
     */
    private long mExpid;
    private String mSign;
    /**
     * Created on the first aleadyWaitTime call and reused after that. It stays null until then.
     */
    private CountTimeController mCountDownUtils;
    //快递信息
    private CourierInfo mCourierInfo;
    /**
     * These four fields are replaced together by setDispatchOrderInfo. mDispatchBean and cashInfo
     * can also be set on their own through their setters.
     */
    private OrderInfoBean mOrderInfo;
    private MarketInfo mMarketInfo;
    private SpecialCourierBean mDispatchBean;
    private CashInfo cashInfo;

    /**
     * Restarts the shared countdown from the given milliseconds and sends its updates to callBack.
     * The label is set only when the controller is first created. Calling stop before start halts
     * any run already in progress before the new one begins.
     */
    public void aleadyWaitTime(long time, Callback<StringBuilder> callBack) {
        if (mCountDownUtils == null) {
            mCountDownUtils = new CountTimeController();
            mCountDownUtils.setLabel("已经下单");
        }
        mCountDownUtils.setRemainingMillis(time);
        mCountDownUtils.setCallback(callBack);
        mCountDownUtils.stop();
        mCountDownUtils.start();

    }

    public void stop() {
        // Returns without doing anything when no countdown has been started yet.
        if (mCountDownUtils == null) {
            return;
        }
        mCountDownUtils.stop();
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        this.mSign = sign;
    }

    public long getExpId() {
        return mExpid;
    }

    public void setExpid(long expid) {
        this.mExpid = expid;
    }

    public void setDispatchOrderInfo(DispatchOrderDetail orderInfo) {
        // Whatever the detail returns, null included, replaces the previous value of each field.
        // The orderInfo argument itself is dereferenced and must not be null.
        mOrderInfo = orderInfo.getOrderDetail();
        mCourierInfo = orderInfo.getCourierInfo();
        mMarketInfo = orderInfo.getMarketInfo();
        mDispatchBean = orderInfo.getDispatchInfo();
        cashInfo = orderInfo.getCashInfo();
    }

    public void setDispatchBean(SpecialCourierBean bean) {
        this.mDispatchBean = bean;
    }

    public SpecialCourierBean getDispatchBean() {
        return mDispatchBean;
    }

    public OrderInfoBean getOrderInfoBean() {
        return this.mOrderInfo;
    }

    public MarketInfo getMarketInfo() {
        return this.mMarketInfo;
    }

    public CourierInfo getCourierInfo() {
        return this.mCourierInfo;
    }

    public Observable<DispatchOrderDetail> getOrderInfo() {
        // The request body is a JSON object with sign and expid, wrapped by ReqParamsHelper for
        // the "getOrderInfo" action. A JSONException is only printed, and the request is still
        // built from what was added.
        JSONObject json = new JSONObject();
        try {
            json.put("sign", mSign);
            json.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getOrderInfo(ReqParamsHelper.getRequestParams("getOrderInfo", json));
    }

    public Observable<BaseDataResult> reminder() {
        // Follows the same pattern as getOrderInfo, but sends only expid and uses the "reminder"
        // action.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .reminder(ReqParamsHelper.getRequestParams("reminder", json));
    }

    /**
     * 获取计价的金额
     */
    public double getPPrice() {
        // Returns 0 when no order detail is stored. The same fallback applies to getCouponPrice
        // with the paycost value.
        return mOrderInfo != null ? mOrderInfo.getPprice() : 0;
    }

    public double getCouponPrice() {
        return mOrderInfo != null ? mOrderInfo.getPaycost() : 0;
    }

    public String getFeedDetailTips(){
        // The format argument is the night-pickup-fee phrase only for a night pickup order.
        // Otherwise it is an empty string, so the tip reads without that phrase.
        return AppContext.getString(R.string.dispatch_tips,(mOrderInfo!=null&&mOrderInfo.isNightGotOrder()?"和夜间取件费":""));
    }

    /**
     * 剩余支付时间
     *
     * @return
     */
    public String getPayLeftTimeStr() {
        // Gives an empty string when no order detail is stored. Otherwise OrderTimeUtils formats
        // the order's premanenttime value.
        return mOrderInfo != null ? OrderTimeUtils.getPayLeftTimeStr(mOrderInfo.getPremanenttime()) : "";
    }

    public String getPhone() {
        // Prefers the courier's mobile number. It falls back to the market phone only when no
        // courier info is stored, and returns null when neither exists.
        if (mCourierInfo != null) {
            return mCourierInfo.getMobile();
        } else if (mMarketInfo != null) {
            return mMarketInfo.getPhone();
        }

        return null;
    }


    public String getTabId() {
        return mOrderInfo != null ? mOrderInfo.getTabId() : "";
    }

    public boolean isOrderPrePayed() {
        // The order counts as pre-paid only when its status string equals "1". Any other value,
        // null included, gives false.
        return mOrderInfo != null && "1".equals(mOrderInfo.getPpaystatus());
    }

    public MarketOrderList.MarkerOrder getMarketOrder() {
        // Always returns a new object. Fields stay unset when the dispatch bean or the order
        // detail is missing.
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        if (mDispatchBean != null) {
            order.setLogo(mDispatchBean.getLogo());
            order.setMktName(mDispatchBean.getName());
        }
        if (mOrderInfo != null) {
            order.setCreated(mOrderInfo.getCreated());//下单时间
            String recxzq = mOrderInfo.getRecxzq();
            // Region strings are '#'-separated, and the second segment is taken as the city. For
            // example, "A#B#C" gives "B". A value with fewer than two segments leaves the city
            // unset.
            String[] rec = StringUtils.getString(recxzq).split("#");
            if (rec.length >= 2) {
                order.setRecCity(rec[1]);
            }
            String sentxzq = mOrderInfo.getSendxzq();
            String[] sent = StringUtils.getString(sentxzq).split("#");
            if (sent.length >= 2) {
                order.setSendCity(sent[1]);
            }
            order.setSendaddr(mOrderInfo.getSendaddr());
            order.setRecaddr(mOrderInfo.getRecaddr());
            order.setSendxzq(mOrderInfo.getSendxzq());
            order.setRecxzq(mOrderInfo.getRecxzq());
            order.setRecmobile(mOrderInfo.getRecmobile());
            order.setSendmobile(mOrderInfo.getSendmobile());
            order.setSendName(mOrderInfo.getSendName());
            order.setRecName(mOrderInfo.getRecName());
            order.setKuaidiNum(mOrderInfo.getKuaidiNum());
            order.setKuaidiCom(mOrderInfo.getKuaidiCom());
            order.setTabIdName(mOrderInfo.getTabIdName());
            order.setTabId(mOrderInfo.getTabId());
            order.setTradeTime(mOrderInfo.getTradeTime());
            // The courier phone is null when no courier info is stored.
            order.setCouriertel(mCourierInfo != null ? mCourierInfo.getMobile() : null);
            order.setExpid(mExpid);
            order.setSign(mSign);
            order.setRole(mOrderInfo.getRole());
        }
        return order;
    }

    //检查专线快递员是否存在
    public Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists() {
        // Delegates to DispatchCheckModel and uses none of this model's state.
        return DispatchCheckModel.checkDispatchExists();
    }


    public AddressBook getSendBook() {
        // Reads mOrderInfo without a null check, so an order detail must be set first. The '#'
        // separators become commas, turning "A#B#C" into "A,B,C". A cell-phone number goes to
        // phone and a fixed-line number to fixedPhone. A number matching neither pattern leaves
        // both unset.
        AddressBook book = new AddressBook();
        book.setName(mOrderInfo.getSendName());
        book.setXzqName(StringUtils.getString(mOrderInfo.getSendxzq()).replaceAll("#", ","));
        book.setAddress(mOrderInfo.getSendaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getSendmobile())) {
            book.setPhone(mOrderInfo.getSendmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getSendmobile())) {
            book.setFixedPhone(mOrderInfo.getSendmobile());
        }
        return book;
    }

    public AddressBook getRecBook() {
        // Mirrors getSendBook for the recipient side, with the same region conversion and phone
        // classification.
        AddressBook book = new AddressBook();
        book.setName(mOrderInfo.getRecName());
        book.setXzqName(StringUtils.getString(mOrderInfo.getRecxzq()).replaceAll("#", ","));
        book.setAddress(mOrderInfo.getRecaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getRecmobile())) {
            book.setPhone(mOrderInfo.getRecmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getRecmobile())) {
            book.setFixedPhone(mOrderInfo.getRecmobile());
        }
        return book;
    }


    public FreshSendGoodInfoModel getDispatchGoodBean() {

        FreshSendGoodInfoModel model = new FreshSendGoodInfoModel();
        // Reads mOrderInfo directly, so an order detail must be set first. The insured value is
        // narrowed to int by the cast, and the weight is turned into a string by concatenation.
        model.setValinsAmount((int) mOrderInfo.getValins());
        model.setWeight("" + mOrderInfo.getWeight());
        model.setGoodsName(mOrderInfo.getCargo());
        model.setTempRange(mOrderInfo.getTempRangeCode());
        return model;
    }

    /**
     * 是否超时
     *
     * @return
     */
    public boolean isTimeOut() {
        try {
            // Any negative integer in disdoortime counts as timed out. Text that does not parse
            // throws NumberFormatException, which is caught and printed, and the method then
            // returns false.
            if (mOrderInfo != null
                    && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())
                    && Integer.parseInt(mOrderInfo.getDisdoortime()) < 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否1小时后上门
     *
     * @return
     */
    public boolean isOneHourMore() {
        try {
            // Returns true when no door time was filled in. Otherwise it returns true when the
            // value is above 60 or negative: "90" gives true, "-5" gives true and "30" gives
            // false. Unparseable text or a missing order detail gives false.
            if (mOrderInfo != null && !mOrderInfo.isFilldoortime()) {
                return true;
            }
            if (mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())) {
                int time = Integer.parseInt(mOrderInfo.getDisdoortime());
                if (time > 60 || time < 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据服务时间段返回预计联系时间的提示
     *
     * @return
     */
    public String getWait2GotTips() {
        if (mDispatchBean != null) {
            try {
                // The start and end of the service window come from the dispatch bean's service
                // time. Inside the window the result is the ten-minute text. After the end it is
                // tomorrow plus the start time, and before the start it is today plus the start
                // time. A ParseException, a missing dispatch bean or no matching branch falls
                // through to the ten-minute default.
                String servinceStart = OrderServiceTimeFormat.getServiceStartTime(mDispatchBean.getServiceTimeNew());
                String servinceEnd = OrderServiceTimeFormat.getServiceEndTime(mDispatchBean.getServiceTimeNew());
                long startTime = MyDateUtil.getLong(servinceStart);
                long endTime = MyDateUtil.getLong(servinceEnd);
                long curTime = MyDateUtil.getCurrentTime();
                if (MyDateUtil.isInZone(startTime, endTime, curTime)) {
                    return "预计在10分钟内联系";
                } else if (curTime > endTime) {
                    return "预计联系时间明天" + servinceStart;
                } else if (curTime < startTime) {
                    return "预计联系时间今天" + servinceStart;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "预计在10分钟内联系";
    }

    public String getKuaidiNumber() {
        String kuaidiNo = mOrderInfo != null ? mOrderInfo.getKuaidiNum() : null;
        // A number containing "UNKNOW" is treated as absent, so the method returns null.
        return kuaidiNo != null && !kuaidiNo.contains("UNKNOW") ? kuaidiNo : null;
    }

    public String getKuaidiCom() {
        return mOrderInfo != null ? mOrderInfo.getKuaidiCom() : null;
    }

    /**
     * 是否展示运营广告
     *
     * @return
     */
    public boolean showOperadsDialog() {
        // Returns false when no pop-up ad is cached. Otherwise it returns the negation of
        // isOpAdsShowable for that ad's id under the "orderdetailpop" key.
        if (GolbalCache.adsOrderDetailPop == null) return false;
        return !MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    /**
     * 是否微信支付分
     *
     * @return
     */
    public boolean isWechatScoresPay() {
        return mOrderInfo != null && mOrderInfo.isWechatScores();
    }

    /**
     * 是否有微信支付
     *
     * @return
     */
    public boolean isWechatPay() {
        return mOrderInfo != null && mOrderInfo.isWechatPay();
    }

    /**
     * 是否微信支付失败
     *
     * @return
     */
    public boolean isWechatPayFail() {
        return mOrderInfo != null && mOrderInfo.isWechatPayFail();
    }

    /**
     * 是否微信支付分支付稍后状态
     *
     * @return
     */
    public boolean isWechatScorePayLater(){
        return mOrderInfo!=null&&mOrderInfo.isWetchatScorePayLater();
    }

    /**
     * 是否微信分待确认状态
     *
     * @return
     */
    public boolean isWechatScoreWaitConfirm(){
        return mOrderInfo!=null&&mOrderInfo.isWechatScorePayWaitConfirm();
    }

    /**
     * 获取支付的提示文字
     *
     * @return
     */
    public SpannableStringBuilder getPayText() {
        // The price appears twice: once inside the full text and once as the substring to colour
        // orange. Reads mOrderInfo without a null check.
        return SpanTextUtils.spanColorBuilder("需支付" + mOrderInfo.getPrice() + "元", mOrderInfo.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
    }

    public MarketOrderAddress getMarketOrderAddress() {
        // Copies the region strings with their '#' separators kept, unlike the address-book
        // builders. getBigSendAddress converts them later.
        MarketOrderAddress address = new MarketOrderAddress();
        address.setAddresser(mOrderInfo.getSendName());
        address.setReciver(mOrderInfo.getRecName());
        address.setSentAddress(mOrderInfo.getSendaddr());
        address.setRecAddress(mOrderInfo.getRecaddr());
        address.setSentPhone(mOrderInfo.getSendmobile());
        address.setRecPhone(mOrderInfo.getRecmobile());
        address.setGotaddr(mOrderInfo.getGotaddr());
        address.setSentXzqName(mOrderInfo.getSendxzq());
        address.setRecXzqName(mOrderInfo.getRecxzq());
        address.setCargo(mOrderInfo.getCargo());
        return address;
    }

    public MarketCompanyEntity getMarketCompanyEnity() {
        // Copies the company and tracking fields straight from mOrderInfo, so an order detail must
        // be set first.
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(mOrderInfo.getKuaidiComLogo());
        entity.setCom(mOrderInfo.getKuaidiCom());
        entity.setName(mOrderInfo.getKuaidiComName());
        entity.setNum(mOrderInfo.getKuaidiNum());
        entity.setPayway(mOrderInfo.getPayway());
        entity.setServicetype(mOrderInfo.getServicetype());
        return entity;
    }

    public MarketOrderPayInfo getPayInfo() {
        MarketOrderPayInfo info = new MarketOrderPayInfo();
        info.setSentunit(mOrderInfo.getSentunit());
        info.setPayment(mOrderInfo.getPayment());
        try {
            // BigDecimal.intValue drops any fractional part. Any exception is caught, so valins
            // stays unset while the remaining pay fields are still filled.
            info.setValins(BigDecimal.valueOf(mOrderInfo.getValins()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        info.setWeight(String.valueOf(mOrderInfo.getWeight()));
        info.setPrice(String.valueOf(mOrderInfo.getPrice()));
        info.setCreatedTime(mOrderInfo.getCreated());
        info.setPayaccount(mOrderInfo.getPayaccount());
        info.setSendDepartment(mOrderInfo.getDepartment());
        info.setSendCompany(mOrderInfo.getSendcompany());
        // The count is turned into a string by concatenation.
        info.setCount(mOrderInfo.getCount() + "");
        return info;
    }


    /**
     * 将对象转为地址簿对象
     *
     * @return 地址簿对象
     */
    public AddressBook getBigSendAddress(MarketOrderAddress address) {
        // Performs the same conversion as getSendBook, but reads the sender fields of the given
        // MarketOrderAddress, such as one built by getMarketOrderAddress.
        AddressBook book = new AddressBook();
        book.setName(address.getAddresser());
        book.setXzqName(StringUtils.getString(address.getSentXzqName()).replaceAll("#", ","));
        book.setAddress(address.getSentAddress());
        if (PhoneRegex.isCellPhone(address.getSentPhone())) {
            book.setPhone(address.getSentPhone());
        } else if (PhoneRegex.isFixedPhone(address.getSentPhone())) {
            book.setFixedPhone(address.getSentPhone());
        }
        return book;
    }

    /**
     * 弹框提示说明
     */
    public String getDialogBodyTips(){
        // Payment by WeChat score is checked before WeChat pay, so it wins when both flags are
        // true. When neither is true the result is an empty string.
        if (mOrderInfo.isWechatScores()) {
            return "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与快递100客服联系";
        } else if (mOrderInfo.isWechatPay()) {
            return "该订单取件后请在快递100平台支付，请勿重复支付给快递员，如有疑问请与快递100客服联系";
        }

        return "";
    }
    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public String getPayBtnText(){
        // Returns the same fixed label whatever the order state is.
        return "确认并支付";
    }

}
