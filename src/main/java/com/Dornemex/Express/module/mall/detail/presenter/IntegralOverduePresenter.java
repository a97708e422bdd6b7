/*
 * Asks the mall API for an expiring-points notice using the account token, then shows the notice
 * text, or hides the notice when the reply has nothing to show.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.module.mall.detail.contract.IntegralOverdueContract;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.OverduePointBean;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

public class IntegralOverduePresenter implements IntegralOverdueContract.Presenter {
	
	IntegralOverdueContract.View mView;
	
	private String mTag;
	
	public IntegralOverduePresenter(IntegralOverdueContract.View view, String tag) {
		mView = view;
		mTag = tag;
		view.setPresenter(this);
	}
	
	@Override
	public void getOverduePoints() {

		RxMartinHttp.createApi(MallApi.class)
				.getOverdueNotice(Account.getToken())
				.compose(Transformer.switchObservableSchedulers())
		.subscribe(new CommonObserver<OverduePointBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			// Errors are ignored, and neither show nor hide is called, so the notice stays as it
			// was.
			@Override
			protected void onError(String errorMsg) {
			}

			@Override
			protected void onSuccess(OverduePointBean response) {

				// The notice is shown only when StringUtils.isEmpty rejects its text; a null
				// reply, null data or an empty notice all call hideOverduePoints.
				if(response != null && response.getData() != null && !StringUtils.isEmpty(response.getData().getNotice()))
					mView.showOverduePoints(response.getData().getNotice());
				else
					mView.hideOverduePoints();
			}
		});
		
	}

	/**
	 * Both hooks are empty, so no request is tied to subscribe or unsubscribe.
	 */
	@Override
	public void subscribe() {
	}

	@Override
	public void unsubscribe() {
	}

}
