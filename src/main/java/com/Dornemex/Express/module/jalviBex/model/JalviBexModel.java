/*
 * Holds the state of a shipment form as the user fills it in: pickup landmark, sender and receiver
 * address books, goods info, door day and time, chosen company and service, value-added services
 * and coupon choices. From that state it builds JSON request bodies for the price estimate, coupon
 * query, pickup times, company list and order submission, and it builds display text for price and
 * coupon. Each builder adds a section only when its source field is set, so calling one early
 * yields fewer keys rather than an error. Once an estimate reply is stored through
 * setFreshPreFeedRsp, it drives the coupon text, the final price, and the couponid and
 * predictPrice sent on submission.
 */
package com.Dornemex.Express.module.jalviBex.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.SubmitOrderRsp;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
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

public class JalviBexModel {
    /**
     * 提货地Landmark
     */
    private LandMark mGotLandmark;
    /**
     * Sender and receiver address books. Their region name, address, name and phone feed the
     * price, company, pickup-time and submit bodies, and each builder leaves those keys out when
     * the book is null.
     */
    private AddressBook mSendBook;
    private AddressBook mRecBook;
    private String remark2Courier;
    private FreshSendGoodInfoModel freshSendGoodInfoModel;


    /**
     * Chosen door day and time. Most builders join them with one space, and only when both are
     * non-empty. getCouponParams enables coupon selection from the day alone.
     */
    private String mChooseDay;
    private String mChooseTime;
    SelectedCompanyAndServiceType mSelectedCompanyAndServiceType;

    /**
     * Chosen value-added services, serialized as an array of type and price objects under
     * valueAddedService; that key is left out when the list is null or empty.
     */
    private ArrayList<AddServiceRsp> addServiceList;

    /**
     * Both WeChat flags are only stored and returned here; no request builder in this class reads
     * them.
     */
    private boolean openWechaPayment;

    private boolean isPlatformOpenWechat;

    private long mExpId; //订单号

    private long mDispatchId; //调度id

    /**
     * Last price estimate reply, the source of the coupon id, predicted price and coupon amounts
     * used in submission and display text.
     */
    private FreshPreFeedRsp mFreshPreFeedRsp;

    /**
     * Coupon id sent with every price request, 0 until setCouponId is called; submission uses the
     * id inside mFreshPreFeedRsp instead.
     */
    private long mCouponId = 0;

    /**
     * Sent as useCoupon Y or N in the price request; it starts true, so a new model asks for a
     * coupon.
     */
    private boolean selectedCoupon = true;

    //可用优惠券数量
    private int mCouponSize;

    //最大优惠券金额
    private double mMaxCouponPrice = 0;

    public void setGotLandMark(LandMark gotLandMark) {
        this.mGotLandmark = gotLandMark;
    }

    /**
     * These two return the pickup landmark's region name and name, or null when no landmark is
     * set.
     */
    public String gotXzq() {
        return mGotLandmark != null ? mGotLandmark.getXzqName() : null;
    }

    public String gotAddress() {
        return mGotLandmark != null ? mGotLandmark.getName() : null;
    }

    public void setDispatchId(long dispatchId) {
        this.mDispatchId = dispatchId;
    }

    public long getDispatchId() {
        return mDispatchId;
    }

    public LandMark getGotLandmark() {
        return mGotLandmark;
    }

    public AddressBook getSendBook() {
        return mSendBook;
    }

    public void setSendBook(AddressBook sendBook) {
        mSendBook = sendBook;
    }

    public AddressBook getRecBook() {
        return mRecBook;
    }

    public void setRecBook(AddressBook recBook) {
        mRecBook = recBook;
    }

    public String getRemark2Courier() {
        return remark2Courier;
    }

    public void setRemark2Courier(String remark2Courier) {
        this.remark2Courier = remark2Courier;
    }

    public FreshSendGoodInfoModel getFreshSendGoodInfoModel() {
        return freshSendGoodInfoModel;
    }

    public void setFreshSendGoodInfoModel(FreshSendGoodInfoModel freshSendGoodInfoModel) {
        this.freshSendGoodInfoModel = freshSendGoodInfoModel;
    }

    public void setChooseDay(String day) {
        this.mChooseDay = day;
    }

    public void setChooseTime(String time) {
        this.mChooseTime = time;
    }

    public String getChooseDay() {
        return mChooseDay;
    }

    public String getChooseTime() {
        return mChooseTime;
    }


    public void setSelectedCompanyAndServiceType(SelectedCompanyAndServiceType selectedCompanyAndServiceType) {
        mSelectedCompanyAndServiceType = selectedCompanyAndServiceType;
    }

    public SelectedCompanyAndServiceType getSelectedCompanyAndServiceType() {
        return mSelectedCompanyAndServiceType;
    }

    /**
     * 获取鲜活预估价格
     */
    public Observable<BaseDataResult<FreshPreFeedRsp>> getFeedDetail(Context context) {
        String action = "pfprice";
        // The body comes from getFeedJson and reads the current fields, so the setters must run
        // before this call.
        JSONObject params = getFeedJson();
        // The loading dialog can be cancelled, and cancelling it asks RxHttpManager to cancel the
        // getFeedDetail tag.
        return RxMartinHttp.createApi(MainApiService.class).freshPrePrice(ReqParamsHelper.getRequestParams(action, params))
                .compose(Transformer
                        .switchObservableSchedulers(MyAlertDialog.getLoadingDialog(context, "加载中", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("getFeedDetail");
                            }
                        })));
    }

    public FreshCouponParams getCouponParams() {
        // Each coupon field is set only when its source exists, and the door time keeps the full
        // time string, unlike getReqParams, which cuts it at the tab run.
        FreshCouponParams couponParams = new FreshCouponParams();
        if (mFreshPreFeedRsp != null) {
            couponParams.setCouponId(mFreshPreFeedRsp.getCouponId());
        }

        if (mSendBook != null) {
            couponParams.setSendXzq(mSendBook.getXzqName());
        }
        if (mRecBook != null) {
            couponParams.setRecXzq(mRecBook.getXzqName());
        }
        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            couponParams.setDoorTime(mChooseDay + " " + mChooseTime);
        }
        if (mSelectedCompanyAndServiceType != null && mSelectedCompanyAndServiceType.getCompanyListRsp() != null) {
            couponParams.setSign(mSelectedCompanyAndServiceType.getCompanyListRsp().getSign());
        }
        // Selection is enabled when a day is chosen and goods info exists; the time is not
        // checked, so a set day with an empty time still enables it.
        if (StringUtils.isNotEmpty(mChooseDay) && freshSendGoodInfoModel != null) {
            couponParams.setSelectEnable(true);
        } else {
            couponParams.setSelectEnable(false);
        }
        return couponParams;
    }

    public Observable<BaseDataResult<List<SubmitOrderRsp>>> submitOrder() {
        // If getReqParams throws, the exception is printed and params stays null, and that null
        // goes to ReqParamsHelper. Unlike getFeedDetail, no loading dialog or scheduler transform
        // is composed here.
        JSONObject params = null;
        try {
            params = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).submitJalviBexOrder(ReqParamsHelper.getRequestParams("submitOrder", params));
    }

    private JSONObject getReqParams() throws JSONException {
        // A partly filled form gives a partial submission body, since each section below is added
        // only when its fields are set.
        JSONObject params = new JSONObject();

        //comlist
        if (mSelectedCompanyAndServiceType != null && mSelectedCompanyAndServiceType.getCompanyListRsp() != null && mSelectedCompanyAndServiceType.getServiceTypesRsp() != null) {
            // Needs both a company and a service type. They go in comlist as a one-element JSON
            // array serialized to a string, with kdbest fixed to N, and servicetype is repeated at
            // the top level.
            JSONObject sonParams = new JSONObject();
            sonParams.put("com", mSelectedCompanyAndServiceType.getCompanyListRsp().getCom());
            sonParams.put("kdbest", "N");
            sonParams.put("sign", mSelectedCompanyAndServiceType.getCompanyListRsp().getSign());
            sonParams.put("servicetype", mSelectedCompanyAndServiceType.getServiceTypesRsp().getServiceType());
            JSONArray array = new JSONArray();
            array.put(sonParams);
            params.put("comlist", array.toString());
            params.put("servicetype", mSelectedCompanyAndServiceType.getServiceTypesRsp().getServiceType());
        }
        //send people
        if (mSendBook != null) {
            DispatchReqParams.getSendPeopleParams(params, mSendBook);
        }

        //rec People
        if (mRecBook != null) {
            DispatchReqParams.getRecPeopeleParams(params, mRecBook);
        }

        //couponid
        if (mFreshPreFeedRsp != null) {
            // Coupon id and predicted price come from the stored estimate reply, not from
            // mCouponId.
            params.put("couponid", mFreshPreFeedRsp.getCouponId());
            params.put("predictPrice", mFreshPreFeedRsp.getCostTotalPrice());
        }

        //nearbyInfo latitude longitude
        if (mGotLandmark != null) {
            params.put("longitude", mGotLandmark.getGpsLng());
            params.put("latitude", mGotLandmark.getGpsLat());
        }

        //goods info
        if (freshSendGoodInfoModel != null) {
            params.put("cargo", freshSendGoodInfoModel.getGoodsName());
            params.put("weight", freshSendGoodInfoModel.getWeight());
            params.put("tempRange", freshSendGoodInfoModel.getTempRange());
            params.put("valinspay", freshSendGoodInfoModel.getValinsAmount());
            params.put("picurl", freshSendGoodInfoModel.getPhotoUrl());
            // comment is sent only when non-empty; the other goods keys are sent as they are.
            if (StringUtils.isNotEmpty(freshSendGoodInfoModel.getComment())) {
                params.put("comment", freshSendGoodInfoModel.getComment());
            }
        }

        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            // Only the text before the first run of four tabs is kept from the time. For example,
            // day Tomorrow and time "09:00-11:00\t\t\t\textra" give "Tomorrow 09:00-11:00".
            params.put("doortime", mChooseDay + " " + mChooseTime.split("\t\t\t\t")[0]);
        }

        if (addServiceList != null && !addServiceList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (AddServiceRsp addServiceRsp : addServiceList) {
                JSONObject json = new JSONObject();
                json.put("type", addServiceRsp.getType());
                json.put("price", addServiceRsp.getPrice());
                jsonArray.put(json);
            }
            params.put("valueAddedService", jsonArray.toString());
        }

        // A company whose code is jd, ignoring case, gets payway KDAPP_PAYAFTER; any other company
        // sends no payway.
        if (isJdCompany()) {
            params.put("payway", "KDAPP_PAYAFTER");
        }

        return params;
    }

    private JSONObject getFeedJson() {
        // If a JSONException occurs, it is printed and the partly filled object is returned, so
        // the estimate request still goes out with fewer keys.
        JSONObject json = new JSONObject();
        try {
            if (mSendBook != null) {
                json.put("sentxzq", mSendBook.getXzqName());
                json.put("sendMobile", mSendBook.getPhone());
                json.put("sendName", mSendBook.getName());
                json.put("sentAddr", mSendBook.getAddress());
            }
            if (mRecBook != null) {
                json.put("recxzq", mRecBook.getXzqName());
                json.put("recMobile", mRecBook.getPhone());
                json.put("recName", mRecBook.getName());
                json.put("recAddr", mRecBook.getAddress());
            }
            if (freshSendGoodInfoModel != null) {
                json.put("weight", freshSendGoodInfoModel.getWeight());
                json.put("cargo", freshSendGoodInfoModel.getGoodsName());
                json.put("tempRange", freshSendGoodInfoModel.getTempRange());
                json.put("valinspay", freshSendGoodInfoModel.getValinsAmount());
            }
            // sign and serviceType are sent only when both the company and the service type are
            // set, and doortime keeps the full time string.
            if (mSelectedCompanyAndServiceType != null && mSelectedCompanyAndServiceType.getCompanyListRsp() != null && mSelectedCompanyAndServiceType.getServiceTypesRsp() != null) {
                json.put("sign", mSelectedCompanyAndServiceType.getCompanyListRsp().getSign());
                json.put("serviceType", mSelectedCompanyAndServiceType.getServiceTypesRsp().getServiceType());
            }
            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
                json.put("doortime", mChooseDay + " " + mChooseTime);
            }

            if (addServiceList != null && !addServiceList.isEmpty()) {
                json.put("valueAddedService", getAddServiceListJSONArrayString());
            }
            // couponid and useCoupon are always present, even with no coupon chosen; on a new
            // model they are 0 and Y.
            json.put("couponid", mCouponId);
            json.put("useCoupon", selectedCoupon ? "Y" : "N");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getAddServiceListJSONArrayString() throws JSONException {

        // Returns "[]" when the list is null; each element holds the price and the type.
        JSONArray jsonArray = new JSONArray();
        if (addServiceList != null) {
            for (AddServiceRsp addServiceRsp : addServiceList) {
                JSONObject json = new JSONObject();
                json.put("price", addServiceRsp.getPrice());
                json.put("type", addServiceRsp.getType());
                jsonArray.put(json);
            }
        }
        return jsonArray.toString();
    }

    public List<AddServiceRsp> getAddServiceList() {
        return addServiceList;
    }

    public void setAddServiceList(ArrayList<AddServiceRsp> addServiceList) {
        this.addServiceList = addServiceList;
    }

    public boolean isJdCompany() {
        // True only when a company entry is selected and its code equals jd, ignoring case. This
        // decides the payway on submission and the form of the coupon text.
        return mSelectedCompanyAndServiceType != null && mSelectedCompanyAndServiceType.getCompanyListRsp() != null && "jd".equalsIgnoreCase(mSelectedCompanyAndServiceType.getCompanyListRsp().getCom());
    }

    public void setIsOpenWechaPayment(boolean isOpen) {
        openWechaPayment = isOpen;
    }

    public boolean isOpenWechaScore() {
        return openWechaPayment;
    }

    public void setPlatformOpenWechat(boolean isPlatformOpenWechat) {
        this.isPlatformOpenWechat = isPlatformOpenWechat;
    }

    public boolean isPlatformOpenWechat() {
        return isPlatformOpenWechat;
    }

    public Observable<WechatPayStatus> queryWechaPayEnable() {
        // Status request with no parameters; no dialog or scheduler transform is composed here.
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", null));
    }

    public void setExpId(long expId) {
        this.mExpId = expId;
    }

    public long getExpId() {
        return mExpId;
    }

    public FreshPreFeedRsp getFreshPreFeedRsp() {
        return mFreshPreFeedRsp;
    }

    public void setFreshPreFeedRsp(FreshPreFeedRsp rsp) {
        mFreshPreFeedRsp = rsp;
    }

    public boolean isSelectedCoupon() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(boolean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    public long getCouponId() {
        return mCouponId;
    }

    public void setCouponId(long mCouponId) {
        this.mCouponId = mCouponId;
    }

    //设置最大优惠券
    public void setMaxCouponPrice(double couponPrice) {
        // Keeps a running maximum and never lowers it: calls with 5 then 3 leave 5. Because it
        // starts at 0, negative prices have no effect.
        mMaxCouponPrice = Math.max(couponPrice, mMaxCouponPrice);
    }

    public void setCouponSize(int size) {
        mCouponSize = size;
    }

    /**
     * 优惠券提示文本
     *
     * @return 文本
     */
    public SpannableStringBuilder getFeedCouponInfoString() {
        SpannableStringBuilder builder;
        // A positive coupon on the stored estimate takes precedence over the count of available
        // coupons.
        if (mFreshPreFeedRsp != null && mFreshPreFeedRsp.getCouponPrice() > 0) {
            // The shown amount is capped at the total price, so a coupon of 15 with a total of 12
            // shows 12.0. Formatting a double with %s keeps the decimal.
            double couponPrice = Math.min(mFreshPreFeedRsp.getCouponPrice(), mFreshPreFeedRsp.getTotalprice());
            if (isJdCompany()) {
                // For jd the coupon reads as already deducted, with the amount colored orange.
                return SpanTextUtils.spanColorBuilder(String.format("优惠券已抵扣%s元", couponPrice), String.valueOf(couponPrice), AppContext.getColor(R.color.orange_ff7f02));
            } else {
                builder = new SpannableStringBuilder();
                // Otherwise the text says the total is paid first and that up to the coupon amount
                // is returned after sending; only the amount span is orange.
                builder.append(new SpannableString(String.format("先付%s元,寄出后最高返", mFreshPreFeedRsp.getTotalprice())));
                String couponPriceStr = String.valueOf(couponPrice);
                SpannableString couponPriceString = new SpannableString(couponPriceStr);
                couponPriceString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), 0, couponPriceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(couponPriceString);
                builder.append(new SpannableString("元"));
                return builder;
            }
        } else if (mCouponSize > 0) {
            return new SpannableStringBuilder(String.format(Constants.Coupon_Size_Hint, mCouponSize));
        } else {
            return new SpannableStringBuilder("");
        }
    }

    //用于 预估页 右侧显示  当前优惠券小于最大优惠券时显示 "-X元"
    //如果当前优惠券就是最大优惠券 则显示 "已选最大优惠X元"
    public SpannableStringBuilder getCouponInfoStringInFeedDetail() {
        if (mFreshPreFeedRsp != null && mFreshPreFeedRsp.getCouponPrice() > 0) {
            // For example, a max of 10 with a current coupon of 10 gives 已选最大优惠10.0元, and a
            // current coupon of 5 gives -5.0元. If setMaxCouponPrice was never called, the max is
            // 0, so any positive coupon shows the maximum text.
            return new SpannableStringBuilder(String.format(mFreshPreFeedRsp.getCouponPrice() >= mMaxCouponPrice ? "已选最大优惠%s元" : "-%s元", mFreshPreFeedRsp.getCouponPrice()));
        } else if (mCouponSize > 0) {
            return new SpannableStringBuilder(String.format(Constants.Coupon_Size_Hint, mCouponSize));
        } else {
            return new SpannableStringBuilder("");
        }
    }

    /**
     * 获取预估价格 富文本
     */
    public SpannableStringBuilder getFeedSpan() {
        double price = getFeedFinalPrice();
        // A non-positive price, including the case with no estimate stored, shows --. Otherwise a
        // price of 23.5 gives 预计：23.5元, with 23.5元 in orange.
        if (price <= 0) {
            return SpanTextUtils.spanColorBuilder("预计：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
        }
        String pricetext = "预计：" + price + "元";
        return SpanTextUtils.spanColorBuilder(pricetext, price + "元", AppContext.getColor(R.color.orange_ff7f02));
    }

    public double getFeedFinalPrice() {
        // Starts from the estimate's cost total price, or 0.0 when there is none, and rounds it to
        // two places with MathManager.formatDouble; if that throws, the unrounded value is
        // returned.
        double totalPrice = 0.0;
        if (getFreshPreFeedRsp() != null) {
            totalPrice = getFreshPreFeedRsp().getCostTotalPrice();
        }

        try {
            totalPrice = MathManager.formatDouble(totalPrice, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrice;
    }

    //取件时间请求参数
    public JSONObject getGotTimeReqParams() throws JSONException {
        // recxzq and recAddr are put even without a receiver book. org.json removes a key when it
        // is put with null, so those keys are then absent.
        JSONObject params = new JSONObject();
        if (mSelectedCompanyAndServiceType != null && mSelectedCompanyAndServiceType.getCompanyListRsp() != null) {
            params.put("sign", mSelectedCompanyAndServiceType.getCompanyListRsp().getSign());
        }
        if (mSendBook != null) {
            params.put("sendxzq", mSendBook.getXzqName());
        }
        if (mSendBook != null) {
            params.put("sendAddr", mSendBook.getAddress());
        }
        params.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
        params.put("recAddr", mRecBook != null ? mRecBook.getAddress() : null);
        if (freshSendGoodInfoModel != null) {
            getGoodsParams(params, freshSendGoodInfoModel);
        }
        return params;
    }

    public void getGoodsParams(JSONObject params, FreshSendGoodInfoModel model) throws JSONException {
        // params must be non-null. model is not checked, so a null model throws at its first use.
        if (params == null)
            throw new NullPointerException("you should init json first");

        params.put("cargo", model.getGoodsName());
        params.put("weight", model.getWeight());
        params.put("valinspay", model.getValinsAmount());

        // picurl is added only when the local photo path is non-empty, and the value sent is the
        // photo URL.
        if (StringUtils.isNotEmpty(model.getPhotoPath())) {
            params.put("picurl", model.getPhotoUrl());
        }
    }

    //物流公司的请求参数
    public JSONObject getCompanyReqParams() {
        JSONObject params = new JSONObject();
        try {
            // The pickup landmark supplies latitude and longitude; sender and receiver each supply
            // region, address, name and phone.
            if (getGotLandmark() != null) {
                params.put("latitude", getGotLandmark().getGpsLat());
                params.put("longitude", getGotLandmark().getGpsLng());
            }
            if (getSendBook() != null) {
                params.put("sendxzq", getSendBook().getXzqName());
                params.put("sendAddr", getSendBook().getAddress());
                params.put("sendName", getSendBook().getName());
                params.put("sendMobile", getSendBook().getPhone());
            }
            if (getRecBook() != null) {
                params.put("recxzq", getRecBook().getXzqName());
                params.put("recAddr", getRecBook().getAddress());
                params.put("recName", getRecBook().getName());
                params.put("recMobile", getRecBook().getPhone());
            }
            // Without goods info, weight defaults to the string 1 and no cargo is sent.
            if (getFreshSendGoodInfoModel() != null) {
                params.put("weight", getFreshSendGoodInfoModel().getWeight());
                params.put("cargo", getFreshSendGoodInfoModel().getGoodsName());
            } else {
                params.put("weight", "1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取不支持时的提示
     */
    public String getNotSupprotTips() {
        return "为您推荐国际寄件服务，支持寄港澳台及全球";
    }

    /**
     * 获取服务时效文案
     */
    public String getServiceTime() {
        return "";
    }

}
