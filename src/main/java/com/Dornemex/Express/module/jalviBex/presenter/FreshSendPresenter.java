/*
 * Drives the fresh-send order page. It gathers the sender, receiver, company and service type,
 * goods, pickup time and add-on services into a JalviBexModel, and pushes results back through the
 * FreshSendContract.View. Each input change starts the next request in a chain: a sender address
 * is geocoded and then loads companies, a company choice loads pickup slots, and a time with goods
 * calls actionGetFeedDetail for the fee quote. A changed address wipes the time, goods and quote
 * when they exist, and submitOrder will not send without a quote. Screens started for a result
 * report back through onActivityResult, keyed by Good_Code and ValueAddServicesCode.
 */
package com.Dornemex.Express.module.jalviBex.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.Kuaidi100Api;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.address.AddressBookUtil;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshSendCheckCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.fresh.FreshSendCouponDialog;
import com.Dornemex.Express.module.datacache.MarketLocalCache;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.dispatch.DispatchAddressAddActivity;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.dispatch.model.QueryDoorTimeHttp;
import com.Dornemex.Express.module.jalviBex.contract.FreshSendContract;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.jalviBex.model.JalviBexModel;
import com.Dornemex.Express.module.jalviBex.model.SelectedCompanyAndServiceType;
import com.Dornemex.Express.module.jalviBex.view.FreshOrderFragment;
import com.Dornemex.Express.module.jalviBex.view.FreshSendSelectGoodsInfoFragment;
import com.Dornemex.Express.module.jalviBex.view.ValueAddedServiceFragment;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.SubmitOrderRsp;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Presenter for the fresh-send page. It keeps order inputs in JalviBexModel, clears dependent
 * choices when an address changes, and requests time slots, fee quotes, coupons and company lists.
 */
public class FreshSendPresenter implements FreshSendContract.Presenter {

    /**
     * 判断冷链的限额 500  单位/元
     */
    final int WeChatLimit = 500;

    /**
     * 请求网络时需要的tag
     */
    private String mHttpTag;


    /**
     * 更新选中时间时的tag
     */
    final String GetTimeTag = "GetTimeTag";
    /**
     * Tag used by both geocoding requests, in address2Geo and in getFreshExpressBrandAfterGeo, so
     * both are registered under one name.
     */
    public static final String Http_Tag = "address2geo";
    /**
     * Every view call in this class goes through the proxy built by WeakProxyFactory, not through
     * the view object passed to the constructor.
     */
    protected FreshSendContract.View mView;
    /**
     * Single store for all order inputs and the last quote. Each request builder here reads its
     * parameters from it, so setters must run before the request that needs them.
     */
    private JalviBexModel mModel;

    /**
     * Confirms prefilled addresses in checkDefaultAddressBook. It is attached to the view's
     * activity in the constructor.
     */
    protected AddressCheckHelper mAddressCheckHelper;

    /**
     * Optional addresses handed in by the caller. init prefers the sender here over the cached
     * last sender, and runs both through checkDefaultAddressBook before storing them.
     */
    protected AddressBook defaultSendBook;
    protected AddressBook defaultRecBook;

    /**
     * Wraps the view, creates the model with the dispatch id and registers itself with
     * setPresenter. That registration is made on the raw view, not the proxy. mView.getAct() is
     * called here, so the view must already have an activity.
     */
    public FreshSendPresenter(FreshSendContract.View view,
                              long dispatchId,
                              AddressBook defaultSendBook,
                              AddressBook defaultRecBook,
                              String httpTag) {

        mView = WeakProxyFactory.createWeakProxy(view);
        mModel = new JalviBexModel();
        mModel.setDispatchId(dispatchId);
        mAddressCheckHelper=new AddressCheckHelper().attach(mView.getAct());
        this.defaultSendBook = defaultSendBook;
        this.defaultRecBook = defaultRecBook;
        this.mHttpTag = httpTag;
        view.setPresenter(this);

    }

    /**
     * Returns true and opens the login flow when no account is logged in. Callers treat true as a
     * signal to stop.
     */
    private boolean isLogout() {
        if (Account.isLoggedOut()) {
            LoginEntry.login(mView.getAct());
            return true;
        }
        return false;
    }

    /**
     * 从地址簿中选择寄件人
     */
    @Override
    public void getSendPeopleFromBookList() {
        if (isLogout()) {
            return;
        }

        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        // The sender picker is given the model's located region and address (gotXzq, gotAddress),
        // while the receiver picker in getRecPeopleFromBookList gets null for both.
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "send",
                mModel.gotXzq(), mModel.gotAddress()
                , true));
        mView.actionSelectSendPeople(intent);
    }

    /**
     * 清除当前页面已经记录的时间等信息
     */
    private void clearSelectedInfoLogic() {
        // Runs only when a pickup time or a quote exists, because both depend on the addresses;
        // with neither set, nothing is cleared and no toast appears. Goods, day, time, company
        // list and quote are dropped together, so the user must pick the service again.
        if (mModel.getChooseTime() != null || mModel.getFreshPreFeedRsp() != null) {
            mModel.setFreshSendGoodInfoModel(null);
            mView.showGoodsInfo(null);
            mModel.setChooseDay(null);
            mModel.setChooseTime(null);
            mView.showExpectTimeView(null);
            mView.clearCompanyList();
            mModel.setFreshPreFeedRsp(null);
            mView.clearFeedInfo();
            ToastUtil.toast("请重新选择快递服务");
        }
    }

    /**
     * 修改寄件人信息
     */
    @Override
    public void modifySendPeople() {

        if (isLogout()) {
            return;
        }
        Intent intent = new Intent(mView.getAct(), DispatchAddressAddActivity.class);
        intent.putExtra("addressType", "send");
        intent.putExtra("needCheckOnMap", true);
        // The current sender goes under "address_book", the same key updateSendInfo reads back, so
        // the edit screen opens with the stored values.
        intent.putExtra("address_book", mModel.getSendBook());
        intent.putExtra("xzq_name", mModel.gotXzq());
        intent.putExtra("locate_address", mModel.gotAddress());
        mView.actionSelectSendPeople(intent);

    }

    /**
     * 从地址簿中选择收件人
     */
    @Override
    public void getRecPeopleFromBookList() {
        if (isLogout())
            return;

        Intent intent = new Intent(mView.getAct(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithLocation(true, "receiver",
                null, null,true));
        mView.actionSelectRecPeople(intent);
    }

    /**
     * 修改收件人信息
     */
    @Override
    public void modifyRecPeople() {
        if (isLogout())
            return;
        Intent intent = new Intent(mView.getAct(), DispatchAddressAddActivity.class);
        intent.putExtra("needCheckOnMap", true);
        intent.putExtra("addressType", "receiver");
        // Same key as for the sender; the edited receiver is read back by updateRecInfo.
        intent.putExtra("address_book", mModel.getRecBook());
        mView.actionSelectRecPeople(intent);

    }

    /**
     * 物品信息
     */
    @Override
    public void goodsInfo() {

        // Goods entry needs both addresses and a complete company and service selection, because
        // the goods screen is given that selection's service type, sign and com.
        if (mModel.getSendBook() == null) {
            ToastUtil.toast("请填写寄件人信息");
            return;
        }

        if (mModel.getRecBook() == null) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }

        if (mModel.getSelectedCompanyAndServiceType() == null
                || mModel.getSelectedCompanyAndServiceType().getCompanyListRsp() == null
                || mModel.getSelectedCompanyAndServiceType().getServiceTypesRsp() == null) {
            ToastUtil.toast("请选择快递公司");
            return;
        }
        Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
        final Bundle args = FragmentContainerActivity.newArguments(FreshSendSelectGoodsInfoFragment.class.getName());
        args.putString("serviceType", mModel.getSelectedCompanyAndServiceType().getServiceTypesRsp().getServiceType());
        args.putString("sign", mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getSign());
        args.putString("com", mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getCom());
        // The previous goods are passed as "data", the same key onActivityResult reads when the
        // screen returns.
        args.putParcelable("data", mModel.getFreshSendGoodInfoModel());
        intent.putExtras(args);
        // Started from the current fragment with Good_Code, which onActivityResult matches to
        // store the goods.
        mView.getCurrentFragment().startActivityForResult(intent, Good_Code);
    }


    /**
     * 点击获取取件时间
     */
    @Override
    public void clickToGetExpectTime() {
        // checkGotTimeParamsOk returns true when an input is missing, so true aborts here after
        // its toast.
        if (checkGotTimeParamsOk()) {
            return;
        }

        // Cancels any automatic slot lookup that getExceptTime started under the same tag, so a
        // late reply cannot overwrite the slot picked in this dialog.
        RxHttpManager.getInstance().cancel(GetTimeTag);
        JSONObject jsonObject = null;
        try {
            // If the request parameters cannot be built, an empty JSON object is used, so the
            // dialog still opens.
            jsonObject = mModel.getGotTimeReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        // The dialog opens with the stored day and time already selected.
        DispatchGotTimeDialog dispatchGotTimeDialog = DispatchGotTimeDialog.newInstance(
                mModel.getServiceTime()
                , mModel.getChooseDay(),
                mModel.getChooseTime(), jsonObject);
        dispatchGotTimeDialog.setCallBack(new RequestCallBack<String[]>() {
            @Override
            public void callBack(String[] data) {
                // data[0] is the day label and data[1] the slot text. Both are stored before the
                // display string is built.
                mModel.setChooseDay(data[0]);
                mModel.setChooseTime(data[1]);

                // The slot's four-tab separator is cut to two and the night pickup word is
                // replaced by "+". For a slot such as "20:00-21:00\t\t\t\t夜间取件费5元", the result is
                // "今天 20:00-21:00\t\t+5元".
                String gottime = data[0] + " " + data[1].replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                String price = null;
                // The pattern matches "+", exactly one digit and 元, and the loop keeps the last
                // match. "+5元" is highlighted in orange, but "+12元" does not match, so price stays
                // null.
                Pattern p = Pattern.compile("\\+\\d元");
                Matcher m = p.matcher(gottime);
                while (m.find()) {
                    price = m.group();
                }
                LogUtils.e("price:" + price);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(gottime, price, AppContext.getColor(R.color.orange_ff7f02)));
                // A new time changes the fee, so the quote is requested again. actionGetFeedDetail
                // does nothing until a company and goods are also set.
                actionGetFeedDetail();
            }
        });
        dispatchGotTimeDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchGotTimeDialog");
    }



    /**
     * 跳转到我的订单列表界面
     */
    @Override
    public void jump2OrderList() {
        // Opens the order list through AppLinkHelper.
        AppLinkHelper.openAppLink(mView.getAct(), "kuaidi100://ilovegirl/myorder");
    }


    /**
     * 显示已选择的优惠券
     */
    @Override
    public void showCouponChoosed() {
        FreshSendCheckCouponDialog couponDialog = FreshSendCheckCouponDialog.newInstance(mModel.getCouponParams());
        couponDialog.setCallBack(new BaseCouponDialog.CallBack() {
            @Override
            public void callback(long couponId, BillingDetailBean billingDetailBean, int size) {
                // The coupon choice is ignored until a quote exists, because the re-quote builds
                // on it.
                if(mModel.getFreshPreFeedRsp()==null){
                    return;
                }

                // No bean and the same id as the current quote means the choice did not change, so
                // no new quote is requested.
                if(billingDetailBean==null &&couponId==mModel.getFreshPreFeedRsp().getCouponId()){
                    return;
                }

                // id stays 0 when no bean comes back or the bean is unchecked. Coupon id 0 is then
                // stored, which clears the choice before the re-quote.
                long id=0;
                if (billingDetailBean != null) {
                    if(billingDetailBean.isChecked()){
                    mModel.setSelectedCoupon(true);
                    id=billingDetailBean.getId();
                    }else {
                        mModel.setSelectedCoupon(false);
                    }
                }
                mModel.setCouponSize(size);
                mModel.setCouponId(id);
                actionGetFeedDetail();

            }
        });

        couponDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchCouponDialog");
    }

    /**
     *  点击查看优惠券详情
     */
    @Override
    public void showCouponDetail() {
        // With a quote, the dialog that can change the coupon is shown. Without one,
        // FreshSendCouponDialog opens with no callback, so nothing picked there reaches the model.
        if(mModel.getFreshPreFeedRsp()!=null){
            showCouponChoosed();//显示已选择的优惠券
        }else{
            //显示设置优惠券参数
            FreshSendCouponDialog _couponDialog = FreshSendCouponDialog.newInstance(mModel.getCouponParams());
            _couponDialog.show(mView.getAct().getSupportFragmentManager(), "DispatchCouponDialog");
        }

    }


    @Override
    public void openWechatPaymentSuccess() {
        // Records WeChat payment as open and retries the order.
        mModel.setIsOpenWechaPayment(true);
        submitOrder();
    }

    /**
     * 查询微信是否可以支付
     */
    @Override
    public void queryWechaPayEnable() {
        // Logged-out users skip the query, and the model keeps its previous payment flags.
        if (Account.isLoggedOut()) {
            return;
        }
        mModel.queryWechaPayEnable().compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<WechatPayStatus>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // A failed query is treated as payment not open.
                        mModel.setIsOpenWechaPayment(false);
                    }

                    @Override
                    protected void onSuccess(WechatPayStatus wechatPayStatus) {
                        //设置本地获取状态之后 刷新状态
                        mIsqueryWechaPay = true;
                        // Payment counts as open only when the reply exists, succeeded and reports
                        // the user side open. A null reply sets both flags to false.
                        mModel.setIsOpenWechaPayment(wechatPayStatus != null && wechatPayStatus.isSuccess() && wechatPayStatus.isUserOpenWechat());
                        mModel.setPlatformOpenWechat(wechatPayStatus != null && wechatPayStatus.isPlatformOpenWechat());
                        refreshWeChatState();
                    }
                });
    }

    /**
     * 开通微信支付分
     */
    @Override
    public void openWechaScore() {
        // Runs the WeChat login first. Its platform info is then handed to PayEntry to start the
        // payment-points flow under mHttpTag.
        new LoginDataClickImpl(mView.getAct()) {

            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean thirdPlatformBean) {
                PayEntry.callWechatPaymentPoints(mView.getAct(), thirdPlatformBean, mHttpTag);
            }
        }.onWeChatLogin();
    }

    /**
     * Checks sender, receiver, company and goods in that order, toasting the first one missing and
     * returning true; false means all four are present. Unlike goodsInfo, it checks only that a
     * selection object exists, not its parts.
     */
    protected boolean checkGotTimeParamsOk() {
        if (mModel.getSendBook() == null) {
            ToastUtil.toast("请填写寄件人信息");
            return true;
        }
        if (mModel.getRecBook() == null) {
            ToastUtil.toast("请填写收件人信息");
            return true;
        }

        if (mModel.getSelectedCompanyAndServiceType() == null) {
            ToastUtil.toast("请选择快递公司");
            return true;
        }


        if (mModel.getFreshSendGoodInfoModel() == null) {
            ToastUtil.toast("请填写物品信息");
            return true;
        }

        return false;
    }

    private void openWechatPayment() {
        mView.showOpenWechatDialog(false);
    }

    /**
     * 提交订单
     */
    @Override
    public void submitOrder() {

        // Checks run in screen order and stop at the first failure: sender, receiver, company,
        // goods, pickup time, then the protocol box.
        if (mModel.getSendBook() == null) {
            ToastUtil.toast("请填写寄件人信息");
            return;
        }
        if (mModel.getRecBook() == null) {
            ToastUtil.toast("请填写收件人信息");
            return;
        }

        if (mModel.getSelectedCompanyAndServiceType() == null) {
            ToastUtil.toast("请选择快递公司");
            return;
        }

        if (mModel.getFreshSendGoodInfoModel() == null) {
            ToastUtil.toast("请选择物品信息");
            return;
        }
        // An empty time string counts as unset. getExceptTime stores "" when no slot can be
        // auto-picked.
        if (mModel.getChooseTime() == null || mModel.getChooseTime().isEmpty()) {

            ToastUtil.toast("请选择时间");
            return;
        }

        // Without protocol consent a dialog is shown instead. agreeAndOrder ticks the box and
        // calls this method again.
        if (!mView.protocolChecked()) {
            mView.showProtocolDialog("同意并下单");
            return;
        }

        // With no quote there is no known price, so no order is sent and no message is shown. A
        // quote exists only after actionGetFeedDetail succeeded.
        if(mModel.getFreshPreFeedRsp()==null){
            return;
        }

        // For the company that isJdCompany flags, a total above WeChatLimit is refused: a total of
        // exactly 500 passes, anything higher stops here.
        if (mModel.isJdCompany()
                && mModel.getFreshPreFeedRsp()!=null
                && mModel.getFreshPreFeedRsp().getCostTotalPrice() > WeChatLimit) {
            ToastUtil.toast(String.format("京东暂不支持超过%s元的订单", WeChatLimit));
            return;
        }


        // When the platform offers WeChat pay score but it is not open for this user, the view's
        // open dialog is shown instead of submitting. openWechatPaymentSuccess later retries.
        if (mModel.isJdCompany() && !mModel.isOpenWechaScore() && mModel.isPlatformOpenWechat()) {
            //提示开通微信支付
            openWechatPayment();
            return;
        }

        // Cancelling the loading dialog aborts the request by the "submitOrder" tag, which matches
        // setTag below.
        mModel.submitOrder().compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), "加载中", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RxHttpManager.getInstance().cancel("submitOrder");
            }
        }))).subscribe(new CommonObserver<BaseDataResult<List<SubmitOrderRsp>>>() {
            @Override
            protected void onError(String errMsg) {
                ToastUtil.toast(errMsg);
            }

            @Override
            protected void onSuccess(BaseDataResult<List<SubmitOrderRsp>> listBaseDataResult) {
                orderResult(listBaseDataResult);
            }

            @Override
            protected String setTag() {
                return "submitOrder";
            }
        });


    }

    /**
     * Routes the submit reply. Success caches the sender, stores the first order id and opens the
     * detail page. Any other reply is routed by token state and status string.
     */
    private void orderResult(BaseDataResult<List<SubmitOrderRsp>> listBaseDataResult) {
        if (listBaseDataResult.isSuccess()) {
            //下单
            Kd100StatManager.statCustomEvent("info_jikuaidi_order_done");

            //缓存寄件人信息到local
            MarketLocalCache.getInstance().saveLastSendPeopleAfterOrder(mModel.getSendBook(), Account.getUserId());
            // A success with no order rows is still shown as a failure, and expId is reset to 0.
            // The sender was already cached above.
            if (listBaseDataResult.getData() == null || listBaseDataResult.getData().isEmpty()) {
                ToastUtil.toast("下单失败，" + listBaseDataResult.getMessage());
                mModel.setExpId(0);
                return;
            }
            SubmitOrderRsp submitOrderRsp = listBaseDataResult.getData().get(0);

            // Only the first row is used; its id string is parsed to a long through MathManager.
            mModel.setExpId(MathManager.parseLong(submitOrderRsp.getExpId()));//订单编号
            //跳转到订单详情
            go2OrderDetail();
        } else if (listBaseDataResult.isTokenInvalide()) {
            LoginEntry.login(mView.getAct());
        } else if ("506".equals(listBaseDataResult.getStatus())) {
            DialogManager.showIknowDialog(mView.getAct(), "提示", listBaseDataResult.getMessage(), "我知道了", null, null);
        } else if ("507".equals(listBaseDataResult.getStatus())) {
            mView.haveNoFinishDialog(listBaseDataResult.getMessage());
        } else if ("100501".equalsIgnoreCase(listBaseDataResult.getStatus())) {
            openWechaScore();
        } else {
            ToastUtil.toast(String.format("下单失败：%s", listBaseDataResult.getMessage()));
        }
    }

    /**
     * Replaces content_frame with the order detail for the selected company's sign and the stored
     * expId. It needs a selected company with a CompanyListRsp.
     */
    public void go2OrderDetail() {
        FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame, FreshOrderFragment.newInstance
                (mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getSign(), mModel.getExpId(), true), false);
    }

    @Override
    public boolean isSF() {
        // True only when a company row is selected and its com matches the single code tested
        // here, ignoring case.
        return mModel.getSelectedCompanyAndServiceType() != null
                && mModel.getSelectedCompanyAndServiceType().getCompanyListRsp() != null
                && "shunfeng".equalsIgnoreCase(mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getCom());
    }


    @Override
    public void setSelectedCompanyAndServiceType(SelectedCompanyAndServiceType companyAndServiceType) {
        // Incomplete selections are ignored, so the model never holds a company without a service
        // type.
        if (companyAndServiceType == null
                || companyAndServiceType.getCompanyListRsp() == null
                || companyAndServiceType.getServiceTypesRsp() == null) {
            return;
        }

        // Must be computed before the model is overwritten on the next line, because isSameCom
        // reads the current selection from the model.
        boolean isSameCom = isSameCom(companyAndServiceType);

        mModel.setSelectedCompanyAndServiceType(companyAndServiceType);

        // Companies not flagged by isJdCompany hide and clear the add-on services. The flagged one
        // keeps them visible.
        if (!mModel.isJdCompany()) {
            mView.hideValueAddServicesAndClear(true);
        } else {
            if (mModel.getFreshSendGoodInfoModel() != null) {
                //清除重物 <=20
                int weight = MathManager.parseInt(mModel.getFreshSendGoodInfoModel().getWeight());
                if (weight > 20) {
                    mModel.setFreshSendGoodInfoModel(null);
                    mView.showGoodsInfo(null);
                }
            }
            mView.hideValueAddServicesAndClear(false);
        }

        // WeChat status is fetched once. Later company changes only recompute visibility from the
        // stored flags.
        if (mIsqueryWechaPay) {
            refreshWeChatState();
        } else {
            queryWechaPayEnable();
        }
        //选择公司服务类型后 更新取件时间
        if (mModel.getChooseTime() != null && !mModel.getChooseTime().isEmpty()) {
            if (isSameCom) {
                actionGetFeedDetail();//保持时间不变的情况下 获取价格信息和优惠券信息
            } else {
                getExceptTime();
            }
        } else {
            queryCouponByType();
            getExceptTime();
        }

    }

    /**
     * 是否是同一个快递公司
     */
    private boolean isSameCom(SelectedCompanyAndServiceType companyAndServiceType) {
        // Compares com codes ignoring case. It is false when either the new or the stored
        // selection lacks a company row.
        return companyAndServiceType != null
                && companyAndServiceType.getCompanyListRsp() != null
                && mModel.getSelectedCompanyAndServiceType() != null
                && mModel.getSelectedCompanyAndServiceType().getCompanyListRsp() != null
                && companyAndServiceType.getCompanyListRsp().getCom().equalsIgnoreCase(mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getCom());
    }

    /**
     * 同意协议
     */
    @Override
    public void agreeOnly() {
        mView.setChecked(true);
    }



    @Override
    public SpannableStringBuilder getFeedCouponInfoString() {
        return mModel.getFeedCouponInfoString();
    }

    @Override
    public SpannableStringBuilder getCouponInfoStringInFeedDetail() {
        return mModel.getCouponInfoStringInFeedDetail();
    }

    @Override
    public void updateSendInfo(Intent data) {
        // Reads the picked sender from "address_book". A missing extra leaves everything
        // unchanged.
        Serializable serializable = data.getSerializableExtra("address_book");
        if (serializable != null) {
            AddressBook addressBook = (AddressBook) serializable;

            if (addressBook != null) {

                try {
                    // The clone() result replaces the received reference. If clone throws, the
                    // original object is kept.
                    addressBook = addressBook.clone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An unsupported area clears the stored sender and shows noSupportAreaTips instead of
            // keeping the address.
            if (AddressBookUtil.isNotSupportArea(addressBook)) {
                mModel.setSendBook(null);
                mView.showSendInfo(null);
                ToastUtil.toast(noSupportAreaTips);
                return;
            }

            // Compared with the old sender before storing, so clearSelectedInfoLogic runs only
            // when the address really changed.
            if (!AddressBookUtil.isSameAddress(mModel.getSendBook(), addressBook)) {
                //更改地址时需要清空以前填写的信息
                clearSelectedInfoLogic();
            }
            mModel.setSendBook(addressBook);
            mView.showSendInfo(addressBook);
            // Geocodes the new sender so the model's pickup landmark follows it. The sender is
            // also cached as this user's last sender, which init reads on the next visit.
            address2Geo(addressBook);
            MarketLocalCache.getInstance().saveLastSendPeople(addressBook, Account.getUserId());
        }
    }

    /**
     * 设置寄件人信息后定位地址位置
     */
    private void address2Geo(AddressBook book) {
        // The common request params carry a "json" string. It is parsed, the full address is
        // added, and it is written back. If parsing fails, the request goes out without the
        // address.
        Map<String, Object> map = ReqParamsHelper.getRequestParams("address2geo", null);
        try {
            String json = (String) map.get("json");
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("address", book.getXzqName() + book.getAddress());
            map.put("json", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).address2Geo(map).compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String errMsg) {
                        mModel.setGotLandMark(null);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // The reply is read as longitude then latitude, so "116.40,39.90" sets lng
                        // 116.40 and lat 39.90. A reply without a comma, or an error, leaves the
                        // landmark null.
                        if (StringUtils.isNotEmpty(data) && data.contains(",")) {
                            String[] split = data.split(",");
                            LandMark landMark = new LandMark();
                            landMark.setXzqName(book.getXzqName());
                            landMark.setCityName(AddressBookUtil.getCity(book));
                            landMark.setProvinceName(AddressBookUtil.getProvince(book));
                            landMark.setAreaName(AddressBookUtil.getArea(book));
                            landMark.setGpsLng(MathManager.parseDouble(split[0]));//lon
                            landMark.setGpsLat(MathManager.parseDouble(split[1]));//lat
                            mModel.setGotLandMark(landMark);
                        } else {
                            mModel.setGotLandMark(null);
                        }
                    }

                    @Override
                    protected String setTag() {
                        return Http_Tag;
                    }
                });
    }


    @Override
    public void updateRecInfo(Intent data) {
        // Only an AddressBook extra is accepted; any other type or a missing extra changes
        // nothing.
        Serializable serializable = data.getSerializableExtra("address_book");
        if (serializable instanceof AddressBook) {
            AddressBook recBook = (AddressBook) serializable;

            if (recBook != null) {

                try {
                    recBook = recBook.clone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (AddressBookUtil.isNotSupportArea(recBook)) {
                mModel.setRecBook(null);
                mView.showRecInfo(null);
                ToastUtil.toast(noSupportAreaTips);
                return;
            }

            // Uses the same change test as the sender. Unlike the sender, the receiver is neither
            // geocoded nor cached.
            if (!AddressBookUtil.isSameAddress(mModel.getRecBook(), recBook)) {
                //更改地址时需要清空以前填写的信息
                clearSelectedInfoLogic();
            }

            mModel.setRecBook(recBook);
            mView.showRecInfo(recBook);
        }

    }

    @Override
    public void agreeAndOrder() {
        // The box is ticked first, so the protocol check in submitOrder passes on this call.
        mView.setChecked(true);
        submitOrder();
    }

    @Override
    public void getNotice() {
        // Loads the notice for key "FRESH_ORDER" under mHttpTag and shows its content.
        Kuaidi100Api.getNotice(mHttpTag, "FRESH_ORDER", new RequestCallBack<NoticeBean.NoticeDataBean>() {
            @Override
            public void callBack(NoticeBean.NoticeDataBean data) {
                mView.showNotice(data.getContent());
            }
        });

    }

    @Override
    public void queryCouponByType() {
        // The coupon count is queried only when logged in.
        if (Account.isLoggedOut()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (mModel.getSelectedCompanyAndServiceType() != null
                    && mModel.getSelectedCompanyAndServiceType().getCompanyListRsp() != null) {
                // The sign is added only when a company row is selected; before that, only
                // superType is sent.
                jsonObject.put("sign", mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getSign());
            }
            jsonObject.put("superType", "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).couponList(ReqParamsHelper.getRequestParams("queryCouponByType", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<BillingDetailBean>>() {
                               @Override
                               protected void onSuccess(List<BillingDetailBean> detailBeans) {
                                   // A null or empty list shows 0; otherwise the list size is both
                                   // stored and shown. Errors leave the previous count in place.
                                   if (detailBeans == null || detailBeans.isEmpty()) {
                                       mModel.setCouponSize(0);
                                       mView.showAvailableCouponSize(0);
                                   } else {
                                       mModel.setCouponSize(detailBeans.size());
                                       mView.showAvailableCouponSize(detailBeans.size());
                                   }
                               }

                               @Override
                               protected void onError(String errMsg) {

                               }

                               @Override
                               protected String setTag() {
                                   return "queryCouponByType";
                               }
                           }
                );
    }

    /**
     * Set by the first successful WeChat status reply. setSelectedCompanyAndServiceType reads it
     * to avoid querying again.
     */
    boolean mIsqueryWechaPay = false;

    /**
     * Shows WeChat payment only when the user side and the platform side are both open and the
     * selected company is the one isJdCompany flags. Any false value hides it.
     */
    private void refreshWeChatState() {
        //当前的快递公司是京东 且已经开通了微信支付分 显示微信支付方式

        if (mModel.isOpenWechaScore() &&
                mModel.isPlatformOpenWechat() &&
                mModel.isJdCompany()
        ) {

            mView.showWechatPayment();
        } else {

            mView.hideWechatPayMent();
        }
    }

    /**
     * Requests a fee quote once a company, goods and a time all exist; if any is missing, it
     * returns without a request. An empty time string still passes this check.
     */
    public void actionGetFeedDetail() {
        if (mModel.getSelectedCompanyAndServiceType() == null) {
            return;
        }
        if (mModel.getFreshSendGoodInfoModel() == null) {
            return;
        }
        if (mModel.getChooseTime() == null) {
            return;
        }


        mModel.getFeedDetail(mView.getAct()).subscribe(new CommonObserver<BaseDataResult<FreshPreFeedRsp>>() {
            @Override
            protected void onSuccess(BaseDataResult<FreshPreFeedRsp> freshPreFeedRspBaseDataResult) {
                if (freshPreFeedRspBaseDataResult.isSuccess()) {

                    if (freshPreFeedRspBaseDataResult.getData() == null) {
                        return;
                    }
                    // The max coupon price and the quote are both stored before the coupon text is
                    // rebuilt from the model.
                    mModel.setMaxCouponPrice(freshPreFeedRspBaseDataResult.getData().getCouponPrice());
                    mModel.setFreshPreFeedRsp(freshPreFeedRspBaseDataResult.getData());
                    //刷新coupon相关的信息
                    mView.updateCouponUseInfo(getCouponInfoStringInFeedDetail());
                    mView.initFeedDetailData(freshPreFeedRspBaseDataResult.getData());
                    if (mModel.isJdCompany()) {
                        //根据价格是否<=500确定是否显示微信方式
                        mView.changeWeChatPayState(mModel.getFreshPreFeedRsp().getCostTotalPrice() <= WeChatLimit);

                        mView.updateCompanyCouponInfo(freshPreFeedRspBaseDataResult.getData().getCouponPrice());
                    }
                } else {
                    // A rejected quote clears the view and the stored quote. That blocks
                    // submitOrder until a later quote succeeds.
                    mView.initFeedDetailData(null);
                    mModel.setFreshPreFeedRsp(null);
                    ToastUtil.toast(freshPreFeedRspBaseDataResult.getMessage());
                }
            }

            // Network errors clear the previous quote, as a rejected quote does.
            @Override
            protected void onError(String errMsg) {
                mView.initFeedDetailData(null);
                mModel.setFreshPreFeedRsp(null);
                ToastUtil.toast(errMsg);
            }

            @Override
            protected String setTag() {
                return "getFeedDetail";
            }
        });


    }

    @Override
    public void jumpValueAddServices() {
        Intent intent = new Intent(mView.getAct(), FragmentContainerActivity.class);
        final Bundle args = FragmentContainerActivity.newArguments(ValueAddedServiceFragment.class.getName());
        // Service type and sign are added only for a complete selection. Sender and receiver are
        // always added, even when null.
        if (mModel.getSelectedCompanyAndServiceType() != null
                && mModel.getSelectedCompanyAndServiceType().getCompanyListRsp() != null
                && mModel.getSelectedCompanyAndServiceType().getServiceTypesRsp() != null) {
            args.putString("serviceType", mModel.getSelectedCompanyAndServiceType().getServiceTypesRsp().getServiceType());
            args.putString("sign", mModel.getSelectedCompanyAndServiceType().getCompanyListRsp().getSign());
        }

        if (mModel.getFreshSendGoodInfoModel() != null) {
            args.putParcelable("goods", mModel.getFreshSendGoodInfoModel());
        }
        args.putSerializable("send", mModel.getSendBook());
        args.putSerializable("rec", mModel.getRecBook());
        // Only the first stored add-on service goes to the screen.
        if (mModel.getAddServiceList() != null && !mModel.getAddServiceList().isEmpty()) {
            //只传第一个增值服务
            args.putSerializable("addService", (Serializable) mModel.getAddServiceList().get(0));
        }
        intent.putExtras(args);
        // The result comes back through onActivityResult under ValueAddServicesCode.
        mView.getCurrentFragment().startActivityForResult(intent, ValueAddServicesCode);

    }


    /**
     * Request codes matched in onActivityResult. Both screens are launched from the view's current
     * fragment.
     */
    public static final int Good_Code = 1;
    public static final int ValueAddServicesCode = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Good_Code:
                // A null "data" extra stores null goods without touching the view or the company
                // list.
                mModel.setFreshSendGoodInfoModel((FreshSendGoodInfoModel) data.getParcelableExtra("data"));
                if (mModel.getFreshSendGoodInfoModel() != null) {
                    //更新显示信息
                    FreshSendGoodInfoModel goods = mModel.getFreshSendGoodInfoModel();
                    // Builds the summary as name/weight kg/insurance label. Goods "fruit" with
                    // weight "5" and a valins amount of 100 show "fruit/5kg/保价"; an amount of 0
                    // shows "不保价".
                    mView.showGoodsInfo(goods.getGoodsName() + "/"
                            + goods.getWeight() + "kg/"
                            + (goods.getValinsAmount() > 0 ? "保价" : "不保价"));
                    // Goods weight can change which companies apply, so the company list is
                    // reloaded.
                    updateCompanyAfterSelectGoods();
                }
                break;
            case ValueAddServicesCode:
                // A missing "data" extra stores an empty list, which clears earlier add-ons. In
                // both cases the list is shown and the quote refreshed.
                ArrayList serviceList = new ArrayList<>();
                if (data.getSerializableExtra("data") != null) {
                    serviceList = (ArrayList) data.getSerializableExtra("data");
                    mModel.setAddServiceList(serviceList);
                } else {
                    mModel.setAddServiceList(serviceList);
                }
                mView.showAddService(serviceList);
                actionGetFeedDetail();
                break;
            default:
                break;

        }
    }

    /**
     * 更新最新的公司信息
     */
    private void updateCompanyAfterSelectGoods() {
        // Needs both addresses; company params come from the model, which now holds the new goods.
        if (!sendAndRecHasData()) {
            return;
        }

        RxMartinHttp.createApi(MainApiService.class).freshExpressBrand(ReqParamsHelper.getRequestParams("freshExpressBrand", mModel.getCompanyReqParams()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CompanyListRsp>>>() {
                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.toast(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<CompanyListRsp>> rspBaseDataResult) {
                        if (rspBaseDataResult.isSuccess() && rspBaseDataResult.getData() != null) {
                            if (mModel.getFreshSendGoodInfoModel() != null) {
                                for (CompanyListRsp rsp : rspBaseDataResult.getData()) {
                                    // Stamps the goods weight onto each company row, with 1 passed
                                    // as the fallback to parseInt.
                                    rsp.setWeight(MathManager.parseInt(mModel.getFreshSendGoodInfoModel().getWeight(), 1));
                                }
                            }
                            mView.updateCompanyAfterSelectGoods(rspBaseDataResult.getData());
                        } else {
                            ToastUtil.toast(rspBaseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return "updateFreshExpressBrand";
                    }
                });
    }


    /**
     * Fetches pickup slots under GetTimeTag, so clickToGetExpectTime can cancel it, and auto-picks
     * the first usable one. Without goods nothing is requested.
     */
    private void getExceptTime() {
        if (mModel.getFreshSendGoodInfoModel() == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = mModel.getGotTimeReqParams();
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        QueryDoorTimeHttp.getQueryDoorTime(GetTimeTag, jsonObject, new RequestCallBack<DispatchGotTimeBean>() {
            @Override
            public void callBack(DispatchGotTimeBean data) {
                if (data == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> today = data.getToday();
                List<DispatchGotTimeBean.ItemBean> tomorrow = data.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> aftertomorrow = data.getAftertomorrow();

                // The first non-empty day wins, and the first entry of its hour list becomes the
                // time. If all three days are empty, day and time become "", which submitOrder
                // treats as unset.
                if (today != null && today.size() > 0) {
                    mModel.setChooseDay("今天");
                    mModel.setChooseTime(getHours(today).get(0));
                } else if (tomorrow != null && tomorrow.size() > 0) {
                    mModel.setChooseDay("明天");
                    mModel.setChooseTime(getHours(tomorrow).get(0));
                } else if (aftertomorrow != null && aftertomorrow.size() > 0) {
                    mModel.setChooseDay("后天");
                    mModel.setChooseTime(getHours(aftertomorrow).get(0));
                } else {
                    mModel.setChooseDay("");
                    mModel.setChooseTime("");
                }

                // Formatted and highlighted the same way as the dialog result in
                // clickToGetExpectTime.
                String gottime = mModel.getChooseDay() + " " + mModel.getChooseTime().replace("\t\t\t\t", "\t\t").replace("夜间取件费", "+");
                String price = null;
                Pattern p = Pattern.compile("\\+\\d元");
                Matcher m = p.matcher(gottime);
                while (m.find()) {
                    price = m.group();
                }
                LogUtils.e("price:" + price);
                mView.showExpectTimeView(SpanTextUtils.spanColorBuilder(gottime, price, AppContext.getColor(R.color.orange_ff7f02)));
                // The quote is refreshed even when the time is "", since actionGetFeedDetail
                // rejects only null.
                actionGetFeedDetail();
            }

            // Builds the display strings. An item with itemName "2" and a description gets that
            // description appended after four tabs. If the first such description contains "约满"
            // while the list is still empty, an empty entry goes in first, so get(0) returns ""
            // and no time is auto-picked.
            private List<String> getHours(List<DispatchGotTimeBean.ItemBean> list) {
                List<String> hours = new ArrayList<>();
                for (DispatchGotTimeBean.ItemBean item : list) {
                    String itemValue = item.getItemValue();
                    if ("2".equals(item.getItemName()) && StringUtils.isNotEmpty(item.getDescr())) {
                        itemValue += "\t\t\t\t" + item.getDescr();
                        if (item.getDescr().contains("约满") && hours.size() <= 0) {
                            hours.add("");
                        }
                    }
                    hours.add(itemValue);
                }
                return hours;
            }
        });
    }

    /**
     * Shown when updateSendInfo or updateRecInfo rejects an address through isNotSupportArea.
     */
    String noSupportAreaTips = "暂不支持：台湾、香港、澳门地区";

    @Override
    public void init() {

        // Builds the page sections, then sets the protocol line, WeChat status, notice, address
        // prefill and coupon count, in that order.
        mView.addSendAndRecHeader();
        //添加公司列表相关的view
        mView.addCompanyListView();
        mView.addFootView();


        // Only the bracketed agreement name is colored and clickable. A tap opens the protocol
        // dialog with "同意" as its button text.
        SpannableString _spanColorBuilder = SpanTextUtils.spanColorBuilder("我已阅读并同意《快递100寄件服务协议》", "《快递100寄件服务协议》", ContextCompat.getColor(AppContext.getContext()
                , R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.showProtocolDialog("同意");
            }
        });

        mView.showCheckProtocol(_spanColorBuilder);
        queryWechaPayEnable();

        //获取提示
        getNotice();

        //地址簿回填，如果有的话
        if (defaultSendBook != null) {
            checkDefaultAddressBook(defaultSendBook, addressBook -> {
                mModel.setSendBook(addressBook);
                mView.showSendInfo(addressBook);
                //获取快递公司信息
                getCompanyInfo();
            });
        } else if (MarketLocalCache.getInstance().getLastSendPeople(Account.getUserId()) != null) {
            checkDefaultAddressBook(MarketLocalCache.getInstance().getLastSendPeople(Account.getUserId()),
                    addressBook -> {
                        mModel.setSendBook(addressBook);
                        mView.showSendInfo(addressBook);
                        //获取快递公司信息
                        getCompanyInfo();
                    });
        }

        if (defaultRecBook != null) {
            checkDefaultAddressBook(defaultRecBook, addressBook -> {
                mModel.setRecBook(addressBook);
                mView.showRecInfo(addressBook);
            });
        }

        queryCouponByType();

    }

    /**
     * Builds the check text from the region name, with commas and spaces removed, followed by the
     * street. The listener runs only from the helper's callback, so with no helper nothing is
     * prefilled.
     */
    private void checkDefaultAddressBook(AddressBook addressBook,CheckAddressResultListener listener){
        if(mAddressCheckHelper!=null){
            String address = addressBook.getXzqName().replaceAll(",", "").replaceAll(" ", "") + addressBook.getAddress();
            mAddressCheckHelper.showMultiAddressDialog(address, false, () -> {
                listener.nextAction(addressBook);
                return null;
            },false,null,null);
        }
    }

    /**
     * 更新快递公司列表
     */
    @Override
    public void updateCompanyInfo() {

        // Needs both addresses, then reloads the full company list behind a loading dialog.
        if (!sendAndRecHasData()) {
            return;
        }

        getFreshExpressBrandAfterGeo(true);
    }

    @Override
    public void getCompanyInfo() {

        // Checks only the sender (inside getFreshExpressBrandAfterGeo) and loads logos without a
        // dialog.
        getFreshExpressBrandAfterGeo(false);
    }


    /**
     * Geocodes the sender, then loads companies in both outcomes, so the company request sees
     * either the fresh landmark or null.
     */
    private void getFreshExpressBrandAfterGeo(boolean isShowDialog) {
        if (mModel.getSendBook() == null) {
            return;
        }

        AddressBook book =mModel.getSendBook();
        Map<String, Object> map = ReqParamsHelper.getRequestParams("address2geo", null);
        try {
            String json = (String) map.get("json");
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("address", book.getXzqName() + book.getAddress());
            map.put("json", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).address2Geo(map).compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onError(String errMsg) {
                        mModel.setGotLandMark(null);
                        // A geocoding error still loads companies, with the landmark cleared.
                        getFreshExpressBrand(isShowDialog);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        if (StringUtils.isNotEmpty(data) && data.contains(",")) {
                            String[] split = data.split(",");
                            LandMark landMark = new LandMark();
                            landMark.setXzqName(book.getXzqName());
                            landMark.setCityName(AddressBookUtil.getCity(book));
                            landMark.setProvinceName(AddressBookUtil.getProvince(book));
                            landMark.setAreaName(AddressBookUtil.getArea(book));
                            landMark.setGpsLng(MathManager.parseDouble(split[0]));//lon
                            landMark.setGpsLat(MathManager.parseDouble(split[1]));//lat
                            mModel.setGotLandMark(landMark);
                        } else {
                            mModel.setGotLandMark(null);
                        }
                        getFreshExpressBrand(isShowDialog);
                    }

                    @Override
                    protected String setTag() {
                        return Http_Tag;
                    }
                });
    }

    /**
     * 获取支持的快递公司
     */
    private void getFreshExpressBrand(boolean isShowDialog) {
        JSONObject params = mModel.getCompanyReqParams();
        // Dialog mode needs an activity for the loading dialog and shows the full list through
        // showCompanyList; cancelling it aborts by the "freshExpressBrand" tag. Quiet mode shows
        // logos and toasts errors.
        if (isShowDialog) {
            if (mView.getAct() == null) {
                return;
            }

            RxMartinHttp.createApi(MainApiService.class).freshExpressBrand(ReqParamsHelper.getRequestParams("freshExpressBrand", params))
                    .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), "加载中", true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            RxHttpManager.getInstance().cancel("freshExpressBrand");
                        }
                    })))
                    .subscribe(new CommonObserver<BaseDataResult<List<CompanyListRsp>>>() {
                        @Override
                        protected void onError(String errMsg) {

                        }

                        @Override
                        protected void onSuccess(BaseDataResult<List<CompanyListRsp>> rspBaseDataResult) {
                            if (rspBaseDataResult.isSuccess()) {
                                mView.showCompanyList(rspBaseDataResult.getData());
                            } else {
                                ToastUtil.toast(rspBaseDataResult.getMessage());
                            }
                        }

                        @Override
                        protected String setTag() {
                            return "freshExpressBrand";
                        }
                    });

        } else {
            RxMartinHttp.createApi(MainApiService.class).freshExpressBrand(ReqParamsHelper.getRequestParams("freshExpressBrand", params))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<BaseDataResult<List<CompanyListRsp>>>() {
                        @Override
                        protected void onError(String errMsg) {
                            ToastUtil.toast(errMsg);
                        }

                        @Override
                        protected void onSuccess(BaseDataResult<List<CompanyListRsp>> rspBaseDataResult) {
                            if (rspBaseDataResult.isSuccess()) {
                                mView.showCompanyLogos(rspBaseDataResult.getData());
                            } else {
                                ToastUtil.toast(rspBaseDataResult.getMessage());
                            }
                        }

                        @Override
                        protected String setTag() {
                            return "freshExpressBrand";
                        }
                    });
        }

    }

    @Override
    public boolean sendAndRecHasData() {
        return mModel.getRecBook() != null &&
                mModel.getSendBook() != null;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Continuation for checkDefaultAddressBook; it receives the confirmed address book and stores
     * and shows it.
     */
    interface CheckAddressResultListener{
        void nextAction(AddressBook addressBook);
    }
}
