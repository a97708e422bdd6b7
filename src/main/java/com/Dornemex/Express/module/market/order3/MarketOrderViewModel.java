/*
 * Backs a courier order form by keeping one list item per form section in adapterList and
 * publishing that list through itemsLive. The sections are the sender, one or more recipients with
 * two notices when there are several, company and payment, goods, and weight, count and remark.
 * loadOrderItems builds the list inside an Observable, then queries the outlet's info and, for a
 * single recipient, time and price; those replies fill the company-pay item and can select a
 * company through selectCompany. Edits to any section change the cached item objects in place and
 * post either that item's index or the whole list. Submission runs checkOrderStatus, then
 * placeOrder, which validates in a fixed order, builds JSON with buildOrderParams and calls the
 * single or batch endpoint by recipient count. initialize must run first, because it creates
 * marketApi, which every network call uses.
 */
package com.Dornemex.Express.module.market.order3;

import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.model.MarketChangeBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.module.market.api.MarketOrderApi;
import com.Dornemex.Express.module.market.bean.BatchOrderInfo;
import com.Dornemex.Express.module.market.bean.MarketSyncState;
import com.Dornemex.Express.module.market.bean.MarketTextBean;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.order.MarketNoticeChecker;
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
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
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

// 下单页的列表数据与下单流程。
public class MarketOrderViewModel extends ViewModel {

    /**
     * Returned as the observer tag by both order submission observers in placeOrder.
     */
    public static final String DESIGNATED_COURIER_ORDER = "DesignatedCourierOrder";


    public static final String SIGN_KEY = "sign";
    public static final String OPTOR_KEY = "optor";
    public static final String ORDER_SOURCE_KEY = "order_source";

    // 快递公司编码包含其中任一项时，提示国际快递说明。
    private static final String[] INTERNATIONAL_KEYWORDS = { "", "", "", ""};
    // 快递公司编码等于其中任一项时，提示物流服务说明。
    private static final String[] LOGISTICS_COMPANY_CODES = { "debangwuliu","tiandihuayu",""};

    /**
     * When false, loadOrderItems replaces the sender, recipient, goods and remark items with the
     * values held in GolbalCache before building the list. When true, it keeps the items already
     * held here; applyAddress and applyAddressBooks pass true after filling those items
     * themselves.
     */
    private boolean restoreFromCache = false;

    /**
     * The field is initialized at its declaration, so the branch that seeds true only runs if the
     * public field has been set to null; otherwise the current value is returned unchanged.
     */
    public MutableLiveData<Boolean> getMultiRecipientLive() {
        if (multiRecipientLive == null) {
            multiRecipientLive = new MutableLiveData<>();
            multiRecipientLive.setValue(true);
        }
        return multiRecipientLive;
    }
    /**
     * Every post sends the same adapterList instance, so observers see the list as it has been
     * mutated in place, not a snapshot.
     */
    public MutableLiveData<List<MarketListItem>> itemsLive = new MutableLiveData<>();
    /**
     * Set to true when there are two or more recipients, both by refreshLive and after a
     * successful outlet query.
     */
    public MutableLiveData<Boolean> multiRecipientLive = new MutableLiveData<>();

    /**
     * Null until initialize runs; any query or submission before that throws a
     * NullPointerException.
     */
    MarketOrderApi marketApi;
    private MarketInfo marketInfo;
    private String source;
    /**
     * Each section item is created lazily by its getter and reused afterwards, so edits made
     * through the getters change the same object that sits in adapterList.
     */
    private MarketListItem senderAdapter;
    private LandMark landMark;

    /**
     * Recipient items, which are also spliced into adapterList right after the sender, or after
     * the two notices when there is more than one. Callers must remove these items from
     * adapterList before changing this list, then re-insert them through refreshRecipientAdapters;
     * otherwise stale or duplicate rows remain.
     */
    private List<MarketListItem> recPeopleList;
    /**
     * Notice row showing the recipient count; it is present in adapterList only while there are
     * two or more recipients.
     */
    private MarketListItem noteAdapter;
    private MarketListItem batchTipAdapter;
    /**
     * Blank recipient placeholder; resetRecPeople replaces it with a fresh object each time.
     */
    private MarketListItem recPeopleAdapter;
    private MarketListItem companyPayAdapter;
    private MarketListItem goodsAdapter;
    private MarketListItem remarkAdapter;
    /**
     * Stays null until the loadOrderItems subscription runs, so setAdapterAt, removeAdapter and
     * refreshRecipientAdapters throw if they are called earlier.
     */
    private List<MarketListItem> adapterList;
    /**
     * The code, name and remark are stored by loadOrderItems. queryRefreshTime reuses the code and
     * name, and queryMarketInfo copies a non-empty remark into the outlet info.
     */
    private String courierCode;
    private String courierName;
    private String remark;

    /**
     * 返回国际快递关键词列表。
     */
    public String[] getInternationalKeywords() {
        // Returns the static array itself, so a caller that writes into it changes what
        // containsInternationalKeyword checks for every instance.
        return INTERNATIONAL_KEYWORDS;
    }

    /**
     * 返回物流公司编码列表。
     */
    public String[] getLogisticsCodes() {
        return LOGISTICS_COMPANY_CODES;
    }

    public void setMarketInfo(MarketInfo info) {
        this.marketInfo = info;
    }

    public MarketInfo getMarketInfo() {
        return this.marketInfo;
    }

    /**
     * Must be called before loadOrderItems or any query, because marketApi is created only here.
     */
    public void initialize(String source, LandMark landMark) {
        setLandMark(landMark);
        setSource(source);
        marketApi = new MarketOrderApi();
    }

    public String getSource() {
        return source;
    }

    /**
     * A source of "android_mwSents" yields "android_mwSents_batch". Batch submissions send this
     * value as orderSource.
     */
    public String getBatchSource() {
        return source + "_batch";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public MarketListItem getSenderAdapter() {
        // Pre-fills the sender from the one saved by MarketSpUtils after a successful order, or
        // uses a blank bean when nothing is saved.
        if (senderAdapter == null) {
            senderAdapter = new MarketListItem();
            SendPeopleBean bean = MarketSpUtils.getInstance().getSendPeople();
            if (bean == null) {
                bean = new SendPeopleBean();
            }
            senderAdapter.setSendPeople(bean);
        }
        return senderAdapter;
    }

    public MarketListItem getRemarkAdapter() {
        if (remarkAdapter == null) {
            remarkAdapter = new MarketListItem();
            remarkAdapter.setWeightCountRemark(new WeightCountRemarkBean());
        }
        return remarkAdapter;
    }

    public MarketListItem getNoteAdapter() {
        if (noteAdapter == null) {
            noteAdapter = new MarketListItem();
            // The cast selects the SpannableStringBuilder overload of setSpannableText;
            // refreshRecipientAdapters fills in the real text.
            noteAdapter.setSpannableText((SpannableStringBuilder) null);
        }
        return noteAdapter;
    }

    public MarketListItem getBatchTipAdapter() {
        if (batchTipAdapter == null) {
            batchTipAdapter = new MarketListItem();
            // The text is overwritten each time refreshRecipientAdapters shows this row.
            batchTipAdapter.setText("");
        }
        return batchTipAdapter;
    }

    public MarketListItem getCompanyPayAdapter() {
        if (companyPayAdapter == null) {
            companyPayAdapter = new MarketListItem();
            CompanyPayBean bean = new CompanyPayBean();
            companyPayAdapter.setCompanyPay(bean);
        }
        return companyPayAdapter;
    }

    public MarketListItem getRecPeopleAdapter() {
        if (recPeopleAdapter == null) {
            recPeopleAdapter = new MarketListItem();
            recPeopleAdapter.setRecPeople(new RecPeopleBean());
        }
        return recPeopleAdapter;
    }

    public MarketListItem getGoodsAdapter() {
        // The goods name is pre-filled from the cargo saved by the last successful single order,
        // with a separate key for the "android_mwSents" source. Because this depends on source,
        // the first call should come after initialize.
        if (goodsAdapter == null) {
            goodsAdapter = new MarketListItem();
            NewMarketGoodsBean bean = new NewMarketGoodsBean();
            if ("android_mwSents".equals(source)) {
                bean.setGoodsName(MarketSpUtils.getInstance().getLastBigSentCargo());
            } else {
                bean.setGoodsName(MarketSpUtils.getInstance().getLastCargo());
            }
            goodsAdapter.setGoods(bean);
        }
        return goodsAdapter;
    }

    public List<MarketListItem> getAdapterList() {
        return adapterList;
    }

    public List<MarketListItem> getRecPeopleList() {
        if (recPeopleList == null) {
            recPeopleList = new ArrayList<>();
        }
        return recPeopleList;
    }

    /**
     * This appends the shared placeholder each time it is called, so two calls put the same item
     * in the list twice.
     */
    public void addDefaultRecPeople() {
        getRecPeopleAdapter();
        getRecPeopleList().add(recPeopleAdapter);
    }

    /**
     * Leaves exactly one new blank recipient. adapterList is not touched, so callers remove the
     * old recipient rows from it first, as rebuildRecipientList and handleOrderResult do.
     */
    public void resetRecPeople() {
        getRecPeopleList().clear();
        recPeopleAdapter = new MarketListItem();
        recPeopleAdapter.setRecPeople(new RecPeopleBean());
        getRecPeopleList().add(recPeopleAdapter);
    }

    public int indexOfAdapter(MarketListItem item) {
        // Returns -1 for a null item or for a missing or empty list; otherwise returns the
        // position found by equals, or -1 if the item is absent.
        return (item == null || adapterList == null || adapterList.isEmpty()) ? -1 : adapterList.indexOf(item);
    }

    public void setAdapterAt(int index, MarketListItem item) {
        // There is no bounds check; an index of -1 or one past the end throws
        // IndexOutOfBoundsException.
        adapterList.set(index, item);
    }

    public void removeAdapterAt(int index) {
        adapterList.remove(index);
    }

    public void removeAdapter(MarketListItem item) {
        adapterList.remove(item);
    }

    public String getCourierCode() {
        return courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Scans the recipients in order. An entry matches when its guid equals the book's guid, or
     * when its nonzero id equals the book's server id. As soon as the scan reaches an entry with
     * no guid that did not match, it returns 0. For example, with only the blank placeholder in
     * the list, any book returns 0, so the caller replaces the placeholder instead of appending.
     */
    public int indexOfAddressBook(AddressBook book) {
        if (getRecPeopleList().isEmpty() || book == null) {
            return -1;
        }
        for (int i = 0; i < getRecPeopleList().size(); i++) {
            RecPeopleBean bean = getRecPeopleList().get(i).getRecPeople();
            if (bean.getGuid() != null && bean.getGuid().equals(book.getGuid())) {
                return i;
            }
            if (bean.getId() != 0 && bean.getId() == book.getServerId()) {
                return i;
            }
            if (StringUtils.isNullOrEmpty(bean.getGuid())) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * The isLast flag is stored through setThirdParty on the new item. The item replaces the entry
     * found by indexOfAddressBook, or is appended when none matches.
     */
    public void addRecipient(AddressBook book, boolean isLast) {
        MarketListItem recItem = new MarketListItem();
        recItem.setRecPeople(toRecPeopleBean(book));
        recItem.setThirdParty(isLast);
        List<MarketListItem> list = getRecPeopleList();
        int index = indexOfAddressBook(book);
        if (index == -1) {
            list.add(recItem);
        } else {
            list.set(index, recItem);
        }
    }

    /**
     * Copies the guid and server id so later lookups can match and buildOrderParams can send them.
     * The phone is the mobile if present, else the fixed line, else an empty string.
     */
    public RecPeopleBean toRecPeopleBean(AddressBook book) {
        RecPeopleBean recPeople = new RecPeopleBean();
        recPeople.setGuid(book.getGuid());
        recPeople.setId(book.getServerId());
        recPeople.setReciver(book.getName());
        recPeople.setRecXzqName(book.getXzqName());
        recPeople.setRecAddress(book.getAddress());
        recPeople.setPostCode(book.getPostCode());
        if (StringUtils.isNotEmpty(book.getPhone())) {
            recPeople.setRecPhone(book.getPhone());
        } else if (StringUtils.isNotEmpty(book.getFixedPhone())) {
            recPeople.setRecPhone(book.getFixedPhone());
        } else {
            recPeople.setRecPhone("");
        }
        return recPeople;
    }

    /**
     * With zero or one recipient, the list becomes exactly this recipient whatever the match
     * result. With more, it replaces the matching entry or appends, as addRecipient does.
     */
    public void replaceRecipient(AddressBook book) {
        MarketListItem recItem = new MarketListItem();
        recItem.setRecPeople(toRecPeopleBean(book));
        List<MarketListItem> list = getRecPeopleList();
        if (list.size() <= 1) {
            list.clear();
            list.add(recItem);
        } else {
            int index = indexOfAddressBook(book);
            if (index == -1) {
                list.add(recItem);
            } else {
                list.set(index, recItem);
            }
        }
    }

    /**
     * Expects the recipient rows to have been removed from adapterList already. Positions count
     * from the sender row. For example, with the sender at 0 and three recipients, the count
     * notice goes to 1, the batch tip to 2 and the recipients to 3 through 5. With a single
     * recipient, both notices are removed and the recipient goes to 1.
     */
    public void refreshRecipientAdapters() {
        int insertIndex = indexOfAdapter(getSenderAdapter());
        if (getRecPeopleList().size() > 1) {
            insertIndex++;
            MarketListItem tipItem = getNoteAdapter();
            // Rebuilds the notice with the current recipient count highlighted in the app's blue
            // colour resource.
            tipItem.setSpannableText(HighlightUtils.highlightText("" + getRecPeopleList().size() + "", "" + getRecPeopleList().size(), AppContext.getColor(R.color.blue_kuaidi100)));
            int tipIndex = indexOfAdapter(tipItem);
            if (tipIndex == -1) {
                // A notice row that already exists is updated at its current position instead of
                // being inserted again, so it is never duplicated.
                getAdapterList().add(insertIndex, tipItem);
            } else {
                getAdapterList().set(tipIndex, tipItem);
            }
            insertIndex++;
            MarketListItem batchTipItem = getBatchTipAdapter();
            batchTipItem.setText("");
            int batchTipIndex = indexOfAdapter(batchTipItem);
            if (batchTipIndex == -1) {
                getAdapterList().add(insertIndex, batchTipItem);
            } else {
                getAdapterList().set(batchTipIndex, batchTipItem);
            }
        } else {
            MarketListItem tipItem = getNoteAdapter();
            int tipIndex = indexOfAdapter(tipItem);
            if (tipIndex != -1) {
                getAdapterList().remove(tipItem);
            }
            MarketListItem batchTipItem = getBatchTipAdapter();
            int batchTipIndex = indexOfAdapter(batchTipItem);
            if (batchTipIndex != -1) {
                getAdapterList().remove(batchTipItem);
            }
        }
        // Inserts the recipients after the last row placed above: after the sender, or after the
        // batch tip when there are several recipients.
        getAdapterList().addAll(insertIndex + 1, getRecPeopleList());
    }

    /**
     * Used after a successful batch order; it leaves one blank recipient under the sender and
     * posts the list.
     */
    public void refreshAll() {
        rebuildRecipientList();
        refreshLive();
    }

    private void rebuildRecipientList() {
        // The recipient rows must come out of adapterList before resetRecPeople discards the items
        // that removeAll would need to find.
        getAdapterList().removeAll(getRecPeopleList());
        resetRecPeople();
        getAdapterList().remove(getNoteAdapter());
        getAdapterList().remove(getBatchTipAdapter());
        int senderIndex = indexOfAdapter(getSenderAdapter());
        getAdapterList().addAll(senderIndex + 1, getRecPeopleList());
    }

    public String getSenderXzqName() {
        return getSenderAdapter().getSendPeople().getSentXzqName();
    }

    /**
     * Returns null unless there is exactly one recipient, so checkOrderStatus sends no recipient
     * region for batch or empty orders.
     */
    public String getRecXzqName() {
        if (getRecPeopleList().size() == 1) {
            return getRecPeopleList().get(0).getRecPeople().getRecXzqName();
        }
        return null;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    public String getLandMarkXzqName() {
        return landMark == null ? null : landMark.getXzqName();
    }

    public String getLandMarkName() {
        return landMark == null ? null : landMark.getName();
    }

    public String getServiceTime() {
        return marketInfo == null ? null : marketInfo.getServiceTime();
    }

    /**
     * Restores the form from an earlier order. A sender or recipient whose phone is empty or
     * contains "*" is treated as masked and skipped: the sender bean keeps its current values and
     * the recipient list stays empty. The recipient list is cleared in every case where an address
     * is given. With a null address, only the company and pay info are set before loading.
     */
    public void applyAddress(String code, MarketOrderAddress address, MarketCompanyEntity company, MarketOrderPayInfo payInfo) {
        if (address != null) {
            SendPeopleBean send = getSenderAdapter().getSendPeople();
            if (StringUtils.isNotEmpty(address.getSendPhone()) && !address.getSendPhone().contains("*")) {
                send.setSentPhone(address.getSendPhone());
                send.setSentAddress(address.getSendAddress());
                send.setSentXzqName(address.getSendXzqName());
                send.setAddresser(address.getSendName());
            }
            List<MarketListItem> recipients = getRecPeopleList();
            recipients.clear();
            if (StringUtils.isNotEmpty(address.getRecPhone()) && !address.getRecPhone().contains("*")) {
                MarketListItem recItem = new MarketListItem();
                RecPeopleBean recPeople = new RecPeopleBean();
                recPeople.setRecPhone(address.getRecPhone());
                recPeople.setRecAddress(address.getRecAddress());
                recPeople.setRecXzqName(address.getRecXzqName());
                recPeople.setReciver(address.getRecName());
                recItem.setRecPeople(recPeople);
                recipients.add(recItem);
            }
            NewMarketGoodsBean goods = new NewMarketGoodsBean();
            goods.setGoodsName(address.getCargo());
            WeightCountRemarkBean remark = new WeightCountRemarkBean();
            if (payInfo != null) {
                remark.setCount(payInfo.getCount());
                remark.setWeight(payInfo.getWeight());
            }
            remark.setRemark(StringUtils.nullToEmpty(address.getComment()));
            getRemarkAdapter().setWeightCountRemark(remark);
            getGoodsAdapter().setGoods(goods);
        }
        CompanyPayBean companyPay = getCompanyPayAdapter().getCompanyPay();
        companyPay.setMarketOrderPayInfo(payInfo);
        companyPay.setMarketCompanyEntity(company);
        // Passes true so loadOrderItems keeps the items filled above instead of replacing them
        // from GolbalCache.
        loadOrderItems(code, null, null, true);
    }

    /**
     * Records the courier code, name and remark, then builds the list inside Observable.create and
     * delivers it through the library's scheduler transformer. onNext posts through setValue, so
     * delivery has to reach the main thread. After completion it queries outlet info, with zero
     * coordinates, and then time and price. Each call appends the section items to adapterList
     * again without clearing it.
     */
    public void loadOrderItems(String code, String name, String remark, boolean fromCache) {
        courierCode = code;
        courierName = name;
        this.remark = remark;
        this.restoreFromCache = fromCache;
        Observable.create(new ObservableOnSubscribe<List<MarketListItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MarketListItem>> emitter) throws Exception {
                if (adapterList == null) {
                    adapterList = new ArrayList<>();
                }
                // Each GolbalCache field may be null; the getters called below recreate any
                // missing item. Cached recipients are appended to whatever the recipient list
                // already holds.
                if (!restoreFromCache) {
                    senderAdapter = GolbalCache.mSendPeopleEntity;
                    List<MarketListItem> cachedRecipients = GolbalCache.mMarketRecPeopleList;
                    if (cachedRecipients != null) {
                        getRecPeopleList().addAll(cachedRecipients);
                    }
                    goodsAdapter = GolbalCache.mMarketGoods;
                    remarkAdapter = GolbalCache.mLeaveMessage2Courier;
                }
                getSenderAdapter();
                // The sender row must be in place before the recipients, because
                // refreshRecipientAdapters positions them relative to the sender's index.
                adapterList.add(senderAdapter);
                if (getRecPeopleList().isEmpty()) {
                    // An empty recipient list gets the blank placeholder directly under the
                    // sender, so the form always shows a recipient row.
                    addDefaultRecPeople();
                    adapterList.add(recPeopleAdapter);
                } else {
                    refreshRecipientAdapters();
                }
                getCompanyPayAdapter();
                adapterList.add(companyPayAdapter);
                getGoodsAdapter();
                adapterList.add(goodsAdapter);
                getRemarkAdapter();
                adapterList.add(remarkAdapter);
                emitter.onNext(adapterList);
                emitter.onComplete();
            }
        }).compose(Transformer.switchObservableSchedulers()).subscribe(new Observer<List<MarketListItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<MarketListItem> items) {
                refreshLive();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Runs only after the list has been built, so the query callbacks can find the
                // company-pay row's index.
                MarketOrderViewModel.this.queryMarketInfo(code, name, 0, 0);
                MarketOrderViewModel.this.queryTimeAndPrice(code);
            }
        });
    }

    private void refreshLive() {
        // Posts the whole list and whether two or more recipients exist.
        itemsLive.setValue(getAdapterList());
        multiRecipientLive.setValue(getRecPeopleList().size() >= 2);
    }

    private MutableLiveData<MarketInfo> marketInfoLive = new MutableLiveData<>();

    public MutableLiveData<MarketInfo> getMarketInfoLive() {
        if (marketInfoLive == null) {
            marketInfoLive = new MutableLiveData<>();
        }
        return marketInfoLive;
    }

    // 网点角色类型不是 THRID 时为 true。
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * An empty code records the no-courier event and returns without a request. On success the
     * outlet info is stored. If it lists exactly one company, that company is copied into the
     * company-pay item, creating any missing beans, so it is preselected. Otherwise the list is
     * handed over as the supported companies, and it may be null.
     */
    public void queryMarketInfo(String code, String name, double lat, double lng) {
        // 按业务条件查询并回传可用数据结果。
        if (StringUtils.isNullOrEmpty(code)) {
            EventTracker.track("s_app_orderdetailpage_nocourier");
            return;
        }
        EventTracker.track("s_app_orderdetailpage_courier");
        marketApi.queryMarketInfo(code, name, lat, lng).subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {
            @Override
            protected void onSuccess(BaseDataResult<MarketInfo> result) {
                // 处理接口返回并把结果写回对应页面状态。
                if (result != null) {
                    MarketInfo info = result.getData();
                    if (info == null) {
                        return;
                    }
                    if (StringUtils.isNotEmpty(getRemark())) {
                        info.setRemark(getRemark());
                    }
                    if ("THRID".equalsIgnoreCase(info.getRoletype())) {
                        MarketOrderViewModel.this.setEnabled(false);
                    } else {
                        MarketOrderViewModel.this.setEnabled(true);
                    }
                    setMarketInfo(info);

                    // This is the company-pay row's position; observers use it to redraw that row
                    // after its bean changes below.
                    int selectedIndex = indexOfAdapter(getCompanyPayAdapter());

                    CompanyPayBean companyPay = getCompanyPayAdapter().getCompanyPay();
                    if (companyPay == null) {
                        companyPay = new CompanyPayBean();
                        MarketOrderViewModel.this.getCompanyPayAdapter().setCompanyPay(companyPay);
                    }
                    if (info.getComlist() != null && info.getComlist().size() == 1) {
                        MarketCompanyEntity company = companyPay.getMarketCompanyEntity();
                        if (company == null) {
                            company = new MarketCompanyEntity();
                            companyPay.setMarketCompanyEntity(company);
                        }
                        if (companyPay.getMarketOrderPayInfo() == null) {
                            companyPay.setMarketOrderPayInfo(new MarketOrderPayInfo());
                        }

                        ComBean com = info.getComlist().get(0);
                        company.setName(com.getName());
                        company.setLogo(com.getLogo());
                        company.setCom(com.getKuaidiCom());
                        company.setServicetype(com.getServicetype());
                        company.setPayway(com.getPayway());
                        company.setWishFlag(com.getWishFlag());
                    } else {
                        companyPay.setSupportCompanyList(info.getComlist());
                    }
                    MarketOrderViewModel.this.marketInfoLive.setValue(info);
                    MarketOrderViewModel.this.selectedIndexLive.setValue(selectedIndex);
                }

                // These posts also run when the result itself is null, so the list is refreshed
                // even without outlet data.
                MarketOrderViewModel.this.itemsLive.setValue(MarketOrderViewModel.this.getAdapterList());
                MarketOrderViewModel.this.multiRecipientLive.setValue(MarketOrderViewModel.this.getRecPeopleList().size() >= 2);
            }

            @Override
            protected void onError(String errMsg) {
                // Failure is signalled by posting false rather than true.
                queryFailedLive.setValue(false);
            }

            @Override
            protected String setTag() {
                return getClass().getSimpleName();
            }
        });
    }

    public MutableLiveData<Integer> getSelectedIndexLive() {
        return selectedIndexLive;
    }

    private MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> queryFailedLive = new MutableLiveData<>();

    public MutableLiveData<Boolean> getQueryFailedLive() {
        return queryFailedLive;
    }

    private MutableLiveData<Long> refreshTimeLive = new MutableLiveData<>();

    public MutableLiveData<Long> getRefreshTimeLive() {
        return refreshTimeLive;
    }

    public void queryRefreshTime(double lat, double lng) {
        // Uses the courier code and name stored by the last loadOrderItems call. The current time
        // in milliseconds is posted only when the returned data equals the expected marker string;
        // any other reply or an error changes nothing.
        marketApi.checkInnerArea(getCourierCode(), getCourierName(), lat, lng).subscribe(new CommonObserver<BaseDataResult<String>>() {
            @Override
            protected void onSuccess(BaseDataResult<String> result) {
                // 处理接口返回并把结果写回对应页面状态。
                if (result != null && "".equals(result.getData())) {
                    refreshTimeLive.setValue(System.currentTimeMillis());
                }
            }

            @Override
            protected void onError(String errMsg) {
            }

            @Override
            protected String setTag() {
                return getClass().getSimpleName();
            }
        });
    }

    /**
     * Fields are written into the existing SendPeopleBean, so the sender row already in
     * adapterList shows them without replacing the item. Only the sender's index is posted, and it
     * is -1 if the list has not been built yet. The completion event is tracked only for a
     * complete address book.
     */
    public void applySender(AddressBook book) {
        if (AddressHelper.isAddressBookComplete(book)) {
            EventTracker.track("info_zhuanshu_sendman_write_done");
        }
        MarketListItem senderItem = getSenderAdapter();
        int index = indexOfAdapter(senderItem);
        SendPeopleBean sendPeople = senderItem.getSendPeople();
        sendPeople.setGuid(book.getGuid());
        sendPeople.setId(book.getServerId());
        sendPeople.setAddresser(book.getName());
        sendPeople.setSentXzqName(book.getXzqName());
        sendPeople.setSentAddress(book.getAddress());
        sendPeople.setPostCode(book.getPostCode());
        if (StringUtils.isNotEmpty(book.getPhone())) {
            sendPeople.setSentPhone(book.getPhone());
        } else if (StringUtils.isNotEmpty(book.getFixedPhone())) {
            sendPeople.setSentPhone(book.getFixedPhone());
        } else {
            sendPeople.setSentPhone("");
        }
        selectedIndexLive.setValue(index);
    }

    /**
     * A null list does nothing. An empty list removes the recipient rows and re-inserts them
     * unchanged. Only the last book in the list is flagged as last through addRecipient.
     */
    public void addRecipients(List<AddressBook> books) {
        if (books == null) {
            return;
        }
        if (books.size() > 0) {
            EventTracker.track("info_zhuanshu_recman_write_done");
        }
        // Removal happens before the list changes, because items that are replaced no longer
        // belong to the recipient list and could not be found afterwards.
        getAdapterList().removeAll(getRecPeopleList());
        for (int i = 0; i < books.size(); i++) {
            AddressBook book = books.get(i);
            addRecipient(book, i == books.size() - 1);
        }
        refreshRecipientAdapters();
        refreshLive();
    }

    public void setSingleRecipient(AddressBook book) {
        if (AddressHelper.isAddressBookComplete(book)) {
            EventTracker.track("info_zhuanshu_recman_write_done");
        }
        getAdapterList().removeAll(getRecPeopleList());
        replaceRecipient(book);
        refreshRecipientAdapters();
        refreshLive();
    }

    /**
     * Runs only with exactly one recipient, and only when the sender region, the recipient region
     * and the selected company code are all non-empty; any other case returns silently. With no
     * company selected the defaults are an empty code, an empty service type and "SHIPPER", so
     * that case also returns before any request.
     */
    public void queryTimeAndPrice(String code) {
        // 按业务条件查询并回传可用数据结果。
        if (getRecPeopleList().size() > 1 || getRecPeopleList().isEmpty()) {
            return;
        }
        SendPeopleBean sendPeopleBean = getSenderAdapter().getSendPeople();
        String sentareaname = "";
        if (sendPeopleBean != null) {
            sentareaname = StringUtils.nullToEmpty(sendPeopleBean.getSentXzqName());
        }
        final RecPeopleBean recPeopleBean = getRecPeopleList().get(0).getRecPeople();
        String recareaname = "";
        if (recPeopleBean != null) {
            recareaname = StringUtils.nullToEmpty(recPeopleBean.getRecXzqName());
        }
        final String company;
        final String servicetype;
        final String payway;
        MarketCompanyEntity marketCompanyEntity = getCompanyPayAdapter().getCompanyPay().getMarketCompanyEntity();
        if (marketCompanyEntity != null) {
            company = marketCompanyEntity.getCom();
            servicetype = marketCompanyEntity.getServicetype();
            payway = marketCompanyEntity.getPayway();
        } else {
            company = "";
            servicetype = "";
            payway = "SHIPPER";
        }
        if (StringUtils.isNullOrEmpty(sentareaname)
                || StringUtils.isNullOrEmpty(recareaname)
                || StringUtils.isNullOrEmpty(company)) {
            return;
        }
        marketApi.queryTimeAndPrice(company, code, sentareaname, recareaname, servicetype).subscribe(new DataObserver<List<TimeAndPriceBean>>() {
            @Override
            protected void onSuccess(List<TimeAndPriceBean> priceData) {
                handleTimeAndPrice(priceData);
            }

            @Override
            protected void onError(String errMsg) {
            }

            @Override
            protected String setTag() {
                return getClass().getSimpleName();
            }


            // Only the first price entry is used. The values captured when the request was made
            // are written into the company entity already held, or into a new one, and price
            // fields are copied when present. Because en is usually that very held object,
            // selectCompany then sees the name and payway unchanged and does not reset the pay
            // info.
            protected void handleTimeAndPrice(List<TimeAndPriceBean> priceData) {
                // 处理接口返回并把结果写回对应页面状态。
                if (priceData != null && priceData.size() > 0) {
                    //时效价格
                    TimeAndPriceBean bean = priceData.get(0);
                    MarketCompanyEntity en = getCompanyPayAdapter().getCompanyPay().getMarketCompanyEntity();
                    if (en == null) {
                        en = new MarketCompanyEntity();
                    }
                    en.setTotalAvg(bean.getTime());
                    en.setServicetype(servicetype);
                    en.setPayway(payway);
                    en.setCom(company);
                    TimeAndPriceBean.PriceBean priceBean = bean.getPrice();
                    MarketCompanyEntity old = getCompanyPayAdapter().getCompanyPay().getMarketCompanyEntity();
                    if (priceBean != null) {
                        en.setFirstprice(priceBean.getFirstprice());
                        en.setOverpriceunit(priceBean.getOverpriceunit());
                        en.setOverweightunit(priceBean.getOverweightunit());
                        en.setLeastPrice(priceBean.getMinprice());
                        en.setValinsmax(priceBean.getValinsmax());
                        en.setValinsrate(priceBean.getValinsrate());
                        // The wish flag is read from the entity that the company-pay item
                        // currently holds.
                        en.setWishFlag(old.getWishFlag());
                        en.setOtherPrice(priceBean.getOtherPrice());
                    }
                    selectCompany(en);
                }
            }
        });
    }


    public MutableLiveData<String> getWarningLive() {
        return warningLive;
    }

    private MutableLiveData<String> warningLive = new MutableLiveData<>();

    /**
     * A null code never matches. Otherwise any keyword contained anywhere in the code is enough.
     */
    private boolean containsInternationalKeyword(String companyCode) {
        if (companyCode == null) {
            return false;
        }
        String[] keywords = getInternationalKeywords();
        for (String keyword : keywords) {
            if (companyCode.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses equals, so a code that only contains a listed code does not count.
     */
    private boolean isLogisticsCompany(String companyCode) {
        if (companyCode == null) {
            return false;
        }
        String[] codes = getLogisticsCodes();
        for (String code : codes) {
            if (companyCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for an outlet of type "PERSONAL" whose selected company lacks a positive
     * field value in the supported list. For example, a selected code X whose entry has field "0"
     * gives true, and "2" gives false. When there is no support list or no selected entity, a
     * personal outlet counts as unsupported. If several entries match, the last one decides; a
     * parse failure is caught and leaves the flag as it was.
     */
    protected boolean isInsuranceUnsupported() {
        boolean isMerchant = false;
        MarketInfo marketInfo = getMarketInfo();
        if (marketInfo != null && "PERSONAL".equals(marketInfo.getType())) {
            isMerchant = true;
        }

        boolean isCompanySupport = false;
        CompanyPayBean bean = getCompanyPayAdapter().getCompanyPay();
        MarketCompanyEntity en = bean.getMarketCompanyEntity();
        if (en != null) {
            try {
                if (bean.getSupportCompanyList() != null) {
                    for (int i = 0; i < bean.getSupportCompanyList().size(); i++) {
                        ComBean com = bean.getSupportCompanyList().get(i);
                        String code = com.getKuaidiCom();
                        if (en.getCom() != null && en.getCom().equals(code)) {
                            isCompanySupport = Integer.parseInt(com.getField()) > 0;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isMerchant && !isCompanySupport;
    }

    private MutableLiveData<MarketTextBean> closedDialogLive = new MutableLiveData<>();

    public MutableLiveData<MarketTextBean> getClosedDialogLive() {
        return closedDialogLive;
    }

    /**
     * The international notice takes precedence. The logistics notice also depends on a test of
     * the company name and is posted only when the international one was not. Pay info is created
     * if missing. It is reset, and the insured value is checked, only when there was no previous
     * company or the name or payway changed, with null compared as empty. The list is posted in
     * every case.
     */
    public void selectCompany(MarketCompanyEntity marketCompanyEntity) {
        EventTracker.track("info_zhuanshu_choose_brand");


        String com = marketCompanyEntity.getCom();
        if (containsInternationalKeyword(com)) {
            warningLive.setValue("国际快递时效价格与多因素相关，下单前请联系快递员了解详情。");
        } else if (!"".contains(String.valueOf(marketCompanyEntity.getName())) && isLogisticsCompany(com)) {
            warningLive.setValue("您当前选择的是物流服务，适合重货和大货，时效价格都与快递不同，下单前请联系快递员了解详情。");
        }


        CompanyPayBean bean = getCompanyPayAdapter().getCompanyPay();
        MarketCompanyEntity old = bean.getMarketCompanyEntity();
        bean.setMarketCompanyEntity(marketCompanyEntity);

        MarketOrderPayInfo payInfo = bean.getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            bean.setMarketOrderPayInfo(payInfo);
        }


        if (old == null
                || !(StringUtils.nullToEmpty(marketCompanyEntity.getName())
                .equals(StringUtils.nullToEmpty(old.getName())))
                || !StringUtils.nullToEmpty(marketCompanyEntity.getPayway())
                .equals(StringUtils.nullToEmpty(old.getPayway()))
        ) {
            payInfo.setSupportPayWay(marketCompanyEntity.getPayway());
            // The supported payway is set first and the pay info is reset after it, so the valins
            // check below sees the value as it stands after the reset.
            payInfo.reset();
            if (payInfo.getValins() > 0 && isInsuranceUnsupported()) {
                MarketTextBean tb = new MarketTextBean("",
                        "您当前选择的公司不支持在线保价服务，请确认",
                        "", null);
                closedDialogLive.setValue(tb);
                // setValins also posts the company-pay index, so the row shows the cleared insured
                // value.
                setValins(0);
            }
        }
        refreshLive();
    }

    /**
     * Creates the pay info if it is missing, stores the value and posts only the company-pay row's
     * index.
     */
    public void setValins(int valins) {
        MarketOrderPayInfo payInfo = getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            getCompanyPayAdapter().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        payInfo.setValins(valins);
        selectedIndexLive.setValue(indexOfAdapter(getCompanyPayAdapter()));
    }

    public void removeRecipient(MarketListItem item) {
        List<MarketListItem> recipients = getRecPeopleList();
        // The rows are removed while the removed item is still in the list, so it leaves
        // adapterList too. Removing the last recipient leaves no recipient row, because
        // refreshRecipientAdapters inserts nothing for an empty list.
        getAdapterList().removeAll(getRecPeopleList());
        recipients.remove(item);
        refreshRecipientAdapters();
        refreshLive();
    }

    public void setGoods(NewMarketGoodsBean goods) {
        getGoodsAdapter().setGoods(goods);
        selectedIndexLive.setValue(indexOfAdapter(getGoodsAdapter()));
    }

    /**
     * The draft's address fields carry payment data: city becomes the sent unit, district the
     * payment, province the send company, street the department and detail the pay account. Only a
     * sent unit of "COMPANY" causes a full list post; otherwise only the company-pay index is
     * posted.
     */
    public void setPayInfo(AddressDraftBean draft) {
        MarketOrderPayInfo payInfo = getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo();
        if (payInfo == null) {
            payInfo = new MarketOrderPayInfo();
            getCompanyPayAdapter().getCompanyPay().setMarketOrderPayInfo(payInfo);
        }
        payInfo.setSentunit(draft.city);
        payInfo.setPayment(draft.district);
        payInfo.setSendCompany(draft.province);
        payInfo.setSendDepartment(draft.street);
        payInfo.setPayaccount(draft.detail);
        selectedIndexLive.setValue(indexOfAdapter(getCompanyPayAdapter()));
        if ("COMPANY".equals(draft.city)) {
            refreshLive();
        }
    }

    public void setWeightRemark(WeightCountRemarkBean bean) {
        getRemarkAdapter().setWeightCountRemark(bean);
        selectedIndexLive.setValue(indexOfAdapter(getRemarkAdapter()));
    }

    /**
     * The sender is incomplete when any one of region, address, phone or name is null or empty.
     */
    public boolean isSenderIncomplete() {
        SendPeopleBean send = getSenderAdapter().getSendPeople();
        return StringUtils.isNullOrEmpty(send.getSentXzqName())
                || StringUtils.isNullOrEmpty(send.getSentAddress())
                || StringUtils.isNullOrEmpty(send.getSentPhone())
                || StringUtils.isNullOrEmpty(send.getAddresser());
    }

    /**
     * Checks only when there is exactly one recipient. With none or several it returns false, so
     * batch recipients are not validated here.
     */
    public boolean isRecipientIncomplete() {
        if (getRecPeopleList().size() == 1) {
            RecPeopleBean rec = getRecPeopleList().get(0).getRecPeople();
            return StringUtils.isNullOrEmpty(rec.getRecXzqName())
                    || StringUtils.isNullOrEmpty(rec.getRecAddress())
                    || StringUtils.isNullOrEmpty(rec.getRecPhone())
                    || StringUtils.isNullOrEmpty(rec.getReciver());
        }
        return false;
    }

    private boolean containsRestrictedWord(String text) {
        // Null text never counts as restricted.
        return text != null && (
                text.contains("")
                        || text.contains("")
                        || text.contains("")
                        || text.contains(""));
    }

    public boolean isMarketEnabled() {
        return MarketNoticeChecker.isBeforeCutoff();
    }

    /**
     * Each region keeps only its first segment after "#" is turned into ","; for example "A#B,C"
     * becomes "A". A 406 status posts the server message and stops. Any other status, or a request
     * error, goes on to placeOrder with autoStart as skipPermCheck.
     */
    public void checkOrderStatus(final boolean autoStart, final String optor, final long sign) {
        // 下单前先校验寄收件地区，返回 406 时提示信息，否则继续下单。
        String sentXzq = getSenderXzqName();
        if (sentXzq != null) {
            sentXzq = sentXzq.replace("#", ",").split(",")[0];
        }
        String recXzq = getRecXzqName();
        if (recXzq != null) {
            recXzq = recXzq.replace("#", ",").split(",")[0];
        }
        marketApi.checkSendStop(sentXzq, recXzq).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onSuccess(BaseDataResult data) {
                handleStopCheck(data);
            }

            @Override
            protected void onError(String errMsg) {
                placeOrder(autoStart, optor, sign);
            }


            protected void handleStopCheck(BaseDataResult data) {
                // 处理接口返回并把结果写回对应页面状态。
                if ("406".equals(data.getStatus())) {
                    conflictMessageLive.setValue(data.getMessage());
                } else {
                    placeOrder(autoStart, optor, sign);
                }
            }
        });
    }

    MutableLiveData<String> conflictMessageLive = new MutableLiveData<>();

    public MutableLiveData<String> getConflictMessageLive() {
        return conflictMessageLive;
    }

    MutableLiveData<String> errorMessageLive = new MutableLiveData<>();

    public MutableLiveData<String> getErrorMessageLive() {
        return errorMessageLive;
    }

    /**
     * A missing outlet counts as closed.
     */
    private boolean isMarketOpen() {
        return marketInfo != null && marketInfo.isOpen();
    }

    private void showError(String message) {
        errorMessageLive.setValue(message);
    }

    MutableLiveData<MarketTextBean> dialogLive = new MutableLiveData<>();

    public MutableLiveData<MarketTextBean> getDialogLive() {
        return dialogLive;
    }

    MutableLiveData<Long> marketRestrictedLive = new MutableLiveData<>();

    public MutableLiveData<Long> getMarketRestrictedLive() {
        return marketRestrictedLive;
    }

    MutableLiveData<Long> personalRestrictedLive = new MutableLiveData<>();

    public MutableLiveData<Long> getPersonalRestrictedLive() {
        return personalRestrictedLive;
    }

    public boolean getSkipPhoneCheck() {
        return skipPhoneCheck;
    }

    /**
     * When true, placeOrder skips the check that rejects a sender phone similar to the pattern
     * PhoneMatcher tests.
     */
    private boolean skipPhoneCheck = false;

    public void setSkipPhoneCheck(boolean skipPhoneCheck) {
        this.skipPhoneCheck = skipPhoneCheck;
    }

    MutableLiveData<String> confirmMessageLive = new MutableLiveData<>();

    public MutableLiveData<String> getConfirmMessageLive() {
        return confirmMessageLive;
    }

    /**
     * Checks run in this order: outlet info, open state, sender present and complete, restricted
     * sender name for "MARKET" outlets, phone similarity, single-recipient completeness, name
     * lengths, company selected, confirmation, goods name. The first failing check posts to its
     * own LiveData and stops. A call with skipPermCheck false stops at the confirmation message,
     * so only a call with true reaches submission.
     */
    public void placeOrder(boolean skipPermCheck, String optor, long sign) {
        // 提交业务动作并处理结果与错误状态。
        // 先校验网点状态、寄收件人和快递公司，再决定是否继续下单。
        MarketInfo info = getMarketInfo();
        if (info == null) {
            showError("");
            return;
        }
        if (!isMarketOpen()) {
            MarketTextBean mb = new MarketTextBean("",
                    ""
                    , "", null);
            dialogLive.setValue(mb);
            return;
        }
        SendPeopleBean sender = getSenderAdapter().getSendPeople();
        if (sender == null) {
            showError("寄件人不能为空");
            return;
        }
        if (this.isSenderIncomplete()) {
            showError("寄件人不能为空");
            return;
        }
        if ("MARKET".equals(info.getType())) {
            if (containsRestrictedWord(sender.getAddresser())) {
                marketRestrictedLive.setValue(System.currentTimeMillis());
                return;
            }
        }
        if (!skipPhoneCheck && PhoneMatcher.isSimilarToPhone(sender.getSentPhone())) {
            personalRestrictedLive.setValue(System.currentTimeMillis());
            return;
        }
        if (this.isRecipientIncomplete()) {
            showError("收件人不能为空");
            return;
        }
        // A length of 32 or more is rejected; a 31-character name passes.
        if (StringUtils.nullToEmpty(sender.getAddresser()).length() >= 32) {
            showError("寄件人姓名过长");
            return;
        }
        // Only a single recipient's name is length-checked; batch recipients are not.
        if (getRecPeopleList().size() == 1
                && StringUtils.nullToEmpty(getRecPeopleList().get(0).getRecPeople().getReciver()).length() >= 32) {
            showError("收件人姓名过长");
            return;
        }
        if (getCompanyPayAdapter().getCompanyPay().getMarketCompanyEntity() == null) {
            showError("请选择快递公司");
            return;
        }
        if (!skipPermCheck) {
            confirmMessageLive.setValue("");
            return;
        }
        // 货物名称必填。
        final String goodsName = getGoodsAdapter().getGoods().getGoodsName();
        if (StringUtils.isNullOrEmpty(goodsName)) {
            showError("");
            return;
        }
        // Every path after this point sets the flag back to false: both success handlers, both
        // error callbacks and the JSONException catch.
        submittingLive.setValue(true);
        try {
            // Exactly one recipient goes to the single-order endpoint with sign; any other count,
            // zero included, goes to the batch endpoint with the batch source.
            if (getRecPeopleList().size() == 1) {
                JSONObject param = buildOrderParams(getSource());
                marketApi.submitOneOrder(optor, sign, param).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BaseDataResult<List<PlaceOrderResult>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<PlaceOrderResult>> result) {
                        handleOrderResult(result);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        submittingLive.setValue(false);
                        showError("");
                    }

                    @Override
                    protected String setTag() {
                        return DESIGNATED_COURIER_ORDER;
                    }


                    // On success it saves the goods name under the key chosen by source, along
                    // with the sender and the outlet sign. It notifies other screens through
                    // EventBus, resets the recipients to one blank row under the sender, zeroes
                    // the insured value and posts the outlet sign with the first result's expId.
                    protected void handleOrderResult(BaseDataResult<List<PlaceOrderResult>> data) {
                        // 处理接口返回并把结果写回对应页面状态。
                        // 单个收件人下单结果返回后，统一在这里刷新页面和提示。
                        submittingLive.setValue(false);
                        if (data.isSuccess()) {
                            EventTracker.track("info_zhuanshu_order_done");
                            if ("android_mwSents".equals(getSource())) {
                                MarketSpUtils.getInstance().setLastBigSentCargo(goodsName);
                                MarketSpUtils.getInstance().addLastBigSentGoodsName(goodsName);
                            } else {
                                MarketSpUtils.getInstance().setLastCargo(goodsName);
                                MarketSpUtils.getInstance().addLastGoodsName(goodsName);
                            }
                            // The saved sender is what getSenderAdapter pre-fills the next time a
                            // fresh view model builds its sender row.
                            MarketSpUtils.getInstance().saveSendPeople(sender);
                            MarketSpUtils.getInstance().setLastMarketSign(info.getSign());

                            ToastUtil.show("");
                            EventBus.getDefault().post(new MarketChangeBean());
                            MarketOrderViewModel.this.getAdapterList().removeAll(MarketOrderViewModel.this.getRecPeopleList());
                            MarketOrderViewModel.this.resetRecPeople();
                            int senderIndex = MarketOrderViewModel.this.indexOfAdapter(MarketOrderViewModel.this.getSenderAdapter());
                            MarketOrderViewModel.this.getAdapterList().addAll(senderIndex + 1, MarketOrderViewModel.this.getRecPeopleList());
                            MarketOrderViewModel.this.refreshLive();
                            MarketOrderPayInfo payInfo = MarketOrderViewModel.this.getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo();
                            if (payInfo != null) {
                                payInfo.setValins(0);
                            }
                            MarketSyncState state = new MarketSyncState();
                            state.setName(info.getSign());
                            // Takes the first returned order, so a successful reply is expected to
                            // carry at least one result.
                            state.setTimestamp(data.getData().get(0).expId);
                            state.setEnabled(true);
                            MarketOrderViewModel.this.successLive.setValue(state);
                        } else if (data.isTokenInvalide()) {
                            MarketOrderViewModel.this.tokenInvalidLive.setValue(System.currentTimeMillis());
                        } else {
                            MarketOrderViewModel.this.showError("" + data.getMessage());
                        }
                    }
                });
            } else {
                marketApi.submitBatchOrder(optor, buildOrderParams(getBatchSource())).compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver<BatchMarketOrderBean>() {
                    @Override
                    protected void onSuccess(BatchMarketOrderBean data2) {
                        handleBatchResult(data2);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        submittingLive.setValue(false);
                        showError("");
                    }

                    @Override
                    protected String setTag() {
                        return DESIGNATED_COURIER_ORDER;
                    }


                    // Unlike the single path, the goods name is always saved under the ordinary
                    // cargo keys whatever the source. refreshAll already posts the list, so the
                    // following refreshLive posts it a second time. The batch result is handed on
                    // with the outlet phone as key and the sign as remark.
                    protected void handleBatchResult(BatchMarketOrderBean data2) {
                        // 处理接口返回并把结果写回对应页面状态。
                        submittingLive.setValue(false);
                        if (data2.isSuccess()) {
                            EventTracker.track("info_zhuanshu_order_done");
                            MarketSpUtils.getInstance().setLastCargo(goodsName);
                            MarketSpUtils.getInstance().addLastGoodsName(goodsName);
                            MarketSpUtils.getInstance().saveSendPeople(sender);
                            MarketSpUtils.getInstance().setLastMarketSign(info.getSign());
                            ToastUtil.show("");
                            EventBus.getDefault().post(new MarketChangeBean());
                            refreshAll();
                            refreshLive();
                            MarketOrderPayInfo payInfo = MarketOrderViewModel.this.getCompanyPayAdapter().getCompanyPay().getMarketOrderPayInfo();
                            if (payInfo != null) {
                                payInfo.setValins(0);
                            }
                            BatchOrderInfo batchInfo = new BatchOrderInfo();
                            batchInfo.setBatchOrder(data2);
                            batchInfo.setOrderKey(info.getPhone());
                            batchInfo.setOrderRemark(info.getSign());
                            batchSuccessLive.setValue(batchInfo);
                        } else if (data2.isTokenInvalide()) {
                            MarketOrderViewModel.this.tokenInvalidLive.setValue(System.currentTimeMillis());
                        } else {
                            MarketOrderViewModel.this.showError("" + data2.getMessage());
                        }
                    }
                });
            }
        } catch (JSONException e) {
            submittingLive.setValue(false);
            e.printStackTrace();
        }
    }

    MutableLiveData<Boolean> submittingLive = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSubmittingLive() {
        return submittingLive;
    }

    MutableLiveData<BatchOrderInfo> batchSuccessLive = new MutableLiveData<>();

    public MutableLiveData<BatchOrderInfo> getBatchSuccessLive() {
        return batchSuccessLive;
    }

    MutableLiveData<Long> tokenInvalidLive = new MutableLiveData<>();

    public MutableLiveData<Long> getTokenInvalidLive() {
        return tokenInvalidLive;
    }

    MutableLiveData<MarketSyncState> successLive = new MutableLiveData<>();

    public MutableLiveData<MarketSyncState> getSuccessLive() {
        return successLive;
    }

    /**
     * Requires non-null outlet info and a selected company entity, which placeOrder has checked.
     * The sender address is the region and the detail joined with no separator. For several
     * recipients, each contributes "id,guid" joined by ";" with the trailing ";" removed; for
     * example ids 5 and 7 with guids a and b give "5,a;7,b". With zero recipients no recipient
     * keys are written.
     */
    private JSONObject buildOrderParams(String source) throws JSONException {
        JSONObject params = new JSONObject();

        MarketInfo info = getMarketInfo();
        params.put("pid", info.getId());
        params.put("sign", info.getSign());
        params.put("joinSign", info.getJoinSign());
        params.put("platform", "UNLOGINAPP");

        SendPeopleBean sender = getSenderAdapter().getSendPeople();
        params.put("saddrid", sender.getId());
        params.put("sguid", sender.getGuid());
        params.put("", sender.getSentXzqName());
        params.put("sendAddr", sender.getSentXzqName() + sender.getSentAddress());
        params.put("sendName", sender.getAddresser());
        params.put("sendMobile", sender.getSentPhone());

        if (getRecPeopleList().size() == 1) {
            RecPeopleBean rec = getRecPeopleList().get(0).getRecPeople();
            params.put("raddrid", rec.getId());
            params.put("rguid", rec.getGuid());
            params.put("", rec.getRecXzqName());
            // When the recipient region passes the prefix test, the postal code is appended to the
            // address after two spaces.
            boolean appendPostCode = rec.getRecXzqName() != null && rec.getRecXzqName().startsWith("");
            if (appendPostCode) {
                params.put("recAddr", rec.getRecXzqName() + rec.getRecAddress() + "  " + rec.getPostCode());
            } else {
                params.put("recAddr", rec.getRecXzqName() + rec.getRecAddress());
            }
            params.put("recName", rec.getReciver());
            params.put("recMobile", rec.getRecPhone());
        } else if (getRecPeopleList().size() > 1) {
            StringBuilder idBuilder = new StringBuilder();
            for (MarketListItem item : getRecPeopleList()) {
                RecPeopleBean rec = item.getRecPeople();
                idBuilder.append(rec.getId());
                idBuilder.append(",");
                idBuilder.append(rec.getGuid());
                idBuilder.append(";");
            }
            idBuilder.deleteCharAt(idBuilder.length() - 1);
            params.put("recaddrs", idBuilder.toString());
        }

        params.put("cargo", getGoodsAdapter().getGoods().getGoodsName());

        String weight = getRemarkAdapter().getWeightCountRemark().getWeight();
        String count = getRemarkAdapter().getWeightCountRemark().getCount();
        String remark = getRemarkAdapter().getWeightCountRemark().getRemark();
        // A weight or count containing the marker text is moved out: the field is cleared and a
        // note is appended to the comment instead.
        if (StringUtils.isNotEmpty(weight) && weight.contains("")) {
            remark = remark + "";
            weight = "";
        }
        if (StringUtils.isNotEmpty(count) && count.contains("")) {
            remark = remark + "";
            count = "";
        }
        params.put("weight", weight);
        params.put("count", count);
        params.put("comment", remark);

        CompanyPayBean payBan = getCompanyPayAdapter().getCompanyPay();
        MarketOrderPayInfo payInfo = payBan.getMarketOrderPayInfo();
        MarketCompanyEntity company = payBan.getMarketCompanyEntity();
        StringBuilder priceTimeInfo = new StringBuilder();
        boolean hasFirstPrice = false;
        // The first price is included only when it is positive, and the wording used for the time
        // estimate depends on whether the price was included.
        if (company.getFirstprice() > 0) {
            priceTimeInfo.append("" + company.getFirstprice() + "");
            hasFirstPrice = true;
        }
        if (StringUtils.isNotEmpty(company.getTotalAvg())) {
            if (hasFirstPrice) {
                priceTimeInfo.append("" + company.getTotalAvg() + "");
            } else {
                priceTimeInfo.append("" + company.getTotalAvg() + "");
            }
        }
        params.put("priceTimeInfo", priceTimeInfo.toString());
        params.put("", company.getCom());
        // Without pay info the defaults are "PERSONAL", "SHIPPER" and an insured value of 0. The
        // null defaults make org.json drop those keys instead of sending them.
        params.put("sentunit", payInfo == null ? "PERSONAL" : payInfo.getSentunit());
        params.put("payment", payInfo == null ? "SHIPPER" : payInfo.getPayment());
        params.put("department", payInfo == null ? null : payInfo.getSendDepartment());
        params.put("sendCompany", payInfo == null ? null : payInfo.getSendCompany());
        params.put("payaccount", payInfo == null ? null : payInfo.getPayaccount());
        params.put("valins", payInfo == null ? 0 : payInfo.getValins());
        params.put("servicetype", company.getServicetype());
        // This is the source passed in, either the plain source or the batch source.
        params.put("orderSource", source);
        return params;
    }

    /**
     * On success the confirmation text goes out through errorMessageLive, the same channel that
     * showError uses. Request errors are ignored.
     */
    public void addCourier(String name, String phone, String sign) {
        marketApi.bindMarket(name, phone, sign).subscribe(new CommonObserver<BaseDataResult>() {
            @Override
            protected void onSuccess(BaseDataResult baseDataResult) {
                handleAddCourier(baseDataResult);
            }

            @Override
            protected void onError(String s) {
            }


            protected void handleAddCourier(BaseDataResult baseDataResult) {
                // 处理接口返回并把结果写回对应页面状态。
                if (baseDataResult.isSuccess()) {
                    showError("已添加快递员到我的-我的快递员页面");
                }
            }
        });
    }

    /**
     * The sender is written in place and the receiver replaces the recipients through
     * replaceRecipient before loading. Passing true keeps these edits instead of the GolbalCache
     * values.
     */
    public void applyAddressBooks(String code, AddressBook sender, AddressBook receiver) {
        if (sender != null) {
            applySender(sender);
        }
        if (receiver != null) {
            replaceRecipient(receiver);
        }
        loadOrderItems(code, null, null, true);
    }
}
