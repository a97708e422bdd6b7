/*
 * Runs the cash-out flow for one order, identified by the expid given to the constructor.
 * getCashOutMoney asks the server for the withdrawable amount and an openid, then records in
 * CashOutState whether WeChat is bound. Both WeChat-binding methods write to the same state, and
 * checkCashOut and cashOut read from it. checkCashOut sends an unbound user to the bind dialog and
 * a bound user to the real-name dialog. cashOut then submits the openid, expid and real name, and
 * on success swaps in the result fragment. Every request is tagged with the view's HTTP tag and
 * passed through the same scheduling transformer.
 */
package com.Dornemex.Express.module.wallet.base;

import android.text.SpannableString;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.wallet.cashout.CashOutState;
import com.Dornemex.Express.module.wallet.ordercashout.OrderCashOutResultFragment;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.resp.cashout.CashOutBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter whose calls are all driven by the view. It keeps no state beyond the view, the order
 * id and the cash-out model.
 */
public class BaseCashOutPresenter implements BaseCashOutContract.Presenter {

    private BaseCashOutContract.View mView;
    /**
     * Holds the openid and the bound flag. getCashOutMoney and both WeChat login callbacks write
     * them; checkCashOut and cashOut read them.
     */
    private CashOutState mModel;
    /**
     * Order id sent with both the withdrawable and the withdraw request.
     */
    private long expid;

    public BaseCashOutPresenter(BaseCashOutContract.View view, long expid) {
        this.mView = view;
        this.expid = expid;
        // Registers this presenter with the view, so the view can call back into it.
        this.mView.setPresenter(this);
        this.mModel = new CashOutState();
    }

    @Override
    public void init() {
        // Builds the rules text with the support phone number colored and clickable. Tapping it
        // dials that same number through the view's activity.
        SpannableString rules = SpanTextUtils.spanColorBuilder("1、领取速运星优惠券后，选择线下支付的快递公司，在订单成功寄出且有物流信息后，可获得优惠券金额相对应的返现，但最高不超过订单本身实际支付金额。\n" +
                "2、请在订单成功寄出且有物流信息后的30个自然日 （含当日）内进行提现操作，过期作废，无法提现。\n" +
                "3、提现成功后可在微信【我】-【支付】-【钱包】- " +
                "【账单】查询到账金额。\n" +
                "4、提现不收取任何手续费。\n" +
                "5、如有疑问，请拨打客服电话400 000 0000咨询解答。", "400 000 0000", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.actionCall(mView.getAct(), "400 000 0000");
            }
        });
        mView.showCashOutRules(rules);
    }

    @Override
    public void getCashOutMoney() {
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // put before it.
        JSONObject object = new JSONObject();
        try {
            object.put("expid", expid);
            object.put("type", "ordercoupon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).withdrawable(ReqParamsHelper.getRequestParams("withdrawable", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CashOutBean>() {
                    @Override
                    protected String setTag() {
                        return mView.getHttpTag();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("获取提现金额失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(CashOutBean baseResult) {
                        // A null result falls back to openid "" and amount "0". Otherwise
                        // getOpenid and getData are passed on as they are.
                        String openId = "";
                        if (baseResult != null) {
                            openId = baseResult.getOpenid();
                        }
                        String money = "0";
                        if (baseResult != null) {
                            money = baseResult.getData();
                        }
                        mView.showCashMoney(money);
                        mModel.setOpenId(openId);
                        // Bound means the openid is non-empty. For example, openid "" gives
                        // bound=false, which disables the button and shows the bind entry; a
                        // non-empty openid enables the button and hides the entry.
                        mModel.setBound(StringUtils.isNotEmpty(openId));
                        mView.showCashOutBtnStatus(mModel.isBound());
                        if (!mModel.isBound()) {
                            mView.showBindWechat();
                        } else {
                            mView.hideBindWechat();
                        }
                    }
                });
    }

    @Override
    public void checkBindWechat() {

    }

    @Override
    public void justBindWechat() {
        //绑定微信
        new LoginDataClickImpl(mView.getAct()){
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean bean) {
                LogUtils.e("onPlatformInfoCallBack:" + (bean != null? bean.toString() : "null"));
                if (bean == null) {
                    return;
                }
                // The openid is stored even when empty. The bound flag and the UI change only when
                // it is non-empty, so an empty result leaves the earlier bound state as it was.
                mModel.setOpenId(bean.getOpenId());
                if (StringUtils.isNotEmpty(bean.getOpenId())) {
                    //绑定微信成功，并保存
                    saveAppOpenId(bean.getOpenId());
                    mModel.setBound(true);
                    mView.showCashOutBtnStatus(true);
                    mView.hideBindWechat();
                }
            }
        }.onWeChatLogin();
    }

    @Override
    public void bindWechatAndCashout() {
        //绑定微信成功后进行实名验证
        new LoginDataClickImpl(mView.getAct()){
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean bean) {
                LogUtils.e("onPlatformInfoCallBack:" + (bean != null? bean.toString() : "null"));
                if (bean == null) {
                    return;
                }
                mModel.setOpenId(bean.getOpenId());
                if (StringUtils.isNotEmpty(bean.getOpenId())) {
                    //绑定微信成功，并保存
                    saveAppOpenId(bean.getOpenId());
                    mModel.setBound(true);
                    mView.hideBindWechat();
                    mView.showCashOutBtnStatus(true);
                    // After a successful bind the real-name dialog opens at once, the same step
                    // checkCashOut takes for an already-bound user.
                    mView.showRealNameDialog();
                }
            }
        }.onWeChatLogin();
    }

    /**
     * 绑定APP openid
     */
    @Override
    public void saveAppOpenId(String openId) {
        JSONObject object = new JSONObject();
        try {
            object.put("openid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).saveAppCashOutOpenId(ReqParamsHelper.getRequestParams("saveAppWechatOpenid", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return mView.getHttpTag();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseDataResult baseResult) {
                    }
                });
    }

    @Override
    public void checkCashOut() {
        // Gate before cash-out: with no openid bound, the user is asked to bind WeChat instead of
        // entering a real name.
        if (!mModel.isBound()) {
            mView.showBindWechatDialog();
            return;
        }

        mView.showRealNameDialog();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void cashOut(String name) {
        JSONObject object = new JSONObject();
        try {
            // Uses the openid last stored in the model, either from getCashOutMoney or from a
            // WeChat bind. The type and payway values are fixed for this flow.
            object.put("openid", mModel.getOpenId());
            object.put("expid", expid);
            object.put("type", "ordercoupon");
            object.put("realname", name);
            object.put("payway", "KDAPP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).withdraw(ReqParamsHelper.getRequestParams("withdraw", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected String setTag() {
                        return mView.getHttpTag();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.toast("获取提现金额失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> baseResult) {
                        // Success depends on isSuccess(). An unsuccessful result shows the
                        // server's message, and a null result shows nothing.
                        if (baseResult != null && baseResult.isSuccess()) {
                            ToastUtil.toast("提现成功");
                            // Replaces whatever is in content_frame with the cash-out result
                            // screen.
                            FragmentUtils.replaceFragment(mView.getAct().getSupportFragmentManager(), R.id.content_frame, new OrderCashOutResultFragment(), false);
                        } else if (baseResult != null) {
                            ToastUtil.toast(baseResult.getMessage());
                        }

                    }
                });
    }
}
