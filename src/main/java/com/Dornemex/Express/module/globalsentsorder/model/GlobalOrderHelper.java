/*
 * Keeps the state of one global order and derives display text, view models and request bodies
 * from it. The caller sets sign and expId, then subscribes to requestOrderInfo. The result goes to
 * updateFrom, which fills the order, courier and market fields that nearly every other method
 * reads. getNumberSource decides which of two tracking number and company pairs is current.
 * getCom, getNum and getCompanyName follow that choice, and createTrackingQuery builds on getCom
 * and getNum. requestReminder needs only expId.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dispatch.DurationFormatter;
import com.Dornemex.Express.module.dispatch.model.DispatchLocationRepo;
import com.Dornemex.Express.module.dispatchorder.model.CourierInfo;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.regex.PhoneUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.Dornemex.Express.api.http.KuaidiApi;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalOrderHelper {

    /**
     * marketInfo, orderInfo and courierInfo are only replaced together, by updateFrom. Until then
     * they are null, and many getters fall back to 0, false, empty text or null.
     */
    private MarketInfo marketInfo;
    private GlobalOrderInfoBean orderInfo;
    private CourierInfo courierInfo;
    /**
     * sign and expId are set from outside and identify the order in requests. requestOrderInfo
     * sends both, while requestReminder sends expId only.
     */
    private String sign;
    private long expId;

    /**
     * True only when an order exists, its cargo equals the fixed parcel label and getDeclareInfo
     * returns 0.
     */
    public boolean isPackagedCargo() {
        return orderInfo != null
                && "包裹".equals(orderInfo.getCargo()) //货物为包裹
                && orderInfo.getDeclareInfo() == 0;
    }

    public GlobalOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public double getPayCost() {
        if (orderInfo != null) {
            return orderInfo.getPaycost();
        }
        return 0;
    }

    public boolean isPrepaid() {
        // Only the status string "1" counts as paid. Any other value, including null, or a missing
        // order gives false.
        return orderInfo != null ? "1".equals(orderInfo.getPpaystatus()) : false; //是否已支付
    }

    public double getPayPrice() {
        if (orderInfo != null) {
            return orderInfo.getPprice();
        }

        return 0;
    }

    public String getPremanentTimeText() {
        if (orderInfo != null) {
            return DurationFormatter.format(orderInfo.getPremanenttime());
        }
        return "";
    }

    /**
     * Prefixes the expected contact time when the server sent a non-blank one. With no order or a
     * blank time, it returns the fixed wait message.
     */
    public String getAcceptTimeText() {
        if (orderInfo != null) {
            if (!StringUtils.isBlank(orderInfo.getAccepttime())) {
                return "预计联系时间" + orderInfo.getAccepttime();
            }

        }
        return "请耐心等待专业顾问电话联系";
    }

    /**
     * The fragment fills the placeholder in the dispatch_tips format string. Without a night
     * pickup, the placeholder gets an empty string, so the tip mentions no extra fee.
     */
    public String buildDispatchTips() {
        // 包含夜间取件费
        String nightGotOrderFee = "";
        if (orderInfo != null && orderInfo.isNightGotOrder()) {
            nightGotOrderFee = "和夜间取件费";
        }
        return ContextUtils.getFormattedString(R.string.dispatch_tips, nightGotOrderFee);
    }

    /**
     * Shows the pop only when an ad is cached and MarketSpCache has not suppressed that ad id for
     * the order detail pop slot.
     */
    public boolean shouldShowOrderDetailPop() {
        if (GolbalCache.adsOrderDetailPop == null) return false;
        return !MarketSpCache.getInstance().isAdSuppressed(GolbalCache.adsOrderDetailPop.getId(), "orderdetailpop");
    }

    public Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCouriers() {
        return DispatchLocationRepo.queryNearbyCourier();
    }

    /**
     * Returns null when there is no order. exposeCargo decides whether the cargo is copied; when
     * it is false, the address's cargo stays unset.
     */
    public MarketOrderAddress buildMarketOrderAddress(boolean exposeCargo) {
        if (orderInfo == null) {
            return null;
        }

        MarketOrderAddress address = new MarketOrderAddress();
        address.setSendAddr(orderInfo.getSendaddr());
        address.setRecAddr(orderInfo.getRecaddr());
        address.setSendMobile(orderInfo.getSendmobile());
        address.setSendName(orderInfo.getSendName());
        address.setRecMobile(orderInfo.getRecmobile());
        address.setRecName(orderInfo.getRecName());
        address.setGotAddr(orderInfo.getGotaddr());
        if (exposeCargo) {
            address.setCargo(orderInfo.getCargo());
        }
        address.setSendXzq(orderInfo.getSendxzq());
        address.setRecXzq(orderInfo.getRecxzq());

        return address;
    }

    public MarketCompanyEntity buildCompanyEntity() {
        if (orderInfo == null) return null;

        MarketCompanyEntity company = new MarketCompanyEntity();
        company.setLogo(orderInfo.getKuaidiComLogo());
        company.setCom(orderInfo.getKuaidiCom());
        company.setName(orderInfo.getKuaidiComName());
        company.setPayway(orderInfo.getPayway());
        company.setServicetype(orderInfo.getServicetype());
        return company;
    }

    /**
     * Takes the company name from the same pair getNumberSource chose, so it matches getCom and
     * getNum. Source 0, which includes a missing order, gives null.
     */
    public String getCompanyName() {
        String kuaidiComName = null;
        int numberSource = getNumberSource();
        if (numberSource == 2) {
            kuaidiComName = orderInfo.getKuaidiComName2();
        } else if (numberSource == 1) {
            kuaidiComName = orderInfo.getKuaidiComName();
        } else {
            kuaidiComName = null;
        }
        return kuaidiComName;
    }

    public MarketOrderPayInfo buildPayInfo() {
        if (orderInfo == null) {
            return null;
        }
        // The declared value is truncated by intValue, so 12.9 is stored as 12. Count and weight
        // become strings by concatenation.
        Double valInsPremium = orderInfo.getValins();
        MarketOrderPayInfo payInfo = new MarketOrderPayInfo();
        payInfo.setSentunit(orderInfo.getSentunit());
        payInfo.setPayment(orderInfo.getPayment());
        payInfo.setValins(valInsPremium.intValue());
        payInfo.setCount(orderInfo.getCount() + "");
        payInfo.setWeight(orderInfo.getWeight() + "");
        return payInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    /**
     * Prefers the courier's mobile when it is not blank. Otherwise it falls back to the market
     * phone, and then to null.
     */
    public String getContactPhone() {
        if (courierInfo != null && StringUtils.notBlank(courierInfo.getMobile())) {
            return courierInfo.getMobile();
        }
        if (marketInfo != null) return marketInfo.getPhone();
        return null;
    }

    /**
     * Builds the sender entry. Region parts are joined by # in the order and become
     * comma-separated here, so "A#B#C" becomes "A,B,C". The sender number goes to phone if it
     * passes the mobile check, otherwise to fixed phone if it passes the loose landline check,
     * otherwise to neither.
     */
    public AddressBook buildAddressBook() {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(orderInfo.getSendName());
        addressBook.setXzqName(StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", ","));
        addressBook.setAddress(orderInfo.getSendaddr());
        if (PhoneUtils.isMobile(orderInfo.getSendmobile())) {
            addressBook.setPhone(orderInfo.getSendmobile());
        } else if (PhoneUtils.isLooseLandline(orderInfo.getSendmobile())) {
            addressBook.setFixedPhone(orderInfo.getSendmobile());
        }
        return addressBook;
    }

    /**
     * Builds the recipient entry for the global address book. The order's recprovince value is
     * stored as the country.
     */
    public GlobalAddressBook buildGlobalAddressBook() {
        GlobalAddressBook addressBook = new GlobalAddressBook();
        addressBook.setName(orderInfo.getRecName());
        addressBook.setCity(orderInfo.getReccity());
        addressBook.setCountry(orderInfo.getRecprovince());
        addressBook.setAddress(orderInfo.getRecaddr());
        addressBook.setPhone(orderInfo.getRecmobile());
        return addressBook;
    }

    /**
     * Returns null rather than an Observable when no current company or number exists, so callers
     * must check before subscribing. The request is built and posted only on subscription. It
     * emits one signed query result and then completes. A JSONException thrown inside the lambda
     * reaches subscribers as onError.
     */
    public Observable<JSONObject> createTrackingQuery() {
        String kuaidiCom = getCom();
        String kuaidiNum = getNum();

        if (kuaidiCom == null || kuaidiNum == null) {
            LogUtils.logWarningMessage("comCode || num is null");
            return null;
        }

        return Observable.create((ObservableOnSubscribe<JSONObject>) emitter -> {
            JSONObject json = new JSONObject();
            json.put("com", getCom());
            json.put("num", getNum());
            String sendmobile = orderInfo.getSendmobile();
            // Only the last four digits of the sender number are sent, so a number ending 5678
            // sends "5678". A null or shorter number gets a null phone, which org.json's put
            // stores as no phone entry.
            if (sendmobile != null && sendmobile.length() >= 4) {
                json.put("phone", sendmobile.substring(sendmobile.length() - 4));
            } else {
                json.put("phone", null);
            }
            json.put("type", "list");
            emitter.onNext(KuaidiApi.doSignedPost(
                    "https://p.parcel-service.example/mobile/mobileapi.do",
                    "query",
                    json
            ));
            emitter.onComplete();
        });
    }

    /**
     * getCom and getNum read the same pair chosen by getNumberSource. Because of this, the company
     * and number in a tracking query always belong together.
     */
    public String getCom() {
        int numberSource = getNumberSource();
        if (numberSource == 2) {
            return orderInfo.getKuaidiCom2();
        } else if (numberSource == 1) {
            return orderInfo.getKuaidiCom();
        }
        return null;
    }

    public String getNum() {
        int numberSource = getNumberSource();
        if (numberSource == 2) {
            return orderInfo.getKuaidiNum2();
        } else if (numberSource == 1) {
            return orderInfo.getKuaidiNum();
        }
        return null;
    }

    /**
     * Needs marketInfo to be set. needDeclare counts as mandatory only for "Y", matched
     * case-insensitively.
     */
    public GlobalSents buildGlobalSents() {
        GlobalSents globalSents = new GlobalSents();
        globalSents.setSign(marketInfo.getSign());
        globalSents.setServiceTime(marketInfo.getServiceTime());
        globalSents.setMustFillDeclaration("Y".equalsIgnoreCase(marketInfo.getNeedDeclare()));
        globalSents.setMktmsg(marketInfo.getMktmsg());
        return globalSents;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    /**
     * Market fields are copied only when market data exists, and order fields only when the order
     * exists. Each city is the second #-separated region part, so "P#C#D" gives "C"; fewer than
     * two parts leaves the city unset. The tracking number and company come from the first pair
     * directly, not through getNumberSource.
     */
    public MarketOrderList.MarkerOrder buildMarketOrder() {
        MarketOrderList.MarkerOrder marketOrder = new MarketOrderList.MarkerOrder();
        if (marketInfo != null) {
            marketOrder.setLogo(marketInfo.getLogo());
            marketOrder.setMktName(marketInfo.getMktName());
        }
        if (orderInfo != null) {
            marketOrder.setCreated(orderInfo.getCreated());
            String[] xzqs = StringUtils.nullToEmpty(orderInfo.getRecxzq()).split("#");
            if (xzqs.length >= 2) {
                marketOrder.setRecCity(xzqs[1]);
            }
            xzqs = StringUtils.nullToEmpty(orderInfo.getSendxzq()).split("#");
            if (xzqs.length >= 2) {
                marketOrder.setSendCity(xzqs[1]);
            }
            marketOrder.setSendaddr(orderInfo.getSendaddr());
            marketOrder.setRecaddr(orderInfo.getRecaddr());
            marketOrder.setSendxzq(orderInfo.getSendxzq());
            marketOrder.setRecxzq(orderInfo.getRecxzq());
            marketOrder.setRecmobile(orderInfo.getRecmobile());
            marketOrder.setSendmobile(orderInfo.getSendmobile());
            marketOrder.setSendName(orderInfo.getSendName());
            marketOrder.setRecName(orderInfo.getRecName());
            marketOrder.setKuaidiNum(orderInfo.getKuaidiNum());
            marketOrder.setKuaidiCom(orderInfo.getKuaidiCom());
            marketOrder.setTabIdName(orderInfo.getTabIdName());
            marketOrder.setTabId(orderInfo.getTabId());
            marketOrder.setTradeTime(orderInfo.getTradeTime());
            marketOrder.setCouriertel(courierInfo != null ? courierInfo.getMobile() : null);
            marketOrder.setSign(sign);
            marketOrder.setRole(orderInfo.getRole());
        }
        return marketOrder;
    }

    public long getExpId() {
        return expId;
    }

    /**
     * True when an order exists but has no filled door time. It is also true when the filled door
     * time parses outside 0 to 60, so "75" and "-5" give true while "30" gives false. A missing
     * order, a blank value or an unparsable value gives false.
     */
    public boolean isDoorTimeAbnormal() {
        try {
            if (orderInfo == null || orderInfo.isFilldoortime()) {
                if (orderInfo != null && StringUtils.notBlank(orderInfo.getDisdoortime())) {
                    int doorTime = Integer.parseInt(orderInfo.getDisdoortime());
                    if (doorTime > 60 || doorTime < 0) {
                        return true;
                    }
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
     * Only a negative door time counts as expired, so "-1" gives true and "0" gives false. An
     * unparsable value is caught and gives false.
     */
    public boolean isDoorTimeExpired() {
        try {
            if (orderInfo != null && StringUtils.notBlank(orderInfo.getDisdoortime())) {
                int doorTime = Integer.parseInt(orderInfo.getDisdoortime());
                if (doorTime < 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSign() {
        return sign;
    }

    public String getTabId() {
        if (orderInfo != null) {
            return orderInfo.getTabId();
        }

        return "";
    }

    /**
     * Prefers the second tracking number when it is not blank and does not contain "UNKNOW".
     * Otherwise it checks the first number the same way. For example, with "UNKNOW12" as the
     * second and "A100" as the first, the result is 1; if both fail, it is 0.
     */
    public int getNumberSource() {
        if (orderInfo == null) return 0;

        String num2 = orderInfo.getKuaidiNum2();
        if (StringUtils.notBlank(num2) && !num2.contains("UNKNOW")) {
            return 2;
        } else {
            String num1 = orderInfo.getKuaidiNum();
            if (StringUtils.notBlank(num1) && !num1.contains("UNKNOW")) {
                return 1;
            }
        }

        return 0;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    /**
     * 从 GlobalOrderDetailResult 更新详情信息
     */
    public void updateFrom(GlobalOrderDetailResult result) {
        // All three fields are overwritten, including with null when the response lacked that key.
        // sign and expId keep their values.
        orderInfo = result.getDetail();
        courierInfo = result.getCourierInfo();
        marketInfo = result.getMarketInfo();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Posts sign and expId under the getOrderInfo action as a signed body. The result is not
     * stored here, so the caller must pass it to updateFrom. A JSONException from put is only
     * printed, and that key is left out.
     */
    public Observable<GlobalOrderDetailResult> requestOrderInfo() {
        String action = "getOrderInfo";

        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("sign", sign);
            bodyJson.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchZalvaLixOrderItem(MessageRequestParams.buildSignedBody(action, bodyJson));
    }

    /**
     * Sends only expId under the reminder action through the same signed-body builder as
     * requestOrderInfo.
     */
    public Observable<BaseDataResult> requestReminder() {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .postOrderPing(MessageRequestParams.buildSignedBody("reminder", bodyJson));
    }

}
