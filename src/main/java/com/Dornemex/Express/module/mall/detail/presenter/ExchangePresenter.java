/*
 * Drives the goods-detail and exchange screen: it fetches a good's detail and pushes each field to
 * the view, and it submits an exchange request whose result appears in a dialog. Both requests
 * carry the tag given to the constructor, so cancelling the loading dialog aborts them together. A
 * successful exchange calls loadGoodDetail again so the view shows the good's new state. A 403
 * status in either response posts ToggleEvent(false) on the default EventBus and shows the
 * logged-out error view.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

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
import com.Dornemex.Express.pojo.resp.mall.GoodDetailBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.eltara.util.number.NumberUtils;
import org.greenrobot.eventbus.EventBus;

import contract.exchange.IExchangePresenter;
import contract.exchange.IExchangeView;

public class ExchangePresenter implements IExchangePresenter {
    IExchangeView view;
    private String requestTag;

    /**
     * The presenter registers itself on the view during construction, so the view holds it as soon
     * as this object exists.
     */
    public ExchangePresenter(IExchangeView view, String tag) {
        this.view = view;
        requestTag = tag;
        this.view.setPresenter(this);
    }


    /**
     * These lifecycle hooks are required by IExchangePresenter, and neither does any work here.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadGoodDetail(String id) {
        RxMartinHttp.createApi(MallApi.class).getGoodDetail(id, Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GoodDetailBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(GoodDetailBean bean) {

                        if (bean == null) {
                            view.showEmptyView();
                            return;
                        }

                        // The status is converted with NumberUtils.toInt before it is compared to
                        // 403, and the method then stops without filling any detail fields.
                        if (NumberUtils.toInt(bean.getStatus()) == 403) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showErrorView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }

                        // With a status other than 403 but no data, the view is left unchanged.
                        // Credits are turned into a string before they reach showExchangeInfo.
                        if (bean.getData() != null) {
                            //商品头像
                            view.showHeadImage(bean.getData().getHead_image());
                            //商品详情图
                            view.showIntroduceImage(bean.getData().getIntroduce_image());
                            //商品标题
                            view.showTitle(bean.getData().getTitle());
                            //商品有效期
                            view.showExpireDate(bean.getData().getExpireDate());
                            //商品详情描述
                            view.showDescription(bean.getData().getDescription());
                            //使用说明
                            view.showUseIntroduce(bean.getData().getUseIntroduce());
                            //所需积分，商品状态，是否免费
                            view.showExchangeInfo(String.valueOf(bean.getData().getCredits()), bean.getData().getStatus(), bean.getData().getIsFree());

                        }
                    }

                    // A failed request only shows a toast; neither the empty view nor the error
                    // view is used on this path.
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showMessage(errorMsg);
                    }
                });
    }

    @Override
    public void exchangeGood(String goodsId) {
        RxMartinHttp.createApi(MallApi.class)
                .exchangeGood(goodsId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(
                                view.getHostActivity(),
                                false,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxHttpManager.getInstance().cancel(requestTag);
                                    }
                                })))
                .subscribe(new CommonObserver<ExchangeGoodBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(ExchangeGoodBean data) {
                        // A null result ends the callback with no feedback to the user.
                        if (data == null) {
                            return;
                        }
                        //403 未登录
                        if (data.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showErrorView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                        } else if (data.getStatus() != 200) {
                            //兑换结果
                            StatManager.onEvent("exchange_fail");
                            MallTipDialog.newInstance(data.getMessage())
                                    .show(view.getHostActivity().getSupportFragmentManager(), MallTipDialog.class.getSimpleName());
                        } else {
                            // On status 200, the success event is logged, the result dialog opens,
                            // and the detail is then reloaded.
                            StatManager.onEvent("exchange_succ");
                            // The goods type arrives as a string and is parsed to an int. The flag
                            // passed to the dialog is true only when isFree equals "0".
                            ExchangeGoodDialog.newInstance(Integer.parseInt(data.getGoodsType()),
                                    "0".equals(data.getIsFree()),
                                    data.getUrl(),
                                    data.getAppid(),
                                    data.getCdkey())
                                    .show(view.getHostActivity().getSupportFragmentManager(), ExchangeGoodDialog.class.getSimpleName());
                            //兑换成功,刷新商品状态
                            loadGoodDetail(goodsId);
                        }
                    }

                });
    }

}
