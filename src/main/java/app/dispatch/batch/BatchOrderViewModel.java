/*
 * Holds the state of one batch dispatch order (sender address, pickup window, company list, stored
 * quote result and per-recipient price items) and turns it into signed JSON request bodies.
 * Setters fill the state. Getters read the stored QueryFirstKuaidiComBean and fall back to null,
 * -1, false or an empty string when it is absent. The price queries send the recipients for
 * quotes. Items set with setDispatchItems feed the displayed total and are merged into each
 * recipient by raddrid when submitBatchOrder builds its body. It also formats the pickup-time hint
 * and the estimated price text.
 */
package app.dispatch.batch;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.model.CardPackageRepository;
import com.Dornemex.Express.module.dispatch.model.DispatchModeType;
import com.Dornemex.Express.module.dispatch.model.OrderDetailBean;
import com.Dornemex.Express.module.dispatch.model.OrderParamsFiller;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.List;
import java.util.UUID;

import com.eltara.util.number.NumberUtils;
import app.util.StringUtils;
import app.validate.EmptyValidator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量派件下单 ViewModel（JSON 构建、网络请求）
 */
public class BatchOrderViewModel {

    /**
     * Sender address, read by the sender getters and the request builders; the no-argument
     * queryBatchPrice needs it to be non-null.
     */
    private AddressBook addressBook;
    /**
     * Sent as its JSON text under comlist. When it is null the comlist key is dropped, because
     * org.json removes a key that is put with a null value.
     */
    private JSONArray comList;
    private String doorDate;
    private String doorTime;
    private long orderTime;
    private boolean insuranceChecked;
    @DispatchModeType
    private int serviceMode;
    /**
     * Sent as preporderid only when non-zero, so 0 means no prior order id.
     */
    private long preporderId;
    /**
     * Sent as payment in the submit body; it starts as "SHIPPER", like payerType.
     */
    private String paymentType = "SHIPPER";
    private String payerType = "SHIPPER";
    private String changeOrderAble;
    /**
     * getDispatchId reads this only when no query result is stored.
     */
    private long fallbackDispatchId;
    private boolean isCodEnabled;
    private boolean canSubmit;
    private QueryFirstKuaidiComBean queryResult;
    private List<OrderDetailBean> dispatchItems;
    /**
     * Created once per instance, so every submitBatchOrder call from the same instance sends the
     * same uuid.
     */
    private String uuid = UUID.randomUUID().toString();
    private boolean agreeProtocol;
    private boolean isLocked;

    public QueryFirstKuaidiComBean getQueryResult() {
        return queryResult;
    }

    /**
     * The query result wins even when its id is 0. The fallback is used only when there is no
     * query result and only when it is positive; otherwise the result is 0. Example: with no
     * result, a fallback of 42 gives 42 and a fallback of -1 gives 0.
     */
    public long getDispatchId() {
        if (queryResult != null){
            return queryResult.getDispatchId();
        }
        if (fallbackDispatchId > 0){
            return fallbackDispatchId;
        }
        return 0;
    }

    public String getSign() {
        return queryResult !=  null ? queryResult.getSign() : null;
    }

    private String getMarketId() {
        return queryResult !=  null ? queryResult.getMktid() : null;
    }

    /**
     * -1 marks that no query result is stored; getValinsMax and getValinsRate use the same marker.
     */
    public int getValinsMin() {
        return queryResult !=  null ? queryResult.getValinsmin() : -1;
    }

    public int getValinsMax() {
        return queryResult !=  null ? queryResult.getValinsmax() : -1;
    }

    public double getValinsRate() {
        return queryResult !=  null ? queryResult.getValinsrate() : -1;
    }

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public String getSenderName() {
        return addressBook !=  null ? addressBook.getName() : null;
    }

    /**
     * Prefers the mobile phone and falls back to the fixed phone when the mobile number is blank;
     * returns null when no address is set.
     */
    public String getSenderPhone() {
        return addressBook !=  null ? (StringUtils.isBlank(addressBook.getPhone()) ? addressBook.getFixedPhone() : addressBook.getPhone()) : null;
    }

    public String getSenderXzqName() {
        return addressBook !=  null ? addressBook.getXzqName() : null;
    }

    /**
     * Checks the passed address, not the field. It returns true when the address is null, when
     * both phone numbers are blank, or when getXzqName, getAddress or getName is blank.
     */
    public boolean isAddressEmpty(AddressBook addressBook) {
        return addressBook == null || (StringUtils.isBlank(addressBook.getPhone()) && StringUtils.isBlank(addressBook.getFixedPhone()))
                || StringUtils.isBlank(addressBook.getXzqName())
                || StringUtils.isBlank(addressBook.getAddress())
                || StringUtils.isBlank(addressBook.getName())
        ;
    }

    public boolean hasDoorTime() {
        return StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime);
    }

    public String getDoorDate() {
        return doorDate;
    }

    public String getDoorTime() {
        return doorTime;
    }

    /**
     * True only when the stored result's kdbest is exactly "Y"; with no result it is false.
     */
    public boolean isKdBest() {
        return queryResult !=  null ? "Y".equals(queryResult.getKdbest()) : false;
    }

    public String getServiceTime() {
        return queryResult !=  null ? queryResult.getServiceTime() : "";
    }

    public long getOrderTime() {
        return orderTime;
    }

    public boolean isAgreeProtocol() {
        return agreeProtocol;
    }

    /**
     * Payway 0 or 3 counts as pay-later, and isPayAfter is the narrower case of 3 only, so every
     * pay-after order is also pay-later.
     */
    public boolean isPayLater() {
        return queryResult != null && (queryResult.getPayway() == 0 || queryResult.getPayway() == 3);
    }

    public boolean isPayAfter() {
        return queryResult != null && queryResult.getPayway() == 3;
    }

    public boolean isInsuranceChecked() {
        return insuranceChecked;
    }

    public boolean isCodEnabled() {
        return isCodEnabled;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    /**
     * Builds a new CardPackageRepository on each call and returns its observable unchanged.
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPages() {
        return new CardPackageRepository().fetchCardPackages();
    }

    /**
     * Returns "[]" when no company list is set.
     */
    public String getComListJson() {
        return (comList == null ? new JSONArray() : comList).toString();
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPayerType() {
        return payerType;
    }

    public @DispatchModeType
    int getServiceMode() {
        return serviceMode;
    }

    /**
     * Sums getCostTotalPrice over all items; a null or empty list gives 0. buildPriceSpan repeats
     * the same sum.
     */
    public double getTotalPrice() {
        double total = 0;
        if (dispatchItems != null && dispatchItems.size() > 0) {
            for (int i = 0; i < dispatchItems.size(); i++) {
                total = total + dispatchItems.get(i).getCostTotalPrice();
            }
        }
        return total;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public void setDoorDate(String doorDate) {
        this.doorDate = doorDate;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setInsuranceChecked(boolean insuranceChecked) {
        this.insuranceChecked = insuranceChecked;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setQueryResult(QueryFirstKuaidiComBean queryResult) {
        this.queryResult = queryResult;
    }

    public void setDispatchItems(List<OrderDetailBean> dispatchItems) {
        this.dispatchItems = dispatchItems;
    }

    public List<OrderDetailBean> getDispatchItems() {
        return dispatchItems;
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
    }

    public void setCodEnabled(boolean codEnabled) {
        isCodEnabled = codEnabled;
    }

    public void setPreporderId(long preporderId) {
        this.preporderId = preporderId;
    }

    public long getPreporderId() {
        return preporderId;
    }

    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
    }

    public void setComList(JSONArray comList) {
        this.comList = comList;
    }

    public void setAgreeProtocol(Boolean agreeProtocol) {
        this.agreeProtocol = agreeProtocol;
    }

    public void setServiceMode(@DispatchModeType int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setFallbackDispatchId(long fallbackDispatchId) {
        this.fallbackDispatchId = fallbackDispatchId;
    }

    public long getFallbackDispatchId() {
        return fallbackDispatchId;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * Returns the text before the first "-", or null when the validator reports the input empty or
     * it has no "-". Example: "09:00-18:00" gives "09:00", and "-18:00" gives an empty string.
     */
    public static String getStartTime(String time) {
        if (new EmptyValidator().validate(time)) {
            return null;
        }
        if (!time.contains("-")) {
            return null;
        }
        String[] split = time.split("-");
        return split[0];
    }

    public static String getEndTime(String time) {
        if (new EmptyValidator().validate(time)) {
            return null;
        }
        if (!time.contains("-")) {
            return null;
        }
        // The -1 limit keeps trailing empty pieces, so "09:00-" still has an index 1 and yields an
        // empty string instead of throwing ArrayIndexOutOfBoundsException.
        String[] split = time.split("-", -1);
        return split[1];
    }

    /**
     * Returns a colored hint only when both ends of the window are non-blank, the warning has not
     * been shown today and the current time of day is outside the window. In every other case, and
     * on a ParseException, it returns null. The shown-today flag is only read here, never set.
     */
    public SpannableString buildTimeHint(String time) {
        try {
            String startTime = getStartTime(time);
            String endTime = getEndTime(time);

            if (!StringUtils.isBlank(startTime) &&
                    !StringUtils.isBlank(endTime) &&
                    !MarketSpCache.getInstance().isDispatchWarningShownToday()) {
                //解析时间段
                long startTimeMills = DateUtils.parseTimeOfDay(startTime);
                long endTimeMills = DateUtils.parseTimeOfDay(endTime);

                //当前时间
                long currentTimeMills = DateUtils.getCurrentTimeOfDayMillis();
                //0点
                long zeroTimeMills = DateUtils.parseTimeOfDay("00:00");
                //23:59
                long twentyFourTimeMills = DateUtils.parseTimeOfDay("23:59");

                // Example with "09:00-18:00": at 07:30 the first branch says pickup today after
                // 09:00, and at 20:00 the second branch says pickup tomorrow after 09:00. When
                // isWithin reports the current time inside the window, no hint is built.
                if (!DateUtils.isWithin(startTimeMills, endTimeMills, currentTimeMills)) {
                    //当日取件
                    if (currentTimeMills >= zeroTimeMills && currentTimeMills < startTimeMills) {
                        String content = "现在下单预计今日" + startTime + "之后取件";
                        SpannableString ss = new SpannableString(content);
                        // The content begins with fixed text, so indexOf finds the inserted start
                        // time, and only that substring gets the orange span.
                        int index = content.indexOf(startTime);
                        ss.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), index, index + startTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        return ss;
                    }

                    //明日取件
                    if (currentTimeMills <= twentyFourTimeMills && currentTimeMills > endTimeMills) {
                        String content = "现在下单预计明天" + startTime + "之后取件";
                        SpannableString ss = new SpannableString(content);
                        int index = content.indexOf(startTime);
                        ss.setSpan(new ForegroundColorSpan(ContextUtils.getColor(R.color.orange_ff7f02)), index, index + startTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        return ss;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 批量下单
     */
    public Observable<BatchPlaceOrderResultBean> submitBatchOrder(String recList) {
        // Builds the signed submitOrderBatch4Kdest body from the stored state. If a JSON error
        // occurs it is printed, and the request is built from the keys added before the error.
        // Unlike the price queries, no scheduler transform is composed onto the returned
        // observable here.
        JSONObject json = new JSONObject();
        try {
            OrderParamsFiller.putAddressBookSenderParams(json, addressBook);

            if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
                // Only the part of doorTime before a four-tab separator is sent. Example: doorTime
                // "09:00-11:00" followed by four tabs and extra text sends doorDate, a space and
                // "09:00-11:00". The price queries send doorTime whole.
                json.put("doortime", doorDate + " " + doorTime.split("\t\t\t\t")[0]);
            }
            if (preporderId != 0) {
                json.put("preporderid", preporderId);
            }
            // Payway 3, the isPayAfter case, adds payway KDAPP_PAYAFTER; other payways send no
            // payway key.
            if (queryResult != null && 3 == queryResult.getPayway()) {
                json.put("payway", "KDAPP_PAYAFTER");
            }
            json.put("payment", paymentType);
            json.put("comlist", comList != null ? comList.toString() : null);
            json.put("uuid", uuid);
            // The recipients are replaced by the version from buildRecList, with the per-recipient
            // prices merged in.
            json.put("recList", buildRecList(recList));
            // A null changeOrderAble removes the key, since org.json drops null values.
            json.put("changeOrderAble", changeOrderAble);
            json.put("orderSource", "dispatch_APPpiliangjijian_click");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .placeBatchOrder(MessageRequestParams.buildSignedBody("submitOrderBatch4Kdest", json));

    }

    /**
     * 报价查询
     */
    public Observable<BaseDataResult<List<OrderDetailBean>>> queryBatchPrice(String recList) {
        // Sends sentxzq and sentAddr from the sender address (null values drop these keys), the
        // optional door time, the stored company list and recList unchanged to pfprice4Batch. The
        // result is composed with switchObservableSchedulers.
        JSONObject json = new JSONObject();
        try {
            json.put("sentxzq", addressBook != null ? addressBook.getXzqName() : null);
            json.put("sentAddr", addressBook != null ? addressBook.getAddress() : null);
            if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
                json.put("doortime", doorDate + " " + doorTime);
            }
            json.put("comlist", comList != null ? comList.toString() : null);
            json.put("recList", recList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchSummaries(MessageRequestParams.buildSignedBody("pfprice4Batch",json))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 按指定公司列表查询报价
     */
    public Observable<BaseDataResult<List<OrderDetailBean>>> queryBatchPriceWithComList(String recList, JSONArray comList) {
        // Builds the same body as queryBatchPrice(String), except that comlist comes from the
        // comList parameter. The parameter shadows the field, so the stored list is neither used
        // nor changed.
        JSONObject json = new JSONObject();
        try {
            json.put("sentxzq", addressBook != null ? addressBook.getXzqName() : null);
            json.put("sentAddr", addressBook != null ? addressBook.getAddress() : null);
            if (StringUtils.notBlank(doorDate) && StringUtils.notBlank(doorTime)) {
                json.put("doortime", doorDate + " " + doorTime);
            }
            json.put("comlist", comList != null ? comList.toString() : null);
            json.put("recList", recList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDispatchSummaries(MessageRequestParams.buildSignedBody("pfprice4Batch",json))
                .compose(Transformer.switchObservableSchedulers());
    }


    /**
     * Requests the pay status with no parameters; the no-cache variant below differs only by
     * sending cache "N".
     */
    public Observable<WechatPayStatus> queryWechatPayStatus() {
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState",null));
    }

    public Observable<WechatPayStatus> queryWechatPayStatusNoCache() {
        JSONObject params = new JSONObject();
        try {
            params.put("cache", "N");
        } catch (JSONException e) {
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchWechatPayStatus(MessageRequestParams.buildSignedBody("wechatpayUserState",params));
    }

    /**
     * Shows the same sum as getTotalPrice. A positive total is formatted with NumberUtils, and
     * only the amount with its 元 suffix is colored orange. A zero or negative total, an empty or
     * null list, or an exception while formatting all show "--元". Example: items of 12.5 and 8
     * give 20.5, which is formatted and colored.
     */
    public SpannableStringBuilder buildPriceSpan() {
        SpannableStringBuilder priceSbl;

        double price = 0;
        if (dispatchItems != null && dispatchItems.size() > 0) {
            for (int i = 0; i < dispatchItems.size(); i++) {
                price = price + dispatchItems.get(i).getCostTotalPrice();
            }
            try {
                if(price<=0){
                    String content = "预计：--元";
                    priceSbl = SpanUtils.createColoredText(content, "--元", ContextUtils.getColor(R.color.orange_ff7f02));
                }else{
                    String content = "预计：" +NumberUtils.format(price) + "元";
                    priceSbl = SpanUtils.createColoredText(content, NumberUtils.format(price) + "元",
                            ContextUtils.getColor(R.color.orange_ff7f02));
                }

            } catch (Exception e) {
                e.printStackTrace();
                String content = "预计：--元" ;
                priceSbl = SpanUtils.createColoredText(content, "--元", ContextUtils.getColor(R.color.orange_ff7f02));
            }
        } else {
            String content = "预计：--元" ;
            priceSbl = SpanUtils.createColoredText(content,"--元",ContextUtils.getColor(R.color.orange_ff7f02));
        }
        return priceSbl;
    }

    /**
     * 按 raddrid 将报价明细写入收件人列表
     */
    private String buildRecList(String recList){
        // With no price items the recipients go out unchanged; a JSONException also returns the
        // input string unchanged.
        if (dispatchItems == null || dispatchItems.isEmpty()) return recList;

        try {
            JSONArray recs = new JSONArray(recList);
            int len = recs.length();
            for (int i = 0; i < len; i++) {
                // Each recipient takes the fields of the first item whose raddrid matches its own,
                // ignoring case; recipients with no match keep their original fields. Example: a
                // recipient with raddrid "ab1" takes the item with raddrid "AB1".
                JSONObject accept = recs.optJSONObject(i);
                String raddrid = accept.optString("raddrid");
                for (int j=0;j<dispatchItems.size();j++) {
                    if (dispatchItems.get(j).getRaddrid()!=null&&dispatchItems.get(j).getRaddrid().equalsIgnoreCase(raddrid)) {

                        accept.put("couponid", dispatchItems.get(j).getCouponId());
                        accept.put("predictPrice", dispatchItems.get(j).getCostTotalPrice());
                        accept.put("firstWeightPrice", dispatchItems.get(j).getFirstWeightPrice());
                        accept.put("additionalWeightPrice", dispatchItems.get(j).getOverTotalPrice());
                        accept.put("additionalWeight", dispatchItems.get(j).getOverWeight());
                        accept.put("additionalWeightUnitPrice", dispatchItems.get(j).getOverWeighPrice());

                        accept.put("detailValinspayPrice", dispatchItems.get(j).getValinsPrice());

                        // Stops at the first match, so a later item with a duplicate raddrid
                        // cannot overwrite the values already copied.
                        break;
                    }
                }
            }
            return recs.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recList;
    }

    /**
     * Only builds a JSON object and sends no request. addressBook must be set, or getXzqName
     * throws a NullPointerException, and a JSONException passes to the caller. The keys here are
     * sendxzq and sendAddr, unlike sentxzq and sentAddr in the price requests.
     */
    public JSONObject queryBatchPrice() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("dispatchid", getDispatchId());
        json.put("mktids", getMarketId());
        json.put("sign", getSign());
        json.put("sendxzq", addressBook.getXzqName());
        json.put("sendAddr", addressBook.getAddress());
        json.put("comlist", comList != null ? comList.toString() : null);
        return json;
    }
}
