/*
 * Pairs the presenter and view for one exchanged order's screen: getOrderInfo fetches by id, and
 * the view gets each field, an action button and that button's url and appid.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface IntegralGoodOrderInfoContract {

	interface Presenter extends BasePresenter{
		void getOrderInfo(String id);
	}

	interface View extends BaseView<Presenter>{

		void showEmptyView();

		void setErrView(int placeHolderImg, String title, String subTitle);

		void showGoodImage(String imageUrl);

		void showGoodName(String title);

		void showGoodCredit(String credit);

		void showCreateTime(String createTime);

		void showRedeemCode(String redeemCode);

		void showDescription(String description);

		void showUseIntroduce(String useIntroduce);

		void showButton(String tips);

		/**
		 * The presenter passes true for goods types 1, 2 and 6, and false for every other type.
		 */
		void hideButton(boolean b);

		FragmentActivity getAct();

		/**
		 * The presenter calls this after showButton and hideButton, with the url and appid of the
		 * same order.
		 */
		void setUrlandAppid(String buttonurl, String appid);
	}

}
