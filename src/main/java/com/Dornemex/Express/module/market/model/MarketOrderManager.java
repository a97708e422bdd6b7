/*
 * Builds the ordered row list for a market shipping-order screen (sender, recipients, payment,
 * goods, weight/count and optional wish rows) and turns that state into signed JSON requests.
 * loadItems creates the list and can first copy beans from GolbalCache. Later calls such as
 * refreshRecItems, resetRecItems and refreshWishItems insert and remove rows in place, finding
 * each row by looking up a lazily created MarketItem field in itemList, so they assume loadItems
 * has already run. buildOrderJson reads marketInfo, the sender bean, the recipient list, the pay
 * item's company entity and the wish state, so those must be set before submitting. Each network
 * method wraps a JSONObject with MessageRequestParams.buildSignedBody and returns an
 * ExpressApiService Observable, most with scheduler switching composed.
 */
package com.Dornemex.Express.module.market.model;

import androidx.annotation.NonNull;

import app.util.StringUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.market.adapter.MarketItem;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.message.MessageRequestParams;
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
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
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

public class MarketOrderManager {

    public static final String SIGN = "sign";
    public static final String OPTOR = "optor";
    public static final String URI_STR = "uristr";
    public static final String MARKET_ADDRESS = "marketaddress";
    public static final String MARKET_COMPANY_ENTITY = "marketcompanyentity";
    public static final String MARKET_PAY_INFO = "marketpayinfo";
    public static final String REC = "rec";
    public static final String SEND = "send";
    public static final String PREP_ORDER_ID = "PREPORDERID";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MARKET_REMARK = "market_remark";
    public static final String ORDER_SOURCE = "order_source";
    public static final String LOCATE_LAND_MARK = "locate_land_mark";
    public static final String COURIER_TYPE = "courierType";
    public static final String IS_UNACTIVE = "isunactive";
    public static final String IS_WISH_SENTS = "iswishSents";
    public static final String IS_WISH_SENTS_NO_CHOOSE = "iswishSentsNoChoose";
    public static final int REQUEST_CODE_1111 = 1111;
    public static final int REQUEST_CODE_1234 = 1234;
    public static final int REQUEST_CODE_1333 = 1333;
    public static final String WISH_SENTS = "wishsents";

    /**
     * Static and returned as the same array by getInternationalCompanies, so a caller that writes
     * into the returned array changes it for every manager.
     */
    private static final String[] INTERNATIONAL_COMPANIES = new String[]{"dhl","fedex","tnt","ups"};

    private static final String[] DOMESTIC_COMPANIES = new String[]{"debangwuliu","tiandihuayu","baishiwuliu"};

    private String sentType;

    /**
     * When false, loadItems copies sender, recipients, goods and weight beans from GolbalCache
     * before it builds the rows.
     */
    private boolean fromCache = false;
    private String serviceDate;
    private String channel;
    private String serviceText;
    /**
     * Null until loadItems runs; methods that use the field directly, such as addItemAt or
     * refreshWishItems, need loadItems to have been subscribed first.
     */
    private List<MarketItem> itemList;
    private MarketInfo marketInfo;
    private MarketItem marketInfoItem;
    private MarketItem payItem;
    private MarketItem noteItem;
    private MarketItem selectedCountItem;
    private MarketItem clearItem;
    private MarketItem wishTagItem;
    private MarketItem wishTypeItem;
    /**
     * Set from the stored wish switch when the wish type row is first created; hasWishSelected and
     * getDiscountMsg read it.
     */
    private boolean unactive = false;
    private boolean wishEnabled;
    private boolean wishNoChoose;
    /**
     * Only compared against WISH_SENTS by isWishSents.
     */
    private String wishType = null;
    private MarketItem recPeopleItem;
    /**
     * Recipient rows; the same MarketItem instances are also inserted into itemList after the
     * sender row, so both lists must be kept in step.
     */
    private List<MarketItem> recPeopleList;
    private MarketItem sendPeopleItem;
    private MarketItem weightCountItem;
    private LandMark landMark;
    private MarketItem remarkItem;
    private MarketItem specialTipsItem;
    private MarketItem goodsItem;

    /**
     * Appends the placeholder recipient to the recipient list only; loadItems adds the same
     * instance to itemList itself. Calling this twice appends the same instance twice.
     */
    public void addRecPeopleItem() {
        getRecPeopleItem();
        getRecPeopleList().add(recPeopleItem);
    }

    /**
     * Places the recipient rows right after the sender row. With more than one recipient, a count
     * row and a clear row go in first. Example: sender at 0 with 3 recipients gives count at 1,
     * clear at 2 and recipients at 3 to 5. With one recipient they start at 1.
     */
    public void refreshRecItems() {

        int anchorIndex = indexOfItem(getSendPeopleItem());

        if (getRecPeopleList().size() > 1) {

            // The count row goes directly after the sender row.
            anchorIndex += 1;
            final MarketItem selectedCountItem = getSelectedCountItem();
            // Only the number inside the text is coloured, so "已选定3收件人" highlights "3".
            selectedCountItem.setSpannableText(SpanUtils.createColoredText("已选定" + getRecPeopleList().size() + "收件人",
                    "" + getRecPeopleList().size(),
                    ContextUtils.getColor(R.color.blue_kuaidi100)));

            // An existing count row is kept in its current place and only reassigned; a new one is
            // inserted at the anchor.
            final int idx = indexOfItem(selectedCountItem);
            if (idx == -1) {
                getItemList().add(anchorIndex, selectedCountItem);
            } else {
                getItemList().set(idx, selectedCountItem);
            }

            // The clear row sits after the count row; the anchor now points at it, so recipients
            // follow it.
            anchorIndex += 1;
            final MarketItem clearItem = getClearItem();
            clearItem.setText("清空收件人");

            final int idx1 = indexOfItem(clearItem);
            if (idx1 == -1) {
                getItemList().add(anchorIndex, clearItem);
            } else {
                getItemList().set(idx1, clearItem);
            }

        } else {
            // With zero or one recipient, the count and clear rows are dropped so the recipients
            // sit directly after the sender.
            final MarketItem selectedCountItem = getSelectedCountItem();
            final int selectedCountItemIndex = indexOfItem(selectedCountItem);
            if (selectedCountItemIndex != -1) {
                getItemList().remove(selectedCountItem);
            }
            final MarketItem clearItem = getClearItem();
            final int clearItemIndex = indexOfItem(clearItem);
            if (clearItemIndex != -1) {
                getItemList().remove(clearItem);
            }
        }

        // The anchor is the sender index, or the clear row index when there are several
        // recipients. The rows start one place later.
        getItemList().addAll(anchorIndex + 1,getRecPeopleList());

    }

    /**
     * Builds a recipient from an address book entry. It overwrites the entry that
     * findRecipientIndex matches, or appends a new one. Only recPeopleList changes; itemList picks
     * it up on the next refreshRecItems or resetRecItems.
     */
    @NonNull
    public void addRecipient(AddressBook entity){

        final MarketItem marketItem = new MarketItem();
        final RecPeopleBean peopleBean = buildRecPeople(entity);
        marketItem.setRecPeople(peopleBean);

        final List<MarketItem> items = getRecPeopleList();
        final int idx = findRecipientIndex(entity);
        if(idx == -1){
            items.add(marketItem);
        }else{
            items.set(idx,marketItem);
        }

    }

    /**
     * Copies the address book fields into a new bean. The phone is the mobile if it is not blank,
     * else the fixed phone if that is not blank, else "". That last case keeps recPhone from being
     * null.
     */
    @NonNull
    public RecPeopleBean buildRecPeople(AddressBook entity) {
        final RecPeopleBean peopleBean = new RecPeopleBean();
        peopleBean.setGuid(entity.getGuid());
        peopleBean.setId(entity.getServerId());
        peopleBean.setReciver(entity.getName());
        peopleBean.setRecXzqName(entity.getXzqName());
        peopleBean.setRecAddress(entity.getAddress());
        peopleBean.setPostCode(entity.getPostCode());
        if(StringUtils.notBlank(entity.getPhone())){
            peopleBean.setRecPhone(entity.getPhone());
        }else if(StringUtils.notBlank(entity.getFixedPhone())){
            peopleBean.setRecPhone(entity.getFixedPhone());
        }else{
            peopleBean.setRecPhone("");
        }
        return peopleBean;
    }

    /**
     * Returns -1 for a null item or a list that is null or empty. Otherwise it is List.indexOf,
     * the first match by equals.
     */
    public int indexOfItem(MarketItem item){
        final int idx;
        if(item == null || itemList == null || itemList.isEmpty()){
            idx = -1;
        }else{
            idx = itemList.indexOf(item);
        }
        return idx;
    }

    public void setUnactive(boolean unactive) {
        this.unactive = unactive;
    }

    public boolean isUnactive(){
        return unactive;
    }

    /**
     * Creates a new placeholder instance instead of reusing the old one, so rows still held
     * elsewhere are not changed. Afterwards the list holds exactly one blank recipient.
     */
    public void resetRecPeople(){
        RecPeopleBean recPeople = new RecPeopleBean();
        getRecPeopleList().clear();
        recPeopleItem = new MarketItem();
        recPeopleItem.setRecPeople(recPeople);
        getRecPeopleList().add(recPeopleItem);
    }

    public List<MarketItem> getRecPeopleList() {
        if(recPeopleList == null){
            recPeopleList = new ArrayList<>();
        }
        return recPeopleList;
    }

    /**
     * Both indexes are taken just before each removal, and the type index is measured after the
     * tag row is gone. Example: tag at 4 and type at 6 return {4, 5}. A row that was never created
     * gives -1.
     */
    public int[] removeWishItemsAndGetIndexes(){
        return new int[]{removeWishItem(),removeWishTypeItem()};
    }

    public void setWishType(String wishType){
        this.wishType = wishType;
    }

    /**
     * Removes both wish rows, then, if wishes are enabled, puts the tag row after the goods row
     * and the type row after the weight row. The two branches differ only in the item type, 14
     * when wishNoChoose is set and 13 otherwise. The row order matches what loadItems builds.
     */
    public void refreshWishItems(){
        removeWishItemsAndGetIndexes();
        if(wishEnabled){
            if(wishNoChoose){
                int idx = indexOfItem(getGoodsItem());
                final MarketItem wishTagItem = getWishTagItem();
                itemList.add(idx+1,wishTagItem);
                idx = indexOfItem(weightCountItem);
                final MarketItem wishTypeItem = getWishTypeItem();
                wishTypeItem.setItemType(14);
                itemList.add(idx+1,wishTypeItem);
            }else{
                int idx = indexOfItem(getGoodsItem());
                final MarketItem wishTagItem = getWishTagItem();
                itemList.add(idx+1,wishTagItem);
                idx = indexOfItem(weightCountItem);
                final MarketItem wishTypeItem = getWishTypeItem();
                wishTypeItem.setItemType(13);
                itemList.add(idx+1,wishTypeItem);
            }
        }
    }

    /**
     * The order source is the batch channel, for example "x" becomes "x_batch". If building the
     * JSON throws, a signed body around an empty object is still sent. No scheduler transformer is
     * composed here, so the subscriber chooses the threads.
     */
    public Observable<BatchMarketOrderBean> submitOrderBatch(String openId){

        JSONObject object;
        try{
            object = buildOrderJson(getBatchChannel());
            object.put(OPTOR, openId);
        }catch (JSONException e){
            e.printStackTrace();
            object = new JSONObject();
        }

        final Observable<BatchMarketOrderBean> observable = RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchBatchMarketOrders(MessageRequestParams.buildSignedBody("submitOrderBatch", object));

        return observable;

    }

    /**
     * Returns the position the type row had before removal, or -1 if it was never created or is
     * not in the list.
     */
    public int removeWishTypeItem() {
        final int idx;
        if(wishTypeItem != null){
            idx = indexOfItem(wishTypeItem);
            itemList.remove(wishTypeItem);
        }else{
            idx = -1;
        }
        return idx;
    }

    /**
     * Recipient rows must be removed from itemList while recPeopleList still holds them.
     * resetRecPeople then swaps in the new placeholder, and that placeholder alone is inserted
     * after the sender.
     */
    public void resetRecItems(){
        getItemList().removeAll(getRecPeopleList());
        resetRecPeople();
        getItemList().remove(getSelectedCountItem());
        getItemList().remove(getClearItem());
        int senderIdx = indexOfItem(getSendPeopleItem());
        getItemList().addAll(senderIdx+1,getRecPeopleList());
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    /**
     * The CompanyPayBean starts without a company entity or pay info. buildOrderJson reads the
     * entity's price and code, so one must be set before submitting.
     */
    public MarketItem getPayItem() {
        if(payItem == null){
            payItem = new MarketItem();
            CompanyPayBean companyPayBean = new CompanyPayBean();
            payItem.setCompanyPay(companyPayBean);
        }
        return payItem;
    }

    public void setSentType(String sentType){
        this.sentType = sentType;
    }

    public int removeWishItem() {
        final int idx;
        if(wishTagItem != null){
            idx = indexOfItem(wishTagItem);
            itemList.remove(wishTagItem);
        }else{
            idx = -1;
        }
        return idx;
    }

    /**
     * Checks each entry in order: equal guid, then equal non-zero server id, then a blank guid.
     * The blank-guid case returns 0, not that entry's position. Example: with only the blank
     * placeholder, any entity gives 0, so addRecipient overwrites the placeholder. Returns -1 for
     * a null entity, an empty list or no match.
     */
    public int findRecipientIndex(AddressBook entity){

        if(getRecPeopleList().isEmpty() || entity == null){
            return -1;
        }

        for(int idx=0;idx<getRecPeopleList().size();idx++){
            final MarketItem item = getRecPeopleList().get(idx);
            final RecPeopleBean recPeopleBean = item.getRecPeople();
            if(recPeopleBean.getGuid() != null && recPeopleBean.getGuid().equals(entity.getGuid())){
                return idx;
            }else if(recPeopleBean.getId() != 0 && recPeopleBean.getId() == entity.getServerId()){
                return idx;
            }else if(StringUtils.isBlank(recPeopleBean.getGuid())){
                return 0;
            }
        }
        return -1;
    }

    public String[] getDomesticCompanies(){
        return DOMESTIC_COMPANIES;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setWishNoChoose(boolean wishNoChoose) {
        this.wishNoChoose = wishNoChoose;
    }

    public boolean isWishNoChoose() {
        return wishNoChoose;
    }

    public String getServiceDate(){
        return serviceDate;
    }

    public String[] getInternationalCompanies(){
        return INTERNATIONAL_COMPANIES;
    }

    /**
     * Appends "_batch" to the channel; a null channel gives "null_batch".
     */
    public String getBatchChannel(){
        return channel + "_batch";
    }

    public boolean isWishEnabled(){
        return wishEnabled;
    }

    /**
     * Runs on each subscription and appends to the existing itemList, so subscribing again adds
     * the rows a second time. Row order is sender, recipients (plus count and clear rows when
     * there are several), pay, goods, then either wish tag, weight and wish type, or just weight.
     */
    public Observable<List<MarketItem>> loadItems(){
        return Observable.create(new ObservableOnSubscribe<List<MarketItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MarketItem>> emitter) throws Exception {
                if(itemList == null){
                    itemList = new ArrayList<>();
                }

                // Cached beans are placed on the lazily created items before any row is added, so
                // the rows show the cached data.
                if (!fromCache) {
                    // The cache holds the order page's rows (MarketListItem); their beans are taken over.
                    if (GolbalCache.mSendPeopleEntity != null) {
                        getSendPeopleItem().setSendPeople(GolbalCache.mSendPeopleEntity.getSendPeople());
                    }
                    List<MarketListItem> list = GolbalCache.mMarketRecPeopleList;
                    if (list != null) {
                        // Each cached recipient is wrapped in a new MarketItem, and only its bean
                        // is shared.
                        for (MarketListItem cachedRec : list) {
                            MarketItem recItem = new MarketItem();
                            recItem.setRecPeople(cachedRec.getRecPeople());
                            getRecPeopleList().add(recItem);
                        }
                    }
                    if (GolbalCache.mMarketGoods != null) {
                        getGoodsItem().setGoods(GolbalCache.mMarketGoods.getGoods());
                    }
                    if (GolbalCache.mLeaveMessage2Courier != null) {
                        getWeightCountItem().setWeightRemark(GolbalCache.mLeaveMessage2Courier.getWeightCountRemark());
                    }
                }
                // The getter ensures the field is not null before that field is added as the first
                // row.
                getSendPeopleItem();
                itemList.add(sendPeopleItem);
                // Without recipients, the placeholder goes into both lists. Otherwise
                // refreshRecItems places them after the sender, which is at index 0 here.
                if (getRecPeopleList().isEmpty()) {
                    addRecPeopleItem();
                    itemList.add(recPeopleItem);
                } else {
                    refreshRecItems();
                }
                getPayItem();
                itemList.add(payItem);
                getGoodsItem();
                itemList.add(goodsItem);

                if (wishEnabled) {
                    if (wishNoChoose) {
                        getWishTagItem();
                        itemList.add(wishTagItem);
                        getWeightCountItem();
                        itemList.add(weightCountItem);
                        getWishTypeItem();
                        wishTypeItem.setItemType(14);
                        itemList.add(wishTypeItem);
                    } else {
                        getWishTagItem();
                        itemList.add(wishTagItem);
                        getWeightCountItem();
                        itemList.add(weightCountItem);
                        getWishTypeItem();
                        wishTypeItem.setItemType(13);
                        itemList.add(wishTypeItem);
                    }
                } else {
                    getWeightCountItem();
                    itemList.add(weightCountItem);
                }

                // Emits the same list instance the manager keeps changing afterwards.
                emitter.onNext(itemList);
                emitter.onComplete();
            }
        }).compose(Transformer.switchObservableSchedulers());
    }

    public MarketInfo getMarketInfo(){
        return marketInfo;
    }

    /**
     * A preporderid of 0 means no prepared order, and the key is left out. On JSONException this
     * returns null instead of an Observable, so callers must check for null. No scheduler
     * transformer is composed.
     */
    public Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder(final String openId, final long preporderid){

        try {
            final JSONObject object = buildOrderJson(getChannel());
            if (preporderid != 0) {
                object.put("preporderid", preporderid);
            }
            object.put(OPTOR, openId);
            final Observable<BaseDataResult<List<PlaceOrderResult>>> resultObservable = RxMartinHttp
                    .createApi(ExpressApiService.class)
                    .submitPlaceOrders(MessageRequestParams.buildSignedBody("submitOrder", object));

            return resultObservable;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    public String getLandMarkName(){
        if(landMark != null){
            return landMark.getName();
        }
        return null;
    }

    public String getLandMarkXzq(){
        if(landMark != null){
            return landMark.getXzqName();
        }
        return null;
    }

    /**
     * On first creation the stored wish switch sets both the row's opened state and unactive.
     * Later calls do not read it again.
     */
    public MarketItem getWishTypeItem() {
        if (wishTypeItem == null) {
            wishTypeItem = new MarketItem();
            wishTypeItem.setOpened(MarketSpCache.getInstance().isWishSentsOn());
            setUnactive(MarketSpCache.getInstance().isWishSentsOn());
        }
        return wishTypeItem;
    }

    /**
     * Returns the live list itself, which is null before loadItems.
     */
    public List<MarketItem> getItemList() {
        return itemList;
    }

    public void addItemAt(int idx,MarketItem item){
        itemList.add(idx,item);
    }

    public void addItem(MarketItem item){
        itemList.add(item);
    }

    public void removeItem(MarketItem item){
        itemList.remove(item);
    }

    public MarketItem getWeightCountItem() {
        if(weightCountItem == null){
            weightCountItem = new MarketItem();
            weightCountItem.setWeightRemark(new WeightCountRemarkBean());
        }
        return weightCountItem;
    }

    public void setServiceText(String serviceText) {
        this.serviceText = serviceText;
    }

    public String getServiceText(){
        return serviceText;
    }

    public String getSentType() {
        return sentType;
    }

    public MarketItem getRecPeopleItem() {
        if(recPeopleItem == null){
            recPeopleItem = new MarketItem();
            recPeopleItem.setRecPeople(new RecPeopleBean());
        }
        return recPeopleItem;
    }

    /**
     * Returns null unless there is exactly one recipient.
     */
    public String getSingleRecXzq(){
        if(getRecPeopleList().size() == 1){
            return getRecPeopleList().get(0).getRecPeople().getRecXzqName();
        }
        return null;
    }

    /**
     * Starts from the stored last sender, or an empty bean if none is stored, so getSendPeople is
     * not null on the item created here.
     */
    public MarketItem getSendPeopleItem(){
        if(sendPeopleItem == null){
            sendPeopleItem = new MarketItem();
            SendPeopleBean sendPeopleBean = MarketSpCache.getInstance().getSentPerson();
            if(sendPeopleBean == null){
                sendPeopleBean = new SendPeopleBean();
            }
            sendPeopleItem.setSendPeople(sendPeopleBean);
        }
        return sendPeopleItem;
    }

    public void removeItemAt(int idx){
        itemList.remove(idx);
    }

    public String getSendXzq(){
        return getSendPeopleItem().getSendPeople().getSentXzqName();
    }

    public String getServiceTime() {
        if(marketInfo != null){
            return marketInfo.getServiceTime();
        }
        return null;
    }

    public void setItemAt(int idx,MarketItem item){
        itemList.set(idx,item);
    }

    /**
     * Builds a reduced order body with market, sender, cargo, note, weight, count and insured
     * value, and no recipient or company data. marketInfo must be set, or the first put throws.
     */
    public JSONObject buildSimpleOrderJson() throws JSONException {
        JSONObject object = new JSONObject();
        //市场信息
        object.put("pid", marketInfo.getId());
        object.put("sign", marketInfo.getSign());
        object.put("joinSign", marketInfo.getJoinSign());
        //寄件人信息
        final SendPeopleBean sendPeopleBean = getSendPeopleItem().getSendPeople();
        object.put("sendxzq", sendPeopleBean.getSentXzqName());
        object.put("sendAddr", sendPeopleBean.getSentXzqName() + sendPeopleBean.getSentAddress());
        //货物名称
        object.put("cargo", getGoodsItem().getGoods().getGoodsName());
        //留言给快递员
        object.put("gotaddr", getNoteItem().getTagText());
        //重量、数量
        String weight = getWeightCountItem().getWeightRemark().getWeight();
        String num = getWeightCountItem().getWeightRemark().getCount();
        String remark = getWeightCountItem().getWeightRemark().getRemark();

        if (StringUtils.notBlank(weight) && weight.contains("不确定")) {
            // 拼接结果未使用
            new StringBuilder().append(remark).append(" 重量不确定 ");
            weight = "";
        }
        // A count containing "不确定" is sent as "". Otherwise it is sent as is, and for a null count
        // org.json's put removes the key.
        String count = StringUtils.notBlank(num) && num.contains("不确定") ? "" : num;
        object.put("weight", weight);
        object.put("count", count);
        //保价信息
        MarketOrderPayInfo marketOrderPayInfo = getPayItem().getCompanyPay().getMarketOrderPayInfo();
        // The insured value falls back to 0 when no pay info has been chosen.
        object.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        return object;
    }

    /**
     * Full order body shared by submitOrder and submitOrderBatch. marketInfo and the pay item's
     * company entity must be set. Recipients take one of three forms: exactly one gives flat
     * fields, several give a recaddrs list, and none adds no recipient keys.
     */
    public JSONObject buildOrderJson(String orderSource) throws JSONException {
        JSONObject object = new JSONObject();
        //市场信息
        final MarketInfo marketInfo = getMarketInfo();
        object.put("pid", marketInfo.getId());
        object.put("sign", marketInfo.getSign());
        object.put("joinSign", marketInfo.getJoinSign());
        object.put("platform", "UNLOGINAPP");
        //寄件人信息
        final SendPeopleBean sendPeopleBean = getSendPeopleItem().getSendPeople();
        object.put("saddrid", sendPeopleBean.getId());
        object.put("sguid", sendPeopleBean.getGuid());
        object.put("sendxzq", sendPeopleBean.getSentXzqName());
        object.put("sendAddr", sendPeopleBean.getSentXzqName() + sendPeopleBean.getSentAddress());
        object.put("sendName", sendPeopleBean.getAddresser());
        object.put("sendMobile", sendPeopleBean.getSentPhone());
        //收件人信息
        if (getRecPeopleList().size() == 1) {
            final RecPeopleBean recPeopleBean = getRecPeopleList().get(0).getRecPeople();
            object.put("raddrid", recPeopleBean.getId());
            object.put("rguid", recPeopleBean.getGuid());
            // 收件人是否为境外
            object.put("recxzq", recPeopleBean.getRecXzqName());
            // Overseas is decided by the region name starting with "境外地址"; only then is the post
            // code appended after two spaces.
            boolean overseas = recPeopleBean.getRecXzqName() != null && recPeopleBean.getRecXzqName().startsWith("境外地址");
            if (overseas) {
                object.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress() + "  " + recPeopleBean.getPostCode());
            } else {
                object.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress());
            }
            object.put("recName", recPeopleBean.getReciver());
            object.put("recMobile", recPeopleBean.getRecPhone());
        } else if (getRecPeopleList().size() > 1) {
            // Joins "id,guid" pairs with ";". Example: ids 5 and 7 with guids g1 and g2 give
            // "5,g1;7,g2" once the trailing ";" is removed.
            StringBuilder builder = new StringBuilder();
            for (MarketItem item : getRecPeopleList()) {
                final RecPeopleBean recPeopleBean = item.getRecPeople();
                builder.append(recPeopleBean.getId()).append(",").append(recPeopleBean.getGuid()).append(";");
            }
            //删除最后一个分号
            builder.deleteCharAt(builder.length() - 1);
            object.put("recaddrs", builder.toString());
        }

        //货物名称
        object.put("cargo", getGoodsItem().getGoods().getGoodsName());
        //留言给快递员
        object.put("gotaddr", getNoteItem().getTagText());
        //重量、数量、备注
        String weight = getWeightCountItem().getWeightRemark().getWeight();
        String num = getWeightCountItem().getWeightRemark().getCount();
        String remark = getWeightCountItem().getWeightRemark().getRemark();

        // A weight or count containing "不确定" is sent as "", and a note is added to the comment.
        // Example: remark "fragile" with an uncertain weight becomes "fragile 重量不确定 ".
        if (StringUtils.notBlank(weight) && weight.contains("不确定")) {
            weight = "";
            remark += " 重量不确定 ";
        }
        if (StringUtils.notBlank(num) && num.contains("不确定")) {
            num = "";
            remark += " 数量不确定";
        }
        object.put("weight", weight);
        object.put("count", num);
        object.put("comment", remark);


        final CompanyPayBean companyPay = getPayItem().getCompanyPay();
        MarketOrderPayInfo marketOrderPayInfo = companyPay.getMarketOrderPayInfo();
        MarketCompanyEntity companyEntity = companyPay.getMarketCompanyEntity();


        //价格时效
        final StringBuilder priceTimeInfoBuilder = new StringBuilder();
        // The price text appears only when the first-weight price is above 0, and adds the
        // company's other price when a wish is selected. Example: firstprice 10, otherPrice 2,
        // wish selected and totalAvg "3" give "首重12.0元，约3天". With no price it is just "约3天", and
        // with neither it is "".
        final boolean hasPrice = companyEntity.getFirstprice() > 0;
        if (hasPrice) {
            final double wishPrice = hasWishSelected() ? companyEntity.getOtherPrice() : 0;
            final double finalPrice = companyEntity.getFirstprice() + wishPrice;
            priceTimeInfoBuilder.append("首重").append(finalPrice).append("元");
        }
        if (StringUtils.notBlank(companyEntity.getTotalAvg())) {
            if (hasPrice) {
                priceTimeInfoBuilder.append("，约" + companyEntity.getTotalAvg() + "天");
            } else {
                priceTimeInfoBuilder.append("约" + companyEntity.getTotalAvg() + "天");
            }
        }
        object.put("priceTimeInfo", priceTimeInfoBuilder.toString());


        object.put("com", companyEntity.getCom());
        // With no pay info, this defaults to PERSONAL and SHIPPER. The three null-valued keys that
        // follow are dropped by org.json's put.
        object.put("sentunit", marketOrderPayInfo == null ? "PERSONAL" : marketOrderPayInfo.getSentunit());
        object.put("payment", marketOrderPayInfo == null ? "SHIPPER" : marketOrderPayInfo.getPayment());
        object.put("department", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendDepartment());
        object.put("sendCompany", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendCompany());
        object.put("payaccount", marketOrderPayInfo == null ? null : marketOrderPayInfo.getPayaccount());
        //保价信息
        object.put("valins", marketOrderPayInfo == null ? 0 : marketOrderPayInfo.getValins());
        //添加物流公司的服务类型
        object.put("servicetype", companyEntity.getServicetype());
        //订单来源
        object.put("orderSource", orderSource);
        //祝福寄语\愿望寄件
        object.put("wishesSent", hasWishSelected() ? 1 : 0);

        return object;
    }

    /**
     * A JSONException is only logged; the request still goes out with whatever keys were added
     * before it.
     */
    public Observable<BaseDataResult<MarketInfo>> queryMarketInfo(String signOpenId,String openId,double latitude,double longitude){
        JSONObject data = new JSONObject();
        try {
            data.put(SIGN, signOpenId);
            data.put(LATITUDE, latitude);
            data.put(LONGITUDE, longitude);
            data.put(OPTOR, openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp
                .createApi(ExpressApiService.class)
                .fetchMarketInfo(MessageRequestParams.buildSignedBody("getMktInfo", data))
                .compose(Transformer.switchObservableSchedulers());
    }

    public MarketItem getMarketInfoItem() {
        if(marketInfoItem == null){
            marketInfoItem = new MarketItem();
            MarketInfo marketInfo = new MarketInfo();
            marketInfoItem.setMarketInfo(marketInfo);
        }
        return marketInfoItem;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public MarketItem getRemarkItem() {
        if(remarkItem == null){
            remarkItem = new MarketItem();
            remarkItem.setName("");
        }
        return remarkItem;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public MarketItem getSpecialTipsItem() {
        if(specialTipsItem == null){
            specialTipsItem = new MarketItem();
            specialTipsItem.setSpecialTips(new MarketSpecialTips());
        }
        return specialTipsItem;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public MarketItem getClearItem() {
        if(clearItem == null){
            clearItem = new MarketItem();
            clearItem.setText("");
        }
        return clearItem;
    }

    /**
     * Returns null when the wish type row is not in the list or marketInfo is missing. It uses the
     * same selected test as hasWishSelected: neither unactive nor wishNoChoose gives the
     * unselected message. Calling the getter may create the row and set unactive from the stored
     * switch.
     */
    public String getDiscountMsg(){
        final int idx = indexOfItem(getWishTypeItem());
        if(idx == -1 || marketInfo == null){
            return null;
        }else if(!isUnactive() && !isWishNoChoose()){
            return marketInfo.getUnselectedDiscountMsg();
        }

        return marketInfo.getSelectedDiscountMsg();
    }

    /**
     * New tag rows always get item type 12; refreshWishItems and loadItems rely on it already
     * being set.
     */
    public MarketItem getWishTagItem() {
        if(wishTagItem == null){
            wishTagItem = new MarketItem();
            wishTagItem.setItemType(12);
        }
        return wishTagItem;
    }

    public void setWishEnabled(boolean wishEnabled) {
        this.wishEnabled = wishEnabled;
    }

    /**
     * Null-safe, because the constant is the receiver of equals.
     */
    public boolean isWishSents(){
        return WISH_SENTS.equals(wishType);
    }

    /**
     * A wish counts as selected only while the type row is in itemList and either unactive or
     * wishNoChoose is set.
     */
    public boolean hasWishSelected(){
        return indexOfItem(getWishTypeItem()) != -1 && (isUnactive() || isWishNoChoose());
    }

    /**
     * Region strings use "#" as a separator and are sent with ","; for example "A#B#C" becomes
     * "A,B,C". startXzq and toXzq must not be null, as replaceAll is called on them.
     */
    public Observable<BaseDataResult<List<TimeAndPriceBean>>> queryTimeAndPrice(String category, String signs, String startXzq, String toXzq, String serviceType){
        final JSONObject request = new JSONObject();
        try {
            request.put("kuaidiCom", category);
            request.put("signs", signs);
            request.put("platform", "UNLOGINAPP");
            request.put("startxzq", startXzq.replaceAll("#", ","));
            request.put("toxzq", toXzq.replaceAll("#", ","));
            request.put("servicetype", serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchTimeAndPrices(MessageRequestParams.buildSignedBody("getTimeAndPrice", request))
                .compose(Transformer.switchObservableSchedulers());
    }

    public MarketItem getNoteItem() {
        if(noteItem == null){
            noteItem = new MarketItem();
            noteItem.setTagText("");
        }
        return noteItem;
    }

    public MarketItem getSelectedCountItem() {
        if(selectedCountItem == null){
            selectedCountItem = new MarketItem();
            selectedCountItem.setSpannableText(null);
        }
        return selectedCountItem;
    }

    /**
     * The goods name is prefilled from the stored last cargo, with a separate stored value for the
     * "android_mwSents" channel. Channel is read only on first creation, so setChannel must come
     * before the first call.
     */
    public MarketItem getGoodsItem() {
        if(goodsItem == null){
            goodsItem = new MarketItem();
            NewMarketGoodsBean goodsBean = new NewMarketGoodsBean();

            if ("android_mwSents".equals(channel)) {
                goodsBean.setGoodsName(MarketSpCache.getInstance().getLastBigSentCargo());
            } else {
                goodsBean.setGoodsName(MarketSpCache.getInstance().getLastCargo());
            }


            goodsItem.setGoods(goodsBean);
        }
        return goodsItem;
    }

    /**
     * Needs the options array to have at least one entry once it is set.
     */
    public String getWishFirstTag(){
        if(wishTagItem != null && wishTagItem.getOptions() != null){
            return wishTagItem.getOptions()[0];
        }
        return null;
    }

    /**
     * Needs the options array to have at least two entries once it is set.
     */
    public String getWishSecondTag(){
        if(wishTagItem != null && wishTagItem.getOptions() != null){
            return wishTagItem.getOptions()[1];
        }
        return null;
    }

    /**
     * Returns the tag row's position so the caller can refresh that row, or -1 if it is not in
     * itemList.
     */
    public int applyWishTags(String[] categories){
        getWishTagItem();
        wishTagItem.setOptions(categories);
        return indexOfItem(wishTagItem);
    }

    /**
     * The coordinates are tagged as GCJ02 via ltype, along with the sign and operator.
     */
    public Observable<BaseDataResult<String>> checkInner(String signOpenId, String openId, double latitude, double longitude){
        final JSONObject request = new JSONObject();
        try {
            request.put(SIGN, signOpenId);
            request.put(OPTOR, openId);
            request.put(LATITUDE, latitude);
            request.put(LONGITUDE, longitude);
            request.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchKdmktString(MessageRequestParams.buildSignedBody("checkinner", request))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * Sends the scanned QR content as qrcodeinfo together with the sign and operator.
     */
    public Observable<BaseDataResult> bindMarket(String signOpenId, String openId, String qrCode){
        final JSONObject request = new JSONObject();
        try {
            request.put(SIGN, signOpenId);
            request.put(OPTOR, openId);
            request.put("qrcodeinfo", qrCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .bindMarket(MessageRequestParams.buildSignedBody("bindMkt", request))
                .compose(Transformer.switchObservableSchedulers());
    }

    public Observable<BaseDataResult> checkStopSent(String sendProvince,String recProvince){
        final JSONObject request = new JSONObject();
        try {
            request.put("sendProvince", sendProvince);
            request.put("recProvince", recProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(ExpressApiService.class)
                .checkStopSent(MessageRequestParams.buildSignedBody("checkstopsent", request))
                .compose(Transformer.switchObservableSchedulers());
    }

    /**
     * With zero or one recipient, the list is replaced by this entry whether or not it matches.
     * With several, it behaves like addRecipient: the findRecipientIndex match is overwritten,
     * otherwise the entry is appended. Only recPeopleList changes.
     */
    @NonNull
    public void replaceRecipient(AddressBook entity) {
        final MarketItem marketItem = new MarketItem();
        final RecPeopleBean peopleBean = buildRecPeople(entity);
        marketItem.setRecPeople(peopleBean);

        final List<MarketItem> items = getRecPeopleList();
        if(items.size() <= 1){
            items.clear();
            items.add(marketItem);
        }else{
            final int idx = findRecipientIndex(entity);
            if(idx == -1){
                items.add(marketItem);
            }else{
                items.set(idx,marketItem);
            }
        }
    }
}
