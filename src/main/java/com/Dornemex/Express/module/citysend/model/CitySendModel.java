/*
 * Holds the state of one same-city delivery order while it is being filled in: the sender and
 * receiver addresses, the goods, the chosen pickup day and time, the order source and the carrier
 * quote the user picked. expressBrand() builds a quote request from the addresses, goods and
 * pickup time and fetches a list of ExpressBrandBean quotes. The caller stores the chosen quote
 * with setExpressBrandBean, and the sign, price, distance and service-time getters then read from
 * it. submitOrder() builds the final order body from the same fields, so the addresses, goods,
 * order source and chosen quote must be set before it is called.
 */
package com.Dornemex.Express.module.citysend.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dispatch.model.DispatchReqParams;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.IOrderSource;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城配送model类
 */
public class CitySendModel{

    /**
     * Goods the user entered; isWeightEmpty, the price texts and both request bodies read its
     * weight and cargo name.
     */
    private CitySendGoodBean mCitySendGoodBean;
    //取件日期和时间选择
    private String mChooseDay;
    /**
     * Time text that expectTime2Date places after the date with ":00" appended; the value 立即取件
     * (pick up now) yields no pickup time at all.
     */
    private String mChooseTime;
    /**
     * Province and city chosen by the user; getForSearchProvince and getForSearchCity return them,
     * or "" when they are empty.
     */
    private String mChangedProvince;
    private String mChangedCity;
    //同城单时的请求參數
    private String sign;
    /**
     * Supplies the orderSource field of the submitted order; getReqParams calls it without a null
     * check.
     */
    private IOrderSource mIOrderSource;
    private CitySendAddress mSendBook;
    private CitySendAddress mRecBook;
    /**
     * Quote chosen from the expressBrand() list; it stays null until setExpressBrandBean is
     * called.
     */
    private ExpressBrandBean mCachedExpressBrandBean;
    private String remark2Courier;//备注寄件备注内容
    ///使用待发单的ID
    private long pendingOrderId;

    public void setChooseDay(String day){
        mChooseDay = day;
    }

    public void setChooseTime(String time){
        mChooseTime = time;
    }

    public String getChooseDay(){
        return mChooseDay;
    }

    public String getChooseTime(){
        return mChooseTime;
    }

    public String getSendInfoCity(){
        return AddressBookUtil.getCityAddressCity(mSendBook);
    }

    public String getSendInfoProvince(){
        return AddressBookUtil.getCityAddressProvince(mSendBook);
    }

    public void setChangedCity(String city){
        mChangedCity = city;
    }

    public void setChangeProvince(String province){
        mChangedProvince = province;
    }


    public void setIOrderSource(IOrderSource IOrderSource) {
        mIOrderSource = IOrderSource;
    }

    /**
     * The cached quote's sign wins over the value given to setSign, even when the quote's own sign
     * is null.
     */
    public String getSign() {
        if(mCachedExpressBrandBean!=null){
            return mCachedExpressBrandBean.getSign();
        }
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getPendingOrderId() {
        return pendingOrderId;
    }

    public void setPendingOrderId(long pendingOrderId) {
        this.pendingOrderId = pendingOrderId;
    }

    public String getRemark2Courier() {
        return remark2Courier;
    }

    public void setRemark2Courier(String remark2Courier) {
        this.remark2Courier = remark2Courier;
    }

    public CitySendGoodBean getCitySendGoodBean() {
        return mCitySendGoodBean;
    }

    public void setCitySendGoodBean(CitySendGoodBean citySendGoodBean) {
        mCitySendGoodBean = citySendGoodBean;
    }

    /**
     * Joins cargo name and weight; for example cargo 文件 with weight "2" gives "文件/2kg".
     */
    public String getGoodsStr(){
        if(mCitySendGoodBean==null){
            return null;
        }
        return mCitySendGoodBean.getCargo()+"/"+mCitySendGoodBean.getWeight()+"kg";
    }

    //获取搜索的城市
    public String getForSearchCity() {
        // Returns "" rather than null when no city was chosen, so callers can append it directly.
        if (StringUtils.isNotEmpty(mChangedCity)) {
            return mChangedCity;
        }
        return "";
    }

    //获取去掉"市"字的城市名
    public String getGotCity(){
        // Removes every 市 character, not only a trailing one; for example "深圳市" becomes "深圳".
        String forSearchCity = getForSearchCity();
        if(forSearchCity!=null){
            return StringUtils.getString(forSearchCity).replaceAll("市","");
        }else{
            return null;
        }
    }

    /**
     * 获取搜索的省份
     *
     * @return 选择的省份，未选择时为空串
     */
    public String getForSearchProvince(){
        if (StringUtils.isNotEmpty(mChangedProvince)) {
            return mChangedProvince;
        }
        return "";
    }

    public String getGotProvince(){
        // Removes every 省 character; for example "广东省" becomes "广东".
        String forSearchProvince = getForSearchProvince();
        if(forSearchProvince!=null){
            return StringUtils.getString(forSearchProvince).replaceAll("省", "");
        }else{
            return null;
        }

    }

    public void setSendBook(CitySendAddress sendBook) {
        mSendBook = sendBook;
    }

    public void setRecBook(CitySendAddress recBook) {
        mRecBook = recBook;
    }

    public CitySendAddress getmSendBook() {
        return mSendBook;
    }

    public CitySendAddress getmRecBook() {
        return mRecBook;
    }

    /**
     * 判断地址簿中的地址有没有未支持的地理区域
     *
     * @return true 表示不支持
     */
    public boolean isNotSupportArea() {
        // Only the receiver is checked. Its region name is prefix-matched against Taiwan, Hong
        // Kong, Macau and overseas, and the loop stops at the first match. With no receiver the
        // result is false.
        String[] notSupport;
        boolean flag = false;
        notSupport = new String[]{"台湾", "香港", "澳门","境外地址"};
        if(mRecBook==null){
            return false;
        }
        for (String s : notSupport) {
            flag = mRecBook.getXzqName().startsWith(s);
            if (flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * 判断寄件人联系地址是否为空
     *
     * @return boolean
     */
    public boolean isAddressInfoEmpty(CitySendAddress sendBook) {
        if (sendBook == null) {
            return true;
        }
        // Because && binds tighter than ||, this is true when the mobile and the landline are both
        // empty, or when the region, building or name is empty. Either phone number alone is
        // enough.
        boolean isEmptyCommon = StringUtils.isEmpty(sendBook.getPhone())&&StringUtils.isEmpty(sendBook.getFixedPhone())
                || StringUtils.isEmpty(sendBook.getXzqName())
                || StringUtils.isEmpty(sendBook.getBuilding())
                || StringUtils.isEmpty(sendBook.getName());
        return isEmptyCommon;
    }

    /**
     * 判断寄件人号码没填在电话或者固话
     *
     * @return true 表示电话存在，false表示电话不存在
     */
    public boolean isSendContactIsMobile(CitySendAddress sendBook) {
        if (sendBook == null) {
            return false;
        }
        // Only the mobile field counts, so a sender with just a landline gives false.
        return StringUtils.isNotEmpty(sendBook.getPhone());
    }


    //下单
    public Observable<BaseDataResult<DispatchOrder>> submitOrder(){
        // If building the params throws, the error is printed and handed to the caller, and no
        // request is sent.
        JSONObject params = null;
        try {
            params = getReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        // ReqParamsHelper wraps the body under the method name "submitOrder" before the API call.
        return  RxMartinHttp.createApi(MainApiService.class).submitDispatchOrder(ReqParamsHelper.getRequestParams("submitOrder",params));
    }

    /**
     * Any null among the order source, the cached quote or the goods throws here, and submitOrder
     * turns that into an error Observable.
     */
    private JSONObject getReqParams() throws JSONException {
        JSONObject params = new JSONObject();
        //商家标识sign
        params.put("sign",getSign());

        //寄件人信息
        DispatchReqParams.getSendPeopleParams(params,mSendBook);

        //收件人信息
        DispatchReqParams.getRecPeopeleParams(params,mRecBook);
        //物品信息
        DispatchReqParams.getGoodsParams(params,mCitySendGoodBean);

        //寄件备注
        if(mCitySendGoodBean!=null&&StringUtils.isNotEmpty(mCitySendGoodBean.getRemark())){
            // The goods remark is sent as "comment" only when it is non-empty.
            params.put("comment",mCitySendGoodBean.getRemark());
        }
        //来源
        params.put("orderSource",mIOrderSource.getOrderSource());
        //使用待发单的ID
        if(pendingOrderId!=0){
            // Zero means no pending order, and then the preporderid key is left out.
            params.put("preporderid",pendingOrderId);
        }

        //预估价格和公里数
        String priceStr  = getPriceStr();
        // When getPriceStr returns null, org.json's put removes the key, so priceTimeInfo is
        // omitted.
        params.put("priceTimeInfo", priceStr);

        //同城单新加的几个字段
        params.put("module", "cityExpress");//同城业务的标识
        params.put("customerName", mCachedExpressBrandBean.getCustomerName());//渠道名称
        // Goods names outside the known list map to "".
        params.put("cargoType", switchGoodName2Type(mCitySendGoodBean.getCargo()));//商品类型，要做映射
        // This is empty for immediate pickup or when no day or time was chosen.
        params.put("expectPickupTime", expectTime2Date());//期望取件时间

        return params;
    }

    /**
     * 获取下单上报接口中orderSource 格式 ：货源来源-android_citysent，没有货源来源时只有android_citysent
     * @return 货源来源
     */
    public String getOrderSource(){
        // The prefix comes from AppDataCache's current URL; for example a cached value "abc" gives
        // "abc-android_citysent".
        StringBuilder orderSourceBuilder = new StringBuilder();
        String goodSource = AppDataCache.getInstance().getCurrentUrl();
        if (StringUtils.isNotEmpty(goodSource)) {
            orderSourceBuilder.append(goodSource);
            orderSourceBuilder.append("-");
        }
        orderSourceBuilder.append("android_citysent");
        return orderSourceBuilder.toString();
    }

    private String getPriceStr(){
        // Returns null unless both a weight and a chosen quote exist. There is no separator, so
        // weight "3" and distance text "5.2" give "3kg5.2公里".
        if(isWeightEmpty()||mCachedExpressBrandBean == null){
            return null;
        }
        return mCitySendGoodBean.getWeight()+"kg"+ mCachedExpressBrandBean.getDeliveryDistanceText()+"公里";
    }

    //获取询价需要的参数
    private JSONObject getFeedJson(){
        // Builds the quote request. Each block is added only when its object is set. An address is
        // building plus house with no separator. On a JSONException the error is printed and the
        // partly filled object is returned.
        JSONObject paramJson = new JSONObject();

        try {
            if (mSendBook != null){
                paramJson.put("sendxzq", mSendBook.getXzqName());
                paramJson.put("sendAddr",mSendBook.getBuilding()+mSendBook.getHouse());
                paramJson.put("sendName", mSendBook.getName());
                paramJson.put("sendMobile", mSendBook.getPhone());
                paramJson.put("sendTel", mSendBook.getFixedPhone());
                // Sender coordinates go in only when both are positive. Receiver coordinates below
                // are checked one by one, so one can be sent without the other.
                if(mSendBook.getLatitude()>0&&mSendBook.getLongitude()>0){
                    paramJson.put("latitude",mSendBook.getLatitude());
                    paramJson.put("longitude",mSendBook.getLongitude());
                }
            }
            if (mRecBook != null){
                paramJson.put("recxzq", mRecBook.getXzqName());
                paramJson.put("recAddr", mRecBook.getBuilding()+ mRecBook.getHouse());
                paramJson.put("recName", mRecBook.getName());
                paramJson.put("recMobile", mRecBook.getPhone());
                paramJson.put("recTel", mRecBook.getFixedPhone());
                if(mRecBook.getLatitude()>0){
                    paramJson.put("recLatitude",mRecBook.getLatitude());
                }
                if(mRecBook.getLongitude()>0){
                    paramJson.put("recLongitude",mRecBook.getLongitude());
                }
            }

            if (mCitySendGoodBean != null){
                paramJson.put("weight", mCitySendGoodBean.getWeight());
                paramJson.put("cargo", mCitySendGoodBean.getCargo());
                paramJson.put("cargoType", switchGoodName2Type(mCitySendGoodBean.getCargo()));
                paramJson.put("cargoName", mCitySendGoodBean.getCargo());
            }
            if (mCachedExpressBrandBean != null) {
                paramJson.put("sign", mCachedExpressBrandBean.getSign());
            }
            String tempTime = expectTime2Date();
            paramJson.put("expectPickupTime",tempTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramJson;
    }

    public Observable<BaseDataResult<List<ExpressBrandBean>>> expressBrand(){
        // Adds the chosen city, or "" when none was chosen. A JSONException here is only printed,
        // and the request is still sent.
        JSONObject paramJson = getFeedJson();
        try {
            paramJson.put("cityName", getForSearchCity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).citySentExpresBrandList(ReqParamsHelper.getRequestParams("expressBrand",paramJson));
    }

    public SpannableStringBuilder getFeedSpan(){
        // Price stays 0.0 without a quote, which shows dashes. A positive price with a weight set
        // gives, for example, "预计运费：12.5元", with "12.5元" drawn in R.color.orange_ff7f02.
        double price = 0.0;
        try{
            if(mCachedExpressBrandBean!=null){
                price = mCachedExpressBrandBean.getPrice();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        SpannableStringBuilder  spannableStringBuilder;
        if(price<=0.0||isWeightEmpty()){
             spannableStringBuilder = SpanTextUtils
                    .spanColorBuilder("预计运费："+"- -"+"元","- -"+"元",
                            AppContext.getColor(R.color.orange_ff7f02));
        }else{
            spannableStringBuilder = SpanTextUtils
                    .spanColorBuilder("预计运费："+price+"元",price+"元",
                            AppContext.getColor(R.color.orange_ff7f02));
        }

        return spannableStringBuilder;
    }

    /**
     * Same data as getPriceStr but with "kg，" as separator. It returns null when the weight or the
     * quote is missing.
     */
    public String getFeedDetailStr(){
        if(isWeightEmpty()){
            return null;
        }
        if(isFeedBeanNull()){
            return null;
        }
        return mCitySendGoodBean.getWeight()+"kg，"+ mCachedExpressBrandBean.getDeliveryDistanceText()+"公里";
    }

    private boolean isFeedBeanNull(){
        return mCachedExpressBrandBean==null;
    }

    /**
     * 判断物品重量是否为空
     * @return boolean
     */
    public boolean isWeightEmpty(){
        return mCitySendGoodBean == null || StringUtils.isEmpty(mCitySendGoodBean.getWeight());
    }

    /**
     * Returns "距离" plus the distance text plus "公里", or null when no quote is cached.
     */
    public String getDistanceAndExpectTime(){
        if(isFeedBeanNull()){
            return null;
        }
        return "距离"+ mCachedExpressBrandBean.getDeliveryDistanceText()+"公里";
    }

    public String[] getXzqName(){
        String[] xzqs = null;
        if(mSendBook!=null){
            // Treats '#' and ',' alike as separators; for example "广东省#深圳市#南山区" splits into three
            // parts. It returns null when no sender is set.
            xzqs = StringUtils.getString(mSendBook.getXzqName()).replaceAll("#",",").split(",");
        }
        return xzqs;
    }

    /***
     * 判断寄件人和收件人的行政区划的 市 名称是否相同
     * @return true 表示相同，寄件人或收件人为空时也为true
     */
    public boolean isEqual(){
        // Strips 市 from both city names before comparing, so "深圳" and "深圳市" match. An empty city
        // on either side gives false, while a missing sender or receiver gives true.
        boolean isEqual = true;
        if(mSendBook!=null&&mRecBook!=null){
            String sendCity = AddressBookUtil.getCity(mSendBook.getXzqName());
            String recCity = AddressBookUtil.getCity(mRecBook.getXzqName());
            if(!StringUtils.isNotEmpty(sendCity)||!StringUtils.isNotEmpty(recCity)
                    ||!sendCity.replaceAll("市","").equals(recCity.replaceAll("市",""))){
                isEqual = false;
            }
        }
        return isEqual;
    }

    @SuppressWarnings("unused")
    public boolean isSendBookEqual2CurrentMark(CitySendAddress sendBook,LandMark mark){
        // Works like isEqual but compares the city names as they are, without stripping 市. A null
        // address or mark gives true.
        boolean isEqual = true;
        if(sendBook!=null&&mark!=null){
            String sendCity = AddressBookUtil.getCity(sendBook.getXzqName());
            String recCity = AddressBookUtil.getCity(mark.getXzqName());
            if(!StringUtils.isNotEmpty(sendCity)||!StringUtils.isNotEmpty(recCity)||!sendCity.equals(recCity)){
                isEqual = false;
            }
        }
        return isEqual;
    }

    public String getSendPhone(){
        // Falls back to the landline when the mobile is empty.
        if(mSendBook!=null){
            String phone = mSendBook.getPhone();
            if(StringUtils.isEmpty(phone)){
                phone = mSendBook.getFixedPhone();
            }
            return phone;
        }
        return null;
    }

    /**
     * 设置缓存的{@link ExpressBrandBean}
     * @param expressBrandBean {@link ExpressBrandBean}
     */
    public void setExpressBrandBean(ExpressBrandBean expressBrandBean){
        mCachedExpressBrandBean = expressBrandBean;
    }

    /**
     * 获取缓存的{@link ExpressBrandBean}
     * @return {@link ExpressBrandBean}
     */
    public ExpressBrandBean getExpressBrandBean(){
        return mCachedExpressBrandBean;
    }

    /**
     * 获取服务时间的参数
     */
    public String getServiceTime(){
        if(mCachedExpressBrandBean!=null){
            return mCachedExpressBrandBean.getServiceTime();
        }
        return null;
    }

    //获取预计到件时间需要的参数
    public JSONObject getGotTimeReqParams() throws JSONException {
        // Unlike getFeedJson, the addresses here use getDetailaddress. recxzq and recAddr are put
        // as null when there is no receiver, which org.json treats as removing them. A
        // JSONException goes to the caller.
        JSONObject params = new JSONObject();
        if(mCachedExpressBrandBean!=null){
            params.put("sign",mCachedExpressBrandBean.getSign());
        }

        /*
          寄件人信息
         */
        if(mSendBook!=null){
            params.put("sendxzq",mSendBook.getXzqName());
        }
        if(mSendBook!=null){
            params.put("sendAddr", mSendBook.getDetailaddress());
        }

        /*
          收件人信息
         */
        params.put("recxzq", mRecBook != null ? mRecBook.getXzqName() : null);
        params.put("recAddr", mRecBook != null ? mRecBook.getDetailaddress() : null);

        /*
         物品信息
         */
        if(mCitySendGoodBean!=null){
            DispatchReqParams.getGoodsParams(params, mCitySendGoodBean);
        }
        return params;
    }

    public LandMark getLandMark(){
        return null;
    }

    //同城配送 商品和服务映射的类型
    public String switchGoodName2Type(String goodsTypeName) {
        switch (goodsTypeName) {
            case "文件":
                return "1";
            case "食品":
                return "2";
            case "药品":
                return "3";
            case "蛋糕":
                return "4";
            case "生鲜":
                return "5";
            case "鲜花":
                return "6";
            case "数码":
                return "7";
            case "服饰":
                return "8";
            case "汽配":
                return "9";
            case "珠宝":
                return "10";
            case "证照":
                return "11";
            case "其他":
                return "12";
        }
        return "";
    }

    //期望取件时间转日期字符串
    public String expectTime2Date(){
        if(StringUtils.isEmpty(mChooseDay)||StringUtils.isEmpty(mChooseTime)){
            return "";
        }
        if("立即取件".equals(mChooseTime)){//如果选择是立即取件的话，直接空着即可。
            return "";
        }
        // The date is an offset from the current clock: 明天 adds one day, 后天 adds two, and any
        // other day text adds nothing.
        long timeMillis = System.currentTimeMillis();
        if("明天".equals(mChooseDay)){
            // 24L makes the product long; 86,400,000 ms is one day.
            timeMillis+=1000*60*60*24L;
        }else if("后天".equals(mChooseDay)){
            timeMillis+=1000*60*60*24L*2;
        }

        String timeStr = MyDateUtil.formatLong2Str(timeMillis, "yyyy-MM-dd");
        // For example, day 明天 and time 14:30 give tomorrow's date as yyyy-MM-dd followed by "
        // 14:30:00".
        return timeStr+" "+mChooseTime+":00";
    }
}
