/*
 * Holds the state of one dispatch order as it is filled in: sender and receiver addresses, goods,
 * door-time slot, the coupon/price result, the first-query result and the company list. It turns
 * that state into signed request parameters for the order, price, coupon, brand and token calls.
 * Dispatch id, sign, market ids, payway, valuation limits and the kdbest marker mostly come from
 * the queryFirst result, so setQueryFirst and setCompanyList belong before submit or price calls,
 * and clearOrderData drops them again. Network methods return RxJava Observables from
 * RxMartinHttp, and some leave threading to the caller.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.session.EmptyChecker;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单界面相关的异步请求和数据操作管理
 */
public class DispatchOrderForm {

    /**
     * Pickup address. Its label decides what resolveGotAddr sends: the phone field for GOT, the
     * tag field for SEND. buildGotAddress creates it on demand with the GOT label.
     */
    private GotAddresBean gotAddress;

    /**
     * Device position. When set, its coordinates are added to the submit parameters as latitude
     * and longitude.
     */
    private GpsPoint gpsPoint;

    /**
     * Passed unchanged into the submit parameters. When null, org.json's put removes the key
     * instead of storing it.
     */
    private String changeOrderAble;
    private int orderType;

    public LandMark getLandMark() {
        return landMark;
    }

    /**
     * Supplies coordinates to queryExpressBrand, the area name to getXzqName, and the name and
     * coordinates that buildGotAddress copies into the pickup address.
     */
    private LandMark landMark;

    //本地获取的dispatchid
    private long localDispatchId;

    /**
     * When false, queryCouponList adds an addOfficial entry to its parameters; when true, the
     * entry is left out.
     */
    private boolean addOfficial;

    /**
     * Starts true. buildPriceParams sends couponid only while this is set.
     */
    private boolean useCoupon = true;

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setAddOfficial(boolean addOfficial) {
        this.addOfficial = addOfficial;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    /**
     * Stored apart from payment. None of the parameter builders here read it; payment is what the
     * submit request carries.
     */
    private String payer = "SHIPPER";

    //---------------------------预约寄件相关参数-------------------------
    // 默认发货人
    private String payment = "SHIPPER";

    /**
     * The door date and time count only when both are non-empty. Every builder checks the pair
     * together before sending a door time.
     */
    private String doorDate;
    private String doorTime;

    /**
     * Sent as comment only when non-empty.
     */
    private String comment;

    private String remark;

    /**
     * Price-query result holding the totals, coupon id, discount and per-weight prices. Null means
     * no price is known yet, and every price text and total then falls back to its default.
     */
    private PriceDetailBean2 coupon;

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    /**
     * Zero means there is no pre-order. Only a non-zero value is sent as preporderid.
     */
    private long preOrderId;

    /**
     * Serialized as comlist. buildSubmitParams calls toString on it without a null check, so
     * submitOrder needs it set. If it is not set, the NullPointerException is caught in
     * submitOrder and delivered as an error Observable.
     */
    private JSONArray companyList;

    /**
     * First-query result. It is the first source for dispatch id, sign, mktid, payway, the
     * valuation limits, service time and the kdbest value.
     */
    private QueryFirstKuaidiComBean queryFirst;

    public void setLocalDispatchId(long dispatchId) {
        this.localDispatchId = dispatchId;
    }

    public long getLocalDispatchId() {
        return localDispatchId;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    //kdbest优惠券数量
    private int kdbestCount;

    public int getKdbestCount() {
        return kdbestCount;
    }

    public void setKdbestCount(int kdbestCount) {
        this.kdbestCount = kdbestCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public DispatchGoodBean getGoods() {
        return goods;
    }

    public void setGoods(DispatchGoodBean goods) {
        this.goods = goods;
    }

    /**
     * 获取商品摘要
     */
    public String getGoodsSummary() {
        // Joins the goods name and the value of getPictureUrl with a slash; buildPriceParams sends
        // that same value as weight. For example, "Book" and "2" give "Book/2", and a null field
        // appears as the text null.
        if (goods == null) {
            return null;
        }
        return goods.getGoodName() + "/" + goods.getPictureUrl() + "";
    }

    //下单使用的商品
    private DispatchGoodBean goods;

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
    }

    /**
     * Fallback for the dispatch id and service time when queryFirst is null.
     */
    private SpecialCourierBean specialCourier;

    /**
     * Returns an orange-highlighted hint only when the current time of day lies outside the door
     * window. Before the start it says today and after the end it says tomorrow. It returns null
     * for a malformed range, when MarketSpUtils has the warning turned off, inside the window, or
     * on a ParseException. For example, with "09:00-18:00", 07:30 gives the today hint with 09:00
     * coloured, and 19:00 gives the tomorrow hint.
     */
    public SpannableString getPresaleHint(String timeRange) {
        try {
            String doorstartTime = splitStartTime(timeRange);
            String doorendTime = splitEndTime(timeRange);

            // A range without "-" makes both split helpers return null, so no hint is built.
            if (StringUtils.isNullOrEmpty(doorstartTime)
                    || StringUtils.isNullOrEmpty(doorendTime)) {
                return null;
            }

            if (MarketSpUtils.getInstance().isNotShowDispatchWarning()) {//不提示
                return null;
            }
            long doorstartMillis = DateTimeUtils.parseTimeOfDay(doorstartTime);
            long doorendMillis = DateTimeUtils.parseTimeOfDay(doorendTime);
            long currentMillis = DateTimeUtils.currentTimeOfDay();

            // When isInRange reports the current time inside the window, both branches are skipped
            // and the method ends with null.
            if (!DateTimeUtils.isInRange(doorstartMillis, doorendMillis, currentMillis)) {
                // The 00:00 and 23:59 bounds span the whole day. The window's start and end alone
                // therefore decide between the today and tomorrow texts.
                long presaleStartMillis = DateTimeUtils.parseTimeOfDay("00:00");
                long presaleEndMillis = DateTimeUtils.parseTimeOfDay("23:59");
                if (currentMillis >= presaleStartMillis && currentMillis < doorstartMillis) {
                    String warningText = "现在下单预计今日" + doorstartTime + "";
                    SpannableString spannableString = new SpannableString(warningText);
                    // indexOf finds the first occurrence of the start time, and the colour span
                    // covers exactly its characters.
                    int startIndex = warningText.indexOf(doorstartTime);
                    int endIndex = startIndex + doorstartTime.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                } else if (currentMillis <= presaleEndMillis && currentMillis > doorendMillis) {
                    String warningText = "现在下单预计明天" + doorstartTime + "";
                    SpannableString spannableString = new SpannableString(warningText);
                    int startIndex = warningText.indexOf(doorstartTime);
                    int endIndex = startIndex + doorstartTime.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text before the first "-", for example "09:00" from "09:00-18:00". Returns null
     * when EmptyChecker reports the input as empty or no "-" is present.
     */
    public static String splitStartTime(String rangeTime) {
        EmptyChecker emptyChecker = new EmptyChecker();
        if (!emptyChecker.check(rangeTime)) {
            if (rangeTime.contains("-")) {
                return rangeTime.split("-")[0];
            }
        }
        return null;
    }

    /**
     * Returns the second "-"-separated piece, so "09:00-12:00-18:00" gives "12:00". The limit of
     * -1 keeps trailing empty pieces: "09:00-" yields an empty end instead of an
     * ArrayIndexOutOfBoundsException, and getPresaleHint then rejects it.
     */
    public static String splitEndTime(String rangeTime) {
        EmptyChecker emptyChecker = new EmptyChecker();
        if (!emptyChecker.check(rangeTime)) {
            if (rangeTime.contains("-")) {
                return rangeTime.split("-", -1)[1];
            }
        }
        return null;
    }

    private AddressBook sendAddress;

    private AddressBook recAddress;

    /**
     * 设置寄件人地址
     */
    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * 设置收件人地址
     */
    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    /**
     * Taken from the landmark, not from the sender address, and null without a landmark.
     */
    public String getXzqName() {
        return landMark != null ? landMark.getXzqName() : null;
    }

    public String getLandMarkName() {
        return landMark != null ? landMark.getName() : null;
    }

    public PriceDetailBean2 getCoupon() {
        return coupon;
    }

    public void setDoorDate(String doorDate) {
        this.doorDate = doorDate;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public String getDoorDate() {
        return doorDate;
    }

    public String getDoorTime() {
        return doorTime;
    }

    /**
     * Prefers the sender's mobile number and falls back to the fixed phone when the mobile is null
     * or empty. Returns null without a sender address.
     */
    public String getSendPhone() {
        if (sendAddress != null) {
            String mobile = sendAddress.getPhone();
            return StringUtils.isNullOrEmpty(mobile) ? sendAddress.getFixedPhone() : mobile;
        } else {
            return null;
        }
    }

    /**
     * Returns true for a null address or when any required part is missing: name, area name,
     * street address, or both the mobile and the fixed phone. One phone of either kind is enough.
     */
    public boolean isAddressEmpty(AddressBook address) {
        if (address == null) {
            return true;
        }
        if (StringUtils.isNullOrEmpty(address.getPhone())
                && StringUtils.isNullOrEmpty(address.getFixedPhone())) {
            return true;
        }
        if (StringUtils.isNullOrEmpty(address.getXzqName())) {
            return true;
        }
        if (StringUtils.isNullOrEmpty(address.getAddress())) {
            return true;
        }
        if (StringUtils.isNullOrEmpty(address.getName())) {
            return true;
        }
        return false;
    }

    public boolean hasDoorTime() {
        return StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime);
    }

    /**
     * 提交下单
     */
    public Observable<BaseDataResult<List<DispatchOrder>>> submitOrder() {
        JSONObject paramsJson = null;
        try {
            paramsJson = buildSubmitParams();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Observable.error(exception);
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitNewDispatchOrder(MessageParams.buildSignedParams("submitOrder", paramsJson));
    }

    private JSONObject buildSubmitParams() throws JSONException {
        JSONObject params = new JSONObject();

        // The sign and mktids values are null without a first-query result. The dispatch id falls
        // back as described in getDispatchId.
        params.put("dispatchid", getDispatchId());
        params.put("mktids", getMktIds());
        params.put("sign", getSign());

        //寄件
        DispatchJsonHelper.putSenderInfo(params, sendAddress);
        //收件
        DispatchJsonHelper.putReceiverInfo(params, recAddress);
        //商品信息
        DispatchJsonHelper.putGoodInfoWithInsurance(params, goods, isKdbestBlank());

        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            // Only the part of doorTime before a run of four tab characters is sent, appended to
            // the date after a space. A doorTime without that separator is sent whole.
            String[] timeArr = doorTime.split("\t\t\t\t");
            params.put("doortime", doorDate + " " + timeArr[0]);
        }

        if (StringUtils.isNotEmpty(comment)) {
            params.put("comment", comment);
        }

        //优惠券
        params.put("couponid", coupon != null ? coupon.getCouponId() : 0);
        // orderSource must be set first. A null source throws here, and submitOrder turns that
        // into an error Observable.
        params.put("orderSource", orderSource.getKey());
        if (preOrderId != 0) {
            params.put("preporderid", preOrderId);
        }
        StringBuilder priceTimeInfo = buildPriceTimeInfo();
        params.put("priceTimeInfo", priceTimeInfo.toString());

        /*
         * 满足后付条件时，payway 传【KDAPP_PAYAFTER】
         * */
        if (payAfter && payAfterFlag) {
            // KDAPP_PAYAFTER is sent only when payAfter and payAfterFlag are both set, the payway
            // qualifies, and either hasKdbestEmpty is false or kdbest is selected. Otherwise no
            // payway key is added.
            if (isPayAfterEligible() || isPayway3()) {
                if (!hasKdbestEmpty() || isKdbest()) {
                    params.put("payway", "KDAPP_PAYAFTER");
                }
            }
        }

        params.put("payment", payment);
        params.put("comlist", companyList.toString());
        params.put("uuid", uuid);
        // May be null when there is no pickup address or its label is neither GOT nor SEND. In
        // that case org.json drops the key.
        params.put("gotaddr", resolveGotAddr());
        //gps
        if (null != getGpsPoint()) {
            params.put("latitude", getGpsPoint().getGpsLat());
            params.put("longitude", getGpsPoint().getGpsLng());
        }
        //changeOrderAble
        params.put("changeOrderAble", changeOrderAble);

        return params;
    }

    /**
     * Compares the first-query kdbest value with the same literal that isKdbestEmpty uses, and is
     * false without queryFirst. The result is passed to putGoodInfoWithInsurance.
     */
    private boolean isKdbestBlank() {
        return queryFirst != null && "".equals(queryFirst.getKdbest());
    }

    /**
     * 获取订单详情接口参数
     */
    public JSONObject buildOrderDetail() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("dispatchid", getDispatchId());
        params.put("mktids", getMktIds());
        params.put("sign", getSign());
        params.put("", sendAddress.getXzqName());
        params.put("sendAddr", sendAddress.getAddress());
        params.put("gotaddr", resolveGotAddr());
        params.put("", recAddress != null ? recAddress.getXzqName() : null);
        params.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
        params.put("comlist", companyList != null ? companyList.toString() : null);
        if (goods != null) {
            DispatchJsonHelper.putGoodInfo(params, goods);
        }
        return params;
    }

    /**
     * The match is case-insensitive. For GOT it returns the phone field, which buildGotAddress
     * fills with the landmark name. For SEND it returns the tag, which holds the sender's street
     * address. Any other label, or none, gives null.
     */
    private String resolveGotAddr() {
        if (gotAddress != null && "GOT".equalsIgnoreCase(gotAddress.getLabel())) {
            return gotAddress.getPhone();
        } else if (gotAddress != null && "SEND".equalsIgnoreCase(gotAddress.getLabel())) {
            return gotAddress.getTag();
        } else {
            return null;
        }
    }

    /**
     * Appends the first-weight price, then the over-weight price only when the first-weight price
     * is positive. With no coupon, or a first-weight price of 0, the builder stays empty.
     */
    private StringBuilder buildPriceTimeInfo() {
        double weightPrice = 0;
        double overWeightPrice = 0;
        StringBuilder priceTime = new StringBuilder();
        if (coupon != null) {
            weightPrice = coupon.getFirstWeightPrice();
            overWeightPrice = coupon.getOverWeighPrice();
        }
        if (weightPrice > 0) {
            priceTime.append("");
            priceTime.append(weightPrice);
            priceTime.append("");
            if (overWeightPrice > 0) {
                priceTime.append("");
                priceTime.append(overWeightPrice);
                priceTime.append("");
            }
        }
        return priceTime;
    }

    /**
     * A JSONException is printed and swallowed, so callers may get a partly filled object. The
     * weight value comes from getPictureUrl, cargo from the goods name and cargodesc from the
     * goods type.
     */
    private JSONObject buildPriceParams() {

        JSONObject params = new JSONObject();
        try {
            params.put("", sendAddress != null ? sendAddress.getXzqName() : null);
            params.put("", recAddress != null ? recAddress.getXzqName() : null);
            params.put("sentAddr", sendAddress != null ? sendAddress.getAddress() : null);
            params.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            params.put("weight", goods != null ? goods.getPictureUrl() : "");
            params.put("cargo", goods != null ? goods.getGoodName() : "");
            params.put("cargodesc", goods != null ? goods.getGoodType() : "");
            params.put("sign", getSign());
            params.put("comlist", companyList != null ? companyList.toString() : null);
            params.put("useCoupon", useCoupon ? "" : "");
            if (useCoupon) {
                // couponid is sent here as a string, "0" when no coupon is held, while the submit
                // request sends a number.
                params.put("couponid", coupon == null ? "0" : coupon.getCouponId());
            }
            // Sends the full doorTime after the date, without the tab split that the submit
            // request applies.
            params.put("doortime", getDoorTimeRange());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Returns the date and time joined by a space when both are non-empty.
     */
    public String getDoorTimeRange() {
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            return doorDate + " " + doorTime;
        } else {
            return "";
        }
    }

    /**
     * @return 查询价格
     */
    public Observable<BaseDataResult<PriceDetailBean2>> queryPrice() {

        // Starts from the shared price parameters, and the result is delivered on the schedulers
        // chosen by Transformer.switchObservableSchedulers.
        JSONObject jsonObject = buildPriceParams();
        try {
            jsonObject.put("comlist", companyList != null ? companyList.toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .pfprice(MessageParams.buildSignedParams("pfprice", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 查询优惠券
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> queryCouponList() {
        // A JSONException is printed and the request still goes out with whatever was filled in.
        // comlist comes from getCompanyListJson, so it is always a serialized array, "[]" when no
        // list is set.
        JSONObject queryCouponParams = new JSONObject();
        try {
            queryCouponParams.put("dispatchid", getDispatchId());
            queryCouponParams.put("", sendAddress != null ? sendAddress.getXzqName() : null);
            queryCouponParams.put("", recAddress != null ? recAddress.getXzqName() : null);

            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                queryCouponParams.put("doortime", doorDate + " " + doorTime);
            }
            if (!addOfficial) {
                queryCouponParams.put("addOfficial", "");
            }
            queryCouponParams.put("comlist", getCompanyListJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .couponList(MessageParams.buildSignedParams("kdbestcoupon", queryCouponParams))
                .compose(Transformer.switchObservableSchedulers());
    }

    public SpannableStringBuilder getTotalPriceText() {
        // Three cases: zero (with a separate branch for a coupon whose total is positive),
        // negative, and positive. Only a positive total has its number inserted and highlighted.
        double totalPrice = getTotalPrice();
        if (totalPrice == 0) {
            if (coupon != null && coupon.getTotalPrice() > 0) {
                return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
            } else {
                return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
            }
        } else if (totalPrice < 0) {
            return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return HighlightUtils.highlightText("" + totalPrice + "", totalPrice + "", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    public double getTotalPrice() {
        // The total is the coupon total plus getPriceExtra minus the discount, or 0 without a
        // coupon. It is rounded to two places: 12.0 + 1 − 3.456 = 9.544 becomes 9.54. If rounding
        // throws, the unrounded value is returned.
        double price = coupon != null ? (coupon.getTotalPrice() + getPriceExtra() - coupon.getNewCouponPrice()) : 0;
        try {
            return NumberUtils.round(price, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return price;
        }
    }

    public SpannableStringBuilder getCouponPriceText() {
        if (coupon != null && coupon.getNewCouponPrice() > 0) {
            // For prepaid orders the text is built in parts: the full total to pay first, then the
            // discount in orange, then a closing piece. Other orders get a single highlighted
            // text.
            if (isPrepaid()) {
                SpannableStringBuilder prePrice = new SpannableStringBuilder();
                SpannableString content1 = new SpannableString(String.format("先付%s元,寄出后", coupon.getTotalPrice()));
                prePrice.append(content1);

                String priceText = "" + coupon.getNewCouponPrice();
                SpannableString content2 = new SpannableString(priceText);
                ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02));
                // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of this piece take the
                // colour.
                content2.setSpan(colorSpan0, 0, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                prePrice.append(content2);

                SpannableString content3 = new SpannableString("");
                prePrice.append(content3);

                return prePrice;
            } else {
                String text = "" + coupon.getNewCouponPrice() + "";
                String highLightText = String.valueOf(coupon.getNewCouponPrice());
                return HighlightUtils.highlightText(text, highLightText, AppContext.getColor(R.color.orange_ff7f02));
            }
        } else {
            return new SpannableStringBuilder("");
        }
    }

    /**
     * 判断是否需要预付款
     *
     * @return true 需要预付款，false 不需要预付款
     */
    public boolean isPrepaid() {
        // Without a first-query result the order counts as not prepaid.
        return (getQueryFirst() != null) && (getQueryFirst().getPayway() == 1);
    }


    /**
     * A positive discount takes precedence over the coupon count. The count text uses the
     * AppConstants format and appears only when a coupon is held and the count is positive.
     */
    public String getCouponHint() {
        if (coupon != null && coupon.getNewCouponPrice() > 0) {
            return MessageFormat.format(
                    coupon.isCoponBest() ? "已选最大优惠{0}元" : "", coupon.getNewCouponPrice()
            );
        } else if (coupon != null && kdbestCount > 0) {
            return String.format(AppConstants.couponCurrentCountFormat, kdbestCount);
        }
        return "";
    }

    public String getCouponReduceText() {
        if (coupon != null && coupon.getNewCouponPrice() > 0) {
            // MessageFormat applies locale number formatting, so in many locales a discount of
            // 1234.5 prints as 1,234.5.
            return MessageFormat.format("本单立减{0}元！", coupon.getNewCouponPrice());
        }
        return "";
    }

    public void setCoupon(PriceDetailBean2 coupon) {
        this.coupon = coupon;
    }

    /**
     * Adds the goods quantity as a surcharge to getTotalPrice when the first-query kdbest value
     * matches the same literal as isKdbestEmpty. For example, a quantity of 2 raises the total by
     * 2.
     */
    public int getPriceExtra() {
        boolean isBestEmpty = queryFirst != null ? "".equals(queryFirst.getKdbest()) : false;
        return isBestEmpty && goods != null ? goods.getQuantity() : 0;
    }

    /**
     * Requests an upload token with no body parameters, delivered on the switched schedulers.
     */
    public Observable<UploadTokenResult> getQiNiuToken() {
        return RxMartinHttp.createApi(MainApiService.class)
                .qiNiuToken(MessageParams.buildSignedParams("", null))
                .compose(Transformer.switchObservableSchedulers());
    }

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Returns true if either side is null. Name and type are compared case-sensitively and the
     * picture value ignoring case. newGood's nulls are turned into empty strings but oldGood's are
     * not, so a null on both sides still counts as changed. Quantity is not compared.
     */
    public boolean isGoodsChanged(DispatchGoodBean oldGood, DispatchGoodBean newGood) {
        if (oldGood == null || newGood == null) {
            return true;
        }

        if (!StringUtils.nullToEmpty(newGood.getGoodName()).equals(oldGood.getGoodName())) {
            return true;
        }

        if (!StringUtils.nullToEmpty(newGood.getGoodType()).equals(oldGood.getGoodType())) {
            return true;
        }

        if (!StringUtils.nullToEmpty(newGood.getPictureUrl()).equalsIgnoreCase(oldGood.getPictureUrl())) {
            return true;
        }

        return false;
    }

    /**
     * Creates a new CardPackageRepository on every call and returns its card-package Observable
     * unchanged.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> queryFetchCards() {

        return new CardPackageRepository()
                .fetchCardPackages();

    }

    /**
     * 查询快递品牌
     *
     * @return BaseDataResult<List<DispatchService>>
     */
    public Observable<BaseDataResult<List<DispatchService>>> queryExpressBrand() {
        // Sends the same parameters as the price query plus the landmark coordinates when a
        // landmark is set. No scheduler switch is applied.
        JSONObject jsonObject = buildPriceParams();
        try {
            if (null != landMark) {
                jsonObject.put("latitude", landMark.getGpsLat());
                jsonObject.put("longitude", landMark.getGpsLng());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .expressBrand(MessageParams.buildSignedParams("expressBrand", jsonObject));

    }

    /**
     * 记录选中日期
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedDate() {
        return this.selectedDate;
    }

    private String selectedDate;//记录选中的日期

    /**
     * Precedence: the first-query service time, then the special courier's, then an empty string.
     */
    public String getServiceTime() {
        if (queryFirst != null) {
            return queryFirst.getServiceTime();
        } else if (specialCourier != null) {
            return specialCourier.getServiceTimeNew();
        }
        return "";
    }

    /**
     * @return 保价费率, -1 表示没有保价
     */
    public double getValinsRate() {
        if (queryFirst != null) {
            return queryFirst.getValinsrate();
        } else {
            return -1;
        }
    }

    /**
     * @return 预估保费最低金额, -1 表示没有保价
     */
    public int getValinsMin() {
        if (queryFirst != null) {
            return queryFirst.getValinsmin();
        } else {
            return -1;
        }
    }

    /**
     * @return 保价最高金额上限, -1 表示没有保价
     */
    public int getValinsMax() {
        if (queryFirst != null) {
            return queryFirst.getValinsmax();
        } else {
            return -1;
        }
    }

    /**
     * @return dispatchid
     */
    public long getDispatchId() {
        // Precedence: the first-query id, even when it is 0, then the special courier id, then a
        // positive local id, otherwise 0.
        if (queryFirst != null) {
            return queryFirst.getDispatchId();
        } else if (specialCourier != null) {
            return specialCourier.getId();
        } else if (localDispatchId > 0) {
            return localDispatchId;
        }
        return 0;
    }

    /**
     * Null without a first-query result. The submit, detail and price parameters all send this
     * value.
     */
    public String getSign() {
        if (queryFirst != null) {
            return queryFirst.getSign();
        }
        return null;
    }

    private String getMktIds() {
        if (queryFirst != null) {
            return queryFirst.getMktid();
        }
        return null;
    }

    /**
     * One of the two switches that must both be set before buildSubmitParams requests pay-after.
     */
    private boolean payAfter;

    public void setPayAfter(boolean payAfterBool) {
        this.payAfter = payAfterBool;
    }

    public boolean isPayAfter() {
        return payAfter;
    }

    public Observable<WechatPayStatus> queryWechatPayStatus() {
        return RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(MessageParams.buildSignedParams("wechatpayUserState", null));
    }

    /**
     * When set, it can unlock pay-after in buildSubmitParams even though hasKdbestEmpty is true.
     */
    private boolean kdbest;

    public void setKdbest(boolean kdbest) {
        this.kdbest = kdbest;
    }

    public boolean isKdbest() {
        return kdbest;
    }

    /**
     * Second pay-after switch, checked together with payAfter.
     */
    private boolean payAfterFlag;

    public void setPayAfterFlag(boolean payAfterFlag) {
        this.payAfterFlag = payAfterFlag;
    }

    public boolean isPayAfterFlag() {
        return payAfterFlag;
    }

    /**
     * 是否符合后付下单，payway 为 0 或 3
     *
     * @return true 表示符合后付下单
     */
    public boolean isPayAfterEligible() {
        return queryFirst != null && (queryFirst.getPayway() == 0
                || queryFirst.getPayway() == 3);
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }

    /**
     * Its key is sent as orderSource on submit, so it must be set before submitOrder.
     */
    private KeySource orderSource;

    public void setOrderSource(KeySource orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * The coupon id goes into the orderId field. The door time is added only when both parts are
     * set, and the total only when a coupon is held. The company list is always a serialized
     * array.
     */
    public KdBestCouponParams buildCouponParams() {
        KdBestCouponParams couponParams = new KdBestCouponParams();
        couponParams.setDispatchId(getDispatchId());
        if (coupon != null) {
            couponParams.setOrderId(coupon.getCouponId());
        }
        if (sendAddress != null) {
            couponParams.setSendXzq(sendAddress.getXzqName());
        }
        if (recAddress != null) {
            couponParams.setRecXzq(recAddress.getXzqName());
        }
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            couponParams.setDoorTime(doorDate + " " + doorTime);
        }
        if (coupon != null) {
            couponParams.setTotalPrice(coupon.getTotalPrice());
        }
        couponParams.setComList(getCompanyListJson());
        couponParams.setNeedUnable("");
        return couponParams;
    }

    public long getCouponId() {
        return coupon != null ? coupon.getCouponId() : 0;
    }

    /**
     * payway 是否为 3
     */
    public boolean isPayway3() {
        if (queryFirst != null) {
            return queryFirst.getPayway() == 3;
        }
        return false;
    }

    /**
     * getCompanyType reads this list.
     */
    public void setCompanies(List<AllCompanyBean> list) {
        this.companies = list;
    }

    private List<AllCompanyBean> companies;

    public List<AllCompanyBean> getCompanies() {
        return companies;
    }

    public void setCompanyList(JSONArray comList) {
        this.companyList = comList;
    }

    public void setQueryFirst(QueryFirstKuaidiComBean queryFirst) {
        this.queryFirst = queryFirst;
    }

    public QueryFirstKuaidiComBean getQueryFirst() {
        return queryFirst;
    }

    /**
     * Serializes the held array, or "[]" when none is set, so callers never get null.
     */
    public String getCompanyListJson() {
        JSONArray temp = this.companyList != null ? this.companyList : new JSONArray();
        return temp.toString();
    }

    public boolean isKdbestEmpty() {
        return queryFirst != null ? "".equals(queryFirst.getKdbest()) : false;
    }

    /**
     * Same test as isKdbestEmpty. buildSubmitParams uses this one to decide on pay-after.
     */
    public boolean hasKdbestEmpty() {
        return queryFirst != null ? "".equals(queryFirst.getKdbest()) : false;
    }

    private boolean kdbestChosen;

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException when it is unboxed.
     */
    public void setKdbestChosen(Boolean kdbestChosen) {
        this.kdbestChosen = kdbestChosen;
    }

    public boolean isKdbestChosen() {
        return kdbestChosen;
    }

    /**
     * 构建取件地址信息
     */
    public GotAddresBean buildGotAddress() {
        // Creates the pickup bean once, labelled GOT, and refreshes it from the landmark and the
        // sender address on every call. An existing bean keeps its label. The landmark name goes
        // into the phone field and the sender's street address into the tag, the two fields
        // resolveGotAddr reads.
        if (null == gotAddress) {
            gotAddress = new GotAddresBean();
            gotAddress.setLabel("GOT");
        }
        if (null != landMark) {
            gotAddress.setPhone(landMark.getName());
            gotAddress.setName(landMark.getXzqName());
            gotAddress.setGpsLongitude(landMark.getGpsLng());
            gotAddress.setGpsLatitude(landMark.getGpsLat());
        }
        if (null != sendAddress) {
            gotAddress.setTag(sendAddress.getAddress());
            gotAddress.setAddress(sendAddress.getXzqName());
        }
        return gotAddress;
    }

    public void setGotAddress(GotAddresBean bean) {
        this.gotAddress = bean;
    }

    public GpsPoint getGpsPoint() {
        return gpsPoint;
    }

    public void setGpsPoint(GpsPoint point) {
        this.gpsPoint = point;
    }

    /**
     * Serializable, so it can travel in an Android Intent or Bundle.
     */
    public static class GpsPoint implements Serializable {
        private double gpsLng;

        public double getGpsLng() {
            return gpsLng;
        }

        public void setGpsLng(double gpsLng) {
            this.gpsLng = gpsLng;
        }

        public double getGpsLat() {
            return gpsLat;
        }

        public void setGpsLat(double gpsLat) {
            this.gpsLat = gpsLat;
        }

        private double gpsLat;
    }

    /**
     * 服务商类型
     *
     * @return 1，同时有 kdbest 和普通服务商
     * 2，全部为 kdbest 服务商
     * 3，全部为普通服务商
     */

    public int getCompanyType() {

        // Stays 0 for a null or empty company list, since neither flag gets set. For example, two
        // kdbest companies and one ordinary one give 1, and only ordinary ones give 3.
        int companyType = 0;

        if (companies == null) {
            return companyType;
        }

        boolean hasSevenDays = false;
        boolean hasCommon = false;

        for (AllCompanyBean company :
                companies) {
            if (company.isKdbest()) {
                hasSevenDays = true;
            } else if (!company.isKdbest()) {
                hasCommon = true;
            }
        }

        if (hasSevenDays && hasCommon) {
            companyType = 1;
        } else if (!hasSevenDays && hasCommon) {
            companyType = 3;
        } else if (hasSevenDays) {
            companyType = 2;
        }

        return companyType;
    }

    private boolean pickupFlag;

    public void setPickupFlag(boolean flag) {
        this.pickupFlag = flag;
    }

    public boolean isPickupFlag() {
        return pickupFlag;
    }

    /**
     * 清空下单数据
     */
    public void clearOrderData() {
        // Clears only the first-query result and the company data. Addresses, goods, coupon, door
        // time and the flags are kept.
        this.companies = null;
        this.companyList = null;
        this.queryFirst = null;
    }

    private String uuid;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DispatchOrderForm() {
        // Generated once per form and sent as uuid on submit, so repeated submits from the same
        // form carry the same value.
        uuid = UUID.randomUUID().toString();
    }

    public void setCouponId(long couponId) {
        // Creates an otherwise empty price object when none is held. Later price texts then see a
        // coupon with zero totals, so getTotalPrice reduces to getPriceExtra.
        if (coupon == null) {
            coupon = new PriceDetailBean2();
        }
        coupon.setCouponId(couponId);
    }

    public String getEmptyText() {
        return "";
    }
}
