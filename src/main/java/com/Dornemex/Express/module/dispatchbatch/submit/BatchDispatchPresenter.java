/*
 * Runs the batch shipping order screen: one sender, several recipient drafts, one set of chosen
 * carriers and a single batch submission. Recipient drafts come from a saved draft list, the
 * address book dialog, text recognition or per-row edits. Each of these paths ends in
 * queryPriceDetail, and any change to an address or goods also clears the chosen carrier through
 * requestLocationPermission. showCompanyDialog sends the picked carriers to the server and stores
 * the first returned bean in orderState; pricing, coupons and submission all need that bean.
 * onAddressUnchecked runs the pre-submit checks before submitOrder posts the batch and opens the
 * result screen.
 */
package com.Dornemex.Express.module.dispatchbatch.submit;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.add.AddressAddFragment;
import com.Dornemex.Express.module.address.add.SimpleAddressAddFragment;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressListDialog2;
import com.Dornemex.Express.module.address.addresslist.RecognizeDialog;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog2;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.model.AddressBookHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatchbatch.JsonListUtils;
import com.Dornemex.Express.module.dispatchbatch.BatchOrderResultFragment;
import com.Dornemex.Express.module.dispatchbatch.contract.BatchDispatchContract;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchCompanySelectDialog;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchValinsDialog;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for batch mode. It works through the inherited view and orderState, plus inherited
 * fields such as requestTag, quickOrder, showGoodsDialog, ignorePhoneWarning and skipRealName;
 * most overrides here read or write orderState and then redraw the total.
 */
public class BatchDispatchPresenter extends DispatchBatchPresenter {

    /**
     * Passes every argument to the parent unchanged. Its only batch-specific work is switching
     * orderState to batch mode.
     */
    public BatchDispatchPresenter(BatchDispatchContract.BatchDispatchView view,
                                  SpecialCourierBean brandBean,
                                  AddressBook sendAddress,
                                  AddressBook recAddress,
                                  DispatchGoodBean goodsBean,
                                  boolean needsSender,
                                  long goodsTypeId,
                                  long serviceTypeId,
                                  LandMark timeRangeBean,
                                  boolean isReceiverSet,
                                  String recPeopleText,
                                  String recPhone,
                                  String otherService) {
        super(view, brandBean, sendAddress, recAddress, goodsBean, needsSender,
                goodsTypeId, serviceTypeId, timeRangeBean, isReceiverSet,
                recPeopleText, recPhone, otherService);
        // Java requires the super call to come first, so batch mode is set on the state
        // afterwards; onCompanyLongClick later reads this flag back and passes it to
        // BatchValinsDialog.
        orderState.setBatchMode(true);
    }

    /**
     * Initial screen setup. It settles the courier hint, sender, agreement text, coupons and
     * prices, then fills the recipient list either from the drafts saved last time or from the
     * single receiver already held in orderState, and finally runs the goods, service and time
     * edit hooks.
     */
    @Override
    public void onCompanyChecked() {
        // An existing special courier only needs its price hint. One is fetched only when the
        // dispatch id is positive, so with neither present nothing is loaded here.
        if (orderState.getSpecialCourier() != null) {
            showPriceHint();
        } else if (orderState.getDispatchId() > 0) {
            loadSpecialCourier();
        }

        view.onSelectAddress();
        view.onSelectCoupon();
        view.onSelectValins();

        //获取寄件人地址
        AddressBookHelper.checkAddressWithCallback(view.getHostActivity(), orderState.getSendAddress(),
                orderState.getLandMarkXzqName(), quickOrder, new Callback() {
                    @Override
                    public void callBack(Object book) {
                        // The checked book is written to both orderState and the view, so later
                        // price queries and the sender field use the same object.
                        orderState.setSendAddress((AddressBook) book);
                        view.setSenderAddress((AddressBook) book);
                    }
                });
        //收件电话
        view.setRecPhone(orderState.getGoodDescription());
        // 同意并下单的TextView处理成富文本
        SpannableString clickableHighlight = HighlightUtils.clickableHighlight("我已阅读并同意《快递100寄件服务协议》", "《快递100寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the highlighted agreement title only passes a note text to the view;
                // nothing is opened from this presenter.
                view.setNoteText("同意");
            }
        });
        view.setPaidText(clickableHighlight);
        // queryPriceDetail either requests a fresh quote or clears the prices, depending on
        // whether a company and receiver text are present.
        queryAvailableCoupons();
        queryPriceDetail();

        // The goods dialog opens only when no sender warning was shown and the inherited
        // showGoodsDialog flag is set.
        if (!showSendAddressWarning() && showGoodsDialog) {
            showGoodsInfoDialog();
        }

        // The total line is always drawn from buildBatchPriceText and the coupon text; every price
        // path in this class redraws it the same way.
        view.setTotalTextWithUnit(orderState.buildBatchPriceText(), orderState.getCouponText());

        loadMoreCompanies();
        showLoading();

        onCancelAll();
        onToggleValins();
        view.hideCouponTips();

        view.onEditTime();
        onToggleFee();
        //默认按协议打钩
        view.setCheckAll(MarketSpUtils.getInstance().isBestAgreedProtocolChecked());


        // Drafts are stored per user id as a JSON list. A null or empty result skips the reload
        // prompt and goes straight to the else branch.
        final List<DispatchDraft> brList = JsonListUtils.fromJsonList(
                MarketSpUtils.getInstance().getBatchRecList(Account.getUserId()),
                DispatchDraft.class);
        if (brList != null && !brList.isEmpty()) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "提醒",
                    MessageFormat.format("检测到上次有{0}个收件人没有寄出，是否加载这些收件人信息", brList.size()), "加载",
                    "取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // At most 20 drafts are restored. For example, with 25 saved drafts
                            // the first 20 are loaded, and the other 5 are lost because the saved
                            // list is cleared just below.
                            if (brList.size() >= 20) {
                                try {
                                    view.setSelectedCompanies(brList.subList(0, 20));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                view.setSelectedCompanies(brList);
                            }
                            // The saved list is cleared after either answer, so the reload prompt
                            // appears only once for a given saved list.
                            MarketSpUtils.getInstance().clearBatchRecList(Account.getUserId());
                        }

                        @Override
                        public void onCancel() {
                            // Declining starts over with one draft built from the current
                            // receiver. If there is no receiver, the view is not updated here,
                            // while the no-draft branch below still passes an empty list.
                            final List<DispatchDraft> list = new ArrayList<>();
                            if (orderState.getRecAddress() != null) {
                                final DispatchDraft dispatchDraft = new DispatchDraft();
                                dispatchDraft.setAddressBook(
                                        orderState.getRecAddress());
                                // Each new draft in this class gets these same default goods
                                // values, so a row has goods data before the user edits it.
                                DispatchGoodBean goodsBean = new DispatchGoodBean();
                                goodsBean.setGoodName("日用品");
                                goodsBean.setPictureUrl("1");
                                dispatchDraft.setGoodBean(
                                        goodsBean);
                                list.add(0, dispatchDraft);
                                view.setSelectedCompanies(list);
                            }
                            MarketSpUtils.getInstance().clearBatchRecList(Account.getUserId());
                        }
                    });
        } else {
            // No saved drafts: the list holds the receiver's draft, or stays empty when no
            // receiver is set.
            final List<DispatchDraft> list = new ArrayList<>();
            if (orderState.getRecAddress() != null) {
                final DispatchDraft dispatchDraft = new DispatchDraft();
                dispatchDraft.setAddressBook(orderState.getRecAddress());
                DispatchGoodBean goodsBean = new DispatchGoodBean();
                goodsBean.setGoodName("日用品");
                goodsBean.setPictureUrl("1");
                dispatchDraft.setGoodBean(goodsBean);
                list.add(dispatchDraft);
            }
            view.setSelectedCompanies(list);
        }
        // These hooks run only after the recipient list has been set; in this class they only
        // delegate to the parent.
        onEditGoods();
        onEditService();
        onEditTime();
    }

    /**
     * Opens an address editor for one recipient row. Logged-out users get no response at all.
     */
    @Override
    public void onCompanyClick(DispatchDraft dispatchDraft, int position) {
        if (Account.isLoggedOut()) {
            return;
        }
        final SimpleAddressAddFragment fragment = SimpleAddressAddFragment.newInstance2(dispatchDraft.getAddressBook(), "receiver");
        fragment.setAddressCallback(new Callback() {
            @Override
            public void callBack(Object book) {
                // The old book is captured before it is replaced, so the change check below
                // compares the previous address with the edited one.
                AddressBook oldBook = dispatchDraft.getAddressBook();
                try {
                    // The draft keeps a clone rather than the editor's object. If cloning throws,
                    // the uncloned book from the callback is stored instead.
                    book = ((AddressBook) book).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                dispatchDraft.setAddressBook((AddressBook) book);
                view.setTextColorRes(position);
                resetCompanyIfAddressChanged((AddressBook) book, oldBook);
                queryPriceDetail();
            }
        });
        fragment.show(view.getHostFragment().getChildFragmentManager(), AddressAddFragment.class.getSimpleName());
    }

    /**
     * Clears the chosen carrier when a recipient's location text changes. A null new book is
     * ignored and a null old book always counts as changed; otherwise region name and street
     * address are joined on each side and compared, so editing only the street still gives
     * different joined strings and triggers the reset.
     */
    private void resetCompanyIfAddressChanged(AddressBook newAddress, AddressBook oldAddress) {
        if (newAddress == null) return;
        if (oldAddress == null) {
            requestLocationPermission();
            return;
        }
        if (AddressHelper.isDifferentText(
                oldAddress.getXzqName() + oldAddress.getAddress(),
                newAddress.getXzqName() + newAddress.getAddress()
        )) {
            requestLocationPermission();
        }
    }

    /**
     * Lets the user add or remove recipients through the address book. Logged-out users are sent
     * to reloadCompanies instead.
     */
    @Override
    public void addRecPeople() {
        if (Account.isLoggedOut()) {
            view.reloadCompanies();
        } else {
            final ArrayList<AddressBook> addressList = view.getAddressList();
            final ArrayList<AddressBook> savedBooks = new ArrayList<>();
            // Splits the current addresses into those already stored in the database; for example
            // 5 addresses with 3 stored passes those 3 books and a count of 2 to the dialog.
            for (AddressBook book : addressList) {
                if (book.isSaved2Db()) {
                    savedBooks.add(book);
                }
            }
            final List<DispatchDraft> draftList = view.getSelectedCompanies();
            final DispatchAddressListDialog2 dispatchAddressListDialog2 = DispatchAddressListDialog2.newInstance(savedBooks, addressList.size() - savedBooks.size(), "all");
            dispatchAddressListDialog2.setSelectCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    // Set arithmetic on the dialog result. With stored books {A,B,C} and a pick of
                    // {B,D}, savedBooks becomes {B}, cloneBooks becomes {A,C} and the drafts for A
                    // and C are removed by guid (case-insensitive). bookList then shrinks to {D},
                    // which is added as a new draft.
                    final List<AddressBook> bookList = (List<AddressBook>) o;
                    final ArrayList<AddressBook> cloneBooks = new ArrayList<>(savedBooks);
                    savedBooks.retainAll(bookList);
                    cloneBooks.removeAll(savedBooks);
                    final List<DispatchDraft> removeDD = new ArrayList<>();
                    for (int i = 0; i < draftList.size(); i++) {
                        final DispatchDraft dispatchDraft = draftList.get(i);
                        final String guid = dispatchDraft.getAddressBook().getGuid();
                        for (AddressBook book : cloneBooks) {
                            if (guid.equalsIgnoreCase(book.getGuid())) {
                                removeDD.add(draftList.get(i));
                            }
                        }
                    }
                    draftList.removeAll(removeDD);
                    bookList.removeAll(savedBooks);
                    // The carrier is cleared only when new recipients were actually added;
                    // removing rows alone keeps it.
                    if (bookList.size() > 0) {
                        requestLocationPermission();
                    }
                    for (AddressBook addressBook2 : bookList) {
                        final DispatchDraft dispatchDraft = new DispatchDraft();
                        dispatchDraft.setAddressBook(addressBook2);
                        final DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
                        dispatchGoodBean.setGoodName("日用品");
                        dispatchGoodBean.setPictureUrl("1");
                        dispatchDraft.setGoodBean(dispatchGoodBean);
                        // Drafts are added to the list obtained from getSelectedCompanies, and
                        // refreshAdapter is then called to redraw it before prices are requested
                        // again.
                        draftList.add(dispatchDraft);
                    }
                    view.refreshAdapter();
                    queryPriceDetail();
                }
            });
            dispatchAddressListDialog2.show(view.getHostActivity().getSupportFragmentManager(), DispatchAddressListDialog2.class.getSimpleName());
        }
    }

    /**
     * Adds recipients parsed by the recognition dialog, capped at 20 rows in total. Logged-out
     * users are sent to reloadCompanies.
     */
    @Override
    public void importRecPeople() {
        if (Account.isLoggedOut()) {
            view.reloadCompanies();
        } else {
            RecognizeDialog recognizeDialog = new RecognizeDialog();
            recognizeDialog.setCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    List<AddressBook> addressBooks = (List<AddressBook>) o;
                    if (view.getSelectedCompanies().size() >= 20) {
                        ToastUtil.show("最多添加20个收件人");
                    } else {
                        // Takes only the free slots; with 17 rows already present and 6 parsed
                        // addresses, realSize is min(6, 3) = 3, so only the first 3 are turned
                        // into drafts.
                        final int realSize = Math.min(addressBooks.size(), 20 - view.getSelectedCompanies().size());
                        try {
                            addressBooks = addressBooks.subList(0, realSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final List<DispatchDraft> list = new ArrayList<>();
                        for (final AddressBook addressBook : addressBooks) {
                            final DispatchDraft dispatchDraft = new DispatchDraft();
                            dispatchDraft.setAddressBook(addressBook);
                            final DispatchGoodBean dispatchGoodBean = new DispatchGoodBean();
                            dispatchGoodBean.setGoodName("日用品");
                            dispatchGoodBean.setPictureUrl("1");
                            dispatchDraft.setGoodBean(dispatchGoodBean);
                            list.add(dispatchDraft);
                        }
                        // An empty parse leaves the carrier selection alone, but
                        // setSelectedCompanies and queryPriceDetail still run.
                        if (list.size() > 0) {
                            requestLocationPermission();
                        }
                        view.setSelectedCompanies(list);
                        queryPriceDetail();
                    }
                }
            });
            recognizeDialog.show(view.getHostActivity().getSupportFragmentManager(), RecognizeDialog.class.getSimpleName());
        }
    }

    /**
     * Edits one row's goods and declared value. The dialog's bounds and settings are passed as
     * literals together with the batch flag.
     */
    @Override
    public void onCompanyLongClick(final DispatchDraft dispatchDraft, final int position) {
        final DispatchGoodBean goodsBean = dispatchDraft.getGoodBean();
        // A copy is taken before the dialog opens, so isGoodChanged compares against the values as
        // they were. A row with no goods compares against null.
        final DispatchGoodBean originalGoods = goodsBean != null ? goodsBean.copy() : goodsBean;
        BatchValinsDialog batchValinsDialog = BatchValinsDialog.newInstance(dispatchDraft.getGoodBean(), orderState.getKdbestWeightFee(), 0.005D, 2, 20000, true, orderState.isBatchMode());
        batchValinsDialog.setCallback(new Callback() {
            @Override
            public void callBack(Object dispatchGoodBean) {
                if (orderState.isGoodChanged(originalGoods, (DispatchGoodBean) dispatchGoodBean)) {
                    requestLocationPermission();
                }
                // When the goods-info batch setting is on, the result goes to view.setGoodsInfo;
                // otherwise it is stored only on this row and the row is recoloured.
                if (MarketSpUtils.getInstance().isGoodsInfoBatchSet()) {
                    view.setGoodsInfo((DispatchGoodBean) dispatchGoodBean);
                } else {
                    dispatchDraft.setGoodBean((DispatchGoodBean) dispatchGoodBean);
                    view.setTextColorRes(position);
                }
                queryPriceDetail();
            }
        });
        batchValinsDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchGoodsInfoDialog.class.getSimpleName());
    }

    /**
     * Resets the carrier choice and everything derived from it: first carrier bean, shown carrier
     * names, got address, comlist and the total text. Afterwards queryPriceDetail,
     * checkRequiredInfo and onAddressUnchecked all treat the carrier as unselected until
     * showCompanyDialog is used again.
     */
    private void requestLocationPermission() {
        orderState.setFirstKuaidiCom((QueryFirstKuaidiComBean) null);
        view.setSendName("");
        orderState.setGotAddress(null);
        orderState.setComList(null);
        view.setTotalText(new SpannableStringBuilder());
    }

    /**
     * Lets the user pick a coupon for one priced order row. The dialog is built from the shared
     * coupon params, with this row's current coupon id set as the order id.
     */
    @Override
    public void onFeeItemClick(DispatchOrderBean dispatchOrderBean, int position) {
        KdBestCouponParams kdBestCouponParams = orderState.buildCouponParams();
        kdBestCouponParams.setOrderId(dispatchOrderBean.getCouponId());
        final DispatchCouponDialog couponDialog = DispatchCouponDialog.newSelectableInstance(kdBestCouponParams);
        couponDialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean billingDetailBean, int i) {
                // The available coupon count is stored before any other check, so it updates even
                // when the selection itself is ignored.
                orderState.updateCouponCount(i);
                // Nothing is updated when the same checked coupon is picked again (checked bean
                // whose id equals couponId).
                if (billingDetailBean == null || !billingDetailBean.isChecked() || couponId != billingDetailBean.getId()) {
                    boolean priceTipVisible = true;
                    // A checked coupon stores its top limit as the row discount and its id. An
                    // unchecked bean, or a null bean while coupons exist, clears both. A null bean
                    // with no coupons leaves the row as it was.
                    if (billingDetailBean != null && billingDetailBean.isChecked()) {
                        double top_limit = billingDetailBean.getTop_limit();
                        long id = billingDetailBean.getId();
                        dispatchOrderBean.setRechoose(true);
                        dispatchOrderBean.setNewCouponPrice(top_limit);
                        dispatchOrderBean.setCouponId(id);
                    } else if ((billingDetailBean == null && i > 0) || (billingDetailBean != null && !billingDetailBean.isChecked())) {
                        dispatchOrderBean.setRechoose(true);
                        dispatchOrderBean.setCouponId(0);
                        dispatchOrderBean.setNewCouponPrice(0.0d);
                    }
                    view.setImageRes(i);
                    // priceTipVisible is false only when there is no discount and no coupon available.
                    if (dispatchOrderBean.getNewCouponPrice() <= 0.0d && i <= 0) {
                        priceTipVisible = false;
                    }
                    // The payable amount is recomputed from the row's own total, for example 12.0
                    // total minus a 3.0 coupon gives 9.0.
                    dispatchOrderBean.setCostTotalPrice(dispatchOrderBean.getTotalPrice() - dispatchOrderBean.getNewCouponPrice());
                    view.setPriceTip(priceTipVisible, orderState.buildCouponText());
                    view.setTotalTextWithUnit(orderState.buildBatchPriceText(), orderState.getCouponText());
                    view.hideNoCompanyTip();
                }
            }
        });
        couponDialog.show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponSimpleDialog.class.getSimpleName());
    }

    /**
     * These overrides only call the parent; onCompanyChecked relies on several of them directly.
     */
    @Override
    public void onDbpPageOpen() {
        super.onDbpPageOpen();
    }

    @Override
    public void onToggleValins() {
        super.onToggleValins();
    }

    @Override
    public void onEditRemark() {
        super.onEditRemark();
    }

    @Override
    public void onRecPeopleParsed(JSONArray array) {
        super.onRecPeopleParsed(array);
    }

    @Override
    public void onEditGoods() {
        super.onEditGoods();
    }

    @Override
    public void onEditService() {
        super.onEditService();
    }

    @Override
    public void onEditTime() {
        super.onEditTime();
    }

    /**
     * Opens carrier selection. The multi-select dialog needs both a non-empty sender and recipient
     * text; otherwise a plain company dialog opens that only receives the got address.
     */
    @Override
    public void showCompanyDialog() {
        if (!orderState.isAddressEmpty(orderState.getSendAddress()) && !StringUtils.isNullOrEmpty(view.getRecPeopleText())) {
            final String recInfo = view.getRecPeopleText();
            final BatchCompanySelectDialog companyDialog = BatchCompanySelectDialog.newInstance(
                    orderState.getComListText(),
                    orderState.prepareGotAddress(),
                    orderState.getSendAddress(), recInfo);
            companyDialog.setCompanyCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    // The selection is stored, then turned into slash-joined names and a JSON
                    // comlist. If several companies have kdbest "Y", the last one supplies
                    // dispatchid, the valins values and mktid.
                    orderState.setCompanyList((List<AllCompanyBean>) o);
                    final StringBuilder stringBuilder = new StringBuilder();
                    JSONObject requestJson = new JSONObject();
                    final JSONArray comListArray = new JSONArray();
                    long dispatchid = 0L;
                    double valinsrate = 0.0D;
                    String mktid = null;
                    int valinsmin = 0;
                    int valinsmax = 0;
                    try {
                        for (final AllCompanyBean allCompanyBean : (List<AllCompanyBean>) o) {
                            stringBuilder.append(allCompanyBean.getName());
                            stringBuilder.append("/");
                            JSONObject companyJson = new JSONObject();
                            companyJson.put("com", allCompanyBean.getKuaidiCom());
                            companyJson.put("kdbest", allCompanyBean.getKdbest());
                            companyJson.put("sign", allCompanyBean.getSign());
                            companyJson.put("servicetype", allCompanyBean.getServicetype());
                            companyJson.put("serviceTypeName", allCompanyBean.getServiceTypeName());
                            companyJson.put("dispatchid", allCompanyBean.getDispatchid());
                            companyJson.put("mktid", allCompanyBean.getMktId());
                            if ("Y".equals(allCompanyBean.getKdbest())) {
                                dispatchid = allCompanyBean.getDispatchid();
                                valinsrate = allCompanyBean.getValinsrate();
                                valinsmax = allCompanyBean.getValinsmax();
                                valinsmin = allCompanyBean.getValinsmin();
                                mktid = allCompanyBean.getMktId();
                            }
                            comListArray.put(companyJson);
                        }
                        // comlist is sent as the string form of the array, and the same array
                        // object is later stored in orderState.
                        requestJson.put("comlist", comListArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Removes the trailing slash, so names A and B become "A/B"; an empty
                    // selection leaves an empty string.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    Properties properties = new Properties();
                    // The tracking source is decided only by whether a kdbest "Y" company had a
                    // positive dispatchid.
                    properties.setProperty("ordersource", dispatchid > 0 ? "youxuan" : "official");
                    EventTracker.onEventWithProperties("info_batch_jikuaidi_choose_brand", properties);
                    // The chosen names are shown before the server replies; on error or an empty
                    // reply orderState is not updated, so the name can differ from
                    // getFirstKuaidiCom.
                    view.setSendName(stringBuilder.toString());
                    // Final copies so the anonymous observer can read values taken from the loop.
                    final String finalMktid = mktid;
                    final long finalDispatchid = dispatchid;
                    final int finalValinsmin = valinsmin;
                    final int finalValinsmax = valinsmax;
                    final double finalValinsrate = valinsrate;
                    RxMartinHttp.createApi(MainApiService.class).queryFirstKuaidCom(MessageParams.buildSignedParams("queryFirstKuaidCom", requestJson)).compose(Transformer.switchObservableSchedulers()).subscribe(new DataObserver<List<QueryFirstKuaidiComBean>>() {
                        @Override
                        protected void onSuccess(List<QueryFirstKuaidiComBean> list) {
                            final QueryFirstKuaidiComBean firstKuaidiComBean;
                            // Only the first returned bean is used. A null or empty list, or a
                            // null first entry, changes no state.
                            if (list == null || list.isEmpty() || (firstKuaidiComBean = list.get(0)) == null)
                                return;
                            // Values from the local selection are copied onto the server bean,
                            // because later checks and price queries read this one object.
                            firstKuaidiComBean.setDispatchId(finalDispatchid);
                            firstKuaidiComBean.setMktid(finalMktid);
                            firstKuaidiComBean.setValinsmax(finalValinsmax);
                            firstKuaidiComBean.setValinsmin(finalValinsmin);
                            firstKuaidiComBean.setValinsrate(finalValinsrate);
                            orderState.setFirstKuaidiCom(firstKuaidiComBean);
                            orderState.setComList(comListArray);
                            if (orderState.buildOrderHint(firstKuaidiComBean.getServiceTime()) != null) {
                                view.setRecName(orderState.buildOrderHint(firstKuaidiComBean.getServiceTime()).toString());
                            }
                            // Payment is derived from the returned payer: only "CONSIGNEE" maps to
                            // CONSIGNEE; any other value, including "ALL" or null, maps to
                            // SHIPPER.
                            orderState.setBizType(firstKuaidiComBean.getPayway());
                            orderState.setPayer(firstKuaidiComBean.getPayment());
                            if ("CONSIGNEE".equals(orderState.getPayer())) {
                                orderState.setPayment("CONSIGNEE");
                            } else {
                                orderState.setPayment("SHIPPER");
                            }
                            view.resetSelection();
                            // The warning appears only when the recipient text contains
                            // "valinspay" and the chosen carrier does not support valins; its
                            // listener does nothing.
                            if (recInfo != null && recInfo.contains("valinspay")) {
                                if (!firstKuaidiComBean.isSupportValinsAble()) {
                                    DialogUtils.showConfirmDialog(view.getHostActivity(), "提醒", "你选择的快递公司暂不支持在线保价，若需保价请与取件快递员联系", "我知道了", null, new ConfirmDialog.ConfirmListener() {

                                        @Override
                                        public void onConfirm() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }
                            // Delivery times are queried with the same comlist string that was
                            // sent above.
                            queryDeliveryTimeFor(comListArray.toString(), view.getRecPeopleText());
                        }

                        @Override
                        protected void onError(String e) {
                        }
                    });
                }
            });
            // Stores the got address chosen inside the dialog, which prepareGotAddress supplied
            // when the dialog opened.
            companyDialog.setGotAddressCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    orderState.setGotAddress((GotAddresBean) o);
                }
            });
            companyDialog.setStringCallback(new Callback() {
                @Override
                public void callBack(Object o) {
                    orderState.setChangeOrderAble((String) o);
                }
            });
            companyDialog.show(view.getHostActivity().getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
        } else {
            AllCompanyDialog2.newInstance(orderState.prepareGotAddress()).show(view.getHostActivity().getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
        }
    }

    /**
     * Returns true when submission must stop, after showing a toast for the first missing item.
     * The order is sender, then carrier, then recipient text.
     */
    @Override
    protected boolean checkRequiredInfo() {
        if (!AddressHelper.isAddressBookComplete(orderState.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return true;
        }

        if (orderState.getFirstKuaidiCom() == null) {
            ToastUtil.show("请选择快递公司");
            return true;
        }
        if (StringUtils.isNullOrEmpty(view.getRecPeopleText())) {
            ToastUtil.show("请填写收件人信息或物品信息");
            return true;
        }
        return false;
    }

    /**
     * Shows the cost breakdown when coupon info is already loaded; otherwise opens the simple
     * coupon dialog from the current coupon params.
     */
    @Override
    public void showCoupons() {
        if (orderState.getCouponInfo() != null) {
            showCostDetail();
        } else {
            DispatchCouponSimpleDialog.newInstance(orderState.buildCouponParams()).show(view.getHostActivity().getSupportFragmentManager(), DispatchCouponSimpleDialog.class.getSimpleName());
        }
    }

    /**
     * Both branches of the payment check call hideAddressLoading, so the loading state shown for a
     * SHIPPER payer does not remain when this method returns.
     */
    @Override
    public void showCostDetail() {
        view.setCostDetail(orderState.getCouponInfo());

        if ("ALL".equals(orderState.getPayer())) {
            view.hideFeeEmpty();
        } else if ("SHIPPER".equals(orderState.getPayer())) {
            view.showAddressLoading();
        }
        if ("SHIPPER".equals(orderState.getPayment())) {
            view.hideAddressLoading();
            view.showAddressEmpty();
        } else {
            view.hideAddressLoading();
            view.hideAddressEmpty();
        }
    }

    /**
     * Refreshes batch prices. A request is sent only when a carrier bean exists and recipient text
     * is present; otherwise prices are cleared and the fee-empty state shown. The total line is
     * redrawn on every path, including errors.
     */
    @Override
    public void queryPriceDetail() {
        final String recInfo = view.getRecPeopleText();
        if (orderState.getFirstKuaidiCom() != null && !StringUtils.isNullOrEmpty(recInfo)){
            orderState.fetchBatchPfPrice(recInfo).subscribe(new DataObserver<List<DispatchOrderBean>>() {
                @Override
                protected void onSuccess(List<DispatchOrderBean> data) {
                    if (data != null) {
                        orderState.setBatchAddresses(data);
                        // The payer from the carrier bean sets both the label and the payment
                        // value. "ALL" is grouped with SHIPPER here (compared case-insensitively);
                        // any other payer shows the fee-empty state while keeping the stored data.
                        if ("CONSIGNEE".equals(orderState.getPayer())) {//到付
                            view.setGoodsName("到付");
                            orderState.setPayment("CONSIGNEE");
                        } else if ("SHIPPER".equals(orderState.getPayer()) || "ALL".equalsIgnoreCase(orderState.getPayer())) {//寄付或混合
                            view.setGoodsName("寄付");
                            orderState.setPayment("SHIPPER");
                        } else {
                            view.showFeeEmpty();
                        }
                    } else {
                        view.showFeeEmpty();
                    }
                    view.setTotalTextWithUnit(orderState.buildBatchPriceText(), orderState.getCouponText());
                }

                @Override
                protected String setTag() {
                    // Tags the request with the inherited requestTag, the same tag submitOrder
                    // uses.
                    return requestTag;
                }

                @Override
                protected void onError(String errorMsg) {
                    view.setTotalTextWithUnit(orderState.buildBatchPriceText(), orderState.getCouponText());
                }
            });
        }else {
            orderState.setBatchAddresses((List<DispatchOrderBean>) null);
            view.showFeeEmpty();
            view.setTotalTextWithUnit(orderState.buildBatchPriceText(), orderState.getCouponText());
        }
    }

    /**
     * Pre-submit checks, each returning early with a toast or dialog. In order: sender present,
     * phone check, sender phone warning, recipient text, carrier, door time for kdbest carriers,
     * then either real-name confirmation or protocol consent before submitOrder.
     */
    @Override
    public void onAddressUnchecked() {
        if (orderState.isAddressEmpty(orderState.getSendAddress())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        // checkPhoneValid returning true stops here; any message for it comes from that method.
        if (checkPhoneValid()) return;
        // onConfirm continues via selectSendAddress. onCancel sets ignorePhoneWarning, so the next
        // submit skips this warning.
        if (!ignorePhoneWarning && PhoneMatcher.isSimilarToPhone(orderState.getSendPhone())) {
            // The method returns after opening this dialog, so none of the checks below run on
            // this call.
            DialogUtils.showNoTitleDialog(view.getHostActivity(), "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    selectSendAddress();
                }

                @Override
                public void onCancel() {
                    ignorePhoneWarning = true;
                }
            });
            return;
        }
        if (StringUtils.isNullOrEmpty(view.getRecPeopleText())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }
        if (orderState.getFirstKuaidiCom() == null) {
            ToastUtil.show("请选择快递公司");
            return;
        }
        // A door time is required only when the chosen carrier is kdbest.
        if (orderState.getFirstKuaidiCom().isKdBest() && !orderState.hasDoorTime()) {
            ToastUtil.show("请选择期望上门时间");
            return;
        }
        // When real-name is needed and not yet skipped, showRealNameDialog runs instead of submitting.
        if (orderState.isKdbestFlag()
                && !skipRealName) {
            showRealNameDialog();
        } else {
            // Without protocol consent, a note is passed to the view and nothing is submitted.
            if (!view.isProtocolChecked()) {
                view.setNoteText("同意并下单");
                return;
            }
            submitOrder();
        }

    }

    /**
     * Posts the batch with the current recipient text, using the view's alert dialog for the
     * scheduler transform. Results are handled as success, token invalid, two specific status
     * codes, or a generic failure.
     */
    @Override
    protected void submitOrder() {
        orderState.submitBatchOrder(view.getRecPeopleText())
                .compose(Transformer.switchObservableSchedulers(view.getAlertDialog()))
                .subscribe(new CommonObserver<BatchPlaceOrderResultBean>() {
                      @Override
                      protected void onSuccess(BatchPlaceOrderResultBean data) {
                          // On success the sender is cached for this user, the got address is
                          // cleared, and skipRealName is reset so the next order asks for
                          // real-name again; a TimeRangeBean is posted on EventBus before the
                          // result screen opens.
                          if (data.isSuccess()) {
                              EventTracker.onEvent("info_batch_order_done");
                              AddressCacheManager.getInstance().saveSendAddress(orderState.getSendAddress(), Account.getUserId());
                              view.onToggleValins();
                              orderState.setGotAddress((GotAddresBean) null);
                              skipRealName = false;
                              EventBus.getDefault().post(new TimeRangeBean());
                              showOrderResult(data);
                          } else if (data.isTokenInvalide()) {
                              view.reloadCompanies();
                          } else if ("506".equals(data.getStatus())) {
                              DialogUtils.showConfirmDialog(view.getHostActivity(), "提示", data.getMessage(), "我知道了", null, null);
                          } else if ("507".equals(data.getStatus())){
                              view.setWeightText(data.getMessage());
                          } else {
                              view.showWarning("下单失败，" + data.getMessage());
                          }
                      }

                      @Override
                      protected String setTag() {
                          return requestTag;
                      }

                      @Override
                      protected void onError(String errorMsg) {
                          // Transport errors give only the fixed failure text; the server message
                          // is not shown.
                          view.showWarning("下单失败");
                      }
                  }
                );
    }

    /**
     * Replaces the content frame with the result fragment built from the server response.
     */
    private void showOrderResult(BatchPlaceOrderResultBean data) {
        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, BatchOrderResultFragment.newInstance(data), false);
    }
}
