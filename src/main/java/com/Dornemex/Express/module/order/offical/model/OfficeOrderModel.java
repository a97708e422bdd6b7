/*
 * Holds the state behind one order's detail view and turns it into the shapes other screens and
 * requests need. The order is identified by expid and sign, which getOrderInfo and reminder send
 * as request parameters. The DispatchOrderInfo that comes back is handed to setDispatchOrderInfo,
 * which caches its order, courier, market, dispatch and cash parts for the getters to read. The
 * null-checked getters fall back to 0, "", false or null when no order is cached. The builders
 * that read mOrderInfo without a check (address books, goods beans, pay text, pay info, dialog
 * tips) need setDispatchOrderInfo to have run first with an order present. A lazily created
 * countdown controller and a few share-flow fields are kept alongside.
 */
package com.Dornemex.Express.module.order.offical.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.util.sp.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.OrderTimeUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckModel;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.OrderServiceTimeFormat;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.tv.countdown.Callback;
import com.eltara.widgets.tv.countdown.CountTimeController;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：官方订单数据Model类
 * <p>
 */
public class OfficeOrderModel {
    /**
     * Together with mSign, this identifies the order on the server and is copied into the beans
     * built by getMarketOrder.
     */
    private long mExpid;
    private String mSign;
    private MarketInfo mMarketInfo;
    private CourierInfo mCourierInfo;
    private OrderInfoBean mOrderInfo;
    /**
     * Created on the first call to aleadyWaitTime and reused after that; until then stop() returns
     * without doing anything.
     */
    private CountTimeController mCountDownUtils;
    DispatchOrderInfo mDispatchOrderInfo;
    private SpecialCourierBean mDispatchBean;
    private CashInfo cashInfo;
    private String totalAvg;

    /**
     * The label is set only when the controller is first created. Every call then replaces the
     * remaining time and the callback, and stops the controller before starting it, so calling
     * this again restarts the count from the new time.
     */
    public void aleadyWaitTime(long time, Callback<StringBuilder> callBack) {
        if (mCountDownUtils == null) {
            mCountDownUtils = new CountTimeController();
            mCountDownUtils.setLabel("已经下单");
        }
        mCountDownUtils.setRemainingMillis(time);
        mCountDownUtils.setCallback(callBack);
        mCountDownUtils.stop();
        mCountDownUtils.start();
    }

    public void stop() {
        if (mCountDownUtils == null) return;
        mCountDownUtils.stop();
    }

    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public long getExpId() {
        return mExpid;
    }

    public void setExpid(long expid) {
        mExpid = expid;
    }

    public String getTotalAvg() {
        return totalAvg;
    }

    public void setTotalAvg(String totalAvg) {
        this.totalAvg = totalAvg;
    }

    public DispatchOrderInfo getDispatchOrderInfo() {
        return mDispatchOrderInfo;
    }

    /**
     * orderInfo must not be null. All five cached parts are overwritten, including a dispatch bean
     * or cash info that was set earlier through their own setters.
     */
    public void setDispatchOrderInfo(DispatchOrderInfo orderInfo) {
        mDispatchOrderInfo = orderInfo;
        mOrderInfo = orderInfo.getOrderInfo();
        mCourierInfo = orderInfo.getCourierInfo();
        mMarketInfo = orderInfo.getMarketInfo();
        mDispatchBean = orderInfo.getDispatchInfo();
        cashInfo = orderInfo.getCashinfo();
    }

    public void setDispatchBean(SpecialCourierBean dispatchBean) {
        this.mDispatchBean = dispatchBean;
    }

    public SpecialCourierBean getDispatchBean() {
        return mDispatchBean;
    }

    public OrderInfoBean getOrderInfoBean() {
        return mOrderInfo;
    }

    public MarketInfo getMarketInfo() {
        return mMarketInfo;
    }

    public CourierInfo getCourierInfo() {
        return mCourierInfo;
    }

    /**
     * Builds the body {"sign", "expid"} and wraps it with ReqParamsHelper under the method name
     * "getOrderInfo". A JSONException is only printed. The result is not stored here; the caller
     * must pass it to setDispatchOrderInfo.
     */
    public Observable<DispatchOrderInfo> getOrderInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("sign", mSign);
            object.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExpressApiService api = RxMartinHttp.createApi(ExpressApiService.class);
        return api.getOrderInfo(ReqParamsHelper.getRequestParams("getOrderInfo", object));
    }

    /**
     * Unlike getOrderInfo, this sends only expid and not the sign.
     */
    public Observable<BaseDataResult> reminder() {
        JSONObject object = new JSONObject();
        try {
            object.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainApiService api = RxMartinHttp.createApi(MainApiService.class);
        return api.reminder(ReqParamsHelper.getRequestParams("reminder", object));
    }

    public double getPPrice() {
        if (mOrderInfo != null) return mOrderInfo.getPprice();
        return 0;
    }

    public double getCouponPrice() {
        if (mOrderInfo != null) return mOrderInfo.getPaycost();
        return 0;
    }

    /**
     * Fills the dispatch_tips resource with extra night-pickup fee text when the cached order is a
     * night pickup, and with an empty string otherwise.
     */
    public String getFeedDetailTips() {
        return AppContext.getString(
                R.string.dispatch_tips,
                (mOrderInfo != null && mOrderInfo.isNightGotOrder() ? "和夜间取件费" : "")
        );
    }

    /**
     * 获取支付剩余时间字符串
     */
    public String getPayLeftTimeStr() {
        if (mOrderInfo != null)
            return OrderTimeUtils.getPayLeftTimeStr(mOrderInfo.getPremanenttime());
        return "";
    }

    /**
     * The courier's mobile takes priority over the market phone. If courier info exists, its
     * mobile is returned even when that is null, with no fall back to the market. The result is
     * null only when neither part is cached.
     */
    public String getPhone() {
        if (mCourierInfo != null) {
            return mCourierInfo.getMobile();
        }
        if (mMarketInfo != null) {
            return mMarketInfo.getPhone();
        }
        return null;
    }

    public String getTabId() {
        if (mOrderInfo != null) return mOrderInfo.getTabId();
        return "";
    }


    /**
     * Treats tab codes 8, 12, 4 and 7 as cancelled. With no order, getTabId returns "", so the
     * result is false.
     */
    public boolean isOrderCancel() {
        return getTabId().equals("8")//取件失败
                || getTabId().equals("12")//重新取件
                || getTabId().equals("4")//系统取消
                || getTabId().equals("7");//用户取消
    }

    public boolean isOrderPrePayed() {
        if (mOrderInfo != null) {
            return "1".equals(mOrderInfo.getPpaystatus());
        }

        return false;
    }

    /**
     * Logo and name come from the dispatch bean; everything else is filled only when an order is
     * cached. The region strings are '#'-separated, and the second segment is used as the city:
     * "A#B#C" gives "B". A value with no '#' leaves the city unset.
     */
    public MarketOrderList.MarkerOrder getMarketOrder() {
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        if (mDispatchBean != null) {
            order.setLogo(mDispatchBean.getLogo());
            order.setMktName(mDispatchBean.getName());
        }
        if (mOrderInfo != null) {
            order.setCreated(mOrderInfo.getCreated());
            String[] sz = StringUtils.getString(mOrderInfo.getRecxzq()).split("#");
            if (sz.length >= 2) {
                order.setRecCity(sz[1]);
            }
            String[] rz = StringUtils.getString(mOrderInfo.getSendxzq()).split("#");
            if (rz.length >= 2) {
                order.setSendCity(rz[1]);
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
            order.setCouriertel(mCourierInfo != null ? mCourierInfo.getMobile() : null);
            order.setExpid(mExpid);
            order.setSign(mSign);
            order.setRole(mOrderInfo.getRole());
        }
        return order;
    }

    public Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists() {
        return DispatchCheckModel.checkDispatchExists();
    }

    /**
     * Requires a cached order. '#' in the region becomes ',': "A#B#C" gives "A,B,C". The mobile is
     * tried as a cell number first, then as a fixed line; if it matches neither, no phone is set.
     */
    public AddressBook getSendBook() {
        AddressBook book = new AddressBook();
        book.setName(mOrderInfo.getSendName());
        book.setXzqName(StringUtils.getString(mOrderInfo.getSendxzq()).replaceAll("#", ","));
        book.setAddress(mOrderInfo.getSendaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getSendmobile())) {
            book.setPhone(mOrderInfo.getSendmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getSendmobile())) {
            book.setFixedPhone(mOrderInfo.getSendmobile());
        }
        return book;
    }

    public AddressBook getRecBook() {
        AddressBook book = new AddressBook();
        book.setName(mOrderInfo.getRecName());
        book.setXzqName(StringUtils.getString(mOrderInfo.getRecxzq()).replaceAll("#", ","));
        book.setAddress(mOrderInfo.getRecaddr());
        if (PhoneRegex.isCellPhone(mOrderInfo.getRecmobile())) {
            book.setPhone(mOrderInfo.getRecmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getRecmobile())) {
            book.setFixedPhone(mOrderInfo.getRecmobile());
        }
        return book;
    }


    /**
     * Requires a cached order. The (int) cast drops any fractional part of the insured value, and
     * the weight is turned into text by string concatenation.
     */
    public DispatchGoodBean getDispatchGoodBean() {
        DispatchGoodBean goods = new DispatchGoodBean();
        goods.setValins((int) mOrderInfo.getValins());
        goods.setWeight("" + mOrderInfo.getWeight());
        goods.setGoodsName(mOrderInfo.getCargo());
        goods.setGoodsSubItem(mOrderInfo.getCargoDesc());
        return goods;
    }

    public BigSentGoodBean getBigSendGoodBean() {
        BigSentGoodBean goods = new BigSentGoodBean();
        goods.setWeight("" + mOrderInfo.getWeight());
        goods.setGoodsName(mOrderInfo.getCargo());
        return goods;
    }

    /**
     * disdoortime is read as whole minutes, and a negative value means the door time has passed. A
     * non-numeric value throws inside the try and ends as false.
     */
    public boolean isTimeOut() {
        try {
            return mOrderInfo != null
                    && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())
                    && (Integer.parseInt(mOrderInfo.getDisdoortime()) < 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * When an order exists but has no filled door time, the answer is true at once. Otherwise "75"
     * and "-5" give true and "30" gives false. Because && binds tighter than ||, the < 0 test sits
     * outside the null and empty guards, so a null order or empty value reaches parseInt and the
     * catch returns false.
     */
    public boolean isOneHourMore() {
        try {
            if (mOrderInfo == null || mOrderInfo.isFilldoortime()) {
                return mOrderInfo != null
                        && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())
                        && (Integer.parseInt(mOrderInfo.getDisdoortime()) > 60
                        || Integer.parseInt(mOrderInfo.getDisdoortime()) < 0);
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Start and end are parsed from the dispatch bean's service time. Inside the window the result
     * is the ten-minute message; after the end it is "tomorrow" plus the start time; before the
     * start it is "today" plus the start time. A ParseException, a missing bean, or a time that
     * matches no branch falls through to the ten-minute message.
     */
    public String getWait2GotTips() {
        if (mDispatchBean != null) {
            try {
                String serviceStartTime = OrderServiceTimeFormat.getServiceStartTime(mDispatchBean.getServiceTimeNew());
                String serviceEndTime = OrderServiceTimeFormat.getServiceEndTime(mDispatchBean.getServiceTimeNew());
                long startTimeLong = MyDateUtil.getLong(serviceStartTime);
                long endTimeLong = MyDateUtil.getLong(serviceEndTime);
                long curTimeLong = MyDateUtil.getCurrentTime();
                if (MyDateUtil.isInZone(startTimeLong, endTimeLong, curTimeLong)) {
                    return "预计在10分钟内联系";
                } else if (curTimeLong > endTimeLong) {
                    return "预计联系时间明天" + serviceStartTime;
                } else if (curTimeLong < startTimeLong) {
                    return "预计联系时间今天" + serviceStartTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "预计在10分钟内联系";
    }

    /**
     * A number containing "UNKNOW" is treated as not yet assigned and reported as null.
     */
    public String getKuaidiNumber() {
        String numUnknow = mOrderInfo != null ? mOrderInfo.getKuaidiNum() : null;
        if (numUnknow != null && !numUnknow.contains("UNKNOW")) {
            return numUnknow;
        } else {
            return null;
        }
    }

    public String getKuaidiCom() {
        return mOrderInfo != null ? mOrderInfo.getKuaidiCom() : null;
    }

    /**
     * True only when a popup ad is cached and MarketSpUtils has not recorded it as shown recently
     * under the "orderdetailpop" key.
     */
    public boolean showOperadsDialog() {
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }
        return !MarketSpUtils.getInstance().isAdsShownRecently(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    /**
     * 是否是微信免密支付
     */
    public boolean isWechatScoresPay() {
        return mOrderInfo != null && mOrderInfo.isWechatScores();
    }

    /**
     * 是否是微信支付
     */
    public boolean isWechatPay() {
        return mOrderInfo != null && mOrderInfo.isWechatPay();

    }

    /**
     * 是否是微信免密支付失败
     */
    public boolean isWechatPayFail() {
        return mOrderInfo != null && mOrderInfo.isWechatPayFail();

    }

    /**
     * 微信免密支付稍后扣款
     */
    public boolean isWechatScorePayLater() {
        return mOrderInfo != null && mOrderInfo.isWetchatScorePayLater();
    }

    /**
     * 微信免密扣款等待确认
     */
    public boolean isWechatScoreWaitConfirm() {
        return mOrderInfo != null && mOrderInfo.isWechatScorePayWaitConfirm();
    }
    /**
     * Requires a cached order. The price text is matched within the sentence and coloured orange.
     */
    public SpannableStringBuilder getPayText() {
        return SpanTextUtils.spanColorBuilder("需支付" + mOrderInfo.getPrice() + "元", mOrderInfo.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
    }

    //获取地址信息
    public MarketOrderAddress getMarketOrderAddress() {
        MarketOrderAddress address = new MarketOrderAddress();
        address.setAddresser(mOrderInfo.getSendName());
        address.setReciver(mOrderInfo.getRecName());
        address.setSentAddress(mOrderInfo.getSendaddr());
        address.setRecAddress(mOrderInfo.getRecaddr());
        address.setSentPhone(mOrderInfo.getSendmobile());
        address.setRecPhone(mOrderInfo.getRecmobile());
        address.setGotaddr(mOrderInfo.getGotaddr());
        address.setSentXzqName(mOrderInfo.getSendxzq());
        address.setRecXzqName(mOrderInfo.getRecxzq());
        address.setCargo(mOrderInfo.getCargo());
        return address;
    }

    //获取物流公司信息
    public MarketCompanyEntity getMarketCompanyEnity() {
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(mOrderInfo.getKuaidiComLogo());
        entity.setCom(mOrderInfo.getKuaidiCom());
        entity.setName(mOrderInfo.getKuaidiComName());
        entity.setNum(mOrderInfo.getKuaidiNum());
        //存放支付方式，揽件时间等字段
        entity.setPayway(mOrderInfo.getPayway());
        entity.setServicetype(mOrderInfo.getServicetype());
        return entity;
    }

    //获取支付信息
    public MarketOrderPayInfo getPayInfo() {
        // Requires a cached order. The insured payment goes through BigDecimal.intValue, which
        // drops any fraction; if that throws, the exception is printed and valins is left unset.
        MarketOrderPayInfo info = new MarketOrderPayInfo();
        info.setSentunit(mOrderInfo.getSentunit());
        info.setPayment(mOrderInfo.getPayment());
        try {
            info.setValins(BigDecimal.valueOf(mOrderInfo.getValinspay()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setWeight(String.valueOf(mOrderInfo.getWeight()));
        info.setPrice(String.valueOf(mOrderInfo.getPrice()));
        info.setCreatedTime(mOrderInfo.getCreated());
        info.setPayaccount(mOrderInfo.getPayaccount());
        info.setSendDepartment(mOrderInfo.getDepartment());
        info.setSendCompany(mOrderInfo.getSendcompany());
        info.setCount(mOrderInfo.getCount() + "");
        return info;
    }

    /**
     * Does the same mapping as getSendBook, but reads from the given address, so it does not need
     * a cached order.
     */
    public AddressBook getBigSendAddress(MarketOrderAddress address) {
        AddressBook book = new AddressBook();
        book.setName(address.getAddresser());
        book.setXzqName(StringUtils.getString(address.getSentXzqName()).replaceAll("#", ","));
        book.setAddress(address.getSentAddress());
        if (PhoneRegex.isCellPhone(address.getSentPhone())) {
            book.setPhone(address.getSentPhone());
        } else if (PhoneRegex.isFixedPhone(address.getSentPhone())) {
            book.setFixedPhone(address.getSentPhone());
        }
        return book;
    }

    public String getPayBtnText() {
        return  "确认并支付";
    }

    /**
     * Requires a cached order. The password-free mode is checked before plain online payment, and
     * any other payway gives "".
     */
    public String getDialogBodyTips() {
        if (mOrderInfo.isWechatScores()) {
            return "该订单为在线免密扣款，请勿再线下支付给快递员，如有疑问请与快递100客服联系";
        } else if (mOrderInfo.isWechatPay()) {
            return "该订单取件后请在快递100平台支付，请勿重复支付给快递员，如有疑问请与快递100客服联系";
        } else {
            return "";
        }
    }

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }


    //shareinfo
    private String shareId;
    private String shareExpId;
    private ShareOrderBean shareOrderBean;

    /**
     * The coupon price is set only when paytype is not "1", compared case-insensitively. costprice
     * is divided by 100 as a float, so 1250 becomes 12.5 before formatting to two decimals; a
     * formatting failure is printed and the price left unset. totalAvg is whatever setTotalAvg
     * last stored.
     */
    public ShareOrderParams getShareOrderParams() {
        ShareOrderParams params = new ShareOrderParams();
        if (mOrderInfo != null) {
            params.setCompanyName(mOrderInfo.getComName());
            params.setSendCity(mOrderInfo.getSendcity());
            params.setRecCity(mOrderInfo.getReccity());
            params.setSendPeople(mOrderInfo.getSendName());
            params.setRecPeople(mOrderInfo.getRecName());
            if(!"1".equalsIgnoreCase(mOrderInfo.getPaytype())) {
                try {
                    params.setCouponPrice(MathManager.formatDouble2NonZero(mOrderInfo.getCostprice()/100f, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            params.setTotalAvg(totalAvg);
        }
        return params;
    }

    public String getShareExpId() {
        return shareExpId;
    }

    public void setShareExpId(String shareExpId) {
        this.shareExpId = shareExpId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public ShareOrderBean getShareOrderBean() {
        return shareOrderBean;
    }

    public void setShareOrderBean(ShareOrderBean shareOrderBean) {
        this.shareOrderBean = shareOrderBean;
    }

    /**
     * Both values are formatted to two decimals before they are compared as strings, so a weight
     * of 2.0 and a volume weight of "2.00" count as equal and give true.
     */
    public boolean isVolumePriceType() {
        if (mOrderInfo == null) return false;
        return MathManager.formatDoubleTwoZero(mOrderInfo.getWeight()).equals(MathManager.formatDoubleTwoZero(MathManager.parseDouble(mOrderInfo.getVolumeWeight())));
    }

}
