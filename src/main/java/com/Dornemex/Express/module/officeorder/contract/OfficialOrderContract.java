/*
 * Pairs a view and a presenter for an order detail screen. The presenter loads the order and
 * reacts to user actions such as calling the courier, cancelling, urging, appealing, paying,
 * reordering and choosing pay-later. It drives the page through the view's set and show methods,
 * while the view hands back its activity and current fragment. The two sides exchange selection
 * flags, such as the pay-later choice that the view shows and the presenter stores and returns.
 */
package com.Dornemex.Express.module.officeorder.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;

import java.util.List;

public interface OfficialOrderContract {

    /**
     * BaseView is parameterised with this contract's Presenter, so each view is typed to its
     * matching presenter.
     */
    interface View extends BaseView<Presenter> {

        FragmentActivity getAct();

        Fragment getCurrentFragment();

        void setOrderInfo(OrderInfoBean orderInfo, String orderType);

        /**
         * 显示刷新图标
         *
         * @param showRefresh 是否显示
         */
        void showRefreshView(boolean showRefresh);

        /**
         * 历史订单查询物流到无物流 页面显示
         */
        void showOrderLogistics(boolean showOrderOuterView);

        /**
         * 设置订单基本信息的客户提示
         */
        void setOrderStateTips(String status);

        /**
         * 显示客户提示
         */
        void showOrderStateTips(boolean show);

        /**
         * 历史订单查看物流 订单信息为空时使用
         * 设置订单主状态标题
         */
        void setOrderStateTitle(String statusTitle);

        void setOrderStateTipsTitle(String tips);

        void setOrderNewLogistics(String logistics, boolean b);

        void setOrderComNumber(String comNumber);

        /**
         * The public modifier is implicit for interface methods and changes nothing here.
         */
        public void showOrderComNumber(boolean show);

        void showQuestionTag(List<String> list);

        void setPickUpCode(String pickUpCode);

        void setUrgeOrderBg(Context context, int bg, int drawable);

        void showUrgeOrder(boolean show);

        void showUpdateOrder(boolean show);

        void showOrderCourier(boolean show);

        void resetOrderOperationButtons();

        void showPayOrder(boolean show);

        void showAppealOrder(boolean show);

        void setErrView(int type, String desc1, String desc2);

        /**
         * 显示电子面单布局
         */
        void showOrderElec(boolean show);

        /**
         * 设置预估价内容
         */
        void setPrePriceContent(String title, String subTitle, double btnPrice, boolean couponReceived);

        /**
         * 展示支付信息布局
         */
        void setPayView(OfficeOrderBillBean bill, String title, String amount,
                        String couponContent, boolean realNamePay);
        /**
         * 展示线下支付布局
         */
        void setOffLinePayView(String btnText, String btnUrl,String title,String desc);


        void dealAppealTextShow(String resultCodeDesc);

        void dealCostAppealShow(boolean show);

        void addEvaluate();

        void hidePrePriceLayout();

        void showOrderInfoCard(boolean show);

        void showShareOrder(boolean show);
        /**
         * 展示订单价格提示
         */
        void dealOrderPriceTipShow(boolean show);

        void setOrderStatus(String fastMailNo, boolean b, boolean b1);

        void setPayOrderText(String payText);

        void showCashOrder(boolean show);

        void showInvoiceOrder(boolean show);
        /**
         * 设置快递员信息
         *
         * @param marketInfo     快递员详情
         * @param orderStatus    订单状态
         */
        void setCourierInfo(MarketInfo marketInfo, String orderStatus);

        void showBottomOrderCourier(boolean show);

        boolean phoneIsDesensitization();
        
        void showAgainOrder(boolean show);

        void endRefresh(boolean enableRefresh);

        void showMoreOperation(boolean show);

        /**
         * Takes the same enable and call-permission pair as Presenter.showMoreOperation, which can
         * pass both straight through.
         */
        void setMoreOperationClick(boolean enable, boolean hasCallPermission);

        void showArriveDay(boolean show);

        void showOrderPayView(boolean show);

        void showRedTips(boolean show);

        /**
         * 展示代取件码拦截
         */
        void showInterceptPkg(boolean isSelected,
                              InterceptPkgParamsData interceptPkgParamsData, String phone, String yzm, String negativeText, String positiveText);

        /**
         * 展示微信先享后付
         */
        void showWxCorePay(boolean isSelected);

    }

    /**
     * Most methods here return void, so the result of an action reaches the screen through View
     * calls rather than through a return value.
     */
    interface Presenter extends BasePresenter {

        void getOrderInfo();

        void callCourier();

        void showMoreOperation(boolean enable, boolean hasCallPermission);

        void cancelOrder();

        void urgeOrderDialog();

        void updateOrder();

        void shareOrder();

        /**
         * 重新下单/加价求助
         *
         * @param flag flag-》true  重新下单  flag-》false 加价
         */
        void orderAgain(boolean flag);

        void appealOrder(boolean isApply);

        void showPrePriceDetail();

        void getOrderAppealResult();

        void cashOutMoney();
        /**
         * 电子面单
         */
        void go2ElectronicStub();

        void go2QueryExp();
        /**
         * 显示账单详情
         */
        void showPayBillDetail();

        /**
         * 获取代取件码信息
         */
        void getInterceptParams();

        /**
         * Returns the same InterceptPkgParamsData type that the View's showInterceptPkg takes, the
         * data that getInterceptParams is documented to fetch.
         */
        InterceptPkgParamsData getInterceptParamsData();

        /**
         * 开通微信支付分
         */
        void activeWxCorePay();

        /**
         * 是否选中微信先享后付
         */
        boolean getSkipToWxCorePayFlag();

        /**
         * 设置是否默认选中
         */
        void updateSkipToWxCorePayFlag(boolean isSelected);

        /**
         * Takes a checked state from the view the same way updateSkipToWxCorePayFlag takes its
         * selection.
         */
        void updateDelayGetStatusFlag(boolean checked);

    }
}
