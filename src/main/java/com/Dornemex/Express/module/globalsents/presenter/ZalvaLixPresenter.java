/*
 * Drives the international shipping order screen: it keeps the sender, receiver, goods,
 * declaration, selected carrier and coupon state in a GlobalModel and pushes display updates to
 * the contract view. initData builds the screen once and starts the coupon, market-info and notice
 * requests. Coupon loading, address results in onActivityResult and goods updates each call
 * expressBrand, which fetches carriers, matches coupons to them, selects one and refreshes prices.
 * Submission runs the checks in submitZalvaLixOrder in order, may upload declaration data first,
 * then places the order and swaps the screen for the order detail fragment. Each Rx observer here
 * returns mTag from setTag, and activity results are routed by request codes shared between the
 * launching methods and onActivityResult.
 */
package com.Dornemex.Express.module.globalsents.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.GlobalAddressListActivity;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dispatch.dialog.DispatchRemark2CourierDialog;
import com.Dornemex.Express.module.globalsents.contract.GlobalSentsContract;
import com.Dornemex.Express.module.globalsents.coupon.CouponViewModel;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponChooseDialog;
import com.Dornemex.Express.module.globalsents.dialog.GlobalCouponShowDialog;
import com.Dornemex.Express.module.globalsents.dialog.GlobalGoodsInfoDialog;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalModel;
import com.Dornemex.Express.module.globalsents.model.ZalvaLixCache;
import com.Dornemex.Express.module.globalsentsorder.DeclarationInPlaceOrderFragment;
import com.Dornemex.Express.module.globalsentsorder.ZalvaLixOrderFragment;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.market.model.MarketOnlineModel;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.order.ordersource.impl.ZalvaLixOrderSource;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetProtocolDialog;
import com.Dornemex.Express.module.track.Kd100StatManager;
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
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedDetailBean;
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedWeightBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.Dornemex.Express.util.PhoneCompare;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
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

public class ZalvaLixPresenter implements GlobalSentsContract.Presenter {
    /**
     * View wrapped by WeakProxyFactory in the constructor, so every view call in async callbacks
     * goes through the weak proxy rather than the raw view.
     */
    private GlobalSentsContract.View mView;
    /**
     * Single holder of the order state (addresses, goods, selected company, coupons, declaration
     * key, expId); every method reads and writes through it.
     */
    private GlobalModel mModel;
    /**
     * Set only by the cancel branch of the phone-mismatch dialog and never reset here, so after
     * one dismissal every later submit skips the phone check.
     */
    private boolean isChooseContinue = false;

    /**
     * Constructor flag; initData opens the goods info screen only when it is true and the receiver
     * area is supported.
     */
    private boolean mShowGoodsDialog;

    /**
     * Request code for the ID card screen; onActivityResult marks the account as authed when it
     * returns RESULT_OK with data.
     */
    private static final int RC_IDCARD_AUTH=1118;

    /**
     * Request code for the declaration screen; onActivityResult handles it before checking
     * resultCode, so the declaration text refreshes even when that screen is cancelled.
     */
    private static final int RC_UPDATE_DECLARATION = 2222;

    /**
     * Tag returned from setTag by each Rx observer and passed to the notice request.
     */
    private String mTag;

    /**
     * Guards initData so headers and footer are added only on the first call.
     */
    boolean mIsInit=false;

    /**
     * Carrier idxChar that expressBrand moves to the front of the company list.
     */
    static public String YOU_ZHENG="eyoubao";

    /**
     * Fills the model from the screen arguments. When no sender is given and the user is logged
     * in, the first saved address book entry becomes the sender, but only if its contact is a
     * mobile number; otherwise the sender stays as passed in.
     */
    public ZalvaLixPresenter(GlobalSentsContract.View view, GlobalSents globalSents,
                               AddressBook sendBook, GlobalAddressBook recBook, GlobalGoodBean goodBean,
                               boolean startGoodsDialog, long pendingOrderId, LandMark gotLandMark,
                               String tag) {
        // All later view calls use the weak proxy; the raw view reference is used only for
        // setPresenter below.
        this.mView = WeakProxyFactory.createWeakProxy(view);
        this.mTag=tag;

        view.setPresenter(this);
        // The model is created before the default sender lookup because the setters below need it.
        mModel = new GlobalModel();

        //如果参数里没有寄件人信息,自动填入一个手机类型的地址
        if (!AddressBookUtil.hasValue(sendBook) && !Account.isLoggedOut()) {
            AddressBook tempSend = AddressBookServiceImpl.getInstance().getFirstAddressBook(Account.getUserId());
            if (tempSend != null && AddressBookUtil.isSendContactIsMobile(tempSend)) {
                sendBook = tempSend;
            }
        }
        mModel.setGlobalSents(globalSents);
        mModel.setSendBook(sendBook);
        mModel.setRecBook(recBook);
        mModel.setGlobalGoodBean(goodBean);
        mModel.setPendingOrderId(pendingOrderId);
        mModel.setGotLandMark(gotLandMark);

        mShowGoodsDialog=startGoodsDialog;

        // The order source decides what submitOrder in the model sends for this international
        // flow.
        mModel.setIOrderSource(new ZalvaLixOrderSource());
    }

    /**
     * Runs once per presenter: adds the view headers and footer, shows the current addresses,
     * goods text and declaration item, builds the clickable protocol text, then starts the coupon,
     * market-info and notice requests. The price line is set right away from whatever the model
     * already holds, and the coupon callback sets it again.
     */
    @Override
    public void initData() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;

        // The tips header needs the market bean; getMktInfo refreshes its message and service time
        // later and calls addTipsHeader again.
        if (mModel.getGlobalBean() != null) {
            addTipsHeader();
        }

        mView.addGuideHeader();//添加引导
        mView.addSendInfoHeader();
        mView.addFooterView();

        mView.setSendInfo(mModel.getmSendBook());
        mView.setReceiveInfo(mModel.getmRecBook());

        mView.setDeclarationRightText(mModel.getGoodsStr());

        // Must follow setDeclarationRightText, because it reads the same goods bean to decide
        // whether the declaration row appears.
        hideOrShowDeclarationView();
        mView.hideAuthItem();

        // Only the bracketed title in this text is colored and clickable; clicking it opens the
        // protocol dialog with the "agree" button text, and its answer comes back as request 1111.
        String realNameProtocol = "我已阅读并同意《国际寄件服务协议》";
        SpannableString span = SpanTextUtils.spanColorBuilder(realNameProtocol, "《国际寄件服务协议》", ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startMarketDialogProtocol("同意");
            }
        });
        mView.setProtocolText(span);

        getCouponData();

        // checkRecNotSupport runs first and may show its warning dialog; the goods screen is then
        // skipped even if mShowGoodsDialog is true.
        if (!checkRecNotSupport()&&mShowGoodsDialog) {
            setGoodsInfo();
        }

        // Carrier logos and tips come from this call; carrier pricing waits for the coupon
        // callback, which calls expressBrand once addresses and goods are complete.
        getMktInfo();

        // 运费 和优惠券（动态变化）
        mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());

        getNotice();
    }

    /**
     * The declaration row only appears for goods named "包裹"; its hint reads "please fill" only
     * when the model says declaration is mandatory, otherwise it is empty. Any other goods name,
     * or no goods, resets the row.
     */
    private void hideOrShowDeclarationView() {
        if (mModel.getGlobalGoodBean() != null && "包裹".equals(mModel.getGlobalGoodBean().getGoodsName())) {
            mView.showDeclarationItem();
            mView.setDeclarationLeftText(SpanTextUtils.spanColorBuilder("报关信息*", "*", AppContext.getColor(R.color.orange_ff7f02), null));
            mView.setDeclarationHint(mModel.isMustFill() ? "请填写报关信息" : "");
        } else {
            mView.resetDeclarationItem();
        }
    }

    /**
     * Builds tips from the market bean's message and service time; when the model returns null
     * nothing is shown, so an earlier tip stays as it was.
     */
    private void addTipsHeader() {
        SpannableString span=mModel.getMktMsgTips(mModel.getGlobalBean().getMktmsg(), mModel.getGlobalBean().getServiceTime());
        if(span!=null){
            mView.showSpecialTips(span);
        }
    }


    /**
     * Opens the protocol dialog with the given button label through the fragment so the result
     * reaches onActivityResult as request 1111, where AgreeAndPost checks the box and submits, and
     * AgreeOnly only checks the box.
     */
    @Override
    public void startMarketDialogProtocol(String type) {
        Intent intent=new Intent(mView.getHostActivity(), CabinetProtocolDialog.class);
        //国际寄件协议地址
        String url="https://m.parcel-service.example/app/frame/gloProtocol.jsp";
        Bundle bundle=CabinetProtocolDialog.buildArgsWithButton(url,"国际寄件服务协议",type);
        intent.putExtras(bundle);
        mView.getFragment().startActivityForResult(intent,1111);
    }

    /**
     * Loads the coupon list, stores it in the model and in the activity-scoped CouponViewModel for
     * the coupon dialogs, updates the coupon count and price line, then asks for carriers if
     * addresses and goods are complete.
     */
    @Override
    public void getCouponData() {
        mModel.getCouponListVolley(new RequestCallBack<List<BillingDetailBean>>() {
            @Override
            public void callBack(List<BillingDetailBean> data) {
                // The callback can arrive after the screen is gone; without a host activity the
                // ViewModelProvider below could not be built.
                if(mView==null||mView.getHostActivity()==null) {
                    return;
                }

                mModel.setCouponList(data);

                //保存优惠券信息,供其他弹窗复用
                ViewModelProvider viewModelProvider=new ViewModelProvider(mView.getHostActivity());
                // The ViewModel is scoped to the host activity, so the coupon dialogs opened on
                // child fragment managers read the same list.
                viewModelProvider.get(CouponViewModel.class).setCoupons(data);

                // A null list counts as zero coupons.
                mModel.setCouponSize(data==null?0:data.size());
                // 运费 和优惠券（动态变化）
                mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());

                //信息不完全时, 不获取物流品牌
                boolean isNotDid = mModel.isAddressInfoEmpty(mModel.getmSendBook())
                        || mModel.isAddressInfoEmpty(mModel.getmRecBook())
                        || mModel.getGlobalGoodBean() == null;
                // Carriers are fetched only with a sender, a receiver and goods; when any is
                // missing, getMktInfo keeps showing the plain logos instead.
                if (!isNotDid) {
                    expressBrand();//没有优惠券,也要根据地址获取物流品牌
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and each failure shows one message and stops: market data,
     * sender, phone mismatch (once, unless already dismissed), receiver, supported area, goods,
     * mandatory declaration, protocol checkbox. Only then does it either upload the declaration
     * and order, or order directly.
     */
    @Override
    public void submitZalvaLixOrder() {


        // go2OrderDetail reads the market bean's sign after a successful order, so submission is
        // refused without it.
        if(mModel.getGlobalBean()==null) {
            ToastUtil.toast("国际寄件数据异常,请退出当前有页面");
            return;
        }

        // 校验寄件人信息
        if (mModel.isAddressInfoEmpty(mModel.getmSendBook())) {
            ToastUtil.toast("请填写寄件人信息");
            return;
        }

        //寄件人手机号校验
        if (!isChooseContinue && PhoneCompare.isPhoneNotMatchAccountPhoneLessThen2(mModel.getSendPhone())) {
            // Both dialog buttons end this submit attempt: one opens the sender editor, the other
            // sets isChooseContinue so the next tap on submit passes this check.
            DialogManager.showConfirmDialog(mView.getHostActivity(), "当前绑定的手机号为" + Account.getPhone() + ",您的寄件人联系方式可能填写错误", "继续下单", "修改寄件人信息", new ConfirmDialog.ClickListenerInterface() {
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

        //收件人
        if (mModel.isAddressInfoEmpty(mModel.getmRecBook())) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }

        // checkRecNotSupport shows its own dialog, so no extra toast is needed here.
        if (checkRecNotSupport()) {
            return;
        }

        //检查物品信息
        if (mModel.getGlobalGoodBean() == null) {
            ToastUtil.toast("请填写物品信息");
            return;
        }

        // For "包裹" goods with mandatory declaration, an empty or missing declaration array blocks
        // submission; non-mandatory declarations may be empty.
        if("包裹".equalsIgnoreCase(mModel.getGlobalGoodBean().getGoodsName())&&mModel.isMustFill()
                &&(mModel.getDeclarationJsonArray() ==null|| mModel.getDeclarationJsonArray().length()<=0)) {
            ToastUtil.toast("请填写报关信息");
            return;
        }

        // The checkbox can also be set from the protocol dialog result, which then calls this
        // method again.
        if (!mView.isChecked()) {
            ToastUtil.toast("请同意国际寄件服务协议");
            return;
        }

        // 上传声明信息
        if ("包裹".equalsIgnoreCase(mModel.getGlobalGoodBean().getGoodsName())&&mModel.isMustFill()&&mModel.getDeclarationJsonArray() !=null&& mModel.getDeclarationJsonArray().length()>0) {
            // Declaration upload is chosen on the same condition that passed the check above, so
            // an empty array for non-mandatory "包裹" goods goes straight to submitOrder.
            submitDeclaration();
        } else {
            submitOrder();
        }

    }

    /**
     * Sends the declaration goods list as a JSON string plus the cached total price, keyed by the
     * model's declaration key. Success stores the returned id in the model before ordering;
     * failure still orders, just without a saved declaration id.
     */
    private void submitDeclaration() {
        JSONObject param = new JSONObject();
        try {
            // goodslist is put as the array's string form, not as a nested array.
            param.put("goodslist", mModel.getDeclarationJsonArray()==null?null: mModel.getDeclarationJsonArray().toString());
            // A JSONException leaves param partly filled and the request is still sent.
            param.put("totalprice", MarketLocalCache.getInstance().getDeclarationTotalPrice(mModel.getDeclarationKey()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .addDeclareInfo(ReqParamsHelper.getRequestParams("addDeclareInfo", param))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }
                    @Override
                    protected void onError(String msg) {
                        // 上传失败也去直接下单
                        submitOrder();
                    }
                    @Override
                    protected void onSuccess(String data) {
                        mModel.saveDeclarationId(data);
                        submitOrder();
                    }
                });

    }

    /**
     * Places the order with the loading dialog shown. On success it caches the sender, clears the
     * got address, posts the order-refresh event, clears the declaration id and its cache, then
     * opens order detail with the returned expId; a token error asks for quick login, status "506"
     * shows the server message in a dialog, and anything else shows a toast.
     */
    private void submitOrder() {
        mModel.submitOrder()
                .compose(Transformer.switchObservableSchedulers(mView.getLoadingDialog()))
                .subscribe(new CommonObserver<BaseDataResult<DispatchOrder>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }
                    @Override
                    protected void onError(String msg) {
                        mView.showToast("下单失败");
                    }
                    @Override
                    protected void onSuccess(BaseDataResult<DispatchOrder> data) {
                        // The caches are cleared before the null check below, so a success without
                        // order data still loses the saved declaration.
                        if (data.isSuccess()) {
                            Kd100StatManager.statCustomEvent("info_global_order_done");
                            // 缓存寄件人
                            MarketLocalCache.getInstance().saveLastSendPeopleAfterOrder(mModel.getmSendBook(), Account.getUserId());
                            // Saved as the last sender for this user before the got address is
                            // cleared.
                            mModel.setGotAddr(null);

                            uploadFile2Qiniu();

                            EventBus.getDefault().post(new EventDispatchOrderRefresh());

                            // 下单成功之后, 清空申报Id, 清空申报缓存数据
                            mModel.saveDeclarationId(null);
                            MarketLocalCache.getInstance().deleteCacheDeclaration(mModel.getDeclarationKey());

                            DispatchOrder order = data.getData();
                            // With no order data expId is reset to 0 and the detail screen is not
                            // opened.
                            if(order==null) {
                                ToastUtil.toast("下单失败，"+data.getMessage());
                                mModel.setExpId(0);
                                return;
                            }
                            mModel.setExpId(order.expId);
                            go2OrderDetail();
                        } else if (data.isTokenInvalide()) {
                            mView.quickLogin();
                        } else if ("506".equals(data.getStatus())) {
                            DialogManager.showIknowDialog(mView.getHostActivity(), "提示", data.getMessage(), "我知道了", null, null);
                        } else{
                            mView.showToast("下单失败，"+data.getMessage());}
                    }
                });
    }

    @Override
    public void uploadFile2Qiniu() {
    }

    /**
     * Requires login; opens the address editor with the current sender, the region and the located
     * address, and returns as request 4, the same code the address book picker uses.
     */
    @Override
    public void modifySendPeople() {
        if (isLogout()) {
            return;
        }

        Intent intent = new Intent(mView.getHostActivity(), MyAddressAdd.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("address_book", mModel.getmSendBook());
        intent.putExtra("xzq_name", mModel.gotXzq());
        intent.putExtra("locate_address", mModel.gotAddress());
        mView.getFragment().startActivityForResult(intent, 4);
    }

    /**
     * Requires login; opens the global address screen with the current receiver, result returning
     * as request 5.
     */
    @Override
    public void modifyRecPeople() {
        if (isLogout()) {
            return;
        }

        Intent intent = new Intent(mView.getHostActivity(), GlobalAddressMainActivity.class);
        intent.putExtra("addressType", "receiver");
        intent.putExtras(GlobalAddressMainActivity.createArguments(mModel.getmRecBook(),"receiver"));
        mView.getFragment().startActivityForResult(intent, 5);
    }

    /**
     * Starts the login flow when logged out, so callers only need to return on true.
     */
    private boolean isLogout() {
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getHostActivity());
            return true;
        }
        return false;
    }

    /**
     * 通讯录选择寄件人
     */
    @Override
    public void getSendPeopleFromBookList() {
        if (isLogout()) {
            return;
        }

        // Sends the region and located address so the picker can work with the current location;
        // its result shares request code 4 with the address editor.
        Intent intent=new Intent(mView.getHostActivity(),AddressSinglePickListActivity.class);
        Bundle bundle=AddressSinglePickListActivity.buildArgsWithLocation(true,"send",mModel.gotXzq()
                ,mModel.gotAddress(),true);
        intent.putExtras(bundle);
        mView.getFragment().startActivityForResult(intent,4);

    }

    /**
     * 通讯录选择收件人
     */
    @Override
    public void getRecPeopleFromBookList() {
        if (isLogout()) {
            return;
        }

        Intent intent=new Intent(mView.getHostActivity(), GlobalAddressListActivity.class);
        // Result comes back as request 5 with a GlobalAddressBook under "address_book".
        Bundle bundle=GlobalAddressListActivity.buildArgs(true,"receiver");
        intent.putExtras(bundle);
        mView.getFragment().startActivityForResult(intent,5);
    }

    /**
     * Opens the goods dialog in a container activity with the current goods bean; it is started
     * without a request code, so new goods reach this presenter through updateGoodsInfo rather
     * than onActivityResult.
     */
    @Override
    public void setGoodsInfo() {
        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(GlobalGoodsInfoDialog.class.getName());
        bundle.putParcelable("data", mModel.getGlobalGoodBean());
        intent.putExtras(bundle);
        mView.getFragment().startActivity(intent);
    }

    /**
     * Replaces the goods, refreshes the goods text and declaration row, then re-fetches carriers
     * because prices and coupon matches depend on the goods.
     */
    @Override
    public void updateGoodsInfo(GlobalGoodBean goodsBean) {
        mModel.setGlobalGoodBean(goodsBean);
        mView.setDeclarationRightText(mModel.getGoodsStr());

        hideOrShowDeclarationView();

        //获取运费,同时获取优惠券
        expressBrand();
    }

    /**
     * The declaration screen works from the same cache key that submitDeclaration and clearCache
     * use, so edits there are what gets uploaded.
     */
    @Override
    public void setDeclarationInfo() {
        Intent intent = new Intent(mView.getHostActivity(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(DeclarationInPlaceOrderFragment.class.getName());
        bundle.putString("cacheKey", mModel.getDeclarationKey());
        intent.putExtras(bundle);
        mView.getFragment().startActivityForResult(intent, RC_UPDATE_DECLARATION);
    }

    /**
     * 是否对图片进行上传
     */
    private boolean isPicNeedUpload() {
        GlobalGoodBean goodBean=mModel.getGlobalGoodBean();
        return goodBean!=null&& StringUtils.isNotEmpty(goodBean.getPicPath());
    }

    /**
     * Request results are dispatched here; the declaration code is handled first, and every other
     * code needs RESULT_OK and a non-null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_UPDATE_DECLARATION) {
            updateDeclarationInfo();
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;//取消了数据交互
        }
        if (data == null) {
            return;//没有数据
        }

        switch (requestCode) {
            // Request 1111 is the protocol dialog: AgreeAndPost checks the box and submits again,
            // AgreeOnly just checks it, and neither leaves the box as it was.
            case 1111:
                boolean agreenAndPost=data.getBooleanExtra("AgreeAndPost", false);
                boolean agreeOnly=data.getBooleanExtra("AgreeOnly", false);
                if(agreenAndPost) {
                    mView.setChecked(true);
                    submitZalvaLixOrder();
                } else if (agreeOnly) {
                    mView.setChecked(true);
                }
                break;
            // Reads both "send" and "receive" extras but only a non-null sender is applied, cached
            // and followed by a carrier refresh.
            case 1234://getAddressBook
                AddressBook sendBook = (AddressBook) data.getSerializableExtra("send");
                AddressBook recBook = (AddressBook) data.getSerializableExtra("receive");
                if (sendBook != null) {
                    mModel.setSendBook(sendBook);
                    //缓存寄件人
                    MarketLocalCache.getInstance().saveLastSendPeople(sendBook, Account.getUserId());

                    mView.setSendInfo(sendBook);

                    //要计算国际物流
                    expressBrand();
                }
                break;

            // A non-null sender from the editor or picker replaces the model sender, is cached as
            // this user's last sender and triggers a carrier refresh, which itself waits until
            // receiver and goods are present.
            case 4://addressPick.getSendPeopleFromBookList
                Serializable tempData= data.getSerializableExtra("address_book");
                if (tempData != null) {
                    sendBook = (AddressBook) tempData;
                    mModel.setSendBook(sendBook);
                    //缓存寄件人
                    MarketLocalCache.getInstance().saveLastSendPeople(sendBook, Account.getUserId());

                    mView.setSendInfo(sendBook);

                    //要计算国际物流
                    expressBrand();
                }
                break;
            // The receiver extra may be null and is stored as is. An unsupported destination only
            // raises the warning dialog here. Submission is blocked later, in
            // submitZalvaLixOrder.
            case 5://addressPick.getRecPeopleFromBookList
                GlobalAddressBook gpsRecBook = data.getParcelableExtra("address_book");
                mModel.setRecBook(gpsRecBook);
                checkRecNotSupport();
                mView.setReceiveInfo(gpsRecBook);

                //要计算国际物流
                expressBrand();
                break;
            // Any successful return from the ID card screen sets the account ID card to "authed"
            // and hides the auth row, without reading the returned Intent.
            case RC_IDCARD_AUTH:
                Account.setIdCard("authed");
                mView.hideAuthItem();
                break;
        }

    }

    /**
     * Returns true and shows a warning dialog with the model's tips when the receiver area is
     * unsupported; both dialog buttons do nothing, so callers decide whether to stop.
     */
    private boolean checkRecNotSupport() {
        if (mModel.isNotSupportArea()) {
            DialogManager.showIknowDialog(mView.getHostActivity(), "温馨提示", mModel.getNotSupprotTips(), "我知道了", null, new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                }
                @Override
                public void doCancel() {
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Opens the remark dialog prefilled with the current remark; the entered text replaces the
     * model remark and is shown on the view.
     */
    @Override
    public void remark2Courier() {
        DispatchRemark2CourierDialog disp = DispatchRemark2CourierDialog.newInstance(mModel.getRemark2Courier());
        disp.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String content) {
                mModel.setRemark2Courier(content);
                mView.showRemark2Courier(content);
            }
        });
        disp.show(mView.getHostActivity().getSupportFragmentManager(), "DispatchRemark2CourierDialog");
    }

    /**
     * Starts ID card capture only when the account has no ID card; otherwise does nothing.
     */
    @Override
    public void idCardAuth() {
        if (StringUtils.isEmpty(Account.getIdCard())) {
            Intent auth=new Intent(mView.getHostActivity(),GetIdCardInfoActivity.class);
            mView.getFragment().startActivityForResult(auth,RC_IDCARD_AUTH);
        }
    }

    /**
     * Fee details are loaded, or read from cache, by getPfPrice.
     */
    @Override
    public void showFeedDetail() {
        getPfPrice();
    }

    @Override
    public void hideFeedDetail() {
        mView.hideFeedDetail();
    }

    /**
     * With a selected carrier the choose dialog opens so a coupon can be picked for it; without
     * one, only the read-only coupon dialog is shown.
     */
    @Override
    public void showCouponDetail() {
        if(mModel.getGlobalCompanyBean()!=null) {
            showCouponChoosed();
            return;
        }

        GlobalCouponShowDialog goodDialog=new GlobalCouponShowDialog();
        goodDialog.show(mView.getFragment().getChildFragmentManager(),"GlobalCouponShowDialog");
    }

    /**
     * Before opening the dialog, the shared CouponViewModel is refilled with coupons checked
     * against the selected carrier's price. In the callback a null choice clears the coupon, the
     * current id changes nothing, and any other coupon becomes the carrier's coupon with its
     * top_limit as the changed price; price, total and coupon info then refresh.
     */
    @Override
    public void showCouponChoosed() {

        if(mModel.getGlobalCompanyBean()==null) {
            return;
        }

        if (mModel.getZalvaLixCoupon() != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(mView.getHostActivity());
            viewModelProvider.get(CouponViewModel.class).setCoupons( mModel.getZalvaLixCoupon().getCheckedCouponList(mModel.getGlobalCompanyBean().getPrice()));
        }

        // The dialog is told the carrier's current coupon id so it can show the existing choice.
        GlobalCouponChooseDialog goodDialog=GlobalCouponChooseDialog.newInstance(mModel.getGlobalCompanyBean() !=null?mModel.getGlobalCompanyBean().getCouponId():0);
        goodDialog.setCallback(new ResultCallback2<BillingDetailBean>() {
            @Override
            public void callBack(BillingDetailBean data) {
                if (mModel.getGlobalCompanyBean() == null) {
                    return;
                }
                // Clearing sets couponId and changed price to 0 and still marks the carrier as
                // re-chosen.
                if(data==null){
                    mModel.getGlobalCompanyBean().setCouponId(0);
                    mModel.getGlobalCompanyBean().setChangeCouponPrice(0d);
                    mModel.getGlobalCompanyBean().setReChoose(true);

                    // 好价品牌刷新
                    mView.setSelectedCompany(mModel.getGlobalCompanyBean());

                    // 运费 和优惠券
                    mView.setSelectedCompany(mModel.getGlobalCompanyBean());
                    mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());

                    // 预计支付
                    mView.setTotalPrice(mModel.getTotalPriceStr());

                    // 运费明细 优惠券
                    mView.updateCouponInfo(null, mModel.getCouponSize());
                    return;
                }

                if (mModel.getGlobalCompanyBean().getCouponId() == data.getId()) {
                    return;
                }
                // top_limit is used as the coupon amount for the changed price.
                double topLimit = data.getTop_limit();
                long couponId = data.getId();

                mModel.getGlobalCompanyBean().setCouponId(couponId);
                mModel.getGlobalCompanyBean().setChangeCouponPrice(topLimit);
                mModel.getGlobalCompanyBean().setReChoose(true);

                // 好价品牌刷新
                mView.setSelectedCompany(mModel.getGlobalCompanyBean());

                // 运费 和优惠券（动态变化）
                mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());

                // 预计支付
                mView.setTotalPrice(mModel.getTotalPriceStr());

                // 运费明细 优惠券
                mView.updateCouponInfo(data, mModel.getCouponSize());
            }
        });
        goodDialog.show(mView.getFragment().getChildFragmentManager(),"GlobalCouponChooseDialog");
    }

    /**
     * Confirm opens ID card auth; cancel skips auth and submits the order right away.
     */
    @Override
    public void showAuthDialog() {
        DialogManager.showIknowDialog(mView
                        .getAct(), "提示"
                , "依据国家邮政管理局需求，寄件需实名登记"
                , "去认证"
                , "跳过", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        idCardAuth();
                    }

                    @Override
                    public void doCancel() {
                        submitZalvaLixOrder();
                    }
                });
    }

    /**
     * Replaces the content frame, without adding to the back stack, by the order detail built from
     * the market sign and the expId saved by submitOrder.
     */
    @Override
    public void go2OrderDetail() {
        FragmentUtils.replaceFragment(mView.getHostActivity().getSupportFragmentManager(), R.id.content_frame, ZalvaLixOrderFragment.newInstanceFromSubmit(mModel.getGlobalBean().getSign()
                , mModel.getExpId()
                ,true), false);
    }

    /**
     * Shows "已填写" only when the declaration array exists and is non-empty, otherwise "未填写".
     */
    @Override
    public void updateDeclarationInfo() {
        JSONArray jsonArray = mModel.getDeclarationJsonArray();
        mView.setDeclarationInfo(jsonArray !=null&& jsonArray.length() > 0 ? "已填写" : "未填写");
    }

    /**
     * After a 500 ms timer it loads the card package list and shows a popup only for the first
     * entry, unless the user closed the dialog for that card id; an empty list or an error shows
     * nothing.
     */
    @Override
    public void fetchCardPackageList() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                        .flatMap(new Function<Long, ObservableSource<BaseDataResult<List<FetchCardPageBean>>>>() {
                            @Override
                            public ObservableSource<BaseDataResult<List<FetchCardPageBean>>> apply(Long aLong) throws Exception {
                                return mModel.fetchCardPackageList();
                            }
                        })
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new DataObserver<List<FetchCardPageBean>>() {
                            @Override
                            protected String setTag() {
                                return mTag;
                            }

                            @Override
                            protected void onError(String msg) {
                            }

                            @Override
                            protected void onSuccess(List<FetchCardPageBean> data) {
                                if(data==null|| data.isEmpty()) {
                                    return;
                                }
                                FetchCardPageBean cardPage = data.get(0);
                                if (!AppDataCache.getInstance().isCloseCardSendDialog(String.valueOf(cardPage.getId()))) {
                                    mView.showCardSendDialog(cardPage.getImagePop(),cardPage.getId());
                                }
                            }
                        });
    }

    /**
     * Removes the saved declaration for this order and all cached fee data, so later fee lookups
     * hit the network.
     */
    @Override
    public void clearCache() {
        MarketLocalCache.getInstance().deleteCacheDeclaration(mModel.getDeclarationKey());
        ZalvaLixCache.getInstance().clearAll();
    }

    /**
     * Refreshes the market message and service time and redraws the tips header. While sender,
     * receiver or goods are missing, it also shows the supported carrier logos and resets the
     * company and fee rows, since expressBrand has nothing to price yet.
     */
    @Override
    public void getMktInfo() {
        if (mModel.getGlobalBean() == null) {
            return;
        }
        // No scheduler transformer is applied here, unlike the other requests in this class.
        new MarketOnlineModel().getMarketInfo(mModel.getGlobalBean().getSign(), null, 0d, 0d)
                .subscribe(new CommonObserver<BaseDataResult<MarketInfo>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }
                    @Override
                    protected void onError(String msg) {
                    }
                    @Override
                    protected void onSuccess(BaseDataResult<MarketInfo> data) {
                        if (data == null) {
                            return;
                        }

                        MarketInfo marketInfo = data.getData();
                        if (marketInfo == null) {
                            return;
                        }

                        mModel.getGlobalBean().setMktmsg(marketInfo.getMktmsg());
                        mModel.getGlobalBean().setServiceTime(marketInfo.getServiceTime());
                        addTipsHeader();

                        //信息不完全时, 只显示支持的物流品牌logo, 不显示物流品牌明细
                        boolean isNotDid = mModel.isAddressInfoEmpty(mModel.getmSendBook())
                                || mModel.isAddressInfoEmpty(mModel.getmRecBook())
                                || mModel.getGlobalGoodBean() == null;
                        if (isNotDid) {
                            // 显示物流品牌
                            if (marketInfo.getComlist() != null) {
                                mView.setComList(data.getData().getComlist());
                            }

                            mView.resetCompanyInfo();
                            mView.hideFeedDetailEntry();
                        }
                    }
                });
    }

    /**
     * Fetches carriers once addresses and goods are complete. Each carrier gets its best matching
     * coupon id and amount, or 0; then the previously chosen carrier is kept if still offered, the
     * YOU_ZHENG carrier is moved to the front, and the first entry is chosen if nothing matched.
     * Prices and the list then refresh.
     */
    @Override
    public void expressBrand() {
        boolean isNotDid = mModel.isAddressInfoEmpty(mModel.getmSendBook())
                || mModel.isAddressInfoEmpty(mModel.getmRecBook())
                || mModel.getGlobalGoodBean() == null;
        if (isNotDid) {
            return;
        }
        mModel.getExpressBrand().compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<GlobalCompanyBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(List<GlobalCompanyBean> data) {
                        // A null list is treated as empty, so the view still gets an empty company
                        // list.
                        if(data==null) {
                            data=new ArrayList<>();
                        }

                        // 设置最终正确的 couponId 和 优惠价格, 如果全部不能满足, 则为0
                        BillingDetailBean bean = null;
                        // When no coupon source exists bean stays null and every carrier gets
                        // coupon 0; otherwise bean is reset per carrier from its own price.
                        for(GlobalCompanyBean company:data){
                            if(mModel.getZalvaLixCoupon()!=null) {
                                bean = mModel.getZalvaLixCoupon().getMatchedCouponBean(company.getPrice());
                            }
                            company.setCouponId((bean != null ? bean.getId() : 0));
                            company.setCouponPrice((bean != null ? bean.getTop_limit() : 0d));
                        }

                        mView.updateCompanyInfo();
                        mView.hideSupportExpressBrandLogo();

                        boolean isCheckedMatch=false;
                        GlobalCompanyBean checkedBean= mModel.getGlobalCompanyBean();

                        // Without a checked carrier the first entry is tried and the loop stops;
                        // otherwise it stops at the first carrier whose com matches the checked
                        // one case-insensitively, and no match leaves isCheckedMatch false.
                        for(GlobalCompanyBean company:data){

                            //如果没有选中的产品类型
                            if(checkedBean==null||!checkedBean.isChecked()) {
                                // checkOne on an unsupported carrier clears the model selection
                                // and returns false, which leads to the fallback below.
                                isCheckedMatch=checkOne(company);
                                break;
                            }

                            if(StringUtils.isNotEmpty(company.getCom())&&company.getCom().equalsIgnoreCase(checkedBean.getCom())) {
                                isCheckedMatch=checkOne(company);
                                break;
                            }
                        }

                        // Moves the first YOU_ZHENG entry after index 0 to the front: for [A, B,
                        // Y, C], Y is added at 0 giving [Y, A, B, Y, C], then index 3 is removed,
                        // leaving [Y, A, B, C].
                        if(!data.isEmpty()) {//把易邮宝放到最上面
                            for(int i=1;i<data.size();i++) {
                                if(YOU_ZHENG.equals(data.get(i).getIdxChar())) {
                                    data.add(0,data.get(i));
                                    data.remove(i+1);
                                    break;
                                }
                            }
                        }


                        //没有匹配到选中的品牌, 默认选中第一个
                        if(!isCheckedMatch&&data.size()>0) {
                            // Runs after the reorder, so with no match the YOU_ZHENG carrier, if
                            // present, is the one tried; if it is unsupported nothing stays
                            // selected.
                            checkOne(data.get(0));
                        }

                        //显示选中品牌的运费,优惠券等数据
                        feedDetail();

                        // 显示物流品牌列表
                        mView.setCompanyList(data);
                    }
                });
    }

    /**
     * 尝试选中一个对象
     */
    private boolean checkOne(GlobalCompanyBean company) {
        // A supported carrier becomes the checked selection; an unsupported one is unchecked and
        // the model selection becomes null. In both cases tips, coupon count and price line
        // refresh, and the return value tells whether a selection was made.
        if(company.isSupport()) {
            company.setChecked(true);
            mModel.setGlobalCompanyBean(company);
            updateDispatchView(company);

            return true;
        } else {
            company.setChecked(false);
            mModel.setGlobalCompanyBean(null);
            updateDispatchView(company);

            return false;
        }
    }

    /**
     * The fee detail entry is shown only when the model price is above 0, so a free or unpriced
     * selection hides it.
     */
    private void feedDetail() {
        // 设置运费 和优惠券
        mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());

        // 显示运费明细按钮
        if (mModel.getPrice() > 0) {
            mView.showFeedDetailEntry();
        } else {
            mView.hideFeedDetailEntry();
        }
    }

    /**
     * Ignores null, already selected and unsupported carriers; otherwise unchecks and redraws the
     * old selection before checking the new one, then refreshes tips, coupon count and price.
     */
    @Override
    public void clickBrand(GlobalCompanyBean value, int position) {
        if(value==null||value.isChecked()||!value.isSupport()){
            return;
        }
        // 取消之前的
        GlobalCompanyBean oldDispatch = mModel.getGlobalCompanyBean();
        if (oldDispatch != null) {
            oldDispatch.setChecked(false);
            mView.setSelectedCompany(oldDispatch);
        }

        // 选中现在的
        value.setChecked(true);
        mModel.setGlobalCompanyBean(value);
        mView.selectCompanyAt(position);

        // 公告刷新
        updateDispatchView(value);
    }

    /**
     * Tips are redrawn only for a non-null carrier; the coupon count and price line refresh either
     * way.
     */
    private void updateDispatchView(GlobalCompanyBean dispatchBean) {

        // 顶部公告刷新
        if (dispatchBean != null) {
            addTipsHeader();
        }

        // 重新计算可用优惠券数量
        calculateUseAbleCoupon();

        // 优惠券
        mView.setPriceInfo(mModel.getFeedSpan(), mModel.getFeedCouponStr());
    }

    /**
     * 计算可用优惠券的数量
     */
    private void calculateUseAbleCoupon() {
        // The list returned by getCheckedCouponList is discarded; the count is taken from
        // getUseAbleSize after that call with the selected carrier's price.
        if (mModel.getZalvaLixCoupon() != null && mModel.getGlobalCompanyBean() != null) {
            mModel.getZalvaLixCoupon().getCheckedCouponList(mModel.getGlobalCompanyBean().getPrice());
            mModel.setCouponSize(mModel.getZalvaLixCoupon().getUseAbleSize());
        }
    }

    /**
     * Loads the notice for the "INTERNATIONAL_ORDER" type and shows its content.
     */
    @Override
    public void getNotice() {
        Kuaidi100Api.getNotice(mTag, "INTERNATIONAL_ORDER", new RequestCallBack<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean result) {
                mView.showNotice(result.getContent());
            }
        });
    }

    /**
     * Fee details are cached per carrier com together with the hash of the fee JSON string. When
     * the current JSON hashes the same and a non-empty list is cached, the cached details, total
     * and weights are shown without a request; otherwise the details are fetched and cached.
     */
    @Override
    public void getPfPrice() {
        JSONObject param = mModel.getFeedJson();
        int feedHash = 0;
        String com = "";
        // A null or empty JSON keeps hash 0 and com "", skips the cache and goes straight to the
        // request.
        if (param != null&&param.length()>0) {
            feedHash = param.toString().hashCode();
            com = param.optString("com");

            // Two JSON strings with equal content give equal hashes, so re-opening details without
            // changing addresses, goods or carrier reuses the cache.
            if (ZalvaLixCache.getInstance().isFeedJsonEqual(com, feedHash)) {
                List<FeedDetailBean.FeedDetailDataBean> list = ZalvaLixCache.getInstance().getFeedDetailList(com);
                if (list != null&& !list.isEmpty()) {
                    mView.showFeedDetail(list);

                    // 预估总计
                    mView.setTotalPrice(mModel.getTotalPriceStr());

                    // A missing weight entry falls back to an empty weight bean so the view calls
                    // below still run.
                    GlobalFeedWeightBean bean = ZalvaLixCache.getInstance().getFeeWeight(com);
                    if (bean == null) {
                        bean = new GlobalFeedWeightBean();
                    }
                    mView.setVolumeWeight(bean.getVolumeWeightRule(), bean.getVolumeWeight(), bean.getActualWeight());

                    // 适用计费重量
                    mView.setFinalWeight(bean.getFeeWeight());
                    return;
                }
            }
        }

        // Copies are needed because com and feedHash are reassigned above, and the anonymous
        // observer can only capture effectively final locals.
        String finalCom = com;
        int finalHash = feedHash;

        mModel.getFeedDetail(param, mView.getLoadingDialog())
                .subscribe(new CommonObserver<GlobalFeedDetailBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(GlobalFeedDetailBean data) {
                        if(data==null) {
                            return;
                        }

                        // 缓存运费明细数据
                        ZalvaLixCache.getInstance().putFeedJsonHash(finalCom, finalHash);
                        // The hash is stored before the list; a null list is stored as empty,
                        // which the cache check above treats as a miss.
                        if(data.getData()==null) {
                            data.setData(new ArrayList<>());
                        }
                        ZalvaLixCache.getInstance().putFeedDetailList(finalCom, data.getData());

                        // 缓存重量
                        GlobalFeedWeightBean bean = new GlobalFeedWeightBean();
                        // Weights are cached alongside the list so a cache hit can restore the
                        // volume, actual and fee weights.
                        bean.setVolumeWeight(data.getVolumeWeight());
                        bean.setActualWeight(data.getActualWeight());
                        bean.setFeeWeight(data.getFeeWeight());
                        bean.setVolumeWeightRule(data.getVolumeWeightRule());
                        ZalvaLixCache.getInstance().putFeedWeight(finalCom, bean);

                        // 设置运费明细
                        mView.showFeedDetail(data.getData());

                        // 预估总计
                        mView.setTotalPrice(mModel.getTotalPriceStr());

                        // 体积重量 或者 实际重量
                        mView.setVolumeWeight(data.getVolumeWeightRule(), data.getVolumeWeight(), data.getActualWeight());

                        // 适用计费重量
                        mView.setFinalWeight(data.getFeeWeight());
                    }
                });
    }

    @Override
    public void caculateDistance() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
