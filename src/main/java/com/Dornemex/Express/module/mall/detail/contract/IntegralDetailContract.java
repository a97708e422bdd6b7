/*
 * Pairs a view that shows or hides a points notice with a presenter that loads the points detail.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;

/**
 * 积分商城详情
 */
public interface IntegralDetailContract {
    interface View2 extends ResultCallback<Presenter> {

        void showNotice(String message);

        void hidePointTip();
    }

    interface Presenter extends DialogActions {
        void loadIntegralDetail();
    }
}
