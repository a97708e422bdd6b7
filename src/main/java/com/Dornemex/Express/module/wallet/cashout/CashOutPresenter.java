/*
 * Drives the cash-out screen. It fetches the withdrawable amount and any stored openid, and tracks
 * in a CashOutState whether an account is bound; submission is enabled only once one is. A binding
 * flow, started from onBindWeChatClick or onAuthorizeConfirmed, stores the returned openid locally
 * and sends it to the server through onMoneyInput. onSubmitClick sends an unbound user to the
 * authorize dialog and a bound one to the real-name dialog. onRealNameSubmit then sends the
 * withdrawal and, on success, replaces the content frame with the result page.
 */
package com.Dornemex.Express.module.wallet.cashout;

import android.text.SpannableString;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.login.auth.LoginDataClickImpl;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.wallet.result.CashOutResultFragment;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.resp.cashout.CashOutBean;
import com.eltara.util.log.LogHelper;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutPresenter implements CashOutContract.Presenter {

    private CashOutContract.View2 view;
    /**
     * Shared binding state. loadRules and both binding callbacks write it; onSubmitClick and
     * onRealNameSubmit read it, and the openid sent with the withdrawal comes from here.
     */
    private CashOutState orderModel;
    /**
     * Sent as "expid" with both the withdrawable query in loadRules and the withdrawal in
     * onRealNameSubmit.
     */
    private long expId;

    public CashOutPresenter(CashOutContract.View2 view, long expId) {
        this.view = view;
        this.expId = expId;
        // Registers with the view inside the constructor, so the view holds its presenter before
        // any load method is called.
        this.view.setPresenter(this);
        this.orderModel = new CashOutState();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }


    /**
     * Makes no network call. It builds highlighted text whose click places a phone call through
     * the host activity, and hands that text to the view as the rules text.
     */
    @Override
    public void loadCashOutWays() {

        // 可点击的高亮文字，点击后跳转
        SpannableString kefuStr = HighlightUtils.clickableHighlight("", "", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.call(view.getHostActivity(),"");
            }
        });
        view.showRules(kefuStr);


    }

    @Override
    public void loadRules() {
        JSONObject param = new JSONObject();
        try {
            // The same expid and fixed type tag go out again in onRealNameSubmit, so the query and
            // the withdrawal describe the same balance.
            param.put("expid", expId);
            param.put("type","ordercoupon");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Signs the parameters under the endpoint name and sends them, with the library's
        // transformer setting the threads the observer callbacks run on.
        RxMartinHttp.createApi(MainApiService.class)
                .withdrawable(MessageParams.buildSignedParams("withdrawable", param))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CashOutBean>() {
                    @Override
                    protected void onSuccess(CashOutBean baseData) {
                        onCashOutInfo(baseData);
                    }

                    @Override
                    protected String setTag() {
                        return view.getPageName();
                    }

                    @Override
                    protected void onError(String error) {
                        // On failure only a toast is shown; the money, bound state and submit
                        // button keep whatever values they had.
                        ToastUtil.showToast("");
                    }

                    // A null response falls back to no openid and an amount of "0". Example:
                    // openid "abc" and data "12.5" show 12.5, set bound to true, enable submit and
                    // hide the bind prompt. A missing openid leaves bound false, disables submit
                    // and shows the bind prompt.
                    protected void onCashOutInfo(CashOutBean result){
                        String oid = result != null ? result.getOpenid() : "";
                        String money = result != null ? result.getData() : "0";
                        view.setMoney(money);
                        orderModel.setOpenId(oid);
                        // Bound is derived only from whether the openid is non-empty, and the
                        // submit button mirrors it on the next line.
                        orderModel.setBound(StringUtils.isNotEmpty(oid));
                        view.setSubmitEnabled(orderModel.isBound());

                        if(!orderModel.isBound()){
                            view.showBindWeChat();
                        }else{
                            view.hideBindWeChat();
                        }
                    }

                });
    }

    @Override
    public void loadBalance() {
    }

    /**
     * Creates a LoginDataClickImpl on the host activity and calls logoutWechat on it; the platform
     * result arrives in the overridden loginByThird.
     */
    @Override
    public void onBindWeChatClick() {
        LoginDataClickImpl weChatClick = new LoginDataClickImpl(view.getHostActivity()){
            @Override
            public void loginByThird(ThirdPlatformBean result) {
                LogHelper.logError("onPlatformInfoCallBack:"+(result!=null?result.toString():"null"));
                // The openid is stored even when empty, but the server save, the bound flag and
                // the UI change only when it is non-empty.
                orderModel.setOpenId(result.getOpenId());
                if(StringUtils.isNotEmpty(result.getOpenId())){
                    // Saves the new openid on the server; the outcome of that save does not affect
                    // the local bound state set next.
                    onMoneyInput(result.getOpenId());
                    orderModel.setBound(true);
                    view.setSubmitEnabled(true);
                    view.hideBindWeChat();
                }
            }
        };
        weChatClick.logoutWechat();

    }

    /**
     * Same binding flow as onBindWeChatClick, reached from the authorize dialog that onSubmitClick
     * shows. On success it also opens the real-name dialog, so the user goes straight on to
     * withdraw.
     */
    @Override
    public void onAuthorizeConfirmed() {
        LoginDataClickImpl weChatClick = new LoginDataClickImpl(view.getHostActivity()){
            @Override
            public void loginByThird(ThirdPlatformBean result) {
                LogHelper.logError("onPlatformInfoCallBack:"+(result!=null?result.toString():"null"));
                orderModel.setOpenId(result.getOpenId());
                if(StringUtils.isNotEmpty(result.getOpenId())){
                    onMoneyInput(result.getOpenId());
                    orderModel.setBound(true);
                    view.hideBindWeChat();
                    view.setSubmitEnabled(true);
                    view.showRealNameDialog();
                }
            }
        };
        weChatClick.logoutWechat();
    }

    /**
     * Posts the given openid to the save endpoint. Both the success and error handlers do nothing,
     * so a failed save is silent.
     */
    @Override
    public void onMoneyInput(String oid) {
        JSONObject param = new JSONObject();
        try {
            param.put("openid", oid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .saveAppCashOutOpenId(MessageParams.buildSignedParams("saveAppWechatOpenid", param))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult baseData) {
                        onOpenIdSaved(baseData);
                    }

                    @Override
                    protected String setTag() {
                        return view.getPageName();
                    }

                    @Override
                    protected void onError(String error) {

                    }

                    protected void onOpenIdSaved(BaseDataResult<String> result){
                    }

                });

    }

    @Override
    public void onSubmitClick() {
        // Gate on the bound flag: an unbound user must authorize first. The real-name dialog,
        // which leads to onRealNameSubmit, is only reached when bound.
        if(!orderModel.isBound()){
            view.showAuthorizeDialog();
            return;
        }
        view.showRealNameDialog();
    }

    /**
     * Sends the openid held in orderModel, expid, the same type tag as loadRules, the entered real
     * name and a fixed payway tag to the withdraw endpoint.
     */
    @Override
    public void onRealNameSubmit(String realName) {
        JSONObject param = new JSONObject();
        try {
            param.put("openid", this.orderModel.getOpenId());
            param.put("expid", this.expId);
            param.put("type","ordercoupon");
            param.put("realname",realName);
            param.put("payway","KDAPP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .withdraw(MessageParams.buildSignedParams("withdraw", param))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> baseData) {
                        onWithdrawResult(baseData);
                    }

                    @Override
                    protected String setTag() {
                        return view.getPageName();
                    }

                    @Override
                    protected void onError(String error) {
                        ToastUtil.showToast("");
                    }

                    protected void onWithdrawResult(BaseDataResult<String> result){

                        // A response that is not successful shows the server's message and leaves
                        // the page unchanged.
                        if(result == null || ! result.isSuccess()){
                           ToastUtil.showToast(result.getMessage());
                           return;
                        }

                        ToastUtil.showToast("");

                        // On success, replaces whatever fills content_frame in the host activity
                        // with a new result page.
                        FragmentNavigator.replaceFragment(view.getHostActivity().getSupportFragmentManager(),
                                R.id.content_frame, new CashOutResultFragment(), false);

                    }

                });
    }

}
