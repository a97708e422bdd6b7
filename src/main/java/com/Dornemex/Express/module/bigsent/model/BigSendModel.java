/*
 * Holds the state of one large-item send order and turns it into display text and request bodies.
 * Setters record the sender and recipient address books, the goods, the pickup landmark, the
 * chosen courier brand, the coupon and the payment choices. The price, coupon and service-hour
 * helpers build display strings and spans from that state. The request builders serialise the same
 * state to JSON and send it through RxMartinHttp and MainApiService, returning Observables for
 * brand lists, coupon lists, pay status and order submission. Call setExpressBrandBean before the
 * price, coupon or submit helpers, since most of them read the cached brand and fall back to zero,
 * empty or null without it.
 */
package com.Dornemex.Express.module.bigsent.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 大件寄件model
 */
public class BigSendModel {
    /**
     * Sent as "preporderid" by getReqParams only when non-zero, so 0 means there is no pending
     * order to attach.
     */
    private long pendingOrderId;
    private IOrderSource mIOrderSource;
    private BigSentGoodBean mBigSentGoodBean;
    private LandMark mLandMark;
    private ArrayList<ExpressBrandBean> offlineComList;
    /**
     * Brand chosen by setExpressBrandBean; getSign, the coupon values, the pay-way checks and the
     * price calculation all read it.
     */
    private ExpressBrandBean mCachedExpressBrandBean;
    private AddressBook mSendBook;
    private AddressBook mRecBook;
    /**
     * Payer code sent as "payment"; getPrice compares it with "SHIPPER" and "CONSIGNEE", and
     * savePayWay replaces it.
     */
    private String payment = "SHIPPER";
    private double mCouponPrice = 0.00;
    private long mCouponId = 0;
    private int mCouponSize = 0;
    private boolean mUserCoupon = true;
    /**
     * Pay-way code; only 3 and 6 count as online (see isOnlinePay) and map to "payway" values in
     * getReqParams, and the default 0 is neither.
     */
    private int mSelectedPayWay = 0;
    private String volumeWeightUnit = "";

    private String paymentAIYUE;
    /**
     * Largest coupon price seen across all setExpressBrandBean calls. It is never lowered, not
     * even when the brand is cleared, so getFeedDetailCouponString can tell whether the current
     * coupon is the best one seen.
     */
    private double mMaxCouponPrice =0.00;
    private int supportPayway;
    private boolean openWechaPayment;

    private String sign;

    public ArrayList<ExpressBrandBean> getOfflineComList() {
        return offlineComList;
    }

    /**
     * Copies the given items into a list this model owns, so clearing or refilling the caller's
     * list later does not change this one; the getter still returns that owned list itself.
     */
    public void setOfflineComList(ArrayList<ExpressBrandBean> offlineComList) {
        if (this.offlineComList == null) {
            this.offlineComList = new ArrayList<>();
        }
        this.offlineComList.clear();
        this.offlineComList.addAll(offlineComList);
    }

    public void setLandMark(LandMark landMark) {
        mLandMark = landMark;
    }

    /**
     * The selected brand's sign takes priority; the value from setSign is used only while no brand
     * is selected.
     */
    public String getSign() {
        if (mCachedExpressBrandBean != null) {

            return mCachedExpressBrandBean.getSign();
        }
        return sign;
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

    public int getSelectedPayWay() {
        return mSelectedPayWay;
    }

    public boolean isOnlinePay() {
        // Codes 3 and 6 are the two values getReqParams turns into "KDAPP_PAYAFTER" and
        // "ZHIFUBAOCONTRACT".
        return mSelectedPayWay == 3 || mSelectedPayWay == 6;
    }

    public void setSelectedPayWay(int selectedPayWay) {
        mSelectedPayWay = selectedPayWay;
    }

    private long valinspay;

    public void setValinspay(long valinspay) {
        this.valinspay = valinspay;
    }

    public long getValinspay() {
        return this.valinspay;
    }

    public boolean hasValinspay() {
        return this.valinspay > 0;
    }

    /**
     * Same request as queryWechaPayEnable, except the body carries cache "N" instead of no
     * parameters at all.
     */
    public Observable<WechatPayStatus> queryNowWechaPayEnable() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cache", "N");
        } catch (JSONException e) {

        }
        return RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", jsonObject));
    }

    public Observable<WechatPayStatus> queryWechaPayEnable() {
        return RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", null));
    }

    public void setIsOpenWechaPayment(boolean openWechaPayment) {
        this.openWechaPayment = openWechaPayment;
    }

    public boolean isOpenWechaScore() {
        return openWechaPayment;
    }

    public boolean isSupportWechatScore() {
        // True for a selected brand whose payway is 0 or 3; with no brand selected it is false.
        return mCachedExpressBrandBean != null && (mCachedExpressBrandBean.getPayway() == 0 || mCachedExpressBrandBean.getPayway() == 3);
    }

    public boolean isOnlySupportWechatScore() {
        return mCachedExpressBrandBean != null && mCachedExpressBrandBean.getPayway() == 3;
    }

    public boolean ismUserCoupon() {
        return mUserCoupon;
    }

    public void setmUserCoupon(boolean mUserCoupon) {
        this.mUserCoupon = mUserCoupon;
    }

    /**
     * Builds the best-coupon query from the current state: mCouponId goes in as the order id,
     * region names are set only for books that are present, and the total price only when a brand
     * is selected. needUnable is "Y" here, unlike getCouponList, which sends "N".
     */
    public KdBestCouponParams getKdBestCouponParams() {
        KdBestCouponParams kdBestCouponParams = new KdBestCouponParams();
        kdBestCouponParams.setOrderId(mCouponId);
        if (mSendBook != null) {
            kdBestCouponParams.setSendXzq(mSendBook.getXzqName());
        }
        if (mRecBook != null) {
            kdBestCouponParams.setRecXzq(mRecBook.getXzqName());
        }
        kdBestCouponParams.setComList(getComList());
        kdBestCouponParams.setNeedUnable("Y");
        if (mCachedExpressBrandBean != null) {
            kdBestCouponParams.setTotalPrice(mCachedExpressBrandBean.getPrice());
        }

        return kdBestCouponParams;
    }

    /**
     * Serialises the selected brand as a one-element JSON array of com, sign, servicetype,
     * serviceTypeName and mktid; with no brand it returns "[]".
     */
    public String getComList() {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            if (mCachedExpressBrandBean != null) {
                jsonObject.put("com", mCachedExpressBrandBean.getCourierCode());
                jsonObject.put("sign", mCachedExpressBrandBean.getSign());
                jsonObject.put("servicetype", mCachedExpressBrandBean.getServiceType());
                jsonObject.put("serviceTypeName", mCachedExpressBrandBean.getServiceTypeName());
                jsonObject.put("mktid", mCachedExpressBrandBean.getMktIds());
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    public void setSign(String sign) {

        this.sign = sign;
    }

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }

    public BigSentGoodBean getBigSentGoodBean() {
        return mBigSentGoodBean;
    }

    public void setBigSentGoodBean(BigSentGoodBean bigSentGoodBean) {
        mBigSentGoodBean = bigSentGoodBean;
    }

    /**
     * Formats goods as name/weight plus "kg", e.g. a weight of "30" gives "…/30kg"; null when no
     * goods are set.
     */
    public String getGoodsStr() {
        if (mBigSentGoodBean == null) {
            return null;
        }
        return mBigSentGoodBean.getGoodsName() + "/" + mBigSentGoodBean.getWeight() + "kg";
    }

    public String gotXzq() {
        if (mLandMark != null) {
            return mLandMark.getXzqName();
        }
        return null;
    }

    public String gotAddress() {
        if (mLandMark != null) {
            return mLandMark.getName();
        }
        return null;
    }

    /**
     * Returns an orange-highlighted warning only when the current time is outside the service
     * hours, and null in every other case. For "09:00-18:00": at 07:00 the text says pickup after
     * 09:00 today; at 20:00 it says after 09:00 tomorrow; at 12:00 it returns null. It also
     * returns null when either time cannot be split out, when the user has turned off the warning,
     * or when parsing throws ParseException.
     */
    public SpannableString getServiceTips(String preSchedule) {
        try {
            String startTime = getServiceStartTime(preSchedule);
            String endTime = getServiceEndTime(preSchedule);
            if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                return null;
            }

            if (MarketSpUtils.getInstance().isNotShowBigSentWarning()) {
                return null;
            }

            long startTimestamp = MyDateUtil.getLong(startTime);
            long endTimestamp = MyDateUtil.getLong(endTime);
            long nowDateTimestamp = MyDateUtil.getCurrentTime();

            if (MyDateUtil.isInZone(startTimestamp, endTimestamp, nowDateTimestamp)) {  //当前时间在营业时间范围内
                return null;
            }

            // Bounds of today, used to decide whether "now" falls before the opening time or after
            // the closing time.
            long todayStartTimestamp = MyDateUtil.getLong("00:00");
            long todayEndTimestamp = MyDateUtil.getLong("23:59");
            if (nowDateTimestamp >= todayStartTimestamp && nowDateTimestamp < startTimestamp) {
                String tips = "上门营业时间为" + preSchedule + ",现在下单预计今日" + startTime + "之后取件";
                SpannableString styledText = new SpannableString(tips);
                // The highlight covers only the preSchedule text inside the sentence, found by
                // indexOf.
                int start = tips.indexOf(preSchedule);
                int end = start + preSchedule.length();
                styledText.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return styledText;
            } else if (nowDateTimestamp <= todayEndTimestamp && nowDateTimestamp > endTimestamp) {
                String tips = "上门营业时间为" + preSchedule + ",现在下单预计明天" + startTime + "之后取件";
                SpannableString styledText = new SpannableString(tips);
                int start = tips.indexOf(preSchedule);
                int end = start + preSchedule.length();
                styledText.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return styledText;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the text before the first "-", e.g. "09:00" from "09:00-18:00"; null for empty input
     * or input with no "-".
     */
    public static String getServiceStartTime(String preSchedule) {
        if (new EmptyCheck().check(preSchedule)) {
            return null;
        }
        if (!preSchedule.contains("-")) {
            return null;
        }
        String[] strings = preSchedule.split("-");
        String preTime = strings[0];
        return preTime;
    }

    public static String getServiceEndTime(String preSchedule) {
        if (new EmptyCheck().check(preSchedule)) {
            return null;
        }
        if (!preSchedule.contains("-")) {
            return null;
        }
        // The limit of -1 keeps a trailing empty part, so "09:00-" yields "" at index 1 rather
        // than a one-element array; the contains("-") check above ensures index 1 exists.
        String[] strings = preSchedule.split("-", -1);
        String preTime = strings[1];
        return preTime;
    }

    public void setSendBook(AddressBook sendBook) {
        mSendBook = sendBook;
    }

    public void setRecBook(AddressBook recBook) {
        mRecBook = recBook;
    }

    public AddressBook getmSendBook() {
        return mSendBook;
    }

    public AddressBook getmRecBook() {
        return mRecBook;
    }

    /**
     * Checks whether the recipient region starts with any of the listed prefixes and stops at the
     * first match; returns false when no recipient is set.
     */
    public boolean isNotSupportArea() {
        String[] notSupportArea = new String[]{
                "台湾", "香港", "澳门", "境外地址"};
        if (mRecBook == null) {
            return false;
        }
        boolean isContain = false;
        for (String area : notSupportArea) {
            isContain = mRecBook.getXzqName().startsWith(area);
            if (isContain) {
                break;
            }
        }
        return isContain;
    }

    /**
     * Treats an address as incomplete when both mobile and fixed phone are empty, or when region,
     * address or name is empty; null counts as incomplete.
     */
    public boolean isAddressInfoEmpty(AddressBook addressBook) {
        if (addressBook == null) {
            return true;
        }
        return (StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone())) ||
                StringUtils.isEmpty(addressBook.getXzqName()) ||
                StringUtils.isEmpty(addressBook.getAddress()) ||
                StringUtils.isEmpty(addressBook.getName());
    }

    /**
     * True only when a mobile number is present; a fixed phone alone does not count.
     */
    public boolean isSendContactIsMobile(AddressBook addressBook) {
        if (addressBook == null) {
            return false;
        } else {
            return StringUtils.isNotEmpty(addressBook.getPhone());
        }
    }

    /**
     * Any exception while building the body is passed to subscribers as Observable.error rather
     * than thrown to the caller.
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder() {
        JSONObject reqParams = null;
        try {
            reqParams = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .submitBigSentOrder(ReqParamsHelper.getRequestParams("submitOrder", reqParams));
    }

    /**
     * Builds the submitOrder body from the sign, the sender, recipient and goods parameters, and
     * the pickup address, then adds coupon, payment and insured-value fields. Optional keys
     * (comment, preporderid, payway, paymentAIYUE) are added only when their value is present.
     * JSONException propagates to submitOrder.
     */
    private JSONObject getReqParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sign", getSign());
        DispatchReqParams.getSendPeopleParams(jsonObject, mSendBook);
        DispatchReqParams.getRecPeopeleParams(jsonObject, mRecBook);
        DispatchReqParams.getGoodsParams(jsonObject, mBigSentGoodBean);
        if ((mBigSentGoodBean != null) && StringUtils.isNotEmpty(mBigSentGoodBean.getRemark2Courier())) {
            jsonObject.put("comment", mBigSentGoodBean.getRemark2Courier());
        }
        jsonObject.put("orderSource", mIOrderSource.getOrderSource());
        if (pendingOrderId != 0) {
            jsonObject.put("preporderid", pendingOrderId);
        }
        jsonObject.put("gotaddr", getGotAddress());

        // The "payway" key is written only for a brand with payway 0 or 3 and a selected pay way
        // of 3 or 6; any other combination leaves the key out.
        if (isSupportWechatScore() || isOnlySupportWechatScore()) {
            if (mSelectedPayWay == 3) {
                jsonObject.put("payway", "KDAPP_PAYAFTER");
            }

            if (mSelectedPayWay == 6) {
                jsonObject.put("payway", "ZHIFUBAOCONTRACT");
            }

        }

        if (StringUtils.isNotEmpty(paymentAIYUE)) {
            jsonObject.put("paymentAIYUE", paymentAIYUE);
        }
        jsonObject.put("payment", payment);
        jsonObject.put("couponid", mCouponId);
        jsonObject.put("largeCustomerName", mCachedExpressBrandBean.getLargeCustomerName());
        jsonObject.put("module", "largeExpress");
        jsonObject.put("valinspay", getValinspay());

        return jsonObject;
    }

    /**
     * Joins the city name and the landmark name with no separator; null without a landmark.
     */
    private String getGotAddress() {
        if (mLandMark != null) {
            return mLandMark.getCityName() + mLandMark.getName();
        }
        return null;
    }

    public String getGotCity() {
        if (mLandMark != null) {
            // Removes every "市" in the city name, not only a trailing one; a null city name
            // becomes an empty result through StringUtils.getString.
            return StringUtils.getString(mLandMark.getCityName()).replaceAll("市", "");
        }
        return null;

    }

    public String getGotProvince() {
        if (mLandMark != null) {
            return StringUtils.getString(mLandMark.getProvinceName()).replaceAll("省", "");
        }
        return null;
    }

    /**
     * Builds the request body for the brand list and price query. Contact and region fields are
     * added for each book that is set, and coordinates only when non-null and above zero. sign is
     * added when a brand is selected, and valinspay only when it is positive. useCoupon is sent as
     * "Y" or "N" from mUserCoupon.
     */
    public JSONObject getFeedJson() {

        JSONObject jsonObject = new JSONObject();

        try {
            if (mSendBook != null) {
                jsonObject.put("sendxzq", mSendBook.getXzqName());
                jsonObject.put("sendAddr", mSendBook.getAddress());
                jsonObject.put("sendName", mSendBook.getName());

                jsonObject.put("sendMobile", mSendBook.getPhone());
                jsonObject.put("sendTel", mSendBook.getFixedPhone());
                if (mSendBook.getLatitude() != null && mSendBook.getLatitude() > 0) {
                    jsonObject.put("latitude", mSendBook.getLatitude());
                }
                if (mSendBook.getLongitude() != null && mSendBook.getLongitude() > 0) {
                    jsonObject.put("longitude", mSendBook.getLongitude());
                }
            }

            if (mRecBook != null) {
                jsonObject.put("recxzq", mRecBook.getXzqName());
                jsonObject.put("recAddr", mRecBook.getAddress());
                jsonObject.put("recName", mRecBook.getName());

                jsonObject.put("recMobile", mRecBook.getPhone());
                jsonObject.put("recTel", mRecBook.getFixedPhone());
                if (mRecBook.getLatitude() != null && mRecBook.getLatitude() > 0) {
                    jsonObject.put("recLatitude", mRecBook.getLatitude());
                }
                if (mRecBook.getLongitude() != null && mRecBook.getLongitude() > 0) {
                    jsonObject.put("recLongitude", mRecBook.getLongitude());
                }
            }
            if (mBigSentGoodBean != null) {
                jsonObject.put("weight", mBigSentGoodBean.getWeight());
                jsonObject.put("cargo", mBigSentGoodBean.getGoodsName());
            }
            if (mCachedExpressBrandBean != null) {
                jsonObject.put("sign", mCachedExpressBrandBean.getSign());
            }
            jsonObject.put("couponid", mCouponId);
            jsonObject.put("useCoupon", mUserCoupon ? "Y" : "N");
            jsonObject.put("apiversion", Constants.APIVERSION);
            if (valinspay > 0) {
                jsonObject.put("valinspay", valinspay);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Observable<BigExpressBrandBean> expressBrand() {
        JSONObject reqParams = getFeedJson();
        return RxMartinHttp.createApi(MainApiService.class)
                .largeExpressBrandList(ReqParamsHelper.getRequestParams("largeExpressBrand", reqParams));
    }

    public void setVolumeWeightUnit(String volumeWeightUnit) {
        this.volumeWeightUnit = volumeWeightUnit;
    }

    /**
     * Shows a "- -" placeholder when the price is zero or less or no weight is entered. Otherwise
     * volumeWeightUnit is prefixed to the price and the price plus "元" is coloured, e.g. a price
     * of 43.0 colours "43.0元".
     */
    public SpannableStringBuilder getFeedSpan() {
        double price = getPrice();
        if (price <= 0 || isWeightEmpty()) {
            return SpanTextUtils.spanColorBuilder("预计：- -元", "- -元", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return SpanTextUtils.spanColorBuilder(String.format("预计：%s%s元", this.volumeWeightUnit, price), price + "元", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Picks the base price and then adds any positive insured-value price. The coupon-reduced
     * costTotalPrice is used only with a coupon id, an online pay way and no paymentAIYUE.
     * Example: price 50, costTotalPrice "40", valinsPayPrice "3", coupon id 5, pay way 3 gives 43;
     * the same with pay way 0 gives 50 + 3 = 53. With no brand selected the result is 0.
     */
    public double getPrice() {
        double price = 0.00;
        double costTotalPrice = 0.00;

        if (mCachedExpressBrandBean != null) {
            if (mCouponId != 0 && isOnlinePay() && mCachedExpressBrandBean != null && StringUtils.isNotEmpty(mCachedExpressBrandBean.getCostTotalPrice())) {
                costTotalPrice = MathManager.parseDouble(mCachedExpressBrandBean.getCostTotalPrice());
            } else {
                costTotalPrice = mCachedExpressBrandBean.getPrice();
            }

            // With paymentAIYUE set, or an offline pay way and the payer set to SHIPPER or
            // CONSIGNEE, the coupon-reduced price is replaced by the brand's base price.
            if (StringUtils.isNotEmpty(paymentAIYUE) || (!isOnlinePay() && "CONSIGNEE".equals(payment)) || (!isOnlinePay() && "SHIPPER".equals(payment))) {
                costTotalPrice = mCachedExpressBrandBean.getPrice();
            }
            price = costTotalPrice;
            if (StringUtils.isNotEmpty(mCachedExpressBrandBean.getValinsPayPrice())
                    && MathManager.parseDouble(mCachedExpressBrandBean.getValinsPayPrice()) > 0) {
                price = costTotalPrice + MathManager.parseDouble(mCachedExpressBrandBean.getValinsPayPrice());
            }

        }
        return price;
    }

    /**
     * Builds "先付P元,寄出后" followed by "最高返C" in orange, then "元", where P is the brand price and C
     * its coupon price. It is empty when coupons are switched off, no brand is selected, or the
     * coupon price is not positive.
     */
    public SpannableStringBuilder getFeedCouponSpan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!mUserCoupon) {
            return spannableStringBuilder;
        }

        double couponPrice = 0;
        if (mCachedExpressBrandBean != null) {
            couponPrice = mCachedExpressBrandBean.getCouponPrice();
            if (couponPrice > 0) {
                SpannableString spannedPrice = new SpannableString(String.format("先付%s元,寄出后", mCachedExpressBrandBean.getPrice()));
                spannableStringBuilder.append(spannedPrice);

                String priceAfterColl = "最高返" + couponPrice;
                SpannableString spannableString = new SpannableString(priceAfterColl);
                spannableString.setSpan(
                        new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),
                        0,
                        priceAfterColl.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(spannableString);

                SpannableString spannablePriceUnit = new SpannableString("元");
                spannableStringBuilder.append(spannablePriceUnit);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * A plain "-x>" is shown when a larger coupon was seen earlier, and the "largest discount
     * chosen" text otherwise. Example: a first brand with coupon 10.0 shows the largest-discount
     * text; a later brand with 5.0 shows "-5.0>". With no coupon price it falls back to the count
     * of usable coupons, or "".
     */
    public String getFeedDetailCouponString() {
        if (mCouponPrice > 0) {
            return String.format(mMaxCouponPrice > mCouponPrice ? "-%s>" : "已选最大优惠%s元>", mCouponPrice);
        } else if (mCouponSize > 0) {
            return String.format("有%s张可用的优惠券>", mCouponSize);
        }
        return "";
    }

    /**
     * Same choice as getFeedDetailCouponString but without the trailing ">" and without comparing
     * to the largest coupon seen.
     */
    public String getCouponLabelString() {
        if (mCouponPrice > 0) {
            return String.format("-%s", mCouponPrice);
        } else if (mCouponSize > 0) {
            return String.format("有%s张可用的优惠券", mCouponSize);
        }
        return "";
    }

    public double getmCouponPrice() {
        return mCouponPrice;
    }

    /**
     * Empty when no goods are set or the weight string is empty; getFeedSpan then shows the
     * placeholder.
     */
    public boolean isWeightEmpty() {
        return mBigSentGoodBean == null || StringUtils.isEmpty(mBigSentGoodBean.getWeight());
    }

    /**
     * Turns "#" separators into commas before splitting, so "A#B,C" gives ["A","B","C"]; null when
     * no sender is set.
     */
    public String[] getXzqName() {
        String xzqName = null;
        if (mSendBook != null) {
            xzqName = StringUtils.getString(mSendBook.getXzqName());
            xzqName = xzqName.replaceAll("#", ",");
            return xzqName.split(",");
        }
        return null;
    }

    /**
     * Prefers the mobile number and falls back to the fixed phone when the mobile is empty.
     */
    public String getSendPhone() {
        String phone = null;
        if (mSendBook != null) {
            phone = mSendBook.getPhone();
            if (StringUtils.isEmpty(phone)) {
                phone = mSendBook.getFixedPhone();
            }
            return phone;
        }
        return null;
    }

    /**
     * Selecting a brand takes its coupon price and coupon id and may raise mMaxCouponPrice.
     * Clearing the brand zeroes the coupon price and id but leaves mMaxCouponPrice unchanged.
     */
    public void setExpressBrandBean(ExpressBrandBean expressBrandBean) {
        mCachedExpressBrandBean = expressBrandBean;
        if (mCachedExpressBrandBean == null) {
            mCouponPrice = 0.00;
            mCouponId = 0;
        } else {
            mCouponPrice = mCachedExpressBrandBean.getCouponPrice();
            mMaxCouponPrice = Math.max(mCachedExpressBrandBean.getCouponPrice(), mMaxCouponPrice);

            mCouponId = mCachedExpressBrandBean.getCouponId();
        }
    }

    public ExpressBrandBean getExpressBrandBean() {
        return mCachedExpressBrandBean;
    }

    public long getmCouponId() {
        return mCouponId;
    }

    public void setmCouponId(long mCouponId) {
        this.mCouponId = mCouponId;
    }

    public int getmCouponSize() {
        return mCouponSize;
    }

    public void setmCouponSize(int mCouponSize) {
        this.mCouponSize = mCouponSize;
    }

    public String getServiceTime() {
        if (mCachedExpressBrandBean != null) {
            return mCachedExpressBrandBean.getServiceTime();
        }
        return null;
    }

    /**
     * Stores the payer code that getReqParams sends as "payment" and getPrice checks against
     * SHIPPER and CONSIGNEE.
     */
    public void savePayWay(String selectPayWay) {
        payment = selectPayWay;
    }

    public String getPayway() {
        return payment;
    }

    public void setIOrderSource(IOrderSource iOrderSource) {
        mIOrderSource = iOrderSource;
    }

    private String disAccountDesc;

    public void setDisAccountDesc(String disAccountDesc){
        this.disAccountDesc = disAccountDesc;
    }
    /**
     * Fallback regions for getCouponList, used unless both address books are set.
     */
    String mReturnSendCity = "";
    String mReturnEndCity = "";
    /**
     * Region names come from the address books only when both are set; otherwise both come from
     * the values passed to setReturnSendCity and setReturnEndCity. needunable is "N" here, and
     * totalprice is added only when a brand is selected.
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> getCouponList() {
        JSONObject reqParams = new JSONObject();

        String sendxzq = mReturnSendCity;
        String recxzq = mReturnEndCity;
        if (mSendBook != null && mRecBook != null) {
            sendxzq = mSendBook.getXzqName();
            recxzq = mRecBook.getXzqName();
        }

        try {
            reqParams.put("sendxzq", sendxzq);
            reqParams.put("recxzq", recxzq);
            reqParams.put("comlist", getComList());
            reqParams.put("needunable", "N");
            if(mCachedExpressBrandBean != null){
                reqParams.put("totalprice", mCachedExpressBrandBean.getPrice());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .couponList(ReqParamsHelper.getRequestParams("bulkycoupon", reqParams));
    }

    public void setReturnSendCity(String city) {
        mReturnSendCity = city;
    }
    public void setReturnEndCity(String city) {
        mReturnEndCity = city;
    }


    public  String getNotSupprotTips() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }

    public boolean showExpressBrandTips(){
        return false;
    }

}
