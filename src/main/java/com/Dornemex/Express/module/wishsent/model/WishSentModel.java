/*
 * Holds the state of one dispatched order for its detail screen and turns it into requests,
 * display strings and copied-out data objects. Callers set the sign and order id, subscribe to
 * getOrderInfo, then pass the response to setDispatchOrderInfo, which caches the order, courier
 * and market parts that the other getters read. Most getters guard against a missing order and
 * return 0, empty text, false or null. getSendBook, getRecBook and getDispatchGoodBean read the
 * order directly, so setDispatchOrderInfo must come first for them. reminder needs only the order
 * id.
 */
package com.Dornemex.Express.module.wishsent.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.OrderTimeUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckModel;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.OrderServiceTimeFormat;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WishSentModel {
    /**
     * 请求订单信息时使用的标志
     */
    private String mSign;

    /**
     * 订单ID
     */
    private long mExpid;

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
     * All three parts are replaced together, so nothing from a previously loaded order survives. A
     * null argument throws.
     */
    public void setDispatchOrderInfo(DispatchOrderInfo orderInfo) {
        this.mOrderInfo = orderInfo.getOrderInfo();
        this.mCourierInfo = orderInfo.getCourierInfo();
        this.mMarketInfo = orderInfo.getMarketInfo();
    }

    public OrderInfoBean getOrderInfoBean() {
        return mOrderInfo;
    }

    /**
     * Null until setDispatchOrderInfo runs; most getters below test this field first.
     */
    private OrderInfoBean mOrderInfo;

    public MarketInfo getMarketInfo() {
        return mMarketInfo;
    }

    private MarketInfo mMarketInfo;

    public CourierInfo getCourierInfo() {
        return mCourierInfo;
    }

    private CourierInfo mCourierInfo;


    public Observable<DispatchOrderInfo> getOrderInfo() {
        JSONObject params = new JSONObject();
        // A JSONException is only printed, and the request is still built with whatever parameters
        // were added.
        try {
            params.put("sign", mSign);
            // mExpid is 0 if setExpid was never called.
            params.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(com.Dornemex.Express.api.service.ExpressApiService.class)
                .getOrderInfo(ReqParamsHelper.getRequestParams("getOrderInfo", params));
    }

    /**
     * 催单接口
     */
    public Observable<BaseDataResult> reminder() {
        JSONObject params = new JSONObject();
        try {
            params.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .reminder(ReqParamsHelper.getRequestParams("reminder", params));
    }

    /**
     * 发单价格
     */
    public double getPPrice() {
        // Returns 0.00 until an order is loaded.
        return mOrderInfo == null ? 0.00 : mOrderInfo.getPprice();
    }

    /**
     * 下单后支付的价格
     */
    public double getCouponPrice() {
        return mOrderInfo == null ? 0.00 : mOrderInfo.getPaycost();
    }

    /**
     * 获取提示文案
     */
    public String getFeedDetailTips() {
        //和夜间取件费
        String nightPayTips = mOrderInfo != null && mOrderInfo.isNightGotOrder() ? "和夜间取件费" : "";
        // The night-pickup phrase is passed as the format argument of dispatch_tips; it is an
        // empty string when there is no order or it is not a night pickup.
        return AppContext.getString(R.string.dispatch_tips, nightPayTips);
    }

    public String getPayLeftTimeStr() {
        return mOrderInfo == null ? "" : OrderTimeUtils.getPayLeftTimeStr(mOrderInfo.getPremanenttime());
    }

    /**
     * 获取手机号
     * 优先取派单员的手机号，
     * 在派单员的电话号码为空时，取驿站信息中的电话，
     * 当两者都没有时，返回null
     */
    public String getPhone() {
        // The courier mobile wins only when non-empty. Otherwise the market phone is returned as
        // is, even if it is empty.
        if (mCourierInfo != null && StringUtils.isNotEmpty(mCourierInfo.getMobile()))
            return mCourierInfo.getMobile();

        if (mMarketInfo != null)
            return mMarketInfo.getPhone();

        return null;
    }

    public String getTabId() {
        return mOrderInfo != null ? mOrderInfo.getTabId() : "";
    }

    public boolean isOrderPrePayed() {
        // Prepaid only when the status string is exactly "1"; a null status gives false.
        return mOrderInfo != null ? ("1".equals(mOrderInfo.getPpaystatus())) : false;
    }

    public MarketOrderList.MarkerOrder getMarketOrder() {
        MarketOrderList.MarkerOrder marketOrder = new MarketOrderList.MarkerOrder();
        if (mMarketInfo != null) {
            marketOrder.setLogo(mMarketInfo.getLogo());
            marketOrder.setMktName(mMarketInfo.getMktName());
        }

        // Without an order, the result is an empty MarkerOrder apart from market logo and name,
        // never null.
        if (mOrderInfo != null) {
            marketOrder.setCreated(mOrderInfo.getCreated());

            // The region string is split on "#" and the second segment is taken as the city:
            // "A#B#C" gives "B". With fewer than two segments the city stays unset.
            String[] strs = StringUtils.getString(mOrderInfo.getRecxzq()).split("#");
            if (strs.length >= 2)
                marketOrder.setRecCity(strs[1]);

            strs = StringUtils.getString(mOrderInfo.getSendxzq()).split("#");
            if (strs.length >= 2)
                marketOrder.setSendCity(strs[1]);


            marketOrder.setSendaddr(mOrderInfo.getSendaddr());
            marketOrder.setRecaddr(mOrderInfo.getRecaddr());
            marketOrder.setSendxzq(mOrderInfo.getSendxzq());
            marketOrder.setRecxzq(mOrderInfo.getRecxzq());

            marketOrder.setRecmobile(mOrderInfo.getRecmobile());

            marketOrder.setSendmobile(mOrderInfo.getSendmobile());

            marketOrder.setSendName(mOrderInfo.getSendName());

            marketOrder.setRecName(mOrderInfo.getRecName());
            marketOrder.setKuaidiNum(mOrderInfo.getKuaidiNum());
            marketOrder.setKuaidiCom(mOrderInfo.getKuaidiCom());

            marketOrder.setTabIdName(mOrderInfo.getTabIdName());
            marketOrder.setTabId(mOrderInfo.getTabId());

            marketOrder.setTradeTime(mOrderInfo.getTradeTime());

            // The courier phone is null when no courier info was loaded.
            marketOrder.setCouriertel(mCourierInfo != null ? mCourierInfo.getMobile() : null);

            marketOrder.setSign(mSign);

            marketOrder.setRole(mOrderInfo.getRole());
            marketOrder.setType(mOrderInfo.getOrderType());
        }

        return marketOrder;
    }

    /**
     * 检查派单是否存在
     */
    public Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists() {
        return DispatchCheckModel.checkDispatchExists();
    }

    /**
     * 获取寄件人信息
     */
    public AddressBook getSendBook() {
        AddressBook sendBook = new AddressBook();
        sendBook.setName(mOrderInfo.getSendName());
        // The "#" separators become commas, e.g. "A#B#C" becomes "A,B,C".
        sendBook.setXzqName(StringUtils.getString(mOrderInfo.getSendxzq()).replaceAll("#", ","));
        sendBook.setAddress(mOrderInfo.getSendaddr());

        // The number goes into the mobile field if it matches the cell-phone pattern, otherwise
        // into the fixed-line field if that matches. If neither matches, both phone fields stay
        // unset.
        if (PhoneRegex.isCellPhone(mOrderInfo.getSendmobile()))
            sendBook.setPhone(mOrderInfo.getSendmobile());
        else if (PhoneRegex.isFixedPhone(mOrderInfo.getSendmobile()))
            sendBook.setFixedPhone(mOrderInfo.getSendmobile());

        return sendBook;
    }

    /**
     * 获取收件人信息
     */
    public AddressBook getRecBook() {
        AddressBook recBook = new AddressBook();
        recBook.setName(mOrderInfo.getRecName());
        // Same "#"-to-comma conversion and phone sorting as getSendBook.
        recBook.setXzqName(StringUtils.getString(mOrderInfo.getRecxzq()).replaceAll("#", ","));
        recBook.setAddress(mOrderInfo.getRecaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getRecmobile()))
            recBook.setPhone(mOrderInfo.getRecmobile());
        else if (PhoneRegex.isFixedPhone(mOrderInfo.getRecmobile()))
            recBook.setFixedPhone(mOrderInfo.getRecmobile());

        return recBook;
    }

    /**
     * 获取物品信息
     */
    public DispatchGoodBean getDispatchGoodBean() {
        DispatchGoodBean goodBean = new DispatchGoodBean();
        // The cast drops the fractional part, so 99.9 becomes 99. The weight is turned into text
        // by string concatenation.
        goodBean.setValins((int) mOrderInfo.getValins());
        goodBean.setWeight(mOrderInfo.getWeight() + "");
        goodBean.setGoodsName(mOrderInfo.getCargo());
        goodBean.setGoodsSubItem(mOrderInfo.getCargoDesc());

        return goodBean;
    }

    /**
     * 判断单子是不是已经超时
     * 订单中有一个disdoortime的变量，如果值小于0，则表示已经超时
     */
    public boolean isTimeOut() {
        boolean result = false;
        try {
            // Parsing happens only after the null and empty checks succeed. Non-numeric text
            // throws, is caught, and leaves the result false. "-5" gives true; "0" gives false.
            if (mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime()) &&
                    Integer.parseInt(mOrderInfo.getDisdoortime()) < 0)
                result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean isOneHourMore() {
        boolean result = false;
        try {
            // An order whose door time was not filled counts as more than an hour, whatever
            // disdoortime says.
            if (mOrderInfo != null && !mOrderInfo.isFilldoortime()) {
                result = true;
            } else if (mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())) {
                int minutes = Integer.parseInt(mOrderInfo.getDisdoortime());
                // Negative values, meaning overdue, also count: 90 and -5 give true, while 30 and
                // exactly 60 give false. A parse failure leaves false.
                if (minutes > 60 || minutes < 0)
                    result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 派单等待骑手联系时的提示消息
     * 该提示语根据当前时间而定
     */
    public String getWait2GotTips() {
        // This 10-minute text remains when there is no market info, when parsing throws, or when
        // none of the three time cases below match.
        String result = "预计在10分钟内联系";
        if (mMarketInfo != null) {
            try {
                String serviceStartTimeStr = OrderServiceTimeFormat.getServiceStartTime(mMarketInfo.getServiceTime());
                String serviceEndTimeStr = OrderServiceTimeFormat.getServiceEndTime(mMarketInfo.getServiceTime());

                long serviceStartTime = MyDateUtil.getLong(serviceStartTimeStr);
                long serviceEndTime = MyDateUtil.getLong(serviceEndTimeStr);

                long currentTime = MyDateUtil.getCurrentTime();

                // Inside the service window the 15-minute text is used. After the end, contact is
                // promised tomorrow at the start time; before the start, today at the start time.
                if (MyDateUtil.isInZone(serviceStartTime, serviceEndTime, currentTime)) {
                    result = "预计在15分钟内联系";
                } else if (currentTime > serviceEndTime) {
                    result = "预计联系时间明天" + serviceStartTimeStr;
                } else if (currentTime < serviceStartTime) {
                    result = "预计联系时间今天" + serviceStartTimeStr;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @return 订单的物流单号，如果返回null，则表示没有给出运单号
     */
    public String getKuaidiNumber() {
        String num = null;
        if (mOrderInfo != null)
            num = mOrderInfo.getKuaidiNum();
        // contains also matches longer words, so "UNKNOWN123" is treated as no tracking number.
        if (num != null && num.contains("UNKNOW")) {//如果运单号包含UNKNOW这样的关键词，则不认为有运单号
            num = null;
        }
        return num;
    }

    /**
     * @return 物流公司，没有订单信息时返回null
     */
    public String getKuaidiCom() {
        return mOrderInfo != null ? mOrderInfo.getKuaidiCom() : null;
    }

    public boolean showOperadsDialog() {
        // Without a cached ad there is nothing to show.
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }
        // The ad id and the "orderdetailpop" key select the suppression flag; the dialog is shown
        // only when that flag is not set.
        boolean isToday = MarketSpCache.getInstance().isAdSuppressed(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
        return !isToday;
    }

    public MarketOrderAddress getAddress(boolean containerCargo) {
        if (mOrderInfo == null) {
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
        // Cargo is copied only when requested; otherwise it stays unset.
        if (containerCargo) {
            address.setCargo(mOrderInfo.getCargo());
        }
        // Region strings keep their "#" separators here, unlike getSendBook and getRecBook.
        address.setSentXzqName(mOrderInfo.getSendxzq());
        address.setRecXzqName(mOrderInfo.getRecxzq());
        return address;

    }

    public MarketCompanyEntity getCompayEntity() {
        if (mOrderInfo == null) {
            return null;
        }
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(mOrderInfo.getKuaidiComLogo());
        entity.setCom(mOrderInfo.getKuaidiCom());
        entity.setName(mOrderInfo.getKuaidiComName());
        entity.setPayway(mOrderInfo.getPayway());
        entity.setServicetype(mOrderInfo.getServicetype());
        return entity;
    }

    public MarketOrderPayInfo getPayInfo() {
        if (mOrderInfo == null) {
            return null;
        }
        // The value is read as a double and truncated to int when stored below, e.g. 12.8 becomes
        // 12.
        double price = mOrderInfo.getValins();
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(mOrderInfo.getSentunit());
        payInfo.setPayment(mOrderInfo.getPayment());
        payInfo.setValins((int) price);
        payInfo.setCount(mOrderInfo.getCount() + "");
        payInfo.setWeight(mOrderInfo.getWeight() + "");
        return payInfo;
    }
}
