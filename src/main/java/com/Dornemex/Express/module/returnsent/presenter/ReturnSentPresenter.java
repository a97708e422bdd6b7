/*
 * Drives the return-shipment order form. It keeps a ReturnSentModel that holds the sender,
 * receiver, goods, chosen company, pickup time and payment, and pushes each change to the view.
 * Receiver addresses from pickers, the clipboard parser and the picture recognizer reach the model
 * through the area check and, in most flows, the asynchronous elec-return check. A changed address
 * or special goods clears the company, getSupportCompany then picks the cheapest usable one, and
 * handleSelectCompanyListCallback reconciles the pay way and starts the pickup time query, which
 * ends in a price refresh. submitDispatchOrder runs an ordered chain of checks before submitOrder,
 * and most requests carry mTag so unsubscribe can cancel them together.
 */
package com.Dornemex.Express.module.returnsent.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.ResponseCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.clipboard.ClipboardAddressDialogFragment;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.DispatchAddressAddActivity;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGoodsAndMarkInfoDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchPayWayWithAliPayDialog;
import com.Dornemex.Express.module.dispatch.model.DialogEntry;
import com.Dornemex.Express.module.dispatch.model.DispatchCheckManager;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.GoodListHttp;
import com.Dornemex.Express.module.dispatch.model.QueryDoorTimeHttp;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.marketorder.OrderParentNoBack;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.order.ordersource.impl.ReturnSentOrderSource;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.returnsent.SelectReturnSentCompanyActivity;
import com.Dornemex.Express.module.returnsent.contract.ReturnSentContract;
import com.Dornemex.Express.module.returnsent.dialog.AllReturnSentCompanyDialogForShow;
import com.Dornemex.Express.module.returnsent.dialog.CheckEeleReturnAddressDialog;
import com.Dornemex.Express.module.returnsent.dialog.ReturnSentTipDialog;
import com.Dornemex.Express.module.returnsent.model.ReturnSentModel;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.ConfigManager;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneCompare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.ClipboardUtils;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter side of ReturnSentContract. initData builds the form and guards itself so it runs only
 * once, and unsubscribe stops the price hint timer and every request tagged with mTag. Most state
 * lives in mModel. The fields here only hold pay way choices, dialog flags and recognition caches
 * that the model does not keep.
 */
public class ReturnSentPresenter implements ReturnSentContract.Presenter {

    /**
     * Request tag used by most calls here. The constructor replaces this default with the caller's
     * tag, and unsubscribe cancels everything registered under it. The offline company query uses
     * its own tag instead.
     */
    protected String mTag = "DispatchPresenter_All_Tag";
    /**
     * Five-second timer that hides the weight price hint. updateFeedInfo cancels and recreates it
     * on each flagged price refresh, and unsubscribe cancels it and sets it to null.
     */
    CountDownTimer mTimer;

    /**
     * Set to a WeakProxyFactory proxy in the constructor. Every view call after setPresenter goes
     * through this proxy, not through the raw view.
     */
    protected ReturnSentContract.View mView;
    protected ReturnSentModel mModel;
    /**
     * When true, initData opens the goods dialog at once, but only if the receiver passes the
     * unsupported-area check.
     */
    protected boolean mShowGoodsDialog;

    /**
     * Attached to the view's activity in the constructor. It runs the multi-address check before a
     * sender or pasted receiver is accepted, and both users skip that step when it is null.
     */
    protected AddressCheckHelper mAddressCheckHelper;

    private static final String TAG = "DispatchPresenter";
    /**
     * Request code for the ID card page. onActivityResult marks the account as authenticated when
     * this code returns OK with data.
     */
    private static final int RC_IDCARD_AUTH = 1118;
    /**
     * Clip image params from the picture recognition page. getBackGoodsAddCache returns them, and
     * they are cleared when the user rejects the return address in showElecReturnAddressDialog.
     */
    private ClipImageParamsData clipImgCacheData;

    /**
     * Payment of the first company passed to handleSelectCompanyListCallback. It is only handed to
     * the pay way dialog.
     */
    private String mPayMent = "";

    /**
     * AIYUE payment of the first selected company, kept for the pay way dialog. The model's copy
     * is cleared in handleSelectCompanyListCallback.
     */
    private String paymentAIYUE = "";

    // Code of the selected pay way, -1 while none is chosen
    int mSelectedPayWay = -1;

    /**
     * Set when the user skips the ID card prompt, so the resubmission passes the auth check.
     * submitOrder resets it after a successful order.
     */
    protected boolean isSkipIDCardAuth = false;

    /**
     * Set by the cancel branch of the phone mismatch dialog. After that, submitDispatchOrder skips
     * the mismatch check for the life of this presenter.
     */
    protected boolean isChooseContinue = false;

    protected boolean needShowCheckDialog = false;


    /**
     * Last receiver read from a picker or the picture recognizer, replaced by its clone when
     * cloning succeeds. The elec-return callback in recAddressCallback reads this field when it
     * shows the return-address dialog.
     */
    private AddressBook mRecAddressBook = null;

    /**
     * Fills the model from the launch arguments. The sender starts empty and is chosen later by
     * sendAddressLogic. The passed receiver is not stored directly: it must pass the area check
     * and then the asynchronous elec-return check, and only a non-null book from that check
     * becomes the receiver.
     */
    public ReturnSentPresenter(ReturnSentContract.View view,
                               SpecialCourierBean specialCourierBean,
                               AddressBook recAddressBook,
                               DispatchGoodBean goodBean,
                               boolean showGoodsDialog,
                               long pendingOrderId,
                               long dispatchId,
                               boolean needShowCheckDialog,
                               String orderSource,
                               String xzqName,
                               String detailAddress,
                               String tag) {
        // The proxy must exist before the remaining steps, because they reach the activity through
        // mView.getAct().
        this.mView = WeakProxyFactory.createWeakProxy(view);
        this.mTag = tag;
        view.setPresenter(this);
        mModel = new ReturnSentModel();
        mModel.setDispatchBean(specialCourierBean);
        mModel.setSendBook(null);
        // checkRecNotSupport shows its own dialog and returns true for an unsupported area, so
        // such a receiver is dropped here without a request.
        if (recAddressBook != null && !checkRecNotSupport(recAddressBook)) {
            // The callback may arrive after initData has already drawn an empty receiver. It only
            // stores the book and does not redraw the view.
            mModel.checkElecReturnRecAddress(mView.getAct(), this.mTag, recAddressBook, new RequestCallBack<AddressBook>() {
                @Override
                public void callBack(AddressBook book) {
                    if (book != null) {
                        mModel.setRecBook(book);
                    }
                }
            });
        }
        mModel.setReturnSentGoodBean(goodBean);
        mModel.setPendingOrderId(pendingOrderId);
        mModel.setDispatchId(dispatchId);
        // The order source starts from the caller's value. The text and picture recognition flows
        // later overwrite it with their own source strings.
        mModel.setOrderSource(new ReturnSentOrderSource(orderSource));
        mModel.setBatchModel(false);
        this.needShowCheckDialog = needShowCheckDialog;
        this.mShowGoodsDialog = showGoodsDialog;
        mAddressCheckHelper = new AddressCheckHelper().attach(mView.getAct());
    }

    @Override
    public void unsubscribe() {
        // The timer is cancelled first so its onFinish cannot reach the view after teardown.
        // Nulling it lets updateFeedInfo start clean if the presenter is reused.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Cancels every request, and the delayed hint dialog, registered under mTag. The offline
        // company query uses a different tag and is not cancelled here.
        RxHttpManager.getInstance().cancel(mTag);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Sends the clipboard text to the address parser. When the parser returns a name, at least one
     * phone number and a region with both full name and sub-area, it shows the parsed book for
     * confirmation. After that dialog is dismissed, the book goes through the area check, the
     * multi-address check and the elec-return check before it can become the receiver.
     */
    @Override
    public void checkClipBoardContent() {
        String clipboard = ClipboardUtils.getClipboardText();
        // Only null is caught here. An empty string still goes to the parser, and a parse that
        // finds nothing shows a toast only in the branches below.
        if (clipboard == null) {
            ToastUtil.toast("\u672a\u8bc6\u522b\u5230\u590d\u5236\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u590d\u5236\u540e\u7c98\u8d34");
            LogUtils.e(TAG, "content is null");
            return;
        }
        Kuaidi100Api.intelligentParaseAddress(clipboard, response -> {
            // A failed response, or a response with no data entries, ends silently without any
            // toast.
            if (KuaidiApi.isSuccess(response)) {
                JSONArray array = response.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    // Only the first parsed entry is used, even when the parser returns several.
                    JSONObject json = array.optJSONObject(0);

                    String originContent = json.optString("content");

                    AddressBook addressBook = new AddressBook();
                    // Each parsed book gets a fresh random guid, so two pastes of the same text
                    // give two distinct books.
                    addressBook.setGuid(UUID.randomUUID().toString());

                    String pasteName = json.optString("name");
                    if (StringUtils.isEmpty(pasteName)) {
                        ToastUtil.toast("\u672a\u8bc6\u522b\u5230\u590d\u5236\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u590d\u5236\u540e\u7c98\u8d34");
                        return;
                    }
                    addressBook.setName(pasteName);
                    JSONArray mobileArr = json.optJSONArray("mobile");
                    if (mobileArr != null && mobileArr.length() != 0) {
                        // At most the first two recognised numbers are used
                        int pasteMobileSize = mobileArr.length();
                        // Example: three parsed numbers set pasteMobileSize to 2, so only indexes
                        // 0 and 1 are read and the third is ignored.
                        if (pasteMobileSize >= 2) {
                            pasteMobileSize = 2;
                        }
                        for (int index = 0; index < pasteMobileSize; index++) {
                            String pastePhone = mobileArr.optString(index);
                            // Each number is sorted by pattern into the cell or the fixed phone
                            // slot. A number matching neither pattern is dropped, and a second
                            // number of the same kind overwrites the first.
                            if (PhoneRegex.isCellPhone(pastePhone)) {
                                addressBook.setPhone(pastePhone);
                            } else if (PhoneRegex.isFixedOrInventPhone(pastePhone)) {
                                addressBook.setFixedPhone(pastePhone);
                            }
                        }
                        JSONObject xzq = json.optJSONObject("xzq");
                        // Both the full region name and the sub-area must be present. The region
                        // code is not checked and is stored as is, even when empty.
                        if (xzq == null || xzq.optString("fullName").isEmpty() || xzq.optString("subarea").isEmpty()) {
                            ToastUtil.toast("\u672a\u8bc6\u522b\u5230\u590d\u5236\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u590d\u5236\u540e\u7c98\u8d34");
                            return;
                        }
                        String addressXzq = xzq.optString("fullName");
                        String addressCode = xzq.optString("code");
                        String addressDetail = xzq.optString("subarea");

                        addressBook.setXzqName(addressXzq);
                        addressBook.setAddress(addressDetail);
                        addressBook.setXzqNumber(addressCode);
                        // The dialog shows the original clipboard text next to the parsed book.
                        // The book is only acted on once the dialog is dismissed.
                        ClipboardAddressDialogFragment fragment =
                                ClipboardAddressDialogFragment.newInstance(originContent, addressBook);
                        fragment.setDismissListener2(new ClipboardAddressDialogFragment.DismissListener() {
                            @Override
                            public void onDismiss() {
                                // The area check runs again on dismiss. The multi-address check
                                // then gets the region name with commas and spaces removed,
                                // followed by the detail. For example, region "A, B" and detail
                                // "C" become "ABC".
                                if (!checkRecNotSupport(addressBook) && mAddressCheckHelper != null) {
                                    mAddressCheckHelper.showMultiAddressDialog(
                                            addressBook.getXzqName().replaceAll(",", "")
                                                    .replaceAll(" ", "") + addressBook.getAddress(),
                                            false, () -> {
                                                // First callback: the address is accepted as parsed
                                                // and goes straight to the elec-return check.
                                                checkElecReturnRecAddress(addressBook);
                                                return null;
                                            }, true,
                                            () -> {
                                                // Second callback: opens the receiver editor
                                                // preloaded with the pasted book, so the user can
                                                // correct it by hand.
                                                modifyPasteRecPeople(addressBook);
                                                return null;
                                            }, (data, address) -> {
                                                // Third callback: the user chose a suggested
                                                // address. The book takes its region, code and
                                                // detail before the elec-return check, so the
                                                // corrected values are the ones checked.
                                                addressBook.setAddress(address);
                                                addressBook.setXzqName(data.getXzq(","));
                                                addressBook.setXzqNumber(data.getCode());
                                                checkElecReturnRecAddress(addressBook);
                                                return null;
                                            });
                                }
                            }
                        });
                        fragment.show(mView.getAct().getSupportFragmentManager(), "ClipboardAddressDialogFragment");
                    } else {
                        ToastUtil.toast("\u672a\u8bc6\u522b\u5230\u590d\u5236\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u590d\u5236\u540e\u7c98\u8d34");
                    }
                }
            }
        });
    }


    /**
     * Runs the model's elec-return check for a pasted receiver. A returned book becomes the
     * receiver and is shown. A null result opens the return-address dialog for the book that was
     * checked. No company or price refresh follows, unlike recAddressCallback.
     */
    private void checkElecReturnRecAddress(AddressBook addressBook) {
        mModel.checkElecReturnRecAddress(mView.getAct(), this.mTag, addressBook, new RequestCallBack<AddressBook>() {
            @Override
            public void callBack(AddressBook book) {
                if (book != null) {
                    mModel.setRecBook(book);
                    mView.showRecInfo(book);
                } else {
                    showElecReturnAddressDialog(addressBook);
                }
            }
        });
    }


    /**
     * Guards initData so the form is built once per presenter. Later calls return at once.
     */
    boolean mIsInit = false;

    /**
     * Goods name, sub item and weight joined when the goods dialog opens. The dialog callback
     * compares against it to skip refreshes when nothing changed.
     */
    String mOldGoodInfo = "";

    /**
     * Goods list the dialog reported last. It is handed back to the dialog the next time it opens.
     */
    ArrayList<GoodsBean> mList = new ArrayList<>();

    /**
     * Builds the form on the first call: header, receiver, goods, ID card state, protocol line and
     * fee. It then starts the sender choice, the unfinished-payment check, the auth query, the
     * company query, the notice and, once, the delayed tip dialog. The receiver shown here may
     * still be null, because the constructor's elec-return check is asynchronous.
     */
    @Override
    public void initData() {
        if (mIsInit) return;
        mIsInit = true;
        // With a courier bean from the caller, the tips header is built at once. Otherwise
        // queryDispatchInfo fetches the bean when the dispatch id is positive and adds the header
        // on success.
        if (mModel.getDispatchBean() != null) {
            addTipsHeader();
        } else {
            if (mModel.getDispatchId() > 0) {
                queryDispatchInfo();
            }
        }
        mView.addSendAndRecHeader();
        mView.addOtherFooter();
        mView.showRecInfo(mModel.getmRecBook());
        mView.showGoodsInfo(mModel.getGoodsStr());
        // An empty ID card on the account shows the unauthenticated state. queryAuthView later
        // decides again using the server flag.
        if (StringUtils.isEmpty(Account.getIdCard()))
            mView.showIdCardAuthView("\u672a\u8ba4\u8bc1");
        else
            mView.hideIdCardAuthView();

        // The second string must be a part of the first. That part is drawn in the given color,
        // and tapping it opens the protocol dialog.
        SpannableString checkprotocol = SpanTextUtils.spanColorBuilder(
                "\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u5feb\u9012100\u5bc4\u4ef6\u670d\u52a1\u534f\u8bae\u300b",
                "\u300a\u5feb\u9012100\u5bc4\u4ef6\u670d\u52a1\u534f\u8bae\u300b", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.showProtocolDialog("\u540c\u610f");
                    }
                });

        mView.showCheckProtocol(checkprotocol);

        // checkRecNotSupport runs first and shows its own dialog for an unsupported area, which
        // also skips the goods dialog. setGoodsInfo itself refuses when either address is empty.
        if (!checkRecNotSupport(mModel.getmRecBook()) && mShowGoodsDialog) {
            setGoodsInfo();
        }

        mView.showFeed(mModel.getFeedSpan());

        sendAddressLogic();
        queryWechatPayMentOrder();
        queryAuthView();
        // The protocol checkbox starts from the stored agreement state rather than unchecked.
        mView.agreeProtocol(MarketSpUtils.getInstance().isBestAgreedProtocolChecked());

        // At this point the sender is usually not set yet, so this call normally only shows the
        // two fixed logos.
        getSupportCompany();

        getNotice();

        // The tip dialog shows at most once, because showHintDialog records the flag. The 300 ms
        // delay is registered under mTag so unsubscribe cancels it if the screen closes first.
        if (!AppDataCache.getInstance().isHintDialogShowed("ReturnSent")) {
            Disposable subscribe = Observable
                    .timer(300, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showHintDialog();
                        }
                    });
            RxHttpManager.getInstance().add(mTag, subscribe);
        }

    }

    /**
     * Picks the initial sender: the recently saved one (within 3 days), else the default, else the most recent one.
     */
    private void sendAddressLogic() {
        // dayCount is the number of whole days since the stored time. A save 71 hours ago gives 2
        // and tries the saved sender. A save 73 hours ago gives 3 and falls through to the default
        // book.
        long saveDispatchInfoTime = MarketSpCache.getInstance().getDispatchRecTime();
        Date now = new Date();
        long dayCount = (now.getTime() - saveDispatchInfoTime) / (24 * 60 * 60 * 1000);
        if (dayCount < 3) {
            String dispatchSendInfo = MarketSpCache.getInstance().getDispatchSendInfo();
            // The stored value is a uuid looked up in this user's address book. A book that is not
            // located, or whose contact is not a mobile, is ignored.
            if (StringUtils.isNotEmpty(dispatchSendInfo)) {
                AddressBook addressBookByUUID =
                        AddressBookServiceImpl.getInstance().getAddressBookByUUID(Account.getUserId(), dispatchSendInfo);
                if (addressBookByUUID != null) {
                    if (addressBookByUUID.isLocated()
                            && AddressBookUtil.isSendContactIsMobile(addressBookByUUID)) {
                        checkDefaultAddressBook(addressBookByUUID);
                        return;
                    }
                }
            }
        }
        // Fallback is the default book, with the same located and mobile checks. When it fails
        // those, firstAddress tries the most recent non-default book.
        AddressBook addressBook =
                AddressBookServiceImpl.getInstance().getDefaultAddressBook(Account.getUserId());
        if (addressBook != null
                && addressBook.isLocated()
                && AddressBookUtil.isSendContactIsMobile(addressBook)) {
            checkDefaultAddressBook(addressBook);
        } else {
            firstAddress();
        }
    }

    /**
     * Last fallback for the sender. If this book also fails the located and mobile checks, the
     * sender stays empty.
     */
    private void firstAddress() {
        AddressBook addressBook =
                AddressBookServiceImpl.getInstance().getRecentNotDefaultAddressBook(Account.getUserId());
        LogUtils.d(TAG, addressBook);
        if (addressBook != null
                && addressBook.isLocated()
                && AddressBookUtil.isSendContactIsMobile(addressBook)) {
            checkDefaultAddressBook(addressBook);
        }
    }

    /**
     * The candidate becomes the sender only in the accept callback of the multi-address check, so
     * rejecting the check leaves the sender empty. No company or price refresh runs here, and
     * nothing happens when the helper is null.
     */
    private void checkDefaultAddressBook(AddressBook addressBook) {
        if (mAddressCheckHelper != null) {
            // Built like the clipboard flow: region name without commas or spaces, then the detail
            // address.
            mAddressCheckHelper.showMultiAddressDialog(
                    addressBook.getXzqName().replaceAll(",", "")
                            .replaceAll(" ", "") + addressBook.getAddress(),
                    false, () -> {
                        mModel.setSendBook(addressBook);
                        mView.showSendInfo(addressBook);
                        return null;
                    }, false, null, null);

        }
    }

    /**
     * Handles the sender picker result. The book first passes the sender check against the located
     * region, then its clone becomes the sender and is cached as the last sender. The company is
     * re-picked when the detail changed against the previous sender; otherwise the company query
     * runs. Price, default goods and the config tips follow.
     */
    @Override
    public void sendAddressCallback(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Serializable serializable = result.getData().getSerializableExtra("address_book");
            if (serializable != null) {
                AddressBook book = (AddressBook) serializable;
                mView.hideNewUserLocationInfoView();
                DialogEntry.dispatchSendCheck(mView.getAct(),
                        book, mModel.gotXzq(), new RequestCallBack<AddressBook>() {
                            @Override
                            public void callBack(AddressBook clone) {
                                AddressBook mOldSendBook = mModel.getmSendBook();
                                AddressBook temp = clone;
                                if (clone != null) {
                                    try {
                                        // If cloning throws, the uncloned book is stored instead,
                                        // and the flow continues.
                                        temp = clone.clone();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                clone = temp;
                                mModel.setSendBook(clone);
                                MarketLocalCache.getInstance().saveLastSendPeople(clone, Account.getUserId());
                                mView.showSendInfo(clone);

                                // isAddressChange returns false when there was no previous sender,
                                // so a first sender takes the getSupportCompany path, which also
                                // covers an unchanged sender.
                                if (isAddressChange(clone, mOldSendBook))
                                    reSelectCompany(true);
                                else {
                                    getSupportCompany();
                                }

                                // Clears the got-address value, then prices with the weight hint.
                                // checkAndFill only fills default goods when the address is new or
                                // its detail changed.
                                mModel.setGotAddressBean(null);
                                getPriceAndCoupon(true);
                                checkAndFill(clone, mOldSendBook);
                                checkConfigTips();
                            }
                        });
            }
        }
    }

    /**
     * Handles the receiver picker result. The cloned book passes the area check and then the
     * elec-return check, and only the book returned by that check becomes the receiver. A first
     * receiver starts the company query. A replacement re-picks the company when its detail
     * changed, reprices and may fill default goods. A null check result opens the return-address
     * dialog.
     */
    @Override
    public void recAddressCallback(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A region recognized from text switches the order source before the book is read,
            // even if the book is later rejected.
            boolean xzqIsFromRecognition = result.getData().getBooleanExtra("xzqIsFromRecognition", false);
            if (xzqIsFromRecognition) {
                mModel.setOrderSource(new ReturnSentOrderSource("tuihuo_wenbenshibie"));
            }
            Serializable serializable = result.getData().getSerializableExtra("address_book");
            if (serializable instanceof AddressBook) {
                mRecAddressBook = (AddressBook) serializable;
                final AddressBook lastBook = mModel.getmRecBook();

                AddressBook temp = mRecAddressBook;
                if (mRecAddressBook != null) {
                    try {
                        temp = mRecAddressBook.clone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mRecAddressBook = temp;
                // checkRecNotSupport shows its dialog and clears the receiver itself, so this flow
                // just stops.
                if (checkRecNotSupport(mRecAddressBook)) return;
                mModel.checkElecReturnRecAddress(mView.getAct(), mTag, mRecAddressBook, new RequestCallBack<AddressBook>() {
                    @Override
                    public void callBack(AddressBook book) {
                        if (book != null) {
                            mModel.setRecBook(book);
                            mView.showRecInfo(book);
                            // With no previous receiver, only the company query runs. The price
                            // follows once a company is chosen, through fillGotTimeData.
                            if (lastBook == null) {
                                getSupportCompany();
                            } else {
                                if (isAddressChange(book, lastBook)) {
                                    reSelectCompany(true);
                                }

                                getPriceAndCoupon(true);

                                checkAndFill(book, lastBook);
                                checkConfigTips();
                            }
                        } else {
                            showElecReturnAddressDialog(mRecAddressBook);
                        }
                    }
                });
            }
        }
    }


    /**
     * Handles the picture recognition page. When the PasteAddress flag is set, it opens the
     * receiver editor instead. Otherwise it keeps and shows the clip image, sets the picture
     * source, and stores the recognized book as the receiver directly, without the area or
     * elec-return checks of the other receiver flows. The same company and price refresh as
     * recAddressCallback then runs.
     */
    @Override
    public void dealIdentifyPicReturn(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            boolean b = result.getData().getBooleanExtra("PasteAddress", false);
            if (b) {
                modifyRecPeople();
                return;
            }
            clipImgCacheData = (ClipImageParamsData) result.getData().getSerializableExtra("CLIP");
            // A missing clip clears the shown picture with an empty url.
            if (clipImgCacheData != null)
                mView.adapterBackGoodsPic(clipImgCacheData.getImageUrl());
            else mView.adapterBackGoodsPic("");
            // The picture source is set even when no address book comes back.
            mModel.setOrderSource(new ReturnSentOrderSource("tuihuo_tupianshibie"));
            Serializable serializable = result.getData().getSerializableExtra("address_book");
            if (serializable instanceof AddressBook) {
                mRecAddressBook = (AddressBook) serializable;
                final AddressBook lastBook = mModel.getmRecBook();
                AddressBook temp = mRecAddressBook;
                if (mRecAddressBook != null) {
                    try {
                        temp = mRecAddressBook.clone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mRecAddressBook = temp;
                if (mRecAddressBook == null) return;
                mModel.setRecBook(mRecAddressBook);
                mView.showRecInfo(mRecAddressBook);
                if (lastBook == null) {
                    getSupportCompany();
                } else {
                    if (isAddressChange(mRecAddressBook, lastBook)) {
                        reSelectCompany(true);
                    }

                    getPriceAndCoupon(true);

                    checkAndFill(mRecAddressBook, lastBook);
                    checkConfigTips();
                }
            }
        }
    }

    /**
     * Bundles the clip image and the current receiver for the upload page. Either one may be null.
     */
    @Override
    public Pair<ClipImageParamsData, AddressBook> getBackGoodsAddCache() {
        return new Pair<>(clipImgCacheData, mModel.getmRecBook());
    }


    /**
     * The old header is removed first, so repeated calls from initData and queryDispatchInfo
     * replace the header instead of stacking. No header is added when the model returns null tips.
     */
    protected void addTipsHeader() {
        mView.removeTipsHeader();
        SpannableString spannableString = mModel.getServiceTips(mModel.getServiceTime());
        if (spannableString != null)
            mView.addTipsHeader(spannableString);
    }

    /**
     * Stores the insured value, then prices without the weight hint.
     */
    @Override
    public void getPriceAndCoupon(long valinspay) {
        mModel.setValinspay(valinspay);
        getPriceAndCoupon(false);
    }


    /**
     * Requests the fee detail only when a company is chosen, both addresses are filled and goods
     * exist. Otherwise it does nothing and the shown fee stays as it was. A true flag also shows
     * the five-second weight price hint when the request succeeds.
     */
    @Override
    public void getPriceAndCoupon(boolean flag) {
        if (mModel.getQueryFirstKuaidiComBean() != null
                && !mModel.isAddressInfoEmpty(mModel.getmSendBook()) && !mModel.isAddressInfoEmpty(mModel.getmRecBook())
                && mModel.getReturnSentGoodBean() != null) {
            mModel.getFeedDetail()
                    .subscribe(new DataObserver<DispatchFeedBean>() {
                        @Override
                        protected String setTag() {
                            return mTag;
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            // On error the fee line is redrawn from whatever fee data the model
                            // still holds.
                            mView.showFeed(mModel.getFeedSpan());
                        }

                        @Override
                        protected void onSuccess(DispatchFeedBean dispatchFeedBean) {
                            updateFeedInfo(dispatchFeedBean, flag);
                        }
                    });
        }
    }


    /**
     * Stores the fee bean with rechoose cleared, shows the detail button and applies the wechat
     * score limit. A null bean hides the detail button instead. The fee and company lines are
     * redrawn in both cases.
     */
    private void updateFeedInfo(DispatchFeedBean dispatchFeedBean, boolean flag) {
        if (dispatchFeedBean != null) {
            dispatchFeedBean.setRechoose(false);
            mModel.saveReturnSentFeedBean(dispatchFeedBean);
            mView.showFeedDetailBtn();
            feedJudge();
        } else {
            mView.hideFeedDetailBtn();
        }
        mView.showFeed(mModel.getFeedSpan());
        mView.showCompany(mModel.getCompanyFeedSpan());

        if (flag) {
            // Show the weight based price hint for five seconds
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Runs 5000 ms with 1000 ms ticks, and only onFinish does anything. Cancelling the old
            // timer first means a quick second refresh restarts the full five seconds.
            mTimer = new CountDownTimer(5 * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mView.hidePrePriceWithWeight();
                }
            };
            mTimer.start();
            // The goods were checked non-null before the fee request in getPriceAndCoupon.
            mView.showPrePriceWithWeight(mModel.getReturnSentGoodBean().getWeight());
        }
    }


    /**
     * Stores the coupon count. A null or empty list sets zero, while an error leaves the old
     * count. The fee line is redrawn in every case.
     */
    @Override
    public void getCouponData(boolean flag) {
        mModel.getCouponList()
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.showFeed(mModel.getFeedSpan());
                    }

                    @Override
                    protected void onSuccess(List<BillingDetailBean> billingDetailBeans) {
                        if (billingDetailBeans != null && !billingDetailBeans.isEmpty()) {
                            mModel.setCouponSize(billingDetailBeans.size());
                            mView.showFeed(mModel.getFeedSpan());
                        } else {
                            mModel.setCouponSize(0);
                            mView.showFeed(mModel.getFeedSpan());
                        }
                    }
                });
    }

    /**
     * Loads the online pay status first when none is cached. This shows a cancelable loading
     * dialog whose cancel drops all mTag requests, and the pay dialog opens in the callback. With
     * a cached status the pay dialog opens directly.
     */
    @Override
    public void selectPayWayDialog() {
        if (ConfigManager.getInstance().getOnlinePayStatusBean() == null) {
            ConfigManager.getInstance()
                    .wechatAndAliPayUserState(Transformer.switchObservableSchedulers(
                            MyAlertDialog.getLoadingDialog(mView.getAct(), false, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    RxHttpManager.getInstance().cancel(mTag);
                                }
                            })), new RequestCallBack<OnlinePayStatusBean>() {
                        @Override
                        public void callBack(OnlinePayStatusBean bean) {
                            showPayDialog();
                        }
                    });
        } else {
            showPayDialog();
        }

    }

    /**
     * The dialog receives the supported pay way, the best-courier flag, both company payment
     * values, the current selection and the pay status, so it can limit the choices.
     */
    private void showPayDialog() {
        DispatchPayWayWithAliPayDialog d = DispatchPayWayWithAliPayDialog.newInstance(
                mModel.getSupportPayway(), mModel.isKdBest(), mPayMent,
                mSelectedPayWay, paymentAIYUE,
                ConfigManager.getInstance().getOnlinePayStatusBean());
        d.setPayWayCallback(new RequestCallBack<Integer>() {
            @Override
            public void callBack(Integer type) {
                // Codes 1, 3, 4 and 6 set payment SHIPPER and code 2 sets CONSIGNEE, each with an
                // empty AIYUE payment. Code 5 sets both the payment and the AIYUE payment to
                // CONSIGNEE. Any other code changes no field.
                switch (type) {
                    case 1:
                        mModel.setPaymentAIYUE("");
                        mModel.setPayment("SHIPPER");
                        mSelectedPayWay = 1;
                        break;
                    case 2:
                        mModel.setPaymentAIYUE("");
                        mModel.setPayment("CONSIGNEE");
                        mSelectedPayWay = 2;
                        break;
                    case 3:
                        selectWechatPay();
                        break;
                    case 4:
                        mModel.setPaymentAIYUE("");
                        mModel.setPayment("SHIPPER");
                        mSelectedPayWay = 4;
                        break;
                    case 5:
                        mModel.setPayment("CONSIGNEE");
                        mModel.setPaymentAIYUE("CONSIGNEE");
                        mSelectedPayWay = 5;
                        break;
                    case 6:
                        selectAliPay();
                        mModel.setPaymentAIYUE("");
                        mSelectedPayWay = 6;
                        mModel.setPayment("SHIPPER");
                        break;
                }
                // The view gets the raw type, while the model gets mSelectedPayWay. For an unknown
                // code, mSelectedPayWay still holds the previous selection.
                mView.showPayWay(type);
                mModel.setSelectedPayWay(mSelectedPayWay);
            }
        });
        d.show(mView.getAct().getSupportFragmentManager(), "DispatchPayWayDialog");
    }

    /**
     * Way 3 pays as SHIPPER. It is also selected when the wechat recheck succeeds after the user
     * returns.
     */
    private void selectWechatPay() {
        mModel.setPaymentAIYUE("");
        mSelectedPayWay = 3;
        mModel.setPayment("SHIPPER");
    }

    /**
     * Way 6 pays as SHIPPER with no AIYUE payment.
     */
    private void selectAliPay() {
        mModel.setPaymentAIYUE("");
        mSelectedPayWay = 6;
        mModel.setPayment("SHIPPER");
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, each with its own toast or
     * dialog. The order is: sender, sender mobile, phone mismatch, receiver, same address,
     * unsupported area, goods, company, pickup time, pay way, ID card and protocol. Several
     * dialogs call this method again once the user answers, so each check must stay safe to
     * repeat.
     */
    @Override
    public void submitDispatchOrder() {
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u5bc4\u4ef6\u4eba\u4fe1\u606f");
            return;
        }
        if (isSendContactNotMobile()) return;

        // The mismatch warning returns on every submit until the user picks the continue branch.
        // The other branch opens the sender editor.
        if (!isChooseContinue && PhoneCompare.isPhoneNotMatchAccountPhoneLessThen2(mModel.getSendPhone())) {
            DialogManager.showConfirmDialog(mView.getAct(),
                    "\u5f53\u524d\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u4e3a" + Account.getPhone() + ",\u60a8\u7684\u5bc4\u4ef6\u4eba\u8054\u7cfb\u65b9\u5f0f\u53ef\u80fd\u586b\u5199\u9519\u8bef",
                    "\u7ee7\u7eed\u4e0b\u5355", "\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            modifySendPeople();
                        }

                        @Override
                        public void doCancel() {
                            isChooseContinue = true;
                        }
                    });
            return;
        }

        if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u6536\u4ef6\u4eba\u4fe1\u606f");
            return;
        }

        // The same address for sender and receiver is rejected before the area check runs.
        if (AddressBookUtil.isSameAddress(mModel.getmSendBook(), mModel.getmRecBook())) {
            ToastUtil.toast("\u6536\u5bc4\u4ef6\u5730\u5740\u76f8\u540c\uff0c\u8bf7\u5148\u68c0\u67e5\u5730\u5740");
            return;
        }

        if (checkRecNotSupport(mModel.getmRecBook())) return;


        if (mModel.getReturnSentGoodBean() == null) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u7269\u54c1\u4fe1\u606f");
            return;
        }

        if (mModel.getQueryFirstKuaidiComBean() == null) {
            ToastUtil.toast("\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8");
            return;
        }

        // Only best-courier companies need a pickup time.
        if (mModel.getQueryFirstKuaidiComBean().isKdbest() && !mModel.isGotTimeSelected()) {
            ToastUtil.toast("\u8bf7\u9009\u62e9\u671f\u671b\u4e0a\u95e8\u65f6\u95f4");
            return;
        }

        // -1 means no pay way is chosen. handleSelectCompanyListCallback may set one from the
        // company rules or the configured default.
        if (mSelectedPayWay == -1) {
            ToastUtil.toast("\u8bf7\u9009\u62e9\u4ed8\u6b3e\u65b9\u5f0f");
            return;
        }

        // Skipping in the auth dialog sets isSkipIDCardAuth and calls this method again, which
        // then passes this step.
        if (mModel.isNeedIdCardAuth()) {
            if (!isSkipIDCardAuth) {
                showAuthDialog();
                return;
            }
        }

        // agreeAndOrder checks the box and calls this method again, so the order continues past
        // this step.
        if (!mView.isProtocolAggree()) {
            mView.showProtocolDialog("\u540c\u610f\u5e76\u7acb\u5373\u4e0b\u5355");
            return;
        }

        submitOrder();
    }


    /**
     * Returns true and shows a notice when the sender contact is not a mobile number. Both dialog
     * buttons only close it.
     */
    protected boolean isSendContactNotMobile() {
        if (!AddressBookUtil.isSendContactIsMobile(mModel.getmSendBook())) {
            DialogManager.showIknowDialog(mView.getAct(), "\u6e29\u99a8\u63d0\u793a", "\u62b1\u6b49\uff0c\u5bc4\u4ef6\u4eba\u8054\u7cfb\u65b9\u5f0f\u6682\u65f6\u4e0d\u652f\u6301\u5ea7\u673a\uff0c\u8bf7\u586b\u5199\u6b63\u786e\u624b\u673a\u53f7\u7801",
                    "\u6211\u77e5\u9053\u4e86", null, new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm() {

                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Submits behind the view's loading dialog. On success it records stats, caches the sender and
     * goods, resets the skip-auth flag, posts a refresh event and parses the returned orders. The
     * first order's id and sign are stored, and its type chooses the order detail screen. Other
     * statuses lead to login, a notice, the payment page, the unfinished order dialog or the
     * wechat score flow.
     */
    protected void submitOrder() {
        mModel.submitOrder()
                .compose(Transformer.switchObservableSchedulers(mView.getLoadingDialog()))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.showToast("\u4e0b\u5355\u5931\u8d25");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> baseDataResult) {
                        if (baseDataResult.isSuccess()) {
                            mView.hasSubmitOrder();
                            Kd100StatManager.statCustomEvent("info_jikuaidi_order_done");
                            MarketLocalCache.getInstance().saveLastSendPeopleAfterOrder(mModel.getmSendBook(), Account.getUserId());
                            MarketSpCache.getInstance().saveReturnSentGood(mModel.getReturnSentGoodBean());
                            mModel.setGotAddressBean(null);
                            // A successful order ends the auth skip, so the next order asks again.
                            isSkipIDCardAuth = false;
                            uploadFile2Qiniu();
                            EventBus.getDefault().post(new EventDispatchOrderRefresh());

                            Gson gson = new Gson();
                            // The data object is turned back into a string and parsed as a list of
                            // orders. An empty list shows the server message and sets expId to 0
                            // without navigating.
                            List<DispatchOrder> orderList = gson.fromJson(baseDataResult.getData().toString(),
                                    new TypeToken<List<DispatchOrder>>() {
                                    }.getType());
                            if (orderList == null || orderList.isEmpty()) {
                                ToastUtil.toast(baseDataResult.getMessage());
                                mModel.setExpId(0);
                                return;
                            }
                            DispatchOrder order = orderList.get(0);
                            mModel.setExpId(order.expId);
                            if (StringUtils.isNotEmpty(order.getSign())) {
                                // A returned sign replaces the company's sign, which
                                // go2OfficeOrderDetail passes on.
                                mModel.getQueryFirstKuaidiComBean().setSign(order.getSign());
                            }
                            if (OrderType.isDispatchOrder(order.getOrderType())) {
                                go2OrderDetail();
                            } else {
                                go2OfficeOrderDetail();
                            }
                        } else if (baseDataResult.isTokenInvalide()) {
                            mView.showLogin();
                        } else if ("506".equals(baseDataResult.getStatus())) {
                            DialogManager.showIknowDialog(mView.getAct(), "\u63d0\u793a",
                                    baseDataResult.getMessage(), "\u6211\u77e5\u9053\u4e86", null, null);
                        } else if ("509".equals(baseDataResult.getStatus())) {
                            DialogManager.showConfirmDialog(mView.getAct(),
                                    baseDataResult.getMessage(), "\u53d6\u6d88", "\u524d\u5f80\u652f\u4ed8", new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doCancel() {

                                        }

                                        @Override
                                        public void doConfirm() {
                                            // Opens the order parent fragment in a container on
                                            // tab 2 with a back button, so the user can pay the
                                            // pending order.
                                            Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
                                            intent.putExtra("fragmentName", OrderParentNoBack.class.getName());
                                            intent.putExtra("tabId", 2);
                                            intent.putExtra("showBack", true);
                                            mView.getAct().startActivity(intent);
                                        }
                                    });
                        } else if ("507".equals(baseDataResult.getStatus())) {
                            mView.haveNoFinishDialog(baseDataResult.getMessage());
                        } else if ("100501".equalsIgnoreCase(baseDataResult.getStatus())) {
                            openWechaScore();
                        } else {
                            mView.showToast(baseDataResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Only OK results with data are handled, so a cancelled page changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (Activity.RESULT_OK != resultCode) return;
        if (data == null) return;
        switch (requestCode) {
            // Stores the literal "authed" as the account's ID card. The empty checks in initData,
            // idCardAuth and queryAuthView then treat the user as authenticated.
            case RC_IDCARD_AUTH:
                Account.setIdCard("authed");
                mModel.setNeedAuth(false);
                mView.hideIdCardAuthView();
                break;
            // Result of the company selection page
            case 124:
                // Goods edited on the company page replace the model's goods. couponId falls back
                // to 0 when the extra is absent.
                if (data.getParcelableExtra("good") != null) {
                    DispatchGoodBean goods = data.getParcelableExtra("good");
                    mModel.setReturnSentGoodBean(goods);
                    mView.showGoodsInfo(mModel.getGoodsStr());
                }
                mModel.setCouponId(data.getLongExtra("couponId", 0));
                // A returned company list goes through the same pay way reconciliation as an
                // automatic pick. The predicted arrival day is stored even when the extra is
                // missing, in which case it is null.
                if (data.getSerializableExtra("companyList") != null) {
                    handleSelectCompanyListCallback((ArrayList<AllCompanyBean>) data.getSerializableExtra("companyList"));
                }
                setPredictArriveDay(data.getStringExtra("predictArriveDay"));
                break;
            // Request 1234 returns a sender and a receiver together. The sender passes the sender
            // check first, and the receiver is handled inside that callback. The price refresh
            // there therefore starts before the receiver's elec-return result arrives.
            case 1234:
                AddressBook sendBook = (AddressBook) data.getSerializableExtra("send");
                AddressBook recAddress = (AddressBook) data.getSerializableExtra("receive");
                if (sendBook != null) {
                    DialogEntry.dispatchSendCheck(mView.getAct(),
                            sendBook, mModel.gotXzq(), new RequestCallBack<AddressBook>() {
                                @Override
                                public void callBack(AddressBook clone) {
                                    AddressBook temp = mModel.getmSendBook();
                                    mModel.setSendBook(clone);
                                    MarketLocalCache.getInstance().saveLastSendPeople(clone, Account.getUserId());
                                    mView.showSendInfo(clone);
                                    if (recAddress != null && !checkRecNotSupport(recAddress)) {
                                        mModel.checkElecReturnRecAddress(mView.getAct(), mTag, recAddress, new RequestCallBack<AddressBook>() {
                                            @Override
                                            public void callBack(AddressBook book) {
                                                if (book != null) {
                                                    mModel.setRecBook(book);
                                                    mView.showRecInfo(book);
                                                } else {
                                                    showElecReturnAddressDialog(recAddress);
                                                }
                                            }
                                        });
                                    }

                                    getPriceAndCoupon(true);

                                    checkAndFill(clone, temp);
                                    checkConfigTips();
                                }
                            });
                } else {
                    // Receiver only: after the elec-return check it becomes the receiver, with no
                    // price or company refresh.
                    if (recAddress != null && !checkRecNotSupport(recAddress)) {
                        mModel.checkElecReturnRecAddress(mView.getAct(), mTag, recAddress, new RequestCallBack<AddressBook>() {
                            @Override
                            public void callBack(AddressBook book) {
                                if (book != null) {
                                    mModel.setRecBook(book);
                                    mView.showRecInfo(book);
                                    checkConfigTips();
                                } else {
                                    showElecReturnAddressDialog(recAddress);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * Stored for the order detail fragment that go2OrderDetail opens after submit.
     */
    @Override
    public void setPredictArriveDay(String predictArriveDay) {
        mModel.setPredictArriveDay(predictArriveDay);

    }


    /**
     * Expects a non-empty list and reads only its first company, whose AIYUE payment the pay way
     * check below tests.
     */
    @Override
    public void handleSelectCompanyListCallback(ArrayList<AllCompanyBean> data) {
        mModel.saveComList(data);
        int payway = data.get(0).getPayway();
        // Captured before any change to the selection, so the payment reset below knows that way 5
        // was in use.
        boolean consigneePays = mSelectedPayWay == 5;
        paymentAIYUE = data.get(0).getPaymentAIYUE();
        // Under payway 3, selections 6 and 3 are kept, and 5 is also kept when the company's AIYUE
        // payment is CONSIGNEE. Anything else falls back to the configured default.
        if (payway == 3) {
            if ("CONSIGNEE".equals(paymentAIYUE)) {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 5) {
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                }
            } else {
                if (mSelectedPayWay != 6 && mSelectedPayWay != 3) {
                    mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
                }
            }
        }
        // Payway 0 keeps selections 1, 2, 3 and 6 and sends anything else to the default. Payway 1
        // keeps only 1 and 2 and forces 1 otherwise, so payway 1 with selection 3 becomes 1. Other
        // payway values leave the selection untouched.
        if (payway == 0) {
            if (mSelectedPayWay != 6 && mSelectedPayWay != 3 && mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                mSelectedPayWay = ConfigManager.getInstance().getDefaultPayWay();
            }
        }
        if (payway == 1) {
            if (mSelectedPayWay != 2 && mSelectedPayWay != 1) {
                mSelectedPayWay = 1;
            }
        }
        mModel.setSupportPayway(payway);
        mView.showPayWay(mSelectedPayWay);
        mModel.setSelectedPayWay(mSelectedPayWay);
        mPayMent = data.get(0).getPayment();
        // The model's AIYUE payment is always cleared here, even though paymentAIYUE keeps the
        // company's value for the pay dialog. The payment goes back to SHIPPER for payway 1 and
        // when way 5 (consignee pays) was dropped.
        mModel.setPaymentAIYUE("");
        // && binds tighter than ||, so this reads: payway 1, or way 5 was selected and no longer
        // is. Example: payway 3 with a non-CONSIGNEE AIYUE payment sends selection 5 to the
        // default, and unless that default is 5, the payment becomes SHIPPER.
        if (data.get(0).getPayway() == 1 || consigneePays && mSelectedPayWay != 5) {
            mModel.setPayment("SHIPPER");
        }
        mModel.setAiYue(data.get(0).isAIYUE());
        // The pickup time query ends in getPriceAndCoupon(true), so choosing a company also
        // reprices and shows the weight hint.
        fillGotTimeData(mModel.getComList());
    }

    /**
     * Hides the config tips once the receiver has a value. Nothing in this class shows them again.
     */
    protected void checkConfigTips() {
        if (AddressBookUtil.hasValue(mModel.getmRecBook())) {
            mView.hideConfigTips();
        }
    }

    /**
     * Compares region plus detail of both books through isAddressDetailChange. A missing book on
     * either side counts as no change.
     */
    private boolean isAddressChange(AddressBook newAddress, AddressBook oldAddress) {
        if (newAddress == null || oldAddress == null) {
            return false;
        }
        String oldStr = oldAddress.getXzqName() + oldAddress.getAddress();
        String newStr = newAddress.getXzqName() + newAddress.getAddress();
        return AddressBookUtil.isAddressDetailChange(oldStr, newStr);
    }

    /**
     * Fills in default goods when the address is new or its detail changed.
     */
    protected void checkAndFill(AddressBook thisBook, AddressBook anotherBook) {
        if (thisBook == null) {
            return;
        }
        // With no previous book, any new address counts as changed and goes on to fill goods.
        if (anotherBook != null) {
            String oldStr = anotherBook.getXzqName() + anotherBook.getAddress();
            String newStr = thisBook.getXzqName() + thisBook.getAddress();

            if (!AddressBookUtil.isAddressDetailChange(oldStr, newStr)) {
                return;
            }
        }
        fillGoodsData();
    }

    /**
     * Fills goods only when both addresses have values, the receiver's area is supported and the
     * goods have no name yet. It then takes the first name from the goods list with weight 1,
     * creating the goods bean if none exists, and reruns the company query.
     */
    private void fillGoodsData() {

        if (!AddressBookUtil.hasValue(mModel.getmSendBook())) {
            return;
        }

        if (!AddressBookUtil.hasValue(mModel.getmRecBook())) {
            return;
        }
        if (AddressBookUtil.isNotSupportArea(mModel.getmRecBook())) {
            return;
        }

        if (mModel.getReturnSentGoodBean() != null &&
                StringUtils.isNotEmpty(mModel.getReturnSentGoodBean().getGoodsName())) {
            return;
        }

        GoodListHttp.getGoodsList(mTag, new RequestCallBack<List<GoodsBean>>() {
            @Override
            public void callBack(List<GoodsBean> goodsBeans) {
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    DispatchGoodBean goodBean = mModel.getReturnSentGoodBean();
                    if (goodBean == null) {
                        goodBean = new DispatchGoodBean();
                        mModel.setReturnSentGoodBean(goodBean);
                    }
                    // The weight is set to 1 even on an existing goods bean that only lacked a
                    // name.
                    goodBean.setWeight("1");
                    goodBean.setGoodsName(goodsBeans.get(0).getName());
                    mView.showGoodsInfo(mModel.getGoodsStr());
                    getSupportCompany();
                }
            }
        });
    }


    /**
     * Queries pickup slots for the given company list with no receiver list.
     */
    protected void fillGotTimeData(String comlist) {
        fillGotTimeData(comlist, null);
    }

    /**
     * Adds comlist and recList to the model's pickup time params. If building them throws, an
     * empty body is sent instead. The answer preselects a slot, shows it with the fee colored, and
     * reprices with the weight hint.
     */
    protected void fillGotTimeData(String comlist, String recList) {
        JSONObject requestBody;
        try {
            requestBody = mModel.getGotTimeReqParams();
            requestBody.put("comlist", comlist);
            // org.json removes the key when put gets a null value, so a null recList leaves the
            // key out of the body.
            requestBody.put("recList", recList);
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = new JSONObject();
        }
        QueryDoorTimeHttp.getQueryDoorTime(mTag, requestBody, new RequestCallBack<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean dispatchGotTimeBean) {
                // A null answer leaves the previous choice and view untouched and skips the price
                // refresh.
                if (dispatchGotTimeBean == null) return;
                List<DispatchGotTimeBean.ItemBean> today = dispatchGotTimeBean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = dispatchGotTimeBean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> aftertomorrow = dispatchGotTimeBean.getAftertomorrow();

                // Preselect the first available slot, starting from today
                if (today != null && today.size() > 0) {
                    mModel.setChooseDay("\u4eca\u5929");
                    // get(0) may be the empty entry that getHours inserts before a fully booked
                    // first slot. In that case the chosen time is blank.
                    mModel.setChooseTime(getHours(today).get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    mModel.setChooseDay("\u660e\u5929");
                    mModel.setChooseTime(getHours(tomorrow).get(0));
                } else if (aftertomorrow != null && aftertomorrow.size() > 0) {
                    mModel.setChooseDay("\u540e\u5929");
                    mModel.setChooseTime(getHours(aftertomorrow).get(0));
                } else {
                    mModel.setChooseDay("");
                    mModel.setChooseTime("");
                }
                // A four-tab separator shrinks to two, and a fixed fee label becomes "+", so a
                // time with a fee reads as the day, the time, two tabs and "+" followed by the
                // fee.
                String timeText = mModel.getChooseDay() + " " +
                        mModel.getChooseTime()
                                .replace("\t\t\t\t", "\t\t")
                                .replace("\u591c\u95f4\u53d6\u4ef6\u8d39", "+");
                String price = null;
                // Matches "+", exactly one digit and a fixed unit character, and the last match is
                // colored orange. "+5" followed by the unit matches, "+12" followed by the unit
                // does not, and with no match price stays null.
                Pattern pattern = Pattern.compile("\\+\\d\u5143");
                Matcher matcher = pattern.matcher(timeText);
                while (matcher.find()) {
                    price = matcher.group();
                }
                LogUtils.e("price:" + price);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(timeText, price, AppContext.getColor(R.color.orange_ff7f02)));
                getPriceAndCoupon(true);
            }

            // Builds one display string per item from its value. Items named "2" that have a
            // description get it appended after four tabs. If that description holds a fixed
            // marker while the list is still empty, an empty entry is added first, so index 0 is
            // blank rather than that slot.
            private List<String> getHours(List<DispatchGotTimeBean.ItemBean> today) {
                List<String> hours = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean bean : today) {
                    String text = bean.getItemValue();
                    if ("2".equals(bean.getItemName()) && StringUtils.isNotEmpty(bean.getDescr())) {
                        text += "\t\t\t\t" + bean.getDescr();
                        if (bean.getDescr().contains("\u7ea6\u6ee1")) {
                            if (hours.size() <= 0) {
                                hours.add("");
                            }
                        }
                    }
                    hours.add(text);
                }
                return hours;
            }
        });
    }


    /**
     * Returns true for an unsupported area after opening a dialog. Both buttons clear the
     * receiver, and confirm also switches the view to global mode. The dialog does not block, so
     * callers must stop their own flow as soon as this returns true.
     */
    protected boolean checkRecNotSupport(AddressBook addressBook) {
        if (AddressBookUtil.isNotSupportArea(addressBook)) {
            DialogManager.showIknowDialog(mView.getAct(), "\u6e29\u99a8\u63d0\u793a",
                    mModel.getNotSupprotTips(),
                    "\u53bb\u5bc4\u4ef6", "\u53d6\u6d88", new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            mView.changeToGlobal();
                            mModel.setRecBook(null);
                            mView.showRecInfo(null);
                        }

                        @Override
                        public void doCancel() {
                            mModel.setRecBook(null);
                            mView.showRecInfo(null);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Requires login and redirects a logged-out user. The editor gets the current sender, the
     * located region and address, and asks for the map check and the address association step.
     */
    @Override
    public void modifySendPeople() {
        if (isLogout()) return;
        Intent intent = new Intent(mView.getAct(), DispatchAddressAddActivity.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", mModel.getmSendBook());
        intent.putExtra("xzq_name", mModel.gotXzq());
        intent.putExtra("locate_address", mModel.gotAddress());
        intent.putExtra("need_jump_address_associate", true);
        mView.selectSend(intent);
    }

    /**
     * The receiver editor gets only the current receiver, with no located region or association
     * step, unlike the sender editor.
     */
    @Override
    public void modifyRecPeople() {
        if (isLogout()) return;

        Intent intent = new Intent(mView.getAct(), DispatchAddressAddActivity.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", mModel.getmRecBook());

        mView.selectRec(intent);
    }

    /**
     * Same editor as modifyRecPeople, but preloaded with the pasted book instead of the model's
     * receiver.
     */
    private void modifyPasteRecPeople(AddressBook addressBook) {
        if (isLogout()) return;

        Intent intent = new Intent(mView.getAct(), DispatchAddressAddActivity.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("address_book", addressBook);

        mView.selectRec(intent);
    }


    @Override
    public void uploadBackGoodsPic() {
        if (isLogout()) return;
        mView.skipToUploadBackGoodsPic(getBackGoodsAddCache());
    }

    /**
     * Starts login and returns true when logged out, so each caller returns early instead of
     * opening a page.
     */
    protected boolean isLogout() {
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getAct());
            return true;
        }
        return false;
    }

    /**
     * The sender picker carries the located region and address for association. The receiver
     * picker below gets null location values.
     */
    @Override
    public void getSendPeopleFromBookList() {
        if (isLogout()) return;
        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithAssociate(
                true, "send", mModel.gotXzq(), mModel.gotAddress(), true, true));
        mView.selectSend(intent);
    }

    @Override
    public void getRecPeopleFromBookList() {
        if (isLogout()) return;
        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver", null, null, true));
        mView.selectRec(intent);
    }


    /**
     * Opens the goods dialog once both addresses have values. The old goods string is captured
     * first, and a callback with the same name, sub item and weight does nothing. Special goods
     * clear and re-pick the company; other changes rerun the company query and reprice.
     */
    @Override
    public void setGoodsInfo() {
        if (!AddressBookUtil.hasValue(mModel.getmSendBook())
                || !AddressBookUtil.hasValue(mModel.getmRecBook())) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f");
            return;
        }

        DispatchGoodBean goodBean = mModel.getReturnSentGoodBean();
        if (goodBean != null) {
            // Example: name "Shoes", no sub item and weight "2" give "Shoes2", and a null name is
            // written as "null". With no goods the previous string stays, and it starts as empty.
            mOldGoodInfo = String.format("%s%s%s", goodBean.getGoodsName(),
                    (goodBean.getGoodsSubItem() == null ? "" : goodBean.getGoodsSubItem()),
                    goodBean.getWeight());
        }


        DispatchGoodsAndMarkInfoDialog d =
                DispatchGoodsAndMarkInfoDialog.newInstanceWithGoods(mModel.getReturnSentGoodBean(), mList);
        d.setDispatchCallback(new RequestCallBack<DispatchGoodBean>() {
            @Override
            public void callBack(DispatchGoodBean bean) {
                String newInfo = String.format("%s%s%s", bean.getGoodsName(),
                        (bean.getGoodsSubItem() == null ? "" : bean.getGoodsSubItem()), bean.getWeight());
                if (mOldGoodInfo.equals(newInfo)) {
                    // Goods unchanged, nothing to refresh
                    return;
                }

                mModel.setReturnSentGoodBean(bean);

                mView.showGoodsInfo(mModel.getGoodsStr());

                // Special goods can change which companies accept the parcel, so the company is
                // cleared and picked again.
                if (isSpecialGood(bean)) {
                    reSelectCompany(true);
                } else {
                    getSupportCompany();
                    getPriceAndCoupon(true);
                }
            }
        });
        // The list the dialog loaded is kept, so the next opening can reuse it.
        d.setGoodsListCallback(new RequestCallBack<List<GoodsBean>>() {
            @Override
            public void callBack(List<GoodsBean> goodsBeans) {
                if (goodsBeans != null) {
                    mList = (ArrayList<GoodsBean>) goodsBeans;
                }
            }
        });

        d.show(mView.getAct().getSupportFragmentManager(), "DispatchGoodsAndMarkInfoDialog");
    }

    /**
     * Needs both addresses and goods. It drops the fee, company info, pickup time and coupon,
     * redraws the fee and queries companies again.
     */
    @Override
    public void reSelectCompany(boolean getShouldResfresh) {
        if (!AddressBookUtil.hasValue(mModel.getmSendBook()) || !AddressBookUtil.hasValue(mModel.getmRecBook()))
            return;

        if (mModel.getReturnSentGoodBean() == null) return;

        mModel.saveReturnSentFeedBean(null);
        mModel.clearCompanyInfo();

        mModel.setChooseTime("");
        mModel.setChooseDay("");
        mView.clearExceptTime();

        mModel.setCouponId(0);
        mView.showFeed(mModel.getFeedSpan());

        getSupportCompany();
    }

    /**
     * Shows the content of the first notice for this page. Errors and empty lists show nothing.
     */
    @Override
    public void getNotice() {
        RxMartinHttp.createApi(MainApiService.class)
                .getNotice("PERSONAL_WANGGOUTUIHUO_PAGE")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<NoticeBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(NoticeBean noticeBean) {
                        if (noticeBean != null && noticeBean.getList() != null && !noticeBean.getList().isEmpty()) {
                            NoticeBean.NoticeDataBean noticeDataBean = noticeBean.getList().get(0);
                            mView.showNotice(noticeDataBean.getContent());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * True for one fixed goods name, compared ignoring case, or for any goods with a sub item.
     */
    private boolean isSpecialGood(DispatchGoodBean bean) {
        if (bean == null) return false;
        if ("\u8bc1\u4ef6".equalsIgnoreCase(bean.getGoodsName())) return true;
        if (StringUtils.isNotEmpty(bean.getGoodsSubItem())) return true;
        return false;
    }

    private boolean isPicNeedUpload() {
        DispatchGoodBean bean = mModel.getReturnSentGoodBean();
        return bean != null && StringUtils.isNotEmpty(bean.getPicPath());
    }

    /**
     * Opens the company selection page when addresses and goods are filled in, otherwise shows the supported companies.
     */
    @Override
    public void chooseCompany() {
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook()) || mModel.isAddressInfoEmpty(mModel.getmRecBook())
                || mModel.getReturnSentGoodBean() == null) {
            AllReturnSentCompanyDialogForShow.newInstance(mModel.getmSendBook())
                    .show(mView.getAct().getSupportFragmentManager(), "AllReturnSentCompanyDialogForShow");
        } else {
            mView.hideGotoSelectCompanyView();
            Intent intent = new Intent(mView.getAct(), SelectReturnSentCompanyActivity.class);
            intent.putExtras(SelectReturnSentCompanyActivity.createArguments(
                    mModel.getComList(), mModel.getmSendBook(), mModel.getmRecBook(),
                    mModel.getReturnSentGoodBean(), mModel.getExpressBrandId(),
                    mModel.getCouponId(), mModel.ismUserCoupon(), mModel.getDoorTime()));
            // Started from the current fragment with request 124, whose result onActivityResult
            // reads.
            mView.getCurrentFragment().startActivityForResult(intent, 124);
        }


    }

    /**
     * Needs a sender and goods. It opens the time dialog with the current choice and the pickup
     * params, falling back to an empty body if those cannot be built. The picked day and time are
     * formatted as in fillGotTimeData, and the price refreshes without the weight hint.
     */
    @Override
    public void setGotTime() {
        // True means a check failed and a toast was already shown.
        if (checkGotTimeParamsOk()) return;

        JSONObject requestBody;
        try {
            requestBody = mModel.getGotTimeReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = new JSONObject();
        }
        DispatchGotTimeDialog d = DispatchGotTimeDialog.newInstance(mModel.getServiceTime(),
                mModel.getChooseDay(), mModel.getChooseTime(), requestBody);
        d.setCallback(new com.Dornemex.Express.callback.Callback<String[]>() {
            @Override
            public void callBack(String[] bean) {
                // bean[0] is the day and bean[1] the time. Both are stored before the display text
                // is built.
                mModel.setChooseDay(bean[0]);
                mModel.setChooseTime(bean[1]);
                String timeText = bean[0] + " " + bean[1]
                        .replace("\t\t\t\t", "\t\t")
                        .replace("\u591c\u95f4\u53d6\u4ef6\u8d39", "+");
                String price = null;
                Pattern pattern = Pattern.compile("\\+\\d\u5143");
                Matcher matcher = pattern.matcher(timeText);
                while (matcher.find()) {
                    price = matcher.group();
                }
                LogUtils.e("price:" + price);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(timeText, price, AppContext.getColor(R.color.orange_ff7f02)));
                getPriceAndCoupon(false);
            }
        });
        d.show(mView.getAct().getSupportFragmentManager(), "DispatchGotTimeDialog");
    }

    protected boolean checkGotTimeParamsOk() {
        if (!AddressBookUtil.hasValue(mModel.getmSendBook())) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u5bc4\u4ef6\u4eba\u4fe1\u606f");
            return true;
        }
        if (mModel.getReturnSentGoodBean() == null) {
            ToastUtil.toast("\u8bf7\u586b\u5199\u7269\u54c1\u4fe1\u606f");
            return true;
        }
        return false;
    }


    /**
     * Opens the ID card page only when the account has no ID card, using request code
     * RC_IDCARD_AUTH, which onActivityResult handles.
     */
    @Override
    public void idCardAuth() {
        if (StringUtils.isEmpty(Account.getIdCard())) {
            Intent intentAuth = new Intent(mView.getAct(), GetIdCardInfoActivity.class);
            mView.getCurrentFragment().startActivityForResult(intentAuth, RC_IDCARD_AUTH);
        }
    }

    /**
     * Tracks whether the fee detail is open. showFeedDetail sets it only when a fee bean exists,
     * and hideFeedDetail clears it.
     */
    boolean mIsFeedDialogShowing = false;

    @Override
    public boolean isFeedDetailDialogShowing() {
        return mIsFeedDialogShowing;
    }

    @Override
    public void changeFeedDetailDialogShowingFlag(boolean visiable) {
        this.mIsFeedDialogShowing = visiable;
    }

    /**
     * Fills the fee detail from the stored fee bean. This covers the pay way buttons, the coupon
     * line, the insured fee, the night fee for best couriers and the first weight label. Nothing
     * happens, and the flag stays false, without a fee bean.
     */
    @Override
    public void showFeedDetail() {
        DispatchFeedBean feedBean = mModel.getReturnSentFeedBean();
        if (feedBean != null) {

            mView.showFeedDetail(feedBean);


            // Any payment other than SHIPPER, including an empty one, highlights the consignee
            // button.
            if ("SHIPPER".equals(mModel.getPayMent())) {
                mView.resetSelectPayWayBtn();
                mView.selectPayShipperBtn();
            } else {
                mView.resetSelectPayWayBtn();
                mView.selectPayConsigneeBtn();
            }

            double price = feedBean.getNewCouponPrice();
            // The coupon counts as used when the bean has a positive coupon price or when any
            // coupons were fetched.
            boolean useCoupon = price > 0 || mModel.getCouponSize() > 0;
            mView.updateCouponUseInfo(useCoupon, mModel.getFeedDetailCouponStr());

            boolean isKdBest = mModel.getQueryFirstKuaidiComBean() != null && mModel.getQueryFirstKuaidiComBean().isKdbest();

            double valinsPrice = mModel.getValinsFee();
            if (valinsPrice > 0) {
                mView.showFeedDetailValins(mModel.getValinsFee());
            } else {
                mView.hidFeedDetailValins();
            }

            // Night pickup fee only applies to the best courier
            if (isKdBest) {

                double nightFee = feedBean.getNightFee();
                if (nightFee > 0) {

                    mView.showNightFee(feedBean.getNightFee());

                } else {

                    mView.hideNightFee();
                }
            } else {


                mView.hideNightFee();
            }


            boolean isdebang = mModel.getQueryFirstKuaidiComBean() != null && mModel.getQueryFirstKuaidiComBean().isDebangKuaidi();

            String weight = mModel.getReturnSentGoodBean() != null ? mModel.getReturnSentGoodBean().getWeight() : null;
            double weightValue = MathManager.parseDouble(weight);


            // For a non-AIYUE order whose company has the courier flag, the label follows the
            // weight: "2.5" gets the 1 kg label and "3" the 3 kg label. Otherwise a first weight
            // price of exactly 0 switches to a total fee label that shows the final price.
            if (!mModel.isAiYue() && isdebang) {
                if (weightValue < 3.0) {

                    mView.setFirstWeightLabel("\u9996\u91cd\uff081kg\uff09");

                } else {

                    mView.setFirstWeightLabel("\u9996\u91cd\uff083kg\uff09");
                }
            } else {

                double firstWeightPrice = feedBean.getFirstWeightPrice();
                if (firstWeightPrice == 0.) {

                    mView.hideFeedDetailTitle();
                    mView.setFirstWeightLabel("\u603b\u8d39\u7528");
                    mView.setFistValue(mModel.getFeedFinalPrice());

                } else {

                    mView.hideFeedDetailTitle();
                    mView.setFirstWeightLabel("\u9996\u91cd\uff081kg\uff09");
                }
            }
            mIsFeedDialogShowing = true;
        }
    }

    @Override
    public void hideFeedDetail() {
        mView.hideFeedDetail();
        mIsFeedDialogShowing = false;
    }

    /**
     * Confirm clears the skip flag and opens the ID card page. Cancel sets the flag and resubmits,
     * so the order continues without auth.
     */
    @Override
    public void showAuthDialog() {
        DialogManager.showIknowDialog(mView.getAct(), "\u63d0\u793a",
                "\u4f9d\u636e\u56fd\u5bb6\u90ae\u653f\u7ba1\u7406\u5c40\u9700\u6c42\uff0c\u5bc4\u4ef6\u9700\u5b9e\u540d\u767b\u8bb0", "\u53bb\u8ba4\u8bc1", "\u8df3\u8fc7", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        isSkipIDCardAuth = false;
                        idCardAuth();
                    }

                    @Override
                    public void doCancel() {
                        isSkipIDCardAuth = true;
                        submitDispatchOrder();
                    }
                });
    }

    /**
     * Fetches the courier bean only when none is set and the id is positive. Success stores it and
     * adds the tips header, and failures show a toast.
     */
    @Override
    public void queryDispatchInfo() {
        if (mModel.getDispatchBean() != null) return;
        if (mModel.getDispatchId() <= 0) return;
        DispatchCheckManager.queryDispatchInfo(mView.getAct(), mModel.getDispatchId(),
                mTag, new ResponseCallBack<SpecialCourierBean>() {
                    @Override
                    public void onSuccess(SpecialCourierBean response) {
                        mModel.setDispatchBean(response);
                        addTipsHeader();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }

                    @Override
                    public void onException(String errorMsg) {
                        ToastUtil.toast("\u670d\u52a1\u5668\u9519\u8bef");
                    }
                });
    }

    /**
     * Replaces the content frame with the detail fragment for the submitted order, passing the
     * predicted arrival day. Unlike go2OfficeOrderDetail, it does not finish the activity.
     */
    @Override
    public void go2OrderDetail() {
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame,
                DispatchOrderFragment.newInstanceWithSubmitInfo(mModel.getExpressBrandId(), mModel.getExpId(),
                        true, mModel.getPredictArriveDay()), false);

    }

    /**
     * The company bean was checked non-null in submitDispatchOrder. Its sign may have just been
     * replaced by the one from the order.
     */
    @Override
    public void go2OfficeOrderDetail() {
        OfficeOrderActivity.startOfficeOrderFromSubmit(mView.getAct(),
                mModel.getExpId(), mModel.getQueryFirstKuaidiComBean().getSign());
        mView.getAct().finish();
    }

    /**
     * Rechecks wechat pay when the user comes back. When the request, the platform and the user
     * all report it open, way 3 is selected; any other answer or an error offers the offline
     * companies. The cached pay status is refreshed silently alongside.
     */
    @Override
    public void queryWechaPayEnableAfterUserCallback() {
        LogUtils.d("retrun queryWechaPayEnableAfterUserCancel");
        if (Account.isLoggedOut()) return;

        mModel.queryNowWechaPayEnable()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        queryOfflineCompany();
                    }

                    @Override
                    protected void onSuccess(WechatPayStatus wechatPayStatus) {
                        if (wechatPayStatus != null
                                && wechatPayStatus.isSuccess()
                                && wechatPayStatus.isPlatformOpenWechat()
                                && wechatPayStatus.isUserOpenWechat()) {
                            selectWechatPay();
                            mModel.setSelectedPayWay(mSelectedPayWay);
                            mView.showPayWay(mSelectedPayWay);
                        } else {
                            queryOfflineCompany();
                        }
                    }
                });
        ConfigManager.getInstance().silentWechatAndAliPayUserState();

    }

    /**
     * Reloads the pay status behind a loading dialog. An open alipay selects way 6 without setting
     * the model's payment; otherwise the offline companies are offered.
     */
    @Override
    public void wechatAndAliPayUserStateAfterOpen() {
        ConfigManager.getInstance().wechatAndAliPayUserState(
                Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(mView.getAct(), "\u652f\u4ed8\u5f00\u901a\u72b6\u6001\u67e5\u8be2\u4e2d", false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(mTag);
                                    }
                                })), new RequestCallBack<OnlinePayStatusBean>() {
                    @Override
                    public void callBack(OnlinePayStatusBean bean) {
                        if (bean.isAliPayOpen()) {
                            mSelectedPayWay = 6;
                            mModel.setSelectedPayWay(mSelectedPayWay);
                            mView.showPayWay(mSelectedPayWay);

                        } else {
                            queryOfflineCompany();
                        }

                    }
                });
    }

    private boolean mOpenWechatFailFlag = false;
    private boolean mOpenAliPayFailFlag = false;

    /**
     * Fetches the company list in offline mode and shows it in a dialog, or a failure toast when
     * it is empty. It uses its own tag, so unsubscribe does not cancel it.
     */
    private void queryOfflineCompany() {
        boolean isBothFail = mOpenAliPayFailFlag && mOpenWechatFailFlag;
        boolean isWechatFail = mOpenWechatFailFlag;
        boolean isAliPayFail = mOpenAliPayFailFlag;

        isBothFail = !isWechatFail && !isAliPayFail;

        mModel.getCompanyObserver(true)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected String setTag() {
                        return "SELECT_COMPNAYLIST";
                    }

                    @Override
                    protected void onError(String msg) {
                        LogUtils.d(TAG, msg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) {
                        if (listBaseDataResult != null
                                && listBaseDataResult.isSuccess()
                                && listBaseDataResult.getData() != null
                                && listBaseDataResult.getData().size() > 0) {
                            mView.showOfflineCompanyDialog(listBaseDataResult.getData());
                        } else {
                            ToastUtil.show("\u5f00\u901a\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * For logged-in users, shows the unfinished payment dialog when the server answers 507. Other
     * answers and errors are ignored.
     */
    @Override
    public void queryWechatPayMentOrder() {
        if (Account.isLoggedOut()) return;

        RxMartinHttp
                .createApi(MainApiService.class)
                .checkHaveWepayNotFinish(ReqParamsHelper.getRequestParams(
                        "checkHaveWepayNotFinish", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        if ("507".equalsIgnoreCase(result.getStatus())) {
                            mView.haveNoFinishDialog(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                });
    }

    /**
     * Logs in through wechat to get the platform info, then starts the payment points flow with it
     * under mTag.
     */
    @Override
    public void openWechaScore() {
        new LoginDataClickImpl(mView.getAct()) {
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean platformBean) {
                PayEntry.callWechatPaymentPoints(mView.getAct(), platformBean, mTag);
            }
        }.onWeChatLogin();
    }


    @Override
    public void jump2OrderList() {
        AppLinkHelper.openAppLink(mView.getAct(), "kuaidi100://ilovegirl/myorder");
    }

    @Override
    public void jumpCourierAround() {
        AppLinkHelper.openAppLink(mView.getAct(), "kuaidi100://ilovegirl/near");
    }

    @Override
    public void chooseValins() {
    }


    /**
     * Any type is stored on the model, but only SHIPPER and CONSIGNEE update the buttons and close
     * the detail.
     */
    @Override
    public void choosePayWay(String type) {
        mModel.setPayment(type);
        if ("SHIPPER".equals(type)) {
            mView.selectPayShipperBtn();
            mView.showFeedDetailBtn();
            mView.hideFeedDetail();

        } else if ("CONSIGNEE".equals(type)) {
            mView.selectPayConsigneeBtn();
            mView.showFeedDetailBtn();
            mView.hideFeedDetail();
        }
    }

    @Override
    public void uploadFile2Qiniu() {

    }

    /**
     * Checks the box before resubmitting, so the protocol check in submitDispatchOrder passes.
     */
    @Override
    public void agreeAndOrder() {
        mView.setChecked(true);
        submitDispatchOrder();
    }

    @Override
    public void agreeOnly() {
        mView.setChecked(true);
    }

    /**
     * Auth is needed only when the server flag is true and the account has no ID card. A null flag
     * leaves the current state as it is.
     */
    @Override
    public void queryAuthView() {
        Kuaidi100Api.getDictNameByVal("dispatch",
                mTag, new RequestCallBack<Boolean>() {
                    @Override
                    public void callBack(Boolean dispatcher) {
                        if (null != dispatcher) {
                            mModel.setNeedAuth(dispatcher && StringUtils.isEmpty(Account.getIdCard()));
                            if (mModel.isNeedIdCardAuth())
                                mView.showIdCardAuthView("\u672a\u8ba4\u8bc1");
                            else
                                mView.hideIdCardAuthView();
                        }
                    }
                });
    }

    @Override
    public void go2GetCompensateHelp() {
        WebPageActivity.startWebPageActivity(mView.getAct(),
                "https://m.eltara.com/app/frame/dbp.jsp?source=placeorder");
    }

    /**
     * Selects the cheapest usable company once sender, receiver and goods are known; otherwise shows the supported company logos.
     */
    @Override
    public void getSupportCompany() {
        if (mModel.getmSendBook() == null
                || mModel.getmRecBook() == null
                || mModel.getReturnSentGoodBean() == null) {
            // Without all three inputs, two fixed company logos are shown and no request is made.
            List<String> urls = new ArrayList<>();
            urls.add("https://cdn.eltara.com/images/all/56/debangkuaidi.png");
            urls.add("https://cdn.eltara.com/images/all/56/yuantong.png");
            mView.showSupportCompanyLogo(urls);
            return;
        }
        // A company that is already chosen is kept. reSelectCompany calls clearCompanyInfo before
        // it asks for a new pick.
        if (mModel.getQueryFirstKuaidiComBean() != null)
            return;

        mModel.getCompanyObserver(false)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {

                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        LogUtils.d(TAG, msg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) {
                        if (listBaseDataResult != null
                                && listBaseDataResult.isSuccess()
                                && listBaseDataResult.getData() != null
                                && listBaseDataResult.getData().size() > 0) {

                            final List<AllCompanyBean> data = new ArrayList<>();
                            for (AllCompanyBean bean : listBaseDataResult.getData()) {
                                // Companies that are not usable are dropped, and an empty
                                // remainder ends silently.
                                if (bean.isUseable()) {
                                    data.add(bean);
                                }
                            }
                            if (data.isEmpty()) return;
                            // Sorts ascending by parsed total price, so index 0 is the cheapest.
                            // Prices "12.5", "9" and "10" put the "9" company first. Ties keep
                            // their server order, since Collections.sort is stable.
                            Collections.sort(data, new Comparator<AllCompanyBean>() {
                                @Override
                                public int compare(AllCompanyBean bean1, AllCompanyBean bean2) {
                                    double price1 = MathManager.parseDouble(bean1.getCostTotalPrice());
                                    double price2 = MathManager.parseDouble(bean2.getCostTotalPrice());
                                    return Double.compare(price1, price2);
                                }
                            });
                            // Only the cheapest company is wrapped in a one-item list, which is
                            // what handleSelectCompanyListCallback reads.
                            ArrayList<AllCompanyBean> companyList = new ArrayList<>();
                            companyList.add(data.get(0));
                            handleSelectCompanyListCallback(companyList);
                        }
                    }
                });
    }


    /**
     * Applies the wechat score limit when the final price is above 500 and wechat score is
     * supported, and returns true in that case.
     */
    private boolean feedJudge() {
        if (isFeedMoreThan150()
                && mModel.isSupportWechatScore()) {
            feedMoreThan150();
            return true;
        }
        return false;
    }

    private boolean isFeedMoreThan150() {
        return mModel.getFeedFinalPrice() > 500;
    }

    /**
     * Skipped when wechat score is the only pay way. Otherwise it shows a toast and resets the
     * submit button text.
     */
    private void feedMoreThan150() {
        if (mModel.isOnlySupportWechatScore()) return;
        ToastUtil.toast("\u9884\u8ba1\u8fd0\u8d39\u8d85\u8fc7\u5fae\u4fe1\u652f\u4ed8\u5206\u514d\u5bc6\u652f\u4ed8\u4e0a\u9650\uff0c\u4e0d\u53ef\u4f7f\u7528\u514d\u9884\u4ed8\u7684\u670d\u52a1");
        SpannableStringBuilder sb = getWechatPaymentUnChoosed();
        mView.updateSubmitBtnText(sb);
    }

    protected SpannableStringBuilder getWechatPaymentChoosed() {
        return new SpannableStringBuilder("\u7acb\u5373\u4e0b\u5355");
    }

    protected SpannableStringBuilder getWechatPaymentUnChoosed() {
        return new SpannableStringBuilder("\u7acb\u5373\u4e0b\u5355");
    }


    /**
     * Handles a receiver that failed the elec-return check. true switches the view to the normal
     * dispatch flow with the current sender and this book. false clears the receiver, fee and
     * company info and reruns the company query, which then only shows logos; it also drops any
     * clip image and clears its preview.
     */
    public void showElecReturnAddressDialog(AddressBook addressbook) {
        CheckEeleReturnAddressDialog dialog = new CheckEeleReturnAddressDialog();
        dialog.setResultCallback(new RequestCallBack<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                if (aBoolean) {
                    mView.changeToDispatch(mModel.getmSendBook(), addressbook);
                } else {
                    // Clear the receiver and everything derived from it
                    mModel.setRecBook(null);
                    mView.showRecInfo(null);
                    mModel.saveReturnSentFeedBean(null);
                    mView.showFeed(mModel.getFeedSpan());
                    mModel.clearCompanyInfo();
                    getSupportCompany();
                    if (clipImgCacheData!=null){
                        clipImgCacheData=null;
                        mView.adapterBackGoodsPic("");
                    }
                }
            }
        });
        dialog.show(mView.getAct().getSupportFragmentManager(), "CheckEeleReturnAddressDialog");
    }

    @Override
    public ReturnSentModel getModel() {
        return mModel;
    }

    /**
     * Reruns the sender choice from the cached, default and recent address books.
     */
    @Override
    public void reloadAddress() {
        sendAddressLogic();
    }

    /**
     * Ignored when there are no goods yet.
     */
    @Override
    public void setPackageCount(int count) {
        if (mModel.getReturnSentGoodBean() != null) {
            mModel.getReturnSentGoodBean().setCount(count);
        }
    }

    @Override
    public void setVolumeWeight(String volumeWeight) {
        // An empty volume weight drops the measured volume, so the price is by weight again.
        if (mModel.getReturnSentGoodBean() != null && StringUtils.isEmpty(volumeWeight)) {
            mModel.getReturnSentGoodBean().setVolumeInfo(null);
            mModel.getReturnSentGoodBean().setCount(0);
        }
    }

    /**
     * The flag is recorded before the dialog shows, so it appears only once even if it is closed
     * without any action.
     */
    public void showHintDialog(){
        AppDataCache.getInstance().setHintDialogShowed("ReturnSent");
        ReturnSentTipDialog dialog =ReturnSentTipDialog.Companion.newInstance();
        dialog.show(mView.getAct().getSupportFragmentManager(), "ReturnSentTipDialog");
    }

}
