/*
 * Keeps the state of one market order form and turns it into requests for the server. The form is
 * a list of MarketListItem rows: a sender, one or more recipients, payment, goods, weight/count
 * and, in market mode, service and price rows. buildItemListObservable must run first, because it
 * creates itemList, and every index and insert helper works on that list. Lazily created row items
 * keep the same object identity, so indexOfItem can find them again later. buildOrderJson and
 * buildPreviewJson read those rows into JSON, and the Rx methods wrap that JSON with
 * MessageParams.buildSignedParams before sending it through MainApiService.
 */
package com.Dornemex.Express.module.market.order;

import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.MarketSpecialTips;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderHelper {
    private MarketInfo marketInfo;
    private String marketType;
    private List<MarketListItem> itemList;
    /**
     * When false, buildItemListObservable fills the sender, recipients, goods and weight/count
     * rows from GolbalCache; when true, the rows already held by this instance are used.
     */
    private boolean fromCache=false;
    private MarketListItem serviceItem;
    private MarketListItem goodsItem;
    private MarketListItem weightCountItem;
    private MarketListItem destinationItem;
    private List<MarketListItem> recipientList;
    private MarketListItem paymentItem;
    /**
     * Market mode adds the service and price rows to the list; outside it, only the weight/count
     * row follows goods.
     */
    private boolean marketMode;
    /**
     * Chooses the price row's item type, 14 when checked and 13 when not, and counts as an applied
     * discount in isPriceDiscountApplied.
     */
    private boolean wishChecked;
    private MarketListItem priceItem;
    private MarketListItem commentItem;
    private MarketListItem specialTipsItem;
    private MarketListItem marketInfoItem;
    private MarketListItem senderItem;
    private MarketListItem discountItem;
    private MarketListItem recipientHintItem;
    private MarketListItem recipientItem;
    /**
     * Compared against WISH_SENTS_KEY by isWishSents; null until setWishSource is called.
     */
    private String wishSource = null;

    private String noteOne;
    private String noteTwo;
    private String noteThree;
    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    /**
     * Both arrays are static and handed out as-is by their getters, so any change a caller makes
     * is seen by every instance.
     */
    private static final String[] BLANK_SLOTS = new String[]{"", "", "", ""};
    private static final String[] COMPANY_CODES = new String[]{"debangwuliu", "tiandihuayu", ""};

    public static final int REQUEST_CODE_1111 = 1111;
    public static final int REQUEST_CODE_1234 = 1234;
    public static final int REQUEST_CODE_1333 = 1333;


    public static final String OPTOR_KEY = "optor";
    public static final String URI_STR_KEY = "uristr";

    public static final String SIGN_KEY = "sign";
    public static final String MARKET_ADDRESS_KEY = "marketaddress";
    public static final String MARKET_COMPANY_ENTITY_KEY = "marketcompanyentity";
    public static final String MARKET_PAY_INFO_KEY = "marketpayinfo";
    public static final String REC_KEY = "rec";
    public static final String SEND_KEY = "send";
    public static final String PREP_ORDER_ID_KEY = "PREPORDERID";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longitude";
    public static final String MARKET_REMARK_KEY = "market_remark";
    public static final String ORDER_SOURCE_KEY = "order_source";
    public static final String LOCATE_LAND_MARK_KEY = "locate_land_mark";
    public static final String COURIER_TYPE_KEY = "courierType";
    public static final String IS_UNACTIVE_KEY = "isunactive";

    public static final String IS_WISH_SENTS_KEY="iswishSents";
    public static final String IS_WISH_SENTS_NO_CHOOSE_KEY="iswishSentsNoChoose";



    public static final String WISH_SENTS_KEY="wishsents";



    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] getBlankSlots() {
        return BLANK_SLOTS;
    }

    public String[] getCompanyCodes() {
        return COMPANY_CODES;
    }

    public String getMarketType() {
        return marketType;
    }

    /**
     * Appends a suffix to the current market type, so "android_mwSents" becomes
     * "android_mwSents_batch"; this is the order source used by submitBatchOrder.
     */
    public String getBatchMarketType() {
        return marketType + "_batch";
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    /**
     * Builds the signed "getMktInfo" request from the sign, operator and coordinates, and applies
     * the scheduler switch so the caller can observe the result directly. A JSONException is only
     * printed, and the request is still sent with whatever keys were already added.
     */
    public io.reactivex.Observable<BaseDataResult<MarketInfo>> fetchMarketInfo(String sign, String optor, double latitude, double longitude) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sign", sign);
            jo.put(LATITUDE_KEY, latitude);
            jo.put(LONGITUDE_KEY, longitude);
            jo.put("optor", optor);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .getMarketInfo(MessageParams.buildSignedParams("getMktInfo", jo))
                .compose(Transformer.switchObservableSchedulers());
    }


    /**
     * Requires marketInfo to be set and the payment row's company entity to be present, because
     * both are read without null checks. Recipient fields depend on the recipient count: one
     * recipient sends its own id, guid, address, name and phone, several recipients are sent as
     * one "recaddrs" string, and zero recipients add no recipient keys at all.
     */
    public JSONObject buildOrderJson(String orderSource) throws JSONException {
        JSONObject joOrder = new JSONObject();
        MarketInfo marketInfo = getMarketInfo();
        joOrder.put("pid", marketInfo.getId());
        joOrder.put("sign", marketInfo.getSign());
        joOrder.put("joinSign", marketInfo.getJoinSign());
        joOrder.put("platform", "UNLOGINAPP");

        // getSenderItem never returns null; it falls back to the saved sender or to an empty
        // SendPeopleBean.
        SendPeopleBean send = getSenderItem().getSendPeople();
        joOrder.put("saddrid", send.getId());
        joOrder.put("sguid", send.getGuid());
        joOrder.put("", send.getSentXzqName());
        joOrder.put("sendAddr", send.getSentXzqName() + send.getSentAddress());
        joOrder.put("sendName", send.getAddresser());
        joOrder.put("sendMobile", send.getSentPhone());
        //单收件人
        if (getRecipientList().size() == 1) {
            RecPeopleBean rec = getRecipientList().get(0).getRecPeople();
            joOrder.put("raddrid", rec.getId());
            joOrder.put("rguid", rec.getGuid());
            joOrder.put("", rec.getRecXzqName());
            // The branch decides whether the postcode is appended to the recipient address,
            // separated by two spaces.
            boolean outcity = rec.getRecXzqName() != null && rec.getRecXzqName().startsWith("");
            boolean matched = outcity;
            if (matched) {
                joOrder.put("recAddr", rec.getRecXzqName() + rec.getRecAddress() + "  " + rec.getPostCode());
            } else {
                joOrder.put("recAddr", rec.getRecXzqName() + rec.getRecAddress());
            }

            joOrder.put("recName", rec.getReciver());
            joOrder.put("recMobile", rec.getRecPhone());

        } else if (getRecipientList().size() > 1) {
            //多收件人
            StringBuilder sbRecpeoples = new StringBuilder();
            // Each recipient becomes "id,guid;", for example ids 5 and 7 give "5,g1;7,g2;" before
            // the trailing separator is removed.
            for (MarketListItem item : getRecipientList()) {
                RecPeopleBean rec = item.getRecPeople();
                sbRecpeoples.append(rec.getId())
                        .append(",")
                        .append(rec.getGuid())
                        .append(";");
            }
            // Only reached with two or more recipients, so the builder is never empty when its
            // last character is dropped.
            sbRecpeoples.deleteCharAt(sbRecpeoples.length() - 1);
            joOrder.put("recaddrs", sbRecpeoples.toString());

        }
        joOrder.put("cargo", getGoodsItem().getGoods().getGoodsName());
        joOrder.put("gotaddr", getDestinationItem().getRemark());

        // The weight and count texts are each checked for a marker; when it is found, a fixed text
        // is added to the comment and the field is replaced, so the comment sent below already
        // includes these additions.
        String weightRemark = getWeightCountItem().getWeightCountRemark().getWeight();
        String countRemark = getWeightCountItem().getWeightCountRemark().getCount();
        String comment = getWeightCountItem().getWeightCountRemark().getRemark();

        if (StringUtils.isNotEmpty(weightRemark) && weightRemark.contains("")) {
            comment += "";
            weightRemark = "";
        }
        if (StringUtils.isNotEmpty(countRemark) && countRemark.contains("")) {
            comment += "";
            countRemark = "";
        }

        joOrder.put("weight", weightRemark);
        joOrder.put("count", countRemark);
        joOrder.put("comment", comment);

        CompanyPayBean companyPayBean = getPaymentItem().getCompanyPay();
        MarketOrderPayInfo payInfo = companyPayBean.getMarketOrderPayInfo();
        MarketCompanyEntity marketCompanyEntity = companyPayBean.getMarketCompanyEntity();
        StringBuilder priceStrBuilder = new StringBuilder();
        boolean selected = false;
        // The first price is used only when it is positive. When the price discount applies,
        // otherPrice is added as a double, for example 10 and 2 give 12.0. The selected flag then
        // changes how the average total is framed in the text.
        if (marketCompanyEntity.getFirstprice() > 0) {
            selected = true;
            priceStrBuilder
                    .append("")
                    .append(marketCompanyEntity.getFirstprice() + (isPriceDiscountApplied() ? marketCompanyEntity.getOtherPrice() : 0d))
                    .append("");

        }

        if (StringUtils.isNotEmpty(marketCompanyEntity.getTotalAvg())) {
            if (selected) {
                priceStrBuilder.append("" + marketCompanyEntity.getTotalAvg() + "");
            } else {
                priceStrBuilder.append("" + marketCompanyEntity.getTotalAvg() + "");
            }
        }

        joOrder.put("priceTimeInfo", priceStrBuilder.toString());




        joOrder.put("", marketCompanyEntity.getCom());
        // Without pay info, the defaults are a personal sender unit, shipper payment and zero
        // declared value. Putting null into an org.json JSONObject removes that key, so
        // department, company and account are left out.
        joOrder.put("sentunit", payInfo == null ? "PERSONAL" : payInfo.getSentunit());
        joOrder.put("payment", payInfo == null ? "SHIPPER" : payInfo.getPayment());
        joOrder.put("department", payInfo == null ? null : payInfo.getSendDepartment());
        joOrder.put("sendCompany", payInfo == null ? null : payInfo.getSendCompany());
        joOrder.put("payaccount", payInfo == null ? null : payInfo.getPayaccount());
        joOrder.put("valins", payInfo == null ? 0 : payInfo.getValins());
        joOrder.put("servicetype", marketCompanyEntity.getServicetype());
        //增加下单来源
        joOrder.put("orderSource", orderSource);
        // Sent as 1 or 0 and follows the same test used for the price above, so the flag and the
        // price text stay consistent.
        joOrder.put("wishesSent",isPriceDiscountApplied() ? 1 : 0);
        return joOrder;
    }

    /**
     * A reduced form of buildOrderJson with no recipient, payment method or comment fields. It
     * repeats the same weight/count marker handling, so previewed values match the submitted ones,
     * but the adjusted comment is not sent.
     */
    public JSONObject buildPreviewJson() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("pid", marketInfo.getId());
        params.put("sign", marketInfo.getSign());
        params.put("joinSign", marketInfo.getJoinSign());
        SendPeopleBean send = getSenderItem().getSendPeople();
        params.put("", send.getSentXzqName());
        params.put("sendAddr", send.getSentXzqName() + send.getSentAddress());
        params.put("cargo", getGoodsItem().getGoods().getGoodsName());
        params.put("gotaddr", getDestinationItem().getRemark());
        String weightRemark = getWeightCountItem().getWeightCountRemark().getWeight();
        String countRemark = getWeightCountItem().getWeightCountRemark().getCount();
        String comment = getWeightCountItem().getWeightCountRemark().getRemark();
        if (StringUtils.isNotEmpty(weightRemark) && weightRemark.contains("")) {
            comment += "";
            weightRemark = "";
        }
        if (StringUtils.isNotEmpty(countRemark) && countRemark.contains("")) {
            comment += "";
            countRemark = "";
        }

        params.put("weight", weightRemark);
        params.put("count", countRemark);

        CompanyPayBean companyPayBean = getPaymentItem().getCompanyPay();
        MarketOrderPayInfo payInfo = companyPayBean.getMarketOrderPayInfo();
        params.put("valins", payInfo == null ? 0 : payInfo.getValins());
        return params;
    }

    /**
     * A preporderid of 0 means none and the key is left out. The method returns null when the JSON
     * cannot be built, so callers must check the result. No scheduler switch is applied here,
     * unlike the fetch methods, so the caller chooses the threads.
     */
    public io.reactivex.Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder(String optor, long preporderid) {
        try {
            JSONObject params;
            params = buildOrderJson(getMarketType());
            if (preporderid != 0) {
                params.put("preporderid", preporderid);
            }
            params.put("optor", optor);
            return RxMartinHttp.createApi(MainApiService.class)
                    .submitOneOrder(MessageParams.buildSignedParams("submitOrder", params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On a JSONException, the order is still posted, with empty parameters rather than failing. As
     * with submitOrder, threading is left to the caller.
     */
    public io.reactivex.Observable<BatchMarketOrderBean> submitBatchOrder(String optor) {
        JSONObject params;
        try {
            params = buildOrderJson(getBatchMarketType());
            params.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitBatchOrder(MessageParams.buildSignedParams("submitOrderBatch", params));

    }


    /**
     * Sends the operator's position with the market sign to the "checkinner" call and returns on
     * the switched schedulers.
     */
    public io.reactivex.Observable<BaseDataResult<String>> checkInnerArea(String sign, String optor, double latitude, double longitude) {
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
            params.put("optor", optor);
            params.put(LATITUDE_KEY, latitude);
            params.put(LONGITUDE_KEY, longitude);
            params.put("ltype", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkInner(MessageParams.buildSignedParams("checkinner", params))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Both provinces are sent as given; a null value is dropped by JSONObject.put, so the key is
     * left out.
     */
    public io.reactivex.Observable<BaseDataResult> checkStopSend(String sendProvince, String recProvince) {
        JSONObject params = new JSONObject();
        try {
            params.put("sendProvince", sendProvince);
            params.put("recProvince", recProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkstopsent(MessageParams.buildSignedParams("checkstopsent", params))
                .compose(Transformer.switchObservableSchedulers());
    }


    /**
     * The sent and rec strings must not be null, because replaceAll is called on them; each '#'
     * becomes ',', so "A#B#C" is sent as "A,B,C".
     */
    public io.reactivex.Observable<BaseDataResult<List<TimeAndPriceBean>>> fetchTimeAndPrice(String kuaidiCom, String signs, String sent, String rec, String serviceType) {
        JSONObject params = new JSONObject();
        try {
            params.put("kuaidiCom", kuaidiCom);
            params.put("signs", signs);
            params.put("platform", "UNLOGINAPP");
            params.put("", sent.replaceAll("#", ","));
            params.put("", rec.replaceAll("#", ","));
            params.put("servicetype", serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getTimeAndPrice(MessageParams.buildSignedParams("getTimeAndPrice", params))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Sends the sign, operator and scanned QR code content as one signed request, observed on the
     * switched schedulers.
     */
    public io.reactivex.Observable<BaseDataResult> bindMarket(String sign, String optor, String qrcodeinfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("sign", sign);
            params.put("optor", optor);
            params.put("qrcodeinfo", qrcodeinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .bindMkt(MessageParams.buildSignedParams("", params))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Each lazy getter below creates its item once and keeps it, so later identity lookups through
     * indexOfItem find the same object.
     */
    public MarketListItem getServiceItem() {
        if (serviceItem == null) {
            serviceItem = new MarketListItem();
            serviceItem.setItemType(12);
        }
        return serviceItem;
    }

    /**
     * The first call also sets discountChecked from the last saved default, so reading the price
     * item can change isDiscountChecked and isPriceDiscountApplied.
     */
    public MarketListItem getPriceItem() {
        if (null == priceItem) {
            priceItem = new MarketListItem();
            priceItem.setRealNameAuth(MarketSpUtils.getInstance().isLastWishSentsDefault());
            setDiscountChecked(MarketSpUtils.getInstance().isLastWishSentsDefault());
        }
        return priceItem;
    }


    /**
     * For the "android_mwSents" market type, the goods name comes from the last saved big-item
     * cargo; every other type uses the last ordinary cargo.
     */
    public MarketListItem getGoodsItem() {
        if (null == goodsItem) {
            goodsItem = new MarketListItem();
            NewMarketGoodsBean goods = new NewMarketGoodsBean();
            if ("android_mwSents".equals(marketType)) {
                goods.setGoodsName(MarketSpUtils.getInstance().getLastBigSentCargo());
            } else {
                goods.setGoodsName(MarketSpUtils.getInstance().getLastCargo());
            }
            goodsItem.setGoods(goods);
        }
        return goodsItem;
    }

    public MarketListItem getDestinationItem() {
        if (null == destinationItem) {
            destinationItem = new MarketListItem();
            destinationItem.setRemark("");
        }
        return destinationItem;
    }

    public MarketListItem getWeightCountItem() {
        if (null == weightCountItem) {
            weightCountItem = new MarketListItem();
            weightCountItem.setWeightCountRemark(new WeightCountRemarkBean());
        }
        return weightCountItem;
    }

    public List<MarketListItem> getItemList() {
        return itemList;
    }

    /**
     * Builds the form rows on subscription and emits the list once. The order is sender, then
     * recipients, payment and goods; in market mode this is followed by service, weight/count and
     * a price row whose type is 14 or 13 depending on wishChecked. Outside market mode, only the
     * weight/count row follows goods.
     */
    public io.reactivex.Observable<List<MarketListItem>> buildItemListObservable() {
        return io.reactivex.Observable.create(new ObservableOnSubscribe<List<MarketListItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MarketListItem>> e) throws Exception {
                // itemList is created here the first time, so the index and insert helpers at the
                // bottom of the class only work after this has been subscribed.
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                if (!fromCache) {
                    // These values are taken from GolbalCache as they are; if a cached entry is
                    // null, the lazy getters called just below create a default in its place,
                    // except that getRecipientList keeps only what was added.
                    senderItem = GolbalCache.mSendPeopleEntity;
                    List<MarketListItem> recPeopleEntities = GolbalCache.mMarketRecPeopleList;
                    if (null != recPeopleEntities) {
                        getRecipientList().addAll(recPeopleEntities);
                    }
                    goodsItem = GolbalCache.mMarketGoods;
                    weightCountItem=GolbalCache.mLeaveMessage2Courier;
                }

                // The getter calls make sure each field is non-null before it is added, because
                // the cache step above may have set a field to null.
                getSenderItem();
                itemList.add(senderItem);
                // An empty recipient list gets one blank recipient row; otherwise
                // refreshRecipientItems places the recipients, along with the count and hint rows
                // when there are several.
                if (getRecipientList().isEmpty()) {
                    addDefaultRecipient();
                    itemList.add(recipientItem);
                } else {
                    refreshRecipientItems();
                }
                getPaymentItem();
                itemList.add(paymentItem);
                getGoodsItem();
                itemList.add(goodsItem);
                if (marketMode) {
                    if (wishChecked) {
                        getServiceItem();
                        itemList.add(serviceItem);
                        getWeightCountItem();
                        itemList.add(weightCountItem);
                        getPriceItem();
                        priceItem.setItemType(14);
                        itemList.add(priceItem);
                    } else {
                        getServiceItem();
                        itemList.add(serviceItem);
                        getWeightCountItem();
                        itemList.add(weightCountItem);
                        getPriceItem();
                        priceItem.setItemType(13);
                        itemList.add(priceItem);
                    }
                } else {
                    getWeightCountItem();
                    itemList.add(weightCountItem);
                }

                e.onNext(itemList);
                e.onComplete();
            }
        }).compose(Transformer.<List<MarketListItem>>switchObservableSchedulers());
    }

    public MarketListItem getCommentItem() {
        if (null == commentItem) {
            commentItem = new MarketListItem();
            commentItem.setTitle("");
        }
        return commentItem;
    }

    public MarketListItem getSpecialTipsItem() {
        if (null == specialTipsItem) {
            specialTipsItem = new MarketListItem();
            specialTipsItem.setSpecialTips(new MarketSpecialTips());
        }
        return specialTipsItem;
    }

    public MarketListItem getMarketInfoItem() {
        if (null == marketInfoItem) {
            marketInfoItem = new MarketListItem();
            marketInfoItem.setMarketInfo(new MarketInfo());
        }
        return marketInfoItem;
    }

    /**
     * Loads the sender saved by MarketSpUtils, or an empty bean if none is stored, so callers can
     * read getSendPeople without a null check.
     */
    public MarketListItem getSenderItem() {
        if (null == senderItem) {
            senderItem = new MarketListItem();
            SendPeopleBean sendPeopleEntity = MarketSpUtils.getInstance().getSendPeople();
            if (null == sendPeopleEntity) {
                sendPeopleEntity = new SendPeopleBean();
            }
            senderItem.setSendPeople(sendPeopleEntity);
        }
        return senderItem;
    }

    public MarketListItem getDiscountItem() {
        if (null == discountItem) {
            discountItem = new MarketListItem();
            // Starts with no text; refreshRecipientItems fills in the recipient count when there
            // is more than one recipient.
            discountItem.setSpannableText((SpannableStringBuilder) null);
        }
        return discountItem;
    }

    public MarketListItem getRecipientHintItem() {
        if (null == recipientHintItem) {
            recipientHintItem = new MarketListItem();
            recipientHintItem.setText("");
        }
        return recipientHintItem;
    }

    public MarketListItem getPaymentItem() {
        if (null == paymentItem) {
            paymentItem = new MarketListItem();
            CompanyPayBean companyPayBean = new CompanyPayBean();
            paymentItem.setCompanyPay(companyPayBean);
        }
        return paymentItem;
    }

    public MarketListItem getRecipientItem() {
        if (null == recipientItem) {
            recipientItem = new MarketListItem();
            recipientItem.setRecPeople(new RecPeopleBean());
        }
        return recipientItem;
    }

    public List<MarketListItem> getRecipientList() {
        if (null == recipientList) {
            recipientList = new ArrayList<>();
        }
        return recipientList;
    }

    /**
     * Adds the lazily created recipientItem, so calling it twice puts the same object into the
     * list twice.
     */
    public void addDefaultRecipient() {
        getRecipientItem();
        getRecipientList().add(recipientItem);
    }

    /**
     * Leaves exactly one new blank recipient; the earlier recipientItem object is replaced, so it
     * no longer matches rows still in itemList.
     */
    public void resetRecipient() {
        getRecipientList().clear();
        recipientItem = new MarketListItem();
        recipientItem.setRecPeople(new RecPeopleBean());
        getRecipientList().add(recipientItem);
    }

    /**
     * Returns the index the service row had before removal, or -1 if the item was never created or
     * is not in the list.
     */
    public int removeServiceItem() {
        int index = -1;
        if (serviceItem != null) {
            index = indexOfItem(serviceItem);
            itemList.remove(serviceItem);
        }
        return index;
    }

    public int removePriceItem() {
        int index = -1;
        if (priceItem != null) {
            index = indexOfItem(priceItem);
            itemList.remove(priceItem);
        }
        return index;
    }

    /**
     * 删除服务类型和惠寄选项
     */

    public int[] getRemovedIndices() {
        // Removal runs in order, service first, so the price index is measured after the service
        // row is gone: service at 4 and price at 6 return {4, 5}.
        return new int[]{removeServiceItem(), removePriceItem()};
    }

    /**
     * Removes the service and price rows, then, in market mode only, puts service directly after
     * goods and price directly after weight/count. With goods at 3, service goes to 4. If
     * weight/count is missing, indexOf gives -1 and price is inserted at position 0.
     */
    public void rebuildItems() {
        getRemovedIndices();
        if (marketMode) {
            if (wishChecked) {
                getGoodsItem();
                int goodsIndex = indexOfItem(goodsItem);

                getServiceItem();
                itemList.add(goodsIndex + 1, serviceItem);
                getPriceItem();
                priceItem.setItemType(14);
                int position = indexOfItem(weightCountItem);
                itemList.add(position + 1, priceItem);
            } else {
                getGoodsItem();
                int goodsIndex = indexOfItem(goodsItem);
                getServiceItem();
                itemList.add(goodsIndex + 1, serviceItem);
                getPriceItem();
                priceItem.setItemType(13);
                int position = indexOfItem(weightCountItem);
                itemList.add(position + 1, priceItem);
            }
        }
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getNoteOne() {
        return noteOne;
    }

    public void setNoteOne(String noteOne) {
        this.noteOne = noteOne;
    }

    public String getNoteTwo() {
        return noteTwo;
    }

    public void setNoteTwo(String noteTwo) {
        this.noteTwo = noteTwo;
    }

    public String getNoteThree() {
        return noteThree;
    }

    public void setNoteThree(String noteThree) {
        this.noteThree = noteThree;
    }


    // ---------------------------------------------通讯录---------------------------------------------------------
    public int indexOfRecipient(com.eltara.common.database.table.AddressBook addr) {

        // Looks up the list position of the recipient matching the address book entry: first by
        // guid, then by a non-zero server id. Before either matches, any entry with an empty guid
        // returns 0, so a blank default recipient is always the one replaced. For example, a list
        // holding only a blank entry gives 0 for any address.
        int index = -1;

        if (getRecipientList().isEmpty() || addr == null) {
            return index;
        }

        for (int i = 0; i < getRecipientList().size(); i++) {
            MarketListItem item = getRecipientList().get(i);
            RecPeopleBean rec = item.getRecPeople();

            if (rec.getGuid() != null && rec.getGuid().equals(addr.getGuid())) {
                index = i;
                break;
            }

            if (rec.getId() != 0 && rec.getId() == addr.getServerId()) {
                index = i;
                break;
            }

            if (StringUtils.isNullOrEmpty(rec.getGuid())) {
                index = 0;
                break;
            }
        }
        return index;
    }

    /**
     * Adds the address as a new recipient when indexOfRecipient finds no match (-1); otherwise it
     * overwrites the matched slot.
     */
    public void upsertRecipient(AddressBook addr) {
        MarketListItem item = new MarketListItem();
        item.setRecPeople(toRecipientBean(addr));

        List<MarketListItem> list = getRecipientList();
        int index = indexOfRecipient(addr);
        if (index == -1) {
            list.add(item);
        } else {
            list.set(index, item);
        }
    }

    /**
     * With zero or one recipients, the list is reset to just this address, whatever was there.
     * With more, it behaves like upsertRecipient.
     */
    public void replaceRecipient(AddressBook addr) {
        MarketListItem item = new MarketListItem();
        item.setRecPeople(toRecipientBean(addr));

        List<MarketListItem> list = getRecipientList();
        if (list.size() <= 1) {
            list.clear();
            list.add(item);
        } else {
            int index = indexOfRecipient(addr);
            if (index == -1) {
                list.add(item);
            } else {
                list.set(index, item);
            }
        }
    }

    /**
     * The mobile phone is preferred, with the fixed phone as fallback; when both are empty, the
     * recipient phone is set to a fixed text rather than left null.
     */
    public RecPeopleBean toRecipientBean(com.eltara.common.database.table.AddressBook addr) {
        RecPeopleBean rec = new RecPeopleBean();
        rec.setGuid(addr.getGuid());
        rec.setId(addr.getServerId());
        rec.setReciver(addr.getName());
        rec.setRecXzqName(addr.getXzqName());
        rec.setRecAddress(addr.getAddress());
        rec.setPostCode(addr.getPostCode());
        if (StringUtils.isNotEmpty(addr.getPhone())) {
            rec.setRecPhone(addr.getPhone());
        } else if (StringUtils.isNotEmpty(addr.getFixedPhone())) {
            rec.setRecPhone(addr.getFixedPhone());
        } else {
            rec.setRecPhone("");
        }
        return rec;
    }

    //-----------------------------------------------列表操作------------------------------

    public void refreshRecipientItems() {
        // Placement is measured from the sender row. With several recipients, the count row sits
        // at sender+1, the hint row at sender+2 and the recipients start at sender+3; with one
        // recipient, they start at sender+1. Existing count and hint rows are updated in place,
        // and the recipient rows are always added here rather than replaced.
        int startIndex = indexOfItem(getSenderItem());

        if (getRecipientList().size() > 1) {
            startIndex++;
            MarketListItem countItem = getDiscountItem();

            // The count is formatted into the text, and the same number is highlighted in the
            // app's blue colour.
            countItem.setSpannableText(HighlightUtils.highlightText(
                    "" + getRecipientList().size() + "",
                    "" + getRecipientList().size(), AppContext.getColor(R.color.blue_kuaidi100)));
            int index = indexOfItem(countItem);
            if (index == -1) {
                getItemList().add(startIndex, countItem);
            } else {
                getItemList().set(index, countItem);
            }

            startIndex++;
            MarketListItem hintItem = getRecipientHintItem();
            hintItem.setText("");
            index = indexOfItem(hintItem);
            if (index == -1) {
                getItemList().add(startIndex, hintItem);
            } else {
                getItemList().set(index, hintItem);
            }
        } else {
            //移除计数项
            MarketListItem countItem = getDiscountItem();
            int index = indexOfItem(countItem);
            if (index != -1) {
                getItemList().remove(countItem);
            }
            //移除收件人提示项
            MarketListItem hintItem = getRecipientHintItem();
            index = indexOfItem(hintItem);
            if (index != -1) {
                getItemList().remove(hintItem);
            }
        }
        //插入（或重新插入）收件人
        getItemList().addAll(startIndex + 1, getRecipientList());
    }

    /**
     * Order matters: the current recipient rows must be removed before resetRecipient swaps in the
     * new blank list. After the count and hint rows are dropped, the single blank recipient goes
     * right after the sender; with the sender at 0, it lands at 1.
     */
    public void clearRecipientItems() {
        getItemList().removeAll(getRecipientList());
        resetRecipient();
        getItemList().remove(getDiscountItem());
        getItemList().remove(getRecipientHintItem());
        int index = indexOfItem(getSenderItem());
        getItemList().addAll(index + 1, getRecipientList());
    }

    /**
     * 获取发件人省份/直辖市
     */
    public String getSenderDistrict() {
        // Throws if the sender bean has been replaced by null, since the getter only creates a
        // default when the whole item is missing.
        return getSenderItem().getSendPeople().getSentXzqName();
    }

    /**
     * 获取收件人省份/直辖市
     */
    public String getRecipientDistrict() {
        // Gives a district only when there is exactly one recipient; with several recipients, or
        // none, it returns null.
        if (getRecipientList().size() == 1) {
            return getRecipientList().get(0).getRecPeople().getRecXzqName();
        }

        return null;
    }

    private LandMark landMark;

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public String getLandMarkDistrict() {
        // Both land-mark getters return null until setLandMark has been given a value.
        return landMark != null ? landMark.getXzqName() : null;
    }

    public String getLandMarkName() {
        return landMark != null ? landMark.getName() : null;
    }

    private boolean discountChecked=false;

    public boolean isDiscountChecked() {
        return discountChecked;
    }

    public void setDiscountChecked(boolean discountChecked) {
        this.discountChecked = discountChecked;
    }

    public void setWishSource(String src) {
        wishSource = src;
    }

    public boolean isWishSents() {
        // True only when the source set through setWishSource equals WISH_SENTS_KEY.
        return WISH_SENTS_KEY.equals(wishSource);
    }

    public boolean isWishChecked() {
        return wishChecked;
    }

    public void setWishChecked(boolean wish) {
        this.wishChecked = wish;
    }


    public boolean isMarketMode() {
        return marketMode;
    }

    public void setMarketMode(boolean marketMode) {
        this.marketMode = marketMode;
    }

    /**
     * 服务时间
     */
    public String getServiceTime() {
        // Null when no market info has been set yet.
        return marketInfo != null ? marketInfo.getServiceTime() : null;
    }

    public String getSelectedFirstCode() {
        // Expects the tag array to hold at least two codes; getSelectedSecondCode reads index 1.
        if (serviceItem != null && serviceItem.getTags() != null) {
            return serviceItem.getTags()[0];
        }
        return null;
    }

    public String getSelectedSecondCode() {
        if (serviceItem != null && serviceItem.getTags() != null) {
            return serviceItem.getTags()[1];
        }
        return null;
    }

    /**
     * Stores the codes as the service row's tags and returns that row's position, or -1 when the
     * row is not currently shown, so the caller knows which row to refresh.
     */
    public int setCompanyCodes(String[] codes) {
        getServiceItem();
        serviceItem.setTags(codes);
        return indexOfItem(serviceItem);
    }

    /**
     * The discount counts only while the price row is in the list, and then either the discount or
     * the wish flag enables it. Calling getPriceItem here can create the row and load the saved
     * default flag.
     */
    public boolean isPriceDiscountApplied() {
        boolean applied = false;
        if (indexOfItem(getPriceItem()) != -1) {
            applied = isDiscountChecked() || isWishChecked();
        }
        return applied;
    }

    /**
     * Null when the price row is not shown or no market info exists; otherwise the selected or
     * unselected message is chosen by the same test as isPriceDiscountApplied.
     */
    public String getDiscountMsg() {
        String discountMsg = null;
        if (indexOfItem(getPriceItem()) != -1 && marketInfo != null) {
            if (isDiscountChecked() || isWishChecked()) {
                //已选择惠寄
                discountMsg = marketInfo.getSelectedDiscountMsg();
            } else {
                //未选择惠寄
                discountMsg = marketInfo.getUnselectedDiscountMsg();
            }
        }
        return discountMsg;
    }

    // ----------------------------------------------------------------------------------------------------------------

    public int indexOfItem(MarketListItem item) {
        // Uses List.indexOf, so the match depends on MarketListItem equality; it returns -1 for a
        // null item or an empty or missing list.
        int index = -1;
        if (item != null && itemList != null && !itemList.isEmpty()) {
            index = itemList.indexOf(item);
        }
        return index;
    }

    public void addItem(MarketListItem item) {
        // These list helpers assume itemList already exists, which is only true once
        // buildItemListObservable has run.
        itemList.add(item);
    }

    public void insertItem(int index, MarketListItem item) {
        itemList.add(index, item);
    }

    public void setItem(int index, MarketListItem item) {
        itemList.set(index, item);
    }

    public void removeItemAt(int index) {
        itemList.remove(index);
    }

    public void removeItem(MarketListItem item) {
        itemList.remove(item);
    }

}
