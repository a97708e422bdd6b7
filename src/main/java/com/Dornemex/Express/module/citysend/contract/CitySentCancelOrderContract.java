/*
 * Declares the presenter and view for cancelling a city-send order. The view shows the reasons
 * list, an optional free-text footer, and either a plain cancel button or a continue-or-modify
 * pair. The presenter loads the reasons, tracks the tapped reason and sends the cancel.
 */
package com.Dornemex.Express.module.citysend.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.cancelorder.model.CancelOrderBean;

import java.util.List;

public interface CitySentCancelOrderContract {

    interface Presenter extends BasePresenter {
        void initData();

        void onItemClick(CancelOrderBean bean);

        void cancelOrder();
    }

    interface View extends BaseView<Presenter> {
        void showDataList(List<CancelOrderBean> cancelOrderBeanList);

        void notifyDataChange();

        void addInputFooter();

        void removeInputFooter();

        String getInputReason();

        void popuBack();

        void showOnCancelBtn(String msg);

        void showModifyBtn(String cancelTxt, String modifyTxt,String tipsStr);//显示修改订单信息以及继续取消

        FragmentActivity getAct();
    }
}
