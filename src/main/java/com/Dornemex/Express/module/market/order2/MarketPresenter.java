/*
 * Drives the market screen. It owns a MarketInfoRepo for the given sign and optor, fetches market
 * info after a short delay, and stores the result in the repo. It then pushes the notice, info,
 * company logos and three role flags to the view. loadMarketInfo opens a company list built from
 * whatever the repo holds, which is empty until a fetch has stored data.
 */
package com.Dornemex.Express.module.market.order2;

import com.Dornemex.Express.R;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.market.CompanyListFragment;
import com.Dornemex.Express.module.market.contract.MarketContract;
import com.Dornemex.Express.module.market.order.MarketInfoRepo;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarketPresenter implements MarketContract.Presenter{
	MarketContract.View2 view;
	private final String requestTag;

	MarketInfoRepo infoRequest;

	/**
	 * view.setPresenter runs before the fields are assigned, so a view that calls back into the
	 * presenter from setPresenter sees a null view and a null repo.
	 */
	public MarketPresenter(MarketContract.View2 view, String sign, String optor, String requestTag) {
		view.setPresenter(this);
		this.view = view;
		this.requestTag=requestTag;
		this.infoRequest=new MarketInfoRepo(sign,optor);
	}

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
	public void loadMarketInfo() {
		// Uses the repo's current companies, so calling this before handleResult has stored data
		// opens an empty list.
		CompanyListFragment fragment=CompanyListFragment.newInstance(infoRequest.getCompanies());
		FragmentNavigator.addFragmentWithAnim(view.getActivity().getSupportFragmentManager(),R.id.content_frame,fragment,true);
	}



	@Override
	public void release() {
		// Waits 800 ms, then makes the repo's request. Errors reach an empty onError, so a failed
		// fetch leaves the view and repo unchanged. requestTag labels the subscription.
		Observable.timer(800, TimeUnit.MILLISECONDS)
				.flatMap(new Function<Long, ObservableSource<BaseDataResult<MarketInfo>>>() {
					@Override
					public ObservableSource<BaseDataResult<MarketInfo>> apply(Long tick) throws Exception {
						return infoRequest.requestMarketInfo() ;
					}
				})
				.subscribe(new CommonObserver() {
					@Override
					protected void onError(String errMsg) {
					}

					@Override
					protected void onSuccess(Object response) {
						// The observer is raw, so the response is cast to the BaseDataResult
						// emitted by flatMap.
						handleResult((BaseDataResult<MarketInfo>)response);
					}

					@Override
					protected String setTag() {
						return requestTag;
					}
				});
    }
	/**
	 * A null result is ignored. A result with null data is still stored, which clears the repo's
	 * info before the method returns.
	 */
	protected void handleResult(BaseDataResult<MarketInfo> result) {
		if (result != null ) {
			MarketInfo data = result.getData();
			infoRequest.setMarketInfo(data);
			if (data==null)return;

			// nullToEmpty and trim guard the check, so a null or blank notice shows no toast. For
			// example, "  hi " shows "hi".
			if (StringUtils.isNotEmpty(StringUtils.nullToEmpty(data.getNotice()).trim())) {
				view.showToast(data.getNotice().trim());
			}
			view.showMarketInfo(data);

			//提供给tags
			int size=data.getComlist()!=null?data.getComlist().size():0;
			List<String> logos=new ArrayList<>(size);
			for (int i=0;i<size;i++){
				logos.add(data.getComlist().get(i).getLogo());
			}

			view.showTags(logos);

			boolean authRealName= data.isRealNameAuth();
			boolean authCourier= data.isCoutierAuth();
			//authIsFrom 为 true 表示角色类型为 "THRID"
			boolean authIsFrom= "THRID".equals(data.getRoletype());
			// With none of the three flags set, only hideKeyboard runs. Otherwise each true flag
			// triggers its own view call and false flags trigger nothing, so view state from an
			// earlier result is not reset.
			if (!authRealName&&!authCourier&&!authIsFrom){
				view.hideKeyboard();
			}else {
				if (authRealName){
					view.showLoading(authRealName);
				}
				if (authCourier){
					view.setSubmitEnabled(authCourier);
				}
				if (authIsFrom){
					view.setRefreshing(authIsFrom);
				}
			}
		}
	}
}
