/*
 * Keeps the state of one market order page and turns it into server requests. The page is a flat
 * row list (mWholeList) built from lazily created row entities for the sender, the recipients, the
 * company and payment choice, the goods, the courier remark, the pickup time and the wish-sent
 * option. init() must run first. It fills the recipients, goods and remark from GolbalCache unless
 * the order is being placed again, then lays the rows out in a fixed order. Later edits insert or
 * remove rows relative to positions looked up with indexOf, so the row entities double as position
 * markers. The request methods read the same entities into org.json bodies, wrap them with
 * ReqParamsHelper and call MainApiService through RxMartinHttp, returning RxJava Observables.
 */
package com.Dornemex.Express.module.market.model;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.adapter.MarketOnlineMultiEntity;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.message.ReqParamsHelper;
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
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小蚂蚁Model层
 */
public class MarketOnlineModel {
    public static final int REQUEST_CODE_SHOWPROTOCOL = 0x000000457;

    public static final String SEND_ADDRESS = "send";
    public static final String REC_ADDRESS = "rec";

    public static final String MARKET_REMARK = "market_remark";
    public static final String MARKET_COURIER_TYPE = "courierType";

    public final static int REQUEST_CODE_RECOGNIZE_PIC = 1234;
    public final static int REQUEST_CODE_SETTING_PERMS = 1333;

    public static final String ISWISHSENTS = "iswishSents";
    public static final String ISWISHSENTSNOCHOOSE = "iswishSentsNoChoose";
    public static final String LOCATE_LAND_MARK = "locate_land_mark";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String OPTOR = "optor";
    public static final String MARKETADDRESS = "marketaddress";
    public static final String MARKETPAYINFO = "marketpayinfo";
    public static final String IS_UNACTIVE = "isunactive";
    public static final String PREPORDERID = "PREPORDERID";
    public static final String SIGN = "sign";
    public static final String URISTR = "uristr";
    public static final String MARKETCOMPAYNENTITY = "marketcompanyentity";
    public static final String MARKET_ORDER_SOURCE = "order_source";
    public static final String WISHSENTS = "wishsents";
    /**
     * Both getters below return these static arrays themselves, not copies, so a caller that
     * writes into one changes it for every instance.
     */
    private static final String[] FOREIGNLOGISTICS = new String[]{"dhl", "fedex", "tnt", "ups"};
    private static final String[] DOMESTICLOGISTICS = new String[]{"debangwuliu", "tiandihuayu", "baishiwuliu"};
    //市场所有数据的集合
    private List<MarketOnlineMultiEntity> mWholeList;

    private LandMark mGotLandMak;//取件地址
    private MarketOnlineMultiEntity mMarketGotTime;//快递员揽件时间
    private MarketOnlineMultiEntity mMarketWishSent;//心意单
    private MarketOnlineMultiEntity mMarketGotAddress;//揽件地址
    private MarketOnlineMultiEntity mMarketInfoNotice;//小蚂蚁公告
    private MarketOnlineMultiEntity mMarketGoodsName;//寄件物品
    private MarketOnlineMultiEntity mMarketRemark2Courier;//给快递员的备注
    private MarketOnlineMultiEntity mMarketInfoEntity;//小蚂蚁信息
    private MarketOnlineMultiEntity mMarketSpecialTips;//小蚂蚁特殊提示语
    private MarketOnlineMultiEntity mSendPeopleEntity;//寄件人实体

    private MarketOnlineMultiEntity mRecPeopleHeader;//收件人head
    /**
     * Placeholder recipient with an empty RecPeopleBean, added when no recipient is chosen.
     * addOneEmptyRecPeopleList swaps it for a fresh instance.
     */
    private MarketOnlineMultiEntity mRecPeopleOnlyOne;//收件人实体(默认只有一个)
    private MarketOnlineMultiEntity mRecPeopleClear;//清空收件人
    /**
     * The same entity objects are also inserted into mWholeList, so a change to one bean shows in
     * both lists. Replacing an element here does not replace it in mWholeList.
     */
    private List<MarketOnlineMultiEntity> mRecPeopleList;//收件人集合(可能有多个)
    private String mOptor;
    private MarketOnlineMultiEntity mCompanyEntity;//快递公司费用实体
    private String mMarketSign;
    private MarketInfo marketInfo;
    private String orderSource;//入口类型
    private String mMarketRemark;//备注信息
    /**
     * When false, init and addGotTimeAndWishSents add neither the pickup-time row nor the
     * wish-sent row.
     */
    private boolean isMarketWishSents;//是否可以点选心意单（来自于接口）
    /**
     * Selects item type 14 rather than 13 for the wish-sent row, and on its own makes
     * isWishSentsChecked true.
     */
    private boolean isMarketWishSentsNoChoose;//默认勾选心意单（来自于接口）
    private boolean isPlaceOrderAgain = false;//再下单进来的标志
    /**
     * Besides setCheckWishSents, this is overwritten from MarketSpUtils the first time
     * getMarketWishSent creates its entity.
     */
    private boolean isChooseWishSents = false;//手动点击了心意单
    /**
     * isScanWishSentsQrcode compares this with WISHSENTS.
     */
    private String courierType = null;

    public void setMarketInfo(MarketInfo mMarketInfo) {
        this.marketInfo = mMarketInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public String[] getFOREIGNLOGISTICS() {
        return FOREIGNLOGISTICS;
    }

    public String[] getDOMESTICLOGISTICS() {
        return DOMESTICLOGISTICS;
    }

    public String getOrderSource() {
        return orderSource;
    }

    /**
     * Plain concatenation: "android_mwSents" gives "android_mwSents_batch", and a null orderSource
     * gives "null_batch".
     */
    public String getBatchOrderSource() {
        return orderSource + "_batch";
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * 获取小蚂蚁信息的请求
     */
    public Observable<BaseDataResult<MarketInfo>> getMarketInfo(String mkt_sign, String optor, double latitude, double longitude) {
        //封装信息
        JSONObject jsonObject = new JSONObject();
        // For a double, JSONObject.put throws JSONException when the value is NaN or infinite. The
        // exception is only logged, so the request still goes out with the keys already put.
        try {
            jsonObject.put("sign", mkt_sign);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the API's Observable with the scheduler transformer applied; nothing is sent
        // until it is subscribed.
        return RxMartinHttp.createApi(MainApiService.class)
                .getMarketInfo(ReqParamsHelper.getRequestParams("getMktInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 获取下单参数jsonobject对象
     *
     * @throws JSONException
     */
    public JSONObject getSubmitorderJSON(String order_source) throws JSONException {
        //封裝信息
        JSONObject jsonObject = new JSONObject();
        // Reads the field through the getter. If setMarketInfo was never called, the next line
        // throws NullPointerException.
        MarketInfo marketInfo = getMarketInfo();

        jsonObject.put("pid", marketInfo.getId());
        jsonObject.put("sign", marketInfo.getSign());
        jsonObject.put("joinSign", marketInfo.getJoinSign());
        jsonObject.put("platform", "UNLOGINAPP");

        //寄件人
        SendPeopleBean sendPeopleBean = getSendPeopleEntity().getSendPeopleBean();
        jsonObject.put("saddrid", sendPeopleBean.getId());
        jsonObject.put("sguid", sendPeopleBean.getGuid());
        jsonObject.put("sendxzq", sendPeopleBean.getSentXzqName());
        jsonObject.put("sendAddr", sendPeopleBean.getSentXzqName() + sendPeopleBean.getSentAddress());
        jsonObject.put("sendName", sendPeopleBean.getAddresser());
        jsonObject.put("sendMobile", sendPeopleBean.getSentPhone());

        //收件人
        if (getRecPeopleList().size() == 1) {
            RecPeopleBean recPeopleBean = getRecPeopleList().get(0).getRecPeopleBean();
            jsonObject.put("raddrid", recPeopleBean.getId());
            jsonObject.put("rguid", recPeopleBean.getGuid());
            jsonObject.put("recxzq", recPeopleBean.getRecXzqName());
            // Only an area name starting with the overseas-address prefix gets two spaces and the
            // post code appended to recAddr.
            boolean isForeignLand = recPeopleBean.getRecXzqName() != null && recPeopleBean.getRecXzqName().startsWith("境外地址");
            if (isForeignLand) {
                //境外拼接上邮编
                jsonObject.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress() + "  " + recPeopleBean.getPostCode());
            }else {
                jsonObject.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress());
            }
            jsonObject.put("recName", recPeopleBean.getReciver());
            jsonObject.put("recMobile", recPeopleBean.getRecPhone());
        } else if (getRecPeopleList().size() > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (MarketOnlineMultiEntity recPeopleMultiEntity : getRecPeopleList()) {
                RecPeopleBean recPeopleBean = recPeopleMultiEntity.getRecPeopleBean();
                stringBuilder.append(recPeopleBean.getId());
                stringBuilder.append(",");
                stringBuilder.append(recPeopleBean.getGuid());
                stringBuilder.append(";");
            }
            // Drops the trailing ";". For ids 12 and 34 with guids a and b, the result is
            // "12,a;34,b". This branch runs only when at least one pair was appended.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            jsonObject.put("recaddrs", stringBuilder.toString());
        }

        jsonObject.put("cargo", getMarketGoodsName().getGoodsBean().getGoodsName());
        jsonObject.put("gotaddr", getMarketGotAddress().getGotAddress());

        //备注的部分内容
        String weightStr = getMarketRemark2Courier().getRemark2Courier().getWeight();
        String countStr = getMarketRemark2Courier().getRemark2Courier().getCount();
        String textStr = getMarketRemark2Courier().getRemark2Courier().getRemark();
        // An uncertain weight or count is moved into the comment text and its own field is sent
        // blank. For example, weight "不确定", count "2" and remark "易碎" give comment "易碎 重量不确定 ",
        // weight "" and count "2".
        if (StringUtils.isNotEmpty(weightStr) && weightStr.contains("不确定")) {
            textStr += " 重量不确定 ";
            weightStr = "";
        }
        if (StringUtils.isNotEmpty(countStr) && countStr.contains("不确定")) {
            textStr += " 数量不确定";
            countStr = "";
        }

        jsonObject.put("weight", weightStr);
        jsonObject.put("count", countStr);
        jsonObject.put("comment", textStr);

        //选择快递公司部分相关
        CompanyPayBean companyPayBean = getCompanyEntity().getCompanyPayBean();
        MarketOrderPayInfo marketOrderPayInfo = companyPayBean.getMarketOrderPayInfo();
        MarketCompanyEntity marketCompanyEntity = companyPayBean.getMarketCompanyEntity();

        //时效和价格信息
        StringBuilder priceTimeRemark = new StringBuilder();
        boolean hasPrice = false;
        // The price shown adds otherPrice only when the wish-sent option counts as checked. For
        // example, a first price of 12 and an other price of 3 print as 15 when checked and 12
        // when not.
        if (marketCompanyEntity.getFirstprice() > 0) {
            hasPrice = true;
            priceTimeRemark.append("首重" + (marketCompanyEntity.getFirstprice() + (isWishSentsChecked() ? marketCompanyEntity.getOtherPrice() : 0)) + "元");
        }

        // The comma is written only after a price. With no positive first price and an average of
        // "2", the text is just "约2天".
        if (StringUtils.isNotEmpty(marketCompanyEntity.getTotalAvg())) {
            if (hasPrice) {
                priceTimeRemark.append("，约" + marketCompanyEntity.getTotalAvg() + "天");
            } else {
                priceTimeRemark.append("约" + marketCompanyEntity.getTotalAvg() + "天");
            }
        }

        jsonObject.put("priceTimeInfo", priceTimeRemark.toString());
        jsonObject.put("com", marketCompanyEntity.getCom());
        // Without pay info, the order defaults to PERSONAL, SHIPPER and valins 0.
        jsonObject.put("sentunit", marketOrderPayInfo == null ? "PERSONAL" : marketOrderPayInfo.getSentunit());
        jsonObject.put("payment", marketOrderPayInfo == null ? "SHIPPER" : marketOrderPayInfo.getPayment());

        //部门、寄件公司和付款账号
        jsonObject.put("department", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendDepartment());
        jsonObject.put("sendCompany", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendCompany());
        jsonObject.put("payaccount", marketOrderPayInfo == null ? null : marketOrderPayInfo.getPayaccount());

        jsonObject.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        jsonObject.put("servicetype", marketCompanyEntity.getServicetype());
        jsonObject.put("orderSource", order_source);//下单方式

        //添加心意单参数
        jsonObject.put("wishesSent", isWishSentsChecked() ? 1 : 0);

        return jsonObject;
    }

    /**
     * 获取揽件时间请求参数
     *
     * @throws JSONException
     */
    public JSONObject getGotTimeReqParams() throws JSONException {
        //封裝信息
        JSONObject jsonObject = new JSONObject();
        // Uses the marketInfo field directly, so setMarketInfo must have been called. The sender,
        // goods, pickup address and remark are read as in getSubmitorderJSON.
        jsonObject.put("pid", marketInfo.getId());
        jsonObject.put("sign", marketInfo.getSign());
        jsonObject.put("joinSign", marketInfo.getJoinSign());
        //寄件人
        SendPeopleBean sendPeopleBean = getSendPeopleEntity().getSendPeopleBean();
        jsonObject.put("sendxzq", sendPeopleBean.getSentXzqName());
        jsonObject.put("sendAddr", sendPeopleBean.getSentXzqName() + sendPeopleBean.getSentAddress());
        //物品
        jsonObject.put("cargo", getMarketGoodsName().getGoodsBean().getGoodsName());
        //揽件地址
        jsonObject.put("gotaddr", getMarketGotAddress().getGotAddress());
        //备注
        String weightStr = getMarketRemark2Courier().getRemark2Courier().getWeight();
        String countStr = getMarketRemark2Courier().getRemark2Courier().getCount();
        getMarketRemark2Courier().getRemark2Courier().getRemark();
        // Unlike the submit body, an uncertain weight or count is only blanked here; nothing is
        // added to a comment.
        if (StringUtils.isNotEmpty(weightStr) && weightStr.contains("不确定")) {
            weightStr = "";
        }
        if (StringUtils.isNotEmpty(countStr) && countStr.contains("不确定")) {
            countStr = "";
        }
        jsonObject.put("weight", weightStr);
        jsonObject.put("count", countStr);
        //选择快递公司部分相关
        CompanyPayBean companyPayBean = getCompanyEntity().getCompanyPayBean();
        MarketOrderPayInfo marketOrderPayInfo = companyPayBean.getMarketOrderPayInfo();
        // Only the insured value is taken from the pay info; the company itself is not sent here.
        jsonObject.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        return jsonObject;
    }

    /**
     * 提交单个快递单
     *
     * @param optor
     * @param prepOrderId 为0时不传
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOneOrder(String optor, long prepOrderId) {
        try {
            JSONObject jsonObject = getSubmitorderJSON(getOrderSource());
            // A prepOrderId of 0 means there is none, and the key is left out.
            if (prepOrderId != 0) {
                jsonObject.put("preporderid", prepOrderId);
            }
            jsonObject.put("optor", optor);

            // No scheduler transformer is composed here, unlike the other requests, so the
            // subscriber decides the threads.
            return RxMartinHttp.createApi(MainApiService.class)
                    .submitOneOrder(ReqParamsHelper.getRequestParams("submitOrder", jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, this returns null rather than an Observable, so callers
            // must check for null before subscribing.
            return null;
        }
    }

    /**
     * 提交批量下单接口
     *
     * @param optor
     */
    public Observable<BatchMarketOrderBean> submitBatchOrder(String optor) {
        JSONObject jsonObject;
        try {
            // Same body as a single order except for the "_batch" order source and the batch
            // endpoint.
            jsonObject = getSubmitorderJSON(getBatchOrderSource());
            jsonObject.put("optor", optor);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure, an empty object is sent instead of returning null, so the caller
            // always gets an Observable.
            jsonObject = new JSONObject();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .submitBatchOrder(ReqParamsHelper.getRequestParams("submitOrderBatch", jsonObject));
    }

    /**
     * 验证用户是否是小蚂蚁店内接口
     *
     * @param optor
     * @param latitude
     * @param longitude
     */
    public Observable<BaseDataResult<String>> checkInner(String sign, String optor, double latitude, double longitude) {
        //封裝请求信息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("optor", optor);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            // The coordinates are labeled as GCJ02, so callers must pass latitude and longitude in
            // that coordinate system.
            jsonObject.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkInner(ReqParamsHelper.getRequestParams("checkinner", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 检查寄件省份到收件省份是否停发
     *
     * @param from 寄件省份
     * @param to   收件省份
     */
    public Observable<BaseDataResult> checkStopSent(String from, String to) {
        //封裝请求信息
        JSONObject jsonObject = new JSONObject();
        try {
            // The two provinces are sent as given; the server answers whether sending between them
            // is suspended.
            jsonObject.put("sendProvince", from);
            jsonObject.put("recProvince", to);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .checkstopsent(ReqParamsHelper.getRequestParams("checkstopsent", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 获取小蚂蚁时效和价格的网络请求
     *
     * @param kuaidiCom   快递公司编码
     * @param signs       小蚂蚁码
     * @param startAddr   xzq格式，省#市#区
     * @param toAddr      xzq格式，省#市#区
     * @param serviceType 服务类型
     */
    public Observable<BaseDataResult<List<TimeAndPriceBean>>> getTimeAndPrice(String kuaidiCom, String signs, final String startAddr, final String toAddr, String serviceType) {
        //封裝请求信息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("kuaidiCom", kuaidiCom);
            jsonObject.put("signs", signs);
            jsonObject.put("platform", "UNLOGINAPP");
            // Converts the "#" separators to commas, so "广东#深圳#南山" becomes "广东,深圳,南山". A null
            // address throws NullPointerException, which the JSONException catch does not handle.
            jsonObject.put("startxzq", startAddr.replaceAll("#", ","));
            jsonObject.put("toxzq", toAddr.replaceAll("#", ","));
            jsonObject.put("servicetype", serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(MainApiService.class)
                .getTimeAndPrice(ReqParamsHelper.getRequestParams("getTimeAndPrice", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * 用户扫描二维码绑定市场请求
     *
     * @param sign  小蚂蚁mkt
     * @param optor 操作人
     * @param json  二维码信息
     */
    public Observable<BaseDataResult> bindMkt(String sign, String optor, String json) {
        //封裝绑定市场的信息
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("optor", optor);
            // The scanned QR code content is forwarded unparsed as a single string field.
            jsonObject.put("qrcodeinfo", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .bindMkt(ReqParamsHelper.getRequestParams("bindMkt", jsonObject))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Lazily creates the pickup-time row with item type 12. Its time array is set later through
     * setMarketGotTime.
     */
    public MarketOnlineMultiEntity getMarketGotTime() {
        if (mMarketGotTime == null) {
            mMarketGotTime = new MarketOnlineMultiEntity();
            mMarketGotTime.setItemType(12);
        }
        return mMarketGotTime;
    }

    public MarketOnlineMultiEntity getMarketWishSent() {
        if (mMarketWishSent == null) {
            mMarketWishSent = new MarketOnlineMultiEntity();
            // The entity's check state and the model's manual-choice flag are both seeded from the
            // last stored default, but only on first creation.
            mMarketWishSent.setCheckWishSent(MarketSpUtils.getInstance().isLastWishSentsDefault());
            setCheckWishSents(MarketSpUtils.getInstance().isLastWishSentsDefault());
        }
        return mMarketWishSent;
    }

    public MarketOnlineMultiEntity getMarketGoodsName() {
        if (mMarketGoodsName == null) {
            mMarketGoodsName = new MarketOnlineMultiEntity();
            NewMarketGoodsBean newMarketGoodsBean = new NewMarketGoodsBean();
            // The cargo is prefilled from one of two stored values depending on orderSource.
            // Because the entity is cached, orderSource must be set before the first call to take
            // effect.
            if ("android_mwSents".equals(orderSource)) {
                newMarketGoodsBean.setGoodsName(MarketSpUtils.getInstance().getLastBigSentCargo());
            } else {
                newMarketGoodsBean.setGoodsName(MarketSpUtils.getInstance().getLastCargo());
            }
            mMarketGoodsName.setGoodsBean(newMarketGoodsBean);
        }
        return mMarketGoodsName;
    }

    public MarketOnlineMultiEntity getMarketGotAddress() {
        if (mMarketGotAddress == null) {
            mMarketGotAddress = new MarketOnlineMultiEntity();
            mMarketGotAddress.setGotAddress("");
        }
        return mMarketGotAddress;
    }

    /**
     * Lazily creates the remark row with an empty WeightCountRemarkBean, so getSubmitorderJSON can
     * always read weight, count and remark from it.
     */
    public MarketOnlineMultiEntity getMarketRemark2Courier() {
        if (mMarketRemark2Courier == null) {
            mMarketRemark2Courier = new MarketOnlineMultiEntity();
            WeightCountRemarkBean remarkBean = new WeightCountRemarkBean();
            mMarketRemark2Courier.setRemark2Courier(remarkBean);
        }
        return mMarketRemark2Courier;
    }

    public List<MarketOnlineMultiEntity> getWholeList() {
        return mWholeList;
    }

    /**
     * The row list is built when the Observable is subscribed, not when init() is called.
     */
    public Observable<List<MarketOnlineMultiEntity>> init() {
        return Observable.create(new ObservableOnSubscribe<List<MarketOnlineMultiEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MarketOnlineMultiEntity>> emitter) throws Exception {
                // The list is created only when null and is not cleared here, so each subscription
                // appends the rows after any already present.
                if (mWholeList == null) {
                    mWholeList = new ArrayList<>();
                }
                if (!isPlaceOrderAgain) {
                    //非再下单情况。走常规流程，进行保留数据
                    // The cache holds the order page's rows (MarketListItem); their beans are taken over.
                    if (GolbalCache.mSendPeopleEntity != null) {
                        // The cached beans replace those in the lazily created entities.
                        // Recipients from the cache are appended to whatever the recipient list
                        // already holds.
                        getSendPeopleEntity().setSendPeopleBean(GolbalCache.mSendPeopleEntity.getSendPeople());
                    }
                    List<MarketListItem> tempList = GolbalCache.mMarketRecPeopleList;
                    if (tempList != null) {
                        for (MarketListItem cachedRec : tempList) {
                            MarketOnlineMultiEntity recEntity = new MarketOnlineMultiEntity();
                            recEntity.setRecPeopleBean(cachedRec.getRecPeople());
                            getRecPeopleList().add(recEntity);
                        }
                    }
                    if (GolbalCache.mMarketGoods != null) {
                        getMarketGoodsName().setGoodsBean(GolbalCache.mMarketGoods.getGoods());
                    }
                    //保留上次输入的备注
                    if (GolbalCache.mLeaveMessage2Courier != null) {
                        getMarketRemark2Courier().setRemark2Courier(GolbalCache.mLeaveMessage2Courier.getWeightCountRemark());
                    }
                }
                // The getter is called first so the field is non-null before the field itself is
                // added. The same pattern repeats for each row below.
                getSendPeopleEntity();
                mWholeList.add(mSendPeopleEntity);

                // With no recipients, the placeholder goes right after the sender. Otherwise
                // handleRecPeopleList inserts them after the sender, adding header and clear rows
                // when there are two or more.
                if (getRecPeopleList().isEmpty()) {
                    //如果选择的集合为空
                    addOnlyOneRecPeopleList();
                    mWholeList.add(mRecPeopleOnlyOne);
                } else {
                    //如果选择的集合不为空
                    handleRecPeopleList();
                }

                // The company and goods rows follow the recipients. Sender, recipients, company
                // and goods therefore come first in that order whatever the flags say.
                getCompanyEntity();
                mWholeList.add(mCompanyEntity);

                getMarketGoodsName();
                mWholeList.add(mMarketGoodsName);

                // When the interface allows a wish-sent option, the order becomes pickup time,
                // remark and wish-sent row. Type 14 marks the preselected case and 13 the
                // unselected one. Without the option, only the remark row is added.
                if (isMarketWishSents) {
                    if (isMarketWishSentsNoChoose) {
                        getMarketGotTime();
                        mWholeList.add(mMarketGotTime);
                        getMarketRemark2Courier();
                        mWholeList.add(mMarketRemark2Courier);
                        //快递公司支持心意单,默认勾选
                        getMarketWishSent();
                        mMarketWishSent.setItemType(14);
                        mWholeList.add(mMarketWishSent);
                    } else {
                        getMarketGotTime();
                        mWholeList.add(mMarketGotTime);
                        getMarketRemark2Courier();
                        mWholeList.add(mMarketRemark2Courier);
                        //快递公司支持心意单,默认不勾选
                        getMarketWishSent();
                        mMarketWishSent.setItemType(13);
                        mWholeList.add(mMarketWishSent);
                    }
                } else {
                    getMarketRemark2Courier();
                    mWholeList.add(mMarketRemark2Courier);
                }
                emitter.onNext(mWholeList);
                emitter.onComplete();
            }
        }).compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Lazily created row with an empty notice string.
     */
    public MarketOnlineMultiEntity getMarketInfoNotice() {
        if (mMarketInfoNotice == null) {
            mMarketInfoNotice = new MarketOnlineMultiEntity();
            mMarketInfoNotice.setMarketNotice("");
        }
        return mMarketInfoNotice;
    }

    public MarketOnlineMultiEntity getMarketSpecialTips() {
        if (mMarketSpecialTips == null) {
            mMarketSpecialTips = new MarketOnlineMultiEntity();
            mMarketSpecialTips.setMarketSpecialTips(new MarketSpecialTips());
        }
        return mMarketSpecialTips;
    }

    public MarketOnlineMultiEntity getMarketInfoEntity() {
        if (mMarketInfoEntity == null) {
            mMarketInfoEntity = new MarketOnlineMultiEntity();
            mMarketInfoEntity.setMarketInfo(new MarketInfo());
        }
        return mMarketInfoEntity;
    }

    /**
     * The sender is prefilled from the last one stored by MarketSpUtils, or an empty
     * SendPeopleBean if none is stored, so callers never get a null bean.
     */
    public MarketOnlineMultiEntity getSendPeopleEntity() {
        if (mSendPeopleEntity == null) {
            //之前没有寄件人信息
            mSendPeopleEntity = new MarketOnlineMultiEntity();
            //获取本地SP缓存的上次寄件人信息，用于预填充
            SendPeopleBean bean = MarketSpUtils.getInstance().getSendPeople();
            if (bean == null) {
                bean = new SendPeopleBean();
            }
            mSendPeopleEntity.setSendPeopleBean(bean);
        }
        return mSendPeopleEntity;
    }

    /**
     * The header row's text is filled in by handleRecPeopleList when more than one recipient is
     * chosen.
     */
    public MarketOnlineMultiEntity getRecPeopleHeader() {
        if (mRecPeopleHeader == null) {
            mRecPeopleHeader = new MarketOnlineMultiEntity();
            mRecPeopleHeader.setRecTypeHeader(null);
        }
        return mRecPeopleHeader;
    }

    public MarketOnlineMultiEntity getRecPeopleClear() {
        if (mRecPeopleClear == null) {
            mRecPeopleClear = new MarketOnlineMultiEntity();
            mRecPeopleClear.setClearRecPeopleData("");
        }
        return mRecPeopleClear;
    }

    /**
     * Starts with an empty CompanyPayBean. getSubmitorderJSON reads its company entity without a
     * null check, so a company must be chosen before submitting.
     */
    public MarketOnlineMultiEntity getCompanyEntity() {
        if (mCompanyEntity == null) {
            mCompanyEntity = new MarketOnlineMultiEntity();
            CompanyPayBean companyPayBean = new CompanyPayBean();
            mCompanyEntity.setCompanyPayBean(companyPayBean);
        }
        return mCompanyEntity;
    }

    public MarketOnlineMultiEntity getRecPeopleOnlyOne() {
        if (mRecPeopleOnlyOne == null) {
            mRecPeopleOnlyOne = new MarketOnlineMultiEntity();
            mRecPeopleOnlyOne.setRecPeopleBean(new RecPeopleBean());
        }
        return mRecPeopleOnlyOne;
    }

    public List<MarketOnlineMultiEntity> getRecPeopleList() {
        if (mRecPeopleList == null) {
            mRecPeopleList = new ArrayList<>();
        }
        return mRecPeopleList;
    }

    /**
     * Appends the existing placeholder instance, creating it if needed, without clearing the
     * recipient list.
     */
    public void addOnlyOneRecPeopleList() {
        getRecPeopleOnlyOne();
        getRecPeopleList().add(mRecPeopleOnlyOne);
    }

    /**
     * Clears the recipient list and starts a fresh placeholder instance. Rows already in
     * mWholeList are not touched here.
     */
    public void addOneEmptyRecPeopleList() {
        getRecPeopleList().clear();
        mRecPeopleOnlyOne = new MarketOnlineMultiEntity();
        mRecPeopleOnlyOne.setRecPeopleBean(new RecPeopleBean());
        getRecPeopleList().add(mRecPeopleOnlyOne);
    }

    /**
     * 获取指定实体在集合中的位置坐标
     *
     * @param multiEntity
     * @return 不存在时返回-1
     */
    public int getEntityPosition(MarketOnlineMultiEntity multiEntity) {
        // Returns -1 for a null entity or a missing or empty list. Otherwise indexOf gives the
        // first match or -1.
        if (multiEntity == null || mWholeList == null || mWholeList.isEmpty()) {
            return -1;
        } else {
            return mWholeList.indexOf(multiEntity);
        }
    }

    /**
     * 往数据中添加实体
     *
     * @param multiEntity
     */
    public void addData(MarketOnlineMultiEntity multiEntity) {
        // These editing methods work on mWholeList directly, without null or bounds checks. A bad
        // position throws the List's IndexOutOfBoundsException.
        mWholeList.add(multiEntity);
    }

    public void addData(int position, MarketOnlineMultiEntity multiEntity) {
        mWholeList.add(position, multiEntity);
    }

    public void setData(int position, MarketOnlineMultiEntity multiEntity) {
        mWholeList.set(position, multiEntity);
    }

    public void remove(int position) {
        mWholeList.remove(position);
    }

    public void remove(MarketOnlineMultiEntity multiEntity) {
        mWholeList.remove(multiEntity);
    }

    /**
     * 移除揽件时间和心意单
     *
     * @return [0] 揽件时间原位置，[1] 心意单原位置
     */
    public int[] removeGotTimeAndWishSents() {
        // The pickup time is removed before the wish-sent position is read, so that position is
        // already shifted. For example, rows at 4 and 6 are returned as {4, 5}.
        return new int[]{removeGotTime(), removeWishSents()};
    }

    /**
     * 移除揽件时间
     *
     * @return 移除前的位置，不存在时返回-1
     */
    public int removeGotTime() {
        // Returns -1 when the row was never created or is not in the list. In that case remove
        // leaves the list unchanged.
        if (mMarketGotTime != null) {
            int position = getEntityPosition(mMarketGotTime);
            mWholeList.remove(mMarketGotTime);
            return position;
        }
        return -1;
    }

    /**
     * 移除心意单
     *
     * @return 移除前的位置，不存在时返回-1
     */
    public int removeWishSents() {
        if (mMarketWishSent != null) {
            int position = getEntityPosition(mMarketWishSent);
            mWholeList.remove(mMarketWishSent);
            return position;
        }
        return -1;
    }

    /**
     * 重新添加心意单和揽件时间
     */
    public void addGotTimeAndWishSents() {
        //先移除揽件时间和心意单
        removeGotTimeAndWishSents();

        if (isMarketWishSents) {
            if (isMarketWishSentsNoChoose) {
                //需要添加
                int goodPosion = getEntityPosition(getMarketGoodsName());
                getMarketGotTime();
                //添加揽件时间
                mWholeList.add(goodPosion + 1, mMarketGotTime);
                //添加心意单
                getMarketWishSent();
                mMarketWishSent.setItemType(14);
                // Reads the field, not the getter. If the remark row is absent, the position is -1
                // and the wish-sent row is inserted at index 0.
                int remarkPosition = getEntityPosition(mMarketRemark2Courier);
                mWholeList.add(remarkPosition + 1, mMarketWishSent);
            } else {
                //需要添加
                int goodPosion = getEntityPosition(getMarketGoodsName());
                getMarketGotTime();
                //添加揽件时间
                mWholeList.add(goodPosion + 1, mMarketGotTime);
                //添加心意单
                getMarketWishSent();
                mMarketWishSent.setItemType(13);
                int remarkPosition = getEntityPosition(mMarketRemark2Courier);
                mWholeList.add(remarkPosition + 1, mMarketWishSent);
            }
        }
    }

    /**
     * 再下单进入时，设置标志
     *
     * @param isPlaceOrderAgain
     */
    public void setPlaceOrderAgain(boolean isPlaceOrderAgain) {
        // When true, init skips copying the sender, recipients, goods and remark from GolbalCache.
        this.isPlaceOrderAgain = isPlaceOrderAgain;
    }

    public String getMarketSign() {
        return mMarketSign;
    }

    public void setMarketSign(String mMarketSign) {
        this.mMarketSign = mMarketSign;
    }

    public String getOptor() {
        return mOptor;
    }

    public void setOptor(String mOptor) {
        this.mOptor = mOptor;
    }

    public String getMarketRemark() {
        return mMarketRemark;
    }

    public void setMarketRemark(String remark) {
        this.mMarketRemark = remark;
    }

    /**
     * 判断集合中是否已经存在该通讯录
     *
     * @param addressBook
     * @return 所在下标，不存在时返回-1
     */
    public int containsAddressBook(AddressBook addressBook) {
        // Checks run in order for each entry: equal guid, then an equal non-zero server id, then
        // the lone-entry case. A null guid on the address book never matches the first check.
        if (!getRecPeopleList().isEmpty() && addressBook != null) {
            for (int i = 0; i < getRecPeopleList().size(); i++) {
                RecPeopleBean bean = getRecPeopleList().get(i).getRecPeopleBean();
                if (bean.getGuid() != null && bean.getGuid().equals(addressBook.getGuid())) {
                    return i;
                } else if (bean.getId() != 0 && bean.getId() == addressBook.getServerId()) {
                    return i;
                } else if (StringUtils.isEmpty(bean.getGuid()) && getRecPeopleList().size() == 1) {
                    // A single entry with no guid that matched neither earlier check is the one
                    // to replace; with several recipients the search goes on.
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 针对mRecPeopleList集合，有就替换，无就添加
     *
     * @param addressBook
     */
    public void addWhenNullReplaceWhenContain(AddressBook addressBook) {
        // A new entity is built every time. Only mRecPeopleList is updated, so mWholeList keeps
        // the old row until the caller rebuilds the recipient rows.
        MarketOnlineMultiEntity entity = new MarketOnlineMultiEntity();
        entity.setRecPeopleBean(convertAddressBook2RecPeopleBean(addressBook));
        List<MarketOnlineMultiEntity> list = getRecPeopleList();
        int index = containsAddressBook(addressBook);
        if (index == -1) {
            list.add(entity);
        } else {
            list.set(index, entity);
        }
    }

    /**
     * 替换收件人：集合最多一个时直接替换，否则有就替换，无就添加
     *
     * @param addressBook
     */
    public void replaceRecPeople(AddressBook addressBook) {
        MarketOnlineMultiEntity entity = new MarketOnlineMultiEntity();
        entity.setRecPeopleBean(convertAddressBook2RecPeopleBean(addressBook));
        List<MarketOnlineMultiEntity> list = getRecPeopleList();
        // With zero or one recipient, the list is cleared and the new one added, so the
        // placeholder leaves the recipient list. With more, the same match rules as
        // containsAddressBook decide between replace and append.
        if (list.size() <= 1) {
            list.clear();
            list.add(entity);
        } else {
            int index = containsAddressBook(addressBook);
            if (index == -1) {
                list.add(entity);
            } else {
                list.set(index, entity);
            }
        }
    }

    /**
     * A null addressBook throws NullPointerException. The phone falls back from mobile to fixed
     * phone to "", so the bean never gets a null phone from here.
     */
    public RecPeopleBean convertAddressBook2RecPeopleBean(AddressBook addressBook) {
        RecPeopleBean bean = new RecPeopleBean();
        bean.setGuid(addressBook.getGuid());
        bean.setId(addressBook.getServerId());
        bean.setReciver(addressBook.getName());
        bean.setRecXzqName(addressBook.getXzqName());
        bean.setRecAddress(addressBook.getAddress());
        bean.setPostCode(addressBook.getPostCode());//添加邮编
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            bean.setRecPhone(addressBook.getPhone());
        } else {
            if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
                bean.setRecPhone(addressBook.getFixedPhone());
            } else {
                bean.setRecPhone("");
            }
        }
        return bean;
    }

    public void handleRecPeopleList() {
        // The sender row must already be in mWholeList. If it is not, the position is -1 and the
        // rows start at index 0.
        int position = getEntityPosition(getSendPeopleEntity());
        if (getRecPeopleList().size() > 1) {
            //为了避免重复添加
            position += 1;
            MarketOnlineMultiEntity headerEntity = getRecPeopleHeader();
            // The text embeds the count, and spanColorBuilder colors that count. For 3 recipients,
            // "已选定3收件人" gets its "3" in the app's blue color.
            headerEntity.setRecTypeHeader(SpanTextUtils.spanColorBuilder("已选定" + getRecPeopleList().size() + "收件人", "" + getRecPeopleList().size(), AppContext.getColor(R.color.blue_kuaidi100)));
            int headerpos = getEntityPosition(headerEntity);
            if (headerpos == -1) {
                getWholeList().add(position, headerEntity);
            } else {
                getWholeList().set(headerpos, headerEntity);
            }
            //为了避免重复添加
            position += 1;
            MarketOnlineMultiEntity clearEntity = getRecPeopleClear();
            clearEntity.setClearRecPeopleData("清空收件人");
            int clearpos = getEntityPosition(clearEntity);
            if (clearpos == -1) {
                getWholeList().add(position, clearEntity);
            } else {
                getWholeList().set(clearpos, clearEntity);
            }
        } else {
            //为了避免重复移除
            MarketOnlineMultiEntity headerEntity = getRecPeopleHeader();
            int headerpos = getEntityPosition(headerEntity);
            // With one or no recipients, any header or clear row left from an earlier
            // multi-recipient state is removed, so the recipients go directly after the sender.
            if (headerpos != -1) {
                getWholeList().remove(headerEntity);
            }
            //为了避免重复移除
            MarketOnlineMultiEntity clearEntity = getRecPeopleClear();
            int clearpos = getEntityPosition(clearEntity);
            if (clearpos != -1) {
                getWholeList().remove(clearEntity);
            }
        }
        // Only inserts; recipient rows already in mWholeList are not removed first, so callers
        // must remove them beforehand, as clearAllRecPeople does.
        getWholeList().addAll(position + 1, getRecPeopleList());
    }

    /**
     * 清空所有的收件人信息，恢复为一个空数据
     */
    public void clearAllRecPeople() {
        // Old recipient rows are removed before the list is reset, because removeAll matches
        // against the list's current entities.
        getWholeList().removeAll(getRecPeopleList());
        addOneEmptyRecPeopleList();

        getWholeList().remove(getRecPeopleHeader());
        getWholeList().remove(getRecPeopleClear());

        // The fresh placeholder is reinserted directly after the sender, the same place init puts
        // it.
        int position = getEntityPosition(getSendPeopleEntity());
        getWholeList().addAll(position + 1, getRecPeopleList());
    }

    public String getSendXzqName() {
        return getSendPeopleEntity().getSendPeopleBean().getSentXzqName();
    }

    public String getRecXzqName() {
        // Returns null unless exactly one recipient is chosen, since several recipients have no
        // single area.
        if (getRecPeopleList().size() == 1) {
            return getRecPeopleList().get(0).getRecPeopleBean().getRecXzqName();
        }
        return null;
    }

    public void setGotLandMark(LandMark markBean) {
        this.mGotLandMak = markBean;
    }

    /**
     * Both land-mark getters return null until setGotLandMark has been given a non-null land mark.
     */
    public String gotXzq() {
        return mGotLandMak != null ? mGotLandMak.getXzqName() : null;
    }

    public String gotAddress() {
        return mGotLandMak != null ? mGotLandMak.getName() : null;
    }

    /**是否手动勾选了心意单*/
    public boolean isManualChooseWishSents() {
        return isChooseWishSents;
    }

    public void setCheckWishSents(boolean chooseWishSents) {
        isChooseWishSents = chooseWishSents;
    }

    public void setCourierType(String courierType) {
        this.courierType = courierType;
    }

    /**
     * True only when setCourierType was given exactly "wishsents".
     */
    public boolean isScanWishSentsQrcode() {
        return WISHSENTS.equals(courierType);
    }


    /**
     * 是否默认勾选心意单
     *
     * @return
     */
    public boolean isMarketWishSentsNoChoose() {
        return isMarketWishSentsNoChoose;
    }

    public void setMarketWishSentsNoChoose(boolean marketWishSentsNoChoose) {
        isMarketWishSentsNoChoose = marketWishSentsNoChoose;
    }

    public boolean isMarketWishSents() {
        return isMarketWishSents;
    }

    public void setMarketWishSents(boolean marketWishSents) {
        isMarketWishSents = marketWishSents;
    }

    /**
     * 获取小蚂蚁的服务时间
     */
    public String getServiceTime() {
        // Null until setMarketInfo has been called.
        if (marketInfo != null) {
            return marketInfo.getServiceTime();
        }
        return null;
    }


    /**
     * 获取选择的取件日期
     * @return
     */
    public String getChooseDay() {
        // The pickup-time array holds the day at index 0 and the time at index 1, as set by
        // setMarketGotTime.
        if (mMarketGotTime != null && mMarketGotTime.getGotTime() != null) {
            return mMarketGotTime.getGotTime()[0];
        }
        return null;
    }

    public String getChooseTime() {
        if (mMarketGotTime != null && mMarketGotTime.getGotTime() != null) {
            // Assumes the array has at least two elements; a shorter one throws
            // ArrayIndexOutOfBoundsException.
            return mMarketGotTime.getGotTime()[1];
        }
        return null;
    }

    public int setMarketGotTime(String[] result) {
        // Creates the row if needed and stores the array. It returns the row's position so the
        // caller can refresh it, or -1 if the row is not in the list.
        getMarketGotTime();
        mMarketGotTime.setGotTime(result);
        return getEntityPosition(mMarketGotTime);
    }

    /**
     * 心意单的状态
     * @return
     */
    public boolean isWishSentsChecked(){
        // The option counts as checked only while its row is in mWholeList; then either a manual
        // choice or the interface default is enough. getMarketWishSent may create the entity and
        // reseed the manual flag on first use.
        if(getEntityPosition(getMarketWishSent())!=-1){
            return isManualChooseWishSents() || isMarketWishSentsNoChoose();
        }
        return false;
    }

    /**
     * 返回用户是否使用心意单提示语：
     * 当点击确认了心意单，返回selectedDiscountMsg
     * 当取消了心意单，返回：unselectedDiscountMsg
     * @return
     */
    public String getWishsentsAccountTips(){
        // Returns null when the wish-sent row is absent or marketInfo is unset. Otherwise the
        // message matches the same checked test as isWishSentsChecked.
        if(getEntityPosition(getMarketWishSent())!=-1 && marketInfo!=null){
            if(isManualChooseWishSents() || isMarketWishSentsNoChoose()){
                return marketInfo.getSelectedDiscountMsg();
            }else{
                return marketInfo.getUnselectedDiscountMsg();
            }
        }
        return null;
    }

}
