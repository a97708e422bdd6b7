/*
 * Runs the batch-shipping page: it holds one sender and a list of recipient holders, picks a
 * courier company and a pickup slot, and submits one batch order. Most user actions update the
 * model (BatchOrderViewModel) and then call refreshRecipients, which re-prices the recipient JSON
 * the view builds and redraws the price span. Picking a company fills the model's query result and
 * comList. resetDispatchInfo clears them whenever the sender or recipients change, except while
 * fromBrandChoice is set. Submission runs onSubmit's checks, then chooseNextStep, then
 * refreshBatchPrice, which places the order only after a successful price query.
 */
package com.Dornemex.Express.module.dispatchbatch.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.InsureTotalEvent;
import com.Dornemex.Express.event.TimeRangeEvent;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.add.DispatchAddressAddDialogFragment;
import com.Dornemex.Express.module.address.add.DispatchAddressAddForBatchDialogFragment;
import com.Dornemex.Express.module.address.addresslist.BatchAddressRecoginzeDialogFragment;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressListDialogFragment;
import com.Dornemex.Express.module.address.addresslist.DispatchAddressMultiSelectListDialogFragment;
import com.Dornemex.Express.module.datacache.DataCache;
import com.Dornemex.Express.module.datacache.SendAddressCache;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.OrderDetailBean;
import com.Dornemex.Express.module.dispatch.model.OrderParamsFiller;
import com.Dornemex.Express.module.dispatch.model.DoorTimeRepo;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatch.model.SendAddressHelper;
import com.Dornemex.Express.module.dispatchbatch.BatchOrderResultFragment;
import com.Dornemex.Express.module.dispatchbatch.DispatchBatchUtils;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchAllCompanyDialog;
import com.Dornemex.Express.module.dispatchbatch.dialog.DispatchBatchGoodsInfoDialog;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneNumberCheck;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import app.dispatch.batch.BatchOrderViewModel;
import contract.DispatchBatchContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import com.eltara.utils.log.LogUtils;
import app.constant.DispatchMode;
import com.eltara.util.number.NumberUtils;
import router.Router;
import app.state.AppState;
import app.util.StringUtils;

/**
 * Presenter for the batch dispatch page.
 *
 * <p>Handles sender and recipient selection, courier company and pickup time choice,
 * payment options and order submission. UI updates go to
 * {@link DispatchBatchContract.View}, data requests to {@link BatchOrderViewModel}.
 */
public class DispatchBatchPresenter implements DispatchBatchContract.Presenter {

    /** Hard cap on recipients per batch order. */
    public static final int MAX_BATCH_SIZE = 50;

    /**
     * Request code passed to startActivityForResult in startIdCardAuth and matched again in
     * onActivityResult. Both uses read this one constant, so a finished ID card capture is only
     * handled while they agree.
     */
    private static final int REQUEST_CODE_ID_CARD = 1118;

    protected DispatchBatchContract.View view;
    protected BatchOrderViewModel model;
    /**
     * Tag returned by most observers' setTag. fetchAvailableCompanies uses its own fixed tag
     * instead, and onDestroy cancels that tag by name.
     */
    protected String tag;

    /**
     * Set by the skip path of the real-name dialog, so the onSubmit it starts gets past the
     * real-name step. submitOrder clears it again after a successful order.
     */
    protected boolean skipRealNameCheck = false;
    /**
     * Set by the cancel path of the similar-phone warning in onSubmit. No shown code resets it, so
     * later submits from this presenter skip that warning.
     */
    protected boolean phoneConfirmed = false;
    /**
     * Comes from the constructor's insurable argument. start passes it as the third argument of
     * validateAddressStrict when it checks the initial sender.
     */
    protected boolean insureEnabled = false;
    protected boolean dispatchFlag;
    /**
     * Makes start run its setup and start-up requests only once per presenter; the field is
     * public.
     */
    public boolean started = false;

    /**
     * Holds the deferred-init timer created in start, so onDestroy can dispose it if it has not
     * fired yet.
     */
    private Disposable disposable;
    /**
     * Order count reported by availableBatchCompList and overwritten by each successful response.
     * refreshBatchCapacity adds the current recipient count to it to choose the next price tier.
     */
    private int batchOrderCount = 0;
    /** Set when a brand is picked from the capacity list; keeps the chosen company from being reset. */
    boolean fromBrandChoice = false;
    /** Set when a WeChat authorisation starts from this page; cleared on the first resume that handles it. */
    private boolean wechatAuthPending = false;

    /**
     * Calls view.setPresenter before the model exists, then seeds a new model with the starting
     * sender, dispatch id and market id. When dispatchArr is not null it is parsed as the initial
     * company JSON array. A parse failure only prints the stack trace and leaves comList unset.
     * fromWarehouse is kept in dispatchFlag.
     */
    public DispatchBatchPresenter(DispatchBatchContract.View view, AddressBook book,
                                  boolean fromWarehouse, long dispatchId, long mktId,
                                  boolean insurable, String dispatchArr, String tag) {
        this.view = view;
        this.tag = tag;
        view.setPresenter(this);

        model = new BatchOrderViewModel();
        model.setAddressBook(book);
        model.setDispatchId(dispatchId);
        model.setMktId(mktId);
        if (dispatchArr != null) {
            try {
                model.setComList(new JSONArray(dispatchArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.insureEnabled = insurable;
        this.dispatchFlag = fromWarehouse;
    }

    @Override
    public void onSelectSender() {
        if (redirectIfLoggedOut()) return;
        DispatchAddressListDialogFragment dialog = DispatchAddressListDialogFragment.newInstance("all");
        dialog.setSelectCallback(new SuccessCallback<AddressBook>() {
            @Override
            public void callBack(AddressBook selected) {
                SendAddressHelper.validateAddressStrict(
                        view.getHostActivity(), selected, true, true,
                        new SuccessCallback<AddressBook>() {
                            @Override
                            public void callBack(AddressBook address) {
                                AddressBook previous = model.getAddressBook();
                                AddressBook copy = address;
                                // The model gets a clone rather than the instance from the list.
                                // If clone throws, copy still refers to the original object. A
                                // null address is stored as null, and refreshRecipients then
                                // returns at once.
                                if (address != null) {
                                    try {
                                        copy = address.clone();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                model.setAddressBook(copy);
                                // Only the pick-from-list path writes the sender to the per-user
                                // SendAddressCache; the add/edit path in onAddSender does not.
                                SendAddressCache.getInstance().setSendAddress(copy, Account.getUserId());
                                view.showSenderAddress(copy);
                                // Re-prices against the new sender. A changed sender does not
                                // clear the chosen company here, unlike a changed recipient in
                                // onEditReceiver.
                                refreshRecipients();
                            }
                        });
            }
        });
        dialog.show(view.getHostFragment().getChildFragmentManager(),
                DispatchAddressListDialogFragment.class.getSimpleName());
    }

    @Override
    public void onAddSender() {
        if (redirectIfLoggedOut()) return;
        DispatchAddressAddDialogFragment dialog = DispatchAddressAddDialogFragment
                .newInstance(model.getAddressBook(), "send");
        dialog.setAddressCallback(new SuccessCallback<AddressBook>() {
            @Override
            public void callBack(AddressBook selected) {
                SendAddressHelper.validateAddressStrict(
                        view.getHostActivity(), selected, true, true,
                        new SuccessCallback<AddressBook>() {
                            @Override
                            public void callBack(AddressBook address) {
                                AddressBook previous = model.getAddressBook();
                                AddressBook copy = address;
                                if (address != null) {
                                    try {
                                        copy = address.clone();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                model.setAddressBook(copy);
                                view.showSenderAddress(copy);
                                refreshRecipients();
                            }
                        });
            }
        });
        dialog.show(view.getHostFragment().getChildFragmentManager(),
                DispatchAddressAddDialogFragment.class.getSimpleName());
    }

    @Override
    public void onSelectMultiAddress() {
        if (Account.isLoggedOut()) {
            view.navigateToLogin();
            return;
        }

        // Splits the view's selectable addresses into those already saved to the database. The
        // dialog receives that list plus the number of addresses left out of it.
        final ArrayList<AddressBook> allAddresses = view.getSelectableAddresses();
        final ArrayList<AddressBook> savedAddresses = new ArrayList<>();
        for (AddressBook book : allAddresses) {
            if (book.isSaved2Db()) savedAddresses.add(book);
        }

        final List<DispatchOrderHolder> recipients = view.getReceiverList();
        DispatchAddressMultiSelectListDialogFragment dialog =
                DispatchAddressMultiSelectListDialogFragment
                        .createWithAddresses(savedAddresses,
                                allAddresses.size() - savedAddresses.size(), "all");
        dialog.setSelectCallback(new SuccessCallback<List<AddressBook>>() {
            @Override
            public void callBack(List<AddressBook> selected) {
                // Worked example: savedAddresses {A,B} and selected {B,C}. unselected starts as
                // {A,B}, savedAddresses shrinks to {B} through retainAll, and unselected becomes
                // {A}. Recipients holding A are dropped, and later selected is reduced to {C}.
                // Note that retainAll edits the captured savedAddresses list itself.
                List<AddressBook> unselected = new ArrayList<>(savedAddresses);
                savedAddresses.retainAll(selected);
                unselected.removeAll(savedAddresses);

                List<DispatchOrderHolder> toRemove = new ArrayList<>();
                // Matches on address guid, ignoring case. Every recipient holder therefore needs
                // an address with a non-null guid. A recipient matching a deselected address is
                // queued once for each match, and removeAll drops it in one step.
                for (int i = 0; i < recipients.size(); i++) {
                    String guid = recipients.get(i).getAddressBook().getGuid();
                    for (AddressBook removed : unselected) {
                        if (guid.equalsIgnoreCase(removed.getGuid())) {
                            toRemove.add(recipients.get(i));
                        }
                    }
                }
                recipients.removeAll(toRemove);

                // After this removal, selected holds only addresses outside the still-selected
                // saved set, so only these become new recipients. Adding any of them clears the
                // chosen company, pickup time and capacity hint, unless fromBrandChoice is set.
                selected.removeAll(savedAddresses);
                if (selected.size() > 0) {
                    resetDispatchInfo();
                }

                // Each new recipient gets the default goods name and category "1".
                // onRecognizeAddresses and onSenderChanged use the same defaults.
                for (AddressBook book : selected) {
                    DispatchOrderHolder holder = new DispatchOrderHolder();
                    holder.setAddressBook(book);
                    DispatchGoodBean goods = new DispatchGoodBean();
                    goods.setGoodsName("日用品");
                    goods.setGoodsCategory("1");
                    holder.setGoodBean(goods);
                    recipients.add(holder);
                }

                // The list from getReceiverList was edited in place, so the view is told to
                // redraw. Price and capacity hint are then recomputed for the new recipient count.
                view.notifyReceiverChanged();
                refreshRecipients();
                refreshBatchCapacity();
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                DispatchAddressMultiSelectListDialogFragment.class.getSimpleName());
    }

    @Override
    public void onRecognizeAddresses() {
        if (Account.isLoggedOut()) {
            view.navigateToLogin();
            return;
        }
        BatchAddressRecoginzeDialogFragment dialog = new BatchAddressRecoginzeDialogFragment();
        dialog.setRecognizeCallback(new SuccessCallback<List<AddressBook>>() {
            @Override
            public void callBack(List<AddressBook> recognized) {
                // A list already larger than MAX_BATCH_SIZE rejects the whole result and shows a
                // toast with the limit. A list of exactly MAX_BATCH_SIZE passes this check, but
                // the next step then allows zero new entries.
                if (view.getReceiverList().size() > MAX_BATCH_SIZE) {
                    ToastUtil.show(String.format("最多添加%s个收件人", MAX_BATCH_SIZE));
                    return;
                }
                if (recognized != null && !recognized.isEmpty()) {
                    // Room left decides how many are taken. Example: 45 recipients and 10
                    // recognised gives min(10, 50 - 45) = 5, so only the first 5 are kept. With 50
                    // recipients the count is 0 and subList returns an empty list.
                    int count = Math.min(recognized.size(), MAX_BATCH_SIZE - view.getReceiverList().size());
                    try {
                        recognized = recognized.subList(0, count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<DispatchOrderHolder> holders = new ArrayList<>();
                    for (AddressBook book : recognized) {
                        DispatchOrderHolder holder = new DispatchOrderHolder();
                        holder.setAddressBook(book);
                        DispatchGoodBean goods = new DispatchGoodBean();
                        goods.setGoodsName("日用品");
                        goods.setGoodsCategory("1");
                        holder.setGoodBean(goods);
                        holders.add(holder);
                    }
                    // Only a non-empty batch clears the company and time. An empty trimmed result
                    // still reaches setReceiverList and refreshRecipients.
                    if (holders.size() > 0) {
                        resetDispatchInfo();
                    }
                    view.setReceiverList(holders);
                    refreshRecipients();
                }
            }
        });
        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                BatchAddressRecoginzeDialogFragment.class.getSimpleName());
    }

    @Override
    public void onSelectCompany() {
        if (model.isAddressEmpty(model.getAddressBook())) {
            ToastUtil.show("请选择寄件人");
            return;
        }
        if (StringUtils.isBlank(view.getRecipientList())) {
            ToastUtil.show("请选择收件人");
            return;
        }

        String recipientJson = view.getRecipientList();
        final BatchAllCompanyDialog companyDialog = BatchAllCompanyDialog.newInstance(
                model.getValinsMax(), model.getAddressBook(), recipientJson);

        // A confirmed list goes to applyCompanyList, which applies its first entry as the company
        // and asks for pickup times using the whole list.
        companyDialog.setListCallback(new SuccessCallback<List<AllCompanyBean>>() {
            @Override
            public void callBack(List<AllCompanyBean> selected) {
                applyCompanyList(selected);
            }
        });

        // Previews one company without changing the model's company. It builds a one-entry comList
        // with the same seven keys applyCompany writes, prices the recipients against it and shows
        // the details inside the dialog. A null result or an error leaves the dialog unchanged.
        companyDialog.setCompanyCallback(new SuccessCallback<AllCompanyBean>() {
            @Override
            public void callBack(AllCompanyBean company) {
                JSONArray companies = new JSONArray();
                try {
                    JSONObject entry = new JSONObject();
                    entry.put("com", company.getKuaidiCom());
                    entry.put("kdbest", company.getKdbest());
                    entry.put("sign", company.getSign());
                    entry.put("servicetype", company.getServicetype());
                    entry.put("serviceTypeName", company.getServiceTypeName());
                    entry.put("dispatchid", company.getDispatchid());
                    entry.put("mktid", company.getMktId());
                    companies.put(entry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                model.queryBatchPriceWithComList(view.getRecipientList(), companies)
                        .subscribe(new DataObserver<List<OrderDetailBean>>() {
                            @Override
                            protected void onSuccess(List<OrderDetailBean> details) {
                                if (details != null) {
                                    companyDialog.showOrderDetails(details);
                                }
                            }

                            @Override
                            protected void onError(String message) {
                                // silent
                            }

                            @Override
                            protected String setTag() {
                                return tag;
                            }
                        });
            }
        });

        // Stores the company string the dialog reports in the model through setChangeOrderAble.
        companyDialog.setChangeOrderCallback(new SuccessCallback<String>() {
            @Override
            public void callBack(String orderCom) {
                model.setChangeOrderAble(orderCom);
            }
        });

        // The fragment is shown under AllCompanyDialog's simple name, not BatchAllCompanyDialog's.
        companyDialog.show(view.getHostActivity().getSupportFragmentManager(),
                AllCompanyDialog.class.getSimpleName());
    }

    @Override
    public void onSelectAvailableComp(AvailableBatchCompBean capacity) {
        fromBrandChoice = true;
        List<AllCompanyBean> list = new ArrayList<>();
        AllCompanyBean company = new AllCompanyBean();
        company.setKuaidiCom(capacity.getKuaidiCom());
        company.setName(capacity.getName());
        list.add(company);
        applyCompanyList(list);
        promptLoadLastReceivers();
    }

    @Override
    public void onEditReceiver(final DispatchOrderHolder holder, final int position) {
        // A logged-out user gets no dialog and no redirect, unlike the sender actions.
        if (Account.isLoggedOut()) return;

        DispatchAddressAddForBatchDialogFragment dialog =
                DispatchAddressAddForBatchDialogFragment.newBatchInstance(
                        holder.getAddressBook(), "receiver");

        dialog.setAddressCallback(new SuccessCallback<AddressBook>() {
            @Override
            public void callBack(AddressBook address) {
                // The edited address is cloned before it replaces the holder's address. If clone
                // throws, the returned instance is used as it is.
                AddressBook previous = holder.getAddressBook();
                try {
                    address = address.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                holder.setAddressBook(address);
                view.refreshItem(position);
                // Compares the old and new region-plus-address text. A first address, or a changed
                // one, clears the company and pickup time before re-pricing. An edit to only the
                // name or phone keeps them.
                clearIfAddressChanged(address, previous);
                refreshRecipients();
            }
        });

        dialog.show(view.getHostFragment().getChildFragmentManager(),
                DispatchAddressAddDialogFragment.class.getSimpleName());
    }

    @Override
    public void onEditGoods(final DispatchOrderHolder holder, final int position) {
        DispatchBatchGoodsInfoDialog dialog = DispatchBatchGoodsInfoDialog.newInstance(
                holder.getGoodBean(), holder.getGoodBean().getGoodsWeight(),
                0.005, 2, 20000, true, model.isInsuranceChecked());

        dialog.setResultCallback(new SuccessCallback<DispatchGoodBean>() {
            @Override
            public void callBack(DispatchGoodBean goods) {
                // When the cached batch-set option is on, the result goes to the view's
                // updateGoodBean instead of only this holder. Otherwise only this holder is
                // changed and its row redrawn. Both paths re-price afterwards.
                if (MarketSpCache.getInstance().isGoodsInfoBatchSet()) {
                    view.updateGoodBean(goods);
                } else {
                    holder.setGoodBean(goods);
                    view.refreshItem(position);
                }
                refreshRecipients();
            }
        });

        dialog.show(view.getHostActivity().getSupportFragmentManager(),
                DispatchGoodsInfoDialog.class.getSimpleName());
    }

    @Override
    public void onSelectGotTime() {
        if (!validateDispatchInfo()) {
            JSONObject params;
            try {
                params = model.buildDispatchJson();
            } catch (Exception e) {
                e.printStackTrace();
                params = new JSONObject();
            }

            DispatchGotTimeDialog dialog = DispatchGotTimeDialog.newInstance(
                    model.getServiceTime(), model.getDoorDate(), model.getDoorTime(), params);

            dialog.setResultCallback(new SuccessCallback<String[]>() {
                @Override
                public void callBack(String[] time) {
                    // time[0] is the day and time[1] is the slot text. Both are stored in the
                    // model before the display label is built.
                    model.setDoorDate(time[0]);
                    model.setDoorTime(time[1]);

                    // replace binds to time[1] before the concatenation, so only the slot text is
                    // rewritten. The four-tab separator that formatItems adds shrinks to two tabs,
                    // and the night pickup fee wording becomes "+".
                    String label = time[0] + " " + time[1]
                            .replace("\t\t\t\t", "\t\t")
                            .replace("夜间取件费", "+");

                    // Extract the surcharge portion for highlighting
                    Matcher m = Pattern.compile("\\+\\d元").matcher(label);
                    // The loop keeps the last match of a plus sign, exactly one digit and "元". For
                    // a label ending in "+5元" the surcharge is "+5元". With no match, surcharge
                    // stays null and is passed to createColoredText as null.
                    String surcharge = null;
                    while (m.find()) {
                        surcharge = m.group();
                    }
                    LogUtils.logWarningMessage("price:" + surcharge);

                    // Shows the day and slot with the surcharge coloured orange, then re-prices,
                    // because the pickup time can change the quote.
                    view.showPriceText(SpanUtils.createColoredText(label, surcharge,
                            ContextUtils.getColor(R.color.orange_ff7f02)));
                    refreshRecipients();
                }
            });

            dialog.show(view.getHostActivity().getSupportFragmentManager(),
                    DispatchGotTimeDialog.class.getSimpleName());
        }
    }

    @Override
    public void onSubmit() {
        // canSubmit records whether the view's cod option is selected, and chooseNextStep reads
        // it. onPayOnlyConfirm sets it to false instead, before reaching the same next step.
        model.setCanSubmit(view.isCodSelected());

        // Step 1: verify sender contact info
        if (model.isAddressEmpty(model.getAddressBook())) {
            ToastUtil.show("请填写寄件人信息");
            return;
        }
        // checkAddressPhoneValid returns true when the sender phone fails, after it has already
        // shown its own dialog, so the submit stops here.
        if (checkAddressPhoneValid()) {
            return; // landline — error already shown
        }

        // Step 1b: let the user confirm a possibly wrong sender phone
        if (!phoneConfirmed
                && PhoneNumberCheck.isSimilarToUserPhone(model.getSenderPhone())) {
            // Shown only until phoneConfirmed is set. The cancel path marks the phone as confirmed
            // but does not resubmit, so the user must submit again. The confirm path reopens the
            // sender editor through onAddSender.
            CommonDialogs.showSimpleDialog(view.getHostActivity(),
                    "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误",
                    "继续下单", "修改寄件人信息",
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            phoneConfirmed = true;
                        }

                        @Override
                        public void onConfirm() {
                            onAddSender();
                        }
                    });
            return;
        }

        // Step 2: verify recipient info
        if (StringUtils.isBlank(view.getRecipientList())) {
            ToastUtil.show("请填写收件人信息");
            return;
        }

        // Step 3: verify courier company selected
        if (model.getQueryResult() == null) {
            ToastUtil.show("请选择快递公司");
            return;
        }

        // Step 4: verify door pickup time selected
        if (model.getQueryResult().isKdBest() && !model.hasDoorTime()) {
            // A pickup time is required only when the chosen company's query result reports
            // isKdBest; other companies may submit without one.
            ToastUtil.show("请选择期望上门时间");
            return;
        }

        // Step 5: real-name verification
        if (model.isAgreeProtocol() && !skipRealNameCheck) {
            // isAgreeProtocol is true when checkDispatchAuth found the dispatch flag on and no ID
            // card stored. In the dialog, skip sets skipRealNameCheck and calls onSubmit again, so
            // the second pass gets past this step. Going to verify starts the ID card capture
            // instead.
            showRealNameDialog();
            return;
        }
        // When the agreement box is unchecked, the view shows its agree-and-order action.
        // onAgreeAndSubmit checks the box and runs onSubmit again.
        if (!view.isAgreeProtocolChecked()) {
            view.showProtocolAction("同意并下单");
            return;
        }

        // Every check passed. From here the pay-option choice or the price-then-submit chain
        // decides what happens.
        chooseNextStep();
    }

    @Override
    public void updatePayerTabs() {
        view.showPayerOptions(model.getPayerOptions());

        if ("ALL".equals(model.getPayerType())) {
            view.showPayerAll();
        } else if ("SHIPPER".equals(model.getPayerType())) {
            view.showPayerShipper();
        }

        if ("SHIPPER".equals(model.getPaymentType())) {
            view.clearPayTips();
            view.showShipperPayTip();
        } else {
            view.clearPayTips();
            view.showConsigneePayTip();
        }
    }

    @Override
    public void onPayerChanged(String selection) {
        model.setPaymentType(selection);

        if ("SHIPPER".equals(selection)) {
            view.showShipperPayTip();
            view.setPayerLabel("寄付");
            view.refreshPayOptions();
        } else if ("CONSIGNEE".equals(selection)) {
            view.showConsigneePayTip();
            view.setPayerLabel("到付");
            view.refreshPayOptions();
        }
    }

    @Override
    public void onSenderChanged(AddressBook sender, AddressBook recipient) {
        view.showSenderAddress(sender);
        SendAddressCache.getInstance().setSendAddress(sender, Account.getUserId());
        model.setAddressBook(sender);

        // A null recipient keeps the current recipient list as it is.
        if (recipient == null) return;

        List<DispatchOrderHolder> recipients = new ArrayList<>();
        DispatchOrderHolder holder = new DispatchOrderHolder();
        holder.setAddressBook(recipient);
        DispatchGoodBean goods = new DispatchGoodBean();
        goods.setGoodsName("日用品");
        goods.setGoodsCategory("1");
        holder.setGoodBean(goods);
        recipients.add(0, holder);

        // When a recipient is given, the view's list is emptied and replaced by a single holder
        // for that recipient with default goods. No price refresh follows in this method.
        if (view.getReceiverList() != null && view.getReceiverList().size() > 0) {
            view.getReceiverList().clear();
        }
        view.setReceiverList(recipients);
    }

    @Override
    public void onRefresh() {
        view.refreshPayOptions();
    }

    @Override
    public void onPayOnlyConfirm() {
        model.setCanSubmit(false);
        chooseNextStep();
    }

    @Override
    public void getNotice() {
        // Shows the batch-order notice content when the query calls back. Any failure is left to
        // ExpressApi, because no error path is passed.
        ExpressApi.queryNotice(tag, "BATCH_ORDER", new SuccessCallback<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean bean) {
                view.showNotice(bean.getContent());
            }
        });
    }

    @Override
    public void onOpenMyOrder() {
        Router.open(view.getHostActivity(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void onOpenNearby() {
        Router.open(view.getHostActivity(), "kuaidi100://ilovegirl/near");
    }

    @Override
    public void updateComList(JSONArray comList) {
        model.setComList(comList);
    }

    @Override
    public void refreshBatchPrice() {
        if (model.getAddressBook() == null) return;

        String recipientJson = view.getRecipientList();
        if (model.getQueryResult() == null || StringUtils.isBlank(recipientJson)) {
            model.setDispatchItems(null);
            view.showEmptyRecipients();
            view.showPriceSpan(model.buildPriceSpan());
            return;
        }

        model.queryBatchPrice(recipientJson)
                .subscribe(new DataObserver<List<OrderDetailBean>>() {
                    @Override
                    protected void onSuccess(List<OrderDetailBean> details) {
                        // Submission starts only from a non-null, non-empty price list, which is
                        // stored first so submitBatchOrder can use it. An empty list leaves the
                        // page unchanged without a message.
                        if (details != null && details.size() > 0) {
                            model.setDispatchItems(details);
                            submitOrder();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // On a failed price query nothing is submitted; only the price span is
                        // rebuilt from the model's current state.
                        view.showPriceSpan(model.buildPriceSpan());
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void refreshRecipients() {
        if (model.getAddressBook() == null) return;

        String recipientJson = view.getRecipientList();
        if (model.getQueryResult() == null || StringUtils.isBlank(recipientJson)) {
            model.setDispatchItems(null);
            view.showEmptyRecipients();
            view.showPriceSpan(model.buildPriceSpan());
            return;
        }

        // This is the second half of the brand-choice flow. reloadCompanies clears the flag, so
        // the refreshRecipients that its company lookup triggers prices normally instead of
        // looping back here.
        if (fromBrandChoice) {
            reloadCompanies();
            return;
        }

        model.queryBatchPrice(recipientJson)
                .subscribe(new DataObserver<List<OrderDetailBean>>() {
                    @Override
                    protected void onSuccess(List<OrderDetailBean> details) {
                        if (details != null) {
                            model.setDispatchItems(details);
                            // Payer type "CONSIGNEE" means recipient pays. "SHIPPER", or "ALL" in
                            // any case, means sender pays. Any other value shows the empty state,
                            // but the details are still passed to showRecipients right after.
                            if ("CONSIGNEE".equals(model.getPayerType())) {
                                view.setPayerLabel("到付");
                                model.setPaymentType("CONSIGNEE");
                            } else if ("SHIPPER".equals(model.getPayerType())
                                    || "ALL".equalsIgnoreCase(model.getPayerType())) {
                                view.setPayerLabel("寄付");
                                model.setPaymentType("SHIPPER");
                            } else {
                                view.showEmptyRecipients();
                            }
                            view.showRecipients(details);
                        } else {
                            view.showEmptyRecipients();
                        }
                        // The price span is rebuilt after every successful response, including a
                        // null list, so the total follows the stored items.
                        view.showPriceSpan(model.buildPriceSpan());
                    }

                    @Override
                    protected void onError(String message) {
                        view.showPriceSpan(model.buildPriceSpan());
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void refreshBatchCapacity() {
        // The fallback location is the app's province followed by its city. It is replaced by the
        // sender's region name whenever a sender is set.
        String defaultLoc = String.format("%s%S",
                ExpressApplication.mProvince, ExpressApplication.mCity);
        String senderLoc = defaultLoc;
        if (model.getAddressBook() != null) {
            senderLoc = model.getAddressBook().getXzqName();
        }

        // The weight field defaults to "1". With recipients, it carries the first recipient's
        // goods category string instead.
        String weight = "1";
        int recipientCount = 0;
        if (view.getReceiverList() != null && view.getReceiverList().size() > 0) {
            recipientCount = view.getReceiverList().size();
            weight = view.getReceiverList().get(0).getGoodBean().getGoodsCategory();
        }

        int total = batchOrderCount + recipientCount;
        int orderCount;
        // Tier example: batchOrderCount 3 and 4 recipients gives total 7, which falls in the
        // up-to-10 tier, so orderCount is 11. A total of 0 or 1 asks for 2. A total above 20 hides
        // the hint and makes no request.
        if (total > 1) {
            if (total <= 5) {
                orderCount = 6;
            } else if (total <= 10) {
                orderCount = 11;
            } else if (total <= 20) {
                orderCount = 21;
            } else {
                view.showCapacityHint(null);
                return;
            }
        } else {
            orderCount = 2;
        }

        // Both sendxzq and recxzq carry the sender location. orderAmount is the tier count as a
        // string, with coupons off.
        JSONObject payload = new JSONObject();
        try {
            payload.put("token", Account.getToken());
            payload.put("sendxzq", senderLoc);
            payload.put("recxzq", senderLoc);
            payload.put("weight", weight);
            payload.put("orderAmount", String.valueOf(orderCount));
            payload.put("useCoupon", "N");
            payload.put("platform2", "BATCH_ORDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Final copies let the callback compare the tier with the total it was computed from.
        final int batchIncrement = orderCount;
        final int totalCount = total;

        Map<String, Object> params = MessageRequestParams.createParams("availableBatchCompList", payload);
        RxMartinHttp.createApi(ExpressApiService.class).availableBatchCompList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AvailableBatchCompListBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AvailableBatchCompListBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // batchOrderCount is refreshed from the response, so the next call
                            // uses the server's latest count.
                            batchOrderCount = result.getData().getBatchOrderCount();
                            if (result.getData().getCapacityList() != null
                                    && result.getData().getCapacityList().size() > 0) {
                                // With no orders and no recipients, the fixed two-order hint is
                                // shown. An empty or missing capacity list leaves the current hint
                                // unchanged.
                                if (totalCount == 0) {
                                    showPriceHint(result.getData().getCapacityList().get(0)
                                            .getCostTotalPrice());
                                } else {
                                    // Orders still needed. Example: batchIncrement 11 and
                                    // totalCount 7 gives 4, so the hint tells the user to send 4
                                    // more today, with 4 and the price text coloured orange.
                                    int remaining = batchIncrement - totalCount;
                                    String price = result.getData().getCapacityList().get(0)
                                            .getCostTotalPrice();
                                    String priceText = String.format("%s元/单起", price);
                                    String text = String.format("今日再寄%s单,可享受%s",
                                            remaining, priceText);
                                    SpannableString spannable = SpanUtils.createLinkTexts(
                                            text,
                                            new String[]{String.valueOf(remaining), priceText},
                                            new int[]{ContextUtils.getColor(R.color.orange_ff7f02),
                                                    ContextUtils.getColor(R.color.orange_ff7f02)},
                                            null);
                                    view.showCapacityHint(spannable);
                                }
                            }
                        } else {
                            // An unsuccessful result or missing data hides the hint, and so does a
                            // request error.
                            view.showCapacityHint(null);
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        view.showCapacityHint(null);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    public void loadDefaultSender() {
        // Loads the user's saved address from the local address book and validates it through the
        // dialog variant, using the model's sender region. A null result from the validator leaves
        // the current sender untouched. Otherwise a clone becomes the sender, is cached and is
        // priced.
        if (Account.isLoggedOut()) return;

        AddressBook saved = AddressBookDbImpl.getInstance().findOne(Account.getUserId());
        SendAddressHelper.validateAddressWithDialog(
                view.getHostActivity(), saved, model.getSenderXzqName(), false,
                new SuccessCallback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook address) {
                        AddressBook previous = model.getAddressBook();
                        AddressBook copy = address;
                        if (address != null) {
                            try {
                                copy = address.clone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (copy != null) {
                            model.setAddressBook(copy);
                            SendAddressCache.getInstance().setSendAddress(copy, Account.getUserId());
                            view.showSenderAddress(copy);
                            refreshRecipients();
                        }
                    }
                });
    }

    @Override
    public void loadWechatPayStatus() {
        model.queryWechatPayStatus()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus result) {
                        // cod stays enabled only when the result exists, reports success and says
                        // the user has opened the service. locked follows the platform flag alone.
                        // An error disables cod but keeps the previous locked value.
                        model.setCodEnabled(result != null && result.isSuccess() && result.isUserOpenWechat());
                        model.setLocked(result != null && result.isPlatformOpenWechat());
                    }

                    @Override
                    protected void onError(String message) {
                        model.setCodEnabled(false);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void checkWechatPayNotFinish() {
        // Skipped when logged out. A "507" status means an unfinished payment exists, and its
        // message is shown; every other status and every error are ignored.
        if (Account.isLoggedOut()) return;

        RxMartinHttp.createApi(ExpressApiService.class)
                .checkHaveWepayNotFinish(MessageRequestParams.createParams("checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            view.showPayPending(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // silent
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void checkInsureSwitch() {
        // A null flag leaves the insurance setting untouched. Otherwise the model is updated and
        // the view shows the matching on or off state.
        ExpressApi.checkDictFlag("insure_switch", tag, new SuccessCallback<Boolean>() {
            @Override
            public void callBack(Boolean enabled) {
                if (enabled != null) {
                    model.setInsuranceChecked(enabled);
                    if (model.isInsuranceChecked()) {
                        view.showInsureOn();
                    } else {
                        view.showInsureOff();
                    }
                }
            }
        });
    }

    @Override
    public void checkDispatchAuth() {
        // The real-name requirement is on only when the dispatch flag is true and the account has
        // no ID card. Example: flag true and a blank ID card shows the unverified status. Flag
        // false, or a stored card, refreshes the ID card status instead.
        ExpressApi.checkDictFlag("dispatch", tag, new SuccessCallback<Boolean>() {
            @Override
            public void callBack(Boolean enabled) {
                if (enabled != null) {
                    model.setAgreeProtocol(enabled && StringUtils.isBlank(Account.getIdCard()));
                    if (model.isAgreeProtocol()) {
                        view.showRealNameStatus("未认证");
                    } else {
                        view.refreshIdCardStatus();
                    }
                }
            }
        });
    }

    @Override
    public void onLoginThirdPlatform() {
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void loginWithThirdPlatform(ThirdPlatformBean bean) {
                // The mode and the pending flag are set before authorisation starts, because
                // onResumeCheckWechatPay acts only when both show that this page started the flow.
                ExpressApplication.dispatchMode = DispatchMode.BatchDispatch;
                wechatAuthPending = true;
                WeChatPayHelper.authorizeWechatPay(view.getHostActivity(), bean, tag);
            }
        }.loginWithWeChat();
    }

    @Override
    public void postInsureTotal() {
        // Uses the cached daily stats when present. Otherwise it only starts loading them, and
        // this call shows no total.
        if (AppState.statData != null) {
            InsureTotalEvent event = new InsureTotalEvent();
            event.setInsureTotal(AppState.statData.getInsure_total());
            view.showInsureTotal(event);
        } else {
            ExpressApi.loadDailyStat(tag);
        }
    }

    @Override
    public void onAgreeChecked() {
        view.setChecked(true);
    }

    @Override
    public void onOpenOrderList() {
        FragmentUtils.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                DispatchOrderFragment.newInstance(model.getDispatchId(),
                        model.getOrderTime(), true, null),
                false);
    }

    @Override
    public void loadCardPopup() {
        // Waits 500 ms, then fetches card pages. Only the first page is considered, and it is
        // skipped when its id is recorded as closed in DataCache. An empty result and errors show
        // nothing.
        if (Account.isLoggedOut()) return;

        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>() {
                    @Override
                    public ObservableSource<BaseDataResult<List<FetchCardPageBean>>> apply(Long tick)
                            throws Exception {
                        return model.fetchCardPages();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                    @Override
                    protected void onSuccess(List<FetchCardPageBean> pages) {
                        if (pages == null || pages.isEmpty()) return;

                        final FetchCardPageBean page = pages.get(0);
                        if (DataCache.getInstance().isCloseCardSendDialog(
                                String.valueOf(page.getId()))) {
                            return;
                        }

                        view.showCardPopup(page.getImagePop(), page.getId());
                    }

                    @Override
                    protected void onError(String message) {
                        // silent
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void startIdCardAuth() {
        // Starts ID card capture only when no ID card is stored. The result comes back through
        // onActivityResult with REQUEST_CODE_ID_CARD.
        if (StringUtils.isBlank(Account.getIdCard())) {
            view.getHostFragment().startActivityForResult(
                    new Intent(view.getHostActivity(), GetIdCardInfoActivity.class),
                    REQUEST_CODE_ID_CARD);
        }
    }

    @Override
    public void onAgreeAndSubmit() {
        view.setChecked(true);
        onSubmit();
    }

    @Override
    public void start() {
        if (started) return;
        started = true;

        view.initViews();
        view.initDefaults();
        view.initPageHints();

        // Whatever the validator passes back is stored as the sender directly, with no clone and
        // no cache write, and the sender is shown without a price refresh.
        SendAddressHelper.validateAddressStrict(
                view.getHostActivity(), model.getAddressBook(), insureEnabled, true,
                new SuccessCallback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook address) {
                        model.setAddressBook(address);
                        view.showSenderAddress(address);
                    }
                });

        // The link opens the agree-only protocol action, while onSubmit uses the agree-and-order
        // one.
        SpannableString protocolSpan = SpanUtils.createLinkText(
                "我已阅读并同意《云途寄件服务协议》", "《云途寄件服务协议》",
                ContextCompat.getColor(ContextUtils.getContext(), R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.showProtocolAction("同意");
                    }
                });
        view.showProtocolText(protocolSpan);

        // With no company chosen yet, this shows the empty recipient state, and the next line
        // draws the price span again.
        refreshRecipients();
        view.showPriceSpan(model.buildPriceSpan());

        loadCardPopup();
        loadWechatPayStatus();
        checkWechatPayNotFinish();
        checkInsureSwitch();
        checkDispatchAuth();
        view.setWechatPayEnabled(MarketSpCache.getInstance().isAgreedProtocolRecent());

        // If the application is not initialised yet, the view's deferred init runs after 300 ms on
        // the timer kept in disposable. Only otherwise are the saved recipients offered at once.
        if (!ExpressApplication.isInitialized) {
            disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .compose(Transformer.<Long>switchObservableSchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            view.onDeferredInit();
                        }
                    });
        } else {
            promptLoadLastReceivers();
        }

        postInsureTotal();
        getNotice();
        loadDefaultSender();
        // Queries capacity with default values. When the server already has orders today, it hands
        // over to refreshBatchCapacity for the tiered hint.
        fetchBatchCapacity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data counts. Any other request code falls through
        // the switch with no effect.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_ID_CARD:
                    // Storing a non-blank ID card value makes startIdCardAuth a no-op afterwards,
                    // and clearing agreeProtocol stops onSubmit's real-name prompt.
                    Account.setIdCard("authed");
                    model.setAgreeProtocol(false);
                    view.refreshIdCardStatus();
                    break;
            }
        }
    }

    @Override
    public void onResumeCheckWechatPay() {
        // Returns unless batch dispatch mode is current, this presenter started an authorisation,
        // and the user is logged in.
        if (ExpressApplication.dispatchMode != DispatchMode.BatchDispatch) return;
        if (!wechatAuthPending) return;
        if (Account.isLoggedOut()) return;
        // The pending flag is cleared before the request, so later resumes do not query again even
        // if this request fails.
        wechatAuthPending = false;

        model.queryWechatPayStatusNoCache()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected void onSuccess(WechatPayStatus result) {
                        model.setCodEnabled(result != null && result.isSuccess() && result.isUserOpenWechat());
                        model.setLocked(result != null && result.isPlatformOpenWechat());
                        // The uncached status is read again after authorisation. Only a
                        // now-enabled cod option resumes the submit flow through chooseNextStep.
                        if (model.isCodEnabled()) {
                            chooseNextStep();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        model.setCodEnabled(false);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    protected void chooseNextStep() {
        // Shows the pay options only when a cod mode is chosen, canSubmit is true, cod is not
        // enabled, the platform reports the service locked and the company is not kdbest. Every
        // other combination goes straight to price-and-submit. Example: after onPayOnlyConfirm,
        // canSubmit is false, so refreshBatchPrice runs.
        boolean hasCod = model.isPayLater() || model.isPayAfter();
        if (hasCod && model.isCanSubmit() && !model.isCodEnabled() && model.isLocked() && !model.isKdBest()) {
            showPayOptions();
        } else {
            refreshBatchPrice();
        }
    }

    @Override
    public void onPayModeChanged() {
        // For a kdbest company the pay-only state is recomputed from the insured-value rate.
        // Otherwise only the pay-after mode shows the pay-only toast and forces pay-only.
        if (model.getQueryResult() != null && model.getQueryResult().isKdBest()) {
            refreshInsurePay();
        } else if (model.isPayAfter()) {
            showPayOnlyToast();
        }
    }

    @Override
    public void onOpenPlaceOrderHelp() {
        WebPageActivity.start(view.getHostActivity(), "https://m.courier.example/app/frame/dbp.jsp?source=placeorder");
    }

    @Override
    public void showRealNameDialog() {
        CommonDialogs.showCenteredDialogNoCancel(
                view.getHostActivity(),
                "提示",
                "依据国家邮政管理局需求，寄件需实名登记",
                "去认证",
                "跳过",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        skipRealNameCheck = true;
                        onSubmit();
                    }

                    @Override
                    public void onConfirm() {
                        skipRealNameCheck = false;
                        startIdCardAuth();
                    }
                });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Disposes the deferred-init timer if it is still pending. Only the brand-batch company
        // request is cancelled by name here; the other requests use tag.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        RxMartinHttp.cancel("availableCom4BrandBatch");
    }

    @Override
    public void onPause() {
    }

    private void refreshInsurePay() {
        // When the over-limit rules block the current choice, they have already handled the view.
        // Otherwise pay-only is off above the rate limit, and elsewhere it is the opposite of the
        // view's cod selection.
        if (blockOverFreeLimit()) return;

        boolean codSelected = view.isCodSelected();
        if (isOverInsureLimit()) {
            view.setPayOnly(false);
        } else {
            view.setPayOnly(!codSelected);
        }
    }

    protected void fetchAvailableCompanies() {
        // Builds the sender fields, with coordinates only when the sender is located, plus the
        // recipient JSON. It asks for the companies available for this batch and then checks
        // whether the current company is still among them.
        JSONObject params = new JSONObject();
        AddressBook sender = model.getAddressBook();
        try {
            if (sender != null) {
                OrderParamsFiller.putAddressBookSenderParams(params, sender);
                if (sender.isLocated()) {
                    params.put("latitude", sender.getLat());
                    params.put("longitude", sender.getLon());
                }
            }
            params.put("openOnline", "Y");
            params.put("recList", view.getRecipientList());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same fixed tag is used for the request, for the loading dialog's cancel action and
        // in onDestroy, so cancelling the dialog stops this call.
        String callTag = "availableCom4BrandBatch";
        Map<String, Object> request = MessageRequestParams.createParams(callTag, params);
        RxMartinHttp.createApi(ExpressApiService.class)
                .availableCom4BrandBatch(request)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxMartinHttp.cancel(callTag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> result) {
                        if (result.isSuccess()
                                && result.getData() != null
                                && result.getData().size() > 0) {
                            // Without a current company there is nothing to match, so company and
                            // time are cleared. fromBrandChoice was cleared by reloadCompanies, so
                            // this reset is not skipped.
                            QueryFirstKuaidiComBean item = model.getQueryResult();
                            if (item == null) {
                                resetDispatchInfo();
                                return;
                            }
                            boolean matched = false;
                            // The first entry with the same company code is applied again with its
                            // full data. No match clears the company. In either case
                            // refreshRecipients then prices normally, because fromBrandChoice is
                            // already false.
                            for (AllCompanyBean company : result.getData()) {
                                if (company.getKuaidiCom().equals(item.getKuaidiCom())) {
                                    applyCompany(company);
                                    matched = true;
                                    break;
                                }
                            }
                            if (!matched) {
                                resetDispatchInfo();
                            }
                            refreshRecipients();
                        } else {
                            resetDispatchInfo();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        resetDispatchInfo();
                    }

                    @Override
                    protected String setTag() {
                        return "availableCom4BrandBatch";
                    }
                });
    }

    public void geocodeSenderAddress() {
        // Geocodes the sender's region plus street address, stores the coordinates on the sender
        // and continues to fetchAvailableCompanies. The request JSON is taken from the base
        // params, extended with the address and written back; without a sender no address is
        // added.
        Map<String, Object> params = MessageRequestParams.createParams("address2geo", null);
        try {
            String json = (String) params.get("json");
            JSONObject payload = new JSONObject(json);
            if (model.getAddressBook() != null) {
                payload.put("address", model.getAddressBook().getXzqName() + model.getAddressBook().getAddress());
            }
            params.put("json", payload.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class).address2geo(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String location) {
                        // Response is "longitude,latitude"
                        if (StringUtils.notBlank(location) && location.contains(",")) {
                            // Example: "116.4,39.9" sets longitude 116.4 and latitude 39.9. A
                            // blank response or one with no comma clears the company instead.
                            // Sender coordinates are written to the model's current address
                            // object.
                            String[] parts = location.split(",");
                            model.getAddressBook().setLon(NumberUtils.parseDouble(parts[0]));
                            model.getAddressBook().setLat(NumberUtils.parseDouble(parts[1]));
                            fetchAvailableCompanies();
                        } else {
                            resetDispatchInfo();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        resetDispatchInfo();
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    protected boolean validateDispatchInfo() {
        // Returns true when a check fails, each failure with its own toast, and false when sender,
        // company and recipients are all present. The sender must pass
        // AddressUtils.isAddressBookComplete, not only the emptiness check onSubmit uses.
        if (!AddressUtils.isAddressBookComplete(model.getAddressBook())) {
            ToastUtil.show("请填写寄件人信息");
            return true;
        }
        if (model.getQueryResult() == null) {
            ToastUtil.show("请选择快递公司");
            return true;
        }
        if (StringUtils.isBlank(view.getRecipientList())) {
            ToastUtil.show("请填写收件人信息或物品信息");
            return true;
        }
        return false;
    }

    private void submitOrder() {
        // Places the batch order with a loading dialog. On success it records the stat, caches the
        // sender and notifies the view. It resets skipRealNameCheck, posts a TimeRangeEvent on
        // EventBus and opens the result page. An invalid token goes to login, and "506" and "507"
        // get their own dialogs. Any other failure shows the server message after a fixed prefix.
        String recipientJson = view.getRecipientList();
        model.submitBatchOrder(recipientJson)
                .compose(Transformer.switchObservableSchedulers(view.getLoadingDialog()))
                .subscribe(new CommonObserver<BatchPlaceOrderResultBean>() {
                    @Override
                    protected void onSuccess(BatchPlaceOrderResultBean result) {
                        if (result.isSuccess()) {
                            StatManager.onEvent("info_batch_order_done");
                            SendAddressCache.getInstance().setSendAddressAfterOrder(
                                    model.getAddressBook(), Account.getUserId());
                            view.onOrderSubmitted();
                            skipRealNameCheck = false;
                            EventBus.getDefault().post(new TimeRangeEvent());
                            openResultPage(result);
                        } else if (result.isTokenInvalide()) {
                            view.navigateToLogin();
                        } else if ("506".equals(result.getStatus())) {
                            CommonDialogs.showCenteredDialogNoCancel(
                                    view.getHostActivity(),
                                    "提示", result.getMessage(), "我知道了", null, null);
                        } else if ("507".equals(result.getStatus())) {
                            view.showPayPending(result.getMessage());
                        } else {
                            view.showErrorMessage("下单失败，" + result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        view.showErrorMessage("下单失败");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    protected void fetchGotTimeOptions(String dispatchJson, String recipientsJson) {
        // Asks for pickup slots using the model's dispatch JSON plus the given company list and
        // recipients. If building or extending the JSON throws, the query gets an empty object. A
        // null response changes nothing.
        JSONObject params;
        try {
            params = model.buildDispatchJson();
            params.put("comlist", dispatchJson);
            params.put("recList", recipientsJson);
        } catch (Exception e) {
            e.printStackTrace();
            params = new JSONObject();
        }

        DoorTimeRepo.queryDoorTimeList(tag, params, new SuccessCallback<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean bean) {
                if (bean == null) return;

                List<DispatchGotTimeBean.ItemBean> today = bean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = bean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> dayAfter = bean.getAftertomorrow();

                // Picks the earliest day that has slots: today, then tomorrow, then the day after,
                // each using the first formatted label. With no slots at all, date and time become
                // empty strings.
                if (today != null && today.size() > 0) {
                    model.setDoorDate("今天");
                    model.setDoorTime(formatItems(today).get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    model.setDoorDate("明天");
                    model.setDoorTime(formatItems(tomorrow).get(0));
                } else if (dayAfter != null && dayAfter.size() > 0) {
                    model.setDoorDate("后天");
                    model.setDoorTime(formatItems(dayAfter).get(0));
                } else {
                    model.setDoorDate("");
                    model.setDoorTime("");
                }

                // The same label steps as the time dialog: only the slot text is rewritten, and
                // the last single-digit surcharge match is coloured orange.
                String label = model.getDoorDate() + " " + model.getDoorTime()
                        .replace("\t\t\t\t", "\t\t")
                        .replace("夜间取件费", "+");

                Matcher m = Pattern.compile("\\+\\d元").matcher(label);
                String surcharge = null;
                while (m.find()) {
                    surcharge = m.group();
                }
                LogUtils.logWarningMessage("price:" + surcharge);

                view.showPriceText(SpanUtils.createColoredText(label, surcharge,
                        ContextUtils.getColor(R.color.orange_ff7f02)));
                // Ending in refreshRecipients is what moves the brand-choice flow into
                // reloadCompanies while fromBrandChoice is still set.
                refreshRecipients();
            }
        });
    }

    private void fetchBatchCapacity() {
        // Start-up capacity query for two orders from the default location. With zero orders today
        // it shows the fixed two-order hint; with some, it delegates to refreshBatchCapacity.
        // Errors and unsuccessful results are ignored.
        String defaultLoc = String.format("%s%S",
                ExpressApplication.mProvince, ExpressApplication.mCity);

        JSONObject payload = new JSONObject();
        try {
            payload.put("token", Account.getToken());
            payload.put("sendxzq", defaultLoc);
            payload.put("recxzq", defaultLoc);
            payload.put("weight", "1");
            payload.put("orderAmount", "2");
            payload.put("useCoupon", "N");
            payload.put("platform2", "BATCH_ORDER");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = MessageRequestParams.createParams("availableBatchCompList", payload);
        RxMartinHttp.createApi(ExpressApiService.class).availableBatchCompList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AvailableBatchCompListBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AvailableBatchCompListBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            batchOrderCount = result.getData().getBatchOrderCount();
                            if (result.getData().getCapacityList() != null
                                    && result.getData().getCapacityList().size() > 0) {
                                if (batchOrderCount == 0) {
                                    showPriceHint(result.getData().getCapacityList().get(0)
                                            .getCostTotalPrice());
                                } else {
                                    refreshBatchCapacity();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // silent
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    private void reloadCompanies() {
        // Clears the flag first, so the refreshRecipients that follows the company lookup prices
        // instead of coming back here. It expects a non-null sender, which refreshRecipients
        // checks before calling.
        fromBrandChoice = false;
        if (!model.getAddressBook().isLocated()) {
            geocodeSenderAddress();
            return;
        }
        fetchAvailableCompanies();
    }

    private void applyCompanyList(List<AllCompanyBean> companies) {
        // An empty or null list is ignored. Each company becomes a seven-key JSON entry, and the
        // list is passed to the pickup-time query while only its first entry is applied as the
        // company.
        if (companies == null || companies.size() == 0) return;

        StringBuilder brandName = new StringBuilder();
        JSONArray json = new JSONArray();
        long dispatchId = 0L;
        try {
            for (AllCompanyBean item : companies) {
                brandName.append(item.getName()).append("/");

                JSONObject entry = new JSONObject();
                entry.put("com", item.getKuaidiCom());
                entry.put("kdbest", item.getKdbest());
                entry.put("sign", item.getSign());
                entry.put("servicetype", item.getServicetype());
                entry.put("serviceTypeName", item.getServiceTypeName());
                entry.put("dispatchid", item.getDispatchid());
                entry.put("mktid", item.getMktId());

                // dispatchId ends up as the dispatchid of the last entry whose kdbest is "Y". Any
                // value above zero reports "youxuan" as the order source in the brand-choice stat;
                // otherwise "official" is reported.
                if ("Y".equals(item.getKdbest())) {
                    dispatchId = item.getDispatchid();
                }
                json.put(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (brandName.length() > 0) {
            brandName.deleteCharAt(brandName.length() - 1);
        }

        Properties props = new Properties();
        props.setProperty("ordersource", dispatchId > 0L ? "youxuan" : "official");
        StatManager.onEventWithProps("info_batch_jikuaidi_choose_brand", props);

        // applyCompany runs before the pickup-time query, so the query result and comList are set
        // by the time that query's refreshRecipients runs.
        applyCompany(companies.get(0));
        fetchGotTimeOptions(json.toString(), view.getRecipientList());
    }

    private void applyCompany(AllCompanyBean company) {
        // Makes one company current: comList becomes a one-entry array, and the query result gets
        // its pay, service and insured-value fields. The payer type also sets the default payment
        // type and the payment view.
        JSONArray json = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("com", company.getKuaidiCom());
            entry.put("kdbest", company.getKdbest());
            entry.put("sign", company.getSign());
            entry.put("servicetype", company.getServicetype());
            entry.put("serviceTypeName", company.getServiceTypeName());
            entry.put("dispatchid", company.getDispatchid());
            entry.put("mktid", company.getMktId());
            json.put(entry);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The existing query result is reused when present, so any field not set below keeps its
        // value from the previously chosen company.
        QueryFirstKuaidiComBean query = model.getQueryResult();
        if (query == null) {
            query = new QueryFirstKuaidiComBean();
        }

        query.setPayway(company.getPayway());
        query.setPayment(company.getPayment());
        query.setKuaidiCom(company.getKuaidiCom());
        query.setSign(company.getSign());
        query.setDispatchId(company.getDispatchid());
        query.setMktid(company.getMktId());
        query.setValinsmax(company.getValinsmax());
        query.setValinsmin(company.getValinsmin());
        query.setValinsrate(company.getValinsrate());
        query.setServiceTime(company.getServiceTime());

        model.setQueryResult(query);
        model.setComList(json);

        // The service time text is updated only when the model can build a hint for this company's
        // service time.
        if (model.buildTimeHint(query.getServiceTime()) != null) {
            view.setServiceTimeText(model.buildTimeHint(query.getServiceTime()).toString());
        }

        model.setServiceMode(company.getPayway());
        model.setPayerType(company.getPayment());

        // Only a "CONSIGNEE" payer type defaults to recipient-pays; "SHIPPER", "ALL" or anything
        // else defaults to sender-pays.
        if ("CONSIGNEE".equals(model.getPayerType())) {
            model.setPaymentType("CONSIGNEE");
        } else {
            model.setPaymentType("SHIPPER");
        }

        // Payway 1 always shows cash payment. Otherwise a locked platform shows the locked payment
        // and forces pay-only, and the remaining cases show cash payment.
        if (query.getPayway() == 1) {
            view.showCashPayment();
        } else if (model.isLocked()) {
            view.showLockedPayment();
            view.setPayOnly(true);
        } else {
            view.showCashPayment();
        }

        view.setCompanyName(company.getName());
    }

    private void promptLoadLastReceivers() {
        // Offers to reload recipients cached for this user from an earlier unsent batch. Only
        // DispatchOrderHolder entries are kept, and a null or empty result shows nothing.
        final List<DispatchOrderHolder> saved = DispatchBatchUtils
                .filterInstances(MarketSpCache.getInstance().getBatchRecList(Account.getUserId()),
                        DispatchOrderHolder.class);

        if (saved == null || saved.isEmpty()) return;

        for (DispatchOrderHolder holder : saved) {
            // Old price details are dropped from each cached holder, so reloaded recipients are
            // priced afresh.
            holder.setOrderDetail(null);
        }

        CommonDialogs.showCenteredDialogNoCancel(
                view.getHostActivity(),
                "提醒",
                MessageFormat.format("检测到上次有{0}个收件人没有寄出，是否加载这些收件人信息", saved.size()),
                "加载",
                "取消",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        // Declining deletes the cached list, so the prompt does not come back for
                        // the same recipients.
                        MarketSpCache.getInstance().removeBatchRecList(Account.getUserId());
                    }

                    @Override
                    public void onConfirm() {
                        // Loading is capped. Example: 60 cached holders keeps the first 50, while
                        // 30 are loaded as they are. The cache is then deleted, the hint is
                        // recomputed for the new count and the recipients are priced.
                        if (saved.size() >= MAX_BATCH_SIZE) {
                            try {
                                view.setReceiverList(saved.subList(0, MAX_BATCH_SIZE));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.setReceiverList(saved);
                        }
                        view.showCapacityHint(null);
                        refreshBatchCapacity();
                        MarketSpCache.getInstance().removeBatchRecList(Account.getUserId());
                        refreshRecipients();
                    }
                });
    }

    private void openResultPage(BatchPlaceOrderResultBean result) {
        // Unlike onOpenOrderList, passes true as the last argument when it replaces the content
        // frame with the result page.
        FragmentUtils.replaceFragment(
                view.getHostActivity().getSupportFragmentManager(),
                R.id.content_frame,
                BatchOrderResultFragment.newInstance(result),
                true);
    }

    private boolean isOverInsureLimit() {
        // Compares the model's insured-value rate with the fixed limit: 500.0 gives false, 500.01
        // gives true.
        return model.getValinsRate() > 500.0;
    }

    private boolean blockOverFreeLimit() {
        // Blocks only when all three hold: over the rate limit, cod selected, and the pay-later
        // mode. In that case showPrepayLimitToast handles the view, and the caller must stop.
        if (isOverInsureLimit() && view.isCodSelected() && model.isPayLater()) {
            showPrepayLimitToast();
            return true;
        }
        return false;
    }

    private void showPrepayLimitToast() {
        // In pay-after mode it returns quietly. Otherwise it turns pay-only off and explains that
        // the estimated fee is over the no-prepay limit.
        if (model.isPayAfter()) return;
        view.setPayOnly(false);
        ToastUtil.show("预计运费超过微信支付分免密支付上限，不可使用免预付的服务");
    }

    private void showPayOnlyToast() {
        // Tells the user the current company supports only the pay-score mode, and forces pay-only
        // in the view.
        ToastUtil.show("当前运力只支持支付分下单");
        view.setPayOnly(true);
    }

    private boolean redirectIfLoggedOut() {
        // Returns true after starting quick login, so callers can return at once.
        if (Account.isLoggedOut()) {
            QuickLoginLauncher.startQuickLogin(view.getHostActivity());
            return true;
        }
        return false;
    }

    private void clearIfAddressChanged(AddressBook newAddress, AddressBook oldAddress) {
        // A null new address is ignored. No old address, or a different region-plus-address text,
        // clears company and time.
        if (newAddress == null) return;
        if (oldAddress == null
                || AddressUtils.isDifferent(
                        oldAddress.getXzqName() + oldAddress.getAddress(),
                        newAddress.getXzqName() + newAddress.getAddress())) {
            resetDispatchInfo();
        }
    }

    private void resetDispatchInfo() {
        // Skipped entirely while fromBrandChoice is set, so the company just picked from the
        // capacity list survives the refreshes that follow. Otherwise it hides the capacity hint,
        // clears the company and pickup time, and empties the price text.
        if (fromBrandChoice) return;

        view.showCapacityHint(null);
        model.setQueryResult(null);
        view.setCompanyName("");
        model.setDoorDate(null);
        model.setDoorTime(null);
        view.showPriceText(new SpannableStringBuilder());
    }

    protected boolean checkAddressPhoneValid() {
        // Returns true after showing a notice-only dialog when the sender phone fails
        // AddressUtils.hasValidPhone. The dialog's text says landlines are not accepted.
        if (!AddressUtils.hasValidPhone(model.getAddressBook())) {
            CommonDialogs.showCenteredDialogNoCancel(
                    view.getHostActivity(),
                    "温馨提示",
                    "抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码",
                    "我知道了",
                    null,
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onConfirm() {}
                    });
            return true;
        }
        return false;
    }

    private void showPriceHint(String basePrice) {
        // The hint always counts two orders, matching the orderAmount of 2 that fetchBatchCapacity
        // and the zero-total case of refreshBatchCapacity send. Both the 2 and the price text are
        // coloured orange.
        String priceText = String.format("%s元/单起", basePrice);
        String text = "今日寄2单,可享受" + priceText;
        SpannableString spannable = SpanUtils.createLinkTexts(
                text,
                new String[]{String.valueOf(2), priceText},
                new int[]{ContextUtils.getColor(R.color.orange_ff7f02),
                        ContextUtils.getColor(R.color.orange_ff7f02)},
                null);
        view.showCapacityHint(spannable);
    }

    protected void showPayOptions() {
        // Tells the view which pay-service layout to show from whether the model's service mode,
        // set from the company's payway, is 0.
        view.showPayServiceMode(model.getServiceMode() == 0);
    }

    private List<String> formatItems(List<DispatchGotTimeBean.ItemBean> items) {
        // Turns slot items into display labels. Items named "2" with a description get four tabs
        // and the description appended. If that description contains "约满" while the list is still
        // empty, an empty label is inserted first. Example: the first item qualifies, so the list
        // is ["", label], and callers taking get(0) receive an empty pickup time.
        List<String> labels = new ArrayList<>();
        for (DispatchGotTimeBean.ItemBean item : items) {
            String label = item.getItemValue();
            if ("2".equals(item.getItemName())
                    && StringUtils.notBlank(item.getDescr())) {
                label += "\t\t\t\t" + item.getDescr();
                if (item.getDescr().contains("约满") && labels.size() <= 0) {
                    labels.add("");
                }
            }
            labels.add(label);
        }
        return labels;
    }
}
