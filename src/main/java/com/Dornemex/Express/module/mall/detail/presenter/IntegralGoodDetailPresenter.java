/*
 * Drives the good detail screen: getGoodDetail fetches the good with the account token and pushes
 * each field to the view, and exchangeGood redeems it behind a cancellable loading dialog, shows a
 * result dialog and reloads the detail. Both treat a 403 status as logged out, posting
 * ToggleBean(false) on the default EventBus and switching the view to a login error state. Both
 * requests share mTag.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import android.content.DialogInterface;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.mall.detail.contract.IntegralGoodDetailContract;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodDetailBean;
import com.eltara.utils.math.MathManager;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

public class IntegralGoodDetailPresenter implements IntegralGoodDetailContract.Presenter {

	IntegralGoodDetailContract.View mView;
	private String mTag;

	public IntegralGoodDetailPresenter(IntegralGoodDetailContract.View view, String tag) {
		mView = view;
		mTag = tag;
		view.setPresenter(this);
	}
	
	@Override
	public void getGoodDetail(String goodId) {
		
		RxMartinHttp.createApi(MallApi.class)
				.getGoodDetail(goodId, Account.getToken())
				.compose(Transformer.switchObservableSchedulers())
		.subscribe(new CommonObserver<GoodDetailBean>(){
			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				// Errors only show a toast, and the view keeps what it showed before.
				ToastUtil.show(errorMsg);
			}

			@Override
			protected void onSuccess(GoodDetailBean response) {
				if(response == null){
					mView.showEmptyView();
					return;
				}

				// Here the status is a string read through MathManager.parseInt, and the 403 check
				// runs before the data is read, so a logged-out reply shows no field of the good.
				if(MathManager.parseInt(response.getStatus()) == 403){
					EventBus.getDefault().post(new ToggleBean(false));
					mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
					return;
				}
				
				// A non-null, non-403 reply with null data changes nothing on the view; credits
				// are turned into text, so 500 is shown as "500".
				if(response.getData() != null){
					mView.showHeadImage(response.getData().getHead_image());
					mView.showIntroduceImage(response.getData().getIntroduce_image());
					mView.showGoodName(response.getData().getTitle());
					mView.showExpiryDate(response.getData().getExpireDate());
					mView.showDescription(response.getData().getDescription());
					mView.showUseIntroduce(response.getData().getUseIntroduce());
					mView.showExchangeGood(String.valueOf(response.getData().getCredits()), response.getData().getStatus(), response.getData().getIsFree());
				}
				
			}
		});
		
	}

	@Override
	public void exchangeGood(final String itemId) {
		
		RxMartinHttp.createApi(MallApi.class)
				.exchangeGood(itemId, Account.getToken())
				.compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(mView.getAct(), false, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						RxHttpManager.getInstance().cancel(mTag);
					}
				})))
		.subscribe(new CommonObserver<ExchangeGoodBean>(){
			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				ToastUtil.show(errorMsg);
			}

			@Override
			protected void onSuccess(ExchangeGoodBean response) {
				
				// A null reply returns with no toast, dialog or reload.
				if(response == null){
	      			return;
	      		}
				
				// Here the status is numeric, unlike the string status that getGoodDetail parses.
				if(response.getStatus() == 403){
					EventBus.getDefault().post(new ToggleBean(false));
					mView.setErrView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
					return;
				}
				
				// Any status other than 403 or 200 counts as a failed exchange: it records
				// exchange_fail and shows the server message in MallTipDialog, without reloading
				// the detail.
				if(response.getStatus() != 200){
					Kd100StatManager.statCustomEvent("exchange_fail");
					MallTipDialog.newInstance(response.getMessage()).show(mView.getAct().getSupportFragmentManager(), "MallTipDialog");
					return;
				}
				
				Kd100StatManager.statCustomEvent("exchange_succ");
				// goodsType must be an integer string, since Integer.parseInt throws
				// NumberFormatException otherwise, and an isFree of "0" is passed as true. For
				// example, goodsType "3" with isFree "0" opens the dialog with type 3 and the flag
				// true.
				ExchangeGoodDialog.newInstance(Integer.parseInt(response.getGoodsType()), "0".equals(response.getIsFree()), 
						response.getUrl(), response.getAppid(),
						response.getCdkey()).show(mView.getAct().getSupportFragmentManager(), "ExchangeGoodDialog");
				
				//兑换成功，状态和积分都需要更新
				getGoodDetail(itemId);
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
