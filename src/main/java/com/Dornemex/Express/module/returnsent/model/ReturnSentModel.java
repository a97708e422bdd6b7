/*
 * Holds the state of a goods-return shipping form and turns it into request parameters for the fee
 * quote, carrier list, coupon list, pickup time and order submission calls. Setters fill in sender
 * and receiver address books, goods, pickup day and time, payment options and the selected carrier
 * list, and getters derive prices and display text from them. The first entry of the selected
 * carrier list decides the dispatch id, sign, market id, valuation limits and pay-way checks, so
 * saveComList should run before building any request. The fee quote is stored with
 * saveReturnSentFeedBean and later read for totals and by submitOrder. getReqParams reads the fee
 * bean, sender book and order source without null checks, so these must be set before submitting.
 */
package com.Dornemex.Express.module.returnsent.model;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.model.CardModel;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;
import com.Dornemex.Express.pojo.CheckReturnAddressBean;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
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
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ReturnSentModel {


    private boolean mUserCoupon = false;


    /**
     * Fee quote for the current form, set by saveReturnSentFeedBean or created empty by
     * setCouponId; price getters fall back to 0 while it is null.
     */
    private DispatchFeedBean mReturnSentFeedBean;
    private DispatchGoodBean mReturnSentGoodBean;
    /**
     * Sender address; getReqParams and getGotTimeReqParams read it without a null check, so both
     * need it set.
     */
    private AddressBook mSendBook;
    private AddressBook mRecBook;
    private SpecialCourierBean mDispatchBean;
    /**
     * Pickup day and time slot; door time is sent only when both are non-empty.
     */
    private String mChooseDay;
    private String mChooseTime;
    private JSONArray comListJSONArray;
    private String changeOrderAble;
    /**
     * Chosen pay way; getReqParams maps only values 3 and 6 to a payway string, and only when the
     * first carrier supports it.
     */
    private int mSelectedPayWay;
    /**
     * Zero means no pending order; any other value is sent as preporderid on submit.
     */
    private long pendingOrderId;
    private long mExpId;
    /**
     * Last fallback for getExpressBrandId, used only when it is positive.
     */
    private long mDispatchId;
    /**
     * Number of usable coupons, shown through Constants.Current_Coupon_Size_Hint when no coupon
     * amount is applied.
     */
    private int couponSize;

    /**
     * Declared value for insurance, sent as valinspay in both the fee quote and the submit
     * request.
     */
    private long valinspay;

    /**
     * Sent unchanged as payment on submit; starts as SHIPPER until setPayment changes it.
     */
    private String payment = "SHIPPER";

    boolean isAiYue = false;
    /**
     * Created once per model instance, so repeated submitOrder calls on the same model send the
     * same uuid.
     */
    private String uuid = UUID.randomUUID().toString();
    private IOrderSource mIOrderSource;
    private boolean idCardAuth;
    private int supportPayway;
    private String supportPayment = "SHIPPER";

    private String paymentAIYUE;


    private GotAddresBean gotAddressBean;

    /**
     * Carriers picked by the user in display order; null and empty both mean no carrier, and most
     * carrier-derived getters read only element 0.
     */
    private List<AllCompanyBean> allSelectedCompanyBeans;

    private boolean openInsureSwitch;
    /**
     * When false, getCouponList adds addOfficial=Y to the coupon request.
     */
    private boolean isBatchModel;

    public boolean ismUserCoupon() {
        return mUserCoupon;
    }

    public void setBatchModel(boolean batchModel) {
        isBatchModel = batchModel;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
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

    public String getSupportPayment() {
        return supportPayment;
    }

    public void setSupportPayment(String supportPayment) {
        this.supportPayment = supportPayment;
    }

    public void setDispatchId(long mDispatchId) {
        this.mDispatchId = mDispatchId;
    }

    public long getDispatchId() {
        return mDispatchId;
    }

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }


    public int getCouponSize() {
        return couponSize;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }


    public DispatchGoodBean getReturnSentGoodBean() {
        return mReturnSentGoodBean;
    }

    public void setReturnSentGoodBean(DispatchGoodBean mReturnSentGoodBean) {
        this.mReturnSentGoodBean = mReturnSentGoodBean;
    }

    /**
     * Joins goods name and weight with a slash and a kg suffix, for example name Book and weight 2
     * give Book/2kg; returns null when no goods are set.
     */
    public String getGoodsStr() {
        if (mReturnSentGoodBean == null) return null;
        return mReturnSentGoodBean.getGoodsName() + "/" + mReturnSentGoodBean.getWeight() + "kg";
    }

    public SpecialCourierBean getDispatchBean() {
        return mDispatchBean;
    }

    public void setDispatchBean(SpecialCourierBean mDispatchBean) {
        this.mDispatchBean = mDispatchBean;
    }

    OnlinePayStatusBean onlinePayStatusBean;

    public void setOnlinePayStatusBean(OnlinePayStatusBean onlinePayStatusBean) {
        this.onlinePayStatusBean = onlinePayStatusBean;
    }

    public OnlinePayStatusBean getOnlinePayStatusBean() {
        return onlinePayStatusBean;
    }

    /**
     * Unlike getFeedDetail this observable gets no scheduler transformer, so the subscriber picks
     * the threads.
     */
    public Observable<BaseDataResult<OnlinePayStatusBean>> wechatAndAliPayUserState() {
        return RxMartinHttp.createApi(MainApiService.class).wechatAndAliPayUserState(ReqParamsHelper.getRequestParams("wechatAndAliPayUserState", null));
    }


    /**
     * Builds a pickup hint only when the current time falls outside the carrier's service window:
     * before the window it uses the today message, after it the tomorrow message, and in both the
     * start time is colored orange. For serviceTime 08:00-18:00, a call at 07:00 takes the first
     * branch and one at 20:00 the second. It returns null for an unparsable window, when the user
     * has turned off the warning, or while inside the window.
     */
    public SpannableString getServiceTips(String serviceTime) {
        try {
            String serviceStartTime = getServiceStartTime(serviceTime);
            String serviceEndTime = getServiceEndTime(serviceTime);
            if (StringUtils.isEmpty(serviceStartTime) || StringUtils.isEmpty(serviceEndTime))
                return null;
            // User preference stored in MarketSpUtils suppresses the hint entirely.
            if (MarketSpUtils.getInstance().isNotShowDispatchWarning())
                return null;
            long startTimeLong = MyDateUtil.getLong(serviceStartTime);
            long endTimeLong = MyDateUtil.getLong(serviceEndTime);
            long currCalender = MyDateUtil.getCurrentTime();
            // No tip while the current time is inside the service window
            if (MyDateUtil.isInZone(startTimeLong, endTimeLong, currCalender))
                return null;
            // Bounds of the current day; the second branch covers from just after the window end
            // up to 23:59.
            long todayStartTimeLong = MyDateUtil.getLong("00:00");
            long todayEndTimeLong = MyDateUtil.getLong("23:59");
            if (currCalender >= todayStartTimeLong && currCalender < startTimeLong) {
                String message = "\u73b0\u5728\u4e0b\u5355\u9884\u8ba1\u4eca\u65e5" + serviceStartTime + "\u4e4b\u540e\u53d6\u4ef6";
                SpannableString spannableString = new SpannableString(message);
                // indexOf finds the first occurrence of the start time in the message, which is
                // where the colored span goes.
                int start = message.indexOf(serviceStartTime);
                int end = start + serviceStartTime.length();
                spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            } else if (currCalender <= todayEndTimeLong && currCalender > endTimeLong) {
                String message = "\u73b0\u5728\u4e0b\u5355\u9884\u8ba1\u660e\u5929" + serviceStartTime + "\u4e4b\u540e\u53d6\u4ef6";
                SpannableString spannableString = new SpannableString(message);
                int start = message.indexOf(serviceStartTime);
                int end = start + serviceStartTime.length();
                spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the part before the first dash, for example 09:00-18:00 gives 09:00; null for empty
     * input or input without a dash.
     */
    public static String getServiceStartTime(String serviceTime) {
        if (new EmptyCheck().check(serviceTime))
            return null;
        if (!serviceTime.contains("-"))
            return null;
        String[] serviceTimeArray = serviceTime.split("-");
        return serviceTimeArray[0];
    }

    /**
     * Returns the second dash-separated part, for example 09:00-18:00 gives 18:00; null for empty
     * input or input without a dash.
     */
    public static String getServiceEndTime(String serviceTime) {
        if (new EmptyCheck().check(serviceTime))
            return null;
        if (!serviceTime.contains("-"))
            return null;
        String[] serviceTimeArray = serviceTime.split("-");
        return serviceTimeArray[1];
    }


    public void setSendBook(AddressBook mSendBook) {
        this.mSendBook = mSendBook;
    }

    public void setRecBook(AddressBook mRecBook) {
        this.mRecBook = mRecBook;
    }

    public AddressBook getmSendBook() {
        return mSendBook;
    }

    public AddressBook getmRecBook() {
        return mRecBook;
    }

    /**
     * Region name of the sender book, or null while no sender is set.
     */
    public String gotXzq() {
        if (mSendBook != null) return mSendBook.getXzqName();
        return null;
    }

    public String gotAddress() {
        if (mSendBook != null) return mSendBook.getAddress();
        return null;
    }

    public DispatchFeedBean getReturnSentFeedBean() {
        return mReturnSentFeedBean;
    }

    public void setChooseDay(String mChooseDay) {
        this.mChooseDay = mChooseDay;
    }

    public void setChooseTime(String mChooseTime) {
        this.mChooseTime = mChooseTime;
    }

    public String getChooseDay() {
        return mChooseDay;
    }

    public String getChooseTime() {
        return mChooseTime;
    }

    /**
     * Prefers the mobile number and falls back to the fixed phone when the mobile is empty; null
     * without a sender book.
     */
    public String getSendPhone() {
        if (mSendBook != null) {
            String phone = mSendBook.getPhone();
            if (StringUtils.isEmpty(phone)) phone = mSendBook.getFixedPhone();
            return phone;
        }
        return null;
    }


    /**
     * True for a null book, when both phones are empty, or when region, address or name is empty;
     * a single phone of either kind is enough.
     */
    public boolean isAddressInfoEmpty(AddressBook addressBook) {
        if (addressBook == null) return true;
        boolean isEmpty;
        isEmpty = StringUtils.isEmpty(addressBook.getPhone()) && StringUtils.isEmpty(addressBook.getFixedPhone());

        return isEmpty || StringUtils.isEmpty(addressBook.getXzqName()) || StringUtils.isEmpty(addressBook.getAddress()) || StringUtils.isEmpty(addressBook.getName());
    }


    /**
     * Same condition that decides whether doortime is sent in the request builders.
     */
    public boolean isGotTimeSelected() {
        return StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime);
    }

    /**
     * Any exception thrown while building the parameters is emitted as an error observable instead
     * of propagating to the caller.
     */
    public Observable<BaseDataResult<Object>> submitOrder() {
        JSONObject jsonObject = null;
        try {
            jsonObject = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return RxMartinHttp.createApi(MainApiService.class).submitOrder(ReqParamsHelper.getRequestParams("submitOrder", jsonObject));
    }

    public void setSelectedPayWay(int mSelectedPayWay) {
        this.mSelectedPayWay = mSelectedPayWay;
    }

    public int getSelectedPayWay() {
        return this.mSelectedPayWay;
    }

    /**
     * Builds the submitOrder body from the fee quote, the first carrier, both address books,
     * goods, pickup time and payment state.
     */
    private JSONObject getReqParams() throws JSONException {

        JSONObject object = new JSONObject();
        object.put("predictPrice", mReturnSentFeedBean.getCostTotalPrice());
        object.put("firstWeightPrice", mReturnSentFeedBean.getFirstWeightPrice());
        object.put("additionalWeightPrice", mReturnSentFeedBean.getOverTotalPrice());
        object.put("additionalWeight", mReturnSentFeedBean.getOverWeight());
        object.put("additionalWeightUnitPrice", mReturnSentFeedBean.getOverWeighPrice());
        object.put("detailValinspayPrice", mReturnSentFeedBean.getValinsPrice());
        // detailCostPrice adds the parsed discount amount to the coupon price, for example coupon
        // 3.0 and discount 2.5 give 5.5.
        double costPrice = mReturnSentFeedBean.getCouponPrice();
        if (StringUtils.isNotEmpty(mReturnSentFeedBean.getDisCountsAmount())) {
            costPrice += MathManager.parseDouble(mReturnSentFeedBean.getDisCountsAmount());
        }
        object.put("detailCostPrice", costPrice);
        // predictArriveDay comes from setPredictArriveDay; a null value leaves predictDay out,
        // because Android's JSONObject.put removes the key for null.
        object.put("predictDay", predictArriveDay);

        object.put("dispatchid", getExpressBrandId());
        object.put("mktids", getMktids());
        object.put("sign", getSign());

        // The DispatchReqParams helpers write sender, receiver and goods fields straight into the
        // same object.
        DispatchReqParams.getSendPeopleParams(object, mSendBook);
        DispatchReqParams.getRecPeopeleParams(object, mRecBook);
        // Valuation fields are included with the goods only when the first carrier is marked
        // kdbest Y.
        DispatchReqParams.getGoodsParams(object, mReturnSentGoodBean, needAddValinsParams());
        // Only the part of the chosen time before the tab separator is sent
        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            // Only text before the first run of four tabs in the time slot is sent, while
            // getDoorTime and the fee quote send the whole string.
            String timeDetail = mChooseTime.split("\t\t\t\t")[0];
            object.put("doortime", mChooseDay + " " + timeDetail);
        }

        if (mReturnSentGoodBean != null && StringUtils.isNotEmpty(mReturnSentGoodBean.getRemark2Courier())) {
            object.put("comment", mReturnSentGoodBean.getRemark2Courier());
        }

        // setOrderSource must have been called, since the order source is read without a null
        // check.
        object.put("orderSource", mIOrderSource.getOrderSource());

        if (pendingOrderId != 0) {
            object.put("preporderid", pendingOrderId);
        }

        object.put("valinspay", getValinspay());
        // Human-readable price summary from getPriceStr, empty when no first-weight price is
        // known.
        object.put("priceTimeInfo", getPriceStr().toString());
        // payway is added only for a first carrier with payway 0 or 3 and a selected pay way of 3
        // or 6; in all other cases the key is left out.
        if (isSupportWechatScore() || isOnlySupportWechatScore()) {
            if (mSelectedPayWay == 3) {
                object.put("payway", "KDAPP_PAYAFTER");
            }
            if (mSelectedPayWay == 6) {
                object.put("payway", "ZHIFUBAOCONTRACT");
            }
        }
        if (StringUtils.isNotEmpty(paymentAIYUE)) {
            object.put("paymentAIYUE", paymentAIYUE);
        }

        object.put("payment", payment);

        object.put("comlist", getComList());

        object.put("uuid", this.uuid);

        // gotaddr, changeOrderAble and any other null values are dropped from the JSON, since put
        // with null removes the key.
        object.put("gotaddr", getGotAddress());
        object.put("latitude", mSendBook.getLat());
        object.put("longitude", mSendBook.getLon());
        object.put("changeOrderAble", changeOrderAble);
        object.put("disCountsAmount", mReturnSentFeedBean.getDisCountsAmount());
        object.put("disCountsId", mReturnSentFeedBean.getDisCountsId());
        object.put("module", "goodsback");
        return object;
    }

    /**
     * True only when a carrier is selected and its kdbest flag equals Y.
     */
    private boolean needAddValinsParams() {
        AllCompanyBean queryFirstKuaidiComBean = getQueryFirstKuaidiComBean();
        return queryFirstKuaidiComBean != null && "Y".equals(queryFirstKuaidiComBean.getKdbest());
    }

    /**
     * Parameters for the pickup-time query; the sender book is read directly and must be set,
     * while receiver and goods are optional.
     */
    public JSONObject getGotTimeReqParams() throws JSONException {

        JSONObject object = new JSONObject();
        object.put("dispatchid", getExpressBrandId());
        object.put("mktids", getMktids());
        object.put("sign", getSign());
        object.put("sendxzq", mSendBook.getXzqName());
        object.put("sendAddr", mSendBook.getAddress());
        object.put("gotaddr", getGotAddress());
        object.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
        object.put("recAddr", mRecBook != null ? mRecBook.getAddress() : null);
        object.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
        if (mReturnSentGoodBean != null) {
            DispatchReqParams.getGoodsParams(object, mReturnSentGoodBean);
        }
        return object;
    }


    /**
     * Picks the address matching the tag, ignoring case: GOT gives the pickup address and SEND
     * gives the sender address; any other tag or no bean gives null.
     */
    private String getGotAddress() {
        if (gotAddressBean != null && "GOT".equalsIgnoreCase(gotAddressBean.getAddressTag())) {
            return gotAddressBean.getGotAddress();
        }
        if (gotAddressBean != null && "SEND".equalsIgnoreCase(gotAddressBean.getAddressTag())) {
            return gotAddressBean.getSendAddress();
        }
        return null;
    }


    /**
     * Appends the first-weight price, and the per-kg additional-weight price only when both are
     * positive; for example 10.0 and 2.0 give both parts, while first weight 0 yields an empty
     * builder.
     */
    private StringBuilder getPriceStr() {
        StringBuilder builder = new StringBuilder();
        double firstWeightPrice = mReturnSentFeedBean != null ? mReturnSentFeedBean.getFirstWeightPrice() : 0;
        double overWeighPrice = mReturnSentFeedBean != null ? mReturnSentFeedBean.getOverWeighPrice() : 0;
        if (firstWeightPrice > 0) {
            builder.append("\u9996\u91cd").append(firstWeightPrice).append("\u5143");
            if (overWeighPrice > 0) {
                builder.append("\uff0c\u7eed\u91cd").append(overWeighPrice).append("\u5143/kg");
            }
        }
        return builder;
    }


    public void setValinspay(long valinspay) {
        this.valinspay = valinspay;
    }

    public long getValinspay() {
        return valinspay;
    }


    /**
     * Fee-quote body; missing addresses leave their keys out as null, and missing goods send empty
     * strings.
     */
    private JSONObject getFeedJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("sentxzq", mSendBook != null ? mSendBook.getXzqName() : null);
            object.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
            object.put("sentAddr", mSendBook != null ? mSendBook.getAddress() : null);
            object.put("recAddr", mRecBook != null ? mRecBook.getAddress() : null);
            object.put("weight", mReturnSentGoodBean != null ? mReturnSentGoodBean.getWeight() : "");
            object.put("cargo", mReturnSentGoodBean != null ? mReturnSentGoodBean.getGoodsName() : "");
            object.put("cargodesc", mReturnSentGoodBean != null ? mReturnSentGoodBean.getGoodsSubItem() : "");
            object.put("sign", getSign());
            object.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
            // useCoupon is fixed to N; couponid is added only when mUserCoupon is true.
            object.put("useCoupon", "N");
            object.put("valinspay", valinspay);
            object.put("module", "goodsback");
            if (mUserCoupon) {
                object.put("couponid", mReturnSentFeedBean == null ? "0" : mReturnSentFeedBean.getCouponId());
            }
            // Uses getDoorTime, which keeps the full time string and is empty when no slot is
            // chosen.
            object.put("doortime", getDoorTime());
            object.put("dispatchType", "new");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Joins day and slot with a space, or returns an empty string when either one is empty.
     */
    public String getDoorTime() {
        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            return mChooseDay + " " + mChooseTime;
        }
        return "";
    }

    /**
     * Fee quote observable switched onto the transformer's schedulers, with no loading dialog.
     */
    public Observable<BaseDataResult<DispatchFeedBean>> getFeedDetail() {
        return RxMartinHttp.createApi(MainApiService.class)
                .pfpriceFeed(ReqParamsHelper.getRequestParams("pfprice", getFeedParams()))
                .compose(Transformer.switchObservableSchedulers());
    }


    /**
     * Same fee quote as getFeedDetail but shows a loading dialog; cancelling the dialog asks
     * RxHttpManager to cancel the pfprice tag, the same name passed to getRequestParams.
     */
    public Observable<BaseDataResult<DispatchFeedBean>> getFeedDetailWithDialog(Context context) {
        return RxMartinHttp.createApi(MainApiService.class)
                .pfpriceFeed(ReqParamsHelper.getRequestParams("pfprice", getFeedParams()))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(context,
                        "\u52a0\u8f7d\u4e2d", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("pfprice");
                            }
                        })));
    }

    /**
     * Starts from getFeedJson and writes comlist again from the same source field.
     */
    private JSONObject getFeedParams() {
        JSONObject jsonObject = getFeedJson();
        try {
            jsonObject.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Coupon list request keyed by the dispatch id and both regions; door time is added only when
     * day and slot are both set, and JSON errors are printed while the request is still sent.
     */
    public Observable<BaseDataResult<List<BillingDetailBean>>> getCouponList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", getExpressBrandId());
            jsonObject.put("sendxzq", mSendBook != null ? mSendBook.getXzqName() : null);
            jsonObject.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
                jsonObject.put("doortime", mChooseDay + " " + mChooseTime);
            }
            // Outside batch mode the request also asks for official coupons.
            if (!isBatchModel) jsonObject.put("addOfficial", "Y");
            jsonObject.put("comlist", getComList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).couponList(ReqParamsHelper.getRequestParams("kdbestcoupon", jsonObject)).compose(Transformer.switchObservableSchedulers());

    }

    /**
     * Shows the final price with its amount colored: a positive price as is, a negative one as 0,
     * and a zero price as 0 when the quote total was positive or as dashes when no quote is known.
     * For example total 12.0 and coupon 5.0 show 7.0.
     */
    public SpannableStringBuilder getFeedSpan() {
        double totalPrice = getFeedFinalPrice();
        if (totalPrice == 0) {
            if (mReturnSentFeedBean != null && mReturnSentFeedBean.getTotalPrice() > 0) {
                return SpanTextUtils.spanColorBuilder("\u9884\u8ba1\uff1a0\u5143", "0\u5143", AppContext.getColor(R.color.orange_ff7f02));
            } else {
                return SpanTextUtils.spanColorBuilder("\u9884\u8ba1\uff1a--\u5143", "--\u5143", AppContext.getColor(R.color.orange_ff7f02));
            }
        } else if (totalPrice < 0) {
            return SpanTextUtils.spanColorBuilder("\u9884\u8ba1\uff1a0\u5143", "0\u5143", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return SpanTextUtils.spanColorBuilder("\u9884\u8ba1\uff1a" + totalPrice + "\u5143", totalPrice + "\u5143", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Carrier name followed by the yuan sign and price, with the price part colored; a zero price
     * shows only the name.
     */
    public SpannableStringBuilder getCompanyFeedSpan() {
        double totalPrice = getFeedFinalPrice();
        AllCompanyBean bean = getQueryFirstKuaidiComBean();
        String name = bean == null ? "" : bean.getName();

        if (totalPrice == 0) {
            return new SpannableStringBuilder(name);
        } else {
            return SpanTextUtils.spanColorBuilder(name + " \uffe5" + totalPrice, "\uffe5" + totalPrice, AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Final price is quote total minus new-coupon price minus parsed discount, for example 20.0 −
     * 5.0 − 1.5 = 13.5; without a quote it is 0.
     */
    public double getFeedFinalPrice() {
        double totalPrice = mReturnSentFeedBean != null ? mReturnSentFeedBean.getTotalPrice() - mReturnSentFeedBean.getNewCouponPrice() - MathManager.parseDouble(mReturnSentFeedBean.getDisCountsAmount()) : 0;
        // Round to two decimal places
        try {
            // If formatting throws, the unrounded value is returned.
            totalPrice = MathManager.formatDouble(totalPrice, 2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrice;
    }

    /**
     * Shows the coupon deduction when positive; MessageFormat uses locale number formatting, so
     * 5.0 prints as 5. Otherwise it shows the coupon count hint when coupons exist and a quote is
     * stored, or else an empty string.
     */
    public String getFeedDetailCouponStr() {
        if (mReturnSentFeedBean != null && mReturnSentFeedBean.getNewCouponPrice() > 0) {
            return MessageFormat.format("-{0}\u5143", mReturnSentFeedBean.getNewCouponPrice());
        } else if (mReturnSentFeedBean != null && couponSize > 0) {
            return String.format(Constants.Current_Coupon_Size_Hint, couponSize);
        } else {
            return "";
        }
    }

    /**
     * Stores the quote that the price getters and getReqParams read.
     */
    public void saveReturnSentFeedBean(DispatchFeedBean bean) {
        this.mReturnSentFeedBean = bean;
    }


    public double getValinsFee() {
        return mReturnSentFeedBean != null ? mReturnSentFeedBean.getValinsPrice() : 0;
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "CheckResult"})
    public Observable<UploadTokenResult> getQiNiuToken() {
        return RxMartinHttp.createApi(MainApiService.class).qiNiuToken(ReqParamsHelper.getRequestParams("qiNiuToken", null)).compose(Transformer.switchObservableSchedulers());
    }


    public long getExpId() {
        return mExpId;
    }

    public void setExpId(long mExpId) {
        this.mExpId = mExpId;
    }

    /**
     * Builds a new CardModel on each call and returns its card package observable.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageList() {
        CardModel mCardModel = new CardModel();
        return mCardModel.fetchCardPackageListFromDispatch();
    }


    private String comNames;

    public void setComName(String comNames) {
        this.comNames = comNames;
    }

    /**
     * Service window text of the first carrier, else of the dispatch bean, else an empty string.
     */
    public String getServiceTime() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        if (firstKuaidiComBean != null) {
            return firstKuaidiComBean.getServiceTime();
        } else if (mDispatchBean != null) {
            return mDispatchBean.getServiceTimeNew();
        }
        return "";
    }


    /**
     * Valuation rate of the first carrier, or −1 when none is selected; the min and max getters
     * below use the same −1 marker.
     */
    public double getValinsrate() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        return firstKuaidiComBean != null ? firstKuaidiComBean.getValinsrate() : -1;
    }

    public int getValinsmin() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        return firstKuaidiComBean != null ? firstKuaidiComBean.getValinsmin() : -1;
    }

    public int getValinsmax() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        return firstKuaidiComBean != null ? firstKuaidiComBean.getValinsmax() : -1;
    }

    /**
     * Dispatch id of the first selected company, else of mDispatchBean, else the stored dispatch id.
     */
    public long getExpressBrandId() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        if (firstKuaidiComBean != null)
            return firstKuaidiComBean.getDispatchid();
        if (mDispatchBean != null)
            return mDispatchBean.getId();
        // A zero or negative stored id falls through, so 0 means no dispatch could be determined.
        if (mDispatchId > 0)
            return mDispatchId;
        return 0;

    }

    /**
     * Sign of the first carrier, or null when none is selected.
     */
    public String getSign() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        if (firstKuaidiComBean != null)
            return firstKuaidiComBean.getSign();
        return null;
    }

    /**
     * Market id of the first carrier, sent as mktids; null leaves the key out.
     */
    private String getMktids() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        if (firstKuaidiComBean != null)
            return firstKuaidiComBean.getMktId();
        return null;
    }

    @SuppressWarnings("unused")
    public Observable<WechatPayStatus> queryWechaPayEnable() {
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", null));
    }


    /**
     * Same endpoint as queryWechaPayEnable, but it sends cache=N instead of no parameters.
     */
    public Observable<WechatPayStatus> queryNowWechaPayEnable() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cache", "N");
        } catch (JSONException e) {
        }
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", jsonObject));
    }

    /**
     * Carrier list request that includes only the parts already set; coordinates are added only
     * for a located sender, and noCacheShow adds queryOffline=Y.
     */
    public Observable<BaseDataResult<List<AllCompanyBean>>> getCompanyObserver(boolean noCacheShow) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (mSendBook != null) DispatchReqParams.getSendPeopleParams(jsonObject, mSendBook);
            if (mRecBook != null) DispatchReqParams.getRecPeopeleParams(jsonObject, mRecBook);
            if (mReturnSentGoodBean != null) DispatchReqParams.getGoodsParams(jsonObject, mReturnSentGoodBean);
            if (mSendBook != null && mSendBook.isLocated()) {
                jsonObject.put("latitude", mSendBook.getLat());
                jsonObject.put("longitude", mSendBook.getLon());
            }

            jsonObject.put("useCoupon", "N");
            jsonObject.put("dispatchType", "new");
            jsonObject.put("compOrderType", "1");
            if (noCacheShow) jsonObject.put("queryOffline", "Y");
            jsonObject.put("module", "goodsback");

        } catch (JSONException ignored) {
        }
        return RxMartinHttp.createApi(MainApiService.class).availableCom4Brand(ReqParamsHelper.getRequestParams("availableCom4Brand", jsonObject));
    }

    /**
     * Payway 0 or 3 of the first carrier counts as support, and payway 3 alone is what
     * isOnlySupportWechatScore checks.
     */
    public boolean isSupportWechatScore() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        return firstKuaidiComBean != null && (firstKuaidiComBean.getPayway() == 0 || firstKuaidiComBean.getPayway() == 3);
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayMent() {
        return payment;
    }

    public void setOrderSource(IOrderSource orderSource) {
        this.mIOrderSource = orderSource;
    }

    /**
     * Collects coupon query inputs; coupon id and total price are filled only when a quote exists,
     * and unusable coupons are requested too through needUnable=Y.
     */
    public KdBestCouponParams getKdBestCouponParams() {
        KdBestCouponParams kdBestCouponParams = new KdBestCouponParams();
        kdBestCouponParams.setDispatchId(getExpressBrandId());
        if (mReturnSentFeedBean != null) kdBestCouponParams.setCouponId(mReturnSentFeedBean.getCouponId());
        if (mSendBook != null) kdBestCouponParams.setSendXzq(mSendBook.getXzqName());
        if (mRecBook != null) kdBestCouponParams.setRecXzq(mRecBook.getXzqName());
        if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {
            kdBestCouponParams.setDoorTime(mChooseDay + " " + mChooseTime);
        }
        if (mReturnSentFeedBean != null) kdBestCouponParams.setTotalPrice(mReturnSentFeedBean.getTotalPrice());
        kdBestCouponParams.setComList(getComList());
        kdBestCouponParams.setNeedUnable("Y");
        return kdBestCouponParams;
    }

    /**
     * 体积重量系数：所选快递公司的系数，没有选或为 0 时按 6000
     */
    public int getCoefficient() {
        AllCompanyBean company = getQueryFirstKuaidiComBean();
        // The carrier's coefficient string is parsed, so for example 8000 gives 8000, while a
        // result of 0 or no carrier falls back to 6000.
        int coefficient = company != null ? MathManager.parseInt(company.getCoefficient()) : 0;
        return coefficient != 0 ? coefficient : 6000;
    }

    /**
     * Coupon id from the stored quote, or 0 when no quote exists.
     */
    public long getCouponId() {
        return mReturnSentFeedBean != null ? mReturnSentFeedBean.getCouponId() : 0;
    }

    public boolean isOnlySupportWechatScore() {
        AllCompanyBean firstKuaidiComBean = getQueryFirstKuaidiComBean();
        return firstKuaidiComBean != null && firstKuaidiComBean.getPayway() == 3;
    }


    /**
     * Stores the list reference itself; its first element then drives the dispatch id, sign and
     * other carrier getters.
     */
    public void saveComList(List<AllCompanyBean> selectedCompanyBeans) {
        this.allSelectedCompanyBeans = selectedCompanyBeans;
    }

    /**
     * First of the selected companies, or null when none is selected.
     */
    public AllCompanyBean getQueryFirstKuaidiComBean() {
        return this.allSelectedCompanyBeans != null && !this.allSelectedCompanyBeans.isEmpty() ? this.allSelectedCompanyBeans.get(0) : null;
    }

    /**
     * Selected companies as a JSONArray string.
     */
    public String getComList() {
        // With no selection this returns the text of an empty JSON array rather than null.
        if (this.allSelectedCompanyBeans != null && !this.allSelectedCompanyBeans.isEmpty()) {
            return generateComlistJSONArray(this.allSelectedCompanyBeans).toString();
        }
        return new JSONArray().toString();
    }

    /**
     * One JSON object per carrier in list order; a JSONException stops the loop and keeps the
     * entries added so far.
     */
    private JSONArray generateComlistJSONArray(List<AllCompanyBean> companyBeans) {
        JSONArray comlist = new JSONArray();

        try {
            for (AllCompanyBean com : companyBeans) {
                com.getName();
                JSONObject obj = new JSONObject();
                obj.put("com", com.getKuaidiCom());
                obj.put("comService", com.getComService());
                obj.put("kdbest", com.getKdbest());
                obj.put("sign", com.getSign());
                obj.put("servicetype", com.getServicetype());
                obj.put("serviceTypeName", com.getServiceTypeName());
                obj.put("dispatchid", com.getDispatchid());
                obj.put("mktid", com.getMktId());
                obj.put("type", com.getType());
                comlist.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comlist;
    }

    /**
     * False when no carrier is selected.
     */
    public boolean isKdBest() {
        AllCompanyBean bean = getQueryFirstKuaidiComBean();
        if (bean != null) {
            return "Y".equals(bean.getKdbest());
        }
        return false;
    }

    public boolean isAiYue() {
        return isAiYue;
    }

    public void setAiYue(boolean aiYue) {
        isAiYue = aiYue;
    }

    public void setNeedAuth(Boolean needAuth) {
        this.idCardAuth = needAuth;
    }

    public boolean isNeedIdCardAuth() {
        return idCardAuth;
    }

    public void setGotAddressBean(GotAddresBean gotAddressBean) {
        this.gotAddressBean = gotAddressBean;
    }

    public void setInsureSwitch(boolean insureSwitch) {
        this.openInsureSwitch = insureSwitch;
    }

    public boolean isOpenInsureSwitch() {
        return openInsureSwitch;
    }

    /**
     * After clearing, the carrier getters fall back: the dispatch id to the dispatch bean or
     * stored id, and the valuation limits to −1.
     */
    public void clearCompanyInfo() {
        this.allSelectedCompanyBeans = null;
    }

    public String getPredictArriveDay() {
        return predictArriveDay;
    }

    public void setPredictArriveDay(String predictArriveDay) {
        this.predictArriveDay = predictArriveDay;
    }

    private String predictArriveDay;

    /**
     * Creates an empty quote bean when none exists, so getCouponId returns the id even before a
     * fee quote arrives.
     */
    public void setCouponId(long id) {
        if (mReturnSentFeedBean == null) mReturnSentFeedBean = new DispatchFeedBean();
        mReturnSentFeedBean.setCouponId(id);
    }


    /**
     * Posts the chosen receiver address to goodsbackAddrValid under a loading dialog, and
     * cancelling the dialog cancels requests under the given tag. The callback receives
     * selectRecBook only when the result succeeded, has data and is marked as a return address;
     * errors and all other results deliver null.
     */
    public void checkElecReturnRecAddress(FragmentActivity activity, String tag, AddressBook selectRecBook, RequestCallBack<AddressBook> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addr", selectRecBook.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .checkElecReturnAddress(ReqParamsHelper.getRequestParams("goodsbackAddrValid", jsonObject))
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getCircleLoadingDialog(activity, "\u8bf7\u6c42\u4e2d", false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<CheckReturnAddressBean>>() {

                    // The observer registers under the caller's tag, the same one the dialog
                    // cancel uses.
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String s) {
                        callBack.callBack(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<CheckReturnAddressBean> baseDataResult) {
                        if (baseDataResult != null && baseDataResult.isSuccess()
                                && baseDataResult.getData() != null
                                && baseDataResult.getData().isBackAddr()) {
                            callBack.callBack(selectRecBook);
                        } else {
                            callBack.callBack(null);
                        }
                    }
                });

    }


    /**
     * Fixed message text that does not depend on any model state.
     */
    public String getNotSupprotTips() {
        return "\u4e3a\u60a8\u63a8\u8350\u56fd\u9645\u5bc4\u4ef6\u670d\u52a1\uff0c\u652f\u6301\u5bc4\u6e2f\u6fb3\u53f0\u53ca\u5168\u7403";
    }
}
