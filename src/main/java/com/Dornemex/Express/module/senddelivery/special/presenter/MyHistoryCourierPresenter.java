/*
 * Loads the user's previously set couriers 100 at a time from the history endpoint and turns each
 * bean into a list item of type 9 for the view. onRefresh and onLoadMore set the shared page
 * counter before calling getMyHistoryCourier. Its callbacks end the refresh, handle a logged-out
 * status, and show either the list or the empty state.
 */
package com.Dornemex.Express.module.senddelivery.special.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.contract.MyHistoryCourierContract;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史设置上门取件
 */
public class MyHistoryCourierPresenter implements MyHistoryCourierContract.Presenter{

	private MyHistoryCourierContract.View 		mView;
	private String 						http_tag;

	/**
	 * Zero-based page index; the offset sent is mPage * 100, so page 1 covers items 100 to 199.
	 */
	private int							mPage = 0;

	public MyHistoryCourierPresenter(MyHistoryCourierContract.View mView, String TAG) {
		this.http_tag=TAG;
		this.mView = mView;
		mView.setPresenter(this);
	}

	@Override
	public void getMyHistoryCourier() {
		Map<String, Object> map=new HashMap<>();
		map.put("method", "mycourierhis");
		map.put("limit", 100);
		map.put("offset", mPage * 100);
		map.put("token", Account.getToken()+"");
		// 补充位置信息
		if(AppProfileData.mMapLocation!=null){
			map.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
			map.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
		}
		map.put("apiversion", Constants.APIVERSION);
		RxMartinHttp.createApi(MainApiService.class)
				.queryMyHistorySpecialCourier(map)
				.compose(Transformer.switchObservableSchedulers())
				.subscribe(new CommonObserver<BaseDataResult<List<SpecialCourierBean>>>() {
					@Override
					protected String setTag() {
						return http_tag;
					}

					@Override
					protected void onError(String errorMessage) {
						mView.finishRefresh(false);
						// On failure the page steps back unless it is already 0. A failed first
						// page leaves mPage at 0, and a failed load-more asks for the same offset
						// next time.
						if (mPage > 0) {
							mPage--;
						}
						mView.refreshData();
					}

					@Override
					protected void onSuccess(BaseDataResult<List<SpecialCourierBean>> baseDataResult) {
						List<SpecialCourierBean> mCourierCollectList = baseDataResult.getData();
						// The refresh is reported as successful before the status check, so a 403
						// reply also ends it as a success.
						mView.finishRefresh(true);
						mView.showContent();

						if ("403".equals(baseDataResult.getStatus())) {
							// Status 403 broadcasts ToggleBean(false) and shows a log-in prompt in
							// place of the list.
							EventBus.getDefault().post(new ToggleBean(false));
							mView.showErrorView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
						}else{
							if(mCourierCollectList == null || mCourierCollectList.size() == 0) {
								// Null or empty data shows the empty state rather than an empty
								// list.
								mView.showEmpty();
							}else{
								List<CourierItemEntity> listItems = new ArrayList<>(mCourierCollectList.size());
								for (int i = 0; i < mCourierCollectList.size(); i++) {
									CourierItemEntity item = new CourierItemEntity();
									item.setCollectCourier(mCourierCollectList.get(i));
									item.setItemType(9);
									listItems.add(item);
								}
								mView.showList(listItems);
							}
						}
					}
				});
	}

	@Override
	public void onRefresh() {
		mPage = 0;
		getMyHistoryCourier();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent; onRefresh resets it and a failed request steps it back.
		mPage++;
		getMyHistoryCourier();
	}

	/**
	 * Both lifecycle hooks are empty; loading is driven by getMyHistoryCourier, directly or
	 * through onRefresh and onLoadMore.
	 */
	@Override
	public void subscribe() {

	}

	@Override
	public void unsubscribe() {

	}
}
