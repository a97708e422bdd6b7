/*
 * Holds the state of a goods-return order as the user fills it in: sender and recipient addresses,
 * goods, door time, chosen courier, prices and coupon. It turns that state into JSON request
 * bodies. Setters record each choice. The query and submit methods then read the current fields,
 * wrap them with MessageRequestParams.buildSignedBody under an action name, and return RxJava
 * Observables from the ExpressApiService API. getActualPrice, buildPriceText and buildSubmitJson
 * all read the PriceInfoBean given through setPriceBean or setCouponId. The price, company and
 * submit bodies all carry module "goodsback".
 */
package com.Dornemex.Express.module.returnsent.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchModeType;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.OrderParamsFiller;
import com.Dornemex.Express.module.dispatch.model.PriceInfoBean;
import com.Dornemex.Express.module.dispatch.model.UploadTokenBean;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.CheckReturnAddressBean;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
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
 * 退货派件下单模型
 */
public class ReturnSentOrderModel {
    /**
     * Defaults to "SHIPPER" and is sent as "payment" on every submit unless setPaymentType changes
     * it; billingType shares the default but is only read back through its getter.
     */
    private String paymentType = "SHIPPER";
    private String aiyuePayment;
    private String billingType = "SHIPPER";
    private String predictDay;
    private String note;

    /**
     * When set, this courier takes priority in resolveDispatchId and getServiceTime, and supplies
     * the sign, market id, insured-value limits and payway checks; clear() resets it to null.
     */
    private QueryFirstKuaidiComBean firstKuaidiCom;
    /**
     * Fallback for resolveDispatchId and getServiceTime when no first courier is set.
     */
    private SpecialCourierBean specialCourier;

    private boolean hasCoupon = false;
    private int couponCount;
    /**
     * Price and coupon result; most readers treat null as a zero price, but buildSubmitJson reads
     * it with no null check.
     */
    private PriceInfoBean priceBean;
    private boolean preview;

    private OrderSource orderSource;

    /**
     * Sent as a string under "comlist"; getComListJson turns null into "[]", while buildSubmitJson
     * needs it non-null.
     */
    private JSONArray comList;

    private AddressBook sendAddress;
    private AddressBook recAddress;
    /**
     * Holds both a pickup and a send address; its type picks which one getGotAddr returns.
     */
    private GotAddresBean gotAddr;

    private boolean pricePending;
    /**
     * Used by resolveDispatchId only as the last fallback, and only when positive.
     */
    private long dispatchId;

    private long pickupTime;
    private boolean payAfterEnabled;
    private long valinsPay;

    private boolean payDisabled;

    private @DispatchModeType int orderType;
    private DispatchGoodBean goodBean;
    private String doorDate;
    private String doorTime;

    private long preOrderId;
    /**
     * Assigned only in the constructor, so every submitOrder from the same instance sends the same
     * "uuid".
     */
    private String uuid;

    private boolean sendDoor;

    private String changeOrderAble;
    /**
     * Package-visible flag that is only read back through getNeedCheckAddr.
     */
    boolean needCheckAddr = false;
    private boolean allowPayAfter;

    public ReturnSentOrderModel() {
        uuid = UUID.randomUUID().toString();
    }

    private String getMktId() {
        return firstKuaidiCom != null ? firstKuaidiCom.getMktid() : null;
    }

    private boolean isKdBest() {
        return firstKuaidiCom != null && "Y".equals(firstKuaidiCom.getKdbest());
    }

    // 揽件返回揽件地址，送件返回送件地址
    private String getGotAddr() {
        // The type comparison ignores case, so "got" or "Send" also match; any other or missing
        // type gives null, and org.json then drops the "gotaddr" key when this is put into a body.
        if (gotAddr != null && "GOT".equalsIgnoreCase(gotAddr.getType())) {
            return gotAddr.getGotAddr();
        } else if (gotAddr != null && "SEND".equalsIgnoreCase(gotAddr.getType())) {
            return gotAddr.getSendAddr();
        }
        return null;
    }

    public String getSign() {
        return firstKuaidiCom != null ? firstKuaidiCom.getSign() : null;
    }

    /**
     * Falls back from the first courier's service time to the special courier's getServiceTimeNew,
     * and then to an empty string when neither is set.
     */
    public String getServiceTime() {
        return firstKuaidiCom != null ? firstKuaidiCom.getServiceTime() :
                (specialCourier != null ? specialCourier.getServiceTimeNew() : "");
    }

    /**
     * A set first courier wins even if its id is 0; otherwise the special courier's id; otherwise
     * the own dispatchId if positive; else 0. E.g. no first courier, special courier id 88,
     * dispatchId 5 gives 88; getDispatchId returns the raw field instead.
     */
    public long resolveDispatchId() {
        if (firstKuaidiCom != null) return firstKuaidiCom.getDispatchId();
        if (specialCourier != null) return specialCourier.getId();
        if (dispatchId > 0) return dispatchId;
        return 0;
    }

    public boolean isKdBestFlag() {
        return firstKuaidiCom != null && "Y".equals(firstKuaidiCom.getKdbest());
    }

    public void setSendDoor(boolean sendDoor) {
        this.sendDoor = sendDoor;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setOrderType(@DispatchModeType int orderType) {
        this.orderType = orderType;
    }

    public void setOrderSource(@NonNull OrderSource orderSource) {
        this.orderSource = orderSource;
    }

    public void setValinsPay(long valinsPay) {
        this.valinsPay = valinsPay;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public void setGotAddr(GotAddresBean gotAddr) {
        this.gotAddr = gotAddr;
    }

    public void setComList(JSONArray comList) {
        this.comList = comList;
    }

    public void setGoodBean(DispatchGoodBean goodBean) {
        this.goodBean = goodBean;
    }

    /**
     * True only when both parts are non-blank; getDoorTimeText then joins them with one space,
     * e.g. "Tomorrow" and "09:00-11:00" give "Tomorrow 09:00-11:00".
     */
    public boolean hasDoorTime() {
        return StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime);
    }

    public String getDoorTimeText() {
        if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
            return doorDate + " " + doorTime;
        }
        return "";
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    public void setNeedCheckAddr(boolean needCheckAddr) {
        this.needCheckAddr = needCheckAddr;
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

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    /**
     * Creates an empty PriceInfoBean when needed, so a coupon id can be kept before prices arrive;
     * a later setPriceBean replaces the whole bean, including this id.
     */
    public void setCouponId(long couponId) {
        if (priceBean == null) {
            priceBean = new PriceInfoBean();
        }
        priceBean.setCouponId(couponId);
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setDispatchId(long dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public void setPredictDay(String predictDay) {
        this.predictDay = predictDay;
    }

    /**
     * Takes a boxed Boolean; null throws NullPointerException when it is unboxed into the
     * primitive field.
     */
    public void setPricePending(Boolean pricePending) {
        this.pricePending = pricePending;
    }

    public void setFirstKuaidiCom(QueryFirstKuaidiComBean firstKuaidiCom) {
        this.firstKuaidiCom = firstKuaidiCom;
    }

    public void setPriceBean(PriceInfoBean priceBean) {
        this.priceBean = priceBean;
    }

    public void setSpecialCourier(SpecialCourierBean specialCourier) {
        this.specialCourier = specialCourier;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setPayAfterEnabled(boolean payAfterEnabled) {
        this.payAfterEnabled = payAfterEnabled;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentAiyue(String aiyue) {
        this.aiyuePayment = aiyue;
    }

    public void setPayDisabled(boolean payDisabled) {
        this.payDisabled = payDisabled;
    }

    public void setAllowPayAfter(boolean allowPayAfter) {
        this.allowPayAfter = allowPayAfter;
    }

    /**
     * -1 means no first courier is chosen; getValinsMax and getValinsRate below use the same
     * signal.
     */
    public int getValinsMin() {
        return firstKuaidiCom != null ? firstKuaidiCom.getValinsmin() : -1;
    }

    public int getValinsMax() {
        return firstKuaidiCom != null ? firstKuaidiCom.getValinsmax() : -1;
    }

    public double getValinsRate() {
        return firstKuaidiCom != null ? firstKuaidiCom.getValinsrate() : -1;
    }

    public long getValinsPay() {
        return valinsPay;
    }

    public double getValinsPrice() {
        return priceBean != null ? priceBean.getValinsPrice() : 0;
    }

    // --- 优惠券 ---
    public String getCouponTip() {
        // Text appears only when the new coupon price is positive; MessageFormat formats the
        // double with the locale's number format, e.g. 1234.5 becomes "1,234.5" under grouping
        // locales.
        if (priceBean != null && priceBean.getNewCouponPrice() > 0) {
            return MessageFormat.format("本单立减{0}元！", priceBean.getNewCouponPrice());
        }
        return "";
    }

    /**
     * A positive new coupon price gives "-X元". Otherwise, with a price bean and couponCount above
     * 0, it gives Constants.Current_Coupon_Size_Hint formatted with the count, e.g. a count of 3.
     * Any other case gives an empty string.
     */
    public String getCouponLabel() {
        if (priceBean != null && priceBean.getNewCouponPrice() > 0) {
            return MessageFormat.format("-{0}元", priceBean.getNewCouponPrice());
        } else if (priceBean != null && couponCount > 0) {
            return String.format(Constants.Current_Coupon_Size_Hint, couponCount);
        }
        return "";
    }

    // --- 优惠券相关
    public long getCouponId() {
        return priceBean != null ? priceBean.getCouponId() : 0L;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public boolean hasCoupon() {
        return hasCoupon;
    }

    /**
     * Fields whose source is null are left unset. The door time here is the untrimmed date plus
     * time, while buildSubmitJson cuts doorTime at a four-tab run. The kdbest flag is fixed at
     * "Y".
     */
    public KdBestCouponParams buildCouponParams() {
        final KdBestCouponParams couponParams = new KdBestCouponParams();
        couponParams.setDispatchId(resolveDispatchId());
        if (priceBean != null) {
            couponParams.setCouponId(priceBean.getCouponId());
        }
        if (sendAddress != null) {
            couponParams.setSendXzq(sendAddress.getXzqName());
        }
        if (recAddress != null) {
            couponParams.setRecXzq(recAddress.getXzqName());
        }
        if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
            couponParams.setDoorTime(doorDate + " " + doorTime);
        }
        if (priceBean != null) {
            couponParams.setTotalPrice(priceBean.getTotalPrice());
        }
        couponParams.setComList(getComListJson());
        couponParams.setKdbestFlag("Y");
        return couponParams;
    }

    public long getDispatchId() {
        return dispatchId;
    }

    @DispatchModeType
    public int getOrderType() {
        return orderType;
    }

    public DispatchGoodBean getGoodBean() {
        return goodBean;
    }

    public PriceInfoBean getPriceBean() {
        return priceBean;
    }

    public String getServiceIntro() {
        return "为您推荐国际寄件服务，支持寄港澳台及全球";
    }

    public boolean isPreview() {
        return preview;
    }

    public boolean isPayDisabled() {
        return payDisabled;
    }

    public SpecialCourierBean getSpecialCourier() {
        return specialCourier;
    }

    public String getPredictDay() {
        return predictDay;
    }

    public String getBillingType() {
        return billingType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentAiyue() {
        return aiyuePayment;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    public String getSendAddressDetail() {
        return sendAddress != null ? sendAddress.getAddress() : null;
    }

    public String getSendXzqName() {
        return sendAddress != null ? sendAddress.getXzqName() : null;
    }

    /**
     * Reads the sender address, not the recipient: its mobile phone, or its fixed phone when the
     * mobile is blank; null when there is no sender address.
     */
    public String getRecipientPhone() {
        if (sendAddress != null) {
            final String phone = sendAddress.getPhone();
            return StringUtils.isBlank(phone) ? sendAddress.getFixedPhone() : phone;
        }
        return null;
    }

    /**
     * True when the address is null, when both phone fields are blank, or when the region name,
     * street address or contact name is blank; any single one is enough.
     */
    public boolean isAddressEmpty(AddressBook addr) {
        if (addr == null) return true;
        return (StringUtils.isBlank(addr.getPhone()) && StringUtils.isBlank(addr.getFixedPhone()))
                || StringUtils.isBlank(addr.getXzqName())
                || StringUtils.isBlank(addr.getAddress())
                || StringUtils.isBlank(addr.getName());
    }

    /**
     * Never null: a missing list serializes as "[]".
     */
    public String getComListJson() {
        return (comList != null ? comList : new JSONArray()).toString();
    }

    /**
     * An actual price of exactly 0 shows only the company name; otherwise " ￥price" is appended
     * and only the "￥price" part is coloured. E.g. a company named "X" at 8.25 gives "X ￥8.25".
     * Negative prices pass through here, unlike in buildPriceText.
     */
    public SpannableStringBuilder buildPriceSpan() {
        final double actualPrice = getActualPrice();
        String comName = firstKuaidiCom == null ? "" : firstKuaidiCom.getKuaidiComName();
        if (0 == actualPrice) {
            return new SpannableStringBuilder(comName);
        }
        return SpanUtils.createColoredText(comName + " ￥" + actualPrice,
                "￥" + actualPrice,
                ContextUtils.getColor(R.color.orange_ff7f02));
    }

    public boolean getNeedCheckAddr() {
        return needCheckAddr;
    }

    public boolean isPricePending() {
        return pricePending;
    }

    /**
     * Checks only the first courier; false when none is set.
     */
    public boolean isPaywayThree() {
        return firstKuaidiCom != null && firstKuaidiCom.getPayway() == 3;
    }

    public boolean isPaywayOne() {
        return getGeneralCourierBean() != null && getGeneralCourierBean().getPayway() == 1;
    }

    /**
     * True for payway 0 or 3 on the first courier, and false without one.
     */
    public boolean isPayAfterAvailable() {
        return firstKuaidiCom != null
                && (firstKuaidiCom.getPayway() == 0 || firstKuaidiCom.getPayway() == 3);
    }

    public boolean isAllowPayAfter() {
        return allowPayAfter;
    }

    public boolean isPayAfterEnabled() {
        return payAfterEnabled;
    }

    public double getActualPrice() {
        double actualPrice = 0;
        if (priceBean != null) {
            actualPrice = priceBean.getTotalPrice() - priceBean.getNewCouponPrice() - NumberUtils.toDouble(priceBean.getDisCountsAmount());
        }
        try {
            actualPrice = NumberUtils.round(actualPrice, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actualPrice;
    }

    /**
     * An actual price of 0 shows 0元 when the total is positive, and "--元" when there is no bean or
     * the total is at most 0. A negative price is also shown as 0, e.g. total 10 with a 15 coupon
     * gives -5, shown as "预计：0元". Only the amount and unit are coloured.
     */
    public SpannableStringBuilder buildPriceText() {
        double actualPrice = getActualPrice();
        if (actualPrice == 0) {
            if (priceBean != null && priceBean.getTotalPrice() > 0) {
                String price = "预计：0" + "元";
                return SpanUtils.createColoredText(price,
                        "0" + "元",
                        ContextUtils.getColor(R.color.orange_ff7f02));
            } else {
                String price = "预计：--元";
                return SpanUtils.createColoredText(price,
                        "--元",
                        ContextUtils.getColor(R.color.orange_ff7f02));
            }
        }
        if (actualPrice < 0) {
            String price = "预计：0" + "元";
            return SpanUtils.createColoredText(price,
                    "0" + "元",
                    ContextUtils.getColor(R.color.orange_ff7f02));
        }
        String price = "预计：" + actualPrice + "元";
        return SpanUtils.createColoredText(price,
                actualPrice + "元",
                ContextUtils.getColor(R.color.orange_ff7f02));
    }

    @NonNull
    private JSONObject buildSubmitJson() throws JSONException {
        JSONObject submitJSON = new JSONObject();
        submitJSON.put("predictPrice", priceBean.getCostTotalPrice());
        submitJSON.put("firstWeightPrice", priceBean.getFirstWeightPrice());
        submitJSON.put("additionalWeightPrice", priceBean.getOverTotalPrice());
        submitJSON.put("additionalWeight", priceBean.getOverWeight());
        submitJSON.put("additionalWeightUnitPrice", priceBean.getOverWeighPrice());
        submitJSON.put("detailValinspayPrice", priceBean.getValinsPrice());
        // E.g. a coupon price of 2 and disCountsAmount "1.5" send detailCostPrice 3.5; a blank
        // amount leaves only the coupon price.
        double couPrice = priceBean.getCouponPrice();
        // 不为空加上子单优惠券
        if (StringUtils.notBlank(priceBean.getDisCountsAmount())) {
            couPrice = couPrice + NumberUtils.toDouble(priceBean.getDisCountsAmount());
        }
        submitJSON.put("detailCostPrice", couPrice);
        submitJSON.put("predictDay", predictDay);
        submitJSON.put("dispatchid", resolveDispatchId());
        submitJSON.put("mktids", getMktId());
        submitJSON.put("sign", getSign());
        // 发件
        OrderParamsFiller.putAddressBookSenderParams(submitJSON, sendAddress);
        OrderParamsFiller.putAddressBookRecipientParams(submitJSON, recAddress);
        OrderParamsFiller.putDispatchGoodParamsOptionalInsurance(submitJSON, goodBean, isKdBest());
        if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
            // Sends only the text before the first run of four tabs, e.g.
            // "09:00-11:00\t\t\t\tnote" becomes "09:00-11:00"; a doorTime without such a run is
            // sent whole.
            String doorTimeOnly = doorTime.split("\t\t\t\t")[0];
            submitJSON.put("doortime", doorDate + " " + doorTimeOnly);
        }

        if (goodBean != null && StringUtils.notBlank(goodBean.getCallText())) {
            submitJSON.put("comment", goodBean.getCallText());
        }
        // setOrderSource must have been called, since its cache key is read here with no null
        // check.
        submitJSON.put("orderSource", orderSource.getCacheKey());

        // 0 means no pre-order, and then the key is left out.
        if (0 != preOrderId) {
            submitJSON.put("preporderid", preOrderId);
        }
        submitJSON.put("valinspay", getValinsPay());
        // Empty string when there is no first-weight price; see buildPriceInfo.
        submitJSON.put("priceTimeInfo", buildPriceInfo().toString());

        // Pay-after is sent only when all of these hold: payAfterEnabled, allowPayAfter, a first
        // courier with payway 0 or 3, and either no kdbest flag or payDisabled. Otherwise there is
        // no "payway" key.
        if (payAfterEnabled && allowPayAfter && (isPayAfterAvailable() || isPaywayThree()) && (!isKdBestFlag() || isPayDisabled())) {
            submitJSON.put("payway", "KDAPP_PAYAFTER");
        }

        // paymentAIYUE is added only when non-blank, whereas "payment" is always sent.
        if (StringUtils.notBlank(aiyuePayment)) {
            submitJSON.put("paymentAIYUE", aiyuePayment);
        }
        submitJSON.put("payment", paymentType);

        submitJSON.put("comlist", comList.toString());
        submitJSON.put("uuid", uuid);
        submitJSON.put("gotaddr", getGotAddr());
        // Coordinates come from the sender on every submit; queryAvailableCom adds them only when
        // the address is located.
        submitJSON.put("latitude", sendAddress.getLat());
        submitJSON.put("longitude", sendAddress.getLon());
        submitJSON.put("changeOrderAble", changeOrderAble);
        submitJSON.put("disCountsAmount", priceBean.getDisCountsAmount());
        submitJSON.put("disCountsId", priceBean.getDisCountsId());
        submitJSON.put("module", "goodsback");
        return submitJSON;
    }

    /**
     * Empty unless the first-weight price is positive, and the continued-weight part is added only
     * then. E.g. 12.0 and 2.0 give "首重12.0元，续重2.0元/kg"; 0 and 2.0 give "".
     */
    private StringBuilder buildPriceInfo() {
        StringBuilder pricInfoText = new StringBuilder();
        double firstWeightPrice = 0;
        double overWeighPrice = 0;
        if (priceBean != null) {
            firstWeightPrice = priceBean.getFirstWeightPrice();
            overWeighPrice = priceBean.getOverWeighPrice();
        }
        if (firstWeightPrice > 0) {
            //首重0.0元
            pricInfoText.append("首重").append(firstWeightPrice).append("元");
            if (overWeighPrice > 0) {
                //，续重0.0元/kg
                pricInfoText.append("，续重").append(overWeighPrice).append("元/kg");
            }
        }
        return pricInfoText;
    }

    /**
     * Sends a null body under its action name; the results are delivered through
     * switchObservableSchedulers.
     */
    public Observable<UploadTokenBean> queryUploadToken() {
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchUploadToken(MessageRequestParams.buildSignedBody("qiNiuToken", null))
                .compose(Transformer.switchObservableSchedulers());
    }

    public Observable<BaseDataResult<PriceInfoBean>> queryPfPrice() {
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchDispatchDetail(MessageRequestParams.buildSignedBody("pfprice", buildPriceJson()))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Same request as queryPfPrice, but the transformer also shows a loading dialog; cancelling
     * the dialog cancels requests under "pfprice".
     */
    public Observable<BaseDataResult<PriceInfoBean>> queryPfPriceWithDialog(Context context) {
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchDispatchDetail(MessageRequestParams.buildSignedBody("pfprice", buildPriceJson()))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(context,
                        "加载中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("pfprice");
                            }
                        })));
    }

    private JSONObject buildPriceJson() {
        final JSONObject dispatchParams = buildBaseJson();
        try {
            dispatchParams.put("comlist", comList != null ? comList.toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dispatchParams;
    }

    /**
     * Missing addresses give null values, which org.json's put removes, so those keys are absent;
     * missing goods give "". The "weight" key carries getGoodsCategory, "doortime" is "" unless
     * both parts are set, and a JSONException is only logged, so a partial body can be returned.
     */
    private JSONObject buildBaseJson() {
        final JSONObject dispatchParams = new JSONObject();
        try {
            dispatchParams.put("sentxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            dispatchParams.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            dispatchParams.put("sentAddr", sendAddress != null ? sendAddress.getAddress() : null);
            dispatchParams.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            dispatchParams.put("weight", goodBean != null ? goodBean.getGoodsCategory() : "");
            dispatchParams.put("cargo", goodBean != null ? goodBean.getGoodsName() : "");
            dispatchParams.put("cargodesc", goodBean != null ? goodBean.getGoodsDesc() : "");
            dispatchParams.put("sign", getSign());
            dispatchParams.put("comlist", comList != null ? comList.toString() : null);
            dispatchParams.put("useCoupon", "N");
            dispatchParams.put("valinspay", valinsPay);
            dispatchParams.put("module", "goodsback");
            if (hasCoupon) {
                dispatchParams.put("couponid", (priceBean == null ? "0" : priceBean.getCouponId()));
            }
            dispatchParams.put("doortime", getDoorTimeText());
            dispatchParams.put("dispatchType", "new");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dispatchParams;
    }

    /**
     * The body is built before any request, so a build failure returns Observable.error without
     * network traffic; no scheduler transformer is applied, so the caller picks threads.
     */
    public Observable<BaseDataResult<Object>> submitOrder() {
        JSONObject submitJson = null;
        try {
            submitJson = buildSubmitJson();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .postOrderObject(MessageRequestParams.buildSignedBody("submitOrder", submitJson));
    }

    /**
     * addressBook must be non-null. The callback gets the same addressBook only when the result
     * succeeds with data whose isBackAddr is true; any other result or an error gives null. tag is
     * used both for the observer and for dialog cancellation.
     */
    public void checkBackAddr(final FragmentActivity fragmentActivity,
                              final String tag, AddressBook addressBook, final SuccessCallback<AddressBook> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr", addressBook.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .checkReturnAddress(MessageRequestParams
                        .buildSignedBody("goodsbackAddrValid", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(fragmentActivity, "请求中", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager
                                .getInstance()
                                .cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<CheckReturnAddressBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<CheckReturnAddressBean> result) {

                        if (result != null && result.isSuccess() && result.getData() != null && result.getData().isBackAddr()) {
                            callback.callBack(addressBook);
                        } else {
                            callback.callBack(null);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }
                });
    }

    /**
     * A JSONException is ignored, so a partly filled body is still sent; coordinates go in only
     * for a located sender, and "queryOffline" only when showOffline is true. No scheduler
     * transformer is applied.
     */
    public Observable<BaseDataResult<List<AllCompanyBean>>> queryAvailableCom(boolean showOffline) {
        JSONObject comparisonParams = new JSONObject();
        try {
            if (sendAddress != null) {
                OrderParamsFiller.putAddressBookSenderParams(comparisonParams, sendAddress);
            }
            if (recAddress != null) {
                OrderParamsFiller.putAddressBookRecipientParams(comparisonParams, recAddress);
            }
            if (goodBean != null) {
                OrderParamsFiller.putDispatchGoodParams(comparisonParams, goodBean);
            }
            if (sendAddress != null && sendAddress.isLocated()) {
                comparisonParams.put("latitude", sendAddress.getLat());
                comparisonParams.put("longitude", sendAddress.getLon());
            }
            comparisonParams.put("useCoupon", "N");
            comparisonParams.put("dispatchType", "new");
            comparisonParams.put("compOrderType", "1");
            if (showOffline) {
                comparisonParams.put("queryOffline", "Y");
            }
            comparisonParams.put("module", "goodsback");
        } catch (JSONException ignored) {
        }
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchAllCompanies(MessageRequestParams.buildSignedBody("availableCom4Brand", comparisonParams));

    }

    /**
     * "addOfficial" is set to "Y" only when sendDoor is false; the company list falls back to
     * "[]".
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> queryBillingDetail() {
        JSONObject couponParams = new JSONObject();
        try {
            couponParams.put("dispatchid", resolveDispatchId());
            couponParams.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            couponParams.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
                couponParams.put("doortime", doorDate + " " + doorTime);
            }
            if (!sendDoor) {
                couponParams.put("addOfficial", "Y");
            }
            couponParams.put("comlist", getComListJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchBillingDetails(MessageRequestParams.buildSignedBody("kdbestcoupon", couponParams))
                .compose(Transformer.switchObservableSchedulers());
    }

    public QueryFirstKuaidiComBean getGeneralCourierBean() {
        return firstKuaidiCom;
    }

    /**
     * After this, resolveDispatchId falls back to the special courier or the own id, and comList
     * must be set again before submitOrder.
     */
    public void clear() {
        comList = null;
        firstKuaidiCom = null;
    }

    public Observable<BaseDataResult<List<FetchCardPageBean>>> queryFetchCards() {
        return new CardPackageRepository().fetchCardPackages();
    }

    /**
     * Returns the text before the first hyphen, e.g. "09:00-18:00" gives "09:00"; null when
     * EmptyValidator.validate reports true or there is no hyphen.
     */
    public static String parseStartTime(String timeRange) {
        return new EmptyValidator().validate(timeRange) || !timeRange.contains("-") ? null : timeRange.split("-")[0];
    }

    /**
     * Split limit -1 keeps trailing empties: "09:00-18:00" gives "18:00", "09:00-" gives "", and
     * "09:00-12:00-18:00" gives "12:00".
     */
    public static String parseEndTime(String timeRange) {
        return new EmptyValidator().validate(timeRange) || !timeRange.contains("-") ? null : timeRange.split("-", -1)[1];
    }

    /**
     * Returns null when either end is blank, when MarketSpCache reports the warning already shown
     * today, when DateUtils.isWithin puts now inside the window, or on a ParseException.
     */
    public SpannableString buildPickupTimeHint(String timeRange) {
        try {
            final String startTime = parseStartTime(timeRange);
            final String endTime = parseEndTime(timeRange);
            if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime)) {
                return null;
            }
            if (MarketSpCache.getInstance().isDispatchWarningShownToday()) {
                return null;
            }
            final long start = DateUtils.parseTimeOfDay(startTime);
            final long end = DateUtils.parseTimeOfDay(endTime);
            final long currentTimeOfDayMillis = DateUtils.getCurrentTimeOfDayMillis();
            if (DateUtils.isWithin(start, end, currentTimeOfDayMillis)) {
                return null;
            }
            final long dayStart = DateUtils.parseTimeOfDay("00:00");
            final long dayEnd = DateUtils.parseTimeOfDay("23:59");
            // Before the window starts the hint says today; after it ends, it says tomorrow. With
            // "09:00-18:00", 07:30 gives "现在下单预计今日09:00之后取件" and 20:00 gives the 明天 version.
            if (currentTimeOfDayMillis >= dayStart && currentTimeOfDayMillis < start) {
                String hintText = "现在下单预计今日" + startTime + "之后取件";
                final SpannableString spannable = new SpannableString(hintText);
                // Locating the time inside the built text colours only it;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour off text inserted at either edge.
                final int startIndex = hintText.indexOf(startTime);
                final int endIndex = startIndex + startTime.length();
                spannable.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            } else if (currentTimeOfDayMillis <= dayEnd && currentTimeOfDayMillis > end) {
                String hintText = "现在下单预计明天" + startTime + "之后取件";
                final SpannableString spannable = new SpannableString(hintText);
                final int startIndex = hintText.indexOf(startTime);
                final int endIndex = startIndex + startTime.length();
                spannable.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * E.g. goods "Shoes" with category "2" give "Shoes/2kg"; null goods give null.
     */
    public String getGoodsDesc() {
        return goodBean == null ? null : goodBean.getGoodsName() + "/" + goodBean.getGoodsCategory() + "kg";
    }

    /**
     * sendAddress must be non-null, while the other parts are null-guarded; a JSONException goes
     * to the caller.
     */
    public JSONObject buildOrderInfoJson() throws JSONException {
        JSONObject orderInfo = new JSONObject();
        orderInfo.put("dispatchid", resolveDispatchId());
        orderInfo.put("mktids", getMktId());
        orderInfo.put("sign", getSign());
        orderInfo.put("sendxzq", sendAddress.getXzqName());
        orderInfo.put("sendAddr", sendAddress.getAddress());
        orderInfo.put("gotaddr", getGotAddr());
        orderInfo.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
        orderInfo.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
        orderInfo.put("comlist", comList != null ? comList.toString() : null);
        if (goodBean != null) {
            OrderParamsFiller.putDispatchGoodParams(orderInfo, goodBean);
        }
        return orderInfo;
    }

    /**
     * Sends "cache":"N", while queryWechatPayStatus sends a null body; neither applies a scheduler
     * transformer.
     */
    public Observable<WechatPayStatus> queryWechatPayStatusFresh() {
        JSONObject pay = new JSONObject();
        try {
            pay.put("cache", "N");
        } catch (JSONException e) {
        }
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState", pay));
    }

    public Observable<WechatPayStatus> queryWechatPayStatus() {
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState", null));
    }
}
