/*
 * Collects the state of one international shipping order and turns it into signed request
 * parameters for pricing, company lookup and order submission. That state is the sender,
 * recipient, goods, chosen courier company, coupon data and pre-order id. Network calls return Rx
 * Observable or Flowable streams built through RxMartinHttp, except loadCoupons, which queues a
 * Volley request with a callback. The chosen company drives the payable price, coupon id and
 * company code, and the display helpers derive their price and coupon text from it. Sender,
 * recipient and goods must be set before buildPriceJson; sents and the order source must be set
 * before createDispatchOrder.
 */
package com.Dornemex.Express.module.globalsents.model;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.globalsents.billing.CouponSelector;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.DashSplitter;
import com.eltara.text.StringUtils;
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

public class GlobalOrderInfo {
    //下单来源标识
    private KeySource orderSource;
    //订单
    private AddressBook sender;
    private GlobalAddressBook recAddress;
    private GlobalSents sents;
    private GlobalGoodBean goods;
    private String comment;
    /**
     * 优惠券数量
     */
    private int couponCount;
    //记录当前订单对应的 preorderid
    private long preOrderId;
    private long timestamp;
    // 报关信息
    private String declareId;
    //记录选择的优惠券信息
    private CouponSelector couponCache;
    // 选择的快递公司
    private GlobalCompanyBean company;
    private LandMark landMark;
    /**
     * Explicit pickup address. When it is non-empty it wins over the sender's address in the
     * submitted order.
     */
    private String gotAddr;

    /**
     * @param gotAddr 取件地址
     */
    public void setGotAddr(String gotAddr) {
        this.gotAddr = gotAddr;
    }

    /**
     * @param landMark 地标地址信息
     */
    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public GlobalGoodBean getGoods() {
        return goods;
    }

    public void setGoods(GlobalGoodBean goods) {
        this.goods = goods;
    }

    //物品类型、重量
    public String getGoodsDescription() {
        // Joins the goods name and the weight text; for example, name 文件 with weight 2.0 gives
        // 文件/2.0公斤. Returns null when no goods are set.
        if (goods == null) {
            return null;
        }
        return goods.getGoodName() + "/" + goods.getWeight() + "公斤";
    }

    public GlobalSents getSents() {
        return sents;
    }

    public void setSents(GlobalSents sents) {
        this.sents = sents;
    }

    /**
     * Builds the address text with some parts colored orange, or returns null when there is
     * nothing to show. Null comes back when either DashSplitter part of detailAddr is empty, when
     * addrHighlight is empty, when the user has turned the warning off, or when any exception
     * occurs. Otherwise the first occurrence of detailAddr and the last occurrence of its prefix
     * inside addrHighlight are colored; a part that is not found stays uncolored.
     */
    public SpannableString highlightAddress(String addrHighlight, String detailAddr) {
        try {
            String addrPrefix = DashSplitter.getPrefix(detailAddr);
            String addrSuffix = DashSplitter.getSuffix(detailAddr);
            if (StringUtils.isNullOrEmpty(addrPrefix)
                    || StringUtils.isNullOrEmpty(addrSuffix)
                    || StringUtils.isNullOrEmpty(addrHighlight)
                    || MarketSpUtils.getInstance().isNotShowZalvaLixWarning()) {//不再友情提示
                return null;
            }
            if (StringUtils.isNotEmpty(addrHighlight)) {
                SpannableString highlight = new SpannableString(addrHighlight);
                int startAddr;
                int endAddr;
                if (detailAddr != null && addrHighlight.contains(detailAddr)) {
                    startAddr = addrHighlight.indexOf(detailAddr);
                    endAddr = startAddr + detailAddr.length();
                    highlight.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),
                            startAddr,
                            endAddr,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (addrPrefix != null && addrHighlight.contains(addrPrefix)) {
                    startAddr = addrHighlight.lastIndexOf(addrPrefix);
                    endAddr = startAddr + addrPrefix.length();
                    highlight.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),
                            startAddr,
                            endAddr,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return highlight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //发件人信息
    public void setSender(AddressBook sender) {
        this.sender = sender;
    }

    //收件人信息
    public void setRecAddress(GlobalAddressBook recAddress) {
        this.recAddress = recAddress;
    }

    //发件人信息
    public AddressBook getSender() {
        return sender;
    }

    //收件人信息
    public GlobalAddressBook getRecAddress() {
        return recAddress;
    }

    /**
     * @return 地标所在地区
     */
    public String getRegion() {
        if (landMark != null) {
            return landMark.getXzqName();
        }
        return null;
    }

    /**
     * @return 地标名称
     */
    public String getLandMarkName() {
        if (landMark != null) {
            return landMark.getName();
        }
        return null;
    }

    /**
     * 判断订单所属国家或地区是否属于境外
     * 境外城市国家：港澳台、其他国家
     */
    public boolean isOverseas() {
        // Matches on the start of the recipient country: 香港九龙 starts with 香港 and gives true, while
        // 日本 gives false. A null country counts as empty and never matches, and the loop stops at
        // the first hit.
        String[] roughArea = {"台湾", "香港", "澳门", "境外地址"};
        if (recAddress == null) {
            return false;
        }
        boolean overSea = false;
        for (String area : roughArea) {
            overSea = StringUtils.nullToEmpty(recAddress.getCountry()).startsWith(area);
            if (overSea) {
                break;
            }
        }
        return overSea;
    }


    /**
     * @return 发件人电话信息
     */
    public String getSenderPhone() {
        if (sender != null) {
            String mobile = sender.getPhone();
            // Uses the mobile number first. The fixed phone is returned when the mobile is null or
            // empty, and it may itself be null.
            return StringUtils.isNullOrEmpty(mobile) ? sender.getFixedPhone() : mobile;
        }
        return null;
    }

    /**
     * Checks the passed sender, not the field. The sender is incomplete when it is null, has no
     * phone of either kind, or has an empty region, address or name. One phone type is enough.
     */
    public boolean isSenderIncomplete(AddressBook sender) {
        if (sender == null) {
            return true;
        } else {
            return (StringUtils.isNullOrEmpty(sender.getPhone()) &&
                    StringUtils.isNullOrEmpty(sender.getFixedPhone())) ||
                    StringUtils.isNullOrEmpty(sender.getXzqName()) ||
                    StringUtils.isNullOrEmpty(sender.getAddress()) ||
                    StringUtils.isNullOrEmpty(sender.getName());
        }
    }

    /**
     * @param receiver 收件人
     */
    public boolean isRecipientIncomplete(GlobalAddressBook receiver) {
        // A null receiver is incomplete, and so is a receiver whose name, country, address or
        // phone is null or empty.
        if (receiver == null) {
            return true;
        } else {
            return StringUtils.isNullOrEmpty(receiver.getName()) ||
                    StringUtils.isNullOrEmpty(receiver.getCountry()) ||
                    StringUtils.isNullOrEmpty(receiver.getAddress()) ||
                    StringUtils.isNullOrEmpty(receiver.getPhone());
        }
    }

    /**
     * 提交下单
     */
    public Observable<BaseDataResult<DispatchOrder>> createDispatchOrder() {
        JSONObject jsonObject = null;
        // Any exception while building the body becomes an error emission instead of being thrown
        // to the caller. This includes a NullPointerException from a null sents or order source.
        try {
            jsonObject = buildSubmitJson();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        // The body is signed under the submitOrder method name. No scheduler switch is composed
        // here, so the subscriber's own threading applies.
        return RxMartinHttp.createApi(MainApiService.class).submitDispatchOrder(MessageParams.buildSignedParams("submitOrder", jsonObject));
    }

    //下单参数
    private JSONObject buildSubmitJson() throws JSONException {
        JSONObject body = new JSONObject();
        // sents must be non-null here; unlike buildPriceJson, there is no fallback to the default
        // sign.
        body.put("sign", sents.getSign());
        //寄件人
        DispatchJsonHelper.putSenderInfo(body, sender);
        //收件人
        DispatchJsonHelper.putGlobalAddressInfo(body, recAddress);
        //物品信息
        DispatchJsonHelper.putGlobalGoodInfo(body, goods);

        // Without a chosen company, the com key is left out and couponid is sent as 0.
        if (company != null) {
            String comCode = company.getCom();
            body.put("com", comCode);
        }
        if (StringUtils.isNotEmpty(comment)) {
            body.put("comment", comment);
        }
        //使用couponid字段填充couponId
        long couponId = (company != null) ? company.getCouponId() : 0;
        body.put("couponid", couponId);
        // setOrderSource must have been called before submitting, because the key is read without
        // a null check.
        body.put("orderSource", orderSource.getKey());
        // A value of 0 means there is no pre-order, so the key is sent only for a recorded
        // pre-order id.
        if (preOrderId != 0) {
            body.put("preporderid", preOrderId);
        }
        //取件地址
        String addr = resolveGotAddr();
        if (addr != null) {
            body.put("gotaddr", addr);
        }
        //上传时间区间信息
        String priceTimeInfo = company != null ? company.getPriceTimeInfo() : null;
        // With no company this puts null, which JSONObject treats as removing the key, so
        // priceTimeInfo is then absent.
        body.put("priceTimeInfo", priceTimeInfo);

        // declareId is sent only when the sents require a declaration, even if one was set
        // earlier.
        if (isDeclarationRequired()) {
            body.put("declareId", declareId);
        }

        return body;
    }

    /**
     * Picks a non-empty gotAddr first, then the sender's address, and returns null when there is
     * no sender.
     */
    private String resolveGotAddr() {

        if (StringUtils.isNotEmpty(gotAddr)) {
            return gotAddr;
        }
        if (sender != null) {
            return sender.getAddress();
        } else {
            return null;
        }
    }

    //询价参数
    public JSONObject buildPriceJson() {
        // Only JSONException is caught, so sender, recAddress and goods must be set or a
        // NullPointerException reaches the caller. A JSONException is printed and the partly
        // filled object is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sentxzq", sender.getXzqName());
            jsonObject.put("sendAddr", sender.getAddress());
            jsonObject.put("countryEn", recAddress.getCountry());
            jsonObject.put("recAddr", recAddress.getAddress());
            jsonObject.put("weight", goods.getWeight());
            jsonObject.put("cargo", goods.getGoodName());
            // The goods type is sent as cargodesc only when the goods name equals 包裹.
            if ("包裹".equalsIgnoreCase(goods.getGoodName())) {
                jsonObject.put("cargodesc", goods.getGoodType());
            }
            String instances = company != null ? company.getCom() : null;
            jsonObject.put("com", instances);
            // When sents is missing, the default sign is used, so pricing still works without
            // sents.
            String sign = sents == null ? GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN : sents.getSign();
            jsonObject.put("sign", sign);
            jsonObject.put("length", goods.getLength());
            jsonObject.put("width", goods.getWidth());
            jsonObject.put("height", goods.getHeight());
            jsonObject.put("volumeWeight", goods.getVolumeWeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    //价格
    public Observable<BaseDataResult<List<FeedDetailBean.FeedDetailDataBean>>> requestPrice(JSONObject pricingParamJs, Dialog dialog) {
        MainApiService service = RxMartinHttp.createApi(MainApiService.class);
        // The request is signed under intPfpriceV2, and the dialog is passed to
        // switchObservableSchedulers along with the stream.
        Map<String, Object> params = MessageParams.buildSignedParams("intPfpriceV2", pricingParamJs);
        return service.intPfpriceV2(params)
                .compose(Transformer.switchObservableSchedulers(dialog));
    }

    //优惠券
    public Flowable<BaseDataResult<List<BillingDetailBean>>> requestCoupons() {
        MainApiService service = RxMartinHttp.createApi(MainApiService.class);

        // Signed under intCoupon with no body. This is the Rx form of the coupon lookup that
        // loadCoupons performs through Volley.
        Map<String, Object> params = MessageParams.buildSignedParams("intCoupon", null);

        return service.intCouponFlowable(params)
                .compose(Transformer.switchFlowableSchedulers());
    }

    //国际件走下面的接口获取优惠券
    public void loadCoupons(Callback<List<BillingDetailBean>> callBack) {
        // The callback gets a parsed list when the response succeeds with a non-empty data array.
        // It gets null on a failure flag, on a missing or empty data array, or on a network error,
        // so it never receives an empty list.
        ApiRequests.Callback apiCallback = new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Logs the whole response at error level on every success callback.
                LogHelper.logError(jsonObject.toString());
                if (KuaidiApi.isSuccess(jsonObject)) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    List<BillingDetailBean> coupons;
                    if (data != null && data.length() > 0) {
                        Gson gson = new GsonBuilder().create();
                        // TypeToken carries the generic list type, so Gson builds
                        // BillingDetailBean elements instead of untyped maps.
                        Type type = new TypeToken<List<BillingDetailBean>>() {
                        }.getType();
                        coupons = gson.fromJson(data.toString(), type);
                    } else {
                        callBack.callBack(null);
                        return;
                    }
                    callBack.callBack(coupons);
                } else {
                    callBack.callBack(null);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                callBack.callBack(null);
            }
        };
        String url = "https://p.express.example/apicenter/card.dox";
        SignedStringRequest request = ApiRequests.postJson(url, "intCoupon", null, apiCallback);
        // Queues the request on the application-wide Volley queue; apiCallback runs when the
        // request completes.
        ExpressApplication.getInstance().addToRequestQueue(request);
    }


    /**
     * Shows the payable price with its figure highlighted. For example, price 25 and coupon 5 give
     * 20, which is formatted with scale 2 and followed by 元. A payable price of 0 or below,
     * including the no-company case, falls through to the --元 placeholder, and so does a
     * formatting error.
     */
    public SpannableStringBuilder getPriceText() {
        double price = getPayablePrice();
        if (price > 0) {
            try {
                String feeStr = NumberUtils.formatWithScale(price, 2);
                String all = "预计运费：" + feeStr + "元";
                String highlightText = feeStr + "元";
                SpannableStringBuilder builder = HighlightUtils.highlightText(all, highlightText, AppContext.getColor(R.color.orange_ff7f02));
                return builder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return HighlightUtils.highlightText("预计运费：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
    }

    //获取应支付的价格，运费 - 优惠
    private double getPayablePrice() {
        // There is no lower bound: a coupon worth more than the price yields a negative result, so
        // 10 minus 12 gives -2.
        if (company != null) {
            return company.getPrice() - this.company.getNewCouponPrice();
        } else {
            return 0;
        }
    }

    /**
     * Unlike getPriceText, this also formats zero and negative values; 0元 is returned only when
     * formatting throws.
     */
    public String getPriceString() {
        try {
            double price = getPayablePrice();
            String priceStr = NumberUtils.formatWithScale(price, 2);
            // priceStr is already a String, so MessageFormat inserts it without applying its own
            // number grouping.
            return MessageFormat.format("{0}元", priceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0元";
    }


    /**
     * Chooses one of three texts. The company's coupon deduction comes first when it is above 0,
     * then the number of usable coupons, and otherwise an empty builder.
     */
    public SpannableStringBuilder getCouponText() {
        //优先使用公司报价中的优惠信息
        if (company != null && company.getNewCouponPrice() > 0) {
            try {
                SpannableStringBuilder builder = HighlightUtils.highlightText(MessageFormat.format("已优惠抵扣{0}元", NumberUtils.formatWithScale(company.getNewCouponPrice(), 2)), NumberUtils.formatWithScale(company.getNewCouponPrice(), 2), AppContext.getColor(R.color.orange_ff7f02));
                return builder;
            } catch (Exception e) {
                e.printStackTrace();
                // If formatting the deduction throws, the raw double is concatenated instead, so 5
                // shows as 5.0.
                return HighlightUtils.highlightText(MessageFormat.format("已优惠抵扣{0}元", company.getNewCouponPrice() + ""), company.getNewCouponPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
            }

        } else if (couponCount > 0) {
            return HighlightUtils.highlightText("有" + couponCount + "张可用优惠券", couponCount + "", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            return new SpannableStringBuilder("");
        }
    }

    public Observable<UploadTokenResult> requestQiniuToken() {
        return RxMartinHttp.createApi(MainApiService.class).qiNiuToken(MessageParams.buildSignedParams("qiNiuToken", null))
                .compose(Transformer.switchObservableSchedulers());
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Treats a missing bean on either side as changed; otherwise it compares goods names only. A
     * null new name counts as empty, and an empty string never equals a null old name, so that
     * case also reports a change. 文件 against 文件 gives false.
     */
    public boolean isGoodsChanged(DispatchGoodBean goodsBeforeBack,
                                  DispatchGoodBean goodsAfterBack) {
        boolean goodsChanged = true;
        if (goodsBeforeBack != null && goodsAfterBack != null) {
            goodsChanged = !StringUtils.nullToEmpty(goodsAfterBack.getGoodName()).equals(goodsBeforeBack.getGoodName());
        }
        return goodsChanged;
    }

    public Observable<BaseDataResult<List<FetchCardPageBean>>> requestFetchCards() {
        // Creates a new repository on each call.
        return new CardPackageRepository().fetchCardPackages();
    }

    public void setOrderSource(KeySource orderSource) {
        this.orderSource = orderSource;
    }

    //region 本地报关信息
    public String getDeclareKey() {
        // A constant key, so every order reads the same saved declaration list from
        // AddressCacheManager.
        return "declaration_key";
    }

    public JSONArray getDeclareJsonArray() {
        String declareKey = getDeclareKey();
        AddressCacheManager addressManager = AddressCacheManager.getInstance();
        return addressManager.getDeclaration(declareKey);
    }

    public boolean isDeclarationRequired() {
        // Reads the flag from sents without a null check, so sents must be set first;
        // buildSubmitJson depends on this.
        return sents.isMustFillDeclaration();
    }

    public void setDeclareId(String declareId) {
        this.declareId = declareId;
    }
    //endregion

    public GlobalCompanyBean getCompany() {
        return company;
    }

    public void setCompany(GlobalCompanyBean chosenCompany) {
        this.company = chosenCompany;
    }

    /**
     * Gives the price before any coupon deduction, or 0 without a company; getPayablePrice is the
     * one that subtracts the coupon.
     */
    public double getCompanyPrice() {
        return company != null ? company.getPrice() : 0;
    }

    public Observable<BaseDataResult<List<GlobalCompanyBean>>> requestAvailableCompanies() {
        JSONObject payload = new JSONObject();
        // Sender, recipient and goods are each added only when set, so companies can be queried
        // with a partly filled order. A JSONException is printed and the request is still sent
        // with whatever was filled.
        try {
            //寄件人
            if (sender != null)
                DispatchJsonHelper.putSenderInfo(payload, sender);
            //收件人
            if (recAddress != null)
                DispatchJsonHelper.putGlobalAddressInfo(payload, recAddress);
            //物品信息
            if (goods != null)
                DispatchJsonHelper.putGlobalGoodInfo(payload, goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = MessageParams.buildSignedParams("availableCom4Int", payload);
        return RxMartinHttp.createApi(MainApiService.class).availableCom4Int(map)
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Creates the selector on first use and reuses it afterwards, handing it each new list.
     */
    public void addCoupons(List<BillingDetailBean> availables) {
        if (couponCache == null) {
            couponCache = new CouponSelector();
        }
        couponCache.setBillingDetails(availables);
    }

    public CouponSelector getCouponCache() {
        return couponCache;
    }


    public String getUnsupportedMessage() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }
}
