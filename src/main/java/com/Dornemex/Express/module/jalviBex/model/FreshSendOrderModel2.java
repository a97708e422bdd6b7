/*
 * Holds the state of a fresh-goods send order while the user fills it in: landmark, sender and
 * receiver addresses, goods info, carrier and service choice, door pickup date and time,
 * value-added services, coupon settings and the latest price quote. It turns that state into JSON
 * request bodies and into display text. fetchFreshPrePrice posts the fields gathered by
 * buildPreJson. The caller stores the answer with setPreFeed, and the coupon, price-text and
 * submit paths then read the coupon id and totals from it. Setters must therefore run before the
 * builders, and any part still null is simply left out of the JSON.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.SubmitOrderRsp;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.number.NumberUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable and without synchronization. Fields start null, zero or false, except useCoupon, which
 * starts true.
 */
public class FreshSendOrderModel2 {
    private LandMark landMark;
    private AddressBook sendAddress;
    private AddressBook recAddress;
    private FreshSendGoodInfoModel goodInfo;
    /**
     * Package-visible, unlike the other fields, so code in this package can set it directly as
     * well as through setServiceSelection.
     */
    FreshSendServiceSelection serviceSelection;
    private long sendTime;
    private String comment;
    private ArrayList<AddServiceRsp> addServices;
    private boolean agreed;
    private boolean receiptNeeded;
    private long extraFee;
    /**
     * doorDate and doorTime are joined with one space into the "doortime" value, for example "D"
     * and "T" give "D T". The builders send it only when both are non-empty.
     */
    private String doorDate;
    private String doorTime;

    /**
     * The last price quote. It supplies the coupon id and predicted price to submitOrder, the
     * coupon price to the coupon texts and the cost total to the price text.
     */
    private FreshPreFeedRsp preFeed;

    //优惠相关
    private long couponId = 0;
    /**
     * Number of usable coupons, shown through couponAvailableFormat when the quote carries no
     * coupon price.
     */
    private int count;
    /**
     * Running maximum fed by updateMaxCouponPrice and never lowered here; buildMaxCouponText
     * compares the current coupon against it.
     */
    private double maxCouponPrice = 0;
    private boolean useCoupon = true;

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public String getAreaName() {
        return landMark == null ? null : landMark.getXzqName();
    }

    public String getLandMarkName() {
        return landMark == null ? null : landMark.getName();
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public LandMark getLandMark() {
        return landMark;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public AddressBook getRecAddress() {
        return recAddress;
    }

    public void setRecAddress(AddressBook recAddress) {
        this.recAddress = recAddress;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public FreshSendGoodInfoModel getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(FreshSendGoodInfoModel goodInfo) {
        this.goodInfo = goodInfo;
    }

    public void setDoorDate(String date) {
        doorDate = date;
    }

    public void setDoorTime(String time) {
        doorTime = time;
    }

    public String getDoorDate() {
        return doorDate;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setServiceSelection(FreshSendServiceSelection serviceSelection) {
        this.serviceSelection = serviceSelection;
    }

    public FreshSendServiceSelection getServiceSelection() {
        return serviceSelection;
    }

    //获取价格
    public Observable<BaseDataResult<FreshPreFeedRsp>> fetchFreshPrePrice(Context ctx) {
        // Signs the body under "pfprice", moves the call onto the schedulers chosen by Transformer
        // and shows a cancellable loading dialog; cancelling the dialog cancels requests tagged
        // "getFeedDetail". The result is not stored, so the caller must pass it to setPreFeed.
        JSONObject json = buildPreJson();
        return RxMartinHttp.createApi(MainApiService.class)
                .freshPrePrice(MessageParams.buildSignedParams("pfprice", json))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(ctx, "", true,
                                dialog -> RxHttpManager.getInstance().cancel("getFeedDetail"))));
    }

    /**
     * Gathers what the coupon picker needs. selectEnable is true only when doorDate is non-empty
     * and goodInfo is set; doorTime is not checked for it. For example, a door date with no goods
     * info gives false.
     */
    public FreshCouponParams buildCouponParams() {
        FreshCouponParams params = new FreshCouponParams();
        if (preFeed != null) {
            params.setCouponId(preFeed.getCouponId());
        }
        if (sendAddress != null) {
            params.setSendXzq(sendAddress.getXzqName());
        }
        if (recAddress != null) {
            params.setRecXzq(recAddress.getXzqName());
        }
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            params.setDoorTime(doorDate + " " + doorTime);
        }
        if (serviceSelection != null && serviceSelection.getCompanyList() != null) {
            params.setSign(serviceSelection.getCompanyList().getSign());
        }
        if (StringUtils.isNotEmpty(doorDate) && goodInfo != null) {
            params.setSelectEnable(true);
        } else {
            params.setSelectEnable(false);
        }
        return params;
    }

    //下单
    public Observable<BaseDataResult<List<SubmitOrderRsp>>> submitOrder() {
        JSONObject json = null;
        try {
            json = buildOrderJson();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Signs the order body under "submitOrder". Unlike fetchFreshPrePrice, no scheduler switch
        // or loading dialog is applied, so the subscriber picks the threads.
        return RxMartinHttp.createApi(MainApiService.class)
                .submitJalviBexOrder(MessageParams.buildSignedParams("submitOrder",
                        json));
    }

    private JSONObject buildOrderJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The carrier block needs both the company list and the service type. "comlist" is a
        // one-element JSON array sent as a string, and the service type is also repeated at the
        // top level.
        if (serviceSelection != null && serviceSelection.getCompanyList() != null
                && serviceSelection.getServiceTypes() != null) {
            JSONObject comJson = new JSONObject();
            comJson.put("", serviceSelection.getCompanyList().getCom());
            comJson.put("kdbest", "");
            comJson.put("sign", serviceSelection.getCompanyList().getSign());
            comJson.put("servicetype", serviceSelection.getServiceTypes().getServiceType());

            JSONArray comJsonArray = new JSONArray();
            comJsonArray.put(comJson);
            json.put("comlist", comJsonArray.toString());

            json.put("servicetype", serviceSelection.getServiceTypes().getServiceType());
        }
        if (sendAddress != null) {
            DispatchJsonHelper.putSenderInfo(json, sendAddress);
        }
        if (recAddress != null) {
            DispatchJsonHelper.putReceiverInfo(json, recAddress);
        }
        // Price and coupon come from the stored quote, so the order carries whatever was last
        // quoted. Without setPreFeed, both keys are omitted.
        if (preFeed != null) {
            json.put("couponid", preFeed.getCouponId());
            json.put("predictPrice", preFeed.getCostTotalPrice());
        }
        if (landMark != null) {
            json.put("longitude", landMark.getGpsLng());
            json.put("latitude", landMark.getGpsLat());
        }
        if (goodInfo != null) {
            json.put("cargo", goodInfo.getCargoName());
            json.put("weight", goodInfo.getWeight());
            json.put("tempRange", goodInfo.getGoodsDescription());
            json.put("valinspay", goodInfo.getGoodsCount());
            json.put("picurl", goodInfo.getPhotoUrl());
        }
        if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
            // doorTime is cut at its first run of four tabs, so "10:00\t\t\t\tlabel" sends
            // "10:00". buildPreJson sends the full doorTime instead.
            json.put("doortime", doorDate + " " + doorTime.split("\t\t\t\t")[0]);
        }
        // Value-added services go out as a stringified array of {type, price} objects, built
        // inline with the same shape as buildAddServiceJson.
        if (addServices != null && !addServices.isEmpty()) {
            JSONArray ja = new JSONArray();
            for (AddServiceRsp as : addServices) {
                JSONObject jo = new JSONObject();
                jo.put("type", as.getType());
                jo.put("price", as.getPrice());
                ja.put(jo);
            }
            json.put("valueAddedService", ja.toString());
        }
        // The pay-after marker is added only when isPayAfter holds; otherwise no "payway" key is
        // sent.
        if (isPayAfter()) {
            json.put("payway", "KDAPP_PAYAFTER");
        }
        if (StringUtils.isNotEmpty(comment)) {
            json.put("comment", comment);
        }
        return json;
    }

    /**
     * A JSONException is printed and the object is returned with whatever was put before it.
     * couponid is always sent, defaulting to 0, because it reads the field and not the quote.
     */
    private JSONObject buildPreJson() {
        JSONObject json = new JSONObject();
        try {
            if (sendAddress != null) {
                json.put("", sendAddress.getXzqName());
                json.put("sendMobile", sendAddress.getPhone());
                json.put("sendName", sendAddress.getName());
                json.put("sentAddr", sendAddress.getAddress());
            }
            if (recAddress != null) {
                json.put("", recAddress.getXzqName());
                json.put("recMobile", recAddress.getPhone());
                json.put("recName", recAddress.getName());
                json.put("recAddr", recAddress.getAddress());
            }
            if (goodInfo != null) {
                json.put("weight", goodInfo.getWeight());
                json.put("cargo", goodInfo.getCargoName());
                json.put("tempRange", goodInfo.getGoodsDescription());
                json.put("valinspay", goodInfo.getGoodsCount());
            }
            if (serviceSelection != null && serviceSelection.getCompanyList() != null
                    && serviceSelection.getServiceTypes() != null) {
                json.put("sign", serviceSelection.getCompanyList().getSign());
                json.put("serviceType", serviceSelection.getServiceTypes().getServiceType());
            }
            if (StringUtils.isNotEmpty(doorDate) && StringUtils.isNotEmpty(doorTime)) {
                json.put("doortime", doorDate + " " + doorTime);
            }

            if (addServices != null && !addServices.isEmpty()) {
                json.put("valueAddedService", buildAddServiceJson());
            }
            json.put("couponid", couponId);
            json.put("useCoupon", useCoupon ? "" : "");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the array as a string, "[]" when addServices is null. Each entry holds that
     * service's price and type.
     */
    public String buildAddServiceJson() throws JSONException {
        JSONArray ja = new JSONArray();
        if (addServices != null) {
            for (AddServiceRsp as : addServices) {
                JSONObject jo = new JSONObject();
                jo.put("price", as.getPrice());
                jo.put("type", as.getType());
                ja.put(jo);
            }
        }
        return ja.toString();
    }

    public List<AddServiceRsp> getAddServices() {
        return addServices;
    }

    /**
     * The list is kept by reference, so later changes by the caller show up in the next request.
     */
    public void setAddServices(ArrayList<AddServiceRsp> adds) {
        this.addServices = adds;
    }

    //是否寄付
    public boolean isPayAfter() {
        // True only when a company list is selected and its com code equals a constant, ignoring
        // case. The result sets "payway" in the order and picks the wording in buildCouponText.
        return serviceSelection != null && serviceSelection.getCompanyList() != null &&
                "".equalsIgnoreCase(
                        serviceSelection.getCompanyList().getCom());
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setReceiptNeeded(boolean needed) {
        this.receiptNeeded = needed;
    }

    public boolean isReceiptNeeded() {
        return this.receiptNeeded;
    }

    public Observable<WechatPayStatus> fetchWechatPayState() {
        // Signed request with no parameters. No scheduler or dialog is applied, as in submitOrder.
        return RxMartinHttp.createApi(MainApiService.class)
                .wechatpayUserState(MessageParams.buildSignedParams(
                        "wechatpayUserState", null));
    }

    public void setExtraFee(long extraFee) {
        this.extraFee = extraFee;
    }

    public long getExtraFee() {
        return extraFee;
    }

    public FreshPreFeedRsp getPreFeed() {
        return preFeed;
    }

    public void setPreFeed(FreshPreFeedRsp feed) {
        this.preFeed = feed;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean use) {
        this.useCoupon = use;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long id) {
        this.couponId = id;
    }

    /**
     * Keeps the larger value. Feeding 5 and then 3 leaves 5, and nothing here resets it.
     */
    public void updateMaxCouponPrice(double couponPrice) {
        maxCouponPrice = Math.max(couponPrice, maxCouponPrice);
    }

    public void setCount(int c) {
        this.count = c;
    }

    /**
     * Three cases. With a quoted coupon price, the amount shown is capped at the quote's total
     * price: a coupon of 20 on a total of 15 shows 15.0. With no coupon price, the available
     * coupon count is shown when it is positive, otherwise an empty builder is returned.
     */
    public SpannableStringBuilder buildCouponText() {
        if (preFeed != null && preFeed.getCouponPrice() > 0) {
            double couponPrice =
                    Math.min(preFeed.getCouponPrice(), preFeed.getTotalprice());
            // Pay-after orders show the amount as already deducted. Otherwise the text says the
            // total is paid first and up to the coupon amount is returned after sending.
            if (isPayAfter()) {
                return HighlightUtils.highlightText(
                        String.format("优惠券已抵扣%s元", couponPrice), String.valueOf(couponPrice),
                        AppContext.getColor(R.color.orange_ff7f02));
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(new SpannableString(
                        String.format("先付%s元,寄出后最高返", preFeed.getTotalprice())));
                SpannableString spanText = null;
                //高亮显示价格
                String highLightPrice = String.valueOf(couponPrice);
                spanText = new SpannableString(highLightPrice);
                spanText.setSpan(new ForegroundColorSpan(
                                AppContext.getColor(R.color.orange_ff7f02)), 0,
                        highLightPrice.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spanText);
                builder.append(new SpannableString(""));
                return builder;
            }
        } else if (count > 0) {
            return new SpannableStringBuilder(
                    String.format(AppConstants.couponAvailableFormat, count));
        } else {
            return new SpannableStringBuilder("");
        }
    }

    public SpannableStringBuilder buildMaxCouponText() {
        if (preFeed != null && preFeed.getCouponPrice() > 0) {
            // isMax holds when the current coupon is at least the running maximum. With a maximum
            // of 10 and a coupon of 8 it is false, and the empty format is used.
            boolean isMax = preFeed.getCouponPrice() >= maxCouponPrice;
            String hint = isMax ? "已选最大优惠%s元" : "";
            return new SpannableStringBuilder(
                    String.format(hint, preFeed.getCouponPrice()));
        } else if (count > 0) {
            return new SpannableStringBuilder(
                    String.format(AppConstants.couponAvailableFormat, count));
        } else {
            return new SpannableStringBuilder("");
        }
    }

    //订单提交总价
    public SpannableStringBuilder buildPriceText() {
        // Uses the rounded quote total. A total of zero or less, including the case with no quote,
        // takes the first branch.
        double total = getRoundedCostTotal();
        if (total <= 0) {
            return HighlightUtils.highlightText("", "",
                    AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return HighlightUtils.highlightText(total + "",
                    total + "", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Rounds the quote's cost total to two decimals with NumberUtils. If rounding throws, the
     * unrounded value is returned. Without a quote the result is 0.0.
     */
    public double getRoundedCostTotal() {
        double total = preFeed != null ? preFeed.getCostTotalPrice() : 0.0;
        try {
            total = NumberUtils.round(total, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Receiver fields are always put, even when recAddress is null. org.json drops a key whose
     * value is null, so those keys are then simply absent.
     */
    public JSONObject buildPriceJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (serviceSelection != null && serviceSelection.getCompanyList() != null) {
            json.put("sign", serviceSelection.getCompanyList().getSign());
        }
        if (sendAddress != null) {
            json.put("", sendAddress.getXzqName());
        }
        if (sendAddress != null) {
            json.put("sendAddr", sendAddress.getAddress());
        }
        json.put("", recAddress != null ? recAddress.getXzqName() : null);
        json.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
        if (goodInfo != null) {
            putGoodInfo(json, goodInfo);
        }
        return json;
    }

    /**
     * Throws NullPointerException when json is null. picurl is added only when the local photo
     * path is non-empty, but the value written is the photo URL.
     */
    public void putGoodInfo(JSONObject json, FreshSendGoodInfoModel goodInfo) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        }

        json.put("cargo", goodInfo.getCargoName());
        json.put("weight", goodInfo.getWeight());
        json.put("valinspay", goodInfo.getGoodsCount());
        if (StringUtils.isNotEmpty(goodInfo.getPhotoPath())) {
            json.put("picurl", goodInfo.getPhotoUrl());
        }
    }

    /**
     * Read through the getters, unlike the other builders. Without goods info, weight defaults to
     * the string "1". A JSONException is printed and the partial object is returned.
     */
    public JSONObject buildAddressJson() {
        JSONObject json = new JSONObject();
        try {
            if (getLandMark() != null) {
                json.put("latitude", getLandMark().getGpsLat());
                json.put("longitude", getLandMark().getGpsLng());
            }

            if (getSendAddress() != null) {
                json.put("", getSendAddress().getXzqName());
                json.put("sendAddr", getSendAddress().getAddress());
                json.put("sendName", getSendAddress().getName());
                json.put("sendMobile", getSendAddress().getPhone());
            }

            if (getRecAddress() != null) {
                json.put("", getRecAddress().getXzqName());
                json.put("recAddr", getRecAddress().getAddress());
                json.put("recName", getRecAddress().getName());
                json.put("recMobile", getRecAddress().getPhone());
            }

            if (getGoodInfo() != null) {
                json.put("weight", getGoodInfo().getWeight());
                json.put("cargo", getGoodInfo().getCargoName());
            } else {
                json.put("weight", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public String getHint(){
        return "";
    }
    public String getPlaceholder(){
        return "";
    }
}
