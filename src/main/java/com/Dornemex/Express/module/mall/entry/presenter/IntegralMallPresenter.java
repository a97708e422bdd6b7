/*
 * Drives the points mall screen: it loads the goods list, notice, banner ads, lottery prizes and
 * the remaining draw count, performs exchanges and lottery draws, and hands each result to the
 * view. Every network call follows one pattern of creating the mall API, switching schedulers and
 * subscribing with an observer whose tag is mTag, the same tag the exchange loading dialog cancels
 * by. A logged-out response (status 403, or an invalid token for the count request) posts
 * ToggleBean(false) on EventBus and shows the login error page. The draw count cached by
 * getLotteryLeftCount gates lottery(), which refreshes it after each successful draw.
 */
package com.Dornemex.Express.module.mall.entry.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.mall.entry.contract.IntegralMallContract;
import com.Dornemex.Express.module.mall.model.IntegralMallModel;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryLeftBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryListBean;
import com.Dornemex.Express.pojo.resp.mall.MallNoticeBean;
import com.eltara.utils.WeakProxyFactory;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralMallPresenter implements IntegralMallContract.Presenter {

    private IntegralMallContract.View mView;

    /**
     * Carries the notice URL from getNotice, which stores it, to go2WebPage, which opens it.
     */
    private IntegralMallModel mModel;
    /**
     * Starts at 0, so lottery() does nothing until a successful getLotteryLeftCount stores a
     * non-zero count.
     */
    private int lotteryLeftCount = 0;

    /**
     * Returned by every observer's setTag here and passed to RxHttpManager.cancel when the
     * exchange loading dialog is cancelled.
     */
    private String mTag;

    public static final int EMPTY_GOOD = -300;

    public IntegralMallPresenter(IntegralMallContract.View view, String tag) {
        // Later calls go through what WeakProxyFactory.get returns. The raw view is used only to
        // register this presenter.
        mView = WeakProxyFactory.createWeakProxy(view);
        mTag = tag;
        view.setPresenter(this);
        mModel = new IntegralMallModel();
    }

    /**
     * Only prepares the screen: it logs the page-view event and shows the avatar and the loading
     * state, while the data itself comes from the separate fetch methods.
     */
    @Override
    public void initData() {
        Kd100StatManager.statCustomEvent("s_score_page");
        mView.showLogo(Account.getAvatarUrl());
        mView.showLoading();
    }

    @Override
    public void getIntegralMallData() {
        // Fetches all goods for the ANDROID platform with the account token, and a null body only
        // ends the request without touching the list.
        RxMartinHttp.createApi(MallApi.class)
                .getAllGoodsList("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GoodListBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String message) {
                        mView.endRequest(false);
                        // Only non-empty messages shorter than 100 characters are toasted, so
                        // longer error texts are dropped, while endRequest(false) runs either way.
                        if (StringUtils.isNotEmpty(message) && message.length() < 100) {
                            ToastUtil.toast(message);
                        }
                    }

                    @Override
                    protected void onSuccess(GoodListBean bean) {
                        mView.endRequest(true);
                        if (bean == null)
                            return;
                        // A 403 means the token was rejected: the logged-out event goes out on the
                        // default EventBus and the login error page replaces the list.
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }
                        // Any status other than 403 reaches this line, so the data is shown
                        // without a check for 200.
                        mView.showDataList(bean.getData());
                    }
                });
    }

    @Override
    public void getBannerAds() {
        // Reads only the cached ad list and sends no request; a null list hides the banner, while
        // an empty non-null list is still passed to showBanner.
        if (GolbalCache.adsIntegralMall != null) {
            mView.showBanner(GolbalCache.adsIntegralMall);
        } else {
            mView.hideXBanner();
        }
    }

    @Override
    public void getNotice() {
        RxMartinHttp.createApi(MallApi.class)
                .getNotice("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<MallNoticeBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String message) {
                        //失败不显示错误页面，隐藏公告
                        mView.endRequest(false);
                        mView.hideNotice();
                    }

                    @Override
                    protected void onSuccess(MallNoticeBean bean) {
                        mView.endRequest(true);
                        if (bean == null) {
                            mView.hideNotice();
                            return;
                        }
                        // The notice stays visible only for status 200; a null body or any status
                        // other than 200 and 403 hides it, just as a failed request does.
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        } else if (bean.getStatus() != 200) {
                            mView.hideNotice();
                            return;
                        }
                        // A 200 response with null data neither shows nor hides the notice, and it
                        // leaves the stored URL unchanged.
                        if (bean.getData() != null) {
                            mView.showNotice(bean.getData().getContent());
                            // The URL is replaced only when a new notice arrives, so go2WebPage
                            // opens the latest one received.
                            mModel.setNoticeUrl(bean.getData().getUrl());
                        }
                    }
                });
    }

    @Override
    public void exchangeGood(String goodsID) {
        // A loading dialog on the view's activity is passed to the scheduler transformer, and
        // cancelling that dialog cancels by mTag, the tag all of this presenter's requests share,
        // not just this exchange.
        RxMartinHttp.createApi(MallApi.class)
                .exchangeGood(goodsID, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(
                        mView.getAct(), false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(mTag);
                            }
                        })))
                .subscribe(new CommonObserver<ExchangeGoodBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String message) {
                        // The server message is shown as is, with none of the length filtering
                        // used for the list and lottery errors.
                        ToastUtil.show(message);
                    }

                    @Override
                    protected void onSuccess(ExchangeGoodBean bean) {
                        if (bean == null)
                            return;
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        } else if (bean.getStatus() != 200) {
                            Kd100StatManager.statCustomEvent("exchange_fail");
                            MallTipDialog.newInstance(bean.getMessage()).show(mView.getAct().getSupportFragmentManager(), "MallTipDialog");
                            return;
                        }
                        // On success the data field holds the updated usable points as a string.
                        mView.showUseablePoints(bean.getData());
                        // goodsType must be a numeric string, because parseInt throws for null or
                        // non-digit text, and the points display has already been updated by then.
                        int goodType = Integer.parseInt(bean.getGoodsType());
                        // Gives true only when the server sends exactly "0"; null or any other
                        // value gives false.
                        boolean isFree = "0".equals(bean.getIsFree());
                        String originUrl = bean.getUrl();
                        String channelId = bean.getAppid();
                        String cdkey = bean.getCdkey();
                        Kd100StatManager.statCustomEvent("exchange_succ");
                        ExchangeGoodDialog goodDialog = ExchangeGoodDialog.newInstance(goodType, isFree, originUrl, channelId, cdkey);
                        goodDialog.show(mView.getAct().getSupportFragmentManager(), "ExchangeGoodDialog");
                        // The goods list is reloaded after the result dialog is shown, so the list
                        // reflects the exchange.
                        getIntegralMallData();
                    }
                });
    }

    @Override
    public void getLotteryGoodList() {
        // The body carries the user id as a string openid and the activity number APP, and
        // ReqParamsHelper wraps it under the method name lotteryList.
        JSONObject obj = new JSONObject();
        try {
            obj.put("openid", String.valueOf(Account.getUserId()));
            obj.put("activityno", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MallApi.class)
                .getLotteryGoodList(ReqParamsHelper.getRequestParams("lotteryList", obj))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<LotteryListBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String s) {
                        mView.showEmptyView();
                    }

                    @Override
                    protected void onSuccess(LotteryListBean data) {
                        if (data == null) {
                            mView.showEmptyView();
                            return;
                        }
                        // Only status 200 fills the prize list; a null body, a failure or any
                        // unknown status shows the empty view, a 500 also toasts the server's
                        // message, and a 403 goes to the login error page instead.
                        if (data.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        } else if (data.getStatus() == 500) {
                            ToastUtil.toast(data.getMessage());
                            mView.showEmptyView();
                            return;
                        } else if (data.getStatus() != 200) {
                            mView.showEmptyView();
                            return;
                        }
                        mView.setLotteryGoodList(data.getData());
                    }
                });
    }

    @Override
    public void getLotteryLeftCount() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openid", String.valueOf(Account.getUserId()));
            obj.put("activityno", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the same body as the prize list but under lotteryLeftoverNew; the generic
        // BaseDataResult wrapper's status helpers replace the numeric status checks used
        // elsewhere.
        RxMartinHttp.createApi(MallApi.class)
                .getLotteryLeft(ReqParamsHelper.getRequestParams("lotteryLeftoverNew", obj))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<LotteryLeftBean>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String s) {
                        // Uses the same under-100-characters toast filter as the goods list
                        // request, but it changes no view state on failure.
                        if (StringUtils.isNotEmpty(s) && s.length() < 100) {
                            ToastUtil.toast(s);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<LotteryLeftBean> data) {
                        if (data == null) {
                            return;
                        }
                        if (data.isTokenInvalide()) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        } else if (data.isServerError()) {
                            ToastUtil.toast(data.getMessage());
                            return;
                        } else if (!data.isSuccess()) {
                            return;
                        }
                        // A successful response with null data leaves both the cached count and
                        // the display unchanged.
                        if (data.getData() != null) {
                            // The count is cached before it is shown so that lottery() can check
                            // it, and the credits from the same response refresh the usable
                            // points.
                            lotteryLeftCount = data.getData().getLeftover();
                            mView.showUseablePoints(String.valueOf(data.getData().getCredits()));
                            mView.showLotteryLeftCount(data.getData().getLeftover());
                        }
                    }
                });
    }

    @Override
    public void lottery() {
        // With no draws left by the cached count, returns at once with no request and no draw
        // animation.
        if (lotteryLeftCount == 0) {
            return;
        }
        Kd100StatManager.statCustomEvent("c_lottery");
        // The draw animation starts before the request is sent, and only a 200 response goes on to
        // call lotteryResult.
        mView.startLottery();
        JSONObject obj = new JSONObject();
        try {
            // Unlike the list and count requests, openid is put as the user id itself rather than
            // through String.valueOf, and the same id is sent again as unionid.
            obj.put("openid", Account.getUserId());
            obj.put("activityno", "APP");
            obj.put("unionid", Account.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MallApi.class)
                .Lottery(ReqParamsHelper.getRequestParams("lottery", obj))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<LotteryBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String s) {
                        if (StringUtils.isNotEmpty(s) && s.length() < 100) {
                            ToastUtil.toast(s);
                        }
                    }

                    @Override
                    protected void onSuccess(LotteryBean data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        } else if (data.getStatus() == 500) {
                            ToastUtil.toast(data.getMessage());
                            return;
                        } else if (data.getStatus() != 200) {
                            return;
                        }
                        // The count is refetched after every successful draw, so lotteryLeftCount
                        // follows the server instead of being decremented locally.
                        getLotteryLeftCount();
                        // A winPrize of 0 passes a null good with the server's resultMsg; any
                        // other value passes the prize with a null message, and a win with null
                        // data reports nothing.
                        if (data.getWinPrize() == 0){
                            mView.lotteryResult(null,data.getResultMsg());
                        }else {
                            if (data.getData() != null)
                                mView.lotteryResult(data.getData(), null);
                        }
                    }
                });
    }

    @Override
    public void go2WebPage() {
        // Only the statistics event depends on a stored URL; the web page is opened either way,
        // with whatever getNoticeUrl returns.
        if (StringUtils.isNotEmpty(mModel.getNoticeUrl())) {
            Kd100StatManager.statCustomEvent("c_notice");
        }
        WebPageUtils.startWebPageActivity(mView.getAct(), mModel.getNoticeUrl());
    }

    @Override
    public void share(String channel) {

    }

    /**
     * Both lifecycle hooks are empty, and the only cancellation in this class is the loading
     * dialog's cancel by mTag.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
