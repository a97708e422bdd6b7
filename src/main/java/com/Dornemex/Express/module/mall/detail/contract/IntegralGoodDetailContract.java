/*
 * Pairs the presenter and view for a points-mall good detail screen: the presenter loads a good by
 * id and exchanges it, and the view receives each field through its own show call.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface IntegralGoodDetailContract {

	interface Presenter extends BasePresenter{

		void getGoodDetail(String goodId);

		void exchangeGood(String itemId);

	}

	interface View extends BaseView<Presenter>{

		void showEmptyView();

		void setErrView(int placeHolderImg, String title, String subTitle);

		void showHeadImage(String headImageUrl);

		void showIntroduceImage(String headImageUrl);

		void showGoodName(String title);

		void showExpiryDate(String expiryDate);

		void showDescription(String description);

		void showUseIntroduce(String useIntroduce);

		/**
		 * The presenter passes credits as text and status and isFree as the server's strings.
		 */
		void showExchangeGood(String credits, String status, String isFree);

		/**
		 * Supplies the activity the presenter uses for its loading dialog and fragment manager.
		 */
		FragmentActivity getAct();
	}

}
