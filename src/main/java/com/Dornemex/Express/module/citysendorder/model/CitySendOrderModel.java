/*
 * Keeps the state of one order detail: the sign and expId that identify it, plus the detail and
 * market data from the last response. requestOrderInfo and requestThirdPay build JSON bodies, sign
 * them with MessageParams.buildSignedParams and return Observables from MainApiService. The order
 * response must then be passed to setOrderData before the getters and builders see any data. Most
 * getters fall back to 0, empty or null when nothing is loaded, but the address, goods and payment
 * builders expect orderInfo to be present. The tip flag is stored per order in CitySentOrderCache.
 */
package com.Dornemex.Express.module.citysendorder.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 同城寄订单详情的数据处理类
 *
 * 包含对经常使用的数据的封装
 */
public class CitySendOrderModel {

    /**
     * These identify the order. Both must be set before requestOrderInfo, and they also form the
     * key for the tip flag.
     */
    private String sign;
    private long expId;
    /**
     * Filled by setOrderData from the latest response and null until then; the getters with
     * fallbacks allow for that.
     */
    private CitySendOrderInfoBean orderInfo;
    private CitySents citySents;

    public CitySendOrderModel() {
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    /**
     * Replaces both cached parts together. A response that lacks either part leaves that field
     * null.
     */
    public void setOrderData(CitySendOrderResp resp){
        orderInfo = resp.getDetail();
        citySents = resp.getCitySents();
    }

    public void setCitySents(CitySents citySents) {
        this.citySents = citySents;
    }

    public CitySents getCitySents() {
        return citySents;
    }


    public CitySendOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Builds a JSON body from sign and expId and signs it under the "getOrderInfo" action. A
     * JSONException is only logged, so a partial body can still be sent.
     */
    public Observable<CitySendOrderResp> requestOrderInfo(){
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("sign",sign);
            postBody.put("expid",expId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Map<String,Object> params = MessageParams.buildSignedParams("getOrderInfo",postBody);
        return RxMartinHttp.createApi(MainApiService.class).getCitySentOrderInfo(params);
    }

    /**
     * This method and getPayCost return 0 while no order is loaded, so a zero result can also mean
     * there is no data.
     */
    public double getPrice(){
        if (orderInfo!=null){
            return orderInfo.getPrice();
        }else {
            return 0;
        }
    }

    public double getPayCost(){
        if (orderInfo!=null){
            return orderInfo.getPaycost();
        }else {
            return 0;
        }
    }

    /**
     * Splits the remaining seconds into minutes and seconds. For example, 125 gives min 2 and sec
     * 5, and sec passes through NumberUtils.formatTwoDigits. No order, a zero or negative value,
     * or any exception all give the zero text.
     */
    public String getPremanentTimeText(){
        try{
            if(orderInfo==null||orderInfo.getPremanenttime()<=0){
                return "00分00秒";
            }
            long second = orderInfo.getPremanenttime();
            long min = second/60;
            long sec = second -  60*min;
            return min+"分"+NumberUtils.formatTwoDigits(sec)+"秒";
        }catch (Exception e){
            e.printStackTrace();
        }
        return "00分00秒";
    }

    /**
     * Comes from the market data, not from the order, and is null when no market data was
     * returned.
     */
    public String getSendCourierPhone(){

        if (citySents!=null){
            return citySents.getPhone();
        }

        return null;
    }

    public String getTabId(){
        if (orderInfo!=null){
            return orderInfo.getTabId();
        }else{
            return "";
        }
    }

    public boolean isPayed(){
        return orderInfo!=null?orderInfo.isPayed():false;
    }

    /**
     * Copies the market logo and name, then the order fields, into a new MarkerOrder. Any missing
     * part leaves its fields unset instead of failing.
     */
    public MarketOrderList.MarkerOrder buildMarketOrder(){
        MarketOrderList.MarkerOrder markerOrder = new MarketOrderList.MarkerOrder();
        if (citySents!=null){
            markerOrder.setLogo(citySents.getLogo());
            markerOrder.setMktName(citySents.getName());
        }
        if (orderInfo!=null){
            markerOrder.setCreated(orderInfo.getCreated());
            // Region strings are separated by '#', and the second part is taken as the city:
            // "P#C#D" gives "C". Fewer than two parts sets no city.
            String[] recParts = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (recParts.length>=2){
                markerOrder.setRecCity(recParts[1]);
            }
            String[] sendParts = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (sendParts.length>=2){
                markerOrder.setSendCity(sendParts[1]);
            }
            markerOrder.setSendaddr(orderInfo.getSendaddr());
            markerOrder.setRecaddr(orderInfo.getRecaddr());

            markerOrder.setSendxzq(orderInfo.getSendxzq());
            markerOrder.setRecxzq(orderInfo.getRecxzq());


            markerOrder.setRecmobile(orderInfo.getRecmobile());
            markerOrder.setSendmobile(orderInfo.getSendmobile());
            markerOrder.setSendName(orderInfo.getSendName());
            markerOrder.setRecName(orderInfo.getRecName());
            markerOrder.setKuaidiNum(orderInfo.getKuaidiNum());
            markerOrder.setKuaidiCom(orderInfo.getKuaidiCom());
            markerOrder.setTabIdName(orderInfo.getTabIdName());
            markerOrder.setTabId(orderInfo.getTabId());
            markerOrder.setTradeTime(orderInfo.getTradeTime());

            // This is the market phone from citySents, not the courier telephone in orderInfo.
            markerOrder.setCouriertel(getSendCourierPhone());
            markerOrder.setSign(sign);

            markerOrder.setRole(orderInfo.getRole());
        }
        return markerOrder;
    }

    public Observable<BaseDataResult<SpecialCourierBean>> requestSpecialCourier(){
        return KdbestApi.fetchNearestKdbestInfo();
    }

    /**
     * Expects orderInfo to be set. The '#' separators become commas. The number goes to the mobile
     * field if it passes the mobile check, otherwise to the fixed-phone field if it looks like a
     * phone, and otherwise nowhere.
     */
    public AddressBook buildSenderAddress(){
        AddressBook senderAddr = new AddressBook();
        senderAddr.setName(orderInfo.getSendName());
        senderAddr.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#",","));
        senderAddr.setAddress(orderInfo.getSendaddr());
        if(PhoneUtils.isMobileNumber(orderInfo.getSendmobile())){
            senderAddr.setPhone(orderInfo.getSendmobile());
        }else if(PhoneUtils.isPhoneLike(orderInfo.getSendmobile())){
            senderAddr.setFixedPhone(orderInfo.getSendmobile());
        }
        return senderAddr;
    }

    /**
     * Same mapping as buildSenderAddress, applied to the receiver fields.
     */
    public AddressBook buildReceiverAddress(){
        AddressBook recAddr = new AddressBook();
        recAddr.setName(orderInfo.getRecName());
        recAddr.setXzqName(StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#",","));
        recAddr.setAddress(orderInfo.getRecaddr());
        if(PhoneUtils.isMobileNumber(orderInfo.getRecmobile())){
            recAddr.setPhone(orderInfo.getRecmobile());
        }else if(PhoneUtils.isPhoneLike(orderInfo.getRecmobile())){
            recAddr.setFixedPhone(orderInfo.getRecmobile());
        }
        return recAddr;
    }

    /**
     * Expects orderInfo to be set. The numeric weight is stored in its string form.
     */
    public CitySendGoodBean buildGoodBean(){
        CitySendGoodBean goodBean = new CitySendGoodBean();
        goodBean.setWeight(""+orderInfo.getWeight());
        goodBean.setCargo(orderInfo.getCargo());
        return goodBean;
    }

    /**
     * Expects orderInfo to be set, and uses its expid rather than the expId field. The unsigned
     * body is stored in GolbalCache before being signed under "thirdPay". A JSONException is only
     * logged.
     */
    public Observable<ThirdPayResp> requestThirdPay(){
        JSONObject postBody = new JSONObject();
            try {
                postBody.put("expid",orderInfo.getExpid());
                postBody.put("payway","KDWEIXINAPP");
                postBody.put("tradetype","APP");
                postBody.put("sign",sign);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        GolbalCache.setLastRequestWeChatPayJson(postBody);
        Map<String,Object> params = MessageParams.buildSignedParams("thirdPay",postBody);
        return RxMartinHttp.createApi(MainApiService.class).thirdPay(params);
    }

    /**
     * Parses disdoortime as an integer, so "-5" gives true. A missing or empty value is skipped, a
     * non-numeric value is caught, and both give false.
     */
    public boolean isDisdoorTimeNegative(){
        boolean isNegative = false;
        try {
            if (orderInfo!=null &&StringUtils.isNotEmpty(orderInfo.getDisdoortime())){
                int disdoortime = Integer.parseInt(orderInfo.getDisdoortime());
                if(disdoortime<0){
                    isNegative = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isNegative;
    }

    /**
     * Uses the same parsing as isDisdoorTimeNegative but is true only above 60: "61" gives true
     * and "60" gives false.
     */
    public boolean isDisdoorTimeOverLimit(){
        boolean overLimit = false;
        try {
            if (orderInfo!=null &&StringUtils.isNotEmpty(orderInfo.getDisdoortime())){
                int disdoortime = Integer.parseInt(orderInfo.getDisdoortime());
                if(disdoortime>60){
                    overLimit = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return overLimit;
    }

    /**
     * Any number containing "UNKNOW" is treated as absent and returned as null.
     */
    public  String getValidKuaidiNum(){
        String num = null;
        if (orderInfo!=null){
            num =  orderInfo.getKuaidiNum();
        }
        if(num!=null&&num.contains("UNKNOW")){
            num = null;
        }
        return num;
    }

    public String getKuaidiCom(){
        String kuaidiCom = null;
        if (orderInfo!=null){
            kuaidiCom = orderInfo.getKuaidiCom();
        }
        return kuaidiCom;
    }

    /**
     * The flag is per order, keyed by expId and sign in CitySentOrderCache, and it persists in
     * that preferences file.
     */
    public boolean hasShownTip(){
        return CitySentOrderCache.getInstance().isShown(expId,sign);
    }

    public void markTipShown(){
        CitySentOrderCache.getInstance().markShown(expId,sign);
    }

    public  String getCourierName(){
        String courierName = null;
        if (orderInfo!=null){
            courierName = orderInfo.getCourierName();
        }
        return  courierName;
    }

    public  String getCourierTel(){
        String couriertel = null;
        if (orderInfo!=null){
            couriertel = orderInfo.getCouriertel();
        }
        return  couriertel;
    }

    /**
     * Prefers a non-empty courier name from the order and falls back to the market name. Returns
     * null if neither exists.
     */
    public String getCourierOrMarketName(){
        String name = null;
        String couriername = getCourierName();
        if (StringUtils.isNotEmpty(couriername)){
            name = couriername;
        }else {
            if (citySents != null) {
                name = citySents.getName();
            }
        }
        return name;
    }

    /**
     * Expects orderInfo to be set. Returns the market name only when a courier name is present,
     * and null otherwise.
     */
    public String getMarketNameOrNull(){
        if (StringUtils.isNotEmpty(orderInfo.getCourierName())){
            if (citySents!=null){
                return citySents.getName();
            }
        }
        return null;
    }

    public String getMarketLogo(){
        return citySents!=null?citySents.getLogo():null;
    }

    /**
     * Expects orderInfo to be set. An empty courier telephone becomes null.
     */
    public String getValidCourierTel(){
        String validTel = null;
        String courierTel = orderInfo.getCouriertel();
        if (StringUtils.isNotEmpty(courierTel)){
            validTel = courierTel;
        }
        return validTel;
    }

    /**
     * Returns false when no pop-up ad is cached. Otherwise it returns the negation of
     * MarketSpUtils.isOpAdsShowable for that ad id and the "orderdetailpop" key.
     */
    public boolean shouldShowDetailPop(){

        if (GolbalCache.adsOrderDetailPop==null){
            return false;
        }

        return !MarketSpUtils.getInstance().isOpAdsShowable(
                GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }
}
