/*
 * Loads the points-mall goods list and runs exchanges for the list page. The constructor registers
 * the presenter with its view. startDelayedLoad shows a loading page and fetches the list after a
 * short timer. loadGoodsList sorts the response into logged-out, empty or filled states.
 * exchangeGood2 sends the exchange behind a cancellable loading dialog, shows a tip or result
 * dialog, and reloads the list when it succeeds. Every request and the timer are tagged with
 * requestTag, so RxHttpManager can cancel them as a group.
 */
package com.Dornemex.Express.module.mall.goodslist.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.TipDialog;
import com.Dornemex.Express.module.mall.goodslist.contract.GoodsListContract;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GoodsListPresenterImpl implements GoodsListContract.GoodsListPresenter {


    GoodsListContract.GoodsListView view;
    /**
     * Tag shared by every request and by the delay timer, so they can be cancelled together.
     */
    private String requestTag;

    /**
     * Registers with the view at once, so callers need not keep the returned object.
     */
    public GoodsListPresenterImpl(GoodsListContract.GoodsListView _view, String _tag) {
        requestTag = _tag;
        view = _view;
        view.setPresenter(this);
    }

    /**
     * 启动延迟加载
     */
    @Override
    public void startDelayedLoad() {
        view.showLoadingPage();
        // Waits 300 ms, then calls loadGoodsList on the schedulers chosen by Transformer. The
        // timer is registered under requestTag so it is cancelled along with the page's requests.
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) throws Exception {
                        loadGoodsList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

    @Override
    public void loadGoodsList() {
        // Requests all goods, passing "ANDROID" and the current account token.
        RxMartinHttp.createApi(MallApi.class)
                .getAllGoodsList("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleGoodsList((GoodListBean) o);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String message) {
                        // A failed request turns off the loading state and closes the page through
                        // showEmpty.
                        view.setLoadingState(false);
                        view.showEmpty();
                    }

                    protected void handleGoodsList(GoodListBean bean) {
                        // Every outcome below, null included, first passes true to
                        // setLoadingState.
                        view.setLoadingState(true);
                        if (bean == null) {
                            view.showEmpty();
                            return;
                        }
                        // 登录令牌过期,停留在当前界面
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showPlaceholder(R.drawable.bg_no_server_error, "您已登出,点击登录", "");
                            return;
                        }
                        List<IntegralDataBean> data = bean.getData();
                        // Null or empty data shows the empty-goods placeholder. Only a non-empty
                        // list reaches onSubmit and then showGoods, in that order.
                        if (data == null || data.isEmpty()) {
                            view.showPlaceholder(R.drawable.ico_good_empty, "暂时没有更多礼品哦\n敬请期待", "");
                            return;
                        }
                        view.onSubmit();
                        view.showGoods(data);
                    }
                });
    }

    @Override
    public void exchangeGood2(final String itemId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        RxMartinHttp.createApi(MallApi.class)
                .exchangeGood(itemId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                RxHttpManager.getInstance().cancel(requestTag);
                            }
                        })
                ))
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        ExchangeGoodBean bean = (ExchangeGoodBean) o;
                        handleExchange(bean);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String message) {
                        // Request errors are shown as a toast and leave the page as it is.
                        ToastUtil.show(message);
                    }

                    protected void handleExchange(ExchangeGoodBean bean) {
                        // A null body ends handling without any message.
                        if (bean==null) {
                            return;
                        }
                        // 登录令牌过期,停留在当前界面
                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showPlaceholder(R.drawable.bg_no_server_error, "您已登出,点击登录", "");
                            return;
                        }
                        // 兑换失败返回提示信息
                        if (bean.getStatus() != 200) {
                            EventTracker.onEvent("exchange_fail");
                            TipDialog.newInstance(bean.getMessage())
                                    .show(view.getHostActivity().getSupportFragmentManager(),TipDialog.class.getSimpleName());
                            return;
                        }
                        EventTracker.onEvent("exchange_succ");
                        // The goods type is parsed with parseIntSafe. The dialog also gets the
                        // url, appid and cdkey from the response, and then the list is reloaded.
                        ExchangeGoodDialog.newInstance(NumberUtils.parseIntSafe(bean.getGoodsType()),
                                "".equals(bean.getIsFree()),
                                bean.getUrl(),
                                bean.getAppid(),
                                bean.getCdkey())
                                .show(view.getHostActivity().getSupportFragmentManager(),ExchangeGoodDialog.class.getSimpleName());
                        loadGoodsList();// 刷新数据
                    }
                });
    }


    /**
     * Lifecycle hooks from DialogActions. This presenter does nothing on them because loading
     * starts from the fragment's initViews and refreshPage.
     */
    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}
