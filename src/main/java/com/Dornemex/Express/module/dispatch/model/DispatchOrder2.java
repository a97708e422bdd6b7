/*
 * Holds the state of one shipping order while it is being filled in: sender and recipient
 * addresses, goods, chosen companies, the latest price quote, the pickup day and time, and the
 * payment flags. It turns that state into signed JSON bodies for the price, company, coupon,
 * pay-status and submit calls, and into coloured display text. Most derived values come from the
 * first entry of companyList (dispatch id, sign, mktid, payway, kdbest). The price quote is stored
 * in the coupon field through setCoupon or setCouponId. The display builders and buildSubmitParams
 * read it, so a price fetch normally comes before rendering prices or submitting. Requests are
 * built with MessageRequestParams.buildSignedBody(methodName, json) and returned as Observables.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CompanyListWithVipInfoDataResult;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.constant.Constants;
import com.eltara.util.number.NumberUtils;
import order.OrderSource;
import app.util.StringUtils;
import app.validate.EmptyValidator;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄件下单数据模型
 */
public class DispatchOrder2 {

    /**
     * 寄件角色
     */
    private String senderRole = "SHIPPER";
    /**
     * 付款方式
     */
    private String paymentType = "SHIPPER";

    /**
     * 寄件人地址
     */
    private AddressBook sendAddress;
    /**
     * 收件人地址
     */
    private AddressBook recAddress;
    /**
     * 物品信息
     */
    private DispatchGoodBean goods;
    /**
     * 是否使用优惠券
     */
    private boolean useCoupon = true;
    /**
     * 查价结果
     */
    private PriceInfoBean coupon;
    /**
     * 可用优惠券数量
     */
    private int couponNum;
    /**
     * 价格前缀
     */
    private String pricePrefix = "";
    /**
     * 下单模式 {@link DispatchModeType}
     */
    @DispatchModeType
    private int mode;
    /**
     * 是否已提交
     */
    boolean submitted = false;

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * 下单 UUID
     */
    private String uuid = UUID.randomUUID().toString();
    /**
     * Service items, stored and returned only through getServiceList/setServiceList; no request
     * builder here reads them.
     */
    private List<DispatchItemEntity> list;
    /**
     * Chosen companies. Index 0 supplies the dispatch id, sign, mktid, payway and kdbest flag, and
     * the whole list is serialized as "comlist". getFirstCompany and getComListJson treat null and
     * empty the same way: no first company, and "[]" as the list.
     */
    private List<AllCompanyBean> companyList;
    /**
     * Only stored and returned here; none of the request builders include these companies.
     */
    List<AllCompanyBean> extraCompanies;
    /**
     * 保价
     */
    private long valinsPay;
    /**
     * 是否先支付
     */
    private boolean payAfter;

    /**
     * buildSubmitParams reads this flag: a kdbest first company gets the pay-after channel only
     * when cash on delivery is set.
     */
    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    /**
     * Must be true together with payAfterEnabled before buildSubmitParams adds the
     * "KDAPP_PAYAFTER" payway.
     */
    private boolean payAfterAllowed;
    /**
     * 是否开通了KDAPP_PAYAFTER渠道
     */
    private boolean payAfterEnabled;
    /**
     * Only stored and returned; no request in this class sends it.
     */
    private boolean pickupPayment;

    private boolean cashOnDelivery;
    /**
     * Stored and returned only; it is not part of any request body built here.
     */
    private long orderId;
    /**
     * Stored separately from day/time. buildArrivalTip parses the range passed to it, not this
     * field.
     */
    private String timeRange;
    private String day;
    private String time;
    /**
     * Stored only. The submit body takes its "comment" from goods.getCallText(), not from this
     * field.
     */
    private String remark;
    /**
     * buildSubmitParams calls orderSource.getCacheKey() without a null check, so setOrderSource
     * must be called before submitOrder. Otherwise building throws and submitOrder emits that
     * error.
     */
    private OrderSource orderSource;

    /**
     * 预约单id
     */
    private long preOrderId, fallbackDispatchId;

    /**
     * All three go into the submit body. aiyueCode is added only when non-blank. predictDay and
     * changeOrderAble are always put, and org.json drops a key whose value is null.
     */
    private String predictDay,changeOrderAble,aiyueCode;

    /**
     * 构建优惠显示
     *
     * @return
     */
    public SpannableStringBuilder buildCouponSpan() {
        // Returns an empty builder when there is no quote or its newCouponPrice is not positive,
        // so callers can show it unconditionally.
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        if (coupon != null && coupon.getNewCouponPrice() > 0) {
            // Pay-first means the first company's payway is 1. The text reads
            // "先付<total>元,寄出后最高返<n>元", built from the quote's totalPrice and newCouponPrice.
            if (isPayFirstWay()) {
                //先付后寄时单独处理
                SpannableString price1 = new SpannableString(String.format("先付%s元,寄出后", coupon.getTotalPrice()));
                String text = "最高返" + coupon.getNewCouponPrice();
                SpannableString price2 = new SpannableString(text);
                // The orange span covers the whole "最高返<n>" segment; the leading price text and
                // the trailing "元" stay uncoloured.
                price2.setSpan(
                        new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)),
                        0,
                        text.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.append(price1);
                spanString.append(price2);
                spanString.append(new SpannableString("元"));
            } else {
                // Here the amount string alone is passed to createColoredText as the part to
                // colour, e.g. "已优惠抵扣5.0元" with "5.0" as the highlight when newCouponPrice is 5.0.
                String text = "已优惠抵扣" + coupon.getNewCouponPrice() + "元";
                String highlight = String.valueOf(coupon.getNewCouponPrice());
                spanString = SpanUtils.createColoredText(text, highlight, ContextUtils.getColor(R.color.orange_ff7f02));
            }
        }
        return spanString;
    }

    /**
     * 构建价格显示
     *
     * @return
     */
    public SpannableStringBuilder buildPriceSpan() {
        //最终价格
        double costTotal = getCostTotal();
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        // A zero total means two different things. If a quote exists with a positive totalPrice,
        // the discounts took the cost to 0 and "0元" is shown with the prefix. Without such a quote
        // no price is known yet, so "--元" is shown.
        if (costTotal == 0) {
            if (coupon != null && coupon.getTotalPrice() > 0) {
                spanString = SpanUtils.createColoredText(String.format("预计：%s0元", pricePrefix), "0元", ContextUtils.getColor(R.color.orange_ff7f02));
            } else {
                spanString = SpanUtils.createColoredText("预计：--元", "--元", ContextUtils.getColor(R.color.orange_ff7f02));

            }
        } else if (costTotal < 0) {
            // A negative total is shown as 0 and the prefix is left out.
            spanString = SpanUtils.createColoredText("预计：0元", "0元", ContextUtils.getColor(R.color.orange_ff7f02));
        } else {
            // The raw double is printed, e.g. costTotal 12.5 gives "预计：" + pricePrefix + "12.5元",
            // with "12.5元" coloured.
            spanString = SpanUtils.createColoredText(
                    String.format("预计：%s%s元", pricePrefix, costTotal),
                    costTotal + "元",
                    ContextUtils.getColor(R.color.orange_ff7f02));
        }
        return spanString;
    }

    /**
     * 优惠提示：有立减金额时显示立减金额，否则显示可用优惠券数量
     *
     * @return
     */
    public String getCouponHint() {
        // A discount amount takes priority over the coupon count; the count is used only when
        // newCouponPrice is not positive.
        double limitDiscount = 0;
        if (coupon != null) {
            limitDiscount += coupon.getNewCouponPrice();
        }
        if (limitDiscount > 0) {
            // MessageFormat formats the double with the default locale, so 5.0 becomes "-5元" and
            // 1234.5 becomes "-1,234.5元".
            return MessageFormat.format("-{0}元", limitDiscount);
        } else if (coupon != null && couponNum > 0) {
            return String.format(Constants.Current_Coupon_Size_Hint, couponNum);
        }
        return "";
    }

    /**
     * 构建提交需要的参数
     *
     * @return
     */
    @NonNull
    private JSONObject buildSubmitParams() throws JSONException {
        // The quote (coupon), sendAddress and orderSource are dereferenced without checks, so all
        // three must be set. Any exception reaches the caller, which for submitOrder becomes an
        // error Observable.
        JSONObject object = new JSONObject();
        //（1）查价返回的价格
        object.put("predictPrice", coupon.getCostTotalPrice());
        object.put("firstWeightPrice", coupon.getFirstWeightPrice());
        object.put("additionalWeightPrice", coupon.getOverTotalPrice());
        object.put("additionalWeight", coupon.getOverWeight());
        object.put("additionalWeightUnitPrice", coupon.getOverWeighPrice());
        object.put("detailValinspayPrice", coupon.getValinsPrice());
        object.put("detailCostPrice", StringUtils.notBlank(coupon.getDisCountsAmount()) ? coupon.getCouponPrice() + NumberUtils.toDouble(coupon.getDisCountsAmount()) : coupon.getCouponPrice());
        //（2）选中的快递公司
        object.put("predictDay", predictDay);
        // Dispatch id, mktid and sign all come from the first company; the dispatch id falls back
        // to fallbackDispatchId when there is none.
        object.put("dispatchid", getDispatchId());
        object.put("mktids", getMktIds());
        object.put("sign", getSign());
        //(3)寄件人信息
        DispatchReqParams.getSendPeopleParams(object, sendAddress);
        //(4)收件人信息
        DispatchReqParams.getRecPeopeleParams(object, recAddress);
        //(5)寄件物品信息
        DispatchReqParams.getGoodsParams(object, goods, isKdbestSelected());
        //(6)上门时间
        if (StringUtils.notBlank(day) && StringUtils.notBlank(time)) {
            // Only the part of time before the first run of four tab characters is kept, e.g. day
            // "今天" and time "09:00-11:00\t\t\t\t…" give "今天 09:00-11:00". getDoorTime and the
            // coupon requests send the full time string instead.
            object.put("doortime", day + " " + time.split("\t\t\t\t")[0]);
        }
        //(7)备注
        if (goods != null && StringUtils.notBlank(goods.getCallText())) {
            // The remark sent is the goods call text; it is added only when goods exist and the
            // text is non-blank.
            object.put("comment", goods.getCallText());
        }
        //(8) 优惠券信息
        object.put("couponid", coupon != null ? coupon.getCouponId() : 0);
        //（9）下单来源
        object.put("orderSource", orderSource.getCacheKey());
        //（10）预约单id
        if (preOrderId != 0) {
            // Zero means "no pre-order", so the key is omitted rather than sent as 0.
            object.put("preporderid", preOrderId);
        }
        object.put("valinspay", getValinsPay());
        // Sent as a string. It is empty when the quote has no positive first-weight price.
        object.put("priceTimeInfo", buildPriceTimeInfo().toString());
        // Pay-after needs both flags, a first-company payway of 0 or 3, and, for a kdbest company,
        // cash on delivery. For example, a kdbest company with payway 3, both flags true and
        // cashOnDelivery false gets no payway key.
        boolean payAfterFlag = payAfterEnabled
                && payAfterAllowed;
        if (payAfterFlag
                && (isPayWayAllowed() || isPayOnArrival())
                && !(isKdbest() && !isCashOnDelivery())
        ) {
            object.put("payway", "KDAPP_PAYAFTER");
        }
        if (StringUtils.notBlank(aiyueCode)) {
            // Added only when set, so an unset code leaves the key absent.
            object.put("paymentAIYUE",aiyueCode);
        }
        //（11）支付方式
        object.put("payment", paymentType);
        //（12）快递公司列表
        object.put("comlist", getComListJson());
        //（13）UUID
        object.put("uuid", uuid);
        // Coordinates are always sent here, unlike buildOrderJson and fetchAvailableCompanies,
        // which add them only when the sender address reports isLocated().
        object.put("latitude",sendAddress.getLat());
        object.put("longitude",sendAddress.getLon());
        //（14）订单模式 传递 changeOrderAble
        object.put("changeOrderAble",changeOrderAble);
        //（15）折扣金额
        object.put("disCountsAmount",coupon.getDisCountsAmount());
        //（16）折扣ID
        object.put("disCountsId",coupon.getDisCountsId());
        // The caller receives the object before it is signed.
        return object;
    }

    /**
     * 构建价格时效信息
     *
     * @return
     */
    private StringBuilder buildPriceTimeInfo() {
        // Example: first-weight price 10.0 and over-weight price 2.0 give "首重10.0元，续重2.0元/kg". The
        // over-weight part appears only when the first-weight price is also positive.
        StringBuilder priceTimeInfo = new StringBuilder();
        double firstWeightPrice = 0, overWeighPrice = 0;
        if (coupon != null) {
            firstWeightPrice = coupon.getFirstWeightPrice();
            overWeighPrice = coupon.getOverWeighPrice();
        }
        if (firstWeightPrice > 0.0) {
            priceTimeInfo.append("首重").append(firstWeightPrice).append("元");
            if (overWeighPrice > 0.0) {
                priceTimeInfo.append("，续重").append(overWeighPrice).append("元/kg");
            }
        }
        return priceTimeInfo;
    }

    /**
     * Returns null when EmptyValidator reports the input as empty or it has no '-'. Otherwise the
     * second '-' segment is returned, e.g. "09:00-18:00" gives "18:00".
     */
    public static String parseEndTime(String timeRange) {
        if (new EmptyValidator().validate(timeRange)) {
            return null;
        }
        if (timeRange.contains("-")) {
            // The -1 limit keeps trailing empty strings, so "09:00-" yields ["09:00", ""].
            // split[1] then exists and is "" instead of throwing.
            String[] split = timeRange.split("-", -1);
            return split[1];
        }
        return null;

    }

    /**
     * Returns the text before the first '-', e.g. "09:00-18:00" gives "09:00", and "-18:00" gives
     * "". Empty input or input without '-' gives null.
     */
    public static String parseStartTime(String timeRange) {
        if (new EmptyValidator().validate(timeRange)) {
            return null;
        }
        if (timeRange.contains("-")) {
            String[] split = timeRange.split("-");
            return split[0];
        }
        return null;
    }


    /**
     * Each company becomes an object with eight keys; keys whose value is null are left out by
     * org.json. If a put throws, the loop stops and the companies serialized so far are returned.
     */
    private JSONArray toCompanyJson(List<AllCompanyBean> companyList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (AllCompanyBean bean : companyList) {
                bean.getName();
                JSONObject entityObj = new JSONObject();
                entityObj.put("com", bean.getKuaidiCom());
                entityObj.put("kdbest", bean.getKdbest());
                entityObj.put("sign", bean.getSign());
                entityObj.put("servicetype", bean.getServicetype());
                entityObj.put("serviceTypeName", bean.getServiceTypeName());
                entityObj.put("dispatchid", bean.getDispatchid());
                entityObj.put("mktid", bean.getMktId());
                entityObj.put("type", bean.getType());
                jsonArray.put(entityObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 首个快递公司是否为 kdbest
     *
     * @return
     */
    private boolean isKdbestSelected() {
        // Same test as the public isKdbest: the first company's getKdbest() must equal "Y".
        AllCompanyBean selected = getFirstCompany();
        return selected != null && "Y".equals(selected.getKdbest());
    }

    /**
     * Returns 0 both when no quote exists and when the quote's total is 0; buildPriceSpan then
     * tells the two apart by totalPrice.
     */
    public double getCostTotal() {
        return coupon != null ? coupon.getCostTotalPrice() : 0;
    }

    /**
     * Sends a body with "cache" set to "N". The catch only satisfies the checked JSONException,
     * since putting a string literal into a fresh object does not fail.
     */
    public Observable<WechatPayStatus> fetchWechatPayStatus() {
        JSONObject params = new JSONObject();
        try {
            params.put("cache", "N");
        } catch (JSONException e) {
            // ignored
        }
        ExpressApiService api = RxMartinHttp.createApi(ExpressApiService.class);
        String method = "wechatpayUserState";
        return api.getWechatPayUserState(MessageRequestParams.buildSignedBody(method, params));
    }

    /**
     * 不带参数查询微信支付状态
     *
     * @return
     */
    public Observable<WechatPayStatus> fetchWechatPayStatusNoCache() {
        ExpressApiService api = RxMartinHttp.createApi(ExpressApiService.class);
        String method = "wechatpayUserState";
        // Same service method as fetchWechatPayStatus, but a null parameter object is signed, so
        // no "cache" key is sent.
        return api.getWechatPayUserState(MessageRequestParams.buildSignedBody(method, null));
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list change the
     * dispatch id, sign and comlist sent afterwards.
     */
    public void setCompanyList(List<AllCompanyBean> companyList) {
        this.companyList = companyList;
    }


    /**
     * Replaces the whole quote, including the coupon id used by later price and submit requests;
     * passing null resets costs to 0 and drops the coupon id to 0.
     */
    public void setCoupon(PriceInfoBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Goods category is used as the weight in kilograms, e.g. name "文件" and category "2" give
     * "文件/2kg"; buildBaseParams sends the same category as "weight".
     */
    public String getGoodsDesc() {
        if (goods == null) {
            return "";
        }
        return goods.getGoodsName() + "/" + goods.getGoodsCategory() + "kg";
    }

    public void setExtraCompanies(List<AllCompanyBean> com) {
        this.extraCompanies = com;
    }

    /**
     * 构建价格明细参数
     *
     * @return
     * @throws JSONException
     */
    public JSONObject buildDetailParams() throws JSONException {
        // sendAddress must be non-null, while a missing recipient only leaves its keys out,
        // because org.json removes a key put with a null value.
        JSONObject object = new JSONObject();
        object.put("dispatchid", getDispatchId());
        object.put("mktids", getMktIds());
        object.put("sign", getSign());
        object.put("sendxzq", sendAddress.getXzqName());
        object.put("sendAddr", sendAddress.getAddress());

        object.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
        object.put("recAddr", recAddress != null ? recAddress.getAddress() : null);

        //1.快递公司列表
        object.put("comlist", getComListJson());
        //2.寄件物品信息
        if (goods != null) {
            // Uses the two-argument getGoodsParams, without the kdbest flag that buildSubmitParams
            // passes.
            DispatchReqParams.getGoodsParams(object, goods);
        }
        return object;
    }

    /**
     * Returns 1 when the list mixes kdbest and non-kdbest companies, 2 when all are kdbest, 3 when
     * none are, and 0 for a null or empty list. It tests bean.isKdbest(), not the "Y" string check
     * used by isKdbest.
     */
    @DispatchType
    public int getCompanyMixType() {
        if (companyList == null) {
            return 0;
        }
        boolean hasKdbest = false, hasNotKdbest = false;
        for (AllCompanyBean bean : companyList) {
            if (bean.isKdbest()) {
                hasKdbest = true;
                continue;
            }
            if (!bean.isKdbest()) {
                hasNotKdbest = true;
            }
        }
        if (hasKdbest && hasNotKdbest) {
            return 1;
        }
        if (!hasKdbest && hasNotKdbest) {
            return 3;
        }
        if (hasKdbest) {
            return 2;
        }
        return 0;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    /**
     * 构造 kdbest 优惠券参数
     *
     * @return
     */
    public KdBestCouponParams buildCouponParams() {
        // The kdbest flag is always "Y". The door time uses the full time string, and couponId and
        // totalPrice are set only when a quote exists.
        KdBestCouponParams params = new KdBestCouponParams();
        params.setDispatchId(getDispatchId());
        if (coupon != null) {
            params.setCouponId(coupon.getCouponId());
        }
        if (sendAddress != null) {
            params.setSendXzq(sendAddress.getXzqName());
        }
        if (recAddress != null) {
            params.setRecXzq(recAddress.getXzqName());
        }
        if (StringUtils.notBlank(day) && StringUtils.notBlank(time)) {
            params.setDoorTime(day + " " + time);
        }
        if (coupon != null) {
            params.setTotalPrice(coupon.getTotalPrice());
        }
        params.setComList(getComListJson());
        params.setKdbestFlag("Y");
        return params;
    }

    /**
     * 查询可用快递公司
     *
     * @return
     */
    public Observable<BaseDataResult<List<AllCompanyBean>>> fetchAvailableCompanies() {
        // Each block is added only when its source is set, and coordinates only for a located
        // sender address. A JSONException is swallowed, so whatever was put before it is still
        // sent. No scheduler transformer is applied, unlike fetchKdbestCoupons and
        // fetchPriceWithDialog.
        JSONObject json = new JSONObject();
        try {
            if (sendAddress != null) {
                DispatchReqParams.getSendPeopleParams(json, sendAddress);
            }
            if (recAddress != null) {
                DispatchReqParams.getRecPeopeleParams(json, recAddress);
            }
            if (goods != null) {
                DispatchReqParams.getGoodsParams(json, goods);
            }
            if (sendAddress != null && sendAddress.isLocated()) {
                json.put("latitude", sendAddress.getLat());
                json.put("longitude", sendAddress.getLon());
            }
            json.put("couponid", getCouponIdOrZero());
            json.put("useCoupon", useCoupon ? "Y" : "N");
            json.put("dispatchType", "new");
            json.put("compOrderType", "1");
            json.put("queryOffline", "Y");//是否包括线下快递公司
        } catch (JSONException e) {
            //ignored
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .queryAvailableCompanies(MessageRequestParams.buildSignedBody("availableCom4Brand", json));
    }

    /**
     * Creates an empty quote when none exists, so afterwards coupon != null holds even before any
     * price fetch. For example, getCouponHint can then show the coupon count.
     */
    public void setCouponId(long couponId) {
        if (coupon == null) {
            coupon = new PriceInfoBean();
        }
        coupon.setCouponId(couponId);
    }

    /**
     * 提交下单
     *
     * @return
     */
    public Observable<BaseDataResult<Object>> submitOrder() {
        // If building fails, no request is sent and the error is passed to the subscriber.
        JSONObject params = null;
        try {
            // Everything, including the orderSource and quote checks, is built before any request
            // is created.
            params = buildSubmitParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        // Submits through MainApiService, while the other queries in this class use
        // ExpressApiService.
        return RxMartinHttp.createApi(MainApiService.class)
                .submitOrder(MessageRequestParams.buildSignedBody("submitOrder", params));
    }

    public Observable<BaseDataResult<Object>> submitOrderWithWeight(int newWeight) {
        JSONObject params = null;
        // The current weight is the goods category parsed as an int. getGoods() is read outside
        // the try, so goods must be set before calling.
        int oldWeight = NumberUtils.toInt(getGoods().getGoodsCategory());
        try {
            params = buildSubmitParams();
            // The weight is raised only: old 2 and new 3 send "3", while new 1 keeps the goods
            // weight written by buildSubmitParams.
            if(newWeight>oldWeight){
                params.put("weight",String.valueOf(newWeight));
            }
        } catch (Exception e) {
            // Unlike submitOrder, a failure here is only logged, and the request is still built
            // from whatever params holds.
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitOrder(MessageRequestParams.buildSignedBody("submitOrder", params));
    }

    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }


    /**
     * 是否提交过
     *
     * @return
     */
    public boolean isSubmitted() {
        return submitted;
    }


    /**
     * Zero stands for "no coupon" in the request bodies.
     */
    public long getCouponIdOrZero() {
        return coupon != null ? coupon.getCouponId() : 0;
    }


    /**
     * Serializes the whole list and parses it back to read the first "com". Blank JSON, an empty
     * array, or a missing "com" key (getString throws) all end in "".
     */
    public String getFirstComCode() {
        String comListJson = getComListJson();
        try {
            if (StringUtils.notBlank(comListJson)) {
                JSONArray comListJsonArray = new JSONArray(comListJson);
                if (comListJsonArray.length() > 0) {
                    return comListJsonArray.optJSONObject(0).getString("com");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * False without a first company; otherwise the first company's own flag decides.
     */
    public boolean isDebangOrder() {
        if (getFirstCompany() != null) {
            return getFirstCompany().isDebangKuaidi();
        }
        return false;
    }

    /**
     * 领取服务卡包
     *
     * @return
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPages() {
        // A new repository is created on each call, so nothing is cached between calls here.
        return new CardPackageRepository().fetchCardPackages();
    }

    /**
     * 查询 kdbest 优惠券
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> fetchKdbestCoupons() {
        // Always asks for official coupons ("addOfficial" = "Y"), and the schedulers are switched
        // by Transformer before the Observable is returned. A missing address or unset time leaves
        // the matching key out.
        JSONObject json = new JSONObject();
        try {
            json.put("dispatchid", getDispatchId());
            json.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            json.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            if (StringUtils.notBlank(day) && StringUtils.notBlank(time)) {
                json.put("doortime", day + " " + time);
            }
            json.put("addOfficial","Y");
            json.put("comlist", getComListJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .queryKdbestCoupons(MessageRequestParams.buildSignedBody("kdbestcoupon", json))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * The dialog's cancel listener cancels the call through RxHttpManager using the method name
     * "pfprice" as the key.
     */
    public Observable<BaseDataResult<PriceInfoBean>> fetchPriceWithDialog(Context context) {
        ExpressApiService express = RxMartinHttp.createApi(ExpressApiService.class);
        String method;
        method = "pfprice";
        // The body is the base price params with the company list.
        JSONObject params = buildParamsWithComList();
        return express
                .queryPrice(MessageRequestParams.buildSignedBody(method, params))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(
                                context,
                                "加载中",
                                false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // method is assigned once and never changed, so it is
                                        // effectively final and the anonymous listener can capture
                                        // it.
                                        RxHttpManager.getInstance().cancel(method);
                                    }
                                }
                        )
                ));
    }

    /**
     * Same as the single-argument version, but the body's weight is replaced by newWeight.
     */
    public Observable<BaseDataResult<PriceInfoBean>> fetchPriceWithDialog(Context context, int newWeight) {
        ExpressApiService express = RxMartinHttp.createApi(ExpressApiService.class);
        String method;
        method = "pfprice";
        // The "weight" written by buildBaseParams from the goods category is overwritten here with
        // the int passed in.
        JSONObject params = buildParamsWithWeight(newWeight);
        return express
                .queryPrice(MessageRequestParams.buildSignedBody(method, params))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(
                                context,
                                "加载中",
                                false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(method);
                                    }
                                }
                        )
                ));
    }

    /**
     * 构造查价参数
     *
     * @return
     */
    private JSONObject buildParamsWithComList() {
        // buildBaseParams already puts "comlist", so this put writes the same value again.
        JSONObject json = buildBaseParams();
        try {
            json.put("comlist", getComListJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 构造查价参数 传入新重量
     *
     * @param newWeight
     * @return
     */
    private JSONObject buildParamsWithWeight(int newWeight) {
        JSONObject json = buildBaseParams();
        try {
            json.put("comlist", getComListJson());
            json.put("weight", newWeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A JSONException stops the puts at that point and returns the partly filled object. Addresses
     * that are missing leave their keys out, while missing goods fields are sent as "".
     */
    private JSONObject buildBaseParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("sentxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            json.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            json.put("sentAddr", sendAddress != null ? sendAddress.getAddress() : null);
            json.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            json.put("weight", goods != null ? goods.getGoodsCategory() : "");
            json.put("cargo", goods != null ? goods.getGoodsName() : "");
            json.put("cargodesc", goods != null ? goods.getGoodsDesc() : "");
            json.put("sign", getSign());
            json.put("comlist", getComListJson());
            json.put("useCoupon", useCoupon ? "Y" : "N");
            json.put("valinspay", valinsPay);
            // The coupon id is sent only when coupons are in use; without a quote it is the string
            // "0", otherwise the quote's long id.
            if (useCoupon) {
                json.put("couponid", coupon == null ? "0" : coupon.getCouponId());
            }

            // getDoorTime gives "" when day or time is blank, so the key is always present.
            json.put("doortime", getDoorTime());
            json.put("dispatchType", "new");
            json.put("vipcardId","2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public Observable<CompanyListWithVipInfoDataResult<List<AllCompanyBean>>> fetchAvailableCompaniesByVip() {
        // If buildOrderJson throws, json stays null and the request is still signed and sent with
        // it.
        JSONObject json = null;
        try {
            json = buildOrderJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .queryAvailableCompaniesWithVip(MessageRequestParams.buildSignedBody("availableCom4Brand", json));
    }


    /**
     * True for null, for an address with neither a mobile nor a fixed phone, or for a blank
     * region, address or name. A blank mobile with a fixed phone and all other fields filled gives
     * false.
     */
    public boolean isAddressEmpty(AddressBook addressBook) {
        if (addressBook == null) {
            return true;
        }
        return (StringUtils.isBlank(addressBook.getPhone()) && StringUtils.isBlank(addressBook.getFixedPhone()))
                || StringUtils.isBlank(addressBook.getXzqName())
                || StringUtils.isBlank(addressBook.getAddress())
                || StringUtils.isBlank(addressBook.getName());
    }

    /**
     * Unlike fetchAvailableCompanies, the addresses and goods are passed to DispatchReqParams
     * without null checks, and the kdbest flag and "vipcardId" are added. A JSONException reaches
     * the caller.
     */
    public JSONObject buildOrderJson() throws JSONException {
        JSONObject json = new JSONObject();
        DispatchReqParams.getSendPeopleParams(json, sendAddress);
        DispatchReqParams.getRecPeopeleParams(json, recAddress);
        DispatchReqParams.getGoodsParams(json, goods, isKdbestSelected());
        if (sendAddress != null && sendAddress.isLocated()) {
            json.put("latitude", sendAddress.getLat());
            json.put("longitude", sendAddress.getLon());
        }
        json.put("couponid", coupon != null ? coupon.getCouponId() : 0);
        json.put("useCoupon", useCoupon ? "Y" : "N");

        json.put("dispatchType", "new");
        json.put("compOrderType", "1");
        json.put("vipcardId","2");
        return json;
    }

    /**
     * 构建指定快递公司的查询参数
     *
     * @param bean
     * @return
     */
    public JSONObject buildCompanyParams(AllCompanyBean bean) {
        // The sign, dispatch id and coupon id come from the given bean, not from the first
        // company. A JSONException is logged and the partly filled object returned.
        JSONObject json = new JSONObject();
        try {
            json.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            json.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            json.put("sendAddr", sendAddress != null ? sendAddress.getAddress() : null);
            json.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            json.put("weight", goods != null ? goods.getGoodsCategory() : "");
            json.put("cargo", goods != null ? goods.getGoodsName() : "");
            json.put("comlist", getComListJson());
            json.put("sign", bean.getSign());
            // Coordinates use getLatitude()/getLongitude() and are added only when non-null and
            // above 0.0, so 0.0 or a negative value leaves the key out.
            if (sendAddress != null && sendAddress.getLatitude() != null && sendAddress.getLatitude() > 0.0) {
                json.put("latitude", sendAddress.getLatitude());
            }
            if (sendAddress != null && sendAddress.getLongitude() != null && sendAddress.getLongitude() > 0.0) {
                json.put("longitude", sendAddress.getLongitude());
            }
            if (recAddress != null && recAddress.getLatitude() != null && recAddress.getLatitude() > 0.0) {
                json.put("recLatitude", recAddress.getLatitude());
            }
            if (recAddress != null && recAddress.getLongitude() != null && recAddress.getLongitude() > 0.0) {
                json.put("recLongitude", recAddress.getLongitude());
            }
            json.put("dispatchid", bean.getDispatchid());
            json.put("couponId", bean.getCouponId());
            json.put("dispatchType", "new");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public void setGoods(DispatchGoodBean goods) {
        this.goods = goods;
    }

    public String getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(String senderRole) {
        this.senderRole = senderRole;
    }

    @DispatchModeType
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    /**
     * Null when no sender address is set.
     */
    public String getSendAddressText() {
        if (null != sendAddress) {
            return sendAddress.getAddress();
        }
        return null;
    }

    public String getSendXzqName() {
        if (null != sendAddress) {
            return sendAddress.getXzqName();
        }
        return null;
    }

    public List<DispatchItemEntity> getServiceList() {
        return list;
    }

    public void setServiceList(List<DispatchItemEntity> list) {
        this.list = list;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    /**
     * The first company's service time, or "" when there is none.
     */
    public String getServiceTime() {
        if (getFirstCompany() != null) {
            return getFirstCompany().getServiceTime();
        }
        return "";
    }



    public boolean isPickupPayment() {
        return pickupPayment;
    }

    public List<AllCompanyBean> getExtraCompanies() {
        return extraCompanies;
    }


    /**
     * Null without a company; the submit and detail bodies then omit "mktids", as org.json drops
     * null values.
     */
    private String getMktIds() {
        AllCompanyBean company = getFirstCompany();
        return company != null ? company.getMktId() : null;
    }
    /**
     * Null without a company. buildCompanyParams uses the bean's own sign instead of this one.
     */
    public String getSign() {
        AllCompanyBean company = getFirstCompany();
        return company != null ? company.getSign() : null;
    }

    /**
     * 快递公司列表的 json 字符串，列表为空时返回空数组
     *
     * @return
     */
    public String getComListJson() {
        // Never returns null: a missing or empty list gives "[]".
        if (companyList == null || companyList.isEmpty()) {
            return new JSONArray().toString();
        }
        return toCompanyJson(companyList).toString();
    }

    /**
     * The single source of the first company used by most derived getters.
     */
    public AllCompanyBean getFirstCompany() {
        return companyList != null && !companyList.isEmpty() ? companyList.get(0) : null;
    }

    /**
     * After this, every first-company value falls back: the dispatch id uses fallbackDispatchId,
     * the coefficient is 6000, and the sign and mktid become null.
     */
    public void clearCompanyList() {
        companyList = null;
    }

    /**
     * 首个快递公司的系数，未设置时默认 6000
     *
     * @return
     */
    public int getCoefficient() {
        // Parses the first company's coefficient twice with NumberUtils.toInt. With no company or
        // a parsed 0 it returns 6000, e.g. "8000" gives 8000.
        return getFirstCompany() != null && NumberUtils.toInt(getFirstCompany().getCoefficient()) != 0
                ? NumberUtils.toInt(getFirstCompany().getCoefficient()) : 6000;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public PriceInfoBean getCoupon() {
        return coupon;
    }

    public DispatchGoodBean getGoods() {
        return goods;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getTimeRange() {
        return timeRange;
    }

    /**
     * 首个快递公司的 dispatchid，无公司时使用备用 id
     */
    public long getDispatchId() {

        // The first company's id wins. Without one, a positive fallback is used, and zero or
        // negative fallbacks give 0.
        AllCompanyBean company = getFirstCompany();
        if (company != null) {
            return company.getDispatchid();
        }
        return fallbackDispatchId > 0 ? fallbackDispatchId : 0;
    }

    public long getFallbackDispatchId() {
        return fallbackDispatchId;
    }

    public void setFallbackDispatchId(long fallbackDispatchId) {
        this.fallbackDispatchId = fallbackDispatchId;
    }

    /**
     * Sends day and the full time string, without the tab split done in buildSubmitParams.
     */
    public String getDoorTime() {
        if (StringUtils.notBlank(day) && StringUtils.notBlank(time)) {
            return day + " " + time;
        }
        return "";
    }


    public void setDay(String day) {
        this.day = day;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Takes a boxed Boolean assigned to a primitive, so passing null throws a NullPointerException
     * on unboxing.
     */
    public void setPayAfter(Boolean ifPayAfter) {
        payAfter = ifPayAfter;
    }

    public boolean isPayAfter() {
        return payAfter;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }


    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getAiyueCode() {
        return aiyueCode;
    }

    public void setAiyueCode(String aiyueCode) {
        this.aiyueCode = aiyueCode;
    }

    /**
     * Returns 0 without a quote.
     */
    public double getValinsPrice() {
        if (coupon != null) {
            return coupon.getValinsPrice();
        }
        return 0;
    }

    public String getNewCouponHint() {
        if (coupon != null && coupon.getNewCouponPrice() > 0) {
            // MessageFormat applies locale number formatting, so 3.0 prints as "3" and 1500.0 as
            // "1,500".
            return MessageFormat.format("本单立减{0}元！", coupon.getNewCouponPrice());
        }
        return "";
    }

    /**
     * Only the three day labels 今天, 明天 and 后天 map to a date. Any other label, or a blank one,
     * gives "".
     */
    public String getPredictDate() {
        if (StringUtils.isBlank(day)) {
            return "";
        }
        if ("今天".equals(day)) {
            return DateUtils.getToday();
        }
        if ("明天".equals(day)) {
            return DateUtils.getTomorrow();
        }
        if ("后天".equals(day)) {
            return DateUtils.getDayAfterTomorrow();
        }
        return "";
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    /**
     * Must be called before submitOrder, because buildSubmitParams reads getCacheKey() from this
     * value.
     */
    public void setOrderSource(@NonNull OrderSource expressDirect) {
        this.orderSource = expressDirect;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    /**
     * Prefers the mobile number and falls back to the fixed phone when it is blank; returns null
     * without a sender.
     */
    public String getContactPhone() {
        if (sendAddress != null) {
            String phone = sendAddress.getPhone();
            return StringUtils.isBlank(phone) ? sendAddress.getFixedPhone() : phone;
        }
        return null;
    }

    public boolean isPayWayAllowed() {
        AllCompanyBean firstCompany = getFirstCompany();
        // Payways 0 and 3 both count; 3 alone is also what isPayOnArrival checks.
        return firstCompany != null && (firstCompany.getPayway() == 0 || firstCompany.getPayway() == 3);
    }

    public boolean isPayAfterAllowed() {
        return payAfterAllowed;
    }

    public void setPayAfterAllowed(boolean payAfterAllowed) {
        this.payAfterAllowed = payAfterAllowed;
    }

    public boolean isPayAfterEnabled() {
        return payAfterEnabled;
    }

    public void setPayAfterEnabled(boolean payAfterEnabled) {
        this.payAfterEnabled = payAfterEnabled;
    }

    /**
     * 首个快递公司是否为 kdbest
     *
     * @return
     */
    public boolean isKdbest() {
        AllCompanyBean company = getFirstCompany();
        if (company != null) {
            // True only for the exact string "Y"; any other value, including null, gives false.
            return "Y".equals(company.getKdbest());
        }
        return false;
    }


    public String getPredictDay() {
        return predictDay;
    }

    public void setPredictDay(String predictDay) {
        this.predictDay = predictDay;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPickupPayment(boolean pickupPayment) {
        this.pickupPayment = pickupPayment;
    }

    public boolean isPayFirstWay() {
        AllCompanyBean company = getFirstCompany();
        // Payway 1 switches buildCouponSpan to the pay-first wording.
        return company != null && company.getPayway() == 1;
    }

    // region 保价
    public long getValinsPay() {
        // Sent as "valinspay" in both the price query and the submit body.
        return valinsPay;
    }

    public void setValinsPay(long valinsPay) {
        this.valinsPay = valinsPay;
    }
    // endregion

    public boolean isPayOnArrival() {
        // Payway 3; buildSubmitParams accepts it as a pay-after case.
        AllCompanyBean company = getFirstCompany();
        return company != null && company.getPayway() == 3;
    }

    public boolean isTimeSet() {
        // Same test that decides whether a door time is added to the requests.
        return StringUtils.notBlank(day) && StringUtils.notBlank(time);
    }

    public String getIntroText() {
        // Constant text that does not depend on the order state.
        return "为您推荐国际寄件服务，支持寄港澳台及全球";
    }

    /**
     * 当前时间不在服务时间段内时，返回取件时间提示，否则返回 null
     *
     * @param timeRange
     * @return
     */
    public SpannableString buildArrivalTip(String timeRange) {
        try {
            // Both ends must parse from the range. A range without '-' or with an empty side
            // yields no tip.
            String startTime = parseStartTime(timeRange);
            String endTime = parseEndTime(timeRange);
            if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)) {
                return null;
            }
            // Suppressed once the cache reports the warning as already shown today; this method
            // does not set that flag itself.
            if (MarketSpCache.getInstance().isDispatchWarningShownToday()) {
                return null;
            }
            long start = DateUtils.parseTimeOfDay(startTime);
            long end = DateUtils.parseTimeOfDay(endTime);
            long now = DateUtils.getCurrentTimeOfDayMillis();
            // Inside the service window no tip is needed, so null is returned.
            if (DateUtils.isWithin(start, end, now)) {
                return null;
            }
            long intervalBegin = DateUtils.parseTimeOfDay("00:00");
            long intervalEnd = DateUtils.parseTimeOfDay("23:59");
            String template;
            // Before the window opens: pickup today at the start time. For example, range
            // "09:00-18:00" at 07:30 gives "现在下单预计今日09:00之后取件".
            if (now >= intervalBegin && now < start) {
                template = "现在下单预计今日" + startTime + "之后取件";
                SpannableString span = new SpannableString(template);
                // The fixed prefix contains no digits, so the first match of startTime is the
                // inserted time and only that part is coloured.
                int begin = template.indexOf(startTime);
                int end1 = begin + startTime.length();
                span.setSpan(
                        new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)),
                        begin,
                        end1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                return span;
            } else if (now <= intervalEnd && now > end) {
                template = "现在下单预计明天" + startTime + "之后取件";
                SpannableString span = new SpannableString(template);
                int begin = template.indexOf(startTime);
                int end2 = begin + startTime.length();
                span.setSpan(
                        new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)),
                        begin,
                        end2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

                );
                return span;
            } else {
                // Any other time, such as one after the parsed 23:59, gets no tip.
                return null;
            }
        } catch (ParseException e) {
            // A time that DateUtils cannot parse is logged and yields no tip instead of an
            // exception.
            e.printStackTrace();
            return null;
        }
    }
}
