/*
 * Runs an international shipment order form. It keeps one GlobalOrderInfo, built from the
 * constructor arguments, and pushes its state into the ZalvaLixView. View actions and activity
 * results update that model and then refresh the view. The flow goes from sender, recipient and
 * goods entry, through coupon loading, carrier company lookup and price details, to submit. Submit
 * checks the form in a fixed order, saves customs declaration data first when needed, creates the
 * order and replaces the page with the order detail. Company lookup runs only when sender,
 * recipient and goods are complete. Child screens return through fixed request codes that
 * onActivityResult dispatches on.
 */
package com.Dornemex.Express.module.globalsents.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.channel.PhoneMatcher;
import com.Dornemex.Express.model.TimeRangeBean;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.GlobalAddressListActivity;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.dialog.RemarkDialog;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.globalsents.contract.ZalvaLixContract.ZalvaLixPresenter;
import com.Dornemex.Express.module.globalsents.contract.ZalvaLixContract.ZalvaLixView;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponDialog;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponViewDialog;
import com.Dornemex.Express.module.globalsents.dialog.GoodsInfoFragment;
import com.Dornemex.Express.module.globalsents.model.GlobalDataCache;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalOrderInfo;
import com.Dornemex.Express.module.globalsents.billing.BillingViewModel;
import com.Dornemex.Express.module.globalsentsorder.CachedDeclarationFragment;
import com.Dornemex.Express.module.globalsentsorder.ZalvaLixOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.market.order.MarketOrderHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.key.sources.InternationalKey;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.qiniu.QiniuUploader;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;

import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSentsPresenter implements ZalvaLixPresenter {

    /**
     * Request code for the ID card screen started by verifyIdCard and matched in onActivityResult.
     */
    private static final int REQUEST_ID_CARD = 0x045e;

    /**
     * Tag returned by the observers' setTag and passed to the notice query.
     */
    private String pageTag;
    /**
     * Starts false and is set to true only when the user cancels the phone-similarity warning in
     * submit, so later submits skip that check.
     */
    private boolean skipSenderCheck = false;

    /**
     * The single model the presenter reads and mutates; every view refresh is derived from it.
     */
    private GlobalOrderInfo orderModel;
    private ZalvaLixView view;

    /**
     * Taken from the notifyIntent argument; when true, onStart opens the goods editor unless the
     * route is blocked.
     */
    private boolean needGoodsInput;

    /**
     * The view receives this presenter through setPresenter before orderModel is created, so
     * orderModel is still null while that call runs.
     */
    public GlobalSentsPresenter(ZalvaLixView view, GlobalSents goodsInfo, AddressBook sender,
                                GlobalAddressBook receiver, GlobalGoodBean goods, boolean notifyIntent,
                                long orderId, LandMark location, String tag) {
        this.view = view;
        this.pageTag = tag;
        this.view.setPresenter(this);

        orderModel = new GlobalOrderInfo();
        orderModel.setSents(goodsInfo);
        orderModel.setSender(sender);
        orderModel.setRecAddress(receiver);
        orderModel.setGoods(goods);
        orderModel.setPreOrderId(orderId);
        orderModel.setLandMark(location);

        this.needGoodsInput = notifyIntent;

        orderModel.setOrderSource(new InternationalKey());
    }

    @Override
    public void onStart() {
        if (orderModel.getSents() != null) {
            refreshMarketTip();
        }
        view.addGuideHeader();
        view.addFooter();

        view.addSendRecHeader();

        view.setSendAddress(orderModel.getSender());
        view.setRecAddress(orderModel.getRecAddress());
        view.setWeight(orderModel.getGoodsDescription());

        updatePackageViews();
        view.refreshIdCardState();

        // The whole sentence is plain text except the protocol title, which is tinted and
        // clickable. A click opens the protocol dialog, and its result comes back under request
        // code 1111.
        SpannableString agreement = HighlightUtils.clickableHighlight("我已阅读并同意《国际寄件服务协议》",
                "《国际寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProtocol("同意");
                    }
                });
        view.setAgreeText(agreement);

        loadCoupons();
        // checkOverseasBlock is evaluated first, so on a blocked route its notice appears on every
        // start, whether or not needGoodsInput is set; the goods editor opens only when the route
        // is allowed.
        if (!checkOverseasBlock() && needGoodsInput) {
            editGoods();
        }
        fetchMarketInfo();
        // These price texts reflect the state at start; they are set again once coupons and
        // companies arrive asynchronously.
        view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());

        loadNotice();
    }

    /**
     * The declaration row is shown only when goods exist and their name equals the parcel literal.
     * Its hint text is filled only when the model says a declaration is required; otherwise it is
     * empty. Any other goods, or no goods, hides the row.
     */
    private void updatePackageViews() {
        if (orderModel.getGoods() != null && "包裹".equals(orderModel.getGoods().getGoodsName())) {
            view.showDeclarationItem();

            SpannableString declareTitle = HighlightUtils.clickableHighlight("报关信息*",
                    "*", AppContext.getColor(R.color.orange_ff7f02), null);
            view.setDeclarationLeftText(declareTitle);

            String text = orderModel.isDeclarationRequired() ? "请填写报关信息" : "";
            view.setDeclaration(text);
        } else {
            view.hideDeclarationItem();
        }
    }

    /**
     * Callers must ensure getSents() is non-null. When highlightAddress returns null, nothing is
     * sent to the view, so a tip shown earlier stays as it was.
     */
    private void refreshMarketTip() {
        SpannableString tip = orderModel.highlightAddress(orderModel.getSents().getMktmsg(),
                orderModel.getSents().getServiceTime());
        if (tip != null) {
            view.showSpecialTip(tip);
        }
    }

    /**
     * The dialog is started through the view's fragment, so the result reaches onActivityResult
     * under code 1111. There, AgreeAndPost ticks the box and resubmits, and AgreeOnly only ticks
     * it.
     */
    @Override
    public void openProtocol(String action) {
        Context context = view.getHostActivity();
        Intent intent = new Intent(context, CabinetProtocolDialog.class);
        Bundle args = CabinetProtocolDialog.buildArgsWithButton("https://m.express.example/app/frame/gloProtocol.jsp",
                "国际寄件服务协议", action);
        intent.putExtras(args);
        view.getFragment().startActivityForResult(intent, 1111);
    }

    /**
     * The callback casts its data to a coupon list. Coupon loading must finish before companies
     * are priced, because loadCompanies picks each company's best coupon from the model's coupon
     * cache.
     */
    @Override
    public void loadCoupons() {
        orderModel.loadCoupons(new Callback() {
            @Override
            public void callBack(Object data) {
                onCouponsLoaded((List<BillingDetailBean>) data);
            }

            private void onCouponsLoaded(List<BillingDetailBean> coupons) {
                orderModel.addCoupons(coupons);

                // The ViewModel is scoped to the host activity, so the coupon dialogs opened from
                // this page read the same billing list.
                new ViewModelProvider(view.getHostActivity()).get(BillingViewModel.class)
                        .setBillingList(coupons);

                // A null coupon list counts as zero coupons, not as an error.
                orderModel.setCouponCount(coupons != null ? coupons.size() : 0);
                view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());

                // This is the same completeness test that loadCompanies repeats. It avoids a
                // company request that the guard there would reject anyway.
                boolean incomplete = orderModel.isSenderIncomplete(orderModel.getSender())
                        || orderModel.isRecipientIncomplete(orderModel.getRecAddress())
                        || orderModel.getGoods() == null;

                if (!incomplete) {
                    loadCompanies();
                }
            }
        });
    }

    /**
     * Checks run in this order and each failure stops the submit: sents present, sender complete,
     * sender phone plausibility, recipient complete, route allowed, goods present, parcel
     * declaration filled, agreement ticked. Only when all of them pass is the declaration saved or
     * the order created.
     */
    @Override
    public void submit() {
        if (orderModel.getSents() == null) {
            ToastUtil.showToast("国际寄件数据异常,请退出当前有页面");
            return;
        }

        if (orderModel.isSenderIncomplete(orderModel.getSender())) {
            ToastUtil.showToast("请填写寄件人信息");
            return;
        }

        // This dialog always ends the current submit. Confirm opens the sender editor. Cancel only
        // sets skipSenderCheck, so the user must tap submit again to go on.
        if (!skipSenderCheck && PhoneMatcher.isSimilarToPhone(orderModel.getSenderPhone())) {
            DialogUtils.showConfirmDialogWithListener(view.getHostActivity(),
                    "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误",
                    "继续下单",
                    "修改寄件人信息",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            editSender();
                        }

                        @Override
                        public void onCancel() {
                            skipSenderCheck = true;
                        }
                    });
            return;
        }

        if (orderModel.isRecipientIncomplete(orderModel.getRecAddress())) {
            ToastUtil.showToast("请填写收件人信息");
            return;
        }

        // checkOverseasBlock shows its own notice, so no toast is needed here.
        if (checkOverseasBlock()) {
            return;
        }

        if (orderModel.getGoods() == null) {
            ToastUtil.showToast("请填写物品信息");
            return;
        }

        // A declaration is demanded only for parcel goods when the model requires one; a null or
        // empty array blocks the submit.
        if ("包裹".equalsIgnoreCase(orderModel.getGoods().getGoodsName()) && orderModel.isDeclarationRequired()) {
            JSONArray declares = orderModel.getDeclareJsonArray();
            if (declares == null || declares.length() <= 0) {
                ToastUtil.showToast("请填写报关信息");
                return;
            }
        }

        if (!view.isAgreeChecked()) {
            ToastUtil.showToast("请同意国际寄件服务协议");
            return;
        }

        // When this point is reached with parcel goods and a required declaration, the check above
        // has already ensured the array is non-empty. That case saves the declaration first; every
        // other case orders directly.
        if ("包裹".equalsIgnoreCase(orderModel.getGoods().getGoodsName())
                && orderModel.isDeclarationRequired()
                && orderModel.getDeclareJsonArray() != null
                && orderModel.getDeclareJsonArray().length() > 0) {
            submitDeclareInfo();
        } else {
            submitOrder();
        }
    }

    /**
     * Builds the request with the declaration list serialized as a string and the cached total
     * price for the current declare key. A JSONException is only printed, and the request still
     * goes out with whatever fields were set. Both success and error continue to submitOrder, so
     * an order is placed even when the declaration could not be saved; only success attaches a
     * declare id.
     */
    private void submitDeclareInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("goodslist", orderModel.getDeclareJsonArray() != null ?
                    orderModel.getDeclareJsonArray().toString() : null);
            jsonObject.put("totalprice", AddressCacheManager.getInstance().getDeclarationPrice(
                    orderModel.getDeclareKey()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .addDeclareInfo(MessageParams.buildSignedParams("addDeclareInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        onDeclareSaved(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        submitOrder();
                    }

                    protected void onDeclareSaved(String declareId) {
                        orderModel.setDeclareId(declareId);
                        submitOrder();

                    }
                });
    }

    /**
     * Creates the order with the loading dialog tied to the request's schedulers. Failures are
     * split into login expiry, status 506 and a generic warning.
     */
    private void submitOrder() {
        orderModel.createDispatchOrder()
                .compose(Transformer.switchObservableSchedulers(view.getLoadingDialog()))
                .subscribe(new CommonObserver<BaseDataResult<DispatchOrder>>() {
                    @Override
                    protected String setTag() {
                        return pageTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<DispatchOrder> result) {
                        handleOrderResult(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.showWarning("下单失败");
                    }

                    protected void handleOrderResult(BaseDataResult<DispatchOrder> result) {
                        // All the cleanup steps below run before the null check on the returned
                        // order. These steps are saving the sender, clearing the pickup address,
                        // uploading the goods image, posting TimeRangeBean, clearing the declare
                        // id and removing the cached declaration. They still happen when the
                        // server reports success without order data.
                        if (result.isSuccess()) {
                            EventTracker.trackEvent("info_global_order_done");

                            AddressCacheManager
                                    .getInstance()
                                    .saveSendAddressAfterOrder(orderModel.getSender(), Account.getUserId());
                            orderModel.setGotAddr(null);

                            uploadGoodsImage();

                            EventBus.getDefault().post(new TimeRangeBean());
                            orderModel.setDeclareId(null);

                            AddressCacheManager.getInstance().removeDeclaration(orderModel.getDeclareKey());

                            DispatchOrder order = result.getData();
                            if (order == null) {
                                ToastUtil.showToast("下单失败，" + result.getMessage());
                                // A zero timestamp marks that no order detail can be opened.
                                orderModel.setTimestamp(0);
                                return;
                            }
                            // expId is stored as the timestamp that openOrderDetail passes to the
                            // order fragment.
                            orderModel.setTimestamp(order.expId);
                            openOrderDetail();

                        } else {
                            if (result.isTokenInvalide()) {
                                view.gotoLogin();
                            } else if ("506".equals(result.getStatus())) {
                                // Status 506 shows the server message in an information dialog
                                // with a single button and no listener, instead of a warning.
                                DialogUtils.showConfirmDialog(view.getHostActivity(),
                                        "提示", result.getMessage(), "我知道了", (String) null,
                                        (ConfirmDialog.ConfirmListener) null);
                            } else {
                                view.showWarning("下单失败，" + result.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancel or result without data leaves the form untouched, whatever the request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // Sender result from editSender or pickSender. The sender is cached per user and
            // companies are reloaded, because prices depend on the route.
            case 4:
                Serializable senderBeanO = data.getSerializableExtra("address_book");
                if (senderBeanO != null) {
                    AddressBook sender = (AddressBook) senderBeanO;
                    orderModel.setSender(sender);
                    AddressCacheManager.getInstance().saveSendAddress(sender, Account.getUserId());
                    view.setSendAddress(sender);
                    loadCompanies();
                }
                break;

            case 5:
                // If the extra is missing, recipient is null and still replaces the current
                // recipient. The overseas check then shows its notice for blocked routes before
                // companies reload.
                GlobalAddressBook recipient = data.getParcelableExtra("address_book");
                orderModel.setRecAddress(recipient);
                checkOverseasBlock();
                view.setRecAddress(recipient);
                loadCompanies();
                break;

            // Only the send extra is applied from this result.
            case 1234:
                Serializable serial = data.getSerializableExtra("send");
                AddressBook serial2 = (AddressBook) data.getSerializableExtra("receive");
                if (serial != null) {
                    AddressBook sender = (AddressBook) serial;
                    orderModel.setSender(sender);
                    AddressCacheManager.getInstance().saveSendAddress(sender, Account.getUserId());
                    view.setSendAddress(sender);
                    loadCompanies();
                }
                break;
            case 1111:

                boolean agreePost = data.getBooleanExtra("AgreeAndPost", false);
                boolean agreeOnly = data.getBooleanExtra("AgreeOnly", false);

                if (agreePost) {
                    view.setAgreeChecked(true);
                    submit();
                } else if (agreeOnly) {
                    view.setAgreeChecked(true);
                }
                break;
            // Any OK result from the ID card screen marks the account as authed; the returned data
            // is not inspected.
            case REQUEST_ID_CARD:
                Account.setIdCard("authed");
                view.refreshIdCardState();
                break;
        }
    }

    // Shows a notice and reports true when the current route cannot be ordered
    private boolean checkOverseasBlock() {
        // The notice's listeners do nothing, so dismissing it has no effect; callers must stop on
        // a true result.
        if (orderModel.isOverseas()) {
            DialogUtils.showConfirmDialog(view.getHostActivity(), "温馨提示", orderModel.getUnsupportedMessage(),
                    "我知道了", null, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void editSender() {
        // Logged-out users go to login instead, and the editor is not opened.
        if (redirectToLoginIfNeeded()) return;

        Context context = view.getHostActivity();
        // The current sender, region and landmark name are passed so the editor can prefill and
        // check the address on the map; the result returns under code 4.
        Intent intent = new Intent(context, MyAddressAdd.class);

        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", orderModel.getSender());
        intent.putExtra("xzq_name", orderModel.getRegion());
        intent.putExtra("locate_address", orderModel.getLandMarkName());

        view.getFragment().startActivityForResult(intent, 4);
    }

    /**
     * Opens the recipient editor prefilled from the current recipient; the result returns under
     * code 5, like pickRecipient.
     */
    @Override
    public void editRecipient() {
        if (redirectToLoginIfNeeded()) return;

        Context context = view.getHostActivity();
        Intent intent;
        intent = new Intent(context, GlobalAddressMainActivity.class);
        intent.putExtra("addressType", "receiver");
        Bundle args = GlobalAddressMainActivity.createArguments(orderModel.getRecAddress(),
                "receiver");
        intent.putExtras(args);

        view.getFragment().startActivityForResult(intent, 5);
    }

    /**
     * Returns true after launching login, so callers can return at once.
     */
    private boolean redirectToLoginIfNeeded() {
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(view.getHostActivity());
            return true;
        }
        return false;
    }

    /**
     * Uses the same code 4 as editSender, so a picked address goes through the same
     * save-and-reload path.
     */
    @Override
    public void pickSender() {
        if (redirectToLoginIfNeeded()) return;

        Context context = view.getHostActivity();
        Intent intent = new Intent(context, AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send",
                orderModel.getRegion(), orderModel.getLandMarkName(), true));
        view.getFragment().startActivityForResult(intent, 4);
    }

    /**
     * Uses the same code 5 as editRecipient, so a picked recipient goes through the same overseas
     * check and company reload.
     */
    @Override
    public void pickRecipient() {
        if (redirectToLoginIfNeeded()) return;

        Context context = view.getHostActivity();
        Intent intent = new Intent(context, GlobalAddressListActivity.class);

        intent.putExtras(GlobalAddressListActivity.buildArgs(true, "receiver"));
        view.getFragment().startActivityForResult(intent, 5);
    }

    /**
     * A copy of the current goods is taken before the editor opens, so the original is kept even
     * if the fragment changes the shared instance; with no goods the original is null. On result,
     * the new goods replace the old and the weight text and declaration row are redrawn. Companies
     * are reloaded because goods affect pricing.
     */
    @Override
    public void editGoods() {
        GlobalGoodBean goods = orderModel.getGoods();
        final GlobalGoodBean original = goods != null ? goods.copyAsGlobalGood() : goods;
        GoodsInfoFragment fragment = GoodsInfoFragment.newInstance(orderModel.getGoods());
        fragment.setResultCallback(new Callback() {
            @Override
            public void callBack(Object data) {
                onGoodsChanged((GlobalGoodBean) data);
            }

            private void onGoodsChanged(GlobalGoodBean newInput) {
                orderModel.isGoodsChanged(original, newInput);

                orderModel.setGoods(newInput);
                view.setWeight(orderModel.getGoodsDescription());
                updatePackageViews();
                loadCompanies();
            }
        });

        FragmentActivity context = view.getHostActivity();
        FragmentNavigator.showFragment(context.getSupportFragmentManager(),
                R.id.content_frame, view.getFragment(), fragment, true);
    }

    /**
     * The declaration fragment is keyed by the same declare key that submit reads the price from
     * and that cleanup removes.
     */
    @Override
    public void showDeclarationPage() {
        FragmentActivity context = view.getHostActivity();
        FragmentNavigator.showFragment(context.getSupportFragmentManager(),
                R.id.content_frame, view.getFragment(),
                CachedDeclarationFragment.newCachedInstance(orderModel.getDeclareKey()), true);
    }

    /**
     * True only when goods exist and carry a non-empty image path.
     */
    private boolean hasGoodsInfo() {
        GlobalGoodBean goods = orderModel.getGoods();
        return goods != null && StringUtils.isNotEmpty(goods.getImagePath());
    }

    /**
     * Called after a successful order. It asks for an upload token and uploads only when the token
     * response status is "200". The remote key is the fixed prefix plus the goods file name. Token
     * errors are ignored, so a failed upload never affects the order.
     */
    @Override
    public void uploadGoodsImage() {
        if (!hasGoodsInfo()) {
            return;
        }

        orderModel.requestQiniuToken()
                .subscribe(new CommonObserver<UploadTokenResult>() {
                    @Override
                    protected void onSuccess(UploadTokenResult result) {
                        onTokenLoaded(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onTokenLoaded(UploadTokenResult result) {
                        if ("200".equals(result.getStatus())) {
                            GlobalGoodBean goods = orderModel.getGoods();
                            QiniuUploader.uploadFile(goods.getImagePath(),
                                    "kuaidi100/android/" + goods.getFileName(),
                                    result.getQiniuToken());
                        }
                    }
                });
    }

    @Override
    public void editRemark() {
        // The dialog opens with the current comment; the returned string is stored in the model
        // and shown unchanged.
        RemarkDialog dialog = RemarkDialog.newInstance(orderModel.getComment());
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object data) {
                onRemarkChanged((String) data);
            }

            private void onRemarkChanged(String remark) {
                orderModel.setComment(remark);
                view.setRemark(remark);
            }
        });

        dialog.show(view.getHostActivity().getSupportFragmentManager(), RemarkDialog.class.getSimpleName());
    }

    /**
     * Does nothing when an ID card value is already stored; otherwise the result returns under
     * REQUEST_ID_CARD.
     */
    @Override
    public void verifyIdCard() {
        if (StringUtils.isNullOrEmpty(Account.getIdCard())) {
            Intent intent = new Intent(view.getHostActivity(), GetIdCardInfoActivity.class);
            view.getFragment().startActivityForResult(intent, REQUEST_ID_CARD);
        }
    }

    @Override
    public void loadFeedDetails() {
        fetchFeedDetails();
    }

    @Override
    public void showLoadingState() {
        view.showCompanyLoading();
    }

    /**
     * Without a selected company there is no price to match coupons against, so only the view-only
     * coupon dialog is shown.
     */
    @Override
    public void selectCoupon() {
        if (orderModel.getCompany() != null) {
            reselectCoupon();
        } else {
            new GlobalCouponViewDialog().show(view.getFragment().getChildFragmentManager(), GlobalCouponViewDialog.class.getSimpleName());
        }
    }

    /**
     * The shared billing list is recomputed for the selected company's price before the dialog
     * opens, and the company's current coupon id is passed to it.
     */
    @Override
    public void reselectCoupon() {
        if (orderModel.getCompany() == null) {
            return;
        }

        if (orderModel.getCouponCache() != null) {
            new ViewModelProvider(view.getHostActivity()).get(BillingViewModel.class)
                    .setBillingList(orderModel.getCouponCache()
                            .refreshForAmount(orderModel.getCompany().getPrice()));
        }

        GlobalCouponDialog dialog = GlobalCouponDialog.newInstance(
                orderModel.getCompany() != null ? orderModel.getCompany().getCouponId() : 0);
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object data) {
                onCouponSelected((BillingDetailBean) data);
            }

            private void onCouponSelected(BillingDetailBean coupon) {
                if (orderModel.getCompany() == null) {
                    return;
                }

                // A null selection clears the coupon: the id and price change are set to 0 and
                // reChoose is set, then the company, price texts, total and coupon display are
                // redrawn.
                if (coupon == null) {
                    orderModel.getCompany().setCouponId(0);
                    orderModel.getCompany().setChangeCouponPrice(0);
                    orderModel.getCompany().setReChoose(true);

                    view.setSelectedCompany(orderModel.getCompany());
                    view.setSelectedCompany(orderModel.getCompany());
                    view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());

                    view.setTotalPrice(orderModel.getPriceString());
                    view.applyCoupon(null, orderModel.getCouponCount());

                    return;
                }

                // Picking the coupon that is already applied changes nothing.
                if (orderModel.getCompany().getCouponId() == coupon.getId()) {
                    return;
                }

                // The coupon's top_limit becomes the company's price change, and reChoose records
                // that the user chose the coupon manually.
                double couponPrice = coupon.getTop_limit();
                long couponId = coupon.getId();

                orderModel.getCompany().setCouponId(couponId);
                orderModel.getCompany().setChangeCouponPrice(couponPrice);
                orderModel.getCompany().setReChoose(true);

                view.setSelectedCompany(orderModel.getCompany());

                view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());
                view.setTotalPrice(orderModel.getPriceString());
                view.applyCoupon(coupon, orderModel.getCouponCount());
            }
        });
        dialog.show(view.getFragment().getChildFragmentManager(), GlobalCouponDialog.class.getSimpleName());
    }

    /**
     * Confirm goes to ID verification; cancel submits the order anyway.
     */
    @Override
    public void showIdCardRequirement() {
        DialogUtils.showConfirmDialog(view.getHostActivity(),
                "提示", "依据国家邮政管理局需求，寄件需实名登记",
                "去认证",
                "跳过",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        verifyIdCard();
                    }

                    @Override
                    public void onCancel() {
                        submit();
                    }
                });
    }

    /**
     * Replaces the form with the order detail fragment, built from the sents sign and the
     * timestamp stored after ordering.
     */
    @Override
    public void openOrderDetail() {
        FragmentActivity context = view.getHostActivity();
        FragmentNavigator.replaceFragment(context.getSupportFragmentManager(), R.id.content_frame,
                ZalvaLixOrderFragment.newInstanceFromSubmit(orderModel.getSents().getSign(), orderModel.getTimestamp(), true), false);
    }

    /**
     * The summary depends only on whether the declaration array has entries, not on the argument.
     */
    @Override
    public void updateGoodsSummary(boolean hasGoodsType) {
        String summary = "未填写";
        JSONArray declarations = orderModel.getDeclareJsonArray();
        if (declarations != null && declarations.length() > 0) {
            summary = "已填写";
        }
        view.setWeight(summary);
    }

    /**
     * Waits 500 ms before requesting cards. Only the first card is used, and it is skipped when
     * its id was recorded as closed in AppDataCache. Errors and empty lists show nothing.
     */
    @Override
    public void fetchCardPopup() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>() {
                    @Override
                    public ObservableSource<BaseDataResult<List<FetchCardPageBean>>> apply(Long o) throws Exception {
                        return requestCards(o);
                    }

                    private ObservableSource<BaseDataResult<List<FetchCardPageBean>>> requestCards(Long tick) throws Exception {
                        return orderModel.requestFetchCards();
                    }
                }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                    @Override
                    protected void onSuccess(List<FetchCardPageBean> data) {
                        onCardsLoaded(data);
                    }

                    @Override
                    protected String setTag() {
                        return pageTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onCardsLoaded(List<FetchCardPageBean> cards) {
                        if (cards == null || cards.isEmpty()) {
                            return;
                        }
                        FetchCardPageBean card = cards.get(0);
                        boolean closed = AppDataCache.getInstance().isCloseCardSendDialog(String.valueOf(card.getId()));
                        if (closed) {
                            return;
                        }
                        view.showDispatchDialog(card.getImagePop(), card.getId());
                    }
                });
    }

    /**
     * Removes the cached declaration for this form's key and clears the global price-detail cache.
     */
    @Override
    public void clearCachedOrder() {
        AddressCacheManager.getInstance().removeDeclaration(orderModel.getDeclareKey());
        GlobalDataCache.getInstance().clear();
    }

    /**
     * Needs sents, because their sign identifies the market and the fetched message and service
     * time are written back into them before the tip is redrawn.
     */
    @Override
    public void fetchMarketInfo() {
        if (orderModel.getSents() == null) {
            return;
        }
        new MarketOrderHelper().fetchMarketInfo(orderModel.getSents().getSign(), null, 0, 0)
                .subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {
                    @Override
                    protected String setTag() {
                        return pageTag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<MarketInfo> data) {
                        onMarketInfoLoaded(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onMarketInfoLoaded(BaseDataResult<MarketInfo> result) {
                        if (result == null) {
                            return;
                        }
                        MarketInfo marketInfo = result.getData();
                        if (marketInfo == null) {
                            return;
                        }
                        orderModel.getSents().setMktmsg(marketInfo.getMktmsg());
                        orderModel.getSents().setServiceTime(marketInfo.getServiceTime());

                        refreshMarketTip();

                        // The form is complete when sender, recipient and goods are all filled;
                        // loadCompanies handles that case.
                        boolean incomplete = orderModel.isSenderIncomplete(orderModel.getSender())
                                || orderModel.isRecipientIncomplete(orderModel.getRecAddress())
                                || orderModel.getGoods() == null;

                        // The market's own company list is shown only while the form is still incomplete
                        if (incomplete) {
                            if (marketInfo.getComlist() != null) {
                                view.setComBeanList(result.getData().getComlist());
                            }
                            view.hideCompanyList();
                            view.hideDetailButton();
                        }
                    }
                });
    }

    /**
     * Skipped until the form is complete. The request returns the carriers available for the
     * current route and goods.
     */
    @Override
    public void loadCompanies() {
        boolean incomplete = orderModel.isSenderIncomplete(orderModel.getSender())
                || orderModel.isRecipientIncomplete(orderModel.getRecAddress())
                || orderModel.getGoods() == null;

        if (incomplete) {
            return;
        }

        orderModel.requestAvailableCompanies()
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<GlobalCompanyBean>>() {
                    @Override
                    protected void onSuccess(List<GlobalCompanyBean> data) {
                        onCompaniesLoaded(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    // A null list is treated as empty. Each company first gets the best coupon for
                    // its own price from the coupon cache, or id 0 and price 0 when there is no
                    // cache or no match.
                    protected void onCompaniesLoaded(List<GlobalCompanyBean> list) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        for (GlobalCompanyBean bean : list) {
                            BillingDetailBean billing = null;
                            if (orderModel.getCouponCache() != null) {
                                billing = orderModel.getCouponCache().bestCoupon(bean.getPrice());
                            }
                            bean.setCouponId(billing != null ? billing.getId() : 0);
                            bean.setCouponPrice(billing != null ? billing.getTop_limit() : 0);
                        }

                        view.showCompanyList();
                        view.showCompanyLoading();

                        GlobalCompanyBean existing = orderModel.getCompany();

                        boolean applied = false;
                        // With no checked existing company, only the first company is tried.
                        // Otherwise the company whose code matches the existing one, ignoring
                        // case, is applied. If nothing was applied, the first company is tried as
                        // a fallback. Example: existing checked code A and list [B, A] applies A;
                        // if A is unsupported, the fallback tries B.
                        for (GlobalCompanyBean bean : list) {
                            if (existing == null || !existing.isChecked()) {
                                applied = applyCompany(bean);
                                break;
                            } else {
                                if (StringUtils.isNotEmpty(bean.getCom())
                                        && bean.getCom().equalsIgnoreCase(existing.getCom())
                                ) {
                                    applied = applyCompany(bean);
                                    break;
                                }
                            }
                        }
                        if (!applied && list.size() > 0) {
                            applyCompany(list.get(0));
                        }

                        refreshPriceAndCoupon();
                        view.setCompanyList(list);
                    }
                });
    }

    /**
     * An unsupported company clears the model's selection but still triggers onCompanyChanged, so
     * the tip and prices refresh either way. Only a supported company yields true.
     */
    private boolean applyCompany(GlobalCompanyBean company) {
        if (company.isSupport()) {
            company.setChecked(true);
            orderModel.setCompany(company);
            onCompanyChanged(company);
            return true;
        } else {
            company.setChecked(false);
            orderModel.setCompany((GlobalCompanyBean) null);
            onCompanyChanged(company);
        }
        return false;
    }

    /**
     * The detail button is shown only when the selected company's price is above zero; zero, or no
     * company, hides it.
     */
    private void refreshPriceAndCoupon() {
        view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());

        double discount = orderModel.getCompanyPrice();
        if (discount > 0) {
            view.showDetailButton();
        } else {
            view.hideDetailButton();
        }
    }

    /**
     * Ignores null, already-checked and unsupported companies. The previous choice is unchecked
     * and redrawn before the new one is marked, so only one company stays checked.
     */
    @Override
    public void selectCompany(GlobalCompanyBean company, int position) {
        if (company != null && !company.isChecked()) {
            if (company.isSupport()) {
                GlobalCompanyBean prevCheck = orderModel.getCompany();
                if (prevCheck != null) {
                    prevCheck.setChecked(false);
                    view.setSelectedCompany(prevCheck);
                }
                company.setChecked(true);
                orderModel.setCompany(company);

                view.selectCompany(position);
                onCompanyChanged(company);
            }
        }
    }

    @Override
    public void loadNotice() {

        // The notice data is cast to NoticeDataBean and its content is passed to the view.
        ExpressApi.queryNotice(pageTag, "INTERNATIONAL_ORDER", new Callback() {
            @Override
            public void callBack(Object data) {
                onNoticeLoaded((NoticeBean.NoticeDataBean) data);
            }

            private void onNoticeLoaded(NoticeBean.NoticeDataBean data) {
                view.showNotice(data.getContent());
            }
        });
    }

    /**
     * Price details are cached per company code together with the hash of the price JSON string.
     * For the same company and identical JSON, the hash matches and a non-empty cached list is
     * shown without a request. A null or empty JSON leaves the company as "" and the hash as 0, so
     * it always requests.
     */
    @Override
    public void fetchFeedDetails() {
        String company = "";
        JSONObject json = orderModel.buildPriceJson();
        int jsonHash = 0;
        if (json != null && json.length() > 0) {
            jsonHash = json.toString().hashCode();
            company = json.optString("com");

            boolean cacheMatch = GlobalDataCache.getInstance().isCountMatch(company, jsonHash);

            if (cacheMatch) {
                List<FeedDetailBean.FeedDetailDataBean> cacheList = GlobalDataCache.getInstance().getFeedDetails(company);
                if (cacheList != null && !cacheList.isEmpty()) {
                    view.showFeedDetail(cacheList);
                    view.setTotalPrice(orderModel.getPriceString());
                    return;
                }
            }
        }

        // These copies fix the cache key to the JSON that was sent, even if the model changes
        // before the response arrives.
        final String companyName = company;
        final int currentJsonHash = jsonHash;

        orderModel.requestPrice(json, view.getLoadingDialog())
                .subscribe(new DataObserver<List<FeedDetailBean.FeedDetailDataBean>>() {
                    @Override
                    protected String setTag() {
                        return pageTag;
                    }

                    @Override
                    protected void onSuccess(List<FeedDetailBean.FeedDetailDataBean> data) {
                        onFeedDetailsLoaded(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    protected void onFeedDetailsLoaded(List<FeedDetailBean.FeedDetailDataBean> list) {
                        // A null response is stored as an empty list. A later matching call then
                        // still requests again, because the cache is only used when its list is
                        // non-empty.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        GlobalDataCache.getInstance().putCount(companyName, currentJsonHash);
                        GlobalDataCache.getInstance().putFeedDetails(companyName, list);

                        view.showFeedDetail(list);
                        view.setTotalPrice(orderModel.getPriceString());
                    }
                });
    }

    /**
     * Redraws the market tip only when a company is given and sents exist, then refreshes the
     * coupon count before updating the price texts.
     */
    private void onCompanyChanged(GlobalCompanyBean currentCom) {
        if (currentCom != null && orderModel.getSents() != null) {
            refreshMarketTip();
        }
        refreshCouponCache();
        view.setPriceTexts(orderModel.getPriceText(), orderModel.getCouponText());
    }

    private void refreshCouponCache() {
        // Without a coupon cache or a selected company, the coupon count keeps its previous value.
        if (orderModel.getCouponCache() != null && orderModel.getCompany() != null) {
            // getUsableCount is read after refreshForAmount has run with the selected company's
            // price.
            orderModel.getCouponCache().refreshForAmount(orderModel.getCompany().getPrice());
            orderModel.setCouponCount(orderModel.getCouponCache().getUsableCount());
        }
    }

    /**
     * Resume, pause and destroy need no work here; requests are linked to the page through pageTag
     * instead.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
