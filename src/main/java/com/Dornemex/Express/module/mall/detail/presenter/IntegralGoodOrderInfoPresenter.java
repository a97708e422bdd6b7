/*
 * Fetches one exchanged order by id, sending the platform string "ANDROID" and the account token,
 * then fills the view field by field. A reported error or a reply without data shows the empty
 * view, and a 403 reply switches the view to a login error state. The button is hidden for some
 * goods types, and its url and appid are handed over last.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.mall.detail.contract.IntegralGoodOrderInfoContract;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.GoodOrderInfoBean;
import com.eltara.utils.date.MyDateUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

public class IntegralGoodOrderInfoPresenter implements IntegralGoodOrderInfoContract.Presenter {

	IntegralGoodOrderInfoContract.View mView;
	
	private String mTag;
	
	public IntegralGoodOrderInfoPresenter(IntegralGoodOrderInfoContract.View view, String tag) {
		mView = view;
		mTag = tag;
		view.setPresenter(this);
	}
	
	
	@Override
	public void getOrderInfo(String id) {
		
		RxMartinHttp.createApi(MallApi.class)
				.getUserGoodInfo(id, "ANDROID", Account.getToken())
				.compose(Transformer.switchObservableSchedulers())
		.subscribe(new CommonObserver<GoodOrderInfoBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				// Any reported error shows the same empty view as an order with no data, with no
				// message.
				mView.showEmptyView();
			}

			@Override
			protected void onSuccess(GoodOrderInfoBean response) {
				
				// Null data counts as empty, except for a 403 reply, which goes on to the
				// logout handling below.
				if(response == null || (response.getData() == null && response.getStatus() != 403)){
					mView.showEmptyView();
					return;
				}
				
				// With null data this is reached only when the status is 403, so this check must
				// stay ahead of the data block.
				if(response.getStatus() == 403){
					EventBus.getDefault().post(new ToggleBean(false));
					mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
					return;
				}
				
				if(response.getData() != null){
					mView.showGoodImage(response.getData().getSmallimg());
					mView.showGoodName(response.getData().getGoodstitle());
					mView.showGoodCredit(response.getData().getCredits());
					// createTime is a long that is formatted with the pattern yyyy/MM/dd HH:mm
					// before display.
					mView.showCreateTime(MyDateUtil.formatLong2Str(response.getData().getCreateTime(), "yyyy/MM/dd HH:mm"));
					mView.showRedeemCode(response.getData().getRedeemCode());
					mView.showDescription(response.getData().getDescription());
					mView.showUseIntroduce(response.getData().getUseIntroduce());
					mView.showButton(response.getData().getButtonTips());
					int goodType = response.getData().getGoodsType();
					
					// Types 1, 2 and 6 pass true and every other type passes false, so goodsType 3
					// gives false.
					mView.hideButton((goodType == 1 || goodType == 2 || goodType == 6));
					mView.setUrlandAppid(response.getData().getButtonurl(), response.getData().getAppid());
				}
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
