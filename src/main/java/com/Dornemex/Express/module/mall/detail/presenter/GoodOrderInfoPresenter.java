/*
 * Loads one exchange order by its order number, sending the platform string ANDROID along with the
 * account token, and fills the order-details view field by field. Network errors and missing data
 * show the empty view. A 403 status posts ToggleEvent(false) and shows the logged-out error view
 * instead.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.GoodOrderInfoBean;
import com.eltara.utils.date.DateUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;
import org.greenrobot.eventbus.EventBus;

import contract.goodorder.IGoodOrderInfoPresenter;
import contract.goodorder.IGoodOrderInfoView;

public class GoodOrderInfoPresenter implements IGoodOrderInfoPresenter {
    IGoodOrderInfoView view;
    private String requestTag;

    /**
     * The presenter registers itself with the view in the constructor, and requestTag labels each
     * request it starts.
     */
    public GoodOrderInfoPresenter(IGoodOrderInfoView view, String requestTag) {
        this.view = view;
        this.requestTag = requestTag;
        this.view.setPresenter(this);
    }

    @Override
    public void loadOrderInfo(String orderNo) {
        RxMartinHttp.createApi(MallApi.class)
                .getGoodOrderInfo(orderNo, "ANDROID", Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<GoodOrderInfoBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    // A failed request shows the empty view rather than a message.
                    @Override
                    protected void onError(String msg) {
                        view.showEmptyView();
                    }

                    @Override
                    protected void onSuccess(GoodOrderInfoBean bean) {
                        // A 403 response with no data falls through to the login prompt below.
                        if (bean == null || (bean.getData() == null && bean.getStatus() != 403)) {
                            view.showEmptyView();
                            return;
                        }

                        if (bean.getStatus() == 403) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showErrorView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
                            return;
                        }

                        // After the two checks above, data is non-null, so all fields are shown
                        // together. The creation time uses the same year/month/day hour:minute
                        // pattern as the order list.
                        if (bean.getData() != null) {
                            //显示商品图标
                            view.showGoodsImage(bean.getData().getSmallimg());
                            //商品名称
                            view.showTitle(bean.getData().getGoodstitle());
                            //订单消耗的积分
                            view.showCredits(bean.getData().getCredits());
                            //订单创建时间
                            view.showCreateTime(DateUtils.formatTime(bean.getData().getCreateTime(), "yyyy/MM/dd HH:mm"));
                            //订单的cdkey
                            view.showRedeemCode(bean.getData().getRedeemCode());
                            //商品描述
                            view.showDescription(bean.getData().getDescription());
                            //使用说明
                            view.showUseIntroduce(bean.getData().getUseIntroduce());
                            //底部按钮提示文字
                            view.showButtonTips(bean.getData().getButtonTips());
                            //根据商品类型设置按钮状态
                            int goodsType = bean.getData().getGoodsType();
                            // The button state is true only for goods types 1, 2 and 6; type 3,
                            // for example, passes false.
                            view.setButtonState(goodsType == 1 || goodsType == 2 || goodsType == 6);
                            //设置按钮跳转
                            view.setButtonAction(bean.getData().getButtonurl(), bean.getData().getAppid());
                        }
                    }
                });
    }

    /**
     * These lifecycle hooks are required by IGoodOrderInfoPresenter and do no work.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
