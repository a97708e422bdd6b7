/*
 * Splits the card-package page into a view and a presenter. The view shows each field as the
 * presenter hands it over, and it supplies the host activity. The presenter loads the card and
 * starts payment.
 */
package com.Dornemex.Express.module.coupon.card.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.DialogActions;
import com.Dornemex.Express.base.mvp.ResultCallback;
import com.Dornemex.Express.pojo.FetchCardPageBean;

import java.util.List;

/**
 * Contract for the coupon card page. The presenter registers itself with the view through
 * setPresenter.
 */
public interface CouponContract {

    // View接口
    interface CouponView extends ResultCallback<CouponPresenter> {

        /**
         * The presenter passes this activity to the payment helper.
         */
        FragmentActivity getHostActivity();

        void showImage(String image);

        void showNotes(String formattedNotes);

        void showTitle(String title);

        void showValidity(String validityDesc);

        /**
         * The two prices arrive as ready-formatted text.
         */
        void showPriceAndTags(String costPrice, String totalFee, String tags);

        void showCardList(List<FetchCardPageBean.CardBean> cardList);
    }

    // Presenter接口
    interface CouponPresenter extends DialogActions {
        void loadCoupon();

        void goToPay();
    }
}
