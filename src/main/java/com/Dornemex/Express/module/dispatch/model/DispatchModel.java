/*
 * Holds the state of a dispatch order while it is being filled in (sender and recipient address
 * books, goods, pickup day and slot, selected companies, price result, coupon and payment choices)
 * and turns it into JSON request bodies for the price, company list, coupon, pickup time and
 * submit endpoints. The selected company list is central: getQueryFirstKuaidiComBean returns its
 * first entry, and the sign, brand id, market ids, pay way checks and the comlist array all come
 * from it, so saveComList or setSelectedPostStationCompanyData must run before those requests make
 * sense. The price response stored through saveDispatchFeedBean then feeds the display strings and
 * the submit body. Network calls are returned as Rx Observables built through RxMartinHttp and
 * ReqParamsHelper. Several builders print or ignore a JSONException and still send the partly
 * filled body, while getReqParams and getGotTimeReqParams throw it.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CompanyListWithVipInfoDataResult;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.ConfigManager;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchModel {
    /**
     * Serves both as the action name of the price request and as the key the loading dialogs pass
     * to RxHttpManager.cancel, so the two stay tied to one value.
     */
    public static final String PfpriceTag = "pfprice";

    private String changeOrderAble;//启用修改订单金额按钮
    private String paymentAIYUE;
    /**
     * Starts as "SHIPPER" until setPayment replaces it; getReqParams always writes it into the
     * submit body.
     */
    private String payment = "SHIPPER";
    private String supportPayment = "SHIPPER";
    private int supportPayway;
    /**
     * The full list of offered companies, kept apart from allSelectedCompanyBeans;
     * clearCompanyInfo leaves it untouched.
     */
    List<AllCompanyBean> allCompanyBeans;
    private List<CompanyMultiItem> companyMultiItems;
    /**
     * When false, the price body sends useCoupon "N" and omits couponid entirely.
     */
    private boolean mUserCoupon = true;
    /**
     * Declared insured value, sent as valinspay in both the price and submit bodies; 0 until
     * setValinspay is called.
     */
    private long valinspay;

    public List<CompanyMultiItem> getCompanyMultiItems() {
        return companyMultiItems;
    }

    public void setCompanyMultiItems(List<CompanyMultiItem> companyMultiItems) {
        this.companyMultiItems = companyMultiItems;
    }

    private String maxCouponPrice;//最大优惠券金额

    public String getMaxCouponPrice() {
        return maxCouponPrice;
    }

    public void setMaxCouponPrice(String maxCouponPrice) {
        this.maxCouponPrice = maxCouponPrice;
    }

    public boolean ismUserCoupon() {
        return mUserCoupon;
    }

    public void setmUserCoupon(boolean mUserCoupon) {
        this.mUserCoupon = mUserCoupon;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    public String getPaymentAIYUE() {
        return paymentAIYUE;
    }

    public void setPaymentAIYUE(String paymentAIYUE) {
        this.paymentAIYUE = paymentAIYUE;
    }

    public int getSupportPayway() {
        return supportPayway;
    }

    public void setSupportPayway(int supportPayway) {
        this.supportPayway = supportPayway;
    }

    public String getSupportPayment() {
        return supportPayment;
    }

    public void setSupportPayment(String supportPayment) {
        this.supportPayment = supportPayment;
    }

    /**
     * Used by getExpressBrandId only when no company is selected and the value is positive.
     */
    public void setDispatchId(long mDispatchId) {
        this.mDispatchId = mDispatchId;
    }

    public long getDispatchId() {
        return mDispatchId;
    }

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }

    /**
     * Shown by getFeedDetailCouponStr only when the price result carries no positive coupon price.
     */
    public int getCouponSize() {
        return couponSize;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public DispatchGoodBean getDispatchGoodBean() {
        return mDispatchGoodBean;
    }

    public void setDispatchGoodBean(DispatchGoodBean dispatchGoodBean) {
        mDispatchGoodBean = dispatchGoodBean;
    }

    /**
     * Example: goods name "文件" with weight "2" gives "文件/2kg"; returns an empty string, not null,
     * when no goods are set.
     */
    public String getGoodsStr() {
        if (mDispatchGoodBean == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder
                .append(mDispatchGoodBean.getGoodsName())
                .append("/")
                .append(mDispatchGoodBean.getWeight())
                .append("kg");
        return builder.toString();

    }

    /**
     * False when no company is selected.
     */
    public boolean isDebang() {
        return getQueryFirstKuaidiComBean() != null && getQueryFirstKuaidiComBean().isDebangKuaidi();
    }

    /**
     * Parses the first selected company's coefficient and falls back to 6000 when no company is
     * selected or the parsed value is 0. Example: "8000" gives 8000, while "0" gives 6000.
     */
    public int getCoefficient() {
        return getQueryFirstKuaidiComBean() != null && MathManager.parseInt(getQueryFirstKuaidiComBean().getCoefficient()) != 0 ? MathManager.parseInt(getQueryFirstKuaidiComBean().getCoefficient()): 6000;
    }

    /**
     * Builds a pickup hint only when ordering outside the company's service window. If the current
     * time is before the start, the hint says pickup is expected today after the start time; if it
     * is after the end, tomorrow after the start time. Example: window "09:00-18:00" gives the
     * today hint at 07:30 and the tomorrow hint at 20:00. Returns null inside the window, when
     * either end is missing, when MarketSpUtils says the warning is not to be shown, or on a
     * ParseException.
     */
    public SpannableString getServiceTips(String serviceTime) {
        try {
            String startTime = getServiceStartTime(serviceTime);
            String endTime = getServiceEndTime(serviceTime);
            if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) return null;
            if (MarketSpUtils.getInstance().isNotShowDispatchWarning()) return null;

            long mStart = MyDateUtil.getLong(startTime);
            long mEnd = MyDateUtil.getLong(endTime);
            long current = MyDateUtil.getCurrentTime();

            if (!MyDateUtil.isInZone(mStart, mEnd, current)) {
                long beiginOfDay = MyDateUtil.getLong("00:00");
                long endOfDay = MyDateUtil.getLong("23:59");
                SpannableString spanStr = null;

                // The two branches cover the same day before opening and after closing; a time
                // that matches neither leaves spanStr null, and null is what gets returned.
                if (current >= beiginOfDay && current < mStart) {
                    String text = "现在下单预计今日" + startTime + "之后取件";
                    spanStr = new SpannableString(text);
                    // indexOf locates the start time inside the fixed text, so the orange span
                    // covers exactly those characters; "09:00" yields a span of length 5.
                    int start = text.indexOf(startTime);
                    int len = startTime.length();

                    spanStr.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (current <= endOfDay && current > mEnd) {
                    String text = "现在下单预计明天" + startTime + "之后取件";
                    spanStr = new SpannableString(text);
                    int start = text.indexOf(startTime);
                    int len = startTime.length();

                    spanStr.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                return spanStr;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the part before the first '-', so "09:00-18:00" gives "09:00"; null for empty input
     * or text without '-'.
     */
    public static String getServiceStartTime(String serviceTime) {
        if (new EmptyCheck().check(serviceTime)) return null;

        if (!serviceTime.contains("-")) return null;

        return serviceTime.split("-")[0];
    }

    /**
     * Uses limit -1 so a trailing empty part is kept. "09:00-" gives "" instead of an index error,
     * and getServiceTips then treats the end as missing.
     */
    public static String getServiceEndTime(String serviceTime) {
        if (new EmptyCheck().check(serviceTime)) return null;

        if (!serviceTime.contains("-")) return null;

        return serviceTime.split("-", -1)[1];
    }

    private DispatchGoodBean mDispatchGoodBean;
    private DispatchFeedBean mDispatchFeedBean;
    private AddressBook mSendBook;
    private AddressBook mRecBook;
    private String mChooseDay;
    private String mChooseTime;

    public void setSendBook(AddressBook ab) {
        mSendBook = ab;
    }

    public void setRecBook(AddressBook ab) {
        mRecBook = ab;
    }

    public AddressBook getmSendBook() {
        return mSendBook;
    }

    public AddressBook getmRecBook() {
        return mRecBook;
    }

    public String gotXzq() {
        if (mSendBook != null) {
            return mSendBook.getXzqName();
        }
        return null;
    }

    public String gotAddress() {
        if (mSendBook != null) {
            return mSendBook.getAddress();
        }
        return null;
    }

    public DispatchFeedBean getDispatchFeedBean() {
        return mDispatchFeedBean;
    }

    private long mDispatchId;
    private long pendingOrderId;
    private int couponSize;//当前订单能使用的有效优惠券数量


    public void setChooseDay(String day) {
        mChooseDay = day;
    }

    public void setChooseTime(String time) {
        mChooseTime = time;
    }

    public String getChooseDay() {
        return mChooseDay;
    }

    public String getChooseTime() {
        return mChooseTime;
    }

    /**
     * Prefers the sender's mobile number and falls back to the fixed line when it is empty; null
     * without a sender book.
     */
    public String getSendPhone() {
        if (mSendBook != null) {
            String phone = mSendBook.getPhone();
            if (StringUtils.isEmpty(phone)) {
                phone = mSendBook.getFixedPhone();
            }
            return phone;
        }
        return null;
    }

    /**
     * An address counts as incomplete when it is null, when both phone fields are empty, or when
     * the region, street address or name is empty. A fixed line alone satisfies the phone part.
     */
    public boolean isAddressInfoEmpty(AddressBook ab) {
        if (ab == null) return true;

        if ((StringUtils.isEmpty(ab.getPhone())
                && StringUtils.isEmpty(ab.getFixedPhone()))
                || StringUtils.isEmpty(ab.getXzqName())
                || StringUtils.isEmpty(ab.getAddress())
                || StringUtils.isEmpty(ab.getName())) {
            return true;
        }

        return false;
    }

    /**
     * Both the day label and the time slot must be non-empty; either one alone counts as not
     * chosen.
     */
    public boolean isGotTimeSelected() {
        return StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime);
    }

    /**
     * Any exception while building the body, whether JSON or otherwise, reaches the subscriber as
     * Observable.error instead of being thrown to the caller.
     */
    public Observable<BaseDataResult<Object>> submitOrder() {

        JSONObject params = null;
        try {
            params = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RxMartinHttp.createApi(MainApiService.class).submitOrder(ReqParamsHelper.getRequestParams("submitOrder", params));
    }

    /**
     * Works like submitOrder() except that a larger weight overwrites the one written by the goods
     * parameters, since JSONObject.put replaces the key. Example: goods weight "3" with weight 5
     * sends "5", while weight 2 keeps the goods weight. The goods weight is read before the try
     * block, so a goods bean must already be set.
     */
    public Observable<BaseDataResult<Object>> submitOrder(int weight) {

        int originWeight = MathManager.parseInt(getDispatchGoodBean().getWeight());

        JSONObject params = null;
        try {
            params = getReqParams();
            if (weight > originWeight) {
                params.put("weight", String.valueOf(weight));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RxMartinHttp.createApi(MainApiService.class).submitOrder(ReqParamsHelper.getRequestParams("submitOrder", params));
    }

    /**
     * 保存选择的支付方式
     */
    public void setSelectedPayWay(int payWay) {
        // getReqParams maps only the values 3 and 6 to a payway string.
        mSelectedPayWay = payWay;
    }

    public int getSelectedPayWay() {
        return mSelectedPayWay;
    }

    /**
     * Assembles the submit body. mDispatchFeedBean, mSendBook and mIOrderSource are dereferenced
     * directly, so the price result, sender and order source must be set first. Price fields go in
     * first, then DispatchReqParams adds sender, recipient and goods fields, then pickup time,
     * coupon, payment and company data.
     */
    private JSONObject getReqParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("predictPrice", mDispatchFeedBean.getCostTotalPrice());
        params.put("firstWeightPrice", mDispatchFeedBean.getFirstWeightPrice());
        params.put("additionalWeightPrice", mDispatchFeedBean.getOverTotalPrice());
        params.put("additionalWeight", mDispatchFeedBean.getOverWeight());
        params.put("additionalWeightUnitPrice", mDispatchFeedBean.getOverWeighPrice());
        params.put("detailValinspayPrice", mDispatchFeedBean.getValinsPrice());
        final double couponPrice = mDispatchFeedBean.getCouponPrice();
        // Adds the discount amount to the coupon price when an amount is present. Example: coupon
        // 5.0 with disCountsAmount "2.5" sends 7.5, while an empty amount sends 5.0.
        params.put("detailCostPrice", (StringUtils.isNotEmpty(mDispatchFeedBean.getDisCountsAmount())) ?
                couponPrice + MathManager.parseDouble(mDispatchFeedBean.getDisCountsAmount()) : couponPrice);
        params.put("predictDay", predictArriveDay);
        params.put("dispatchid", getExpressBrandId());
        params.put("mktids", getMktids());
        params.put("sign", getSign());

        DispatchReqParams.getSendPeopleParams(params, mSendBook);

        DispatchReqParams.getRecPeopeleParams(params, mRecBook);

        DispatchReqParams.getGoodsParams(params, mDispatchGoodBean, needAddValinsParams());

        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {

            // The slot text may carry a suffix after four tab characters, and only the part before
            // them is sent. Example: day "明天" with slot "10:00-12:00" followed by four tabs and a
            // note sends "明天 10:00-12:00".
            params.put("doortime", mChooseDay + " " + mChooseTime.split("\t\t\t\t")[0]);

        }
        if (mDispatchGoodBean != null && StringUtils.isNotEmpty(mDispatchGoodBean.getRemark2Courier())) {
            params.put("comment", mDispatchGoodBean.getRemark2Courier());
        }

        params.put("couponid", (mDispatchFeedBean != null) ? mDispatchFeedBean.getCouponId() : 0);
        params.put("orderSource", mIOrderSource.getOrderSource());

        // 0 means there is no pending order, so preporderid is left out.
        if (pendingOrderId != 0) {
            params.put("preporderid", pendingOrderId);
        }
        params.put("valinspay", getValinspay());

        //价格说明
        params.put("priceTimeInfo", getPriceStr().toString());

        // 支持月结且不是（kdbest 且月结未开启）时，按选择的支付方式传 payway
        if ((isSupportPayScore() || isOnlySupportPayScore())
                && !(isKdBest() && !isPayScoreOpen())) {
            // Only selections 3 and 6 produce a payway value; any other selection sends no payway
            // key. A kdbest company while neither Alipay nor WeChat is open skips this block
            // entirely.
            if (mSelectedPayWay == 3) {
                params.put("payway", "KDAPP_PAYAFTER");
            }
            if (mSelectedPayWay == 6) {
                params.put("payway", "ZHIFUBAOCONTRACT");
            }
        }
        if (StringUtils.isNotEmpty(paymentAIYUE)) {
            params.put("paymentAIYUE", paymentAIYUE);
        }
        params.put("payment", payment);
        params.put("comlist", getComList());
        params.put("uuid", uuid);
        // Coordinates come straight from the sender book here, without the isLocated check that
        // getCompanyReqParams applies.
        params.put("latitude", mSendBook.getLat());
        params.put("longitude", mSendBook.getLon());
        params.put("changeOrderAble", changeOrderAble);
        params.put("disCountsAmount", mDispatchFeedBean.getDisCountsAmount());
        params.put("disCountsId", mDispatchFeedBean.getDisCountsId());
        // Post station drop-off orders carry module "sitesent"; door-to-door pickup sends no
        // module key.
        if (mSendType == SendType.PostStationPickup) {
            params.put("module", "sitesent");
        }


        return params;
    }

    /**
     * 是否需要添加保价参数
     */
    private boolean needAddValinsParams() {
        // True only when the first selected company's kdbest is exactly "Y"; the result is passed
        // on to DispatchReqParams.getGoodsParams.
        final AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();

        return queryFirstKuaidiComBean != null && "Y".equals(queryFirstKuaidiComBean.getKdbest());
    }

    /**
     * Sent as predictDay at submit time. If it was never set, the value is null, and Android's
     * JSONObject.put removes the key for a null value.
     */
    private String predictArriveDay;

    public String getPredictArriveDay() {
        return predictArriveDay;
    }

    public void setPredictArriveDay(String predictArriveDay) {
        this.predictArriveDay = predictArriveDay;
    }

    /**
     * 取件时间接口的请求参数
     */
    public JSONObject getGotTimeReqParams() throws JSONException {

        // The sender book is required here. Without a recipient, the region and address are null
        // and so left out, and the name is sent as "". Goods fields are added only when goods
        // exist, using the overload without the insured-value flag.
        JSONObject params = new JSONObject();
        params.put("dispatchid", getExpressBrandId());
        params.put("mktids", getMktids());
        params.put("sign", getSign());
        params.put("sendxzq", mSendBook.getXzqName());
        params.put("sendAddr", mSendBook.getAddress());
        params.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
        params.put("recAddr", mRecBook != null ? mRecBook.getAddress() : null);
        params.put("comlist", getComList());
        params.put("sendName",mSendBook.getName());
        params.put("recName",(mRecBook != null) ? mRecBook.getName() : "");
        //物品信息不是必传
        if (mDispatchGoodBean != null) {
            DispatchReqParams.getGoodsParams(params, mDispatchGoodBean);
        }

        return params;
    }

    /**
     * Example: a first-weight price of 12 and an extra-weight price of 2 give "首重12.0元，续重2.0元/kg".
     * An extra price with a first price of 0 gives an empty string, as does a missing price
     * result.
     */
    private StringBuilder getPriceStr() {
        StringBuilder priceBuilder = new StringBuilder();
        double firstPrice = 0;
        double overPrice = 0;
        if (mDispatchFeedBean != null) {
            firstPrice = mDispatchFeedBean.getFirstWeightPrice();
            overPrice = mDispatchFeedBean.getOverWeighPrice();
        }

        if (firstPrice > 0) {
            priceBuilder
                    .append("首重")
                    .append(firstPrice)
                    .append("元");

            if (overPrice > 0) {
                priceBuilder
                        .append("，续重")
                        .append(overPrice)
                        .append("元/kg");
            }

        }

        return priceBuilder;
    }

    /**
     * 设置保价
     */
    public void setValinspay(long valinspay) {
        this.valinspay = valinspay;
    }

    public long getValinspay() {
        return valinspay;
    }

    /**
     * Joins the day and slot with one space and keeps any tab suffix in the slot, unlike
     * getReqParams; returns "" when either part is empty.
     */
    public String getDoorTime() {
        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            return mChooseDay + " " + mChooseTime;
        }

        return "";
    }

    /**
     * Maps the three relative day labels (today, tomorrow, the day after tomorrow) to dates
     * through MyDateUtil; an empty label or any other label yields "".
     */
    public String getYyyyMmDd() {
        String veryDate = "";
        if (StringUtils.isEmpty(mChooseDay)) {
            return veryDate;
        }

        if ("今天".equals(mChooseDay)) {
            return MyDateUtil.getTodayYyyyMmDd();
        }

        if ("明天".equals(mChooseDay)) {
            return MyDateUtil.getTomorrowYyyyMmDd();
        }

        if ("后天".equals(mChooseDay)) {
            return MyDateUtil.getDayAfterTomorrowYyyyMmDd();
        }
        return veryDate;
    }

    /**
     * 获取价格模型
     */
    public Observable<BaseDataResult<PriceDetailBean2>> getFeedDetailWithDialog(
            Context context) {
        // Posts the price body and wraps it with a loading dialog through
        // switchObservableSchedulers; cancelling that dialog calls RxHttpManager.cancel with
        // PfpriceTag.
        return RxMartinHttp.createApi(MainApiService.class).pfprice(
                        ReqParamsHelper.getRequestParams(PfpriceTag, getFeedParams()))
                .compose(Transformer
                        .switchObservableSchedulers(
                                MyAlertDialog.getCircleLoadingDialog(context,
                                        "查询价格中", false, new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                RxHttpManager.getInstance().cancel(PfpriceTag);
                                            }
                                        })));
    }

    /**
     * 获取价格模型
     */
    public Observable<BaseDataResult<PriceDetailBean2>> getFeedDetailWithVolumeWeight(
            Context context, int weight) {
        // Follows the same flow as getFeedDetailWithDialog with a different loading text, pricing
        // the given weight in place of the goods weight.
        return RxMartinHttp.createApi(MainApiService.class).pfprice(
                        ReqParamsHelper.getRequestParams(PfpriceTag, getFeedParams(weight)))
                .compose(Transformer
                        .switchObservableSchedulers(
                                MyAlertDialog.getCircleLoadingDialog(context,
                                        "加载中", false, new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                RxHttpManager.getInstance().cancel(PfpriceTag);
                                            }
                                        })));
    }

    /**
     * getFeedJson has already set comlist, so this put writes the same string again.
     */
    private JSONObject getFeedParams() {
        final JSONObject feedJson = getFeedJson();
        try {
            feedJson.put("comlist", getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return feedJson;
    }

    /**
     * The int weight overwrites the goods weight string from getFeedJson; goods "3" with weight 5
     * is priced at 5.
     */
    private JSONObject getFeedParams(int weight) {
        final JSONObject feedJson = getFeedJson();
        try {
            feedJson.put("comlist", getComList());
            feedJson.put("weight", weight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return feedJson;
    }

    /**
     * Builds the base price body. Missing sender or recipient fields become null and are dropped,
     * and missing goods fields become "". couponid is sent only while coupons are on, as "0"
     * before any price result exists, and doortime may be "". A JSONException is printed and the
     * body built so far is returned.
     */
    private JSONObject getFeedJson() {
        JSONObject feedJson = new JSONObject();
        try {
            feedJson.put("sentxzq", (mSendBook != null) ? mSendBook.getXzqName() : null);
            feedJson.put("recxzq", (mRecBook != null) ? mRecBook.getXzqName() : null);
            feedJson.put("sentAddr", (mSendBook != null) ? mSendBook.getAddress() : null);
            feedJson.put("recAddr", (mRecBook != null) ? mRecBook.getAddress() : null);
            feedJson.put("weight", (mDispatchGoodBean != null) ? mDispatchGoodBean.getWeight()
                    : "");
            feedJson.put("cargo", (mDispatchGoodBean != null) ? mDispatchGoodBean.getGoodsName()
                    : "");
            feedJson.put("cargodesc", (mDispatchGoodBean != null) ? mDispatchGoodBean.getGoodsSubItem()
                    : "");
            feedJson.put("sign", getSign());
            feedJson.put("comlist", getComList());
            feedJson.put("useCoupon", mUserCoupon ? "Y" : "N");
            feedJson.put("valinspay", valinspay);
            if (mUserCoupon){
                feedJson.put("couponid", (mDispatchFeedBean == null) ? "0"
                        : mDispatchFeedBean.getCouponId());
            }
            feedJson.put("doortime", getDoorTime());
            feedJson.put("dispatchType", "new");
            feedJson.put("vipcardId", "4");
            if (mSendType == SendType.PostStationPickup){
                feedJson.put("module", "sitesent");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return feedJson;
    }

    /**
     * 获取 kdbestcoupon 优惠券列表
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> getCouponList() {
        // Builds the body for the "kdbestcoupon" action; the door time is added only when both day
        // and slot are chosen, and addOfficial is always "Y". The result is wrapped by
        // switchObservableSchedulers without a loading dialog.
        JSONObject params = new JSONObject();
        try {
            params.put("dispatchid", getExpressBrandId());
            params.put("sendxzq", mSendBook != null ? mSendBook.getXzqName() : null);
            params.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);

            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
                params.put("doortime", mChooseDay + " " + mChooseTime);
            }

            params.put("addOfficial", "Y");
            params.put("comlist", getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .couponList(ReqParamsHelper.getRequestParams("kdbestcoupon", params))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Text placed between "预计：" and the amount in getFeedSpan; empty by default.
     */
    public void updatePriceWeightUnit(String unit) {
        priceWeightUnit = unit;
    }

    /**
     * A cost total of exactly 0 shows the unit and "0元" when the total price is positive, and
     * "--元" otherwise. A negative cost total shows "0元" without the unit. A positive one shows the
     * unit and the amount: 12.5 with an empty unit gives "预计：12.5元" with "12.5元" in orange.
     */
    public SpannableStringBuilder getFeedSpan() {
        double finalPrice = 0;
        if (mDispatchFeedBean != null) {
            finalPrice = mDispatchFeedBean.getCostTotalPrice();
        }


        SpannableStringBuilder spannableStringBuilder = null;
        if (finalPrice == 0) {

            if (mDispatchFeedBean != null && mDispatchFeedBean.getTotalPrice() > 0) {
                spannableStringBuilder = SpanTextUtils.spanColorBuilder(String.format("预计：%s0元", priceWeightUnit), "0元", AppContext.getColor(
                        R.color.orange_ff7f02));
            } else {
                spannableStringBuilder = SpanTextUtils.spanColorBuilder("预计：--元", "--元", AppContext.getColor(
                        R.color.orange_ff7f02));
            }
        } else if (finalPrice < 0) {
            spannableStringBuilder = SpanTextUtils.spanColorBuilder("预计：0元", "0元", AppContext.getColor(
                    R.color.orange_ff7f02));
        } else {
            spannableStringBuilder = SpanTextUtils.spanColorBuilder(String.format(
                    "预计：%s%s元",
                    priceWeightUnit,
                    finalPrice), (finalPrice + "元"), AppContext.getColor(
                    R.color.orange_ff7f02));
        }

        return spannableStringBuilder;
    }

    /**
     * Returns 0 when no price result is stored.
     */
    public double getFeedFinalPrice() {
        return mDispatchFeedBean != null ? mDispatchFeedBean.getCostTotalPrice() : 0;
    }

    private String priceWeightUnit = "";

    /**
     * 算价接口里优惠券信息显示
     */
    public SpannableStringBuilder getFeedCouponStr() {
        // Only a positive new coupon price produces text; otherwise an empty builder is returned
        // so the view shows nothing.
        if (mDispatchFeedBean != null && (mDispatchFeedBean.getNewCouponPrice() > 0)) {

            // For offline payment, the text says to pay the total first and get up to the coupon
            // amount back after sending. Only the "最高返" part and its amount are coloured, and the
            // plain "元" is appended after the span.
            if (isOfflinePay()) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                SpannableString spannableString = new SpannableString(String.format("先付%s元,寄出后", mDispatchFeedBean.getTotalPrice()));
                spannableStringBuilder.append(spannableString);

                String maxPrice = "最高返" + mDispatchFeedBean.getNewCouponPrice();

                spannableString = new SpannableString(maxPrice);
                spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(
                        R.color.orange_ff7f02)), 0, maxPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);

                spannableString = new SpannableString("元");
                spannableStringBuilder.append(spannableString);

                return spannableStringBuilder;
            }

            // For other payment, this shows the deducted amount with the amount itself
            // highlighted.
            return SpanTextUtils.spanColorBuilder("已优惠抵扣" + mDispatchFeedBean.getNewCouponPrice()
                            + "元", String.valueOf(mDispatchFeedBean.getNewCouponPrice()),
                    AppContext.getColor(R.color.orange_ff7f02));
        }
        return new SpannableStringBuilder("");
    }

    /**
     * 是否为线下支付
     */
    public boolean isOfflinePay() {
        // Offline here means the first selected company's payway equals 1; false when no company
        // is selected.
        return getQueryFirstKuaidiComBean() != null && getQueryFirstKuaidiComBean().getPayway()
                == 1;
    }

    /**
     * A positive coupon price is shown as a deduction through MessageFormat, which groups digits
     * by locale, so 1234 shows as "-1,234元" in an English or Chinese locale. Otherwise a positive
     * couponSize fills the available-coupon hint. Coupon tips from the price result are then
     * appended in parentheses, even when the first part is empty.
     */
    public String getFeedDetailCouponStr() {
        String couponStr = "";
        if (mDispatchFeedBean != null && mDispatchFeedBean.getNewCouponPrice() > 0) {
            couponStr = MessageFormat.format("-{0}元", mDispatchFeedBean.getNewCouponPrice());
        } else if (mDispatchFeedBean != null && couponSize > 0) {
            couponStr = String.format(Constants.Current_Coupon_Size_Hint, couponSize);
        }

        if (mDispatchFeedBean != null && !TextUtils.isEmpty(mDispatchFeedBean.getCouponTips())) {
            couponStr += " (" + mDispatchFeedBean.getCouponTips() + ") ";
        }
        return couponStr;
    }

    /**
     * Only a positive coupon price yields text; otherwise the result is "".
     */
    public String getWechatScoreCouponStr() {
        String couponStr = "";
        if (mDispatchFeedBean != null && mDispatchFeedBean.getNewCouponPrice() > 0) {
            couponStr = MessageFormat.format("本单立减{0}元！", mDispatchFeedBean.getNewCouponPrice());
        }

        return couponStr;
    }

    /**
     * Replaces the price result as a whole, including any coupon id stored earlier through
     * setCouponId.
     */
    public void saveDispatchFeedBean(DispatchFeedBean bean) {
        mDispatchFeedBean = bean;
    }

    public double getValinsFee() {
        return mDispatchFeedBean != null ? mDispatchFeedBean.getValinsPrice() : 0;
    }

    public long getExpId() {
        return mExpId;
    }

    public void setExpId(long mExpId) {
        this.mExpId = mExpId;
    }

    /**
     * Delegates to a new CardModel on each call; none of this model's state is passed to it.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageList() {
        return new CardModel().fetchCardPackageListFromDispatch();
    }

    public void setComName(String comName) {
        this.comNames =  comName;
    }

    public String getComNames() {
        return comNames;
    }

    public String getServiceTime() {
        final AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();
        return queryFirstKuaidiComBean != null ? queryFirstKuaidiComBean.getServiceTime() : "";
    }

    /**
     * Falls back to mDispatchId when no company is selected and that id is positive, and to 0
     * otherwise. After clearCompanyInfo with mDispatchId 15, the result is 15.
     */
    public long getExpressBrandId() {
        final AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();
        if (queryFirstKuaidiComBean != null){
            return queryFirstKuaidiComBean.getDispatchid();
        } else if (mDispatchId > 0){
            return mDispatchId;
        }
        return 0;
    }

    /**
     * Returns null without a selected company, and JSONObject.put then leaves the sign key out.
     */
    public String getSign() {
        final AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();
        return queryFirstKuaidiComBean != null ? queryFirstKuaidiComBean.getSign() : null;
    }

    private String getMktids() {
        final AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();
        return queryFirstKuaidiComBean != null ? queryFirstKuaidiComBean.getMktId() : null;
    }

    /**
     * 是否启用微信月结付款
     */
    public boolean isUseWechatScoreOpen() {
        // Checks WeChat only, whereas isPayScoreOpen accepts Alipay or WeChat; false when
        // ConfigManager holds no pay status.
        OnlinePayStatusBean onlinePayStatusBean = ConfigManager.getInstance().getOnlinePayStatusBean();
        if (onlinePayStatusBean != null) {
            return onlinePayStatusBean.isWechatOpen();
        }
        return false;
    }

    /**
     * 查询用户当前是否有权限在下单场景选用微信月结支付
     */
    public Observable<WechatPayStatus> queryNowWechaPayEnable() {
        // Asks for cache "N"; a JSONException from put would only leave the body empty and is
        // ignored. No scheduler transformer is applied here, unlike getCouponList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cache", "N");
        } catch (JSONException e) {

        }
        return RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", jsonObject));

    }


    /**
     * Builds the company list body: sender, recipient and goods come through DispatchReqParams,
     * and coordinates are added only when the sender book is located. The coupon id is 0 without a
     * price result, and dispatchType, compOrderType and vipcardId are fixed values.
     */
    public JSONObject getCompanyReqParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        DispatchReqParams.getSendPeopleParams(jsonObject, mSendBook);
        DispatchReqParams.getRecPeopeleParams(jsonObject, mRecBook);
        DispatchReqParams.getGoodsParams(jsonObject, mDispatchGoodBean, needAddValinsParams());
        if (mSendBook != null && mSendBook.isLocated()) {
            jsonObject.put("latitude", mSendBook.getLat());
            jsonObject.put("longitude", mSendBook.getLon());
        }
        jsonObject.put("couponid", (mDispatchFeedBean != null) ? mDispatchFeedBean.getCouponId()
                : 0);
        jsonObject.put("useCoupon",mUserCoupon ? "Y" : "N");
        jsonObject.put("dispatchType", "new");

        jsonObject.put("compOrderType", "1");
        jsonObject.put("vipcardId", "2");
        return jsonObject;
    }

    /**
     * Builds a price-style body for the company passed in rather than the selected one, taking its
     * sign, dispatchid and couponId. Each coordinate is included only when it is non-null and
     * positive, so 0 or a missing value leaves its key out.
     */
    public JSONObject getServiceTypeJson(final AllCompanyBean bean) {
        JSONObject feedJson = new JSONObject();
        try {
            feedJson.put("sendxzq", (mSendBook != null) ? mSendBook.getXzqName() : null);
            feedJson.put("recxzq", (mRecBook != null) ? mRecBook.getXzqName() : null);
            feedJson.put("sendAddr", (mSendBook != null) ? mSendBook.getAddress() : null);
            feedJson.put("recAddr", (mRecBook != null) ? mRecBook.getAddress() : null);
            feedJson.put("weight", (mDispatchGoodBean != null) ? mDispatchGoodBean.getWeight() : "");
            feedJson.put("cargo", (mDispatchGoodBean != null) ? mDispatchGoodBean.getGoodsName() : "");
            feedJson.put("comlist", getComList());
            feedJson.put("sign", bean.getSign());
            if (mSendBook != null && mSendBook.getLatitude() != null && mSendBook.getLatitude() > 0) {
                feedJson.put("latitude", mSendBook.getLatitude());
            }
            if (mSendBook != null && mSendBook.getLongitude() != null && mSendBook.getLongitude() > 0) {
                feedJson.put("longitude", mSendBook.getLongitude());
            }
            if (mRecBook != null && mRecBook.getLatitude() != null && mRecBook.getLatitude() > 0) {
                feedJson.put("recLatitude", mRecBook.getLatitude());
            }
            if (mRecBook != null && mRecBook.getLongitude() != null && mRecBook.getLongitude() > 0) {
                feedJson.put("recLongitude", mRecBook.getLongitude());
            }
            feedJson.put("dispatchid", bean.getDispatchid());
            feedJson.put("couponId", bean.getCouponId());

            feedJson.put("dispatchType", "new");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return feedJson;
    }

    /**
     * If building the body throws, params stays null and is passed to ReqParamsHelper as is.
     */
    public Observable<CompanyListWithVipInfoDataResult<List<AllCompanyBean>>> getCompanyObserver() {
        JSONObject params = null;
        try {
            params = getCompanyReqParams();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).availableCom4BrandWithVip(
                ReqParamsHelper.getRequestParams("availableCom4Brand", params));
    }

    /**
     * Each section is optional here and is added only when its source is set; queryOffline "Y"
     * marks the request. A JSONException silently stops the filling, and the partial body is still
     * sent.
     */
    public Observable<BaseDataResult<List<AllCompanyBean>>> getOfflineCompanyObserver() {
        JSONObject params = new JSONObject();
        try {
            if (mSendBook != null) {
                DispatchReqParams.getSendPeopleParams(params, mSendBook);
            }

            if (mRecBook != null) {
                DispatchReqParams.getRecPeopeleParams(params, mRecBook);
            }

            if (mDispatchGoodBean != null) {
                DispatchReqParams.getGoodsParams(params, mDispatchGoodBean);
            }
            if (mSendBook != null && mSendBook.isLocated()) {
                params.put("latitude", mSendBook.getLat());
                params.put("longitude", mSendBook.getLon());
            }

            params.put("couponid", getCouponId());

            params.put("useCoupon",mUserCoupon ? "Y" : "N");
            params.put("dispatchType", "new");

            params.put("compOrderType", "1");

            params.put("queryOffline", "Y");
        } catch (JSONException e) {
        }

        return RxMartinHttp.createApi(MainApiService.class).availableCom4Brand(
                ReqParamsHelper.getRequestParams("availableCom4Brand", params));
    }


    public void setIsOpenWechaPayment(boolean isOpenWechaPayment) {
        openWechaPayment = isOpenWechaPayment;
    }

    /**
     * True when either Alipay or WeChat is reported open; getReqParams uses it to decide whether
     * kdbest companies get a payway.
     */
    public boolean isPayScoreOpen() {
        OnlinePayStatusBean onlinePayStatusBean = ConfigManager.getInstance().getOnlinePayStatusBean();
        return onlinePayStatusBean != null && (onlinePayStatusBean.isAliPayOpen() || onlinePayStatusBean.isWechatOpen());
    }

    /**
     * 是否支持月结（payway 为 0 或 3）
     */
    public boolean isSupportPayScore() {
        // Only the first selected company is checked; later entries in the list do not count.
        AllCompanyBean bean = getQueryFirstKuaidiComBean();
        return bean != null && (bean.getPayway() == 0 || bean.getPayway() == 3);
    }


    private long mExpId;

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayMent() {
        return payment;
    }

    public void setOrderSource(IOrderSource iOrderSource) {
        this.mIOrderSource = iOrderSource;
    }

    private IOrderSource mIOrderSource;
    private String comNames;//选中的快递公司的名字
    private List<AllCompanyBean> allSelectedCompanyBeans;
    /**
     * One random id per model instance, sent as uuid with every submit, so repeated submits from
     * the same model carry the same value.
     */
    private String uuid = UUID.randomUUID().toString();
    /**
     * Door-to-door pickup is the default; PostStationPickup adds module "sitesent" to the price
     * and submit bodies.
     */
    private SendType mSendType = SendType.D2DPickup;
    private PostStationCompanyBean mSelectedPostStationCompanyBean;
    /**
     * 保价开关
     */
    private boolean openInsureSwitch;

    /**
     * Collects coupon query values: the brand id, plus the coupon id and total price when a price
     * result exists. Region names are added when the books are set, and the door time only when
     * both parts are chosen; needUnable is always "Y".
     */
    public KdBestCouponParams getKdBestCouponParams() {
        KdBestCouponParams params = new KdBestCouponParams();
        params.setDispatchId(getExpressBrandId());
        if (mDispatchFeedBean != null) {
            params.setCouponId(mDispatchFeedBean.getCouponId());
        }
        if (mSendBook != null){
            params.setSendXzq(mSendBook.getXzqName());
        }
        if (mRecBook != null){
            params.setRecXzq(mRecBook.getXzqName());
        }

        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            params.setDoorTime(mChooseDay + " " + mChooseTime);
        }
        if (mDispatchFeedBean != null) {
            params.setTotalPrice(mDispatchFeedBean.getTotalPrice());
        }
        params.setComList(getComList());
        params.setNeedUnable("Y");
        return params;
    }

    /**
     * Returns 0 when no price result exists, matching the default that the body builders send.
     */
    public long getCouponId() {
        return mDispatchFeedBean != null ? mDispatchFeedBean.getCouponId() : 0;
    }

    /**
     * 是否只支持月结（payway 为 3）
     */

    public boolean isOnlySupportPayScore() {
        AllCompanyBean bean = getQueryFirstKuaidiComBean();
        return bean != null && (bean.getPayway() == 3);
    }

    /**
     * Stores the list reference as given; its first element becomes the company that every
     * per-company check reads.
     */
    public void saveComList(List<AllCompanyBean> list) {
        allSelectedCompanyBeans = list;
    }


    /**
     * Every per-company check in this class reads this first entry; returns null for a missing or
     * empty list.
     */
    public AllCompanyBean getQueryFirstKuaidiComBean() {
        return allSelectedCompanyBeans != null && !allSelectedCompanyBeans.isEmpty() ?
                allSelectedCompanyBeans.get(0) : null;
    }

    /**
     * Returns "[]" when nothing is selected, so request bodies always get a comlist string.
     */
    public String getComList() {
        if (allSelectedCompanyBeans == null || allSelectedCompanyBeans.isEmpty()) {
            return new JSONArray().toString();
        } else {
            return generateComlistJSONArray(allSelectedCompanyBeans).toString();
        }
    }

    /**
     * Produces one object per company with a fixed set of keys; the net* station fields are added
     * only when non-empty, which is how post station entries carry their data. A JSONException
     * ends the loop, and the array built so far is returned.
     */
    private JSONArray generateComlistJSONArray(List<AllCompanyBean> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (AllCompanyBean companyBean : list) {
                companyBean.getName();
                JSONObject obj = new JSONObject();
                obj.put("com", companyBean.getKuaidiCom());
                obj.put("comService", companyBean.getComService());
                obj.put("kdbest", companyBean.getKdbest());
                obj.put("sign", companyBean.getSign());
                obj.put("servicetype", companyBean.getServicetype());
                obj.put("serviceTypeName", companyBean.getServiceTypeName());
                obj.put("dispatchid", companyBean.getDispatchid());
                obj.put("mktid", companyBean.getMktId());
                obj.put("type", companyBean.getType());
                if (StringUtils.isNotEmpty(companyBean.getNetCode())) {
                    obj.put("netCode", companyBean.getNetCode());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetName())) {
                    obj.put("netName", companyBean.getNetName());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetAddress())) {
                    obj.put("netAddress", companyBean.getNetAddress());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetLongitude())) {
                    obj.put("netLongitude", companyBean.getNetLongitude());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetLatitude())) {
                    obj.put("netLatitude", companyBean.getNetLatitude());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetPhone())) {
                    obj.put("netPhone", companyBean.getNetPhone());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetDistance())) {
                    obj.put("netDistance", companyBean.getNetDistance());
                }
                if (StringUtils.isNotEmpty(companyBean.getNetServiceTime())) {
                    obj.put("netServiceTime", companyBean.getNetServiceTime());
                }
                jsonArray.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Reads comService back from the serialized comlist. Returns "" when the list is empty or the
     * first entry lacks comService, because getString throws and the catch falls through; a null
     * comService is dropped by put and gives the same "".
     */
    public String getSelectedCompanyKuaidiCom() {

        try {
            String comList = getComList();
            if (StringUtils.isNotEmpty(comList)) {
                JSONArray array = new JSONArray(comList);
                if (array.length() > 0) {
                    JSONObject object = array.optJSONObject(0);
                    return object.getString("comService");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the same rule as needAddValinsParams: the first company's kdbest must equal "Y".
     */
    public boolean isKdBest() {
        AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();

        if (queryFirstKuaidiComBean != null) {
            return "Y".equals(queryFirstKuaidiComBean.getKdbest());
        }

        return false;
    }


    private boolean openWechaPayment;
    private int mSelectedPayWay;

    boolean isAiYue = false;

    public boolean isAiYue() {
        return isAiYue;
    }

    public void setAiYue(boolean aiYue) {
        isAiYue = aiYue;
    }

    /**
     * needAuth must not be null, because assigning it to the boolean field unboxes it.
     */
    public void setNeedAuth(Boolean needAuth) {
        idCardAuth = needAuth;
    }

    public boolean isNeedIdCardAuth() {
        return idCardAuth;
    }

    private boolean idCardAuth;

    /**
     * Classifies the selection by isKdbest, and returns 0 for a null or empty list. Example: one
     * kdbest and one other company give 1.
     */
    public int getComListType() {
        if (allSelectedCompanyBeans == null) return 0;

        boolean hasKdBest = false;
        boolean hasNoLimitKuaidiCom = false;
        // Each bean sets exactly one of the two flags, so after the loop the flags record which
        // kinds occur in the selection.
        for (AllCompanyBean bean : allSelectedCompanyBeans) {
            if (bean.isKdbest()) {
                hasKdBest = true;
                continue;
            }

            if (!bean.isKdbest()) {
                hasNoLimitKuaidiCom = true;
                continue;
            }
        }

        if (hasKdBest && hasNoLimitKuaidiCom) {
            return 1;//限制与无限制公司混合
        }

        if (!hasKdBest && hasNoLimitKuaidiCom) {
            return 3;//仅无限制公司
        }

        if (hasKdBest) {
            return 2;//仅限制公司
        }

        return 0;
    }


    public void setInsureSwitch(boolean isOpenInsure) {
        openInsureSwitch = isOpenInsure;
    }

    public boolean isOpenInsureSwitch() {
        return openInsureSwitch;
    }

    /**
     * 清空公司信息，保留地址、优惠券等信息
     */
    public void clearCompanyInfo() {
        // Drops only the selection. getQueryFirstKuaidiComBean then returns null, so sign and
        // mktids become null and getExpressBrandId falls back to mDispatchId.
        allSelectedCompanyBeans = null;
    }


    /**
     * Creates an empty price result when none exists, so the id is kept before the first price
     * query; a later saveDispatchFeedBean replaces it.
     */
    public void setCouponId(long couponId) {
        if (mDispatchFeedBean == null) {
            mDispatchFeedBean = new DispatchFeedBean();
        }
        mDispatchFeedBean.setCouponId(couponId);
    }

    public List<AllCompanyBean> getAllCompanyBeans() {
        return allCompanyBeans;
    }

    public void setAllCompanyList(List<AllCompanyBean> beans) {
        allCompanyBeans = beans;
    }

    public PostStationCompanyBean getSelectedPostStationCompanyBean() {
        return mSelectedPostStationCompanyBean;
    }

    /**
     * Clears only the station reference; the company list built from it in
     * setSelectedPostStationCompanyData stays selected.
     */
    public void clearSelectedPostStationCompanyData() {
        this.mSelectedPostStationCompanyBean = null;
    }

    /**
     * Replaces the selection with one company built from the station: the sign, company code and
     * net* station fields are copied, and the other fields keep their AllCompanyBean defaults. The
     * argument must not be null, since its getters run right away. Pricing and submit then read
     * this single entry.
     */
    public void setSelectedPostStationCompanyData(PostStationCompanyBean mSelectedPostStationCompanyBean) {
        this.mSelectedPostStationCompanyBean = mSelectedPostStationCompanyBean;

        List<AllCompanyBean> comlist = new ArrayList<>();
        AllCompanyBean bean = new AllCompanyBean();
        bean.setSign(mSelectedPostStationCompanyBean.getSign());
        bean.setKuaidiCom(mSelectedPostStationCompanyBean.getKuaidiCom());

        bean.setNetCode(mSelectedPostStationCompanyBean.getNetCode());
        bean.setNetName(mSelectedPostStationCompanyBean.getNetName());
        bean.setNetAddress(mSelectedPostStationCompanyBean.getNetAddress());
        bean.setNetLongitude(mSelectedPostStationCompanyBean.getLongitude());
        bean.setNetLatitude(mSelectedPostStationCompanyBean.getLatitude());
        bean.setNetPhone(mSelectedPostStationCompanyBean.getPhone());
        bean.setNetDistance(mSelectedPostStationCompanyBean.getDistance());
        bean.setNetServiceTime(mSelectedPostStationCompanyBean.getServiceTime());
        comlist.add(bean);
        saveComList(comlist);

    }

    public void setSendType(SendType mSendType) {
        this.mSendType = mSendType;
    }

    /**
     * Returns fixed hint text that recommends the international shipping service.
     */
    public String getNotSupprotTips() {
        return "为您推荐国际寄件服务，支持寄港澳台及全球";
    }
}
