/*
 * Loads the user's couriers from the server 100 at a time and wraps each returned bean in a list
 * item for the view. onRefresh and onLoadMore set the shared page counter and then call
 * getMyCourier. Its callbacks end the refresh, handle a logged-out status and show the list, then
 * check the cached banner ad after a non-empty page.
 */
package com.Dornemex.Express.module.senddelivery.special.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.constant.Constants;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.datacache.AdsSpUtils;
import com.Dornemex.Express.module.datacache.AppAdsCache;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.contract.MyCourierContract;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.NativeAds;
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
 * 我收藏的快递员
 */
public class MyCourierPresenter implements MyCourierContract.Presenter {

	private MyCourierContract.View 		mView;
	private String 						http_tag;

	/**
	 * Zero-based page index; a request asks for 100 items at offset mPage * 100, so page 2 starts
	 * at 200.
	 */
	private int							mPage = 0;

	public MyCourierPresenter(MyCourierContract.View mView, String TAG) {
		this.http_tag=TAG;
		this.mView = mView;
		mView.setPresenter(this);
	}

	@Override
	public void getMyCourier() {
		Map<String, Object> map=new HashMap<>();
		map.put("method", "mycourier");
		map.put("limit", 100);
		map.put("offset", mPage * 100);
		map.put("token", Account.getToken()+"");
		// Coordinates are sent only when a location has been stored; otherwise the request carries
		// no position.
		if(AppProfileData.mMapLocation!=null) {
			map.put("mLatitude", AppProfileData.mMapLocation.getLatitude());
			map.put("mLongitude", AppProfileData.mMapLocation.getLongitude());
		}
		map.put("apiversion", Constants.APIVERSION);

		RxMartinHttp.createApi(MainApiService.class)
				.queryMySpecialCourier(map)
				.compose(Transformer.switchObservableSchedulers())
				.subscribe(new CommonObserver<BaseDataResult<List<SpecialCourierBean>>>() {
					@Override
					protected String setTag() {
						return http_tag;
					}

					@Override
					protected void onError(String errorMessage) {
						mView.finishRefresh(false);
						// Stepping the page back after a failed load-more makes the next load-more
						// ask for the same offset again: page 2 fails, mPage returns to 1, and the
						// retry asks for offset 200.
						if (mPage > 0) mPage--;
						mView.refreshData();
					}

					@Override
					protected void onSuccess(BaseDataResult<List<SpecialCourierBean>> baseDataResult) {
						List<SpecialCourierBean> mCourierCollectList = baseDataResult.getData();
						// The refresh ends as successful and content is shown before the status is
						// checked, so a 403 reply still counts as a finished refresh.
						mView.finishRefresh(true);
						mView.showContent();

						if ("403".equals(baseDataResult.getStatus())) {
							// Status 403 broadcasts ToggleBean(false) on the EventBus and shows a
							// prompt to log in again instead of a list.
							EventBus.getDefault().post(new ToggleBean(false));
							mView.showErrorView(R.drawable.bg_no_server_error, "您已登出,点击登录", "请重新登录");
						}else{
							if(mCourierCollectList == null || mCourierCollectList.size() == 0) {
								// Null or empty data is passed on as an empty list, and no banner
								// ad is checked.
								mView.showList(new ArrayList<>());
							}else{
								List<CourierItemEntity> listItems = new ArrayList<>(mCourierCollectList.size());
								for (int i = 0; i < mCourierCollectList.size(); i++) {
									CourierItemEntity item = new CourierItemEntity();
									item.setCollectCourier(mCourierCollectList.get(i));
									listItems.add(item);
								}
								mView.showList(listItems);
								showBannerAds();
							}
						}
					}
				});
	}

	@Override
	public void showBannerAds() {
		AppAdsCache adsCache = AppAdsCache.getInstance();
		NativeAds nativeAds = adsCache.getAdsMyCourierBanner();
		// Nothing is shown when no banner ad is cached.
		if (nativeAds == null) {
			return;
		}
		//没有设置“再也不看了”，并且今天没被关闭过
		if(!AdsSpUtils.getInstance().isNotIntrestingAds(nativeAds.getBgimage())
				&&!AdsSpUtils.getInstance().isNotMyCourierBannerToday()){
			mView.showAds(nativeAds);
		}
	}

	@Override
	public void onRefresh() {
		mPage = 0;
		getMyCourier();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent; a failed request or onRefresh sets it back.
		mPage++;
		getMyCourier();
	}

	/**
	 * The lifecycle hooks do nothing; requests start through getMyCourier, directly or via
	 * onRefresh and onLoadMore.
	 */
	@Override
	public void subscribe() {

	}

	@Override
	public void unsubscribe() {
		
	}
}
