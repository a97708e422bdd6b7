package com.Dornemex.Express.module.poststation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;

import java.util.List;

/**
 * Contract between the post-station order detail page (PostStationOrderDetailFragment) and its
 * presenter (PostStationOrderDetailPresenter): the view steps the presenter drives and the actions
 * the page asks of the presenter.
 */
public interface PostStationContract {

    interface PostStationView extends BaseView<PostStationPresenter> {

        FragmentActivity getHostActivity();

        Fragment getCurrentFragment();

        /** 整个内容区（状态卡片及订单信息）是否显示 */
        void showContentView(boolean visible);

        void showErrorView(int imageRes, String title, String content);

        /** 订单状态卡片 */
        void showStatusLayout(boolean visible);

        /** 状态流程：待接单、待取件、待支付、已完成 */
        void showOrderProgress(String orderStatus, boolean isPayOrder, boolean isPaySuccess);

        void setStatusText(String status);

        void showTipsLayout(boolean visible);

        void setTipsTitle(String title);

        void setTipsContent(String content);

        void showOrderInfo(OrderInfoBean order, String arriveDate);

        void showStationInfo(PostStationCompanyBean station);

        void showCourierLayout(boolean visible);

        /** 运单号卡片 */
        void showLogisticsLayout(boolean visible);

        void showExpressNumber(String expressNumber);

        void setExpressNumberClickable(boolean clickable);

        void showLogisticsInfo(String logistics, boolean clickable);

        /** 费用 */
        void showPayLayout(boolean visible);

        void showBillDetail(OfficeOrderBillBean billBean, String weightVolume, String weightVolumeDetail,
                            String weightPrice, boolean isStartVolumeRule);

        void showPriceInfo(String priceTitle, String price, double couponPrice, boolean showDetail);

        void hidePriceLayout();

        /** 底部按钮 */
        void showBottomLayout(boolean visible);

        void refreshActionButtons();

        void showPayButton(boolean visible);

        void setPayButtonText(String text);

        void showCancelButton(boolean visible);

        void showReorderButton(boolean visible);

        void showInvoiceButton(boolean visible);

        void showShareButton(boolean visible);

        void showMoreButton(boolean visible);

        void showFinishOrderButton(boolean visible);

        void showWxPayTimeoutButton(boolean visible);

        void showCanceledView();

        /** 好评邀请卡片 */
        void showCommentView();

        void showFrequentQuestions(List<String> questions);
    }

    interface PostStationPresenter {

        void onResume();

        void onDestroy();

        void loadOrderInfo();

        void cancelOrder();

        void showCancelMenu(boolean allowCancel);

        void openElectronicStub();

        void openExpressDetail();

        void openDispatch(boolean withGoods);

        void shareOrder();

        void callCourier();

        void payWithWechat();

        boolean isWxPaying();

        void setWxPaying(boolean wxPaying);

        void setWxPayPending(boolean wxPayPending);

        void showBillInfoDialog();

        void showInvoiceDialog();
    }
}
