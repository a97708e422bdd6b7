/*
 * Presenter that fetches the withdrawable order-coupon balance for one express id, tracks whether
 * a WeChat openid is bound, and submits the withdrawal. loadBalance fills the shared
 * WechatBindState from the server's openid. onWithdrawClick reads that state to choose between the
 * bind dialog and the real-name dialog, and withdraw sends the stored openid along with the real
 * name. Both WeChat authorization paths overwrite the state from the platform callback and post
 * the openid to the server without waiting for a reply. Every request is built by
 * MessageRequestParams.buildSignedBody, scheduled through Transformer and tagged with the view's
 * request tag.
 */
package com.Dornemex.Express.module.wallet.base;

import android.text.SpannableString;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.login.quicklogin.LoginDataClickImpl;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.wallet.ordercashout.OrderCashOutResultFragment;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.resp.cashout.CashOutBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;
import com.eltara.util.phone.CallUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutPresenterImpl implements CashOutContract.CashOutPresenter {

    /**
     * Set once in the constructor; every UI update, host activity lookup and request tag goes
     * through it.
     */
    private CashOutContract.CashOutView view;
    /**
     * 获取远程获取的当前用户绑定的微信openid
     */
    private WechatBindState state;
    /**
     * Sent as expid in both the balance query and the withdrawal body.
     */
    private long expId;

    /**
     * The presenter registers itself with the view first, then creates the state, which starts
     * unbound with no openid until loadBalance or an authorization callback fills it.
     */
    public CashOutPresenterImpl(CashOutContract.CashOutView view, long expId) {
        this.view = view;
        this.expId = expId;
        view.onResult(this);
        state = new WechatBindState();
    }

    @Override
    public void authorizeWechat() {
        // onWeChatLogin at the end starts the login, and the result comes back through
        // onPlatformInfoCallBack.
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean bean) {
                LogUtils.logWarningMessage("onPlatformInfoCallBack:" + (bean == null ? "null" : bean.toString()));
                // The openid is stored even when it is blank. The bound flag, the server save and
                // the UI changes follow only for a non-blank openid, so a blank result leaves the
                // earlier bound flag as it was.
                state.setOpenid(bean.getOpenId());
                if (StringUtils.notBlank(bean.getOpenId())) {
                    saveWechatOpenid(bean.getOpenId());
                    state.setBound(true);
                    //修改UI：显示提现
                    view.hideBindLayout();
                    //修改提现按钮可用
                    view.setSubmitEnabled(true);
                    view.showWithdrawDialog();
                }

            }
        }.onWeChatLogin();
    }

    @Override
    public void loadBalance() {
        // Asks for the withdrawable amount of the ordercoupon type for this express id, under the
        // signed action withdrawable.
        JSONObject data = new JSONObject();
        try {
            data.put("expid", expId);
            data.put("type", "ordercoupon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCashOut(MessageRequestParams.buildSignedBody("withdrawable", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CashOutBean>() {
                    @Override
                    protected void onSuccess(CashOutBean result) {
                        // A null result counts as no openid and a balance of "0", so the screen
                        // then shows zero, a disabled submit button and the bind layout.
                        String openid = result != null ? result.getOpenid() : "";
                        String data = result != null ? result.getData() : "0";
                        view.setMoney(data);
                        //不管是否已经绑定
                        state.setOpenid(openid);
                        // The server's openid decides the state here. A non-blank openid marks the
                        // state bound, enables submit and hides the bind layout; a blank one does
                        // the reverse.
                        state.setBound(StringUtils.notBlank(openid));
                        view.setSubmitEnabled(state.isBound());
                        if (!state.isBound()) {
                            view.showBindLayout();
                        } else {
                            view.hideBindLayout();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("");
                    }

                    @Override
                    protected String setTag() {
                        // Every request in this presenter uses the same view tag.
                        return view.getRequestTag();
                    }
                });
    }

    @Override
    public void bindWechatOnClick() {
        new LoginDataClickImpl(view.getHostActivity()) {
            @Override
            public void onPlatformInfoCallBack(ThirdPlatformBean bean) {
                LogUtils.logWarningMessage("onPlatformInfoCallBack:" + (bean == null ? "null" : bean.toString()));
                // Same callback handling as authorizeWechat, except that it stops after the UI
                // update.
                state.setOpenid(bean.getOpenId());
                if (StringUtils.notBlank(bean.getOpenId())) {
                    saveWechatOpenid(bean.getOpenId());
                    state.setBound(true);
                    //修改UI：显示提现
                    view.setSubmitEnabled(true);
                    // Only enables withdrawing. The user still has to tap withdraw, which then
                    // finds the state bound and opens the real-name dialog.
                    view.hideBindLayout();
                }

            }
        }.onWeChatLogin();

    }

    @Override
    public void saveWechatOpenid(String openid) {
        JSONObject data = new JSONObject();
        try {
            data.put("openid", openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both success and error are ignored, so callers mark the state bound whether or not the
        // server stored the openid.
        RxMartinHttp.createApi(ExpressApiService.class)
                .postXcxAction(MessageRequestParams.buildSignedBody("saveAppWechatOpenid", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return view.getRequestTag();
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void init() {
        // Builds the rules text as a link span in the R.color blue resource; tapping it places a
        // phone call from the host activity.
        SpannableString rulesText = SpanUtils.createLinkText("", "", ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.call(view.getHostActivity(), "");
            }
        });
        view.showRulesText(rulesText);
    }

    @Override
    public void onWithdrawClick() {
        // The flag comes from the last loadBalance or authorization callback. Until one of them
        // sets it, the flag is false, so a tap before the balance arrives shows the bind dialog.
        if (!state.isBound()) {
            view.showBindDialog();
            return;
        }
        //已经绑定微信，显示输入真实姓名弹窗
        view.showWithdrawDialog();

    }

    @Override
    public void withdraw(String realName) {
        JSONObject data = new JSONObject();
        try {
            // The openid is read from the shared state, not passed in, so this relies on
            // loadBalance or an authorization having stored it.
            data.put("openid", state.getOpenid());
            data.put("expid", expId);
            data.put("type", "ordercoupon");
            data.put("realname", realName);
            // Fixed payway and type values that tell the server which channel and balance this
            // withdrawal draws from.
            data.put("payway", "KDAPP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchXcxText(MessageRequestParams.buildSignedBody("withdraw", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        // On success, the content_frame container is replaced with
                        // OrderCashOutResultFragment; otherwise the server's message is shown.
                        if (result != null && result.isSuccess()) {
                            ToastUtil.show("");
                            FragmentUtils.replaceFragment(view.getHostActivity().getSupportFragmentManager(), R.id.content_frame, new OrderCashOutResultFragment(), false);
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("");
                    }

                    @Override
                    protected String setTag() {
                        return view.getRequestTag();
                    }
                });
    }

    /**
     * None of the lifecycle hooks does any work; requests start only when the view calls
     * loadBalance, init or the click methods.
     */
    @Override
    public void start() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void destroy() {

    }

}
