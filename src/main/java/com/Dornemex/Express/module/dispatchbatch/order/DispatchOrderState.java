/*
 * Holds the mutable data of one dispatch order form and turns it into signed JSON requests, each
 * returned as an RxJava Observable. The form data covers the sender and receiver addresses, goods,
 * chosen courier data, coupon and price data, door time, payment flags and batch receivers.
 * Callers fill the fields through setters, then call the quote, coupon, distance, brand or submit
 * methods. Most request identifiers come from firstKuaidiCom first, then from specialCourier or
 * stored fields, as in resolveDispatchId. The display helpers read the same couponInfo,
 * couponCount and batchAddresses to build price and coupon texts. submitOrder needs
 * orderSourceProvider and comList to be set; if either is null, building the parameters throws and
 * the returned Observable errors instead.
 */
package com.Dornemex.Express.module.dispatchbatch.order;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CheckLocationBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.session.EmptyChecker;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 代发订单聚合状态对象，持有下单流程的全部数据。
 */
public class DispatchOrderState {

    // ==================== 基础地址与货品信息 ====================
    private AddressBook sendAddress;
    private AddressBook recAddress;
    private DispatchGoodBean goodBean;

    // ==================== 价格与优惠券 ====================
    private List<AllCompanyBean> companyList;
    private JSONArray comList;
    private boolean kdbestFlag;
    private long timestamp;
    private PriceDetailBean2 couponInfo;
    private int couponCount;

    // ==================== 预约与下单配置 ====================
    private boolean addOfficial;
    private String dateTime;
    private String doorDate;
    private String doorTime;
    /**
     * Its key is sent as orderSource by both submitOrder and submitBatchOrder, which dereference
     * it without a null check.
     */
    private KeySource orderSourceProvider;
    private long preOrderId;
    private String comment;

    // ==================== 支付方式 ====================
    private String payment = "SHIPPER";
    private boolean payAfter;
    private boolean payLater;
    /**
     * Read by buildSubmitParams when it decides whether to add the KDAPP_PAYAFTER payway.
     */
    private boolean wechatPayEnabled;
    private String payer = "SHIPPER";

    // ==================== 配送标识与追踪 ====================
    private String uuid = UUID.randomUUID().toString();
    /**
     * Its label, GOT or SEND, decides which text and which pair of coordinates the submit requests
     * send as the pickup location.
     */
    private GotAddresBean gotAddress;
    private long dispatchId;
    private String changeOrderAble;
    private int bizType;
    private LandMark landMark;
    private SpecialCourierBean specialCourier;
    private QueryFirstKuaidiComBean firstKuaidiCom;
    private boolean batchMode;
    /**
     * Per-receiver quote results; they feed the batch total, the batch coupon text, the
     * selected-coupon map and mergeCouponIds.
     */
    private List<DispatchOrderBean> batchAddresses;

    public LandMark getLandMark() {
        return landMark;
    }

    public void setAddOfficial(boolean addOfficial) {
        this.addOfficial = addOfficial;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    public int getCouponCount() {
        return couponCount;
    }

    /**
     * The count can only grow: with a stored 3, a call with 2 is ignored and a call with 5 stores
     * 5, so a later smaller result never lowers the displayed count.
     */
    public void updateCouponCount(int couponCount) {
        if (couponCount < this.couponCount) return;
        this.couponCount = couponCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public DispatchGoodBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(DispatchGoodBean goodBean) {
        this.goodBean = goodBean;
    }

    public String getGoodDescription() {
        if (goodBean == null) return null;
        // Joins the name and picture URL with a slash; string concatenation turns a null part into
        // the text "null" rather than failing.
        return goodBean.getGoodName() + "/" + goodBean.getPictureUrl() + "";
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
    }

    /**
     * Returns null when the hint has no start-end pair, when the dispatch warning is switched off,
     * when now falls inside the range, or when parsing throws ParseException. Otherwise the text
     * names today or tomorrow, with the start time coloured orange. For example, with hint
     * 09:00-18:00 and the time now 07:30, the today text ending in 09:00 is returned; at 19:00 the
     * tomorrow text is returned instead.
     */
    public SpannableString buildOrderHint(String hint) {
        try {

            String startTime = getStartTime(hint);
            String endTime = getEndTime(hint);
            if (StringUtils.isNullOrEmpty(startTime) || StringUtils.isNullOrEmpty(endTime)) {
                return null;
            }
            // Checked after the split, so a user who turned the warning off gets null even for a
            // valid hint.
            if (MarketSpUtils.getInstance().isNotShowDispatchWarning()){
                return null;
            }
            long start = DateTimeUtils.parseTimeOfDay(startTime);
            long end = DateTimeUtils.parseTimeOfDay(endTime);
            long now = DateTimeUtils.currentTimeOfDay();
            if (DateTimeUtils.isInRange(start, end, now)) {
                return null;
            }
            long nowStart = DateTimeUtils.parseTimeOfDay("00:00");
            long nowEnd = DateTimeUtils.parseTimeOfDay("23:59");
            // Before the window opens, pickup can still happen today, so the today wording is
            // used.
            if (now >= nowStart && now < start) {
                String showContent = "现在下单预计今日" + startTime + "";
                SpannableString spannableString = new SpannableString(showContent);
                // The prefix holds no digits, so indexOf lands on the appended start time and the
                // span covers only it.
                int startIndex = showContent.indexOf(startTime);
                int endIndex = startIndex + startTime.length();
                spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            // After the window closes, the next slot is the following day, so the same start time
            // is shown with the tomorrow wording.
            if (now <= nowEnd && now > end) {
                String showContent = "现在下单预计明天" + startTime + "";
                SpannableString spannableString = new SpannableString(showContent);
                int startIndex = showContent.indexOf(startTime);
                int endIndex = startIndex + startTime.length();
                spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns the part before the first dash: "09:00-18:00" gives "09:00". It returns null when
     * EmptyChecker reports the input empty or when no dash is present.
     */
    public static String getStartTime(String time) {
        if (new EmptyChecker().check(time)) {
            return null;
        }
        if (!time.contains("-")) {
            return null;
        }
        String[] times = time.split("-");
        return times[0];
    }

    public static String getEndTime(String time) {
        if (new EmptyChecker().check(time)) {
            return null;
        }
        if (!time.contains("-")) {
            return null;
        }
        // The -1 limit keeps trailing empty parts, so "09:00-" yields an empty end time instead of
        // an index error, and buildOrderHint then rejects it through isNullOrEmpty.
        String[] times = time.split("-", -1);
        return times[1];
    }


    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    public String getLandMarkXzqName() {
        if (landMark != null)
            return landMark.getXzqName();
        return null;
    }

    public String getLandMarkName() {
        if (landMark != null)
            return landMark.getName();
        return null;
    }

    public PriceDetailBean2 getCouponInfo() {
        return couponInfo;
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
     * Prefers the mobile phone and falls back to the fixed phone when the mobile is empty; returns
     * null when no sender is set.
     */
    public String getSendPhone() {
        if (sendAddress != null) {
            String sendPhone = sendAddress.getPhone();
            if (StringUtils.isNullOrEmpty(sendPhone)) {
                return sendAddress.getFixedPhone();
            }
            return sendPhone;
        }
        return null;
    }

    /**
     * An address counts as filled only when at least one phone, the region name, the street
     * address and the name are all non-empty; a null book counts as empty.
     */
    public boolean isAddressEmpty(AddressBook book) {
        if (book == null) return true;
        if (StringUtils.isNullOrEmpty(book.getPhone()) && StringUtils.isNullOrEmpty(book.getFixedPhone()))
            return true;
        if (StringUtils.isNullOrEmpty(book.getXzqName())) return true;
        if (StringUtils.isNullOrEmpty(book.getAddress())) return true;
        // 姓名也为空则算空
        return StringUtils.isNullOrEmpty(book.getName());
    }

    public boolean hasDoorTime() {
        return StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime);
    }

    /**
     * Failures while building the parameters, including null dereferences, are turned into
     * Observable.error, so subscribers get onError instead of a thrown exception. No scheduler
     * transformer is composed here, unlike the quote requests.
     */
    public Observable<BaseDataResult<List<DispatchOrder>>> submitOrder() {
        JSONObject params = null;
        try {
            params = buildSubmitParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return RxMartinHttp.createApi(MainApiService.class).submitNewDispatchOrder(MessageParams.buildSignedParams("submitOrder", params));
    }

    /**
     * Puts the dispatch ids first, then the sender, receiver and goods through DispatchJsonHelper,
     * then the optional door time, comment and pre-order id, then coupon, price, payment and
     * location data. Any JSONException goes up to submitOrder.
     */
    private JSONObject buildSubmitParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("dispatchid", resolveDispatchId());
        object.put("mktids", getMktId());
        object.put("sign", getSign());
        DispatchJsonHelper.putSenderInfo(object, sendAddress);
        DispatchJsonHelper.putReceiverInfo(object, recAddress);
        DispatchJsonHelper.putGoodInfoWithInsurance(object, goodBean, isKdbestEnabled());
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            // 只取上门时间中分隔符前的部分
            String[] timeArr = doorTime.split("\t\t\t\t");
            object.put("doortime", doorDate + " " + timeArr[0]);
        }
        if (StringUtils.isNotEmpty(comment)) {
            //备注
            object.put("comment", comment);
        }
        // Sends 0 as the coupon id when no price or coupon detail is held.
        object.put("couponid", couponInfo != null ? couponInfo.getCouponId() : 0L);
        object.put("orderSource", orderSourceProvider.getKey());
        // Zero means there is no pre-order, so the key is left out rather than sent as 0.
        if (preOrderId != 0) {
            object.put("preporderid", preOrderId);
        }
        object.put("priceTimeInfo", buildPriceTimeInfo().toString());
        // The pay-after payway is added only when payAfter and payLater are both true and the
        // company payway is 0 or 3. It also needs kdbest to be unchecked or the wechatPayEnabled
        // flag to be set. Since payway 3 is already eligible, the inner OR reduces to
        // isPayWayEligible.
        if (payAfter && payLater) {
            if (isPayWayEligible() || isPayWayWechat()) {
                if (!isKdbestChecked() || isWechatPayEnabled()) {
                    object.put("payway", "KDAPP_PAYAFTER");
                }
            }
        }
        object.put("payment", payment);
        object.put("comlist", comList.toString());
        object.put("uuid", uuid);
        object.put("gotaddr", getGotAddressText());
        // With a GOT label the GPS coordinates copied from the landmark are sent; with a SEND
        // label the plain latitude and longitude are sent. Any other label, or no gotAddress,
        // sends no coordinates.
        if (gotAddress != null) {
            if ("GOT".equalsIgnoreCase(gotAddress.getLabel())) {
                object.put("latitude", gotAddress.getGpsLatitude());
                object.put("longitude", gotAddress.getGpsLongitude());
            } else if ("SEND".equalsIgnoreCase(gotAddress.getLabel())) {
                object.put("latitude", gotAddress.getLatitude());
                object.put("longitude", gotAddress.getLongitude());
            }
        }
        object.put("changeOrderAble", changeOrderAble);
        return object;
    }

    private boolean isKdbestEnabled() {
        // Applies the same literal comparison as isKdbestSelected, isKdbestChecked and
        // getKdbestWeightFee, and is false when no first company is held.
        return firstKuaidiCom != null && "".equals(firstKuaidiCom.getKdbest());
    }

    /**
     * sendAddress is read without a null check, unlike recAddress, so it must be set before
     * calling. A JSONException is passed on to the caller.
     */
    public JSONObject buildPriceParams() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("dispatchid", resolveDispatchId());
        object.put("mktids", getMktId());
        object.put("sign", getSign());
        object.put("", sendAddress.getXzqName());
        object.put("sendAddr", sendAddress.getAddress());
        object.put("gotaddr", getGotAddressText());
        object.put("", recAddress != null ? recAddress.getXzqName() : null);
        object.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
        object.put("comlist", comList != null ? comList.toString() : null);
        if (goodBean != null) DispatchJsonHelper.putGoodInfo(object, goodBean);
        return object;
    }

    /**
     * For GOT the phone field is returned, which prepareGotAddress fills with the landmark name.
     * For SEND the tag is returned, which holds the sender's street address. Any other case
     * returns null.
     */
    private String getGotAddressText() {
        if (gotAddress != null && "GOT".equalsIgnoreCase(gotAddress.getLabel())) {
            return gotAddress.getPhone();
        } else if (gotAddress != null && "SEND".equalsIgnoreCase(gotAddress.getLabel())) {
            return gotAddress.getTag();
        }
        return null;
    }

    /**
     * The over-weight price is appended only when the first-weight price is positive. With first
     * 12.0 and over 2.5 both numbers appear in that order. With first 0 the builder stays empty
     * whatever the over-weight price is, and it is also empty when couponInfo is null.
     */
    private StringBuilder buildPriceTimeInfo() {
        //priceTimeInfo:首重，续重金额
        StringBuilder priceTimeInfo = new StringBuilder();
        double initPrice = 0, weightPrice = 0;
        if (couponInfo != null) {
            initPrice = couponInfo.getFirstWeightPrice();
            weightPrice = couponInfo.getOverWeighPrice();
        }
        if (initPrice > 0) {
            priceTimeInfo.append("");
            priceTimeInfo.append(initPrice);
            priceTimeInfo.append("");
            if (weightPrice > 0) {
                priceTimeInfo.append("");
                priceTimeInfo.append(weightPrice);
                priceTimeInfo.append("");
            }
        }
        return priceTimeInfo;
    }

    /**
     * Shared by fetchPfPrice and fetchExpressBrands. A JSONException is only printed, so a partly
     * filled object can be returned. Unlike the submit path, doorTime is sent whole here.
     */
    private JSONObject buildPfPriceParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("", sendAddress != null ? sendAddress.getXzqName() : null);
            object.put("", recAddress != null ? recAddress.getXzqName() : null);
            object.put("sentAddr", sendAddress != null ? sendAddress.getAddress() : null);
            object.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            object.put("weight", goodBean != null ? goodBean.getPictureUrl() : "");
            object.put("cargo", goodBean != null ? goodBean.getGoodName() : "");
            object.put("cargodesc", goodBean != null ? goodBean.getGoodType() : "");
            object.put("sign", getSign());
            object.put("comlist", comList != null ? comList.toString() : null);
            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                object.put("doortime", doorDate + " " + doorTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public Observable<BaseDataResult<PriceDetailBean2>> fetchPfPrice() {
        JSONObject object = buildPfPriceParams();
        try {
            // Writes the same comlist value that buildPfPriceParams already put, so the sent value
            // does not change.
            object.put("comlist", comList != null ? comList.toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).pfprice(MessageParams.buildSignedParams("pfprice", object))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Signed under the kdbestcoupon method. The addOfficial key is added only when the addOfficial
     * field is false, so setting it true leaves the key out.
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> fetchCouponList() {
        JSONObject object = new JSONObject();
        try {
            object.put("dispatchid", resolveDispatchId());
            object.put("", sendAddress != null ? sendAddress.getXzqName() : null);
            object.put("", recAddress != null ? recAddress.getXzqName() : null);
            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                object.put("doortime", doorDate + " " + doorTime);
            }
            if (!addOfficial) {
                object.put("addOfficial", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).couponList(MessageParams.buildSignedParams("kdbestcoupon", object))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * The landmark supplies latitude and longitude and the sender supplies latitude2 and
     * longitude2, so the request carries both points for the distance check. Missing parts are
     * simply skipped.
     */
    public Observable<BaseDataResult<CheckLocationBean>> fetchDistance() {
        JSONObject object = new JSONObject();
        try {
            object.put("dispatchid", resolveDispatchId());
            if (landMark != null) {
                object.put("latitude", landMark.getGpsLat());
                object.put("longitude", landMark.getGpsLng());
                object.put("gotaddr", landMark.getName());
                object.put("", landMark.getXzqName());
            }
            if (sendAddress != null) {
                object.put("", sendAddress.getXzqName());
                object.put("sendAddr", sendAddress.getAddress());
                object.put("longitude2", sendAddress.getLongitude());
                object.put("latitude2", sendAddress.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).caculateDistance(MessageParams.buildSignedParams("checklocaoff", object));
    }

    /**
     * 构建合计价格的高亮文本
     */
    public SpannableStringBuilder buildPriceText() {
        // A total of 0 or less shows the fixed placeholder highlight; otherwise the total, such as
        // 23.5, is both the text and the highlighted part.
        double totalPrice = computeTotalPrice();
        if (totalPrice <= 0) {
            return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return HighlightUtils.highlightText("" + totalPrice + "",
                    totalPrice + "", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Sums each receiver's total minus its coupon amount: receivers at 10 minus 2 and 15 minus 0
     * give 23. A sum of 0 or less, a formatting failure or an empty list all fall back to the
     * placeholder highlight.
     */
    public SpannableStringBuilder buildBatchPriceText() {
        if (batchAddresses != null && batchAddresses.size() > 0) {
            double totalPrice = 0;
            for (int i = 0; i < batchAddresses.size(); i++) {
                totalPrice += (batchAddresses.get(i).getTotalPrice() - batchAddresses.get(i).getNewCouponPrice());
            }
            try {
                if (totalPrice <= 0) {
                    return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
                } else {
                    return HighlightUtils.highlightText("" + com.eltara.util.number.NumberUtils.formatTwoDecimals(totalPrice) + "",
                            com.eltara.util.number.NumberUtils.formatTwoDecimals(totalPrice) + "", AppContext.getColor(R.color.orange_ff7f02));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
            }

        }
        return HighlightUtils.highlightText("", "", AppContext.getColor(R.color.orange_ff7f02));
    }

    /**
     * 构建合计的价格
     */
    public double computeTotalPrice() {
        double totalPrice = 0;
        if (couponInfo != null) {
            // With a total of 20.0, a weight fee of 3 and a coupon of 5.0 this gives 18.0. The
            // weight fee is non-zero only in the kdbest case.
            totalPrice = couponInfo.getTotalPrice() + getKdbestWeightFee() - couponInfo.getNewCouponPrice();
        }
        try {
            // Rounds to two decimals through scaleDecimal; if that throws, the unrounded value is
            // returned.
            totalPrice = com.eltara.util.number.NumberUtils.scaleDecimal(totalPrice, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrice;
    }

    /**
     * 获取选择的优惠券提示文本
     */
    public String getCouponText() {
        // Shows the chosen coupon amount when it is positive, else the number of usable coupons
        // when that is above 0, else an empty string. Both cases need couponInfo to be set.
        String tip = "";
        if (couponInfo != null && couponInfo.getNewCouponPrice() > 0) {
            tip = "" + couponInfo.getNewCouponPrice() + "";
        } else if (couponInfo != null && couponCount > 0) {
            tip = "" + couponCount + "张可用优惠券";
        }
        return tip;
    }
    public String buildKdbestCouponText() {
        String couponText = "";
        // Built only in the kdbest case and only once batchAddresses is set. Unlike getCouponText,
        // the count branch here does not need couponInfo.
        if (firstKuaidiCom != null && "".equals(firstKuaidiCom.getKdbest())) {
            if (batchAddresses == null) {
                return couponText;
            }
        double couponPrice = 0;
            for (DispatchOrderBean o:batchAddresses) {
                couponPrice += o.getNewCouponPrice();
            }
            if (couponPrice > 0) {
                couponText = "" + couponPrice + "";
            } else if (couponCount > 0) {
                couponText = "" + couponCount + "张可用优惠券";
            }
        }
        return couponText;
    }

    public String buildCouponText() {
        String couponText = "";
        if (couponInfo != null && couponInfo.getNewCouponPrice() > 0) {
            // MessageFormat formats the amount with locale number rules, so 5.0 prints as 5 and
            // 1234.5 prints with a grouping separator. The best-coupon pattern is used only when
            // isCoponBest is true.
            couponText = MessageFormat.format(couponInfo.isCoponBest() ? "已选最大优惠-{0}元" : "",
                    couponInfo.getNewCouponPrice());
        } else if (couponInfo != null && couponCount > 0) {
            couponText = "" + couponCount + "张可用优惠券";
        }
        return couponText;
    }


    public void setCouponInfo(PriceDetailBean2 couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * In the kdbest case the goods quantity is returned and computeTotalPrice adds it straight
     * into the total, so a quantity of 3 raises the total by 3.
     */
    public int getKdbestWeightFee() {
        boolean isKdbest = false;
        if (firstKuaidiCom != null) {
            isKdbest = "".equals(firstKuaidiCom.getKdbest());
        }
        if (isKdbest && goodBean != null) {
            return goodBean.getQuantity();
        }
        return 0;
    }


    // =================上传图片===================
    public Observable<UploadTokenResult> fetchQiniuToken() {
        // Asks for an upload token with null parameters and switches schedulers through the
        // transformer.
        return RxMartinHttp.createApi(MainApiService.class).qiNiuToken(MessageParams.buildSignedParams("", null))
                .compose(Transformer.switchObservableSchedulers());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Returns true when either bean is null. Current values go through nullToEmpty but stored ones
     * do not: a null current name equals a stored empty name, while a null stored name never
     * equals anything.
     */
    public boolean isGoodChanged(DispatchGoodBean lastReportGood, DispatchGoodBean currentGood) {
        if (lastReportGood == null || currentGood == null) {
            return true;
        }
        String lastGoodName = StringUtils.nullToEmpty(currentGood.getGoodName());
        if (!lastGoodName.equals(lastReportGood.getGoodName())) {
            return true;
        }
        String lastGoodTypeName = StringUtils.nullToEmpty(currentGood.getGoodType());
        if (!lastGoodTypeName.equals(lastReportGood.getGoodType())) {
            return true;
        }
        return false;
    }
    /**
     * Applies exactly the same checks as isGoodChanged.
     */
    public boolean isGoodChanged2(DispatchGoodBean lastReportGood, DispatchGoodBean currentGood) {
        if (lastReportGood == null || currentGood == null) {
            return true;
        }
        String lastGoodName = StringUtils.nullToEmpty(currentGood.getGoodName());
        if (!lastGoodName.equals(lastReportGood.getGoodName())) {
            return true;
        }
        String lastGoodTypeName = StringUtils.nullToEmpty(currentGood.getGoodType());
        if (!lastGoodTypeName.equals(lastReportGood.getGoodType())) {
            return true;
        }
        return false;
    }

    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPages() {
        // A new repository is created on every call, so no card data is cached between calls.
        CardPackageRepository repository = new CardPackageRepository();
        return repository.fetchCardPackages();
    }

    public Observable<BaseDataResult<List<DispatchService>>> fetchExpressBrands() {
        // Reuses the price-quote parameters and adds the landmark GPS when a landmark is set; no
        // scheduler transformer is composed.
        JSONObject object = buildPfPriceParams();
        try {
            if (landMark != null) {
                object.put("latitude", landMark.getGpsLat());
                object.put("longitude", landMark.getGpsLng());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).expressBrand(MessageParams.buildSignedParams("expressBrand", object));
    }

    public void setDateTime(String predictTime) {
        this.dateTime = predictTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getServiceTime() {
        // firstKuaidiCom takes priority over specialCourier; an empty string is returned when
        // neither is set.
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getServiceTime();
        }
        if (specialCourier != null) {
            return specialCourier.getServiceTimeNew();
        }
        return "";
    }

    /**
     * The three insurance getters return -1 when no first company is held, so callers can tell
     * "not loaded" apart from a real rate or limit.
     */
    public double getValinsRate() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getValinsrate();
        }
        return -1;
    }

    public int getValinsMin() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getValinsmin();
        }
        return -1;
    }

    public int getValinsMax() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getValinsmax();
        }
        return -1;
    }

    /**
     * Priority is the first company's id, then the special courier's id, then a positive stored
     * dispatchId. With neither bean set, a stored 42 gives 42, and a stored 0 or a negative value
     * gives 0.
     */
    public long resolveDispatchId() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getDispatchId();
        }
        if (specialCourier != null) {
            return specialCourier.getId();
        }
        if (dispatchId > 0) {
            return dispatchId;
        }
        return 0;
    }

    public String getSign() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getSign();
        }
        return null;
    }

    private String getMktId() {
        if (firstKuaidiCom != null) {
            return firstKuaidiCom.getMktid();
        }
        return null;
    }

    public void setPayAfter(boolean payAfter) {
        this.payAfter = payAfter;
    }

    public boolean isPayAfter() {
        return payAfter;
    }

    public Observable<WechatPayStatus> fetchWechatPayState() {
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(MessageParams.buildSignedParams("wechatpayUserState", null));
    }

    public void setWechatPayEnabled(boolean wechatPayEnabled) {
        this.wechatPayEnabled = wechatPayEnabled;
    }

    public boolean isWechatPayEnabled() {
        return wechatPayEnabled;
    }

    public void setPayLater(boolean payLater) {
        this.payLater = payLater;
    }

    public boolean isPayLater() {
        return payLater;
    }

    /**
     * True for payway 0 or 3; isPayWayWechat accepts only 3, a subset of this.
     */
    public boolean isPayWayEligible() {
        if (firstKuaidiCom == null) {
            return false;
        }
        return firstKuaidiCom.getPayway() == 0 || firstKuaidiCom.getPayway() == 3;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }

    public void setOrderSourceProvider(KeySource orderSourceProvider) {
        this.orderSourceProvider = orderSourceProvider;
    }

    /**
     * Copies the dispatch id, coupon id, region names and door time when present. In batch mode it
     * maps each coupon id above 0, as a string, to its receiver's raddrid. A repeated coupon id
     * keeps the later receiver: coupons 7, 0 and 7 on receivers r1, r2 and r3 give only the entry
     * 7 mapped to r3.
     */
    public KdBestCouponParams buildCouponParams() {
        KdBestCouponParams param = new KdBestCouponParams();
        param.setDispatchId(resolveDispatchId());
        if (couponInfo != null) {
            param.setOrderId(couponInfo.getCouponId());
        }
        if (sendAddress != null) {
            param.setSendXzq(sendAddress.getXzqName());
        }
        if (recAddress != null) {
            param.setRecXzq(recAddress.getXzqName());
        }
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            param.setDoorTime(doorDate + " " + doorTime);
        }
        if (batchAddresses != null && batchAddresses.size() > 0) {
            Map<String,String> id = new HashMap<>();// <couponIds,receiverIds>
            for (DispatchOrderBean b:batchAddresses) {
                if (b.getCouponId() > 0) {
                    id.put(b.getCouponId() + "",b.getRaddrid());
                }
            }
            param.setSelectedCoupons(id);
        }
        return param;
    }

    public KdBestCouponParams buildEmptyCouponParams() {
        // Same parameters as buildCouponParams, with the addOfficial value then overwritten by a
        // fixed literal.
        KdBestCouponParams params = buildCouponParams();
        params.setAddOfficial("");
        return params;
    }

    public boolean isPayWayWechat() {
        if (firstKuaidiCom == null) {
            return false;
        }
        return firstKuaidiCom.getPayway() == 3;
    }

    public void setCompanyList(List<AllCompanyBean> companyList) {
        this.companyList = companyList;
    }

    public void setComList(JSONArray comList) {
        this.comList = comList;
    }

    public void setFirstKuaidiCom(QueryFirstKuaidiComBean firstKuaidiCom) {
        this.firstKuaidiCom = firstKuaidiCom;
    }

    public QueryFirstKuaidiComBean getFirstKuaidiCom() {
        return firstKuaidiCom;
    }

    public String getComListText() {
        // Never returns null; with no list set it returns the text of an empty JSON array, "[]".
        return (comList == null ? new JSONArray() : comList).toString();
    }

    public boolean isKdbestSelected() {
        if (firstKuaidiCom == null) {
            return false;
        }
        return "".equals(firstKuaidiCom.getKdbest());
    }

    public boolean isKdbestChecked() {
        if (firstKuaidiCom == null) {
            return false;
        }
        return "".equals(firstKuaidiCom.getKdbest());
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setKdbestFlag(Boolean kdbestFlag) {
        this.kdbestFlag = kdbestFlag;
    }

    public boolean isKdbestFlag() {
        return kdbestFlag;
    }

    /**
     * Creates the bean with the GOT label only on first use; an existing bean keeps its label, so
     * a SEND label survives. Each call copies the landmark name into phone, the landmark region
     * into name and its GPS coordinates, plus the sender address into tag and the sender region
     * into address. Repeated calls refresh the same instance.
     */
    public GotAddresBean prepareGotAddress() {
        if (gotAddress == null) {
            gotAddress = new GotAddresBean();
            gotAddress.setLabel("GOT");
        }
        if (landMark != null){
            gotAddress.setPhone(landMark.getName());
            gotAddress.setName(landMark.getXzqName());
            gotAddress.setGpsLongitude(landMark.getGpsLng());
            gotAddress.setGpsLatitude(landMark.getGpsLat());
        }

        if (sendAddress != null) {
            gotAddress.setTag(sendAddress.getAddress());
            gotAddress.setAddress(sendAddress.getXzqName());
        }
        return gotAddress;
    }

    public void setGotAddress(GotAddresBean gotAddress) {
        this.gotAddress = gotAddress;
    }

    /**
     * The receiver list text is passed through unchanged as recList. A JSONException is only
     * printed, so a partly filled object can still be sent, and schedulers are switched.
     */
    public Observable<BaseDataResult<List<DispatchOrderBean>>> fetchBatchPfPrice(String batchAddress) {
        JSONObject params = new JSONObject();
        try {
            params.put("", sendAddress != null ? sendAddress.getXzqName() : null);
            params.put("", recAddress != null ? recAddress.getXzqName() : null);
            params.put("sentAddr", sendAddress != null ? sendAddress.getAddress() : null);
            params.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                params.put("doortime", doorDate + " " + doorTime);
            }
            params.put("comlist", comList != null ? comList.toString() : null);
            params.put("recList", batchAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).pfprice4Batch(MessageParams.buildSignedParams("", params))
                .compose(Transformer.switchObservableSchedulers());

    }

    public void setBatchAddresses(List<DispatchOrderBean> batchAddresses) {
        this.batchAddresses = batchAddresses;
    }

    public List<DispatchOrderBean> getBatchAddresses() {
        return this.batchAddresses;
    }

    /**
     * Mirrors buildSubmitParams but leaves out the dispatch ids, receiver and goods data, which
     * travel per receiver inside recList. It also tolerates a null comList, and its payway rule
     * skips the kdbest and pay-state check. Any exception becomes Observable.error.
     */
    public Observable<BatchPlaceOrderResultBean> submitBatchOrder(String recList) {

        JSONObject object = new JSONObject();
        try {

            DispatchJsonHelper.putSenderInfo(object, sendAddress);
            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                // 只取上门时间中分隔符前的部分
                String[] timeArr = doorTime.split("\t\t\t\t");
                object.put("doortime", doorDate + " " + timeArr[0]);
            }
            if (StringUtils.isNotEmpty(comment)) {
                //备注
                object.put("comment", comment);
            }
            object.put("couponid", couponInfo != null ? couponInfo.getCouponId() : 0L);
            object.put("orderSource", orderSourceProvider.getKey());
            if (preOrderId != 0) {
                object.put("preporderid", preOrderId);
            }
            object.put("priceTimeInfo", buildPriceTimeInfo().toString());

            if (payAfter && payLater) {
                if (isPayWayEligible()  || isPayWayWechat()) {
                    object.put("payway", "KDAPP_PAYAFTER");
                }
            }
            object.put("payment", payment);
            object.put("comlist", comList != null ? comList.toString() : null);
            object.put("uuid", uuid);
            object.put("gotaddr", getGotAddressText());
            if (gotAddress != null) {
                if ("GOT".equalsIgnoreCase(gotAddress.getLabel())) {
                    object.put("latitude", gotAddress.getGpsLatitude());
                    object.put("longitude", gotAddress.getGpsLongitude());
                } else if ("SEND".equalsIgnoreCase(gotAddress.getLabel())) {
                    object.put("latitude", gotAddress.getLatitude());
                    object.put("longitude", gotAddress.getLongitude());
                }
            }
            // Each receiver entry gets the coupon chosen for it before sending, matched by
            // raddrid.
            object.put("recList", mergeCouponIds(recList));
            object.put("changeOrderAble", changeOrderAble);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return RxMartinHttp.createApi(MainApiService.class).submitOrderBatch4Kdest(MessageParams.buildSignedParams("submitOrderBatch4Kdest", object));
    }
    /**
     * 按 raddrid 将批量订单的 couponId 写入收件人列表
     * @param jsonData 收件人列表的 JSON 数组字符串
     * @return 更新couponId后的 JSON 字符串，如果失败则返回原始 jsonData
     */
    private String mergeCouponIds(String jsonData) {
        if (batchAddresses == null || batchAddresses.isEmpty()) {
            return jsonData;
        }

        try {
            JSONArray recList = new JSONArray(jsonData);
            int recLength = recList.length();

            for (int i = 0; i < recLength; i++) {
                JSONObject recOrder = recList.optJSONObject(i);
                String recRaddrId = recOrder.optString("raddrid");

                for (int j = 0, batchLength = batchAddresses.size(); j < batchLength; j++) {
                    if (batchAddresses.get(j).getRaddrid() != null && batchAddresses.get(j).getRaddrid().equalsIgnoreCase(recRaddrId)) {
                        recOrder.put("couponid", batchAddresses.get(j).getCouponId());
                        break;
                    }
                }
            }
            return recList.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonData; // 如果发生异常，返回原始数据
        }
    }

    /**
     * Returns 0 for a null or empty list, 1 when kdbest and non-kdbest companies are mixed, 2 when
     * all are kdbest and 3 when none are. For example, flags true and false give 1, and a single
     * false gives 3.
     */
    public int getCompanyType() {
        if (companyList == null) {
            return 0;
        }
        boolean flag1 = false;
        boolean flag2 = false;
        for (AllCompanyBean company : companyList) {
            if (company.isKdbest()) {
                flag1 = true;
            } else if (!company.isKdbest()) {
                flag2 = true;
            }
        }
        if (flag1 && flag2) {
            //既有kdbest,又有非kdbest,返回1
            return 1;
        } else if (!flag1 && flag2) {
            //全是非kdbest,返回3
            return 3;
        } else if (flag1) {
            //全是kdbest,返回2
            return 2;
        } else {
            return 0;
        }
    }


    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public boolean isBatchMode() {
        return batchMode;
    }
    /**
     * Always returns an empty string whatever the state.
     */
    public String getBlankText() {
        String tip = "";
        return tip;
    }
}
