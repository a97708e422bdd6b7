/*
 * The presenter fetches an expiring-points notice, and the view either shows its text or hides the
 * notice.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface IntegralOverdueContract {

	interface Presenter extends BasePresenter{
		void getOverduePoints();
	}

	interface View extends BaseView<Presenter>{

		void showOverduePoints(String notice);

		void hideOverduePoints();

	}

}
