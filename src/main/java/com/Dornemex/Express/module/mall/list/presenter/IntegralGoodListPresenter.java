/*
 * Loads the points-mall goods list and redeems goods for one screen, driving an
 * IntegralGoodListContract.View. Every request is tagged with the tag passed in, so the shared
 * RxHttpManager can cancel them together, for example from a loading dialog. Both responses treat
 * status 403 the same way: a ToggleBean(false) goes out on the EventBus and the view shows a login
 * error. A successful redemption refreshes the list by calling getGoodList again.
 */
package com.Dornemex.Express.module.mall.list.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.mall.list.contract.IntegralGoodListContract;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.eltara.utils.math.MathManager;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IntegralGoodListPresenter implements IntegralGoodListContract.Presenter {

    IntegralGoodListContract.View mView;
    private String mTag;

    /**
     * Registers itself with the view, so constructing the presenter is enough to wire both sides.
     */
    public IntegralGoodListPresenter(IntegralGoodListContract.View providerListView, String httpTag) {
        mView = providerListView;
        mTag = httpTag;
        providerListView.setPresenter(this);

    }
    @Override
    public void initData() {
        mView.showLoading();
        // Delays the first fetch by 300 ms after showing the loading state. The timer's disposable
        // is added under the same tag, so cancelling the tag also stops a fetch that has not
        // started yet. Timer errors are ignored.
        Disposable subscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(time -> getGoodList(), throwable -> {

                }, () -> {

                });
        RxHttpManager.getInstance().add(mTag, subscribe);
    }

    @Override
    public void getGoodList() {
        RxMartinHttp.createApi(MallApi.class)
                .getAllGoodsList("ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GoodListBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // endRequest runs first in both callbacks, so the view can end its request
                        // state whatever the outcome.
                        mView.endRequest(false);
                        mView.showEmptyView();
                    }

                    @Override
                    protected void onSuccess(GoodListBean bean) {
                        mView.endRequest(true);
                        if (bean == null) {
                            mView.showEmptyView();
                            return;
                        }
                        // The status check comes before the data is read, so a 403 body never
                        // reaches the list.
                        if (bean.getStatus() == 403) {
                            //Token过期
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }
                        List<IntegralDataBean> mGoodList = bean.getData();
                        // A null or empty list shows the empty-goods error view rather than the
                        // plain empty view used for failures and null bodies.
                        if (mGoodList == null || mGoodList.isEmpty()) {
                            mView.setErrView(R.drawable.ico_good_empty, "暂时没有更多礼品哦\n敬请期待", "");
                            return;
                        }
                        mView.showContent();
                        mView.showGoodList(mGoodList);

                    }
                });
    }

    @Override
    public void exchangeGood(final String goodid) {
        Map<String, String> param = new HashMap<>();
        param.put("itemId", goodid);
        // The loading dialog is tied to this request's scheduling, and its callback cancels every
        // request under mTag, including any list fetch in flight.
        RxMartinHttp.createApi(MallApi.class)
                .exchangeGood(goodid, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), false,dialog -> RxHttpManager.getInstance().cancel(mTag))))
                .subscribe(new CommonObserver<ExchangeGoodBean>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // Failures show only a toast, so the list state is left as it was.
                        ToastUtil.show(msg);
                    }

                    @Override
                    protected void onSuccess(ExchangeGoodBean bean) {
                        if (bean == null) return;
                        if (bean.getStatus() == 403) {
                            //Token过期
                            EventBus.getDefault().post(new ToggleBean(false));
                            mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }
                        // Any status other than 200 or 403 counts as a failed redemption and shows
                        // the server message in a tip dialog.
                        if (bean.getStatus() != 200) {//兑换失败
                            Kd100StatManager.statCustomEvent("exchange_fail");
                            MallTipDialog.newInstance(bean.getMessage()).show(mView.getAct().getSupportFragmentManager(),"MallTipDialog");
                            return;
                        }else {
                            Kd100StatManager.statCustomEvent("exchange_succ");
                            // The goods type string is parsed to an int, and the free flag is true
                            // exactly when getIsFree() returns "0"; the URL, app id and key go to
                            // the dialog unchanged.
                            ExchangeGoodDialog exchangeGoodDialog=ExchangeGoodDialog.newInstance(MathManager.parseInt(bean.getGoodsType()),"0".equals(bean.getIsFree()),bean.getUrl(),bean.getAppid(),bean.getCdkey());
                            exchangeGoodDialog.show(mView.getAct().getSupportFragmentManager(),"ExchangeGoodDialog");
                            // Fetches the list again behind the dialog.
                            getGoodList();
                        }

                    }
                });

    }

    /**
     * Left empty; requests here are tracked through their tag in RxHttpManager instead.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


}
