/*
 * Holds the state of one global order screen and turns it into values for display and into objects
 * used by other screens. A caller sets sign and expId, subscribes to fetchOrderInfo, and hands the
 * resulting GlobalOrderDetail to applyDetail, which fills orderInfo, courierInfo and marketInfo.
 * All other methods read those three fields. Most getters check for null and return 0, "" or
 * false, but several converters dereference orderInfo or marketInfo directly and so need
 * applyDetail to have supplied them first. getExpressIndex chooses which of the two tracking
 * numbers the express getters and queryLogistics use.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageParams;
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
import com.eltara.util.log.LogHelper;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalOrderViewHelper {
    /**
     * Sent with expId in the order info request; toMarkerOrder also copies it into the converted
     * order.
     */
    private String sign;
    private long expId;
    private GlobalOrderInfoBean orderInfo;
    private MarketInfo marketInfo;
    private CourierInfo courierInfo;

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
     * Replaces all three fields at once, so values from an earlier response do not survive a
     * refresh. The argument itself must not be null.
     */
    public void applyDetail(GlobalOrderDetail orderDetail) {
        this.orderInfo = orderDetail.getDetail();
        this.courierInfo = orderDetail.getCourierInfo();
        this.marketInfo = orderDetail.getMarketInfo();
    }

    public GlobalOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    /**
     * The market (product) the order was placed with: its name and logo head the status card.
     */
    public MarketInfo getProductInfo() {
        return marketInfo;
    }

    /**
     * If a put fails, the exception is only printed and the request still goes out with whatever
     * keys were added. The "getOrderInfo" label and the JSON are passed to
     * MessageParams.buildSignedParams before the API call.
     */
    public Observable<GlobalOrderDetail> fetchOrderInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).getGloBalOrderInfo(MessageParams.buildSignedParams("getOrderInfo", jsonObject));
    }

    /**
     * Sends only expId, so setExpId must be called before subscribing.
     */
    public Observable<BaseDataResult> fetchReminder() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class).reminder(MessageParams.buildSignedParams("reminder", jsonObject));
    }

    /**
     * Returns 0 before applyDetail has run, so a zero price can mean either no data or a real
     * zero.
     */
    public double getPayPrice() {
        if (orderInfo != null) {
            return orderInfo.getPprice();
        }

        return 0;
    }

    public double getPayCost() {
        if (orderInfo != null) {
            return orderInfo.getPaycost();
        }

        return 0;
    }

    /**
     * The formatted tip gets the night pickup fee phrase only when the order is marked as a night
     * order. Otherwise an empty string fills the same slot.
     */
    public String getDispatchTips() {
        return AppContext.getFormattedString(R.string.dispatch_tips,
                (orderInfo != null && orderInfo.isNightGotOrder()) ? "和夜间取件费" : "");
    }

    public String getPremanentTimeText() {
        if (orderInfo != null) {
            return DurationFormatter.format(orderInfo.getPremanenttime());
        }

        return "";
    }

    /**
     * Prefers the courier's mobile when it is non-empty and falls back to the market phone, which
     * may itself be null or empty. Returns null only when neither object is present.
     */
    public String getContactPhone() {
        if (courierInfo != null && StringUtils.isNotEmpty(courierInfo.getMobile())) {
            return courierInfo.getMobile();
        } else if (marketInfo != null) {
            return marketInfo.getPhone();
        }

        return null;
    }

    public String getTabId() {
        if (orderInfo != null) {
            return orderInfo.getTabId();
        }

        return "";
    }

    /**
     * Only the exact string "1" counts as paid; any other status, or null, gives false.
     */
    public boolean isPaid() {
        if (orderInfo != null) {
            return "1".equals(orderInfo.getPpaystatus());
        }

        return false;
    }

    /**
     * Always returns a new object. Market and order fields are copied only when their source is
     * present, so with no data the result is empty apart from what its constructor sets.
     */
    public MarketOrderList.MarkerOrder toMarkerOrder() {
        MarketOrderList.MarkerOrder markerOrder = new MarketOrderList.MarkerOrder();

        if (marketInfo != null) {
            markerOrder.setLogo(marketInfo.getLogo());
            markerOrder.setMktName(marketInfo.getMktName());
        }

        if (orderInfo != null) {
            markerOrder.setCreated(orderInfo.getCreated());
            // Takes the second '#'-separated segment as the city: "A#B#C" gives "B". A value with
            // fewer than two segments leaves the city unset instead of throwing.
            String[] names = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (names.length >= 2) {
                markerOrder.setRecCity(names[1]);
            }

            names = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (names.length >= 2) {
                markerOrder.setSendCity(names[1]);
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
            markerOrder.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);

            markerOrder.setSign(sign);
            markerOrder.setRole(orderInfo.getRole());
        }

        return markerOrder;
    }

    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCouriers() {
        return KdbestApi.fetchNearestKdbestInfo();
    }

    /**
     * Reads orderInfo without a null check, so it throws if called before applyDetail has supplied
     * a detail.
     */
    public AddressBook toAddressBook() {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(orderInfo.getSendName());
        // '#' separators become commas, so "A#B#C" becomes "A,B,C".
        addressBook.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ","));
        addressBook.setAddress(orderInfo.getSendaddr());
        // A mobile-format number goes into phone and a landline-like one into fixedPhone. A number
        // that matches neither check is dropped, so the book then has no phone.
        if (PhoneUtils.isMobileNumber(orderInfo.getSendmobile())) {
            addressBook.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isPhoneLike(orderInfo.getSendmobile())) {
            addressBook.setFixedPhone(orderInfo.getSendmobile());
        }
        return addressBook;
    }

    /**
     * Uses receiver fields only and, like toAddressBook, needs a non-null orderInfo.
     */
    public GlobalAddressBook toGlobalAddressBook() {
        GlobalAddressBook globalAddressBook = new GlobalAddressBook();
        globalAddressBook.setName(orderInfo.getRecName());
        globalAddressBook.setCity(orderInfo.getReccity());
        globalAddressBook.setProvince(orderInfo.getRecprovince());
        globalAddressBook.setAddress(orderInfo.getRecaddr());
        globalAddressBook.setPhone(orderInfo.getRecmobile());
        return globalAddressBook;
    }

    public DispatchGoodBean toDispatchGoodBean() {
        GlobalGoodBean goodBean = new GlobalGoodBean();
        // Weight starts as the actual weight and is raised below only if the rounded volume weight
        // is larger.
        double weight = orderInfo.getWeight();
        goodBean.setPictureUrl(weight + "");
        goodBean.setWeight(weight);

        String volume = orderInfo.getVolume();
        try {
            if (StringUtils.isNotEmpty(volume)) {
                //体积格式：长*宽*高
                String[] splits = volume.split("\\*");
                // Expects at least three '*'-separated integers. Too few parts or a non-integer
                // stops at that point, and the catch leaves any sizes already set in place.
                int len = Integer.parseInt(splits[0]);
                goodBean.setLength(len);
                int wid = Integer.parseInt(splits[1]);
                goodBean.setWidth(wid);
                int hei = Integer.parseInt(splits[2]);
                goodBean.setHeight(hei);
                // Volume weight is length*width*height/5000. For example, "30*20*10" gives
                // 6000/5000 = 1.2.
                double vweight = len * wid * hei / 5000f;

                // 向上取到 0.5 的倍数
                double roundedWeight = (0.5 * Math.ceil(vweight / 0.5));
                // With vweight 1.2, ceil(1.2/0.5) = 3, so the rounded weight is 1.5. If the actual
                // weight is 1.0, 1.5 > 1.0, and the weight is then set to the unrounded 1.2.
                goodBean.setVolumeWeight(roundedWeight);
                if (roundedWeight > weight) {
                    goodBean.setWeight(vweight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodBean.setGoodName(orderInfo.getCargo());

        return goodBean;
    }

    /**
     * Dereferences marketInfo directly, so it needs a response that included market info.
     */
    public GlobalSents toGlobalSents() {
        GlobalSents globalSents = new GlobalSents();
        globalSents.setSign(marketInfo.getSign());
        globalSents.setServiceTime(marketInfo.getServiceTime());
        // Declaration is required when the flag is "Y" in either case; null or any other value
        // means not required.
        globalSents.setMustFillDeclaration("Y".equalsIgnoreCase(marketInfo.getNeedDeclare()));
        globalSents.setMktmsg(marketInfo.getMktmsg());
        return globalSents;
    }

    /**
     * A non-numeric value is caught and treated as not negative.
     */
    public boolean isDoorTimeNegative() {
        //小于零时间
        try {
            if (orderInfo != null &&
                    StringUtils.isNotEmpty(orderInfo.getDisdoortime()) &&
                    Integer.parseInt(orderInfo.getDisdoortime()) < 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the fill flag is false, or when the value parses to more than 60 or less
     * than 0. For example, "75" is invalid and "30" is valid. An empty value with the flag set is
     * valid, and a parse failure falls through to false.
     */
    public boolean isDoorTimeInvalid() {
        //非法时间
        try {
            if (orderInfo != null && orderInfo.isFilldoortime()) {
                if (orderInfo != null
                        && StringUtils.isNotEmpty(orderInfo.getDisdoortime())
                        && (Integer.parseInt(orderInfo.getDisdoortime()) > 60 || Integer.parseInt(orderInfo.getDisdoortime()) < 0)) {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a "please wait for an advisor's call" message when there is no accept time; otherwise
     * it shows an "expected contact time" prefix followed by the raw accept time.
     */
    public String getAcceptTipText() {
        return (orderInfo == null || StringUtils.isNullOrEmpty(orderInfo.getAccepttime()))
                ? "请耐心等待专业顾问电话联系" : "预计联系时间" + orderInfo.getAccepttime();
    }

    /**
     * The index is computed again on each call, so the number always follows the current
     * orderInfo. Index 0 gives null.
     */
    public String getExpressNum() {
        if (getExpressIndex() == 2) {
            return orderInfo.getKuaidiNum2();
        } else if (getExpressIndex() == 1) {
            return orderInfo.getKuaidiNum();
        }
        return null;
    }

    public String getExpressComName() {
        if (getExpressIndex() == 2) {
            return orderInfo.getKuaidiComName2();
        } else if (getExpressIndex() == 1) {
            return orderInfo.getKuaidiComName();
        }
        return null;
    }

    /**
     * The second tracking number wins when it is usable; the first is used only as a fallback. A
     * number that is empty or contains "UNKNOW" counts as unusable, and the result is 0 when
     * neither number is usable.
     */
    public int getExpressIndex() {
        if (orderInfo == null) return 0;
        String num2 = orderInfo.getKuaidiNum2();
        if (StringUtils.isNotEmpty(num2) && !num2.contains("UNKNOW")) {
            return 2;
        }
        String kuaidiNum = orderInfo.getKuaidiNum();
        if (StringUtils.isNotEmpty(kuaidiNum) && !kuaidiNum.contains("UNKNOW")) {
            return 1;
        }
        return 0;
    }

    /**
     * Uses the same index as getExpressNum, so the carrier code and the number always come from
     * the same slot.
     */
    public String getExpressCom() {
        if (getExpressIndex() == 2) {
            return orderInfo.getKuaidiCom2();
        } else if (getExpressIndex() == 1) {
            return orderInfo.getKuaidiCom();
        }
        return null;
    }

    /**
     * True only when a cached order-detail ad exists and the shared preferences check returns
     * false for its id under the "orderdetailpop" key.
     */
    public boolean shouldShowDetailPop() {
        return (GolbalCache.adsOrderDetailPop != null
                && !MarketSpUtils.getInstance().isOpAdsShowable(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop")
        );
    }

    /**
     * Cargo is copied only when needCallWay is true; otherwise it stays unset.
     */
    public MarketOrderAddress toMarketOrderAddress(boolean needCallWay) {
        if (orderInfo == null) return null;

        MarketOrderAddress address = new MarketOrderAddress();
        address.setSendAddress(orderInfo.getSendaddr());
        address.setRecAddress(orderInfo.getRecaddr());
        address.setSendMobile(orderInfo.getSendmobile());
        address.setSendName(orderInfo.getSendName());
        address.setRecMobile(orderInfo.getRecmobile());
        address.setRecName(orderInfo.getRecName());
        address.setGotAddress(orderInfo.getGotaddr());
        if (needCallWay) {
            address.setCargo(orderInfo.getCargo());
        }
        address.setSendXzq(orderInfo.getSendxzq());
        address.setRecXzq(orderInfo.getRecxzq());
        return address;
    }

    public MarketCompanyEntity toMarketCompanyEntity() {
        if (orderInfo == null) return null;
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(orderInfo.getKuaidiComLogo());
        entity.setCom(orderInfo.getKuaidiCom());
        entity.setName(orderInfo.getKuaidiComName());
        entity.setPayway(orderInfo.getPayway());
        entity.setServicetype(orderInfo.getServicetype());
        return entity;
    }

    /**
     * getValins is unboxed without a null check, and intValue truncates: a value of 2.9 becomes 2.
     */
    public MarketOrderPayInfo toMarketOrderPayInfo() {
        if (orderInfo == null) return null;

        Double paycost = orderInfo.getValins();
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        payInfo.setValins(paycost.intValue());
        // Count and weight are turned into strings by concatenation, so a weight of 1.0 becomes
        // "1.0".
        payInfo.setCount(orderInfo.getCount() + "");
        payInfo.setWeight(orderInfo.getWeight() + "");
        return payInfo;
    }

    public boolean isPackageCargo() {
        // True only for the exact cargo text "包裹" combined with a declare info of 0.
        return (orderInfo != null && "包裹".equals(orderInfo.getCargo()) && orderInfo.getDeclareInfo() == 0);
    }

    /**
     * Returns null instead of an Observable when no usable carrier code or number exists, so
     * callers must check before subscribing.
     */
    public Observable<JSONObject> queryLogistics() {
        final String comCode = getExpressCom();
        final String num = getExpressNum();
        if (null != comCode && null != num) {
            // The request runs blocking inside subscribe, on whatever scheduler the subscriber
            // chooses. The carrier code and number are read again at subscription time, not taken
            // from the values checked above.
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("com", getExpressCom());
                    jsonObject.put("num", getExpressNum());
                    String sendmobile = orderInfo.getSendmobile();
                    // Sends only the last four digits of the sender mobile: "13812345678" gives
                    // "5678". A shorter or null mobile puts null, which org.json treats as
                    // removing the key.
                    jsonObject.put("phone", sendmobile != null && sendmobile.length() >= 4 ? sendmobile.substring(sendmobile.length() - 4) : null);
                    jsonObject.put("type", "list");
                    emitter.onNext(KuaidiApi.postApi("https://p.express-query.example/mobile/mobileapi.do", "query", jsonObject));
                    emitter.onComplete();
                }
            });
        } else {
            LogHelper.logError("comCode || num is null");
            return null;
        }
    }
}
