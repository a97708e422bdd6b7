/*
 * Holds the state of one large-item shipping order as the user fills it in, and turns that state
 * into request bodies and display text. Setters store the sender and recipient addresses, goods,
 * chosen brand, coupon choice, payer and payment flags. setExpressBrand also copies the brand's
 * coupon price and id and tracks the largest coupon seen. buildOrderJson feeds the brand query,
 * buildComListJson feeds both coupon queries, and buildSubmitJson feeds submitOrder; each is sent
 * through the signed-body helper to the API service as an Observable. The other methods derive
 * labels, the estimated price and validity checks from the same fields, so they reflect whatever
 * was set last.
 */
package com.Dornemex.Express.module.bigsent.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.model.DispatchModeType;
import com.Dornemex.Express.module.dispatch.model.OrderParamsFiller;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import com.Dornemex.Express.constant.Constants;
import app.util.StringUtils;
import app.validate.EmptyValidator;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import order.OrderSource;
import com.eltara.util.number.NumberUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigSentOrder {
    private AddressBook sendAddress;
    private AddressBook recAddress;
    private BigSentGoodBean goods;
    private long preOrderId;
    private String sign;
    private ExpressBrandBean expressBrand;
    private LandMark landMark;
    /**
     * Payer code sent as "payment" in the submit body; calcEstimatePrice also compares it against
     * "SHIPPER" and "CONSIGNEE".
     */
    private String payer = "SHIPPER";
    /**
     * 优惠券
     */
    private double couponDiscount = 0.00;
    /**
     * Coupon id sent as "couponid" in the brand and submit requests; 0 means none is chosen and
     * makes calcEstimatePrice skip the cost-total price.
     */
    private long couponId = 0L;
    private int couponCount = 0;
    private boolean useCoupon = true; // 标识当前品牌是否选择使用优惠券
    /**
     * Text placed before the number in buildEstimatePrice; empty by default.
     */
    private String estimatePrefix = "";
    private double maxCouponAmount = 0.00; // 已设置过的品牌中的最大优惠券金额
    // 保险费
    private long insuredValue;

    private OrderSource orderSource;

    private ArrayList<ExpressBrandBean> brandList;
    private boolean prepay;
    private String paymentCode;
    private String extraParam;
    private boolean extraFlagOne;
    // 是否走先下单后支付的流程
    private boolean payAfter;
    @DispatchModeType
    private int sourceType;


    /**
     * Joins city and place name with no separator, e.g. city "杭州市" and name "西溪" give "杭州市西溪".
     * Without a landmark it returns null, which leaves the "gotaddr" key out of the submit body.
     */
    private String buildLandMarkName() {
        if (landMark != null) {
            return landMark.getCityName() + landMark.getName();
        }
        return null;
    }


    /**
     * Returns the selected brand's service-time value, not a name field; null when no brand is
     * set.
     */
    public String getBrandName() {
        return expressBrand != null ? expressBrand.getServiceTime() : null;
    }

    /**
     * Takes the text before the first dash, e.g. "08:00-18:00" gives "08:00". Blank input or input
     * without a dash returns null, and "-18:00" gives an empty string.
     */
    public static String getStartTime(String timeStr) {
        if (new EmptyValidator().validate(timeStr) || !timeStr.contains("-")) {
            return null;
        }

        String[] arrs = timeStr.split("-");
        return arrs[0];
    }

    /**
     * The -1 limit keeps a trailing empty piece, so "08:00-" still has an index 1 and yields ""
     * instead of throwing; "08:00-18:00" gives "18:00".
     */
    public static String getEndTime(String timeStr) {
        if (new EmptyValidator().validate(timeStr) || !timeStr.contains("-")) {
            return null;
        }

        String[] arrs = timeStr.split("-", -1);
        return arrs[1];
    }

    /**
     * Builds a once-a-day warning for an order placed outside the brand's pickup hours, which are
     * given as "start-end". Returns null when either part is blank, when the warning was already
     * shown today, when now lies inside the hours, or on a parse failure.
     */
    public SpannableString buildBusinessHoursTip(String time) {

        try {
            String startTime = getStartTime(time);
            String endTime = getEndTime(time);
            if (StringUtils.isBlank(startTime) ||
                    StringUtils.isBlank(endTime) ||
                    MarketSpCache.getInstance().isBigSentWarningShownToday()) {
                return null;
            }

            // All three values are times within the day as returned by DateUtils, so they are
            // compared directly with no date part.
            long startTimeMillis = DateUtils.parseTimeOfDay(startTime);
            long endTimeMillis = DateUtils.parseTimeOfDay(endTime);
            long nowTimeMillis = DateUtils.getCurrentTimeOfDayMillis();

            if (DateUtils.isWithin(startTimeMillis, endTimeMillis, nowTimeMillis)) {
                return null;
            }


            long lastTimeMillis = DateUtils.parseTimeOfDay("00:00");
            long nextTimeMillis = DateUtils.parseTimeOfDay("23:59");
            String tips;
            SpannableString spannableString;
            // Before opening, e.g. 07:30 with "08:00-18:00", pickup is promised today after 08:00;
            // after closing, e.g. 20:00, it is promised tomorrow after 08:00.
            if (nowTimeMillis >= lastTimeMillis && nowTimeMillis < startTimeMillis) {
                tips = "上门营业时间为" + time + ",现在下单预计今日" + startTime + "之后取件";
                spannableString = new SpannableString(tips);

                // Only the hours range is coloured orange; indexOf finds it right after the fixed
                // lead-in text, so the span covers exactly the range.
                int spanStartIndex = tips.indexOf(time);
                int spanEndIndex = spanStartIndex + time.length();
                spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spannableString;

            } else if (nowTimeMillis <= nextTimeMillis && nowTimeMillis > endTimeMillis) {
                tips = "上门营业时间为" + time + ",现在下单预计明天" + startTime + "之后取件";
                spannableString = new SpannableString(tips);

                int spanStartIndex = tips.indexOf(time);
                int spanEndIndex = spanStartIndex + time.length();
                spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                return spannableString;
            }

        } catch (ParseException e) {
            // A malformed time is logged and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

    public String getSign() {
        // The selected brand's sign wins over the one stored by setSign; the stored value is used
        // only when no brand is set.
        return expressBrand != null ? expressBrand.getSign() : sign;
    }


    public long getInsuredValue() {
        return insuredValue;
    }

    /**
     * The sender region treats "#" and "," alike as separators, so "广东省#深圳市,南山区" splits into three
     * parts. A null region becomes an array holding one empty string.
     */
    public String[] getSendAreaSegments() {
        return sendAddress != null ? StringUtils.nullToEmpty(sendAddress.getXzqName()).replaceAll("#", ",").split(",") : null;
    }


    public long getCouponId() {
        return couponId;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }


    public String getLandMarkName() {
        return landMark != null ? landMark.getName() : null;
    }

    public String getLandMarkXzq() {
        return landMark != null ? landMark.getXzqName() : null;
    }

    /**
     * Any positive declared value counts as insured; zero or negative does not.
     */
    public boolean hasInsurance() {
        return insuredValue > 0;
    }

    /**
     * An address is incomplete unless it has a mobile or a fixed phone and its region, street
     * address and name are all non-blank; null counts as incomplete.
     */
    public boolean isAddressIncomplete(AddressBook addressBook) {
        if (addressBook == null) return true;
        return (StringUtils.isBlank(addressBook.getPhone()) && StringUtils.isBlank(addressBook.getFixedPhone()))
                || StringUtils.isBlank(addressBook.getXzqName())
                || StringUtils.isBlank(addressBook.getAddress())
                || StringUtils.isBlank(addressBook.getName());
    }

    /**
     * Checks only the recipient region, by prefix; with no recipient the result is false.
     */
    public boolean isOverseasArea() {
        String[] prefixes = {"台湾", "香港", "澳门", "境外地址"};
        boolean isIn = false;
        if (recAddress == null) return isIn;

        for (String prefix : prefixes) {
            if (recAddress.getXzqName().startsWith(prefix)) {
                isIn = true;
                break;
            }
        }

        return isIn;
    }

    public boolean isBrandTypeThree() {
        return expressBrand != null && expressBrand.getPayway() == 3;
    }

    public boolean isExtraFlagOne() {
        return extraFlagOne;
    }

    public boolean isPrepay() {
        return prepay;
    }

    public boolean hasRecPhone(AddressBook addressBook) {
        if (addressBook == null) return false;

        return StringUtils.notBlank(addressBook.getPhone());
    }

    /**
     * Brands with payway 0 or 3 qualify; buildSubmitJson needs this together with payAfter and
     * prepay to send the pay-after payway.
     */
    public boolean isPayAfterBrand() {
        return expressBrand != null && (expressBrand.getPayway() == 0 || expressBrand.getPayway() == 3);
    }

    public boolean isPayAfter() {
        return payAfter;
    }

    /**
     * Weight is kept in the goods description, so a missing goods object or a blank description
     * means no weight, and buildEstimatePrice then shows a placeholder.
     */
    public boolean isWeightMissing() {
        return goods == null || StringUtils.isBlank(goods.getGoodsDesc());
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    /**
     * Sends a body with "cache" set to "N" under the "wechatpayUserState" operation.
     */
    public Observable<WechatPayStatus> getWechatPayStatus() {
        JSONObject json = new JSONObject();
        try {
            json.put("cache", "N");
        } catch (JSONException e) {
            // ignore
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState", json));
    }

    /**
     * Same operation as getWechatPayStatus, but with a null body in place of the cache flag.
     */
    public Observable<WechatPayStatus> getWechatPayStatusNoCache() {
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState", null));
    }

    /**
     * The brand quote reuses buildOrderJson, so addresses, goods, coupon and insurance must be set
     * first for the quote to reflect them.
     */
    public Observable<ExpressBrandResponse> fetchExpressBrands() {
        JSONObject body = buildOrderJson();
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchBigSentItem(MessageRequestParams.buildSignedBody("largeExpressBrand", body));
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public BigSentGoodBean getGoods() {
        return goods;
    }

    public void setGoods(BigSentGoodBean goods) {
        this.goods = goods;
    }

    /**
     * Falls back to 6000 when no brand is set or its coefficient parses to 0; e.g. "8000" gives
     * 8000. The coefficient is parsed once for the check and again for the result.
     */
    public int getMaxLimit() {
        if (expressBrand == null || NumberUtils.parseInt(expressBrand.getCoefficient()) == 0)
            return 6000;

        return NumberUtils.parseInt(expressBrand.getCoefficient());
    }

    public void setExtraParam(String weightMissFilledInfo) {
        this.extraParam = weightMissFilledInfo;
    }

    /**
     * Returns a JSON array string holding one entry for the selected brand, or "[]" when none is
     * set; both coupon requests embed it as the company list.
     */
    public String buildComListJson() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (expressBrand != null) {
                json.put("com", expressBrand.getCourierCode());
                json.put("sign", expressBrand.getSign());
                json.put("servicetype", expressBrand.getServiceType());
                json.put("serviceTypeName", expressBrand.getServiceTypeName());
                json.put("mktid", expressBrand.getMktIds());
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Setting null clears the discount and id but keeps maxCouponAmount and couponCount. Example:
     * brand A with coupon 5 and then brand B with coupon 3 leaves couponDiscount 3 and
     * maxCouponAmount 5.
     */
    public void setExpressBrand(ExpressBrandBean brand) {
        expressBrand = brand;

        if (expressBrand == null) {
            couponDiscount = 0;
            couponId = 0;
        } else {
            couponDiscount = brand.getCouponPrice();
            maxCouponAmount = Math.max(brand.getCouponPrice(), maxCouponAmount);
            couponId = brand.getCouponId();
        }
    }

    /**
     * A chosen discount wins over the count hint, and a double formats with its decimal, so 5
     * gives "-5.0". With no discount and 2 coupons the text reads "有2张可用的优惠券"; otherwise it is
     * empty.
     */
    public String getDiscountText() {
        String discountText = "";
        if (couponDiscount > 0) {
            String DISCOUNT = "-%s";
            discountText = String.format(DISCOUNT, couponDiscount);
        } else if (couponCount > 0) {
            String HINT_COUPON = "有%s张可用的优惠券";
            discountText = String.format(HINT_COUPON, couponCount);
        }

        return discountText;
    }

    public void setOrderSourceCallback(OrderSource sourceCallback) {
        this.orderSource = sourceCallback;
    }

    /**
     * Requests the coupons usable for the current route and brand, with "needunable" set to "N". A
     * null region removes that key, because put with a null value drops the mapping.
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> fetchBulkyCoupons() {
        JSONObject body = new JSONObject();

        try {
            body.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            body.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            body.put("comlist", buildComListJson());
            body.put("needunable", "N");

            if (expressBrand != null) {
                body.put("totalprice", expressBrand.getPrice());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class).fetchBillingDetails(MessageRequestParams.buildSignedBody("bulkycoupon", body));
    }

    /**
     * Callers must set the order source and an express brand first. Both are dereferenced without
     * checks, and the resulting exception reaches the caller through submitOrder as an error
     * Observable.
     */
    @NonNull
    private JSONObject buildSubmitJson() throws JSONException {
        JSONObject body = new JSONObject();

        body.put("sign", getSign());

        OrderParamsFiller.putAddressBookSenderParams(body, sendAddress);
        OrderParamsFiller.putAddressBookRecipientParams(body, recAddress);

        OrderParamsFiller.putBigSentGoodParams(body, goods);

        // The arrival notice is sent as "comment" only when it is non-blank.
        if (goods != null && StringUtils.notBlank(goods.getArrivalNotice())) {
            body.put("comment", goods.getArrivalNotice());
        }
        body.put("orderSource", orderSource.getCacheKey());

        // A pre-order id of 0 means none, so the key is omitted.
        if (preOrderId != 0) {
            body.put("preporderid", preOrderId);
        }

        body.put("gotaddr", buildLandMarkName());

        // The pay-after payway is sent only when the flow is pay-after, prepay is on and the
        // brand's payway is 0 or 3.
        if (payAfter && prepay && (isPayAfterBrand() || isBrandTypeThree())) {
            body.put("payway", "KDAPP_PAYAFTER");
        }

        if (StringUtils.notBlank(paymentCode)) {
            body.put("paymentAIYUE", paymentCode);
        }

        body.put("payment", payer);
        body.put("couponid", couponId);
        body.put("largeCustomerName", expressBrand.getLargeCustomerName());
        body.put("module", "largeExpress");
        // Unlike buildOrderJson, the insured value is sent here even when it is zero.
        body.put("valinspay", getInsuredValue());
        return body;
    }

    public void setExtraFlagOne(boolean extraFlagOne) {
        this.extraFlagOne = extraFlagOne;
    }

    public ExpressBrandBean getExpressBrand() {
        return expressBrand;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    /**
     * Returns an empty builder unless coupons are in use and the brand has a positive coupon
     * price. Otherwise it states the amount to pay first and the most returned after sending; a
     * coupon of 5 makes the orange part read "最高返5.0".
     */
    public SpannableStringBuilder buildPriceSpannable() {
        if (!useCoupon) {
            return new SpannableStringBuilder("");
        }

        String PRE_BEFORE = "先付" + "%s元,寄出后";
        String PRE_AFTER = "最高返";
        String UNIT = "元";

        double maxCoupon = expressBrand != null ? expressBrand.getCouponPrice() : 0;
        if (maxCoupon > 0) {
            SpannableStringBuilder totalBuilder = new SpannableStringBuilder();

            String prefix = String.format(PRE_BEFORE, expressBrand.getPrice());
            totalBuilder.append(new SpannableString(prefix));

            String content = PRE_AFTER + maxCoupon;
            SpannableString contentSpan = new SpannableString(content);
            // The span covers only this segment; the "元" appended next is a separate string
            // without colour.
            contentSpan.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalBuilder.append(contentSpan);

            totalBuilder.append(new SpannableString(UNIT));

            return totalBuilder;
        } else {
            return new SpannableStringBuilder("");
        }
    }

    /**
     * Copies the given items into a list owned by this order, so later changes to the caller's
     * list do not show here; the argument must be non-null.
     */
    public void setBrandList(ArrayList<ExpressBrandBean> brandList) {
        if (this.brandList == null) {
            this.brandList = new ArrayList<>();
        }

        this.brandList.clear();
        this.brandList.addAll(brandList);
    }

    /**
     * Works like getDiscountText but adds a trailing ">" and marks a coupon that equals the
     * largest seen. Example: current 3 with a maximum of 5 gives "-3.0>"; current 5 with a maximum
     * of 5 gives "已选最大优惠5.0元>".
     */
    public String getCouponLabel() {
        double currentCoupon = couponDiscount;

        String DISCOUNT_PRE_BEFORE = "已选最大优惠%s元>";
        String DISCOUNT_PRE_AFTER = "-%s>";
        String HINT_COUPON = "有%s张可用的优惠券>";
        String discountText = "";
        if (currentCoupon > 0) {
            String prefix = maxCouponAmount > currentCoupon ? DISCOUNT_PRE_AFTER : DISCOUNT_PRE_BEFORE;
            discountText = String.format(prefix, currentCoupon);
        } else if (couponCount > 0) {
            discountText = String.format(HINT_COUPON, couponCount);
        }

        return discountText;
    }

    public void setPaymentCode(String paymentAIYUE) {
        this.paymentCode = paymentAIYUE;
    }

    /**
     * Builds the body for the brand quote. Coordinates are added only when present and positive,
     * and valinspay only when the insured value is positive. On a JSONException the error is
     * logged and the fields put so far are returned.
     */
    public JSONObject buildOrderJson() {
        JSONObject body = new JSONObject();
        try {
            if (sendAddress != null) {
                body.put("sendxzq", sendAddress.getXzqName());
                body.put("sendAddr", sendAddress.getAddress());
                body.put("sendName", sendAddress.getName());
                body.put("sendMobile", sendAddress.getPhone());
                body.put("sendTel", sendAddress.getFixedPhone());
                if (sendAddress.getLatitude() != null && sendAddress.getLatitude() > 0)
                    body.put("latitude", sendAddress.getLatitude());
                if (sendAddress.getLongitude() != null && sendAddress.getLongitude() > 0)
                    body.put("longitude", sendAddress.getLongitude());
            }

            if (recAddress != null) {
                body.put("recxzq", recAddress.getXzqName());
                body.put("recAddr", recAddress.getAddress());
                body.put("recName", recAddress.getName());
                body.put("recMobile", recAddress.getPhone());
                body.put("recTel", recAddress.getFixedPhone());
                if (recAddress.getLatitude() != null && recAddress.getLatitude() > 0)
                    body.put("recLatitude", recAddress.getLatitude());
                if (recAddress.getLongitude() != null && recAddress.getLongitude() > 0)
                    body.put("recLongitude", recAddress.getLongitude());
            }

            if (goods != null) {
                body.put("weight", goods.getGoodsDesc());
                body.put("cargo", goods.getGoodsName());
            }

            if (expressBrand != null) {
                body.put("sign", expressBrand.getSign());
            }

            body.put("couponid", couponId);
            // Coupon use is sent as "Y" or "N" rather than as a boolean.
            body.put("useCoupon", useCoupon ? "Y" : "N");
            body.put("apiversion", Constants.APIVERSION);
            if (insuredValue > 0) {
                body.put("valinspay", insuredValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public void setPreOrderId(long preorderid) {
        this.preOrderId = preorderid;
    }

    /**
     * Shows "预计：- -元" when the estimate is not positive or the weight is missing. Otherwise, with
     * prefix "约" and an estimate of 25.5, the text is "预计：约25.5元" with "25.5元" coloured.
     */
    public SpannableStringBuilder buildEstimatePrice() {
        double estimatePrice = calcEstimatePrice();
        if (estimatePrice <= 0 || isWeightMissing()) {
            String priceDesc = "预计：- -元";
            return SpanUtils.createColoredText(priceDesc, "- -元", ContextUtils.getColor(R.color.orange_ff7f02));
        }

        String KUAIDI_PRICE = "预计：" + "%s%s元";
        String priceDesc = String.format(KUAIDI_PRICE, estimatePrefix, estimatePrice);
        return SpanUtils.createColoredText(priceDesc, estimatePrice + "元", ContextUtils.getColor(R.color.orange_ff7f02));
    }

    public void setPrepay(boolean prepay) {
        this.prepay = prepay;
    }

    /**
     * For example, name "家具" and description "20" give "家具/20kg".
     */
    public String getWeightText() {
        if (goods == null) {
            return null;
        }
        return goods.getGoodsName() + "/" + goods.getGoodsDesc() + "kg";
    }

    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * Removes every "市" from the landmark city, e.g. "深圳市" gives "深圳". A null city name gives "",
     * and no landmark gives null.
     */
    public String getCityNameNoSuffix() {
        return landMark != null ? StringUtils.nullToEmpty(landMark.getCityName()).replaceAll("市", "") : null;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Does the same for "省" in the province name.
     */
    public String getProvinceNameNoSuffix() {
        return landMark != null ? StringUtils.nullToEmpty(landMark.getProvinceName()).replaceAll("省", "") : null;
    }

    @DispatchModeType
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(@DispatchModeType int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Builds the best-coupon query, and setOrderId receives the coupon id. Unlike
     * fetchBulkyCoupons, needUnable is "Y" here.
     */
    public KdBestCouponParams buildCouponParams() {

        KdBestCouponParams params = new KdBestCouponParams();
        params.setOrderId(couponId);

        if (sendAddress != null)
            params.setSendXzq(sendAddress.getXzqName());

        if (recAddress != null)
            params.setRecXzq(recAddress.getXzqName());

        params.setComList(buildComListJson());
        params.setNeedUnable("Y");

        if (expressBrand != null) {
            params.setTotalPrice(expressBrand.getPrice());
        }
        return params;
    }

    public void setPayAfter(boolean payafter) {
        this.payAfter = payafter;
    }

    public String getUnsupportedMessage() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }

    public void setInsuredValue(long insuredValue) {
        this.insuredValue = insuredValue;
    }

    public ArrayList<ExpressBrandBean> getBrandList() {
        return brandList;
    }

    public void setEstimatePrefix(String estimatePrefix) {
        this.estimatePrefix = estimatePrefix;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getPayer() {
        return payer;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    /**
     * Always returns false in this class.
     */
    public boolean isCrossBorderAllowed() {
        return false;
    }

    /**
     * Starts from the brand's cost total price when a coupon is chosen, the flow is pay-after and
     * that price is non-blank; otherwise it starts from the list price. A payment code, or payer
     * SHIPPER or CONSIGNEE outside the pay-after flow, resets it to the list price. A positive
     * insurance price is then added. Example: list price 20, payer SHIPPER, payAfter false and
     * insurance "3" give 23.
     */
    public double calcEstimatePrice() {
        double estimatedPrice = 0.00;
        if (expressBrand != null) {
            estimatedPrice = couponId != 0 && isPayAfter() && expressBrand != null && StringUtils.notBlank(expressBrand.getCostTotalPrice()) ? NumberUtils.parseDouble(expressBrand.getCostTotalPrice()) : expressBrand.getPrice();

            if (StringUtils.notBlank(paymentCode) || (!payAfter && "CONSIGNEE".equals(payer)) || (!payAfter && "SHIPPER".equals(payer))) {
                estimatedPrice = expressBrand.getPrice();
            }

            if (StringUtils.notBlank(expressBrand.getValinsPayPrice()) && NumberUtils.parseDouble(expressBrand.getValinsPayPrice()) > 0) // 保价费
                estimatedPrice += NumberUtils.parseDouble(expressBrand.getValinsPayPrice());
        }

        return estimatedPrice;
    }

    /**
     * Any failure while building the body, including a missing brand or order source, is returned
     * as an error Observable instead of being thrown.
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder() {
        JSONObject body = null;
        try {
            body = buildSubmitJson();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RxMartinHttp.createApi(ExpressApiService.class).placeOrderResults(MessageRequestParams.buildSignedBody("submitOrder", body));
    }

    /**
     * Reads the sender address, not the recipient: it returns the mobile first, the fixed phone
     * when the mobile is blank, and null when there is no sender.
     */
    public String getRecPhone() {
        if (sendAddress != null) {
            String phone = sendAddress.getPhone();
            return StringUtils.isBlank(phone) ? sendAddress.getFixedPhone() : phone;
        }
        return null;
    }
}
