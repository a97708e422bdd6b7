/*
 * MVP contract for the card package page: CardPackagePresenter.initData fills the View's show
 * methods from the model, and buyNow pays through the activity the View returns from getAct.
 */
package com.Dornemex.Express.module.coupon.cardpackage.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.FetchCardPageBean;

import java.util.List;

public interface CardPackageContract {
    interface View extends BaseView<Presenter> {
        FragmentActivity getAct();

        void showImageDetail(String url);
        void showDescription(String description);
        void showTitle(String title);
        void showVadiateStr(String str);
        /**
         * The presenter passes the package tags as the sale argument.
         */
        void showPrice(String realPrice,String expectPrice, String sale);
        void showDetailList(List<FetchCardPageBean.CardBean> list);
    }

    interface Presenter extends BasePresenter {
        void initData();
        void buyNow();
    }
}
