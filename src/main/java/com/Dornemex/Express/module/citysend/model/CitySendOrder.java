/*
 * Collects the state of one same-city express order: sender and receiver addresses, goods, the
 * selected dispatch service, a landmark, a sign and an order source. It turns that state into
 * display text and signed API requests. buildPriceParams feeds both fetchPrice and
 * fetchExpressBrands, and buildOrderJson feeds submitOrder, each wrapped by
 * MessageParams.buildSignedParams under its own action name. The selected dispatch service
 * supplies the sign, price, distance and expected-time text, so several display getters return
 * null or a placeholder until a service and a goods weight are set. landMark is loaded lazily, but
 * only through getLandMark.
 */
package com.Dornemex.Express.module.citysend.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.coupon2.KeySource;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.session.EmptyChecker;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城急送
 */
public class CitySendOrder {

    private CitySendAddress recAddress;
    private CitySendAddress sendAddress;

    /**
     * Selected delivery service. When set, it overrides signText in getSign and supplies the
     * price, distance, expected time and service time used by the text getters.
     */
    private DispatchService dispatch;
    /**
     * Pickup landmark. The direct getters below read this field as it is, so they return null
     * until it is set or getLandMark has loaded it.
     */
    private LandMark landMark;
    private String signText;
    /**
     * 0 means there is no pre-order, and buildOrderJson sends preporderid only when this is
     * non-zero.
     */
    private long preOrderId;

    private String comment;//快递员留言

    private CitySendGoodBean goods;

    private KeySource orderSource;

    private String sendCity;//寄件城市
    private String recCity;//收件城市

    public String getSendCity() {
        return sendCity;
    }

    public String getRecCity() {
        return recCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setOrderSource(KeySource orderSource) {
        this.orderSource = orderSource;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    /**
     * The selected service's sign wins over signText whenever a service is set, even if that sign
     * is null.
     */
    public String getSign() {
        if (dispatch != null) {
            return dispatch.getSign();
        }
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public CitySendGoodBean getGoods() {
        return goods;
    }

    public void setGoods(CitySendGoodBean goods) {
        this.goods = goods;
    }

    /**
     * Joins cargo and weight with a slash; for example, cargo "Documents" and weight "2" give
     * "Documents/2". A null part shows up as "null" through string concatenation.
     */
    public String getGoodsText() {
        if (goods == null) {
            return null;
        }
        return goods.getCargo() + "/" + goods.getWeight() + "";
    }

    public String getLandMarkDistrict() {
        if (landMark != null) {
            return landMark.getXzqName();
        }
        return null;
    }

    public String getLandMarkName() {
        if (landMark != null) {
            return landMark.getName();
        }
        return null;
    }

    /**
     * On the first call this loads the current landmark from LandMarkHelper and caches it in the
     * field, so later calls and the field-based getters see the same object. The field stays null
     * if the helper returns null.
     */
    public LandMark getLandMark() {
        if (landMark == null) {
            landMark = LandMarkHelper.getCurrentLandMark();
        }
        return landMark;
    }

    public String getCityName() {
        if (landMark != null) {
            return landMark.getCityName();
        }
        return null;
    }

    public String getProvinceName() {
        if (landMark != null) {
            return landMark.getProvinceName();
        }
        return null;
    }

    //sendCity为空时使用landMark的城市名
    public String getSendCityOrFallback() {
        return StringUtils.isNotEmpty(this.sendCity) ? this.sendCity : getCityName();
    }

    //recCity为空时使用landMark的省份名
    public String getRecCityOrFallback() {
        return StringUtils.isNotEmpty(this.recCity) ? this.recCity : getProvinceName();
    }


    /**
     * Returns null when the hours can't be split into a start and an end, or when the dispatch
     * warning is turned off. Outside business hours it returns a hint naming the hours and when
     * pickup is expected. Inside the hours, or when a time fails to parse, it returns the default
     * pickup-and-delivery slogan.
     */
    public SpannableString getBusinessHoursHint(String headQuartersHours) {
        try {
            String startHour = extractStartTime(headQuartersHours);
            String endHour = extractEndTime(headQuartersHours);
            if (StringUtils.isNullOrEmpty(startHour) || StringUtils.isNullOrEmpty(endHour)) {
                return null;
            }
            if (MarketSpUtils.getInstance().isNotShowDispatchWarning()) {
                return null;
            }

            long startTime = DateTimeUtils.parseTimeOfDay(startHour);
            long endTime = DateTimeUtils.parseTimeOfDay(endHour);
            long now = DateTimeUtils.currentTimeOfDay();
            boolean isWithinBusinessHours = DateTimeUtils.isInRange(startTime, endTime, now);

            if (!isWithinBusinessHours) {
                StringBuilder hint = new StringBuilder();
                hint.append("营业时间为：")
                        .append(headQuartersHours);
                // Before the opening time, the order is expected today at the start hour; any
                // other time outside business hours is pushed to tomorrow's start hour.
                if (now < startTime) {
                    hint.append("，现在下单预计今天")
                            .append(startHour)
                            .append("");
                } else {
                    hint.append("，现在下单预计明天")
                            .append(startHour)
                            .append("");
                }
                // The three empty arrays give the helper no words to highlight and no click
                // handlers.
                return HighlightUtils.highlightTextsWithClicks(
                        hint.toString(),
                        new String[]{},
                        new int[]{},
                        new View.OnClickListener[]{}
                );
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SpannableString("20分钟上门，平均1小时送达");
    }

    /**
     * Splits on the dash and returns the part before it, so "09:00-18:00" gives "09:00". Returns
     * null when EmptyChecker flags the input or it has no dash.
     */
    public static String extractStartTime(String businessHours) {
        if (new EmptyChecker().check(businessHours) || !businessHours.contains("-")) {
            return null;
        }
        String[] parts = businessHours.split("-");
        return parts[0];
    }

    /**
     * Uses the same checks as extractStartTime but returns the second dash-separated part, so
     * "09:00-18:00" gives "18:00".
     */
    public static String extractEndTime(String businessHours) {
        if (new EmptyChecker().check(businessHours) || !businessHours.contains("-")) {
            return null;
        }
        String[] parts = businessHours.split("-");
        return parts[1];
    }

    public void setSendAddress(CitySendAddress sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecAddress(CitySendAddress recAddress) {
        this.recAddress = recAddress;
    }

    public CitySendAddress getSendAddress() {
        return sendAddress;
    }

    public CitySendAddress getRecAddress() {
        return recAddress;
    }

    /**
     * 收件地址的行政区是否以列表中的某一前缀开头
     */
    public boolean isDomesticRecAddress() {
        String[] overseas = new String[]{"", "", "", ""};
        boolean isOversea = false;
        // With no receiver address, the method returns false without checking the list.
        if (recAddress == null) {
            return false;
        }
        for (String area : overseas) {
            isOversea = recAddress.getXzqName().startsWith(area);
            if (isOversea) {
                break;
            }
        }
        return isOversea;
    }

    /**
     * 地址是否不完整(构成完整的条件是：手机号或固话不为空，联系人不为空，楼盘号不为空，地区不为空)
     */
    public boolean isAddressIncomplete(CitySendAddress address) {
        if (address == null) {
            return true;
        }
        // This local is true when the address is complete (a mobile or fixed phone, plus a
        // non-empty district, building and name), which is why the method returns its negation.
        boolean incomplete = (!StringUtils.isNullOrEmpty(address.getPhone())
                || !StringUtils.isNullOrEmpty(address.getFixedPhone()))
                && !StringUtils.isNullOrEmpty(address.getXzqName())
                && !StringUtils.isNullOrEmpty(address.getBuilding())
                && !StringUtils.isNullOrEmpty(address.getName());
        return !incomplete;
    }

    /**
     * Checks only the mobile number, so an address with only a fixed phone returns false here,
     * unlike getSendContactPhone, which falls back to the fixed phone.
     */
    public boolean hasPhone(CitySendAddress sendAddress) {
        if (sendAddress == null) {
            return false;
        }
        return StringUtils.isNotEmpty(sendAddress.getPhone());
    }

    /**
     * Any exception while building the body, including a null orderSource, comes back as an error
     * Observable instead of being thrown to the caller. Unlike fetchPrice, no scheduler
     * transformer is applied.
     */
    public Observable<BaseDataResult<DispatchOrder>> submitOrder() {
        JSONObject json = null;
        try {
            json = buildOrderJson();
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitDispatchOrder(MessageParams.buildSignedParams("submitOrder", json));
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so sign, gotaddr and
     * priceTimeInfo are simply left out when they come back null.
     */
    private JSONObject buildOrderJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sign", getSign());

        //寄件人信息
        DispatchJsonHelper.putCitySendSenderInfo(json, sendAddress);

        //收件人信息
        DispatchJsonHelper.putCitySendReceiverInfo(json, recAddress);

        //物品信息
        DispatchJsonHelper.putCitySendGoodInfo(json, goods);

        //快递员留言
        if (StringUtils.isNotEmpty(comment)) {
            json.put("comment", comment);
        }

        //订单来源
        json.put("orderSource", orderSource.getKey());

        //预估单id
        if (preOrderId != 0) {
            json.put("preporderid", preOrderId);
        }

        json.put("gotaddr", getGotAddr());

        json.put("priceTimeInfo", getPriceTimeInfo());

        return json;
    }

    /**
     * Puts the cached current URL and a dash in front when one exists: a cached URL u gives
     * "u-android_citysent", and no URL gives "android_citysent".
     */
    public String getSourceTag() {
        StringBuilder from = new StringBuilder();
        String currentUrl = AppDataCache.getInstance().getCurrentUrl();
        if (StringUtils.isNotEmpty(currentUrl)) {
            from.append(currentUrl).append("-");
        }
        from.append("android_citysent");
        return from.toString();
    }


    /**
     * Joins the landmark's city name and name with no separator. Returns null without a landmark,
     * which leaves gotaddr out of the order body.
     */
    private String getGotAddr() {
        if (landMark != null) {
            return landMark.getCityName() + landMark.getName();
        }
        return null;
    }

    /**
     * Returns null when neither sendCity nor the landmark city is available.
     */
    public String getSendCityForApi() {
        String city = getSendCityOrFallback();
        if (city != null) {
            String nullToEmpty = StringUtils.nullToEmpty(city);
            return nullToEmpty.replaceAll("", "");
        }
        return null;
    }

    public String getRecCityForApi() {
        String city = getRecCityOrFallback();
        if (city != null) {
            String nullToEmpty = StringUtils.nullToEmpty(city);
            return nullToEmpty.replaceAll("", "");
        }
        return null;
    }


    /**
     * Checking the weight first guarantees goods is non-null before goods.getWeight() is read.
     * Returns null when the weight or the dispatch service is missing.
     */
    private String getPriceTimeInfo() {
        if (isGoodsWeightMissing()) {
            return null;
        }
        if (dispatch == null) {
            return null;
        }
        return goods.getWeight() + "" + dispatch.getDistanceText() + "";
    }


    /**
     * Builds the shared body for the price and brand lookups. A JSONException stops the filling,
     * and the partly filled object is still returned.
     */
    private JSONObject buildPriceParams() {
        JSONObject json = new JSONObject();

        try {
            if (sendAddress != null) {
                json.put("", sendAddress.getXzqName());
                json.put("sendAddr", sendAddress.getBuilding() + sendAddress.getHouse());
                json.put("sendName", sendAddress.getName());
                json.put("sendMobile", sendAddress.getPhone());
                json.put("", sendAddress.getFixedPhone());

                // Sender coordinates count only when both are positive; otherwise the fallback
                // below fills them in.
                if (sendAddress.getLatitude() > 0 && sendAddress.getLongitude() > 0) {
                    json.put("latitude", sendAddress.getLatitude());
                    json.put("longitude", sendAddress.getLongitude());
                }

            }

            // Location falls back from the sender coordinates to the landmark's GPS position, then
            // to MainState.lastLocation; if none is available, the body has no coordinates. This
            // reads the landMark field directly, so a landmark that hasn't been loaded is skipped.
            if (!json.has("latitude") || !json.has("longitude")) {
                if (landMark != null) {
                    json.put("latitude", landMark.getGpsLat());
                    json.put("longitude", landMark.getGpsLng());
                } else if (MainState.lastLocation != null) {
                    json.put("latitude", MainState.lastLocation.getLatitude());
                    json.put("longitude", MainState.lastLocation.getLongitude());
                }
            }

            if (recAddress != null) {
                json.put("", recAddress.getXzqName());
                json.put("recAddr", recAddress.getBuilding() + recAddress.getHouse());
                json.put("recName", recAddress.getName());
                json.put("recMobile", recAddress.getPhone());
                json.put("", recAddress.getFixedPhone());

                // Receiver latitude and longitude are checked separately, so one can be sent
                // without the other.
                if (recAddress.getLatitude() > 0) {
                    json.put("recLatitude", recAddress.getLatitude());
                }

                if (recAddress.getLongitude() > 0) {
                    json.put("recLongitude", recAddress.getLongitude());
                }

            }

            if (goods != null) {
                json.put("weight", goods.getWeight());
                json.put("cargo", goods.getCargo());
            }

            if (dispatch != null) {
                json.put("sign", dispatch.getSign());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public Observable<BaseDataResult<CitySendPriceInfo>> fetchPrice() {
        JSONObject json = buildPriceParams();

        return RxMartinHttp.createApi(MainApiService.class)
                .getCitySentPrice(MessageParams.buildSignedParams("price", json))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Reuses the price body and adds the sending city, using the landmark city as a fallback.
     */
    public Observable<BaseDataResult<List<DispatchService>>> fetchExpressBrands() {
        JSONObject json = buildPriceParams();
        try {
            json.put("cityName", getSendCityOrFallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .citySentExpresBrand(MessageParams.buildSignedParams("expressBrand", json));
    }

    /**
     * price stays 0 when no service is selected or reading its price throws. A zero or negative
     * price and a missing weight both give the placeholder text; otherwise the price's string form
     * is highlighted in orange_ff7f02, so 12.5 becomes "12.5".
     */
    public SpannableStringBuilder getPriceText() {
        double price = 0;
        try {
            if (dispatch != null) {
                price = dispatch.getPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (price <= 0) {
            return HighlightUtils.highlightText("", "",
                    AppContext.getColor(R.color.orange_ff7f02));
        }
        if (isGoodsWeightMissing()) {
            return HighlightUtils.highlightText("", "",
                    AppContext.getColor(R.color.orange_ff7f02));
        }

        return HighlightUtils.highlightText("" + price + "", price + "",
                AppContext.getColor(R.color.orange_ff7f02));
    }

    /**
     * Follows the same rule as getPriceTimeInfo: the weight must be present and a service
     * selected, checked in that order so goods is known to be non-null.
     */
    public String getPriceTimeDisplay() {
        if (isGoodsWeightMissing()) {
            return null;
        }

        if (isDispatchMissing()) {
            return null;
        }
        return goods.getWeight() + "" + dispatch.getDistanceText() + "";
    }

    private boolean isDispatchMissing() {
        return dispatch == null;
    }

    public boolean isGoodsWeightMissing() {
        return goods == null || StringUtils.isNullOrEmpty(goods.getWeight());
    }

    /**
     * The distance text is always included, and the expected-time clause only when the service has
     * a non-empty expect time. Returns null when no service is selected.
     */
    public String getDispatchDescription() {
        if (isDispatchMissing()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("")
                .append(dispatch.getDistanceText())
                .append("");

        if (StringUtils.isNotEmpty(dispatch.getExpectTime())) {
            sb.append("，现在下单预计")
                    .append(dispatch.getExpectTime())
                    .append("");
        }
        return sb.toString();
    }

    //获取寄件地址行政区列表
    //行政区以#分隔
    public String[] getSendXzqSegments() {
        if (sendAddress != null) {
            String nullToEmpty = StringUtils.nullToEmpty(sendAddress.getXzqName());
            // Both # and comma act as separators, so "Guangdong#Shenzhen,Nanshan" gives three
            // segments. A null district name is treated as empty.
            return nullToEmpty.replaceAll("#", ",").split(",");
        }
        return null;
    }

    //收、寄件地址是否为同城
    public boolean isSameXzqAddresses() {
        // Returns true when either address is missing, so the check only blocks once both are
        // filled in. Returns false when a city part can't be taken from either district name.
        if (sendAddress != null && recAddress != null) {
            String senderXzq = AddressHelper.getCityPart(sendAddress.getXzqName());
            String receiverXzq = AddressHelper.getCityPart(recAddress.getXzqName());
            if (StringUtils.isNotEmpty(senderXzq) && StringUtils.isNotEmpty(receiverXzq)) {
                return senderXzq.replaceAll("", "")
                        .equals(receiverXzq.replaceAll("", "")
                        );
            }
            return false;
        }
        return true;
    }

    //地址和landMark的城市是否是同一个城市
    public boolean isSameCityAsMark(CitySendAddress address, LandMark mark) {
        // Follows the same outcome rules as isSameXzqAddresses, but compares the city parts of an
        // address and a landmark with plain equals.
        if (address != null && mark != null) {
            String addressXzq = AddressHelper.getCityPart(address.getXzqName());
            String markXzq = AddressHelper.getCityPart(mark.getXzqName());
            if (StringUtils.isNotEmpty(addressXzq) && StringUtils.isNotEmpty(markXzq)) {
                return addressXzq.equals(markXzq);
            }
            return false;
        }
        return true;
    }

    //寄件人电话,优先使用手机号
    public String getSendContactPhone() {
        // Returns null without a sender. The fixed phone returned as a fallback may itself be null
        // or empty.
        if (sendAddress != null) {
            String phone = sendAddress.getPhone();
            if (StringUtils.isNullOrEmpty(phone)) {
                return sendAddress.getFixedPhone();
            } else {
                return phone;
            }
        }
        return null;
    }

    public void setDispatch(DispatchService dispatch) {
        this.dispatch = dispatch;
    }

    public DispatchService getDispatch() {
        return dispatch;
    }

    /**
     * Returns the selected service's service time, or null when no service is selected.
     */
    public String getDispatchName() {
        if (dispatch != null) {
            return dispatch.getServiceTime();
        }
        return null;
    }

    public String getUnsupportedMessage() {
        return "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！";
    }
}
