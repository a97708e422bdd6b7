/*
 * Holds the state of one batch-shipping order (sender address, chosen pickup day and time, the
 * selected courier bean, a company list, per-recipient fee results and payment settings) and turns
 * it into request JSON for fee quotes, pickup-time lookups and the final batch submission. Callers
 * fill the state through setters, then call getBatchFeedDetail to price the recipients. They store
 * the returned list with setmDispatchFeedBatchList, which feeds the fee total and is merged into
 * each recipient in submitBachOrder. The uuid is made once in the constructor and sent with every
 * submission from the same instance.
 */
package com.Dornemex.Express.module.dispatchbatch.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.CardModel;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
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
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchBatchModel {

    /**
     * Sender address; most getters check it for null, but getGotTimeReqParams dereferences it
     * directly, so it must be set before that call.
     */
    private AddressBook mSendBook;
    private String mChooseDay, mChooseTime;
    /**
     * Company list sent as a string in the fee, pickup-time and submit requests; when it is null,
     * org.json's put with a null value removes the comlist key instead of sending it.
     */
    private JSONArray comListJSONArray;
    /**
     * Selected courier result; the service time, valuation limits, dispatch id, sign, mktid,
     * payway and kdbest getters all read it and return a fallback value (empty string, -1, 0, null
     * or false) when it is unset.
     */
    private QueryFirstKuaidiComBean mSelectedKuaidiComBean;

    /**
     * Generated once per instance and never reassigned here, so repeated submitBachOrder calls
     * carry the same uuid.
     */
    private String uuid;
    /**
     * Only the values 3 and 6 are translated into a payway string in submitBachOrder; any other
     * value sends no payway key.
     */
    private int mSelectedPayWay;
    private java.util.List<DispatchFeedBean4Batch> mDispatchFeedBatchList;
    /**
     * Sent unchanged as the payment field on submission; starts as SHIPPER until setPayment
     * replaces it.
     */
    private String payment       = "SHIPPER";
    private String supportPayment= "SHIPPER";
    private boolean isPlatformOpenWechat; //平台是否开启收费微信支付分
    private boolean isUseWechatPay; //当前用户是否使用微信支付分
    private boolean openWechaPayment;//是否支持微信支付分
    private int supportPayway;
    /**
     * Passed straight into the submit request; if it is never set, the null value leaves the key
     * out.
     */
    private String changeOrderAble;//按顺序分单 N:否，Y:是


    public void setChangeOrderAble(String changeOrderAble) {
        this.changeOrderAble = changeOrderAble;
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


    public DispatchBatchModel() {
        // A random UUID string, fixed for the life of this model.
        uuid = UUID.randomUUID().toString();
    }


    //订单id
    private long mDispatchId;

    /**
     * Used as a fallback by getExpressBrandId, but only when no courier bean is selected and the
     * id is positive.
     */
    public void setDispatchId(long mDispatchId){
        this.mDispatchId = mDispatchId;
    }

    public long getDispatchId(){
        return mDispatchId;
    }



    //预存订单id
    private long pendingOrderId;

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    /**
     * Sent as preporderid on submission only when it is non-zero; 0 means no pending order.
     */
    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }

    /**
     * 校验当前设置的时间
     * @param gotTimeZone  时间区间  10:00-11:00
     */
    public SpannableString getServiceTips(String gotTimeZone) {
        // Splits the range into start and end, then returns null when either part is missing, when
        // the user has muted this warning, when the current time lies inside the window, or on a
        // parse failure. For 10:00-11:00, a time before 10:00 gives the today tip, and a time
        // after 11:00 (up to 23:59) gives the tomorrow tip. Both tips name the start time.
        try {
            String start = getServiceStartTime(gotTimeZone);
            String end   = getServiceEndTime(gotTimeZone);
            if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end)) {
                return null;
            }
            //不再提示
            if (MarketSpUtils.getInstance().isNotShowDispatchWarning()) {
                return null;
            }

            Long startLong  = MyDateUtil.getLong(start);
            Long endLong    = MyDateUtil.getLong(end);
            Long nowLong    = MyDateUtil.getCurrentTime();
            // Inside the window no tip is needed, so control falls through to the final return
            // null.
            if (MyDateUtil.isInZone(startLong, endLong, nowLong)) {

            }else {
                //排除特殊情况(用户当前选择的时间和当前时间都是在今天的范围内，但当前时间不在用户设置的时间范围内)
                Long todayStart  = MyDateUtil.getLong("00:00");
                Long todayEnd    = MyDateUtil.getLong("23:59");
                if (nowLong >= todayStart && nowLong < startLong) {
                    String temp = "现在下单预计今日" + start + "之后取件";
                    SpannableString spannableString = new SpannableString(temp);
                    // The prefix holds no time text, so indexOf lands on the inserted start time,
                    // and only that substring is coloured orange.
                    int startindex = temp.indexOf(start);
                    int endIndex = startindex + start.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startindex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;

                }else if (nowLong <= todayEnd && nowLong > endLong) {
                    String temp = "现在下单预计明天" + start + "之后取件";
                    SpannableString spannableString = new SpannableString(temp);
                    int startindex = temp.indexOf(start);
                    int endIndex = startindex + start.length();
                    spannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), startindex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 获取开始时间
     * @param gotTimeZone
     */
    public static String getServiceStartTime(String gotTimeZone) {

        // Returns the text before the first dash, so 10:00-11:00 gives 10:00; a value without a
        // dash gives null.
        if (new EmptyCheck().check(gotTimeZone)) {
            return null;
        }

        // 10:00-11:00
        if (gotTimeZone.contains("-")) {
            String[] temp = gotTimeZone.split("-");
            return temp[0];
        }
        return null;
    }

    /**
     * 获取服务结束时间
     */
    public static String getServiceEndTime(String gotTimeZone) {

        if (new EmptyCheck().check(gotTimeZone)) {
            return null;
        }

        if (gotTimeZone.contains("-")) {
            // The limit of -1 keeps trailing empty parts, so 10:00- yields an empty string instead
            // of an index error; a-b-c would yield b.
            String[] temp = gotTimeZone.split("-", -1);
            return temp[1];

        }
        return null;
    }

    public void setSendBook(AddressBook addressBook) {
        this.mSendBook = addressBook;
    }

    public AddressBook getmSendBook() {
        return mSendBook;
    }

    public String gotXzq() {
        // Administrative region of the sender, or null when no sender is set.
        return null == mSendBook ? null : mSendBook.getXzqName();
    }

    public String gotAddress() {
        // Returns the sender book's name field, or null when no sender is set.
        return null == mSendBook ? null : mSendBook.getName();
    }

    public void setChooseDay(String day) {
        mChooseDay = day;
    }

    public void setChooseTime(String time) {
        mChooseTime = time;
    }

    public String getChooseDay() {
        return mChooseDay;
    }

    public String getChooseTime() {
        return mChooseTime;
    }

    /**
     * Prefers the mobile number and falls back to the fixed phone; the result can still be empty
     * when both are blank.
     */
    public String getSendPhone() {
        if (null != mSendBook) {
            String phone = mSendBook.getPhone();
            if (StringUtils.isEmpty(phone)) {
                phone = mSendBook.getFixedPhone();
            }
            return phone;
        }
        return null;
    }

    /**
     * 当前地址信息是否完整
     */
    public boolean isAddressInfoEmpty(AddressBook book){
        // Returns true when the book is null or any required field is blank; either phone field
        // satisfies the phone requirement.
        if (null == book)return true;
        if(StringUtils.isEmpty(book.getPhone()) && StringUtils.isEmpty(book.getFixedPhone())){//两个都为空
            return true;
        }
        if(StringUtils.isEmpty(book.getXzqName())){//行政区域为空
            return true;
        }
        if(StringUtils.isEmpty(book.getAddress())){//详细地址为空
            return true;
        }
        if(StringUtils.isEmpty(book.getName())){//姓名为空
            return true;
        }
        return false;
    }

    /**
     * 是否获取时间段
     */
    public boolean isGotTimeSelected() {
        // Both the day and the time must be non-empty; a day without a time counts as not
        // selected.
        return StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime);
    }

    /**
     * 获取快递公司预计上门时间参数
     */
    public JSONObject getGotTimeReqParams() throws JSONException {
        // dispatchid comes from getExpressBrandId, so it can be the stored dispatch id or 0;
        // mktids and sign are null without a selected courier, which drops those keys.
        JSONObject object = new JSONObject();
        object.put("dispatchid", getExpressBrandId());
        object.put("mktids",     getMktids());
        object.put("sign",       getSign());
        object.put("sendxzq",    mSendBook.getXzqName());
        object.put("sendAddr",   mSendBook.getAddress());
        object.put("comlist",    null != comListJSONArray ? comListJSONArray.toString() : null);
        return object;
    }


    /**
     * 获取批量寄件当前顶部费用文案
     */
    public SpannableStringBuilder getBatchFeedSpan() {
        // Sums getCostTotalPrice over every fee entry; entries of 12.5 and 8 give 20.5, which
        // MathManager formats and highlights with its yuan suffix. An empty or null list, or a
        // total of zero or below, shows the placeholder instead.
        double feePrice = 0.00;
        if (this.mDispatchFeedBatchList != null && this.mDispatchFeedBatchList.size() > 0) {
            for (int i = 0; i < mDispatchFeedBatchList.size(); i++) {
                feePrice = feePrice + mDispatchFeedBatchList.get(i).getCostTotalPrice();
            }

            try {
                if (feePrice <= 0) {
                    return SpanTextUtils.spanColorBuilder("预计：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
                } else {
                    return SpanTextUtils.spanColorBuilder("预计：" + MathManager.formatDouble2Str(feePrice) + "元", MathManager.formatDouble2Str(feePrice) + "元", AppContext.getColor(R.color.orange_ff7f02));
                }
            } catch (Exception e) {
                // If formatting throws, the placeholder text is shown instead of failing the
                // caller.
                e.printStackTrace();
                return SpanTextUtils.spanColorBuilder("预计：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
            }
        } else {
            return SpanTextUtils.spanColorBuilder("预计：--元", "--元", AppContext.getColor(R.color.orange_ff7f02));
        }
    }

    /**
     * Same sum as getBatchFeedSpan but unformatted; it returns 0 for a null or empty list and does
     * not clamp a negative total.
     */
    public double getBatchFeedPrice() {
        double feePrice = 0.00;
        if (this.mDispatchFeedBatchList != null && this.mDispatchFeedBatchList.size() > 0) {
            for (int i = 0; i < mDispatchFeedBatchList.size(); i++) {
                feePrice = feePrice + mDispatchFeedBatchList.get(i).getCostTotalPrice();
            }
        }
        return feePrice;
    }

    private long mExpId;

    public long getExpId() {
        return mExpId;
    }

    public void setExpId(long mExpId) {
        this.mExpId = mExpId;
    }


    /**
     * 获取未使用的卡包列表
     */
    public Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageList(){
        // Delegates to a new CardModel on each call; no state of this model is used.
        CardModel model = new CardModel();
        return model.fetchCardPackageListFromDispatch();
    }

    //获取发件人上门时间
    public String getServiceTime() {
        // Empty string, not null, when no courier is selected.
        if (null != mSelectedKuaidiComBean) {
            return mSelectedKuaidiComBean.getServiceTime();
        }
        return "";
    }

    //保值费率
    public double getValinsrate(){
        // -1 marks that no courier is selected, so callers must treat a negative rate as absent.
        if(null != mSelectedKuaidiComBean)
            return mSelectedKuaidiComBean.getValinsrate();
        return -1;
    }

    //最低保价
    public int getValinsmin(){
        // -1 when no courier is selected.
        if(null != mSelectedKuaidiComBean)
            return mSelectedKuaidiComBean.getValinsmin();
        return -1;
    }

    //最高保价
    public int getValinsmax(){
        // -1 when no courier is selected.
        if(null != mSelectedKuaidiComBean)
            return mSelectedKuaidiComBean.getValinsmax();
        return -1;
    }

    /**
     * The selected courier's dispatch id wins; otherwise a positive stored dispatch id is used;
     * otherwise 0.
     */
    public long getExpressBrandId(){
        if(null != mSelectedKuaidiComBean){
            return mSelectedKuaidiComBean.getDispatchId();
        }else if(0 < mDispatchId){  //批量寄件待下单订单
            return mDispatchId;
        }
        return 0;

    }

    public String getSign(){
        if(null != mSelectedKuaidiComBean){
            return mSelectedKuaidiComBean.getSign();
        }
        return null;
    }

    /**
     * Null without a selected courier, which leaves mktids out of the pickup-time request.
     */
    private String getMktids(){
        if(null != mSelectedKuaidiComBean){
            return mSelectedKuaidiComBean.getMktid();
        }
        return null;
    }


    public void setUseWechatPay(boolean isUse){
        isUseWechatPay = isUse;
    }
    /**
     * Returns the flag stored by setUseWechatPay.
     */
    public boolean isUseWechatScore(){
        return isUseWechatPay;
    }

    /**
     * 查询用户微信支付分状态
     */
    public Observable<WechatPayStatus> queryWechaPayEnable() {
        // Sends the wechatpayUserState request with no extra parameters.
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", null) );
    }

    /**
     * Differs from queryWechaPayEnable only by adding cache set to N to the request.
     */
    public Observable<WechatPayStatus> queryNowWechaPayEnable() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A string key with a string value cannot make put throw, so the empty catch is not
            // reached here.
            jsonObject.put("cache", "N");
        } catch (JSONException e) {

        }
        return RxMartinHttp.createApi(MainApiService.class).wechatpayUserState(ReqParamsHelper.getRequestParams("wechatpayUserState", jsonObject) );
    }

    /**
     * 立即寄件是否开启微信支付分
     * @param openWechaPayment
     */
    public void setIsOpenWechaPayment(boolean openWechaPayment){
        this.openWechaPayment = openWechaPayment;
    }

    public boolean isOpenWechaScore(){
        return openWechaPayment;
    }

    /**
     * 是否支持使用微信支付分
     */
    public boolean isSupportWechatScore(){
        // True for courier payway 0 or 3, and false when no courier is selected.
        return null != mSelectedKuaidiComBean && (mSelectedKuaidiComBean.getPayway()==0 ||
                mSelectedKuaidiComBean.getPayway()==3);
    }

    public void setPayment(String mPayment) {
        this.payment = mPayment;
    }

    public String getPayMent() {
        return payment;
    }

    /**
     * 用户仅支持使用微信支付
     */
    public boolean isOnlySupportWechatScore(){
        // Narrower than isSupportWechatScore: only payway 3 qualifies.
        return null != mSelectedKuaidiComBean && mSelectedKuaidiComBean.getPayway()==3;
    }


    public void saveComListStr(JSONArray jsonArray){
        this.comListJSONArray = jsonArray;
    }

    /**
     * 暂存预估到达网点信息
     */
    public void saveQueryFirstKuaidiCom(QueryFirstKuaidiComBean queryFirstKuaidiComBean){
        // Replacing this bean changes every courier-derived getter, including the dispatch id and
        // sign used in requests.
        this.mSelectedKuaidiComBean = queryFirstKuaidiComBean;
    }


    public QueryFirstKuaidiComBean getmSelectedKuaidiComBean() {
        return mSelectedKuaidiComBean;
    }

    /**
     * Returns [] when no list is stored, whereas the request builders omit comlist in that case.
     */
    public String getComList() {
        JSONArray array = comListJSONArray;
        if (null == comListJSONArray) {
            array = new JSONArray();
        }
        return array.toString();
    }

    /**
     * 是否是大单优享人群
     */
    public boolean isKdBest(){
        if(null != mSelectedKuaidiComBean){
            // Exact, case-sensitive match on Y; any other value, including null, gives false.
            return "Y".equals(mSelectedKuaidiComBean.getKdbest());
        }
        return false;
    }

    public void setSelectedPayWay(int mSelectedPayWay) {
        this.mSelectedPayWay = mSelectedPayWay;
    }

    private boolean idCardAuth;  //是否需要实名制
    /**
     * Takes a boxed Boolean into a primitive field, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setNeedAuth(Boolean idCardAuth){
        this.idCardAuth = idCardAuth;
    }

    public boolean isNeedIdCardAuth(){
        return idCardAuth;
    }

    /**
     * 获取批量寄件订单运费&保费信息
     */
    public Observable<BaseDataResult<java.util.List<DispatchFeedBean4Batch>>> getBatchFeedDetail(String recList) {
        // Prices every recipient in recList against the stored sender, company list and pickup
        // time. doortime is added only when both day and time are set, joined by a space, and
        // mChooseTime is sent whole here. The response is moved onto the schedulers chosen by
        // Transformer.switchObservableSchedulers.
        JSONObject object = new JSONObject();
        try {
            object.put("sentxzq", mSendBook != null ? mSendBook.getXzqName() : null);
            object.put("sentAddr", mSendBook != null ? mSendBook.getAddress() : null);
            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {//上门时间
                object.put("doortime", mChooseDay + " " + mChooseTime);
            }
            object.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
            object.put("recList", recList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).pfprice4BatchFees(ReqParamsHelper.getRequestParams("pfprice4Batch", object))
                .compose(Transformer.<BaseDataResult<java.util.List<DispatchFeedBean4Batch>>>switchObservableSchedulers());
    }

    /**
     * 获取保值费用
     *
     * @param recList
     * @param comListJSONArray
     */
    public Observable<BaseDataResult<java.util.List<DispatchFeedBean4Batch>>> getBatchFeedDetail(String recList, JSONArray comListJSONArray) {
        // The comListJSONArray parameter shadows the field, so this call prices with the given
        // list and leaves the stored one unchanged.
        JSONObject object = new JSONObject();
        try {
            object.put("sentxzq", mSendBook != null ? mSendBook.getXzqName() : null);
            object.put("sentAddr", mSendBook != null ? mSendBook.getAddress() : null);
            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {//上门时间
                object.put("doortime", mChooseDay + " " + mChooseTime);
            }
            object.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
            object.put("recList", recList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).pfprice4BatchFees(ReqParamsHelper.getRequestParams("pfprice4Batch", object))
                .compose(Transformer.<BaseDataResult<java.util.List<DispatchFeedBean4Batch>>>switchObservableSchedulers());
    }

    public void setmDispatchFeedBatchList(List<DispatchFeedBean4Batch> mDispatchFeedBatchList) {
        this.mDispatchFeedBatchList = mDispatchFeedBatchList;
    }

    public java.util.List<DispatchFeedBean4Batch> getDispatchFeedBatchList() {
        return this.mDispatchFeedBatchList;
    }

    /**
     * 提交批量寄件订单
     */
    public Observable<BatchPlaceOrderResultBean> submitBachOrder(String recList) {
        // Builds the batch order request and posts it without the scheduler switch used by the fee
        // queries. If any step throws, the exception is printed and the request still goes out
        // with the fields filled so far.
        JSONObject requestJson = new JSONObject();
        try {
            //发件人参数
            DispatchReqParams.getSendPeopleParams(requestJson, mSendBook);

            //其他参数
            if (StringUtils.isNotEmpty(mChooseDay) && StringUtils.isNotEmpty(mChooseTime)) {//上门时间
                // Keeps only the text before the first run of four tabs, so 10:00-11:00 followed
                // by tabs and a note sends 10:00-11:00; a time without tabs is sent whole.
                String time = mChooseTime.split("\t\t\t\t")[0];
                requestJson.put("doortime", mChooseDay + " " + time);//上门时间
            }

            if(0 != pendingOrderId){
                requestJson.put("preporderid", pendingOrderId);//预下单id
            }

            // Only 3 and 6 have payway codes here; other selections send no payway.
            if(mSelectedPayWay == 3){
                requestJson.put("payway","KDAPP_PAYAFTER");//支付方式
            }else if(mSelectedPayWay == 6){
                requestJson.put("payway","ZHIFUBAOCONTRACT");//支付方式
            }

            requestJson.put("payment", payment);

            requestJson.put("comlist", comListJSONArray != null ? comListJSONArray.toString() : null);
            requestJson.put("uuid", uuid);
            // recList is sent after the per-recipient fee data has been merged in.
            requestJson.put("recList", fillterCouponData2RecList(recList));
            requestJson.put("changeOrderAble", changeOrderAble);
            requestJson.put("orderSource", "dispatch_APPpiliangjijian_click");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class).submitOrderBatch4Kdest(ReqParamsHelper.getRequestParams("submitOrderBatch4Kdest", requestJson));
    }

    /**
     * For each recipient object, finds a fee entry whose raddrid matches the recipient's raddrid,
     * ignoring case, and copies the coupon and price fields onto it. A recipient with raddrid A1
     * and an entry with a1 gains couponid, predictPrice and the weight and valuation prices.
     * Unmatched recipients stay as they are, and invalid JSON returns the input string.
     */
    private String fillterCouponData2RecList(String recList){
        // With no fee results there is nothing to merge, so the input passes through untouched.
        if(null == mDispatchFeedBatchList || mDispatchFeedBatchList.isEmpty()){
            return recList;
        }

        try {
            JSONArray array = new JSONArray(recList);
            int length = array.length();
            for(int index = 0;index < length;index++) {
                JSONObject object = array.optJSONObject(index);
                String recAddrId = object.optString("raddrid");
                for(int i=0;i<mDispatchFeedBatchList.size();i++){
                    if(null != mDispatchFeedBatchList.get(i).getRaddrid()
                            && mDispatchFeedBatchList.get(i).getRaddrid().equalsIgnoreCase(recAddrId)){
                        object.put("couponid",  mDispatchFeedBatchList.get(i).getCouponId());
                        object.put("predictPrice",  mDispatchFeedBatchList.get(i).getCostTotalPrice());
                        object.put("firstWeightPrice",  mDispatchFeedBatchList.get(i).getFirstWeightPrice());
                        object.put("additionalWeightPrice",  mDispatchFeedBatchList.get(i).getOverTotalPrice());
                        object.put("additionalWeight",  mDispatchFeedBatchList.get(i).getOverWeight());
                        object.put("additionalWeightUnitPrice",  mDispatchFeedBatchList.get(i).getOverWeighPrice());
                        object.put("detailValinspayPrice",  mDispatchFeedBatchList.get(i).getValinsPrice());
                        // Stops at the first matching entry, so with duplicate raddrid values only
                        // the earliest one is applied.
                        break;
                    }
                }
            }
            // The array is serialized again, so key order and spacing can differ from the input
            // even when nothing matched.
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return recList;
        }
    }

    //批量寄件，保价开关
    private boolean openInsureSwitch;
    /**
     * Batch insurance toggle; it is only stored and read here and is not added to any request
     * built in this class.
     */
    public void setInsureSwitch(boolean openInsureSwitch) { this.openInsureSwitch = openInsureSwitch; }
    public boolean isOpenInsureSwitch() { return openInsureSwitch; }

}
