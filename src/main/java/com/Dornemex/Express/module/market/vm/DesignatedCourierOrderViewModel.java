/*
 * Backs an order form for sending a parcel through one chosen courier. It keeps a flat list of row
 * items (sender, recipients or a placeholder, optional count and clear rows, company and payment,
 * goods, weight/count/remark) and publishes it to the screen through LiveData. loadData builds
 * that list, optionally refilled from GolbalCache, then asks the server for the courier's
 * MarketInfo and for a time-and-price quote that is passed to selectCompany. Address-book picks
 * and edit callbacks change recList and displayList together, and refreshRecItems re-inserts the
 * recipient rows just after the sender row. submitOrder runs local checks, builds a JSON body and
 * places a single or batch order depending on how many recipients there are.
 */
package com.Dornemex.Express.module.market.vm;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.MarketOrderPayEvent;
import com.Dornemex.Express.event.CancelEvent;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.adapter.DesignatedCourierItem;
import com.Dornemex.Express.module.market.bean.BatchOrderResult;
import com.Dornemex.Express.module.market.bean.DialogContentBean;
import com.Dornemex.Express.module.market.bean.OrderDetailBean;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.model.MarketFeatureFlags;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.CompanyPayBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.RecPeopleBean;
import com.Dornemex.Express.pojo.market.SendPeopleBean;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class DesignatedCourierOrderViewModel extends ViewModel {
    public static final String SIGN_KEY = "sign";
    public static final String OPTOR_KEY = "optor";
    public static final String ORDER_SOURCE_KEY = "order_source";
    /**
     * Matched by substring in isInternational: any company code that contains one of these entries
     * is treated as international.
     */
    private static final String[] INTERNATIONAL_COMS =
            new String[]{"dhl", "fedex", "tnt", "ups"};
    /**
     * Matched by exact equality in isLogisticsCom, unlike the international list.
     */
    private static final String[] LOGISTICS_COMS =
            new String[]{"debangwuliu", "tiandihuayu", "baishiwuliu"};
    /**
     * Created by init. Every request method dereferences it, so init must run before loadData,
     * checkAreaAndSubmit or any other query.
     */
    trackTag.CourierOrderApi courierOrderApi;
    private LandMark landMark;
    private String courierId;
    private String courierCode;
    private String orderSource;
    private MarketInfo marketInfo;
    private String remark;
    /**
     * Stored by loadData. The code that builds the list reads loadData's parameter of the same
     * name, which holds the same value.
     */
    private boolean skipCache = false;
    private DesignatedCourierItem sendItem;//回填缓存的寄件人数据
    /**
     * Holds one placeholder item while no real recipient is chosen. A size of two or more switches
     * submitOrder to the batch request and turns on the multi-recipient rows.
     */
    private List<DesignatedCourierItem> recList;//回填缓存的收件人数据，支持多个
    private DesignatedCourierItem goodsItem;//回填缓存的商品数据
    private DesignatedCourierItem remarkItem;//备注数据
    /**
     * Null until loadData first runs, so removeItem, removeItemAt and setItemAt need loadData
     * first. Rows sit in this order: sender, then the count and clear rows when there are 2+
     * recipients, then the recipients, company, goods and remark.
     */
    private List<DesignatedCourierItem> displayList;//显示列表
    private DesignatedCourierItem clearRecItem;//清空收件人
    private DesignatedCourierItem selectedCountItem;//已选定的收件人数量
    private DesignatedCourierItem placeholderItem;//收件人占位
    private DesignatedCourierItem companyItem;//快递公司及支付信息

    /**
     * Both are published together by notifyListChanged. multiRecLiveData is true when recList
     * holds two or more entries.
     */
    public MutableLiveData<List<DesignatedCourierItem>> itemsLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> multiRecLiveData = new MutableLiveData<>();

    private MutableLiveData<MarketInfo> marketInfoLiveData = new MutableLiveData<>();
    /**
     * Cleared in queryCourierInfo when the courier's role type is "THRID", ignoring case.
     */
    private boolean canEdit = true;

    /**
     * Carries the displayList position of a row whose data just changed. indexOfItem gives -1 when
     * the row is not in the list.
     */
    private MutableLiveData<Integer> selectedIndexLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadFailedLiveData = new MutableLiveData<>();
    /**
     * Gets the current time as a signal when checkServiceArea receives "N".
     */
    private MutableLiveData<Long> locationLiveData = new MutableLiveData<>();
    private MutableLiveData<String> tipsLiveData = new MutableLiveData<>();
    private MutableLiveData<DialogContentBean> promptLiveData = new MutableLiveData<>();
    /**
     * messageLiveData carries the server message when checkAreaAndSubmit gets status "406".
     * toastLiveData is fed by showToast.
     */
    MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    //停止接单对话框
    MutableLiveData<DialogContentBean> stopDialogLiveData = new MutableLiveData<>();
    //含有称谓
    MutableLiveData<Long> nameCheckLiveData = new MutableLiveData<>();
    MutableLiveData<Long> phoneCheckLiveData = new MutableLiveData<>();
    //是否跳过电话检测
    private boolean skipPhoneCheck = false;
    /**
     * Gets the button text when submitOrder is called with agree false.
     */
    MutableLiveData<String> agreeLiveData = new MutableLiveData<>();
    /**
     * Returned by every request observer's setTag. setRequestTag can replace it.
     */
    private String TAG = "DesignatedCourierOrder";
    /**
     * Set true before an order request and back to false on every outcome, including a
     * JSONException while building the body.
     */
    MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    MutableLiveData<BatchOrderResult> batchResultLiveData = new MutableLiveData<>();
    /**
     * Gets the current time when an order response reports an invalid token.
     */
    MutableLiveData<Long> orderCurrentState = new MutableLiveData<>();
    /**
     * Gets a bean holding the courier sign and the first result's expId after a single order
     * succeeds.
     */
    MutableLiveData<OrderDetailBean> orderDetailLiveData = new MutableLiveData<>();

    /**
     * Batch orders send this instead of orderSource. For example "android_mwSents" becomes
     * "android_mwSents_batch", and a null orderSource gives "null_batch".
     */
    public String getBatchOrderSource() {
        return orderSource + "_batch";
    }

    /**
     * 获取物流公司编码列表
     *
     * @return
     */
    public String[] getLogisticsComs() {
        // Returns the shared static array itself, so a caller that writes into it changes what
        // isLogisticsCom matches.
        return LOGISTICS_COMS;
    }

    public MutableLiveData<DialogContentBean> getPromptLiveData() {
        return promptLiveData;
    }

    public MutableLiveData<Boolean> getLoadFailedLiveData() {
        return loadFailedLiveData;
    }

    //返回item的位置
    public int indexOfItem(DesignatedCourierItem item) {
        // Uses List.indexOf, so matching follows DesignatedCourierItem's equals. Gives -1 before
        // loadData has created the list and for a null item.
        if (item == null || displayList == null || displayList.isEmpty()) return -1;
        return displayList.indexOf(item);
    }

    public String[] getInternationalComs() {
        return INTERNATIONAL_COMS;
    }

    @NonNull
    public MutableLiveData<Boolean> getMultiRecLiveData() {
        // The field is initialised where it is declared. The default of true is applied only if
        // the field has been set to null.
        if (multiRecLiveData == null) {
            multiRecLiveData = new MutableLiveData<>();
            multiRecLiveData.setValue(true);
        }
        return multiRecLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Long> getOrderCurrentState() {
        return orderCurrentState;
    }


    public MutableLiveData<BatchOrderResult> getBatchResultLiveData() {
        return batchResultLiveData;
    }

    //获取物品item
    public DesignatedCourierItem getGoodsItem() {
        // Created on first use with the goods name last saved in DataCacheManager. The
        // "android_mwSents" source uses its own saved name, and submitOrder saves names under the
        // same split.
        if (goodsItem == null) {
            goodsItem = new DesignatedCourierItem();
            //默认带上物品名称
            NewMarketGoodsBean marketGoods = new NewMarketGoodsBean();
            if ("android_mwSents".equals(orderSource))
                marketGoods.setGoodsName(DataCacheManager.getInstance().getMwSentsGoodsName());
            else marketGoods.setGoodsName(DataCacheManager.getInstance().getMarketGoodsName());
            goodsItem.setGoods(marketGoods);
        }
        return goodsItem;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public MutableLiveData<MarketInfo> getMarketInfoLiveData() {
        // Lazily recreated if null, so callers always get a LiveData to observe.
        if (marketInfoLiveData == null) marketInfoLiveData = new MutableLiveData<>();

        return marketInfoLiveData;
    }

    public MutableLiveData<OrderDetailBean> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }

    public String getRemark() {
        return remark;
    }

    public String getCourierId() {
        return courierId;
    }

    public MutableLiveData<Long> getNameCheckLiveData() {
        return nameCheckLiveData;
    }

    public MutableLiveData<Integer> getSelectedIndexLiveData() {
        return selectedIndexLiveData;
    }

    public String getCourierCode() {
        return courierCode;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public MutableLiveData<Long> getPhoneCheckLiveData() {
        return phoneCheckLiveData;
    }

    public MutableLiveData<String> getAgreeLiveData() {
        return agreeLiveData;
    }

    public DesignatedCourierItem getClearRecItem() {
        // Starts with empty text. refreshRecItems sets the visible label only when there are two
        // or more recipients.
        if (clearRecItem == null) {
            clearRecItem = new DesignatedCourierItem();
            clearRecItem.setClearText("");
        }
        return clearRecItem;
    }

    public DesignatedCourierItem getSelectedCountItem() {
        // Its text stays null until refreshRecItems builds the coloured count.
        if (selectedCountItem == null) {
            selectedCountItem = new DesignatedCourierItem();
            selectedCountItem.setSelectedCountText(null);
        }
        return selectedCountItem;
    }

    //获取收件人的列表item
    public List<DesignatedCourierItem> getRecList() {
        // Created on first use, so callers never get null. It may still be empty before loadData
        // adds the placeholder.
        if (recList == null) {
            recList = new ArrayList<>();
        }
        return recList;
    }

    public DesignatedCourierItem getPlaceholderItem() {
        // Made with an empty RecPeopleBean, so a recipient row can be drawn before real data
        // exists.
        if (placeholderItem == null) {
            placeholderItem = new DesignatedCourierItem();
            placeholderItem.setRecPeople(new RecPeopleBean());
        }
        return placeholderItem;
    }

    /**
     * Has a value only with exactly one recipient, which may be the placeholder. It is null for an
     * empty list or a batch, and checkAreaAndSubmit then sends a null recipient place.
     */
    public String getRecXzqName() {
        String recXZQShengchengshu = null;
        if (getRecList().size() == 1) {
            recXZQShengchengshu = getRecList().get(0).getRecPeople().getRecXzqName();
        }
        return recXZQShengchengshu;
    }

    //获取寄件人的item
    public DesignatedCourierItem getSendItem() {
        // Built on first use from the sender saved by DataCacheManager, or from an empty bean if
        // nothing was saved, so getSendPeople is non-null on this path.
        if (sendItem == null) {
            sendItem = new DesignatedCourierItem();
            SendPeopleBean sendPeopleBean = DataCacheManager.getInstance().getSendPeople();
            if (sendPeopleBean == null) sendPeopleBean = new SendPeopleBean();
            sendItem.setSendPeople(sendPeopleBean);
        }
        return sendItem;
    }

    public String getSendXzqName() {
        return getSendItem().getSendPeople().getSentXzqName();
    }


    /**
     * Null until queryCourierInfo has stored MarketInfo.
     */
    public String getServiceTime() {
        String serviceTime = null;
        if (marketInfo != null) {
            serviceTime = marketInfo.getServiceTime();
        }
        return serviceTime;
    }

    public MutableLiveData<Long> getLocationLiveData() {
        return locationLiveData;
    }

    public MutableLiveData<DialogContentBean> getStopDialogLiveData() {
        return stopDialogLiveData;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public MutableLiveData<String> getTipsLiveData() {
        return tipsLiveData;
    }

    public MutableLiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public List<DesignatedCourierItem> getDisplayList() {
        return displayList;
    }

    public String getLandMarkName() {
        String name = null;
        if (landMark != null) {
            name = landMark.getName();
        }
        return name;
    }


    public String getLandMarkXzqName() {
        String xzqName = null;
        if (landMark != null) {
            xzqName = landMark.getXzqName();
        }
        return xzqName;
    }


    /**
     * Looks for common honorifics meaning Mr., Ms., Miss and manager. submitOrder uses it only for
     * "MARKET" couriers, so a sender named with a title is sent to the name-check prompt.
     */
    private boolean hasSalutation(String name) {
        if (name == null) return false;
        return name.contains("先生") ||
                name.contains("女士") ||
                name.contains("小姐") ||
                name.contains("经理");
    }


    /**
     * Takes out the recipient rows and the count and clear rows, leaves recList holding one new
     * placeholder, and inserts it just after the sender row. If the sender row is missing,
     * indexOfItem gives -1 and the placeholder goes to position 0.
     */
    private void resetRecList() {
        getDisplayList().removeAll(getRecList());
        resetPlaceholder();
        getDisplayList().remove(getSelectedCountItem());
        getDisplayList().remove(getClearRecItem());
        int index = indexOfItem(getSendItem());
        getDisplayList().addAll(index + 1, getRecList());
    }

    //判断公司代码是否是国际快递
    private boolean isInternational(String com) {
        // Null is never international. Any other value is tested against each entry with contains,
        // not equals.
        if (com == null) return false;
        for (String internationalCom : getInternationalComs()) {
            if (com.contains(internationalCom)) return true;
        }
        return false;
    }

    //判断是否是物流公司
    private boolean isLogisticsCom(String com) {
        // Requires an exact code match. "debangwuliu" matches, but a longer code that only
        // contains it does not.
        if (com == null) return false;
        for (String logisticsCom : getLogisticsComs()) {
            if (com.equals(logisticsCom)) {
                return true;
            }
        }
        return false;
    }

    private void showToast(String msg) {
        toastLiveData.setValue(msg);
    }

    private void notifyListChanged() {
        // Always posts the same list instance. The multi flag is recomputed from recList on each
        // call.
        itemsLiveData.setValue(getDisplayList());
        multiRecLiveData.setValue(getRecList().size() >= 2);
    }


    /**
     * Builds the order request body. The caller must ensure that MarketInfo and the company entity
     * are non-null; submitOrder checks both before calling. orderSource is the parameter, so a
     * batch call can pass the suffixed source.
     */
    private JSONObject buildOrderJson(String orderSource) throws JSONException {
        JSONObject json = new JSONObject();
        MarketInfo market = getMarketInfo();
        json.put("pid", market.getId());
        json.put("sign", market.getSign());
        json.put("joinSign", market.getJoinSign());
        json.put("platform", "UNLOGINAPP");

        SendPeopleBean sendPeopleBean = getSendItem().getSendPeople();
        json.put("saddrid", sendPeopleBean.getId());
        json.put("sguid", sendPeopleBean.getGuid());
        json.put("sendxzq", sendPeopleBean.getSentXzqName());
        // Puts the XzqName in front of the street address. For example XzqName "X" and address "Y"
        // become "XY".
        json.put("sendAddr", sendPeopleBean.getSentXzqName() + sendPeopleBean.getSentAddress());//把省市县拼接到地址里面
        json.put("sendName", sendPeopleBean.getAddresser());
        json.put("sendMobile", sendPeopleBean.getSentPhone());

        //单收件人
        if (getRecList().size() == 1) {
            RecPeopleBean recPeopleBean = getRecList().get(0).getRecPeople();
            json.put("raddrid", recPeopleBean.getId());
            json.put("rguid", recPeopleBean.getGuid());
            json.put("recxzq", recPeopleBean.getRecXzqName());
            // A recipient whose XzqName starts with the literal meaning overseas address gets its
            // postcode appended after two spaces, for example "...Y  12345".
            boolean isInternational = recPeopleBean.getRecXzqName() != null && recPeopleBean.getRecXzqName().startsWith("境外地址");
            if (isInternational) {
                json.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress() + "  " + recPeopleBean.getPostCode());
            } else {
                json.put("recAddr", recPeopleBean.getRecXzqName() + recPeopleBean.getRecAddress());
            }
            json.put("recName", recPeopleBean.getReciver());
            json.put("recMobile", recPeopleBean.getRecPhone());
        } else if (getRecList().size() > 1) {//批量下单
            StringBuilder recs = new StringBuilder();
            for (DesignatedCourierItem item : getRecList()) {
                RecPeopleBean bean = item.getRecPeople();
                recs.append(bean.getId()).append(",").append(bean.getGuid()).append(";");
            }
            recs.deleteCharAt(recs.length() - 1);
            json.put("recaddrs", recs.toString());
        }

        json.put("cargo", getGoodsItem().getGoods().getGoodsName());
        String weight = getRemarkItem().getWeightCountRemark().getWeight();
        String count = getRemarkItem().getWeightCountRemark().getCount();
        String remark = getRemarkItem().getWeightCountRemark().getRemark();
        // A weight or count containing the word for uncertain is moved into the comment and sent
        // as empty. For example weight "不确定" with remark "fragile" gives weight "" and comment
        // "fragile 重量不确定 ".
        if (StringUtils.isNotEmpty(weight) && weight.contains("不确定")) {
            remark += " 重量不确定 ";
            weight = "";
        }
        if (StringUtils.isNotEmpty(count) && count.contains("不确定")) {
            remark += " 数量不确定";
            count = "";
        }
        json.put("weight", weight);
        json.put("count", count);
        json.put("comment", remark);

        //支付方式相关
        CompanyPayBean payBean = getCompanyItem().getCompanyPay();
        MarketOrderPayInfo payInfo = payBean.getMarketOrderPayInfo();
        MarketCompanyEntity companyEntity = payBean.getMarketCompanyEntity();
        // Builds the price-and-time text. With a positive first price and a totalAvg of 2 both
        // parts appear, joined by a full-width comma. With no positive first price only the days
        // part appears, and with neither the text is empty.
        StringBuilder priceTime = new StringBuilder();
        boolean havaFirstWeightPrice = companyEntity.getFirstprice() > 0;
        if (havaFirstWeightPrice) {
            priceTime.append("首重" + companyEntity.getFirstprice() + "元");
        }
        if (StringUtils.isNotEmpty(companyEntity.getTotalAvg())) {
            if (havaFirstWeightPrice) {
                priceTime.append("，约" + companyEntity.getTotalAvg() + "天");
            } else {
                priceTime.append("约" + companyEntity.getTotalAvg() + "天");
            }
        }
        //价格时效信息
        json.put("priceTimeInfo", priceTime.toString());
        json.put("com", companyEntity.getCom());
        //默认个人付款
        json.put("sentunit", payInfo == null ? "PERSONAL" : payInfo.getSentunit());
        json.put("payment", payInfo == null ? "SHIPPER" : payInfo.getPayment());
        json.put("department", payInfo == null ? null : payInfo.getSendDepartment());
        json.put("sendCompany", payInfo == null ? null : payInfo.getSendCompany());
        json.put("payaccount", payInfo == null ? null : payInfo.getPayaccount());
        json.put("valins", payInfo == null ? 0 : payInfo.getValins());
        json.put("servicetype", companyEntity.getServicetype());
        json.put("orderSource", orderSource);
        return json;
    }

    //快递员是否在线
    private boolean isCourierOpen() {
        // False when no MarketInfo is loaded, so submitOrder shows the stop-taking-orders dialog
        // in that case too.
        MarketInfo info = getMarketInfo();
        return info != null && info.isOpen();
    }

    /**
     * 构造显示列表，然后获取专属快递员的状态
     *
     * @param courierId 快递员id
     */
    public void loadData(final String courierId, final String courierCode, String remark, boolean skipCache) {
        // Stores the courier fields, builds the display rows inside an Observable composed with
        // Transformer.switchObservableSchedulers, publishes them, and then starts the two server
        // queries. fillOrderInfo and fillFromAddressBook call it again with skipCache true.
        this.courierId = courierId;
        this.courierCode = courierCode;
        this.remark = remark;
        this.skipCache = skipCache;
        Observable.create(new ObservableOnSubscribe<List<DesignatedCourierItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DesignatedCourierItem>> emitter) throws Exception {
                // The list is created only once. Later calls append rows to the existing instance.
                if (displayList == null) displayList = new ArrayList<>();
                //回填缓存数据
                if (!skipCache) {
                    sendItem = GolbalCache.mSendPeopleEntity;
                    List<DesignatedCourierItem> recItemList = GolbalCache.mMarketRecPeopleList;
                    if (recItemList != null) getRecList().addAll(recItemList);
                    goodsItem = GolbalCache.mMarketGoods;
                    remarkItem = GolbalCache.mLeaveMessage2Courier;
                }
                // Called for its side effect of making sendItem non-null before it is added.
                getSendItem();
                displayList.add(sendItem);

                // With no recipients, one placeholder goes into both recList and displayList.
                // Otherwise refreshRecItems places the recipient rows, plus the count and clear
                // rows for 2+, after the sender.
                if (getRecList().isEmpty()) {
                    addPlaceholder();
                    displayList.add(placeholderItem);
                } else {
                    refreshRecItems();
                }
                getCompanyItem();
                displayList.add(companyItem);
                getGoodsItem();
                displayList.add(goodsItem);
                getRemarkItem();
                displayList.add(remarkItem);

                emitter.onNext(displayList);
                emitter.onComplete();
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new Observer<List<DesignatedCourierItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<DesignatedCourierItem> designatedCourierItems) {
                // Publishes the list and the multi-recipient flag.
                notifyListChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                queryCourierInfo(courierId, courierCode, 0, 0);
                queryTimeAndPrice(courierId);
            }
        });
    }


    //下单前校验寄收件地区
    public void checkAreaAndSubmit(FragmentActivity context, boolean agree, String orderJsonObject, long selectedStartTimeLong) {
        String recPlace = null, senderPlace = null;
        String recArea = getRecXzqName();
        String sendArea = getSendXzqName();
        if (recArea != null) {
            recArea = recArea.replace("#", ",");
            recPlace = recArea.split(",")[0];
        }
        if (sendArea != null) {
            sendArea = sendArea.replace("#", ",");
            senderPlace = sendArea.split(",")[0];
        }
        courierOrderApi.checkArea(senderPlace, recPlace).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onSuccess(BaseDataResult baseDataResult) {
                if ("406".equals(baseDataResult.getStatus())) {
                    messageLiveData.setValue(baseDataResult.getMessage());
                } else {
                    submitOrder(context, agree,
                            orderJsonObject, selectedStartTimeLong);
                }
            }

            @Override
            protected void onError(String message) {
                submitOrder(context, agree, orderJsonObject, selectedStartTimeLong);
            }

            @Override
            protected String setTag() {
                return TAG;
            }
        });
    }

    /**
     * Must run before any request method, since it creates courierOrderApi.
     */
    public void init(String orderSource, LandMark landMark) {
        this.setLandMark(landMark);
        this.setOrderSource(orderSource);
        courierOrderApi = new trackTag.CourierOrderApi();
    }

    /**
     * Leaves a single placeholder recipient and republishes the list.
     */
    public void clearRecipients() {
        resetRecList();
        notifyListChanged();
    }


    //判断收件人是否可编辑
    public boolean isEditable() {
        return canEdit;
    }

    //返回通讯录地址在收件人列表中的位置
    public int findRecIndex(AddressBook addressBook) {
        // Each entry is tested in order: first the same non-null guid, then the same non-zero
        // server id. A single entry without a guid is taken as the placeholder, so the caller
        // overwrites it; with several recipients the search goes on. -1 means no match, an empty
        // list or a null address.
        if (getRecList().isEmpty() || addressBook == null) return -1;
        for (int i = 0; i < getRecList().size(); i++) {
            RecPeopleBean bean = getRecList().get(i).getRecPeople();
            if (bean.getGuid() != null && bean.getGuid().equals(addressBook.getGuid())) {
                return i;
            } else if (bean.getId() != 0 && bean.getId() == addressBook.getServerId()) {
                return i;
            } else if (StringUtils.isEmpty(bean.getGuid()) && getRecList().size() == 1) {//占位布局的收件人
                return i;
            }
        }
        return -1;
    }

    //是否可以跳过电话检测
    public boolean isSkipPhoneCheck() {
        return skipPhoneCheck;
    }

    /**
     * Reads MarketFeatureFlags directly; nothing in this class stores the result.
     */
    public boolean isMarketFeatureEnabled() {
        return MarketFeatureFlags.isEnabled();
    }


    /**
     * Applies a chosen company. It may post a tip for international or logistics companies, then
     * stores the entity and makes sure pay info exists. When the name or payway differs from the
     * previous entity, with null read as empty, pay info is reset to the new payway and valins is
     * checked again. The list is republished on every call.
     */
    public void selectCompany(MarketCompanyEntity marketCompanyEntity) {
        EventTracker.onEvent("info_zhuanshu_choose_brand");
        String com = marketCompanyEntity.getCom();
        if (isInternational(com)) {
            tipsLiveData.setValue("国际快递时效价格与多因素相关，下单前请联系快递员了解详情。");
        } else if (!"德邦快递".contains(String.valueOf(marketCompanyEntity.getName())) && isLogisticsCom(com)) {
            tipsLiveData.setValue("您当前选择的是物流服务，适合重货和大货，时效价格都与快递不同，下单前请联系快递员了解详情。");
        }
        CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
        MarketCompanyEntity preEntity = companyPayBean.getMarketCompanyEntity();
        companyPayBean.setMarketCompanyEntity(marketCompanyEntity);

        MarketOrderPayInfo payInfo = companyPayBean.getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            companyPayBean.setMarketOrderPayInfo(payInfo);
        }

        // For example, previous "A"/"X" and new "A"/"X" keep the chosen payment options, while a
        // change of name or payway resets them. A first selection, with no previous entity, always
        // resets.
        if (preEntity == null || !StringUtils.nullToEmpty(marketCompanyEntity.getName()).equals(StringUtils.nullToEmpty(preEntity.getName())) || !StringUtils.nullToEmpty(marketCompanyEntity.getPayway()).equals(StringUtils.nullToEmpty(preEntity.getPayway()))) {
            payInfo.setSupportPayWay(marketCompanyEntity.getPayway());
            payInfo.reset();
            // If valins is still above zero after the reset and the company cannot take it, the
            // user is told and valins is set to 0.
            if ((payInfo.getValins() > 0) && isValinsUnsupported()) {
                DialogContentBean dialogContentBean = new DialogContentBean("提示", "您当前选择的公司不支持在线保价服务，请确认", "知道了", null);
                promptLiveData.setValue(dialogContentBean);
                setValins(0);
            }
        }
        notifyListChanged();
    }


    @NonNull
    public RecPeopleBean toRecPeopleBean(AddressBook addressBook) {
        RecPeopleBean bean = new RecPeopleBean();
        bean.setGuid(addressBook.getGuid());
        bean.setId(addressBook.getServerId());
        bean.setReciver(addressBook.getName());
        bean.setRecXzqName(addressBook.getXzqName());
        bean.setRecAddress(addressBook.getAddress());
        bean.setPostCode(addressBook.getPostCode());//设置邮编
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            bean.setRecPhone(addressBook.getPhone());
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            bean.setRecPhone(addressBook.getFixedPhone());
        } else {
            bean.setRecPhone("");
        }
        return bean;
    }

    /**
     * 根据传入的地址、公司和支付信息填充数据
     *
     * @param orderSource        订单来源
     * @param marketOrderAddress 地址
     * @param marketCompanyEntity 公司
     * @param marketOrderPayInfo 支付方式
     */

    public void fillOrderInfo(String orderSource, MarketOrderAddress marketOrderAddress, MarketCompanyEntity marketCompanyEntity, MarketOrderPayInfo marketOrderPayInfo) {
        if (marketOrderAddress != null) {
            SendPeopleBean sendPeopleBean = getSendItem().getSendPeople();
            // A phone containing '*' is treated as masked. In that case the sender fields are left
            // unchanged, and a recipient is not created.
            if (StringUtils.isNotEmpty(marketOrderAddress.getSendPhone()) && !marketOrderAddress.getSendPhone().contains("*")) {
                sendPeopleBean.setSentPhone(marketOrderAddress.getSendPhone());
                sendPeopleBean.setSentAddress(marketOrderAddress.getSendAddress());
                sendPeopleBean.setSentXzqName(marketOrderAddress.getSendXzqName());
                sendPeopleBean.setAddresser(marketOrderAddress.getSenderName());
            }
            List<DesignatedCourierItem> recPeopleBeans = getRecList();
            // Recipients are always cleared here. The list stays empty unless the recipient phone
            // is usable.
            recPeopleBeans.clear();
            if (StringUtils.isNotEmpty(marketOrderAddress.getRecPhone()) && !marketOrderAddress.getRecPhone().contains("*")) {
                DesignatedCourierItem recItem = new DesignatedCourierItem();
                RecPeopleBean recPeopleBean = new RecPeopleBean();
                recPeopleBean.setRecPhone(marketOrderAddress.getRecPhone());
                recPeopleBean.setRecAddress(marketOrderAddress.getRecAddress());
                recPeopleBean.setRecXzqName(marketOrderAddress.getRecXzqName());
                recPeopleBean.setReciver(marketOrderAddress.getRecName());
                recItem.setRecPeople(recPeopleBean);
                recPeopleBeans.add(recItem);
            }
            //构造物品、重量、件数和备注数据
            NewMarketGoodsBean goodsBean = new NewMarketGoodsBean();
            goodsBean.setGoodsName(marketOrderAddress.getGoodsName());
            WeightCountRemarkBean weightCountRemarkBean = new WeightCountRemarkBean();
            // Weight and count come from the pay info. The remark is never null, because
            // nullToEmpty is applied.
            if (marketOrderPayInfo != null) {
                weightCountRemarkBean.setCount(marketOrderPayInfo.getCount());
                weightCountRemarkBean.setWeight(marketOrderPayInfo.getWeight());
            }
            weightCountRemarkBean.setRemark(StringUtils.nullToEmpty(marketOrderAddress.getRemark()));
            getRemarkItem().setWeightCountRemark(weightCountRemarkBean);
            getGoodsItem().setGoods(goodsBean);
        }
        //构造支付方式
        CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
        companyPayBean.setMarketOrderPayInfo(marketOrderPayInfo);
        companyPayBean.setMarketCompanyEntity(marketCompanyEntity);
        reloadWithOrderSource(orderSource);

    }

    private void reloadWithOrderSource(String orderSource) {
        setOrderSource(orderSource);
        loadData(courierId, courierCode, remark, true);
    }

    public void removeItemAt(int position) {
        // Changes only displayList. recList and the other row fields are left as they are.
        displayList.remove(position);
    }

    //通讯录导入寄件人和收件人地址，然后重新加载
    public void fillFromAddressBook(String orderSource, AddressBook addressBook, AddressBook recAddressBook) {
        if (addressBook != null) {
            onSenderSelected(addressBook);
        }
        if (recAddressBook != null) {
            setRecFromAddressBook(recAddressBook);
        }
        setOrderSource(orderSource);
        loadData(courierId, courierCode, remark, true);
    }

    //从显示列表移除item
    public void removeItem(DesignatedCourierItem item) {
        displayList.remove(item);
    }

    //移除一个收件人并刷新列表
    public void removeRecItem(DesignatedCourierItem item) {
        // Takes all recipient rows off the display first, because refreshRecItems adds the whole
        // of recList back. When one or no recipients remain, refreshRecItems also removes the
        // count and clear rows.
        List<DesignatedCourierItem> items = getRecList();
        getDisplayList().removeAll(getRecList());
        items.remove(item);
        refreshRecItems();
        notifyListChanged();
    }


    //获取公司列表的item
    public DesignatedCourierItem getCompanyItem() {
        // Created on first use with an empty CompanyPayBean. Its entity and pay info stay null
        // until a company is chosen or prefilled.
        if (companyItem == null) {
            companyItem = new DesignatedCourierItem();
            CompanyPayBean companyPayBean = new CompanyPayBean();
            companyItem.setCompanyPay(companyPayBean);
        }
        return companyItem;
    }

    @NonNull
    public void setRecFromAddressBook(AddressBook addressBook) {
        DesignatedCourierItem recItem = new DesignatedCourierItem();
        RecPeopleBean recPeopleBean = toRecPeopleBean(addressBook);
        recItem.setRecPeople(recPeopleBean);
        List<DesignatedCourierItem> items = getRecList();
        // With zero or one entry, including the placeholder, the list becomes just this recipient.
        // With more entries, a match from findRecIndex is replaced and anything else is appended.
        if (items.size() <= 1) {//只有一个收件人或占位item时，直接替换
            items.clear();
            items.add(recItem);
        } else {
            int recIndex = findRecIndex(addressBook);
            if (recIndex == -1) {
                items.add(recItem);
            } else {//相同地址的收件人直接替换
                items.set(recIndex, recItem);
            }
        }
    }

    public void setEditable(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setSkipPhoneCheck(boolean isSkipPhoneCheck) {
        this.skipPhoneCheck = isSkipPhoneCheck;
    }

    public void setItemAt(int position, DesignatedCourierItem courierItem) {
        // Replaces a row in displayList only. It does not update the row fields such as sendItem
        // or recList.
        displayList.set(position, courierItem);
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public void setRequestTag(String tag) {
        // Also changes the tag of requests already built around TAG's later reads, since each
        // observer reads the field when setTag is called.
        this.TAG = tag;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Copies five payment fields from the event and leaves valins unchanged. It posts the company
     * row index, and republishes the whole list only when the sentunit is "COMPANY".
     */
    public void updatePayInfo(MarketOrderPayEvent payEvent) {
        CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
        MarketOrderPayInfo payInfo = companyPayBean.getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            getCompanyItem().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        payInfo.setSentunit(payEvent.sentunit);
        payInfo.setPayment(payEvent.payment);
        payInfo.setSendCompany(payEvent.sendCompany);
        payInfo.setSendDepartment(payEvent.sendDepartment);
        payInfo.setPayaccount(payEvent.payaccount);
        selectedIndexLiveData.setValue(indexOfItem(getCompanyItem()));
        if ("COMPANY".equals(payEvent.sentunit)) {
            notifyListChanged();
        }
    }

    /**
     * Creates pay info if it is missing, so valins can be set before any company is chosen.
     */
    public void setValins(int valins) {
        CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
        MarketOrderPayInfo payInfo = companyPayBean.getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            getCompanyItem().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        payInfo.setValins(valins);
        selectedIndexLiveData.setValue(indexOfItem(getCompanyItem()));
    }

    /**
     * True only for a "PERSONAL" courier whose chosen company is not shown to allow valins. Each
     * support-list entry with the same code sets the flag from its field, where "1" allows it and
     * "0" does not, and a later match overrides an earlier one. With no support list, which is the
     * case after queryCourierInfo prefilled a single company, the flag stays false.
     */
    protected boolean isValinsUnsupported() {
        MarketInfo marketInfo = getMarketInfo();
        boolean isPersionalCourier = marketInfo != null && "PERSONAL".equals(marketInfo.getType());
        CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
        MarketCompanyEntity marketCompanyEntity = companyPayBean.getMarketCompanyEntity();
        boolean isAddValinsAble = false;
        //如果找不到列表，最后是保不了价的
        try {
            if (marketCompanyEntity != null && companyPayBean.getSupportCompanyList() != null) {
                for (int i = 0; i < companyPayBean.getSupportCompanyList().size(); i++) {
                    ComBean comBean = companyPayBean.getSupportCompanyList().get(i);
                    String comStr = comBean.getKuaidiCom();
                    if (marketCompanyEntity.getCom() != null && marketCompanyEntity.getCom().equals(comStr)) {
                        isAddValinsAble = Integer.parseInt(comBean.getField()) > 0;
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric field throws here, which ends the loop and keeps the flag as it was
            // before that entry.
            e.printStackTrace();
        }
        return isPersionalCourier && !isAddValinsAble;
    }

    //下单
    public void submitOrder(FragmentActivity context, boolean agree, String orderJsonObject, long selectedStartTimeLong) {
        MarketInfo marketInfo = getMarketInfo();
        if (marketInfo == null) {
            showToast("请选择快递员");
            return;
        }

        if (!isCourierOpen()) {
            DialogContentBean dialogContentBean = new DialogContentBean("提示", "抱歉！该快递员已暂停接单，请联系其他可提供服务的快递员，点击确定查找附近快递员", "确定", null);
            stopDialogLiveData.setValue(dialogContentBean);
            return;
        }
        SendPeopleBean sendPeopleBean = getSendItem().getSendPeople();
        if (sendPeopleBean == null) {
            showToast("寄件人不能为空");
            return;
        }

        if (isSenderIncomplete()) {
            showToast("寄件人不能为空");
            return;
        }

        //本地校验寄件人信息
        if ("MARKET".equals(marketInfo.getType()) && hasSalutation(sendPeopleBean.getAddresser())) {
            nameCheckLiveData.setValue(System.currentTimeMillis());
            return;
        }
        if (!skipPhoneCheck && PhoneMatcher.isSimilarToPhone(sendPeopleBean.getSentPhone())) {
            phoneCheckLiveData.setValue(System.currentTimeMillis());
            return;
        }

        if (isRecIncomplete()) {
            showToast("收件人不能为空");
            return;
        }

        // A name of 32 characters or more is rejected, so 31 passes and 32 fails. A null name
        // counts as length 0.
        if (StringUtils.nullToEmpty(sendPeopleBean.getAddresser()).length() >= 32) {
            showToast("寄件人姓名过长");
            return;
        }
        // The recipient name length is checked only for a single recipient. Batch recipients come
        // from the address book and are not checked here.
        if (getRecList().size() == 1 && StringUtils.nullToEmpty(getRecList().get(0).getRecPeople().getReciver()).length() >= 32) {
            showToast("收件人姓名过长");
            return;
        }

        if (getCompanyItem().getCompanyPay().getMarketCompanyEntity() == null) {
            showToast("请选择快递公司");
            return;
        }

        // Without agreement it posts the button text and stops. The caller resubmits with agree
        // true.
        if (!agree) {
            agreeLiveData.setValue("同意并下单");
            return;
        }
        // Held in a final local so the response callbacks can save it.
        final String goodsName = getGoodsItem().getGoods().getGoodsName();
        if (StringUtils.isEmpty(goodsName)) {
            showToast("请输入物品名称");
            return;
        }
        loadingLiveData.setValue(true);

        try {
            // One recipient uses placeOrder with the plain source. Otherwise placeBatchOrder is
            // called with the suffixed source.
            if (getRecList().size() == 1) {
                courierOrderApi.placeOrder(orderJsonObject,
                        selectedStartTimeLong, buildOrderJson(getOrderSource())
                ).compose(Transformer.switchObservableSchedulers())
                        .subscribe(new CommonObserver<BaseDataResult<List<PlaceOrderResult>>>() {
                            @Override
                            protected void onSuccess(BaseDataResult<List<PlaceOrderResult>> o) {
                                loadingLiveData.setValue(false);
                                if (o.isSuccess()) {
                                    EventTracker.onEvent("info_zhuanshu_order_done");
                                    if ("android_mwSents".equals(getOrderSource())) {
                                        DataCacheManager.getInstance().setMwSentsGoodsName(goodsName);
                                        DataCacheManager.getInstance().addMwSentsGoodsName(goodsName);
                                    } else {
                                        DataCacheManager.getInstance().setMarketGoodsName(goodsName);
                                        DataCacheManager.getInstance().addMarketGoodsName(goodsName);
                                    }
                                    DataCacheManager.getInstance().setSendPeople(sendPeopleBean);

                                    DataCacheManager.getInstance().setCourierSign(marketInfo.getSign());
                                    ToastUtil.show("下单成功");
                                    EventBus.getDefault().post(new CancelEvent());
                                    // Same steps as resetRecList, except that the count and clear
                                    // rows are not removed. With a single recipient they are not
                                    // present anyway.
                                    getDisplayList().removeAll(getRecList());
                                    resetPlaceholder();
                                    int index = indexOfItem(getSendItem());
                                    getDisplayList().addAll(index + 1, getRecList());
                                    notifyListChanged();
                                    MarketOrderPayInfo payInfo = getCompanyItem().getCompanyPay().getMarketOrderPayInfo();
                                    if (payInfo != null) {//清除保价数据
                                        payInfo.setValins(0);
                                    }
                                    OrderDetailBean bean = new OrderDetailBean();
                                    bean.setSign(marketInfo.getSign());
                                    bean.setExpId(o.getData().get(0).expId);
                                    bean.setSuccess(true);
                                    orderDetailLiveData.setValue(bean);
                                } else if (o.isTokenInvalide()) {
                                    orderCurrentState.setValue(System.currentTimeMillis());
                                } else if ("100508".equals(o.getStatus())) {
                                    if ((context != null) && (!context.isDestroyed())) {
                                        DialogUtils.showConfirmDialog(context, "填写的实名信息格式不对，请检查是否存在以下原因：",
                                                "1. 身份证信息错误\n2. 身份证已过期或更换新证件\n\n根据国家邮政管理局寄件要求，请重新认证后继续下单～",
                                                "稍后处理", "重新认证", new ConfirmDialog.DialogButtonListener() {
                                                    @Override
                                                    //关闭
                                                    public void onCancel() {
                                                    }

                                                    @Override
                                                    //实名认证
                                                    public void onConfirm() {
                                                        context.startActivity(new Intent(context, GetIdCardInfoActivity.class));
                                                    }
                                                });
                                    }
                                } else {
                                    showToast("下单失败，" + o.getMessage());
                                }
                            }

                            @Override
                            protected void onError(String message) {
                                loadingLiveData.setValue(false);
                                showToast("下单失败");
                            }

                            @Override
                            protected String setTag() {
                                return TAG;
                            }
                        });
            } else {
                // Builds the body before the request. A JSONException from buildOrderJson reaches
                // the catch below and clears the loading flag.
                courierOrderApi.placeBatchOrder(orderJsonObject, buildOrderJson(getBatchOrderSource())).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BatchMarketOrderBean>() {
                    @Override
                    protected void onSuccess(BatchMarketOrderBean batchMarketOrderBean) {
                        loadingLiveData.setValue(false);
                        if (batchMarketOrderBean.isSuccess()) {
                            EventTracker.onEvent("info_zhuanshu_order_done");
                            // The batch path always saves the goods name under the general market
                            // key, whatever the order source.
                            DataCacheManager.getInstance().setMarketGoodsName(goodsName);
                            DataCacheManager.getInstance().addMarketGoodsName(goodsName);
                            DataCacheManager.getInstance().setSendPeople(sendPeopleBean);
                            DataCacheManager.getInstance().setCourierSign(marketInfo.getSign());
                            ToastUtil.show("下单成功");
                            //发送消息
                            EventBus.getDefault().post(new CancelEvent());
                            // Resets recipients to a placeholder and republishes; the next line
                            // republishes again.
                            clearRecipients();
                            notifyListChanged();
                            MarketOrderPayInfo payInfo = getCompanyItem().getCompanyPay().getMarketOrderPayInfo();
                            if (payInfo != null) {//清除保价数据
                                payInfo.setValins(0);
                            }
                            // Passes the batch result, the courier phone and the sign together to
                            // the screen.
                            BatchOrderResult result = new BatchOrderResult();
                            result.setOrderBean(batchMarketOrderBean);
                            result.setPhone(marketInfo.getPhone());
                            result.setSign(marketInfo.getSign());
                            batchResultLiveData.setValue(result);
                        } else if (batchMarketOrderBean.isTokenInvalide()) {
                            orderCurrentState.setValue(System.currentTimeMillis());
                        } else {
                            showToast("下单失败，" + batchMarketOrderBean.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        loadingLiveData.setValue(false);
                        showToast("下单失败");
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
            }
        } catch (JSONException e) {
            loadingLiveData.setValue(false);
            e.printStackTrace();
        }
    }

    //获取备注的item
    public DesignatedCourierItem getRemarkItem() {
        // Created on first use with an empty WeightCountRemarkBean, so buildOrderJson can always
        // read it.
        if (remarkItem == null) {
            remarkItem = new DesignatedCourierItem();
            WeightCountRemarkBean weightCountRemarkBean = new WeightCountRemarkBean();
            remarkItem.setWeightCountRemark(weightCountRemarkBean);
        }
        return remarkItem;
    }

    public void setGoods(NewMarketGoodsBean newMarketGoodsBean) {
        // Replaces the goods bean and posts only the goods row index. The full list is not
        // republished.
        getGoodsItem().setGoods(newMarketGoodsBean);
        selectedIndexLiveData.setValue(indexOfItem(getGoodsItem()));
    }

    public void onRecSelected(AddressBook addressBook) {
        // The tracking event fires only for a complete address. The recipient is applied either
        // way.
        if (AddressUtils.isAddressBookComplete(addressBook)) {
            EventTracker.onEvent("info_zhuanshu_recman_write_done");
        }
        getDisplayList().removeAll(getRecList());
        setRecFromAddressBook(addressBook);
        refreshRecItems();
        notifyListChanged();
    }

    /**
     * Fetches the courier's MarketInfo. An empty id only logs an event and returns. On success it
     * stores the info and may prefill the company, then posts the info, the company row index and
     * the list. The remark passed to loadData replaces the server's remark when it is non-empty.
     */
    public void queryCourierInfo(String courierId, String courierCode, double latitude, double longitude) {
        if (StringUtils.isEmpty(courierId)) {
            EventTracker.onEvent("s_app_orderdetailpage_nocourier");
            return;
        }
        EventTracker.onEvent("s_app_orderdetailpage_courier");
        //根据快递员Id获取快递员状态,是否在线
        courierOrderApi.getCourierInfo(courierId, courierCode, latitude, longitude).subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {
            @Override
            protected void onSuccess(BaseDataResult<MarketInfo> marketInfoBaseDataResult) {
                if (marketInfoBaseDataResult != null) {
                    MarketInfo marketInfo = marketInfoBaseDataResult.getData();
                    if (marketInfo == null) return;
                    if (StringUtils.isNotEmpty(getRemark())) {
                        marketInfo.setRemark(getRemark());
                    }
                    //非第三方角色时可以编辑
                    setEditable(!"THRID".equalsIgnoreCase(marketInfo.getRoletype()));
                    setMarketInfo(marketInfo);
                    // The index is read before the company data changes. It stays valid because
                    // the company row object is kept.
                    int index = indexOfItem(getCompanyItem());
                    CompanyPayBean companyPayBean = getCompanyItem().getCompanyPay();
                    if (companyPayBean == null) {
                        companyPayBean = new CompanyPayBean();
                        getCompanyItem().setCompanyPay(companyPayBean);
                    }
                    //只有一家时，直接填充到要支付的公司中
                    List<ComBean> companyList = marketInfo.getComlist();
                    // With exactly one company, its data is copied into the current entity, which
                    // is created if missing, so the user need not choose. Otherwise the list is
                    // stored for selection and for isValinsUnsupported.
                    if (companyList != null && companyList.size() == 1) {
                        MarketCompanyEntity entity = companyPayBean.getMarketCompanyEntity();
                        if (entity == null) {
                            entity = new MarketCompanyEntity();
                            companyPayBean.setMarketCompanyEntity(entity);
                        }
                        MarketOrderPayInfo orderPayInfo = companyPayBean.getMarketOrderPayInfo();
                        if (orderPayInfo == null) {
                            orderPayInfo = new MarketOrderPayInfo();
                            companyPayBean.setMarketOrderPayInfo(orderPayInfo);
                        }
                        ComBean comBean = companyList.get(0);
                        entity.setName(comBean.getName());
                        entity.setLogo(comBean.getLogo());
                        entity.setCom(comBean.getKuaidiCom());
                        entity.setServicetype(comBean.getServicetype());
                        entity.setPayway(comBean.getPayway());
                        entity.setWishFlag(comBean.getWishFlag());
                    } else {
                        companyPayBean.setSupportCompanyList(marketInfo.getComlist());
                    }
                    marketInfoLiveData.setValue(marketInfo);
                    selectedIndexLiveData.setValue(index);
                }
                // Runs even when the response itself is null, so the list is republished in both
                // cases.
                itemsLiveData.setValue(getDisplayList());
                multiRecLiveData.setValue(getRecList().size() >= 2);
            }

            @Override
            protected void onError(String message) {
                loadFailedLiveData.setValue(false);
            }

            @Override
            protected String setTag() {
                return TAG;
            }
        });
    }

    public void onRecsSelected(List<AddressBook> addressBookList) {
        // A null list changes nothing. An empty list still removes and re-adds the existing
        // recipient rows.
        if (addressBookList == null) return;
        if (addressBookList.size() > 0) {
            EventTracker.onEvent("info_zhuanshu_recman_write_done");
        }
        getDisplayList().removeAll(getRecList());
        // Only the final entry is marked last. For example, with recList holding just a
        // placeholder, picks A then B: A replaces the placeholder through findRecIndex, and B has
        // a different guid, so it is appended, giving [A, B].
        for (int i = 0; i < addressBookList.size(); i++) {
            AddressBook book = addressBookList.get(i);
            addRecFromAddressBook(book, i == addressBookList.size() - 1);
        }
        refreshRecItems();
        notifyListChanged();
    }

    public void setWeightCountRemark(WeightCountRemarkBean weightCountRemarkBean) {
        // Replaces the bean and posts the remark row index only.
        getRemarkItem().setWeightCountRemark(weightCountRemarkBean);
        selectedIndexLiveData.setValue(indexOfItem(getRemarkItem()));
    }


    //通讯录填充寄件人信息
    public void onSenderSelected(AddressBook addressBook) {
        if (AddressUtils.isAddressBookComplete(addressBook)) {
            EventTracker.onEvent("info_zhuanshu_sendman_write_done");
        }
        DesignatedCourierItem sendItem = getSendItem();
        int index = indexOfItem(sendItem);
        SendPeopleBean sendPeopleBean = sendItem.getSendPeople();
        sendPeopleBean.setGuid(addressBook.getGuid());
        sendPeopleBean.setId(addressBook.getServerId());
        sendPeopleBean.setAddresser(addressBook.getName());
        sendPeopleBean.setSentXzqName(addressBook.getXzqName());
        sendPeopleBean.setSentAddress(addressBook.getAddress());
        sendPeopleBean.setPostCode(addressBook.getPostCode());
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            sendPeopleBean.setSentPhone(addressBook.getPhone());
        } else if (StringUtils.isNotEmpty(addressBook.getFixedPhone())) {
            sendPeopleBean.setSentPhone(addressBook.getFixedPhone());
        } else {
            sendPeopleBean.setSentPhone("");
        }
        selectedIndexLiveData.setValue(index);
    }

    /**
     * Asks for a price and time quote only with exactly one recipient, non-empty XzqNames for both
     * sides, and a known company code. With no chosen company the code is null, so no request is
     * sent.
     */
    public void queryTimeAndPrice(String courierId) {
        if (getRecList().size() > 1 || getRecList().isEmpty()) return;
        String sendIds = StringUtils.nullToEmpty(getSendItem().getSendPeople() != null ? getSendItem().getSendPeople().getSentXzqName() : "");
        String recIds = StringUtils.nullToEmpty(getRecList().get(0).getRecPeople() != null ? getRecList().get(0).getRecPeople().getRecXzqName() : "");
        String com = null, serviceType = null, payWay = null;
        MarketCompanyEntity companyEntity = getCompanyItem().getCompanyPay().getMarketCompanyEntity();
        if (companyEntity != null) {
            com = companyEntity.getCom();
            serviceType = companyEntity.getServicetype();
            payWay = companyEntity.getPayway();
        } else {
            serviceType = "标准快递";
            payWay = "SHIPPER";
        }
        if (!StringUtils.isEmpty(sendIds) && !StringUtils.isEmpty(recIds) && !StringUtils.isEmpty(com)) {
            String finalCom = com;
            String finalPayWay = payWay;
            String finalServiceType = serviceType;
            courierOrderApi.getTimeAndPrice(com, courierId, sendIds, recIds, finalServiceType).subscribe(new DataObserver<List<TimeAndPriceBean>>() {
                @Override
                protected void onSuccess(List<TimeAndPriceBean> timeAndPriceBeans) {
                    if (timeAndPriceBeans != null && timeAndPriceBeans.size() > 0) {
                        // Uses the first quote. If the entity was reused, it is the object already
                        // stored in companyItem, and it is changed in place.
                        TimeAndPriceBean timeAndPriceBean = timeAndPriceBeans.get(0);
                        //构造CompanyEntity
                        MarketCompanyEntity entity = getCompanyItem().getCompanyPay().getMarketCompanyEntity();
                        if (entity == null) entity = new MarketCompanyEntity();
                        entity.setTotalAvg(timeAndPriceBean.getTime());
                        entity.setServicetype(finalServiceType);
                        entity.setPayway(finalPayWay);
                        entity.setCom(finalCom);
                        TimeAndPriceBean.PriceBean priceBean = timeAndPriceBean.getPrice();
                        MarketCompanyEntity priceEntity = getCompanyItem().getCompanyPay().getMarketCompanyEntity();

                        if (priceBean != null) {
                            entity.setFirstprice(priceBean.getFirstprice());
                            entity.setOverpriceunit(priceBean.getOverpriceunit());
                            entity.setOverweightunit(priceBean.getOverweightunit());
                            entity.setLeastPrice(priceBean.getMinprice());
                            entity.setValinsmax(priceBean.getValinsmax());
                            entity.setValinsrate(priceBean.getValinsrate());
                            //保留期望价格的标记
                            entity.setWishFlag(priceEntity.getWishFlag());
                            entity.setOtherPrice(priceBean.getOtherPrice());
                        }
                        // When entity is the current one, selectCompany compares it with itself,
                        // so the name and payway match and pay info is not reset. Tips and a list
                        // refresh still happen.
                        selectCompany(entity);
                    }
                }

                @Override
                protected void onError(String message) {

                }

                @Override
                protected String setTag() {
                    return TAG;
                }
            });
        }
    }


    //清空收件人列表，然后添加新的占位item
    public void resetPlaceholder() {
        // Uses a new placeholder object each time, so an earlier placeholder reference no longer
        // matches any row.
        getRecList().clear();
        placeholderItem = new DesignatedCourierItem();
        placeholderItem.setRecPeople(new RecPeopleBean());
        getRecList().add(placeholderItem);
    }


    //添加占位item
    public void addPlaceholder() {
        // Reuses the existing placeholder instance and does not clear recList. loadData calls it
        // only when the list is empty.
        getPlaceholderItem();
        getRecList().add(placeholderItem);
    }

    @NonNull
    public void addRecFromAddressBook(AddressBook addressBook, boolean last) {
        DesignatedCourierItem recItem = new DesignatedCourierItem();
        RecPeopleBean recPeopleBean = toRecPeopleBean(addressBook);
        recItem.setRecPeople(recPeopleBean);
        recItem.setLast(last);
        List<DesignatedCourierItem> items = getRecList();
        int recIndex = findRecIndex(addressBook);
        if (recIndex == -1) {
            items.add(recItem);
        } else {//相同地址的收件人直接替换
            items.set(recIndex, recItem);
        }
    }

    // 收藏快递员
    public void addMyCourier(String courierId, String courierCode, String runStatus) {
        // A message is shown only when the result reports success. Errors show nothing.
        courierOrderApi.addMyCourier(courierId, courierCode, runStatus).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onSuccess(BaseDataResult baseDataResult) {
                //弹消息
                if (baseDataResult.isSuccess()) {
                    showToast("已添加快递员到我的-我的快递员页面");
                }
            }

            @Override
            protected String setTag() {
                return TAG;
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    //检查收件人数据是否不完整，只有在一个收件人的情况下生效
    public boolean isRecIncomplete() {
        // Checks only a single recipient, which may be the placeholder: missing XzqName, address,
        // phone or name makes it incomplete. An empty list or a batch returns false.
        if (getRecList().size() == 1) {
            RecPeopleBean bean = getRecList().get(0).getRecPeople();
            return StringUtils.isEmpty(bean.getRecXzqName()) ||
                    StringUtils.isEmpty(bean.getRecAddress()) ||
                    StringUtils.isEmpty(bean.getRecPhone()) ||
                    StringUtils.isEmpty(bean.getReciver());
        }
        return false;
    }

    //检查寄件人数据是否不完整
    public boolean isSenderIncomplete() {
        // True when any of XzqName, address, phone or name is empty or null.
        SendPeopleBean bean = getSendItem().getSendPeople();
        return StringUtils.isEmpty(bean.getSentXzqName()) ||
                StringUtils.isEmpty(bean.getSentAddress()) ||
                StringUtils.isEmpty(bean.getSentPhone()) ||
                StringUtils.isEmpty(bean.getAddresser());
    }

    public void checkServiceArea(double latitudeResult, double longitudeResult) {
        //根据快递员Id和快递员编号获取接单状态
        courierOrderApi.checkServiceArea(getCourierId(), getCourierCode(), latitudeResult, longitudeResult).subscribe(new CommonObserver<BaseDataResult<String>>() {
            @Override
            protected void onSuccess(BaseDataResult<String> baseDataResult) {
                if (baseDataResult != null) {
                    if ("N".equals(baseDataResult.getData())) {
                        locationLiveData.setValue(System.currentTimeMillis());
                    }
                }
            }

            @Override
            protected String setTag() {
                return TAG;
            }

            @Override
            protected void onError(String message) {


            }
        });
    }

    //刷新收件人相关的item
    public void refreshRecItems() {
        int index = indexOfItem(getSendItem());
        if (!(getRecList().size() > 1)) {
            DesignatedCourierItem countItem = getSelectedCountItem();
            if (indexOfItem(countItem) != -1) {
                getDisplayList().remove(countItem);
            }
            DesignatedCourierItem clearRecItem = getClearRecItem();
            if (indexOfItem(clearRecItem) != -1) {
                getDisplayList().remove(clearRecItem);
            }
        } else {
            index = index + 1;

            DesignatedCourierItem selectedCountItem = getSelectedCountItem();
            // Builds text such as "已选定3收件人", in which the number is coloured.
            selectedCountItem.setSelectedCountText(SpanUtils.createColoredText("已选定" + getRecList().size() + "收件人", "" + getRecList().size(),
                    AppContext.getColor(R.color.blue_kuaidi100)));
            int countIndex = indexOfItem(selectedCountItem);
            if (countIndex == -1) {
                getDisplayList().add(index, selectedCountItem);
            } else {
                getDisplayList().set(countIndex, selectedCountItem);
            }

            index = index + 1;
            DesignatedCourierItem clearItem = getClearRecItem();
            clearItem.setClearText("清空收件人");
            int clearIndex = indexOfItem(clearItem);
            if (clearIndex == -1) {
                getDisplayList().add(index, clearItem);
            } else {
                getDisplayList().set(clearIndex, clearItem);
            }
        }
        // index now points at the sender row or at the last inserted helper row, so the recipients
        // follow it directly.
        getDisplayList().addAll(index + 1, getRecList());
    }
}
