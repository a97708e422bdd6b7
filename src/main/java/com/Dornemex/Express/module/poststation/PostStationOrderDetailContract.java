/*
 * Sets out the two sides of the post-station order detail screen in an MVP pairing. View lists
 * what the screen can show, fill or toggle, and Presenter lists the actions the screen forwards.
 * Most View methods take ready display text or visibility flags. setOrderInfo, setNetInfo and
 * setPayView take response beans instead, so formatting for the other fields happens on the
 * presenter side. The interfaces hold no state; any order of calls between them is up to the
 * implementations.
 */
package com.Dornemex.Express.module.poststation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;

import java.util.List;

public interface PostStationOrderDetailContract {

    /**
     * Implemented by the screen, and BaseView<Presenter> ties it to this contract's Presenter.
     * Nearly every method is a one-way setter. phoneIsDesensitization is the only query that
     * returns a value to the caller.
     */
    interface View extends BaseView<Presenter> {

        //------------- view 行为-------------------

        Fragment getCurrentFragment();

        /**
         * Alongside getCurrentFragment, gives the presenter both possible Android hosts, so it can
         * act through whichever one it needs.
         */
        FragmentActivity getAct();


        /**
         * 设置状态的界面
         *
         * @param errorCode 状态码
         * @param title     标题
         * @param content   描述
         */
        void setErrView(int errorCode, String title, String content);

        /**
         * 刷新完成
         *
         * @param sures 是否成功
         */
        void endRefresh(boolean sures);

        /**
         * 设置是否显示详情 card 详情
         */
        void showOrderInfoCard(boolean visible);

        /**
         * 设置状态 card的标题 eg: 待取件
         */
        void setOrderStateTitle(String title);


        /**
         * 是否显示状态提示
         */
        void showOrderStateTips(boolean visible);

        /**
         * 设置状态 card的标题
         */
        void setOrderStateTipsTitle(String title);

        /**
         * 设置状态 card的详情（描述）
         */
        void setOrderStateTips(String detail);

        /**
         * 设置状态 card的按钮状态 true:显示 false:隐藏
         */
        void showArriveDay(boolean visible);

        /**
         * 设置状态 card的按钮状态
         */
        void showOrderLogistics(boolean visible);

        /**
         * 设置状态 card的按钮状态
         */
        void showOrderElec(boolean visible);

        /**
         * 设置状态 card的按钮状态
         */
        void showOrderPayView(boolean visible);

        /**
         * 设置状态 card的按钮状态
         */
        void setPayOrderText(String detail);

        /**
         * 显示运单物流
         */
        void setOrderNewLogistics(String logistics, boolean isRead);


        /**
         * 设置订单流水号
         */
        void setOrderComNumber(String number);

        /**
         * 是否显示订单流水号
         */
        void showOrderComNumber(boolean visible);

        /**
         * 设置右上角的状态  和    详情
         */
        void setOrderStatus(String status, boolean isColorPrimary, boolean isShowDigital);

        /**
         * 显示提示
         */
        void showQuestionTag(List<String> contents);

        /**
         * 设置详情内容
         */
        void setOrderInfo(OrderInfoBean infoBean, String wayBillNo);

        /**
         * 设置快递中转信息
         */
        void setNetInfo(PostStationCompanyBean info);

        /**
         * 显示 支付
         */
        void showPayOrder(boolean visible);

        /**
         * 显示 再次下单
         */
        void showAgainOrder(boolean visible);

        /**
         * 显示 发票
         */
        void showInvoiceOrder(boolean visible);

        /**
         * 显示 分享
         */
        void showShareOrder(boolean visible);

        /**
         * 显示红点提示
         */
        void showRedTips(boolean visible);

        /**
         * 隐藏金额
         */
        void hidePrePriceLayout();

        /**
         * 设置 金额 根据订单状态 true 展示 费用预估 false 展示 费用
         */
        void setPrePriceContent(String settleAmount, String title, double realPrice, boolean type);

        /**
         * 是否将更多操作点击
         */
        void setMoreOperationClick(boolean enable);

        /**
         * 显示支付详情
         */
        void setPayView(OfficeOrderBillBean payView, String amount, String bizName, String payTime, boolean showDetail);

        /**
         * 订单金额处理提示
         */
        void dealOrderPriceTipShow(boolean hasNoFinishOrder);

        /**
         * 追加评论
         */
        void addEvaluate();

        /**
         * 隐藏邮站信息
         */
        void hidePostStation();

        /**
         * 显示微信支付
         */
        void showWxCorePay(boolean show);

        /**
         * 重置按钮
         */
        void resetOrderOperationButtons();

        /**
         * 手机是否脱敏处理
         */
        boolean phoneIsDesensitization();

    }

    /**
     * Implemented by the presenter and extends BasePresenter. Apart from orderAgain,
     * showMoreOperation and the flag setters, its methods take no arguments, so the presenter must
     * act on order data it already holds.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取订单信息
         */
        void getOrderInfo();

        /**
         * 再次下单
         */
        void orderAgain(boolean haveBackFee);

        /**
         * 联系配送员
         */
        void callCourier();

        /**
         * 查看费用 和 实际支付
         */
        void showPayBillDetail();

        /**
         * 设置是否显示折叠按钮
         *
         * @param visibility 显示
         */
        void showMoreOperation(boolean visibility);

        /**
         * 查询快递
         */
        void go2QueryExp();


        /**
         * 跳转电子面单
         */
        void go2ElectronicStub();

        /**
         * 前往分享
         */
        void shareOrder();


        /**
         * 取消订单
         */
        void cancelOrder();

        /**
         * 显示预估费用
         */
        void showPrePriceDetail();

        /**
         * Forms a query and setter pair with updateSkipToWxCorePayFlag. The contract itself stores
         * nothing, so the implementation decides how the two relate.
         */
        boolean getSkipToWxCorePayFlag();

        void updateSkipToWxCorePayFlag(boolean flag);

        /**
         * Setter with no matching getter in this contract.
         */
        void updateDelayGetStatusFlag(boolean flag);

        void activeWxCorePay();

    }
}
