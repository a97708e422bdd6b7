/*
 * Click handler for the switch button on a timed-out order. It first records a tracking event.
 * Then it asks the presenter to confirm a switch, passing the reply's change type and a message
 * saying the original order is cancelled and a new order is created for the highlighted company at
 * the original pricing.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.view.View;

import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.ChangeCompanyParamsBean;

/**
 * 描述：     改派按钮点击
 */
class ChangeOrderClickAction extends SingleClickListener {

    final AutoChangeCompanyObserver observer;
    final ChangeCompanyParamsBean changeBean;
    final String companyName;

    ChangeOrderClickAction(AutoChangeCompanyObserver observer, ChangeCompanyParamsBean bean, String s) {
        this.observer = observer;
        this.changeBean = bean;
        this.companyName = s;
    }

    @Override
    protected void onSingleClick(View v) {
        //埋点：改派按钮点击
        observer.presenter.trackEvent("detail_gaipai_click");
        observer.presenter.confirmChangeCompany(changeBean.getChangeOrderType(), String.format("即将为您取消原订单并创建%s订单，计费按原订单标准计算", companyName));
    }
}
