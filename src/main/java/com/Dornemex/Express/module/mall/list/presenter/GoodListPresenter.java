/*
 * Drives the points mall goods screen for an IntegralView. loadIntegral sets a view state, waits
 * 300 ms and then calls loadMore. loadMore fetches the goods list and sends the outcome to the
 * view as a list, an empty or logged-out dialog, or a cleared loading state. showToast exchanges
 * one good, shows a result dialog and reloads the list on success. Both requests, the delay timer
 * and the exchange dialog's cancel action share requestTag, so one cancel by that tag targets all
 * of them. A 403 status in either response posts ToggleEvent(false) on EventBus and shows a
 * re-login dialog.
 */
package com.Dornemex.Express.module.mall.list.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import integral.IntegralContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.EventBus;

public class GoodListPresenter implements IntegralContract.IntegralPresenter {

    /**
     * Receives every result and state change; destroy is empty and leaves this reference in place.
     */
    IntegralContract.IntegralView view;
    /**
     * Used by the delay timer, by both observers' setTag and by the loading dialog's cancel
     * listener, so a single RxHttpManager.cancel with this tag reaches all of them.
     */
    private String requestTag;

    public GoodListPresenter(IntegralContract.IntegralView view, String requestTag) {
        this.view = view;
        this.requestTag = requestTag;
        // Hands the presenter to the view before the constructor returns, so the view may call
        // back into it at once.
        this.view.onResult(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadIntegral() {

        // Called before the timer starts, so this state is what the view shows during the 300 ms
        // wait until loadMore changes it.
        view.showErrorState();

        // Load the goods list after a short delay
        Disposable mDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadMore();
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the timer are dropped.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        // Registering the timer under requestTag lets a cancel by that tag stop the load before
        // the 300 ms pass.
        RxHttpManager.getInstance().add(requestTag, mDisposable);
    }

    @Override
    public void loadMore() {

        // No page or offset is sent, so each call asks for the same full list for platform ANDROID
        // with the current account token.
        RxMartinHttp.createApi(MallApi.class)
                .queryPointsGoodsList("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GoodListBean>() {
                    @Override
                    protected void onSuccess(GoodListBean result) {
                        // Refresh is re-enabled for any successful response, including the null,
                        // 403 and empty cases below.
                        view.setRefreshEnabled(true);
                        if (null == result) {
                            view.hideLoading();
                            return;
                        }
                        // A 403 inside a successful response is treated as logged out; the loading
                        // state is not cleared on this path.
                        if (result.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showDialog(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }
                        List<IntegralDataBean> data = result.getData();
                        // A null list and an empty list take the same path: an empty-goods dialog
                        // with an empty subtitle.
                        if (null == data || data.isEmpty()) {
                            view.showDialog(R.drawable.ico_good_empty, "暂时没有更多礼品哦\n敬请期待", "");
                        } else {
                            // With goods present, showEmptyState is called first and the list is
                            // handed over after it.
                            view.showEmptyState();
                            view.showIntegralList(data);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Failed requests disable refresh and clear the loading state; nothing is
                        // retried.
                        view.setRefreshEnabled(false);
                        view.hideLoading();
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showToast(final String itemId) {
        Map map = new HashMap();
        map.put("itemId", itemId);

        RxMartinHttp.createApi(MallApi.class)
                .exchange(itemId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(view.getActivity(), false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<ExchangeGoodBean>() {
                    @Override
                    protected void onSuccess(ExchangeGoodBean bean) {
                        // A null body ends silently, with no dialog or toast.
                        if (null == bean) return;
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showDialog(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }
                        // Any status other than 200 and 403 is logged as exchange_fail and the
                        // server's message is shown in a MallTipDialog.
                        if (bean.getStatus() != 200) {
                            StatManager.onEvent("exchange_fail");

                            MallTipDialog.newInstance(bean.getMessage()).show(view.getActivity().getSupportFragmentManager(), MallTipDialog.class.getSimpleName());
                            return;
                        }
                        StatManager.onEvent("exchange_succ");

                        // The second argument is true only when isFree is exactly the string "0":
                        // "0" gives true, "1" or null give false.
                        ExchangeGoodDialog.newInstance(
                                NumberUtils.parseInt(bean.getGoodsType()),
                                "0".equals(bean.getIsFree()),
                                bean.getUrl(),
                                bean.getAppid(),
                                bean.getCdkey()
                        ).show(view.getActivity().getSupportFragmentManager(), ExchangeGoodDialog.class.getSimpleName());
                        // The goods list is fetched again after each successful exchange.
                        loadMore();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Request errors show only a toast with the error text; the list is not
                        // reloaded.
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }
}
