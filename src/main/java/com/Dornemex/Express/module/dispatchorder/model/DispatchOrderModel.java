/*
 * Holds the ids of one errand (dispatch) order and its fetched detail, and turns them into request
 * bodies, display text and the value objects other screens use. The expid and dispatch id must be
 * set before getOrderInfo or reminder, since both go into the JSON request body. The
 * DispatchOrderInfo those calls emit can then be given to setDispatchOrderInfo, which fills the
 * order, courier, market and dispatch fields that the derived getters read. Many getters fall back
 * to zero, empty or null when no detail is loaded. getSendBook, getRecBook, getDispatchGoodBean,
 * getPayText, getMarketOrderAddress, getMarketCompanyEnity and getPayInfo read the order detail
 * directly, so it must be loaded first.
 */
package com.Dornemex.Express.module.dispatchorder.model;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.util.sp.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.OrderTimeUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckModel;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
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
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.date.MyDateUtil;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.OrderServiceTimeFormat;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchOrderModel {
    /**
     * Sent as "expid" in both the detail and reminder requests, and paired with mDispatchId as the
     * key for the comment-dialog flag in DispatchOrderCache.
     */
    private long mExpid;
    /**
     * Sent as "dispatchid" in the detail request only; also part of the DispatchOrderCache key and
     * copied into the list row built by getMarketOrder.
     */
    private long mDispatchId;
    private SpecialCourierBean mDispatchBean;
    private CourierInfo mCourierInfo;
    private OrderInfoBean mOrderInfo;
    private MarketInfo mMarketInfo;

    /**
     * Only read by getShareOrderParams; stays null until setTotalAvg is called.
     */
    private String totalAvg;

    public long getDispatchId() {
        return mDispatchId;
    }

    public void setDispatchId(long dispatchId) {
        this.mDispatchId = dispatchId;
    }

    public long getExpId() {
        return mExpid;
    }

    public void setExpid(long exptype) {
        this.mExpid = exptype;
    }

    public void setTotalAvg (String totalAvg) {
        this.totalAvg = totalAvg;
    }

    /**
     * Replaces all four parts at once, so info must not be null; any part info lacks becomes null
     * here, and the null-guarded getters then return their defaults.
     */
    public void setDispatchOrderInfo(DispatchOrderInfo info) {
        mOrderInfo = info.getOrderInfo();
        mCourierInfo = info.getCourierInfo();
        mMarketInfo = info.getMarketInfo();
        mDispatchBean = info.getDispatchInfo();

    }

    /**
     * Replaces only the dispatch part, leaving the order, courier and market parts as they were.
     */
    public void setDispatchBean(SpecialCourierBean dispatchBean) {
        this.mDispatchBean = dispatchBean;
    }

    /**
     * 获取跑腿信息
     */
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
     * 获取跑腿订单详情
     */
    public Observable<DispatchOrderInfo> getOrderInfo() {
        // A JSONException from put is only logged, so the request still goes out with whatever
        // keys were added.
        JSONObject data = new JSONObject();
        try {
            data.put("dispatchid", mDispatchId);
            data.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes the method name "getOrderInfo" and the body to ReqParamsHelper to form the
        // request parameters for the express API service.
        return RxMartinHttp.createApi(ExpressApiService.class).getOrderInfo(ReqParamsHelper.getRequestParams("getOrderInfo", data));
    }

    public Observable<BaseDataResult> reminder() {
        JSONObject data = new JSONObject();
        try {
            // The reminder body carries only expid, not the dispatch id.
            data.put("expid", mExpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).reminder(ReqParamsHelper.getRequestParams("reminder", data));
    }

    public double getPPrice() {
        // Returns 0 rather than failing when no detail is loaded.
        return mOrderInfo != null ? mOrderInfo.getPprice() : 0;
    }

    public double getCouponPrice() {
        // Returns the order's paycost value, or 0 when no detail is loaded.
        return mOrderInfo != null ? mOrderInfo.getPaycost() : 0;
    }

    public String getFeedDetailTips() {
        // Only for an order flagged as a night pickup does the tip's format argument carry the
        // extra night pickup fee wording; otherwise an empty string fills it.
        boolean isNightFee = mOrderInfo != null && mOrderInfo.isNightGotOrder();
        return AppContext.getString(R.string.dispatch_tips, isNightFee ? "和夜间取件费" : "");
    }

    /**
     * 剩余支付时间的描述
     */
    public String getPayLeftTimeStr() {
        return mOrderInfo != null ? OrderTimeUtils.getPayLeftTimeStr(mOrderInfo.getPremanenttime()) : "";
    }

    public String getPhone() {
        // Returns null, not an empty string, when no courier info is loaded.
        return mCourierInfo != null ? mCourierInfo.getMobile() : null;
    }

    public String getTabId() {
        return mOrderInfo != null ? mOrderInfo.getTabId() : "";
    }

    public boolean isOrderPrePayed() {
        // Prepaid only when ppaystatus is exactly "1"; false when no detail is loaded.
        return mOrderInfo != null ? "1".equals(mOrderInfo.getPpaystatus()) : false;
    }

    public MarketOrderList.MarkerOrder getMarketOrder() {
        // Always returns a new row object, never null; with neither the dispatch nor the order
        // part loaded, every field stays unset.
        MarketOrderList.MarkerOrder order = new MarketOrderList.MarkerOrder();
        if (mDispatchBean != null) {
            order.setLogo(mDispatchBean.getLogo());
            order.setMktName(mDispatchBean.getName());
        }

        if (mOrderInfo != null) {
            order.setCreated(mOrderInfo.getCreated());
            // The region string is '#'-separated and the second segment is taken as the city, e.g.
            // "A#B#C" gives "B"; a string without '#' leaves the city unset.
            String[] recCityArray = StringUtils.getString(mOrderInfo.getRecxzq()).split("#");
            if (recCityArray.length >= 2) {
                order.setRecCity(recCityArray[1]);
            }

            String[] sendCityArray = StringUtils.getString(mOrderInfo.getSendxzq()).split("#");
            if (sendCityArray.length >= 2) {
                order.setSendCity(sendCityArray[1]);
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

            // The courier phone is null when no courier info is loaded, so the row gets no courier
            // number.
            String couriertel = mCourierInfo != null ? mCourierInfo.getMobile() : null;

            order.setCouriertel(couriertel);
            order.setDispatchId(mDispatchId);
            order.setExpid(mExpid);
            order.setRole(mOrderInfo.getRole());

        }
        return order;
    }

    public Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists() {
        // Delegates to the static check in DispatchCheckModel; no field of this model is used.
        return DispatchCheckModel.checkDispatchExists();
    }


    public AddressBook getSendBook() {
        AddressBook sendAddressBook = new AddressBook();
        sendAddressBook.setName(mOrderInfo.getSendName());
        // Turns the '#'-separated region into a comma-separated one, e.g. "A#B#C" becomes "A,B,C".
        sendAddressBook.setXzqName(StringUtils.getString(mOrderInfo.getSendxzq()).replaceAll("#", ","));
        sendAddressBook.setAddress(mOrderInfo.getSendaddr());
        // The mobile goes to the phone field if it matches a cell number, otherwise to the fixed
        // phone field if it matches a landline; if neither matches, no number is set.
        if (PhoneRegex.isCellPhone(mOrderInfo.getSendmobile())) {
            sendAddressBook.setPhone(mOrderInfo.getSendmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getSendmobile())) {
            sendAddressBook.setFixedPhone(mOrderInfo.getSendmobile());
        }

        return sendAddressBook;
    }

    public AddressBook getRecBook() {

        AddressBook recAddressBook = new AddressBook();
        recAddressBook.setName(mOrderInfo.getRecName());
        // Same region conversion and phone routing as getSendBook, using the receiver's fields.
        recAddressBook.setXzqName(StringUtils.getString(mOrderInfo.getRecxzq()).replaceAll("#", ","));
        recAddressBook.setAddress(mOrderInfo.getRecaddr());

        if (PhoneRegex.isCellPhone(mOrderInfo.getRecmobile())) {
            recAddressBook.setPhone(mOrderInfo.getRecmobile());
        } else if (PhoneRegex.isFixedPhone(mOrderInfo.getRecmobile())) {
            recAddressBook.setFixedPhone(mOrderInfo.getRecmobile());
        }

        return recAddressBook;
    }

    public DispatchGoodBean getDispatchGoodBean() {
        DispatchGoodBean goodBean = new DispatchGoodBean();
        // valins is cast to int as the count, dropping any fraction; weight becomes a string by
        // concatenation.
        goodBean.setCount((int) mOrderInfo.getValins());
        goodBean.setWeight("" + mOrderInfo.getWeight());
        goodBean.setGoodsName(mOrderInfo.getCargo());
        goodBean.setGoodType(mOrderInfo.getCargoDesc());
        return goodBean;
    }

    public boolean isTimeOut() {
        try {
            // True only when disdoortime parses as a negative integer, e.g. "-5" gives true and
            // "30" false; no detail or an empty value gives false.
            return mOrderInfo != null &&
                    StringUtils.isNotEmpty(mOrderInfo.getDisdoortime())
                    && Integer.parseInt(mOrderInfo.getDisdoortime()) < 0 ? true : false;
        } catch (Exception ex) {
            // A value that is not an integer lands here, so the method returns false.
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isOneHourMore() {
        try {

            // True when the door time was not filled, without parsing anything; otherwise true
            // when disdoortime parses above 60 or below 0. So "90" and "-3" give true, "45" and
            // "60" false. A non-integer value throws, is caught and yields false.
            return (mOrderInfo != null && !mOrderInfo.isFilldoortime()) ? true : mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime()) && Integer.parseInt(mOrderInfo.getDisdoortime()) > 60 ? true : mOrderInfo != null && StringUtils.isNotEmpty(mOrderInfo.getDisdoortime()) && Integer.parseInt(mOrderInfo.getDisdoortime()) < 0 ? true : false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public String getWait2GotTips() {
        // Default tip, returned when no dispatch info is loaded, when a time fails to parse, or
        // when none of the three checks below match.
        String tips = "预计在10分钟内联系";

        if (mDispatchBean != null) {
            try {
                // Start and end come from the dispatcher's service time string and are converted
                // to times to compare with the current time.
                String startTime = OrderServiceTimeFormat.getServiceStartTime(mDispatchBean.getServiceTimeNew());
                String endTime = OrderServiceTimeFormat.getServiceEndTime(mDispatchBean.getServiceTimeNew());


                long startLong = MyDateUtil.getLong(startTime);

                long endLong = MyDateUtil.getLong(endTime);

                long currentTime = MyDateUtil.getCurrentTime();

                // Inside the service window the contact is expected within ten minutes.
                if (MyDateUtil.isInZone(startLong, endLong, currentTime)) {
                    return "预计在10分钟内联系";
                }

                // After the window ends, the tip names tomorrow at the start time.
                if (currentTime > endLong) {
                    return "预计联系时间明天" + startTime;
                }

                // Before the window opens, the tip names today at the start time.
                if (currentTime < startLong) {
                    return "预计联系时间今天" + startTime;
                }


            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }

        }

        return tips;
    }


    public String getKuaidiNumber() {
        String kuaidiNumber = mOrderInfo != null ? mOrderInfo.getKuaidiNum() : null;

        // A number containing "UNKNOW" counts as absent, so callers get null just as when no
        // detail is loaded.
        if (kuaidiNumber != null && !kuaidiNumber.contains("UNKNOW")) {
            return kuaidiNumber;
        }
        return null;
    }

    public String getKuaidiCom() {
        return mOrderInfo != null ? mOrderInfo.getKuaidiCom() : null;
    }

    public boolean isShowedCommentDialog() {
        // Reads the per-order flag from the DispatchOrderCache singleton, keyed by expid and
        // dispatch id.
        return DispatchOrderCache.getInstance().
                isOrderShown(mExpid, mDispatchId);
    }

    public void setShowedCommentDialog() {
        DispatchOrderCache.getInstance()
                .markOrderShown(mExpid, mDispatchId);
    }

    public boolean showOperadsDialog() {
        // No cached order-detail popup ad means no dialog.
        if (GolbalCache.adsOrderDetailPop == null) {
            return false;
        }

        // Shows the ad unless MarketSpUtils records its id under the "orderdetailpop" key as shown
        // recently.
        return !MarketSpUtils.getInstance().
                isAdsShownRecently(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    public String getPayBtnText() {
        // The button text depends on isWechatPayment.
        return isWechatPayment() ? "确认并支付" : "支付";
    }

    public boolean isWechatPayment() {
        return mOrderInfo != null && mOrderInfo.isWechatScores();
    }

    public boolean isWechatPayFail() {
        return mOrderInfo != null && mOrderInfo.isWechatPayFail();
    }

    public SpannableStringBuilder getPayText() {
        // Both branches highlight the price inside the sentence in orange; only the leading words
        // differ for the WeChat-score payment. The fallback branch also reads the order detail, so
        // it must be loaded.
        if (isWechatPayment()) {
            String des = "需支付" + mOrderInfo.getPrice() + "元";
            return SpanTextUtils.spanColorBuilder(des, mOrderInfo.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
        }

        String des = "还需支付" + mOrderInfo.getPrice() + "元";
        return SpanTextUtils.spanColorBuilder(des, mOrderInfo.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));

    }

    public ShareOrderParams getShareOrderParams() {
        ShareOrderParams shareOrderParams = new ShareOrderParams();
        if (mOrderInfo != null) {
            shareOrderParams.setCompanyName(mOrderInfo.getComName());
            shareOrderParams.setSendCity(mOrderInfo.getSendcity());
            shareOrderParams.setRecCity(mOrderInfo.getReccity());
            shareOrderParams.setSendPeople(mOrderInfo.getSendName());
            shareOrderParams.setRecPeople(mOrderInfo.getRecName());
            // The coupon price is set only when paytype is not "1", compared ignoring case.
            if (!"1".equalsIgnoreCase(mOrderInfo.getPaytype())) {
                try {
                    // costprice is divided by 100 as a float, e.g. 1250 becomes 12.5, then
                    // formatted with two places by MathManager; any failure is only logged and
                    // leaves the coupon price unset.
                    shareOrderParams.setCouponPrice(MathManager.formatDouble2NonZero((mOrderInfo.getCostprice() / 100f), 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Passes totalAvg as last set by setTotalAvg, possibly null.
            shareOrderParams.setTotalAvg(totalAvg);

        }

        return shareOrderParams;
    }

    public MarketOrderAddress getMarketOrderAddress() {
        MarketOrderAddress marketOrderAddress = new MarketOrderAddress();
        // Copies sender, receiver, pickup address, region strings and cargo unchanged; the '#'
        // separators in the regions are kept.
        marketOrderAddress.setAddresser(mOrderInfo.getSendName());
        marketOrderAddress.setReciver(mOrderInfo.getRecName());
        marketOrderAddress.setSentAddress(mOrderInfo.getSendaddr());
        marketOrderAddress.setRecAddress(mOrderInfo.getRecaddr());
        marketOrderAddress.setSentPhone(mOrderInfo.getSendmobile());
        marketOrderAddress.setRecPhone(mOrderInfo.getRecmobile());

        marketOrderAddress.setGotaddr(mOrderInfo.getGotaddr());
        marketOrderAddress.setSentXzqName(mOrderInfo.getSendxzq());
        marketOrderAddress.setRecXzqName(mOrderInfo.getRecxzq());
        marketOrderAddress.setCargo(mOrderInfo.getCargo());

        return marketOrderAddress;
    }

    public MarketCompanyEntity getMarketCompanyEnity() {
        MarketCompanyEntity marketCompanyEntity = new MarketCompanyEntity();
        // Maps the carrier logo, code, name, tracking number, pay way and service type into the
        // company entity.
        marketCompanyEntity.setLogo(mOrderInfo.getKuaidiComLogo());
        marketCompanyEntity.setCom(mOrderInfo.getKuaidiCom());
        marketCompanyEntity.setName(mOrderInfo.getKuaidiComName());
        marketCompanyEntity.setNum(mOrderInfo.getKuaidiNum());
        marketCompanyEntity.setPayway(mOrderInfo.getPayway());
        marketCompanyEntity.setServicetype(mOrderInfo.getServicetype());
        return marketCompanyEntity;
    }

    public MarketOrderPayInfo getPayInfo() {
        MarketOrderPayInfo marketOrderPayInfo = new MarketOrderPayInfo();

        marketOrderPayInfo.setSentunit(mOrderInfo.getSentunit());
        marketOrderPayInfo.setPayment(mOrderInfo.getPayment());
        try {
            // intValue drops any fraction of valinspay; on failure the exception is only logged
            // and valins stays unset.
            marketOrderPayInfo.setValins(BigDecimal.valueOf(mOrderInfo.getValinspay()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        marketOrderPayInfo.setWeight(String.valueOf(mOrderInfo.getWeight()));
        marketOrderPayInfo.setPrice(String.valueOf(mOrderInfo.getPrice()));
        marketOrderPayInfo.setCreatedTime(mOrderInfo.getCreated());
        marketOrderPayInfo.setPayaccount(mOrderInfo.getPayaccount());
        marketOrderPayInfo.setSendDepartment(mOrderInfo.getDepartment());
        marketOrderPayInfo.setSendCompany(mOrderInfo.getSendcompany());
        // The count becomes a string by concatenation, e.g. 3 gives "3".
        marketOrderPayInfo.setCount(mOrderInfo.getCount() + "");

        return marketOrderPayInfo;
    }
}
