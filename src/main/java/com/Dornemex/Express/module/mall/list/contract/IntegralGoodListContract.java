/*
 * Declares the view and presenter pair for a points-mall goods list: the presenter fetches goods
 * or redeems one, and the view switches between loading, empty, error and content states.
 */
package com.Dornemex.Express.module.mall.list.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;

import java.util.List;

public interface IntegralGoodListContract {

    interface View extends BaseView<Presenter> {

        public void showLoading();

        public void showEmptyView();

        public void showContent();

        public void showGoodList(List<IntegralDataBean> goodList);

        public void setErrView(int icon, String maintext, String subtext);

        /**
         * Supplies the activity whose fragment manager hosts the redemption dialogs.
         */
        public FragmentActivity getAct();

        public void endRequest(boolean isSucc);
    }

    interface Presenter extends BasePresenter {

        public void initData();

        public void getGoodList();

        public void exchangeGood(String goodid);


    }

}
