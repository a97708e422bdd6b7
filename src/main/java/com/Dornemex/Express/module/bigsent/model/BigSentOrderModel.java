/*
 * Holds the state of one large-item order while the user fills it in: pickup landmark, sender and
 * receiver, goods, remark, payment side, coupon choice and the selected dispatch offer. It turns
 * that state into requests and display text. queryLargeExpressBrand sends the addresses and goods
 * to fetch offers. setDispatchOrder copies the chosen offer's coupon price and id into the coupon
 * fields, and submitOrder builds the final JSON from all of it. setCoupon must be called before
 * submitOrder, because the coupon's key goes into the submitted JSON.
 */
package com.Dornemex.Express.module.bigsent.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.session.EmptyChecker;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BigSentOrderModel {
    private LandMark landMark;
    private AddressBook sender;
    private AddressBook receiver;

    private BigSentGoodBean goods;

    private String remark;

    private long preorderId;

    private DispatchService dispatchOrder;
    /**
     * Uses the same "SHIPPER" and "CONSIGNEE" values that PayWayDialog reports; sent as "payment"
     * on submit.
     */
    private String payment = "SHIPPER";//默认寄付

    /**
     * Coupon price of the current dispatch offer, reset to 0 when the offer is cleared.
     */
    private double maxCouponAmount = 0;
    /**
     * Sent as "couponid" on submit and in the offer query, and used as the order id in
     * buildCouponParams; setDispatchOrder overwrites it.
     */
    private long couponId = 0;
    private int couponCount = 0;
    // 是否优选
    private boolean useCoupon = true;
    // 下单页看到的最大优惠券金额
    private double maxSeenAmount = 0;
    /**
     * Its key becomes "orderSource" in the submitted JSON.
     */
    private KeySource coupon;
    private String extraInfo;

    /**
     * Fallback only; getSign prefers the dispatch offer's sign whenever an offer is set.
     */
    private String sign;


    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public String getSign() {
        if (dispatchOrder != null) {
            return dispatchOrder.getSign();
        }
        return sign;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    /**
     * Each part is filled only when its source is present, so a model with no sender, receiver or
     * offer still yields params carrying the coupon id.
     */
    public KdBestCouponParams buildCouponParams() {
        KdBestCouponParams params = new KdBestCouponParams();
        params.setOrderId(couponId);
        if (sender != null) {
            params.setSendXzq(sender.getXzqName());
        }
        if (receiver != null) {
            params.setRecXzq(receiver.getXzqName());
        }
        params.setNeedUnable("");
        if (dispatchOrder != null) {
            params.setTotalPrice(dispatchOrder.getPrice());
        }
        return params;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getPreorderId() {
        return preorderId;
    }

    public void setPreorderId(long preorderId) {
        this.preorderId = preorderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigSentGoodBean getGoods() {
        return goods;
    }

    public void setGoods(BigSentGoodBean goods) {
        this.goods = goods;
    }

    /**
     * Joins cargo and weight with a slash, so cargo "Sofa" and weight "50" give "Sofa/50"; returns
     * null only when no goods bean is set.
     */
    public String getGoodsDescription() {
        if (goods == null) {
            return null;
        }
        return goods.getCargo() + "/" + goods.getWeight() + "";
    }

    public String getDistrictName() {
        if (landMark != null) {
            return landMark.getXzqName();
        } else {
            return null;
        }
    }

    public String getLandMarkName() {
        if (landMark != null) {
            return landMark.getName();
        } else {
            return null;
        }
    }

    /**
     * Returns a hint only when the current time of day falls outside the business hours and the
     * user has not turned the warning off. With "08:00-18:00", at 07:30 the text says pickup is
     * expected today at 08:00, and at 19:00 it says tomorrow at 08:00. At 10:00 it returns null.
     * Parse failures are logged and produce null.
     */
    public SpannableString buildTimeHint(String businessTime) {
        try {
            String startTime = getStartTime(businessTime);
            String endTime = getEndTime(businessTime);
            if (!StringUtils.isNullOrEmpty(startTime) && !StringUtils.isNullOrEmpty(endTime)) {
                // Checked only after both ends have been split from the text, so a user who opted
                // out gets null before any time parsing.
                if (MarketSpUtils.getInstance().isNotShowBigSentWarning()) {
                    return null;
                }
                long start = DateTimeUtils.parseTimeOfDay(startTime);
                long end = DateTimeUtils.parseTimeOfDay(endTime);
                long /*今日开始时间*/todayStartTime = DateTimeUtils.parseTimeOfDay("00:00");
                long /*今日结束时间*/todayEndTime = DateTimeUtils.parseTimeOfDay("23:59");
                long currentTime = DateTimeUtils.currentTimeOfDay();
                if (DateTimeUtils.isInRange(start, end, currentTime)) {
                    return null;
                } else {
                    if (currentTime >= todayStartTime && currentTime < start) {
                        String des = "上门营业时间为" + businessTime + ",现在下单预计今日" + startTime + "";
                        SpannableString spannableString = new SpannableString(des);
                        // Only the business-hours substring is coloured orange; indexOf finds it
                        // right after the fixed prefix.
                        int desStartIndex = des.indexOf(businessTime);
                        int desEndIndex = desStartIndex + businessTime.length();
                        spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), desStartIndex, desEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    } else if (currentTime <= todayEndTime && currentTime > end) {
                        String des = "上门营业时间为" + businessTime + ",现在下单预计明天" + startTime + "";
                        SpannableString spannableString = new SpannableString(des);
                        int desStartIndex = des.indexOf(businessTime);
                        int desEndIndex = desStartIndex + businessTime.length();
                        spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), desStartIndex, desEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the part before the first dash, so "08:00-18:00" gives "08:00". Returns null when
     * there is no dash or when EmptyChecker treats the input as empty.
     */
    public static String getStartTime(String businessTime) {
        if (new EmptyChecker().check(businessTime)) {
            return null;
        }
        if (!businessTime.contains("-")) {
            return null;
        }
        // split("-") drops trailing empty parts, so "08:00-" still gives "08:00", while "-18:00"
        // gives an empty start that buildTimeHint rejects.
        String[] split = businessTime.split("-");
        return split[0];
    }

    /**
     * Takes the second dash-separated part, so "08:00-18:00" gives "18:00"; it has the same null
     * cases as getStartTime.
     */
    public static String getEndTime(String businessTime) {
        if (new EmptyChecker().check(businessTime)) {
            return null;
        }
        if (!businessTime.contains("-")) {
            return null;
        }
        // The -1 limit keeps trailing empty parts, so "08:00-" yields ["08:00", ""]. split[1] then
        // exists and returns an empty end instead of failing.
        String[] split = businessTime.split("-", -1);
        return split[1];
    }

    public void setSender(AddressBook sender) {
        this.sender = sender;
    }

    public void setReceiver(AddressBook receiver) {
        this.receiver = receiver;
    }

    public AddressBook getSender() {
        return sender;
    }

    public AddressBook getReceiver() {
        return receiver;
    }

    public boolean isReceiverRegionBlank() {
        String[] regions = {"", "", "", "",};
        boolean flag = false;
        if (receiver == null) {
            return flag;
        }
        for (String region : regions) {
            flag = receiver.getXzqName().startsWith(region);
            if (flag) {
                break;
            }
        }
        return flag;
    }

    // 地址信息不完整
    public boolean isAddressIncomplete(AddressBook addressBook) {
        // Incomplete when both mobile and fixed phone are empty, or when the region, street
        // address or name is empty; a null address book counts as incomplete.
        if (addressBook == null) {
            return true;
        }
        return (StringUtils.isNullOrEmpty(addressBook.getPhone()) && StringUtils.isNullOrEmpty(addressBook.getFixedPhone()))
                || StringUtils.isNullOrEmpty(addressBook.getXzqName())
                || StringUtils.isNullOrEmpty(addressBook.getAddress())
                || StringUtils.isNullOrEmpty(addressBook.getName());
    }

    /**
     * Only the mobile field counts here; an address book that has only a fixed phone returns
     * false.
     */
    public boolean isPhoneValid(AddressBook addressBook) {
        if (addressBook == null) {
            return false;
        }
        return StringUtils.isNotEmpty(addressBook.getPhone());
    }

    /**
     * Any exception thrown while building the JSON is returned as an error Observable instead of
     * being thrown to the caller. The request is signed under "submitOrder", and no scheduler
     * transformer is composed here, unlike queryCouponList.
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder() {
        JSONObject jsonObject = null;
        try {
            jsonObject = buildSubmitJson();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitBigSentOrder(MessageParams.buildSignedParams("submitOrder", jsonObject));
    }


    /**
     * DispatchJsonHelper writes the sender, receiver and goods fields. "comment" is added only
     * when the remark is non-empty, and "preporderid" only when preorderId is not 0, so 0 stands
     * for no pre-order.
     */
    private JSONObject buildSubmitJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sign", getSign());
        DispatchJsonHelper.putSenderInfo(json, sender);
        DispatchJsonHelper.putReceiverInfo(json, receiver);
        DispatchJsonHelper.putBigSentGoodInfo(json, goods);
        if (StringUtils.isNotEmpty(remark)) {
            json.put("comment", remark);
        }
        // The coupon must already be set; a null coupon throws here, and submitOrder turns that
        // into an error Observable.
        json.put("orderSource", coupon.getKey());
        if (preorderId != 0) {
            json.put("preporderid", preorderId);
        }
        json.put("gotaddr", buildGotAddress());
        json.put("payment", payment);
        json.put("couponid", couponId);
        return json;
    }

    /**
     * City name followed directly by the landmark name, with no separator; null when no landmark
     * is set.
     */
    private String buildGotAddress() {
        if (landMark != null) {
            return landMark.getCityName() + landMark.getName();
        }
        return null;
    }

    /**
     * Null when no landmark is set; a null city name becomes an empty string before the replace.
     */
    public String getCityName() {
        if (landMark != null) {
            return StringUtils.nullToEmpty(landMark.getCityName()).replaceAll("", "");
        }
        return null;
    }

    public String getProvinceName() {
        if (landMark != null) {
            return StringUtils.nullToEmpty(landMark.getProvinceName()).replaceAll("", "");
        }
        return null;
    }

    /**
     * Builds the request body for queryLargeExpressBrand. Coordinates are added only when present
     * and positive, so a null or 0 latitude or longitude is left out. A JSONException is logged,
     * and whatever was put before the failure is still returned.
     */
    private JSONObject buildCouponJson() {
        JSONObject json = new JSONObject();
        try {
            if (sender != null) {
                json.put("", sender.getXzqName());
                json.put("sendAddr", sender.getAddress());
                json.put("sendName", sender.getName());
                json.put("sendMobile", sender.getPhone());
                json.put("", sender.getFixedPhone());
                if (sender.getLatitude() != null && sender.getLatitude() > 0) {
                    json.put("latitude", sender.getLatitude());
                }
                if (sender.getLongitude() != null && sender.getLongitude() > 0) {
                    json.put("longitude", sender.getLongitude());
                }
            }
            if (receiver != null) {
                json.put("", receiver.getXzqName());
                json.put("recAddr", receiver.getAddress());
                json.put("recName", receiver.getName());
                json.put("recMobile", receiver.getPhone());
                json.put("", receiver.getFixedPhone());
                if (receiver.getLatitude() != null && receiver.getLatitude() > 0) {
                    json.put("recLatitude", receiver.getLatitude());
                }
                if (receiver.getLongitude() != null && receiver.getLongitude() > 0) {
                    json.put("recLongitude", receiver.getLongitude());
                }
            }
            if (goods != null) {
                json.put("weight", goods.getWeight());
                json.put("cargo", goods.getCargo());
            }

            if (dispatchOrder != null) {
                json.put("sign", dispatchOrder.getSign());
            }
            json.put("couponid", couponId);
            json.put("useCoupon", useCoupon ? "" : "");

            json.put("apiversion", 22);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends the body from buildCouponJson, signed as "largeExpressBrand"; the response is parsed
     * into BigSentOrderResult.
     */
    public Observable<BigSentOrderResult> queryLargeExpressBrand() {
        JSONObject jsonObject = buildCouponJson();
        return RxMartinHttp.createApi(MainApiService.class)
                .largeExpressBrand(MessageParams.buildSignedParams("largeExpressBrand", jsonObject));
    }

    /**
     * Uses the plain variant when there is no saving (zero or negative) or no weight has been
     * entered. Otherwise it uses the variant that carries the saved amount, highlighted in orange.
     */
    public SpannableStringBuilder buildPriceText() {
        double savedAmount = getSavedAmount();
        if (savedAmount <= 0 || isGoodsEmpty()) {
            return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
        }
        return HighlightUtils.highlightText("" + savedAmount + "", savedAmount + "", AppContext.getColor(R.color.orange_ff7f02));
    }

    /**
     * Price minus coupon price of the current offer. BigDecimal.valueOf makes decimal inputs
     * subtract exactly: price 0.3 and coupon 0.1 give 0.2, not 0.19999999999999998. Returns 0
     * without an offer.
     */
    public double getSavedAmount() {
        if (dispatchOrder != null) {
            BigDecimal totalPrice = BigDecimal.valueOf(dispatchOrder.getPrice());
            BigDecimal couponPrice = BigDecimal.valueOf(dispatchOrder.getCouponPrice());
            BigDecimal discount = totalPrice.subtract(couponPrice);
            return discount.doubleValue();
        }
        return 0;
    }

    /**
     * With coupons enabled and a positive coupon price, builds "pay the full price first" text
     * followed by the coupon price in orange. For example, price 30.0 and coupon 5.0 give
     * "先付30.0元,寄出后" then "5.0". Otherwise a positive couponCount is formatted through
     * AppConstants.couponAvailableFormat.
     */
    public SpannableStringBuilder buildCouponHint() {
        if (!useCoupon) {
            // 不使用优惠券
            return new SpannableStringBuilder("");
        }
        double curCouponPrice = dispatchOrder != null ? dispatchOrder.getCouponPrice() : 0;
        if (curCouponPrice > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(String.format("先付%s元,寄出后", Double.valueOf(dispatchOrder.getPrice())));
            ssb.append(ss);
            SpannableString ss1 = new SpannableString("" + curCouponPrice);
            ss1.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), 0, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);
            ssb.append(new SpannableString(""));
            return ssb;
        } else {
            if (couponCount > 0) {
                return new SpannableStringBuilder(String.format(AppConstants.couponAvailableFormat, Integer.valueOf(couponCount)));
            }
            return new SpannableStringBuilder("");
        }
    }

    /**
     * A positive maxCouponAmount takes precedence over the count, and the text changes when a
     * larger amount was seen earlier (maxSeenAmount). Otherwise a positive couponCount gives, for
     * example, "有3张可用的优惠券>".
     */
    public String getCouponSummary() {
        if (maxCouponAmount > 0) {
            return String.format(maxSeenAmount > maxCouponAmount ? "" : "已选最大优惠%s元>", Double.valueOf(maxCouponAmount));
        } else if (couponCount > 0) {
            return String.format("有%s张可用的优惠券>", Integer.valueOf(couponCount));
        }
        return "";
    }

    /**
     * Goods count as empty when no bean is set or its weight string is null or empty; cargo is not
     * checked.
     */
    public boolean isGoodsEmpty() {
        return this.goods == null || StringUtils.isNullOrEmpty(this.goods.getWeight());
    }

    /**
     * Both '#' and ',' are normalised to commas before splitting, so "A#B,C" gives ["A","B","C"];
     * null when no sender is set.
     */
    public String[] getCityParts() {
        if (this.sender != null) {
            return StringUtils.nullToEmpty(this.sender.getXzqName()).replaceAll("#", ",").split(",");
        }
        return null;
    }

    /**
     * Prefers the sender's mobile and falls back to the fixed phone when the mobile is null or
     * empty.
     */
    public String getContactPhone() {
        if (this.sender != null) {
            String phone = this.sender.getPhone();
            if (StringUtils.isNullOrEmpty(phone)) {
                phone = this.sender.getFixedPhone();
            }
            return phone;
        }
        return null;
    }

    /**
     * Keeps the coupon fields in step with the chosen offer. Clearing the offer zeroes
     * maxCouponAmount and couponId, while setting one copies its coupon price and id.
     * maxSeenAmount only grows and is not reset by null, so offers with 8 and then 5 leave it at
     * 8; this is how getCouponSummary can tell that a larger coupon was seen.
     */
    public void setDispatchOrder(DispatchService dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
        if (dispatchOrder == null) {
            this.maxCouponAmount = 0;
            this.couponId = 0;
        } else {
            this.maxCouponAmount = dispatchOrder.getCouponPrice();
            this.maxSeenAmount = Math.max(dispatchOrder.getCouponPrice(), this.maxSeenAmount);
            this.couponId = dispatchOrder.getCouponId();
        }
    }

    public DispatchService getDispatchOrder() {
        return dispatchOrder;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getOrderNo() {
        if (dispatchOrder != null) {
            return dispatchOrder.getServiceTime();
        }
        return null;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }

    public void setCoupon(KeySource coupon) {
        this.coupon = coupon;
    }

    public boolean isExtraInfoBlank() {
        return StringUtils.isNullOrEmpty(extraInfo);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The body carries the sender and receiver region names and, when an offer is set, its total
     * price. It is signed as "bulkycoupon" and composed with
     * Transformer.switchObservableSchedulers, unlike the other two requests in this class.
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> queryCouponList() {
        JSONObject json = new JSONObject();
        try {
            json.put("", sender != null ? sender.getXzqName() : null);
            json.put("", receiver != null ? receiver.getXzqName() : null);
            if (dispatchOrder != null) {
                json.put("totalprice", dispatchOrder.getPrice());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .couponList(MessageParams.buildSignedParams("bulkycoupon", json))
                .compose(Transformer.switchObservableSchedulers());
    }

    public String getUnsupportedRegionMessage() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }
}
