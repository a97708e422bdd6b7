/*
 * Holds one order's detail state and turns it into the values and objects that other code
 * displays. The caller sets sign and expid, requests the order with getOrderInfo, and passes the
 * emitted result to saveGlobalOrderInfo, which caches the detail, courier and market parts. Most
 * other methods read these cached parts, and many return 0, "", false or null when no detail is
 * cached. isGlobalPart picks which of two tracking number and company pairs is current, and
 * getKuaidiNumber, getComName, getKuaidiCom and queryExpressInfo follow that choice.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.OrderTimeUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckModel;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalvaLixOrderModel {
    /**
     * mSign and mExpid must be set before getOrderInfo runs, because they are copied into its
     * request params as "sign" and "expid"; reminder reads only mExpid.
     */
    private String mSign;
    private long mExpid;
    private GlobalOrderInfoBean mOrderInfo;
    private CourierInfo mCourierInfo;
    private MarketInfo mMarketInfo;

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        this.mSign = sign;
    }

    public long getExpId() {
        return mExpid;
    }

    public void setExpid(long expid) {
        this.mExpid = expid;
    }

    /**
     * All three cached fields are overwritten together, so they always come from the same
     * response, and every getter below reads them.
     */
    public void saveGlobalOrderInfo(GlobalOrderDetail orderInfo) {
        this.mOrderInfo = orderInfo.getDetail();
        this.mCourierInfo = orderInfo.getCourierInfo();
        this.mMarketInfo = orderInfo.getMarketInfo();
    }

    public GlobalOrderInfoBean getOrderInfoBean() {
        return this.mOrderInfo;
    }

    public MarketInfo getMarketInfo(){
        return this.mMarketInfo;
    }

    public CourierInfo getCourierInfo() {
        return mCourierInfo;
    }

    public Observable<GlobalOrderDetail> getOrderInfo() {

        JSONObject params = new JSONObject();
        // The checked JSONException is caught and only printed, so the request is still built with
        // whatever params were added before the failure.
        try {
            params.put("sign", mSign);
            params.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ReqParamsHelper wraps the action name "getOrderInfo" and the params; the emitted
        // GlobalOrderDetail is meant to be handed to saveGlobalOrderInfo.
        return RxMartinHttp
                .createApi(MainApiService.class)
                .getGloBalOrderInfo(ReqParamsHelper.getRequestParams("getOrderInfo",params));
    }

    /**
     * Sends only the expid, under the action name "reminder", so mExpid must be set first.
     */
    public Observable<BaseDataResult> reminder() {

        JSONObject params = new JSONObject();
        try {
            params.put("expid",mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp
                .createApi(MainApiService.class)
                .reminder(ReqParamsHelper.getRequestParams("reminder",params));

    }


    /**
     * Returns 0 until a detail is cached.
     */
    public double getPPrice(){
        if(this.mOrderInfo!=null) {
            return this.mOrderInfo.getPprice();
        }
        return 0;
    }


    /**
     * Returns the detail's paycost value, or 0 when no detail is cached.
     */
    public double getCouponPrice(){
        if(this.mOrderInfo!=null) {
            return this.mOrderInfo.getPaycost();
        }
        return 0;
    }

    /**
     * The dispatch_tips format gets the extra night-pickup wording only when the cached order is a
     * night pickup, and an empty string otherwise.
     */
    public String getFeedDetailTips() {
        return AppContext.getString(R.string.dispatch_tips,
                mOrderInfo != null && mOrderInfo.isNightGotOrder() ? "和夜间取件费" : "");
    }

    /**
     * Formats the remaining payment time from premanenttime through OrderTimeUtils; gives ""
     * before a detail is loaded.
     */
    public String getPayLeftTimeStr() {
        return this.mOrderInfo != null ? OrderTimeUtils.getPayLeftTimeStr(this.mOrderInfo.getPremanenttime()) : "";
    }

    /**
     * 获取快递员电话，没有时取商家电话
     */
    public String getPhone(){
        // A courier with an empty mobile falls through to the market phone; null is returned when
        // neither object is cached.
        if(mCourierInfo!=null&&StringUtils.isNotEmpty(mCourierInfo.getMobile())){
            return mCourierInfo.getMobile();
        }

        if(mMarketInfo!=null){
            return mMarketInfo.getPhone();
        }

        return null;
    }


    public String getTabId() {
        return this.mOrderInfo != null ? this.mOrderInfo.getTabId() : "";
    }

    /**
     * Counts as prepaid only when ppaystatus is exactly "1"; any other value, or no cached detail,
     * gives false.
     */
    public boolean isOrderPrePayed() {
        return mOrderInfo!=null ? "1".equals(mOrderInfo.getPpaystatus()) : false;
    }

    /**
     * Always returns a new order object, so fields from a part that isn't cached are simply left
     * unset.
     */
    public MarketOrderList.MarkerOrder getMarketOrder() {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        if (mMarketInfo != null) {
            order.setLogo(mMarketInfo.getLogo());
            order.setMktName(mMarketInfo.getMktName());
        }
        if(mOrderInfo!=null){
            order.setCreated(mOrderInfo.getCreated());
            // The region is '#'-separated with the city second, so "A#B#C" gives "B".
            String[] recxzqs = StringUtils.getString(mOrderInfo.getRecxzq()).split("#");
            // A region with fewer than two parts, such as "A", leaves the city unset instead of
            // failing on the index.
            if (recxzqs.length >= 2) {
                order.setRecCity(recxzqs[1]);
            }
            String[] sendxzqs = StringUtils.getString(mOrderInfo.getSendxzq()).split("#");
            if (sendxzqs.length >= 2) {
                order.setSendCity(sendxzqs[1]);
            }
            order.setSendaddr(mOrderInfo.getSendaddr());
            order.setRecaddr(mOrderInfo.getRecaddr());
            order.setSendxzq(mOrderInfo.getSendxzq());
            order.setRecxzq(mOrderInfo.getRecxzq());
            order.setRecmobile(mOrderInfo.getRecmobile());
            order.setSendmobile(mOrderInfo.getSendmobile());
            order.setSendName(mOrderInfo.getSendName());
            order.setRecName(mOrderInfo.getRecName());
            order.setKuaidiNum(mOrderInfo.getKuaidiNum());
            order.setKuaidiCom(mOrderInfo.getKuaidiCom());
            order.setTabIdName(mOrderInfo.getTabIdName());
            order.setTabId(mOrderInfo.getTabId());
            order.setTradeTime(mOrderInfo.getTradeTime());
            // The courier phone is null when no courier info is cached.
            order.setCouriertel(mCourierInfo!=null?mCourierInfo.getMobile():null);
            order.setSign(mSign);
            order.setRole(mOrderInfo.getRole());
        }

        return order;
    }

    public Observable<BaseDataResult<SpecialCourierBean>>  checkDispatchExists() {
        return DispatchCheckModel.checkDispatchExists();
    }

    /**
     * Needs a cached detail. '#' separators become commas, so "A#B#C" is stored as "A,B,C". The
     * sender number is stored as a mobile phone if it matches the cell pattern, otherwise as a
     * fixed phone if it matches that pattern, and otherwise no phone is set.
     */
    public AddressBook getSendBook() {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(mOrderInfo.getSendName());
        String xzq = StringUtils.getString(mOrderInfo.getSendxzq()).replaceAll("#", ",");
        addressBook.setXzqName(xzq);
        addressBook.setAddress(mOrderInfo.getSendaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getSendmobile())) {
            addressBook.setPhone(mOrderInfo.getSendmobile());
        } else if(PhoneRegex.isFixedPhone(mOrderInfo.getSendmobile())){
            addressBook.setFixedPhone(mOrderInfo.getSendmobile());
        }
        return addressBook;
    }

    /**
     * The country is filled from the detail's recprovince field, and the phone is copied as-is
     * without a pattern check.
     */
    public GlobalAddressBook getRecBook() {
        GlobalAddressBook addressBook = new GlobalAddressBook();
        addressBook.setName(mOrderInfo.getRecName());
        addressBook.setCity(mOrderInfo.getReccity());
        addressBook.setCountry(mOrderInfo.getRecprovince());
        addressBook.setAddress(mOrderInfo.getRecaddr());
        addressBook.setPhone(mOrderInfo.getRecmobile());
        return addressBook;
    }

    /**
     * Built only from market info. Declaration is marked mandatory when needDeclare is "Y" in any
     * case, so "y" counts too.
     */
    public GlobalSents getGlobalSents() {
        GlobalSents sentsBean= new GlobalSents();
        sentsBean.setSign(mMarketInfo.getSign());
        sentsBean.setServiceTime(mMarketInfo.getServiceTime());
        sentsBean.setMustFillDeclaration("Y".equalsIgnoreCase(mMarketInfo.getNeedDeclare()));
        sentsBean.setMktmsg(mMarketInfo.getMktmsg());
        return sentsBean;
    }

    /**
     * Timed out only when disdoortime parses to a negative number. A non-numeric value throws
     * NumberFormatException, which is caught, so the result is false.
     */
    public boolean isTimeOut(){
        try {
            if (mOrderInfo != null&&StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())
                    &&Integer.parseInt(mOrderInfo.getDisdoortime())<0){
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when the door time was never filled, or when disdoortime is above 60 or negative. For
     * example, "90" gives true, "30" gives false and "-5" gives true. A parse failure is caught
     * and gives false.
     */
    public boolean isOneHourMore(){
        try {
            if (mOrderInfo != null && !mOrderInfo.isFilldoortime()){
                return true;
            }else if(mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())){
                int time = Integer.parseInt(mOrderInfo.getDisdoortime());
                if(time>60||time<0){
                    return true;
                }
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * With no accept time, a generic waiting message is shown instead of an estimated contact
     * time.
     */
    public String getWait2GotTips(){
        if (mOrderInfo != null&&!StringUtils.isEmpty(mOrderInfo.getAccepttime())){
            return "预计联系时间"+mOrderInfo.getAccepttime();
        }
        return "请耐心等待专业顾问电话联系";
    }

    /**
     * A result of 2 from isGlobalPart selects the second tracking number and 1 selects the first;
     * 0 gives null. isGlobalPart re-reads the detail on each call.
     */
    public String getKuaidiNumber(){
        if (isGlobalPart() == 2){
            return mOrderInfo.getKuaidiNum2();
        }
        if (isGlobalPart() == 1){
            return mOrderInfo.getKuaidiNum();
        }
        return null;
    }

    public String getComName(){
        if (isGlobalPart() == 2){
            return mOrderInfo.getKuaidiComName2();
        }
        if (isGlobalPart() == 1){
            return mOrderInfo.getKuaidiComName();
        }
        return null;
    }

    /**
     * Returns 2 when kuaidiNum2 is non-empty and doesn't contain "UNKNOW", otherwise 1 when
     * kuaidiNum passes the same test, otherwise 0. The second leg wins when both pass. For
     * example, num2 "UNKNOW1" with num "123" gives 1.
     */
    public int isGlobalPart(){
      if (mOrderInfo==null){
          return 0;
      }
      String num2 = mOrderInfo.getKuaidiNum2();
      if (StringUtils.isNotEmpty(num2)&&!num2.contains("UNKNOW")){
          return 2;
      }
      String num = mOrderInfo.getKuaidiNum();
      if (StringUtils.isNotEmpty(num)&&!num.contains("UNKNOW")){
          return 1;
      }

      return 0;
    }


    public String getKuaidiCom(){
        if (isGlobalPart() == 2){
            return mOrderInfo.getKuaidiCom2();
        }
        if (isGlobalPart() == 1){
            return mOrderInfo.getKuaidiCom();
        }
        return null;
    }

    /**
     * False when no popup ad is cached; otherwise returns the negation of isOpAdsShowable for the
     * ad's id under the key "orderdetailpop".
     */
    public boolean showOperadsDialog() {
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }


        boolean isShowed = MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(),"orderdetailpop");
        return !isShowed;
    }

    /**
     * Null without a cached detail; the cargo is copied only when isNeedContent is true.
     */
    public MarketOrderAddress getAddress(boolean isNeedContent) {
        if (mOrderInfo ==null){
            return null;
        }
        MarketOrderAddress address = new MarketOrderAddress();
        address.setSentAddress(mOrderInfo.getSendaddr());
        address.setRecAddress(mOrderInfo.getRecaddr());
        address.setSentPhone(mOrderInfo.getSendmobile());
        address.setAddresser(mOrderInfo.getSendName());
        address.setRecPhone(mOrderInfo.getRecmobile());
        address.setReciver(mOrderInfo.getRecName());
        address.setGotaddr(mOrderInfo.getGotaddr());

        if (isNeedContent) {
            address.setCargo(mOrderInfo.getCargo());
        }

        address.setSentXzqName(mOrderInfo.getSendxzq());
        address.setRecXzqName(mOrderInfo.getRecxzq());

        return address;
    }

    /**
     * Always uses the first leg's company fields, not the leg chosen by isGlobalPart.
     */
    public MarketCompanyEntity getCompayEntity() {
        if (mOrderInfo ==null){
            return null;
        }
        MarketCompanyEntity companyEntity = new MarketCompanyEntity();
        companyEntity.setLogo(mOrderInfo.getKuaidiComLogo());
        companyEntity.setCom(mOrderInfo.getKuaidiCom());
        companyEntity.setName(mOrderInfo.getKuaidiComName());
        companyEntity.setPayway(mOrderInfo.getPayway());
        companyEntity.setServicetype(mOrderInfo.getServicetype());
        return companyEntity;
    }

    /**
     * valins is truncated by intValue, so 12.9 becomes 12. Count and weight are turned into
     * strings by concatenation with "".
     */
    public MarketOrderPayInfo getPayInfo() {
        if(mOrderInfo==null){
            return null;
        }
        Double valins = mOrderInfo.getValins();
        MarketOrderPayInfo orderPayInfo = new MarketOrderPayInfo();
        orderPayInfo.setSentunit(mOrderInfo.getSentunit());
        orderPayInfo.setPayment(mOrderInfo.getPayment());
        orderPayInfo.setValins(valins.intValue());
        orderPayInfo.setCount("" + mOrderInfo.getCount());
        orderPayInfo.setWeight("" + mOrderInfo.getWeight());
        return orderPayInfo;
    }

    /**
     * True only when the cargo equals "包裹" exactly and declareInfo is 0.
     */
    public boolean isNeedDeclaration(){
        if(mOrderInfo==null){
            return false;
        }
        if ("包裹".equals(mOrderInfo.getCargo())&&mOrderInfo.getDeclareInfo()==0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null rather than an Observable when isGlobalPart yields no company or number, so
     * callers must check for null. The query itself runs inside subscribe, once for each
     * subscription, on whatever scheduler the subscriber uses.
     */
    public Observable<JSONObject> queryExpressInfo(){
        if(getKuaidiCom()==null||getKuaidiNumber()==null){
            LogUtils.e("comCode || num is null");
            return null;
        }

        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {

                JSONObject queryParam = new JSONObject();
                queryParam.put("com", getKuaidiCom());
                queryParam.put("num", getKuaidiNumber());
                String sentMobile = mOrderInfo.getSendmobile();
                // 寄件人手机号后四位
                String phoneLast4 = sentMobile !=null&&sentMobile.length()>=4?sentMobile.substring(sentMobile.length() -4):null;
                // A null mobile, or one shorter than four characters, sends a null phone; for
                // example, "12345678" sends "5678".
                queryParam.put("phone",phoneLast4);
                queryParam.put("type","list");

                // Calls the "query" action with the company, number, phone and type "list", then
                // emits the returned JSON once.
                JSONObject rest = KuaidiApi.callApi("https://p.eltara.com/mobile/mobileapi.do","query",queryParam);

                emitter.onNext(rest);
            }
        });

    }
}
