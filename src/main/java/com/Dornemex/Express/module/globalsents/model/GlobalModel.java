/*
 * Holds the state of one order whose recipient is given by country (sender and recipient address
 * books, goods, pickup address, the chosen quote and coupon data) and turns it into request
 * parameters and display text. Screens fill it through the setters. The quote stored by
 * setGlobalCompanyBean then drives the company, coupon id and time info that submitOrder sends, as
 * well as the price and coupon labels. Each network call builds a JSONObject, wraps it with
 * ReqParamsHelper.getRequestParams under an action name, and passes the map to a service made by
 * RxMartinHttp; getCouponListVolley instead goes through the app's Volley queue. setGlobalSents
 * and setIOrderSource must be called before submitOrder or isMustFill.
 */
package com.Dornemex.Express.module.globalsents.model;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.volley.MyNetRequest;
import com.Dornemex.Express.api.volley.MyStringRequest;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.CardModel;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.globalsents.coupon.ZalvaLixCouponData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;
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
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.OrderServiceTimeFormat;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalModel {

    /**
     * Supplies the order sign and the must-fill-declaration flag. getReqParams and isMustFill read
     * it without a null check, while getFeedJson falls back to the default sign.
     */
    private GlobalSents mGlobalSents;
    private GlobalGoodBean mGlobalGoodBean;
    private AddressBook mSendBook;
    private GlobalAddressBook mRecBook;
    /**
     * Pickup address text; when it is empty, getGotAddress sends the sender's address instead.
     */
    private String gotAddr;
    /**
     * Read only by gotXzq and gotAddress, which return null while it is unset.
     */
    private LandMark mGotLandmark;
    private String remark2Courier;
    /**
     * Count of usable coupons; getFeedCouponStr shows it only when no coupon is already applied to
     * the quote.
     */
    private int couponSize;
    private IOrderSource mIOrderSource;
    /**
     * Sent as declareId only when isMustFill is true; it stays null until saveDeclarationId is
     * called.
     */
    private String declarationId;
    private String mCacheKey;

    public void setGotAddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    public void setGotLandMark(LandMark landMark) {
        this.mGotLandmark = landMark;
    }

    /**
     * Zero means there is no pending order, since getReqParams adds preporderid only for a
     * non-zero value.
     */
    private long pendingOrderId;

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public int getCouponSize() {
        return couponSize;
    }

    public String getRemark2Courier() {
        return remark2Courier;
    }

    public void setRemark2Courier(String remark) {
        this.remark2Courier = remark;
    }

    public GlobalGoodBean getGlobalGoodBean() {
        return mGlobalGoodBean;
    }

    public void setGlobalGoodBean(GlobalGoodBean mGlobalGoodBean) {
        this.mGlobalGoodBean = mGlobalGoodBean;
    }

    /**
     * Joins the goods name and weight with a fixed label and a kg suffix, and returns null when no
     * goods are set.
     */
    public String getGoodsStr() {
        if (mGlobalGoodBean == null) {
            return null;
        }

        return mGlobalGoodBean.getGoodsName() + "/实际重量" + mGlobalGoodBean.getWeight() + "kg";
    }

    public GlobalSents getGlobalBean() {
        return mGlobalSents;
    }

    public void setGlobalSents(GlobalSents globalSents) {
        this.mGlobalSents = globalSents;
    }

    /**
     * Returns null when the service start or end time derived from filterTime is empty, when the
     * message is empty, when MarketSpUtils says the warning is turned off, or when anything
     * throws. Otherwise the first occurrence of filterTime and the last occurrence of the start
     * time are colored orange. The end time is only checked for emptiness.
     */
    public SpannableString getMktMsgTips(String weeventMsg, String filterTime) {

        try {
            String morningstart = OrderServiceTimeFormat.getServiceStartTime(filterTime);
            String morningend = OrderServiceTimeFormat.getServiceEndTime(filterTime);

            if (StringUtils.isEmpty(morningstart)
                    || StringUtils.isEmpty(morningend)
                    || StringUtils.isEmpty(weeventMsg)
                    || MarketSpUtils.getInstance().isNotShowZalvaLixWarning()) {
                return null;
            }

            if (StringUtils.isNotEmpty(weeventMsg)) {
                SpannableString spannable = new SpannableString(weeventMsg);
                //先高亮预约时间
                if (filterTime != null && weeventMsg.contains(filterTime)) {
                    int start = weeventMsg.indexOf(filterTime);
                    // end is start plus the length, so it points one past the match; for a
                    // 5-character filterTime found at index 3, the span covers 3 to 8.
                    int end = start + filterTime.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02));
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //开门时间
                if (morningstart != null && weeventMsg.contains(morningstart)) {
                    // lastIndexOf, unlike indexOf above, picks the final occurrence. If the start
                    // time appears twice in the message, only the second one is colored.
                    int start = weeventMsg.lastIndexOf(morningstart);
                    int end = start + morningstart.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02));
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setSendBook(AddressBook mSendBook) {
        this.mSendBook = mSendBook;
    }

    public void setRecBook(GlobalAddressBook mRecBook) {
        this.mRecBook = mRecBook;
    }

    public AddressBook getmSendBook() {
        return mSendBook;
    }

    public GlobalAddressBook getmRecBook() {
        return mRecBook;
    }

    public String gotXzq() {
        return this.mGotLandmark != null ? this.mGotLandmark.getXzqName() : null;
    }

    public String gotAddress() {
        return this.mGotLandmark != null ? this.mGotLandmark.getName() : null;
    }

    /**
     * True only when the recipient's country starts with one of the four listed prefixes. The loop
     * stops at the first match, and a missing recipient book gives false.
     */
    public boolean isNotSupportArea() {
        String[] areaArray = {"台湾", "香港", "澳门", "境外地址"};

        boolean containArea = false;
        if (mRecBook != null) {
            for (String area : areaArray) {
                containArea = StringUtils.getString(mRecBook.getCountry())
                        .startsWith(area);
                if (containArea) {
                    break;
                }
            }
        }

        return containArea;
    }

    /**
     * Prefers the sender's mobile phone and falls back to the fixed phone when it is empty;
     * returns null when no sender book is set.
     */
    public String getSendPhone() {
        String sendPhone = null;
        if (mSendBook != null) {
            String phone = mSendBook.getPhone();
            if (StringUtils.isEmpty(phone)) {
                sendPhone = mSendBook.getFixedPhone();
            } else {
                sendPhone = phone;
            }
        }

        return sendPhone;
    }

    /**
     * 地址簿信息是否为空
     *
     * @return true->为空，false->不为空
     */
    public boolean isAddressInfoEmpty(AddressBook book) {
        // A book counts as empty when it has neither a phone nor a fixed phone, or lacks the xzq
        // name, address or name. One phone of either kind is enough.
        if (null == book) return true;
        return (StringUtils.isEmpty(book.getPhone()) && StringUtils.isEmpty(book.getFixedPhone()))
                || StringUtils.isEmpty(book.getXzqName())
                || StringUtils.isEmpty(book.getAddress())
                || StringUtils.isEmpty(book.getName());
    }

    /**
     * 地址簿信息是否为空
     *
     * @return true->为空，false->不为空
     */
    public boolean isAddressInfoEmpty(GlobalAddressBook book) {
        // Unlike the AddressBook overload, only the mobile phone counts here and the country takes
        // the place of the xzq name: true if any of phone, country, address or name is empty.
        if (null == book) return true;
        return !(!StringUtils.isEmpty(book.getPhone()) && !StringUtils.isEmpty(book.getCountry())
                && !StringUtils.isEmpty(book.getAddress()) && !StringUtils.isEmpty(book.getName()));
    }


    /**
     * 发起下单请求
     */
    public Observable<BaseDataResult<DispatchOrder>> submitOrder() {

        // If building the params throws, the error is printed and handed to the caller, and no
        // request is made.
        JSONObject jsonObject = null;
        try {
            // getReqParams dereferences mGlobalSents and mIOrderSource, so a missing one surfaces
            // here as an exception and becomes Observable.error.
            jsonObject = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        // The "submitOrder" action name and the JSON body are combined into the request map that
        // the service call takes.
        Map<String, Object> map = ReqParamsHelper.getRequestParams("submitOrder", jsonObject);

        MainApiService mainApi = RxMartinHttp.createApi(MainApiService.class);
        return mainApi.submitDispatchOrder(map);
    }

    /**
     * Builds the order body in this order: sign; sender, recipient and goods sections from
     * DispatchReqParams; the quote's company; the courier comment; coupon id; order source;
     * optional pending order id; pickup address; the quote's time info; and, when required, the
     * declaration id.
     */
    private JSONObject getReqParams() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        //添加标识
        jsonObject.put("sign", mGlobalSents.getSign());

        //发件人参数
        DispatchReqParams.getSendPeopleParams(jsonObject, mSendBook);
        //收件人参数
        DispatchReqParams.getRecPeopeleParams(jsonObject, mRecBook);
        //物品信息
        DispatchReqParams.getGoodsParams(jsonObject, mGlobalGoodBean);

        // 报价时使用的快递公司
        if (mCachedCompanyBean != null) {
            jsonObject.put("com", mCachedCompanyBean.getCom());
        }

        if (mGlobalGoodBean != null && StringUtils.isNotEmpty(mGlobalGoodBean.getRemark2Courier())) {
            // The courier comment is taken from the goods bean, not from this class's
            // remark2Courier field.
            jsonObject.put("comment", mGlobalGoodBean.getRemark2Courier());
        }

        // Without a cached quote, the coupon id is sent as 0L rather than left out.
        jsonObject.put("couponid", mCachedCompanyBean != null ? mCachedCompanyBean.getCouponId() : 0L);

        //设置订单来源
        jsonObject.put("orderSource", mIOrderSource.getOrderSource());

        if (pendingOrderId != 0) {
            jsonObject.put("preporderid", pendingOrderId);
        }

        // Uses the explicit pickup address if one is set, otherwise the sender's address.
        jsonObject.put("gotaddr", getGotAddress());

        // 报价返回的时效信息
        jsonObject.put("priceTimeInfo", mCachedCompanyBean != null ? mCachedCompanyBean.getPriceTimeInfo() : null);

        // 报缺参数
        if (isMustFill()) {
            // Sent only when the GlobalSents flag requires a declaration, so a saved id is
            // otherwise dropped.
            jsonObject.put("declareId", declarationId);
        }

        return jsonObject;
    }

    /**
     * Returns gotAddr when it is non-empty, otherwise the sender's address, or null when neither
     * exists.
     */
    private String getGotAddress() {
        if (StringUtils.isNotEmpty(gotAddr)) {
            return gotAddr;
        }
        return mSendBook != null ? mSendBook.getAddress() : null;
    }

    /**
     * Builds the body for the price query sent by getFeedDetail. mSendBook, mRecBook and
     * mGlobalGoodBean are dereferenced without checks, so all three must be set. Only
     * JSONException is caught, and the object is then returned with whatever fields were added
     * before the failure.
     */
    public JSONObject getFeedJson() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sentxzq", mSendBook.getXzqName());
            jsonObject.put("sendAddr", mSendBook.getAddress());

            jsonObject.put("countryEn", mRecBook.getCountry());
            jsonObject.put("recAddr", mRecBook.getAddress());

            jsonObject.put("weight", mGlobalGoodBean.getWeight());
            jsonObject.put("cargo", mGlobalGoodBean.getGoodsName());

            // The cargo description is added only for this one goods name, compared ignoring case.
            if ("包裹".equalsIgnoreCase(mGlobalGoodBean.getGoodsName())) {
                jsonObject.put("cargodesc", mGlobalGoodBean.getGoodsSubItem());
            }

            jsonObject.put("com", mCachedCompanyBean != null ? mCachedCompanyBean.getCom() : null);

            // Falls back to GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN when no GlobalSents has been
            // set.
            jsonObject.put("sign", mGlobalSents == null ? GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN : mGlobalSents.getSign());

            jsonObject.put("length", mGlobalGoodBean.getLength());
            jsonObject.put("width", mGlobalGoodBean.getWidth());
            jsonObject.put("height", mGlobalGoodBean.getHeight());
            jsonObject.put("volumeWeight", mGlobalGoodBean.getVolumeWeight());

            // The postcode key is added only when the recipient has a postcode.
            if (StringUtils.isNotEmpty(mRecBook.getPostcode())) {
                jsonObject.put("intpostcode", mRecBook.getPostcode());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Sends the feed JSON under the "intPfpriceV2" action. The dialog is handed to the scheduler
     * transformer along with the thread switch.
     */
    public Observable<GlobalFeedDetailBean> getFeedDetail(JSONObject jsonObject, Dialog dialog) {

        Map<String, Object> map = ReqParamsHelper.getRequestParams("intPfpriceV2", jsonObject);

        ExpressApiService mainApi = RxMartinHttp.createApi(ExpressApiService.class);
        return mainApi.getIntPriceV2(map)
                .compose(Transformer.switchObservableSchedulers(dialog));
    }

    /**
     * Rx counterpart of getCouponListVolley: it uses the same "intCoupon" action with no body and
     * returns the wrapped result without unpacking it.
     */
    public Flowable<BaseDataResult<List<BillingDetailBean>>> getCouponList() {
        Map<String, Object> map = ReqParamsHelper.getRequestParams("intCoupon", null);

        MainApiService mainApiService = RxMartinHttp.createApi(MainApiService.class);

        return mainApiService.intCouponFlowable(map)
                .compose(Transformer.switchFlowableSchedulers());
    }

    // 获取优惠券
    public void getCouponListVolley(RequestCallBack<List<BillingDetailBean>> callBack) {
        // The callback receives a parsed list or null. It gets null for a network failure, for a
        // response that KuaidiApi does not treat as a success, and for a missing or empty data
        // array. The request is only sent once it is added to the application's queue at the end.
        MyStringRequest request = MyNetRequest.getMyStringRequest("https://api.parcel.example/apicenter/card.dox",
                "intCoupon", null, new MyNetRequest.ResultListener() {
                    @Override
                    public void doSuccess(JSONObject result) {

                        LogUtils.e(result.toString());

                        // When the response is not a success, callBack receives null.
                        if (KuaidiApi.isSuccess(result)) {
                            JSONArray jsonArray = result.optJSONArray("data");
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                callBack.callBack(null);
                            } else {
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds BillingDetailBean objects instead of untyped
                                // maps.
                                Type listType = new TypeToken<List<BillingDetailBean>>() {
                                }.getType();
                                Gson gson = new GsonBuilder().create();
                                callBack.callBack(gson.fromJson(jsonArray.toString(), listType));
                            }
                        } else {
                            callBack.callBack(null);
                        }
                    }

                    @Override
                    public void doFailure(VolleyError error) {
                        callBack.callBack(null);
                    }
                }
        );

        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shows the quote price minus the applied coupon, with the number and unit in orange. A total
     * of zero or less, or a formatting error, falls back to a "--" placeholder. For example, price
     * 50 and coupon 8 give 42, while coupon 50 on price 50 gives the placeholder.
     */
    public SpannableStringBuilder getFeedSpan() {
        double price = getTotalPriceNumber();
        if (price > 0) {
            try {
                String text = MathManager.formatDouble2NonZero(price, 2);
                return SpanTextUtils.spanColorBuilder("预计运费：" + text + "元", text + "元", AppContext.getColor(R.color.orange_ff7f02));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return SpanTextUtils.spanColorBuilder("预计运费：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
    }

    /**
     * Price after the coupon deduction, or 0 without a quote. It goes negative when the coupon
     * exceeds the price, for example 5.0 minus 8.0 gives -3.0.
     */
    private double getTotalPriceNumber() {
        return mCachedCompanyBean != null ? mCachedCompanyBean.getPrice() - mCachedCompanyBean.getNewCouponPrice() : 0;
    }

    /**
     * Same total as getFeedSpan but as plain text, and zero or negative values are formatted too.
     * "0元" is returned only when formatting throws.
     */
    public String getTotalPriceStr() {
        try {
            return MessageFormat.format("{0}元", MathManager.formatDouble2NonZero(getTotalPriceNumber(), 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0元";
    }

    /**
     * Picks the text in priority order: an applied coupon amount first, then the count of usable
     * coupons, else an empty builder. With no applied coupon and couponSize 3, the text mentions
     * three coupons and only the "3" is colored.
     */
    public SpannableStringBuilder getFeedCouponStr() {

        if (mCachedCompanyBean != null && mCachedCompanyBean.getNewCouponPrice() > 0) {

            try {
                return SpanTextUtils.spanColorBuilder(MessageFormat.format("已优惠抵扣{0}元", MathManager.formatDouble2NonZero(mCachedCompanyBean.getNewCouponPrice(), 2)),
                        MathManager.formatDouble2NonZero(mCachedCompanyBean.getNewCouponPrice(), 2),
                        AppContext.getColor(R.color.orange_ff7f02));

            } catch (Exception e) {
                e.printStackTrace();
                // When formatting fails, the raw double is concatenated instead, so the amount
                // keeps Java's default rendering, such as "8.0".
                return SpanTextUtils.spanColorBuilder(MessageFormat.format("已优惠抵扣{0}元", mCachedCompanyBean.getNewCouponPrice() + ""),
                        mCachedCompanyBean.getNewCouponPrice() + "",
                        AppContext.getColor(R.color.orange_ff7f02));
            }

        } else if (couponSize > 0) {
            return SpanTextUtils.spanColorBuilder("有" + couponSize + "张可用优惠券", "" + couponSize, AppContext.getColor(R.color.orange_ff7f02));
        }

        return new SpannableStringBuilder("");
    }

    /**
     * Fetches an upload token with the "qiNiuToken" action and no body.
     */
    public Observable<UploadTokenResult> getQiNiuToken() {
        Map<String, Object> map = ReqParamsHelper.getRequestParams("qiNiuToken", null);

        MainApiService mainApiService = RxMartinHttp.createApi(MainApiService.class);

        return mainApiService.qiNiuToken(map)
                .compose(Transformer.switchObservableSchedulers());
    }



    private long mExpId;

    public long getExpId() {
        return mExpId;
    }

    public void setExpId(long expId) {
        this.mExpId = expId;
    }

    /**
     * 物品名称是否有变化
     */
    public boolean isGoodsInfoChanged(DispatchGoodBean oldGoodBean, DispatchGoodBean newGoodBean) {
        // Compares goods names only, so a change in any other field is not detected. A null bean
        // on either side counts as changed.
        if (oldGoodBean != null && newGoodBean != null) {
            return !StringUtils.getString(newGoodBean.getGoodsName()).equals(oldGoodBean.getGoodsName());
        }
        return true;
    }


    /**
     * Delegates to a new CardModel on each call; this class keeps no card state.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageList() {
        return new CardModel().fetchCardPackageListFromDispatch();
    }

    public void setIOrderSource(IOrderSource mIOrderSource) {
        this.mIOrderSource = mIOrderSource;
    }


    /**
     * Fixed key under which MarketLocalCache holds the declaration list that
     * getDeclarationJsonArray reads.
     */
    public String getDeclarationKey() {
        return "declaration_key";
    }

    public JSONArray getDeclarationJsonArray() {
        return MarketLocalCache.getInstance().getCacheDeclarationJSONArray(getDeclarationKey());
    }

    /**
     * 是否必填报缺
     */
    public boolean isMustFill() {
        // Reads the flag from mGlobalSents, so it throws if setGlobalSents has not been called.
        return mGlobalSents.isMustFillDeclaration();
    }


    public void saveDeclarationId(String id) {
        this.declarationId = id;
    }

    /**
     * 获取报价返回的数据
     */
    public GlobalCompanyBean getGlobalCompanyBean() {
        return mCachedCompanyBean;
    }

    public void setGlobalCompanyBean(GlobalCompanyBean globalCompanyBean) {
        this.mCachedCompanyBean = globalCompanyBean;
    }

    /**
     * The quote result, null until setGlobalCompanyBean is called. While it is null, prices read
     * 0, com is left out, couponid is 0 and priceTimeInfo is null.
     */
    private GlobalCompanyBean mCachedCompanyBean;

    /**
     * 获取价格
     */
    public double getPrice() {
        // Raw quote price, without the coupon deduction that getTotalPriceNumber applies.
        double price = 0;
        if (mCachedCompanyBean != null) {
            price = mCachedCompanyBean.getPrice();
        }
        return price;
    }

    public String getNotSupprotTips() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }



    /**
     * 获取限制快递品牌
     */
    public Observable<BaseDataResult<List<GlobalCompanyBean>>> getExpressBrand(){
        // Each section is added only when its source is set. A JSONException is only printed, so
        // the "availableCom4Int" request is still sent with whatever parameters were built.
        JSONObject jsonObject = new JSONObject();
        try {
            if(mSendBook != null){
                //发件人参数
                DispatchReqParams.getSendPeopleParams(jsonObject, mSendBook);
            }

            if(mRecBook != null){
                //收件人参数
                DispatchReqParams.getRecPeopeleParams(jsonObject, mRecBook);
            }

            if(mGlobalGoodBean != null){
                //物品信息
                DispatchReqParams.getGoodsParams(jsonObject, mGlobalGoodBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = ReqParamsHelper.getRequestParams("availableCom4Int", jsonObject);

        MainApiService mainApi = RxMartinHttp.createApi(MainApiService.class);
        return mainApi.availableCom4Int(map)
                .compose(Transformer.switchObservableSchedulers());

    }

    /**
     * The coupon holder is created lazily, so getZalvaLixCoupon returns null until this has been
     * called once.
     */
    public void setCouponList(List<BillingDetailBean> couponList) {
        if(mZalvaLixCoupon == null){
            mZalvaLixCoupon = new ZalvaLixCouponData();
        }
        mZalvaLixCoupon.setCouponList(couponList);
    }

    /**
     * Created on the first setCouponList call and reused afterward.
     */
    private ZalvaLixCouponData mZalvaLixCoupon;

    public ZalvaLixCouponData getZalvaLixCoupon(){
        return mZalvaLixCoupon;
    };
}
