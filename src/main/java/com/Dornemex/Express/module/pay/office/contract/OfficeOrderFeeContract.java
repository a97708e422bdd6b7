/*
 * MVP contract for the office order fee screen. The presenter loads a bill, breaks it into fee
 * fields and pushes each one to the view as a ready-made string through the setters. It also
 * starts payment and a repeat order, using the view's activity as context.
 */
package com.Dornemex.Express.module.pay.office.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface OfficeOrderFeeContract {
    interface View extends BaseView<Presenter> {

        /**
         * Called as soon as any bill response arrives, before the result is checked, so the screen
         * leaves its loading state even on a server error or an invalid token.
         */
        void showContent();

        /**
         * Receives the raw complaint status from the bill's extra data; the text setter below gets
         * the same value.
         */
        void setBillStatusImage(String complaintStatus);

        void setBillStatusText(String status);

        void setPayBillBtnText(String payBillBtnText);

        /**
         * 设置订单基本费用
         *
         * @param basicBill 订单的基本费用
         */
        void setBaseBill(String basicBill);

        /**
         * 设置价格险费用
         *
         * @param basicBill 保价费用
         */
        void setValinsBill(String basicBill);

        /**
         * 设置订单的装包费
         *
         * @param baggingBill 装包费
         */
        void setBaggingBill(String baggingBill);

        /**
         * 设置订单的其他费用
         *
         * @param otherBill 其他费用
         */
        void setOtherBill(String otherBill);

        /**
         * 设置订单的优惠券抵扣费用
         *
         * @param couponBill 优惠券费用
         */
        void setCouponBill(String couponBill);

        /**
         * 设置订单的折扣金额
         *
         * @param couponBill 折扣金额
         */
        void setDisCountAmount(String couponBill);


        /**
         * 设置总费用
         *
         * @param totalBill 总费用
         */
        void setTotalBill(String totalBill);

        /**
         * 更新订单详情中包含的列表信息
         */
        void updateList(List<OfficeOrderBillBean.BaseBillBean> list);

        /**
         * Host activity used to start a new screen, to open login and to host the payment loading
         * dialog.
         */
        FragmentActivity getAct();

        /**
         * The value is in milliseconds: the presenter multiplies the server's seconds by 1000, so
         * 90 becomes 90000.
         */
        void setAutoPayLeftTime(long remain);

        void setPayBtnText(String payBtnText);

    }

    /**
     * Each of the two request methods tags its request with the tag given to the presenter, so
     * they can be cancelled as a group.
     */
    interface Presenter extends BasePresenter {
        /**
         * 再来一单
         */
        void orderAgain(AddressBook addressBook);

        /**
         * 获取包裹账单详情
         *
         * @param expId 订单Id
         */
        void getJaldaTec(long expId);

        /**
         * 支付账单
         */
        void payOrder(long expId,long couponId,String sign,int payType);
    }
}
