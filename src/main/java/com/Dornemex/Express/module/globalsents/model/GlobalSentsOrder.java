/*
 * Holds the state of one international shipping order, filled in by setters: sender and receiver
 * addresses, goods, the chosen company quote, coupon data, order source and pre-order id. From
 * that state it builds the JSON bodies for the price query (buildPriceParams, sent by
 * fetchPriceV2), the company list (loadAvailableCompanies) and order submission (submitOrder
 * through buildOrderJson). Each body is wrapped by MessageRequestParams.buildSignedBody under a
 * method name and sent through ExpressApiService. The payable amount is the company price minus
 * the company's coupon deduction, and the span builders render it and the coupon text with an
 * orange highlight. sents and sourceType must be set before submitting.
 */
package com.Dornemex.Express.module.globalsents.model;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.volley.NetRequests;
import com.Dornemex.Express.api.volley.SignedStringRequest;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.OrderParamsFiller;
import com.Dornemex.Express.module.dispatch.model.UploadTokenBean;
import com.Dornemex.Express.module.globalsents.coupon.CouponSelector;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedDetailBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import app.util.DashSplitUtils;
import app.util.StringUtils;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import com.Dornemex.Express.net.ResponseChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.number.NumberUtils;

public class GlobalSentsOrder {

    private AddressBook senderAddress;
    private GlobalAddressBook receiverAddress;
    private String manualAddress;
    private long prePorderId;
    private IOrderSource sourceType;
    private LandMark landMark;

    private GlobalSents sents;
    private GlobalCompanyBean companyInfo;
    private GlobalGoodBean good;

    /**
     * Created lazily by setCouponDetails, so it stays null until coupons have been set.
     */
    private CouponSelector couponManager;
    /**
     * Only read by buildCouponSpan, which shows this count when the company carries no positive
     * coupon deduction.
     */
    private int couponCount;
    private String declareId;
    private long timestamp;
    private String orderNote;
    private String remarkText;

    /**
     * 设置国际件地址
     *
     * @param addressBook
     */
    public void setReceiverAddress(GlobalAddressBook addressBook) {
        receiverAddress = addressBook;
    }

    /**
     * 设置报关信息ID
     *
     * @param id
     */
    public void setDeclareId(String id) {
        declareId = id;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public void setCouponDetails(List<BillingDetailBean> cards) {
        if (couponManager == null)
            couponManager = new CouponSelector();
        couponManager.setCoupons(cards);
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCompanyInfo(GlobalCompanyBean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setGood(GlobalGoodBean good) {
        this.good = good;
    }

    public void setSents(GlobalSents sents) {
        this.sents = sents;
    }

    public void setManualAddress(String manualAddress) {
        this.manualAddress = manualAddress;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public void setSourceType(IOrderSource sourceType) {
        this.sourceType = sourceType;
    }

    public void setPrePorderId(long prePorderId) {
        this.prePorderId = prePorderId;
    }

    public void setSenderAddress(AddressBook senderAddress) {
        this.senderAddress = senderAddress;
    }

    /**
     * Splits keyword with DashSplitUtils. It returns null when the prefix, the suffix or text is
     * blank, or when MarketSpCache reports the warning was already shown today. Otherwise it
     * colours the first occurrence of the whole keyword and the last occurrence of the prefix. Any
     * exception is printed and yields null.
     */
    public SpannableString highlightKeyword(String text, String keyword) {
        try {
            String prefix = DashSplitUtils.getPrefix(keyword);
            String suffix = DashSplitUtils.getSuffix(keyword);
            if (StringUtils.isBlank(prefix) || StringUtils.isBlank(suffix) || StringUtils.isBlank(text) || MarketSpCache.getInstance().isZalvaLixWarningShownToday())
                return null;
            if (StringUtils.notBlank(text)) {
                SpannableString spannableString = new SpannableString(text);
                if (keyword != null) {
                    //高亮关键字首次出现的位置
                    if (text.contains(keyword)) {
                        int start = text.indexOf(keyword);
                        int end = start + keyword.length();
                        // Both spans use the same colour and the exclusive-exclusive flag, so text
                        // inserted at either edge of a span is not coloured.
                        spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (prefix != null) {
                    //高亮前缀最后一次出现的位置
                    if (text.contains(prefix)) {
                        int start = text.lastIndexOf(prefix);
                        int end = start + prefix.length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return spannableString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public CouponSelector getCouponManager() {
        return couponManager;
    }

    public int getCouponCount() {
        return couponCount;
    }

    /**
     * Gross price of the chosen company, or 0 before one is set.
     */
    public double getPrice() {
        return companyInfo != null ? companyInfo.getPrice() : 0;
    }

    public GlobalGoodBean getGood() {
        return good;
    }

    public GlobalAddressBook getReceiverAddress() {
        return receiverAddress;
    }

    public AddressBook getSenderAddress() {
        return senderAddress;
    }

    public String getLandMarkName() {
        return landMark != null ? landMark.getName() : null;
    }

    public String getXzqName() {
        return landMark != null ? landMark.getXzqName() : null;
    }

    public long getPrePorderIdValue() {
        return prePorderId;
    }

    /**
     * Company price minus the company's coupon deduction: for example, 120 and 20 give 100, and
     * there is 0 with no company. The result can go below 0 when the deduction exceeds the price,
     * and buildFreightSpan shows a placeholder for any result not above 0.
     */
    private double getPayablePrice() {
        return companyInfo != null ? (companyInfo.getPrice() - companyInfo.getNewCouponPrice()) : 0;
    }

    /**
     * Formats the payable amount with NumberUtils to two decimals and appends 元. A formatting
     * exception yields 0元 instead of propagating.
     */
    public String getPayablePriceText() {
        try {
            return MessageFormat.format("{0}元", NumberUtils.formatDecimal(getPayablePrice(), 2));
        } catch (Exception e) {
            e.printStackTrace();
            return "0元";
        }
    }

    public long getPrePorderId() {
        return prePorderId;
    }

    /**
     * Prefers the mobile number and falls back to the fixed phone when the mobile is blank.
     * Returns null when there is no sender.
     */
    public String getSenderPhone() {
        if (senderAddress != null) {
            String phone = senderAddress.getPhone();
            return StringUtils.isBlank(phone) ? senderAddress.getFixedPhone() : phone;
        }
        return null;
    }

    /**
     * Checks the argument, not the stored receiver. It is true when the argument is null or when
     * any of phone, country, address or name is blank.
     */
    public boolean isReceiverEmpty(GlobalAddressBook receiverAddress) {
        if (receiverAddress == null)
            return true;
        return StringUtils.isBlank(receiverAddress.getPhone()) ||
                StringUtils.isBlank(receiverAddress.getCountry()) ||
                StringUtils.isBlank(receiverAddress.getAddress()) ||
                StringUtils.isBlank(receiverAddress.getName());
    }

    /**
     * Checks the argument, not the stored sender. It is true when the argument is null, when both
     * mobile and fixed phone are blank, or when the region name, address or name is blank. The
     * double negation on the two phones reduces to both being blank.
     */
    public boolean isSenderEmpty(AddressBook senderAddress) {
        if (senderAddress == null)
            return true;
        //联系手机、固话填写其一（两者必须填写其一）
        return !(!StringUtils.isBlank(senderAddress.getPhone()) || !StringUtils.isBlank(senderAddress.getFixedPhone())) ||
                StringUtils.isBlank(senderAddress.getXzqName()) ||
                StringUtils.isBlank(senderAddress.getAddress()) ||
                StringUtils.isBlank(senderAddress.getName());
    }

    /**
     * Compares only goods names. The local goodsNew holds the old bean's name, with null turned
     * into an empty string, and it is compared by equals with the new bean's name. A null new name
     * therefore counts as changed, and so does a null bean on either side.
     */
    public boolean isGoodChanged(DispatchGoodBean beanNew, DispatchGoodBean beanOld) {
        if (beanNew == null || beanOld == null)
            return true;
        String goodsNew = StringUtils.nullToEmpty(beanOld.getGoodsName());
        String goodsOld = beanNew.getGoodsName();
        return !goodsNew.equals(goodsOld);
    }

    /**
     * Any exception from buildOrderJson, such as one from a null sents or sourceType, is printed
     * and swallowed, and the null body is still signed under submitOrder and sent. No scheduler
     * transformer is composed here, unlike the other requests.
     */
    public Observable<BaseDataResult<DispatchOrder>> submitOrder() {
        JSONObject jsonParams = null;
        try {
            jsonParams = buildOrderJson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> requestParams = MessageRequestParams.buildSignedBody("submitOrder", jsonParams);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .submitGlobalOrder(requestParams);
    }

    /**
     * Builds a new CardPackageRepository on each call.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> getFetchCards() {
        return new CardPackageRepository().fetchCardPackages();
    }

    /**
     * Uses the same intCoupon method name as loadCoupons with no body, returned as a Flowable with
     * switchFlowableSchedulers composed.
     */
    public Flowable<BaseDataResult<List<BillingDetailBean>>> getCoupons() {
        Map<String, Object> paramsMap = MessageRequestParams.buildSignedBody("intCoupon", null);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getIntCoupons(paramsMap)
                .compose(Transformer.switchFlowableSchedulers());
    }


    /**
     * 加载优惠券
     *
     * @param callback
     */
    public void loadCoupons(SuccessCallback<List<BillingDetailBean>> callback) {
        // Volley path for the coupon list. The callback gets the parsed list, or null both for an
        // empty or missing data array and for a network error, so null stands for all of these
        // cases.
        SignedStringRequest stringRequest =
                NetRequests.createJsonRequest("https://p.api.example/apicenter/card.dox", "intCoupon", null, new NetRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        LogUtils.logWarningMessage(t.toString());
                        if (ResponseChecker.isSuccess(t)) {
                            // The list sits under "data". Parsing only happens when the response
                            // passes ResponseChecker.isSuccess; otherwise the callback is not
                            // invoked.
                            JSONArray jsonArray = t.optJSONArray("data");

                            if (jsonArray != null && jsonArray.length() > 0) {

                                Type type = new TypeToken<List<BillingDetailBean>>() {
                                }.getType();
                                Gson gson = new GsonBuilder().create();
                                // The TypeToken keeps the List element type, which erasure would
                                // otherwise lose, so Gson builds BillingDetailBean items.
                                List<BillingDetailBean> details = gson.fromJson(jsonArray.toString(), type);
                                callback.callBack(details);
                            } else {
                                callback.callBack(null);
                            }

                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        callback.callBack(null);
                    }

                });
        // The request only runs once it is added to the application's request queue.
        ExpressApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Adds fields in a fixed order: sign, sender, recipient and goods, then com and comment when
     * present. Then come couponid (0 without a company), orderSource, preporderid only when
     * non-zero, gotaddr and priceTimeInfo, and finally declareId when a declaration is required.
     * sents and sourceType are dereferenced without checks.
     */
    @NonNull
    private JSONObject buildOrderJson() throws JSONException {
        JSONObject jsonParams = new JSONObject();

        jsonParams.put("sign", sents.getSign());
        OrderParamsFiller.putAddressBookSenderParams(jsonParams, senderAddress);
        OrderParamsFiller.putGlobalRecipientParams(jsonParams, receiverAddress);
        OrderParamsFiller.putGlobalGoodParams(jsonParams, good);
        if (companyInfo != null) {
            jsonParams.put("com", companyInfo.getCom());
        }
        if (good != null && StringUtils.notBlank(good.getComment())) {
            jsonParams.put("comment", good.getComment());
        }
        jsonParams.put("couponid", companyInfo != null ? companyInfo.getCouponId() : 0L);
        jsonParams.put("orderSource", sourceType.getOrderSource());
        if (prePorderId != 0)
            jsonParams.put("preporderid", prePorderId);

        jsonParams.put("gotaddr", resolveAddress());
        // With no company the value is null, and org.json's put with a null value removes the key
        // rather than storing it.
        jsonParams.put("priceTimeInfo", companyInfo != null ? companyInfo.getPriceTimeInfo() : null);
        if (isDeclarationRequired()) {
            jsonParams.put("declareId", declareId);
        }
        return jsonParams;
    }

    /**
     * A non-blank manually entered address wins over the sender book's address; the result is null
     * when neither exists.
     */
    private String resolveAddress() {
        if (StringUtils.notBlank(manualAddress))
            return manualAddress;
        return senderAddress != null ? senderAddress.getAddress() : null;
    }

    /**
     * Needs sents to be set; buildOrderJson uses the result to decide whether declareId is sent.
     */
    public boolean isDeclarationRequired() {
        return sents.isMustFillDeclaration();
    }

    public JSONArray getCachedAddressJson() {
        return SendAddressCache.getInstance().getDeclarationArray(getDeclarationKey());
    }

    /**
     * A fixed key, so every order reads the same cached declaration array.
     */
    public String getDeclarationKey() {
        return "declaration_key";
    }

    /**
     * Each part is added only when set, so the company list can be queried with partial input. A
     * JSONException is printed, and whatever was already added is still sent.
     */
    public Observable<BaseDataResult<List<GlobalCompanyBean>>> loadAvailableCompanies() {
        JSONObject jsonParams = new JSONObject();

        try {
            if (senderAddress != null)
                OrderParamsFiller.putAddressBookSenderParams(jsonParams, senderAddress);
            if (receiverAddress != null)
                OrderParamsFiller.putGlobalRecipientParams(jsonParams, receiverAddress);
            if (good != null)
                OrderParamsFiller.putGlobalGoodParams(jsonParams, good);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> requestParams = MessageRequestParams.buildSignedBody("availableCom4Int", jsonParams);

        return RxMartinHttp.createApi(ExpressApiService.class)
                .getAvailableComs(requestParams)
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Handles three cases. A positive company coupon deduction shows 已优惠抵扣 with the two-decimal
     * amount coloured, and if formatting throws, the raw double text is used instead. Otherwise a
     * positive couponCount shows the count, so 3 gives 有3张可用优惠券 with 3 coloured, and a count of
     * zero gives an empty builder.
     */
    public SpannableStringBuilder buildCouponSpan() {
        if (companyInfo != null && companyInfo.getNewCouponPrice() > 0) {
            try {

                return SpanUtils.createColoredText(
                        MessageFormat.format("已优惠抵扣{0}元", NumberUtils.formatDecimal(companyInfo.getNewCouponPrice(), 2)),
                        NumberUtils.formatDecimal(companyInfo.getNewCouponPrice(), 2),
                        ContextUtils.getColor(R.color.orange_ff7f02));
            } catch (Exception e) {
                e.printStackTrace();
                return SpanUtils.createColoredText(
                        MessageFormat.format("已优惠抵扣{0}元", "" +
                                companyInfo.getNewCouponPrice()),
                        "" + companyInfo.getNewCouponPrice(),
                        ContextUtils.getColor(R.color.orange_ff7f02));
            }
        } else {
            if (couponCount > 0)
                return SpanUtils.createColoredText("有" + couponCount + "张可用优惠券",
                        "" + couponCount, ContextUtils.getColor(R.color.orange_ff7f02));
            else
                return new SpannableStringBuilder("");
        }
    }

    /**
     * Signs the body under intPfpriceV2 and passes the dialog to the scheduler transformer.
     */
    public Observable<GlobalFeedDetailBean> fetchPriceV2(JSONObject body, Dialog dialog) {
        Map<String, Object> requestParams = MessageRequestParams.buildSignedBody("intPfpriceV2", body);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getIntPriceV2(requestParams)
                .compose(Transformer.switchObservableSchedulers(dialog));
    }

    /**
     * Signed under qiNiuToken with no body.
     */
    public Observable<UploadTokenBean> getUploadToken() {
        Map<String, Object> requestParams = MessageRequestParams.buildSignedBody("qiNiuToken", null);
        return RxMartinHttp.createApi(ExpressApiService.class)
                .getQiNiuToken(requestParams)
                .compose(Transformer.switchObservableSchedulers());
    }

    public String getUnsupportedTip() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }

    /**
     * senderAddress, receiverAddress and good must all be set, since only JSONException is caught
     * and a null one throws out of this method. cargodesc is sent only for the 包裹 cargo, compared
     * ignoring case, and intpostcode only when it is non-blank.
     */
    public JSONObject buildPriceParams() {
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("sentxzq", senderAddress.getXzqName());
            jsonParams.put("sendAddr", senderAddress.getAddress());
            jsonParams.put("countryEn", receiverAddress.getCountry());
            jsonParams.put("recAddr", receiverAddress.getAddress());
            jsonParams.put("weight", good.getWeight());
            jsonParams.put("cargo", good.getCargo());
            if ("包裹".equalsIgnoreCase(good.getCargo())) {
                jsonParams.put("cargodesc", good.getCargoDesc());
            }
            jsonParams.put("com", companyInfo != null ? companyInfo.getCom() : null);
            // Unlike buildOrderJson, a missing sents falls back to
            // GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN.
            jsonParams.put("sign", sents == null ? GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN : sents.getSign());
            jsonParams.put("length", good.getLength());
            jsonParams.put("width", good.getWidth());
            jsonParams.put("height", good.getHeight());
            jsonParams.put("volumeWeight", good.getVolumeWeight());
            if (StringUtils.notBlank(receiverAddress.getPostcode()))
                jsonParams.put("intpostcode", receiverAddress.getPostcode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonParams;
    }

    /**
     * Shows the payable amount when it is above 0; for example, price 120 less a 20 deduction
     * gives 100, with the amount and 元 coloured. Zero, a negative result or a formatting exception
     * all fall through to the --元 placeholder.
     */
    public SpannableStringBuilder buildFreightSpan() {
        if (getPayablePrice() > 0) {
            try {
                String price = NumberUtils.formatDecimal(getPayablePrice(), 2);
                return SpanUtils.createColoredText("预计运费：" + price + "元",
                        price + "元",
                        ContextUtils.getColor(R.color.orange_ff7f02));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SpanUtils.createColoredText("预计运费：--元",
                "--元",
                ContextUtils.getColor(R.color.orange_ff7f02));
    }

    public GlobalSents getSents() {
        return sents;
    }

    public GlobalCompanyBean getCompanyInfo() {
        return companyInfo;
    }

    /**
     * True when the receiver's country starts with any of the four listed prefixes. A null
     * receiver or null country gives false, and the loop stops at the first match.
     */
    public boolean isOverseasAddress() {
        String[] countries = new String[]{"台湾", "香港", "澳门", "境外地址"};
        boolean jump = false;
        if (receiverAddress == null)
            return false;
        for (String country : countries) {
            jump = StringUtils.nullToEmpty(receiverAddress.getCountry()).startsWith(country);
            if (jump)
                break;
        }
        return jump;
    }

    /**
     * Returns the cargo, a slash, then 实际重量 followed by the weight as concatenated and kg. Returns
     * null when there are no goods.
     */
    public String getGoodSummary() {
        if (good == null)
            return null;
        String defaultQuantityTip = "实际重量" + good.getWeight() + "kg";
        return good.getCargo() + "/" + defaultQuantityTip;
    }
}
