package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.module.mall.detail.adapter.IntegraDetailMulti;
import com.Dornemex.Express.module.mall.detail.contract.IntegralDetailContract;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.eltara.utils.WeakProxyFactory;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailPresenter implements IntegralDetailContract.Presenter {

	IntegralDetailContract.View mView;
	private String mTag;

	public IntegralDetailPresenter(IntegralDetailContract.View view, String tag) {
		// mView holds what WeakProxyFactory.get returns, and setPresenter is called through that object,
		// not the raw view.
		mView = WeakProxyFactory.createWeakProxy(view);
		mTag = tag;
		mView.setPresenter(this);
	}

	/**
	 * Builds a queryRecords request with offset and limit in a JSON body. A put failure is only
	 * printed, and the key is left out.
	 */
	public Observable<IntegralDetailBean> getIntegralDetail(int offset, int limit){
    	JSONObject reqBody = new JSONObject();
		try{
			reqBody.put("offset", offset);
			reqBody.put("limit", limit);
		}catch (JSONException e){
			e.printStackTrace();
		}
		Map<String, Object> params = ReqParamsHelper.getRequestParams("queryRecords", reqBody);
		return RxMartinHttp.createApi(MainApiService.class)
				.queryRecords(params)
				.compose(Transformer.switchObservableSchedulers());
    }

	/**
	 * Orders come from a different API, which takes limit before offset, then the token.
	 */
	public Observable<BaseDataResult<List<IntegralOrder>>> getMyOrder(int offset, int limit){
    	return RxMartinHttp.createApi(MallApi.class)
				.getUserGoodList(limit, offset, Account.getToken())
				.compose(Transformer.switchObservableSchedulers());
    }
	
	@Override
	public void subscribe() {
	}

	@Override
	public void unsubscribe() {
	}	

	@Override
	public void pull2Refresh(int offset, int limit) {
		
		// Refresh and load more send the same request and differ only in which view callbacks get
		// the result. setTag ties the request to mTag so it can be cancelled by that tag.
		getIntegralDetail(offset, limit)
		.subscribe(new CommonObserver<IntegralDetailBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.endRefresh(false);
			}

			@Override
			protected void onSuccess(IntegralDetailBean response) {
				mView.endRefresh(true);
				// An empty or missing list shows the no-records placeholder and does not call
				// showRefreshResult.
				if(response == null || null == response.getData() || response.getData().isEmpty()){
					mView.setErrView(R.drawable.bg_no_express, "暂无积分记录","");
					return;
				}
				
				List<IntegraDetailMulti> list = new ArrayList<>();
				for (IntegralDetailBean.DataBean dataBean : response.getData()) {
					IntegraDetailMulti integraDetailMulti = new IntegraDetailMulti();
					integraDetailMulti.setDetail(dataBean);
					list.add(integraDetailMulti);
				}
				mView.showRefreshResult(list);
			}
		});
		
	}

	@Override
	public void loadMore(int offset,int limit) {

		getIntegralDetail(offset, limit)
		.subscribe(new CommonObserver<IntegralDetailBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.endLoadMore(false);
			}

			@Override
			protected void onSuccess(IntegralDetailBean response) {
				
				mView.endLoadMore(true);
				// Only a null response ends paging with a toast. An empty list goes through and
				// appends nothing.
				if(response == null){
					mView.showToast("数据加载完了");
					return;
				}
				
				List<IntegraDetailMulti> list = new ArrayList<>();
				for (IntegralDetailBean.DataBean dataBean : response.getData()) {
					IntegraDetailMulti integraDetailMulti = new IntegraDetailMulti();
					integraDetailMulti.setDetail(dataBean);
					list.add(integraDetailMulti);
				}
				mView.showLoadMoreResult(list);
			}
		});
	}

	@Override
	public void pullRefreshOrder(int offset, int limit) {
		getMyOrder(offset, limit)
		.subscribe(new DataObserver<List<IntegralOrder>>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.endRefresh(false);
			}

			@Override
			protected void onSuccess(List<IntegralOrder> response) {
				mView.endRefresh(true);
				if(response == null || response.isEmpty()){
					// The list is first replaced with an empty one, so old orders do not stay
					// visible behind the empty view.
					mView.showRefreshMyOrder(new ArrayList<IntegraDetailMulti>());
					mView.showEmptyView();
					return;
				}
				
				List<IntegraDetailMulti> list = new ArrayList<>();
				for (IntegralOrder order : response) {
					IntegraDetailMulti integraDetailMulti = new IntegraDetailMulti();
					integraDetailMulti.setMyorder(order);
					list.add(integraDetailMulti);
				}
				mView.showRefreshMyOrder(list);
			}
		});
	}

	@Override
	public void getMoreMyOrder(int offset, int limit) {
		getMyOrder(offset, limit)
		.subscribe(new DataObserver<List<IntegralOrder>>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.endLoadMore(false);
			}

			@Override
			protected void onSuccess(List<IntegralOrder> response) {
				
				mView.endLoadMore(true);
				if(response == null){
					mView.showToast("数据加载完了");
					return;
				}
				
				List<IntegraDetailMulti> list = new ArrayList<>();
				for (IntegralOrder order : response) {
					IntegraDetailMulti integraDetailMulti = new IntegraDetailMulti();
					integraDetailMulti.setMyorder(order);
					list.add(integraDetailMulti);
				}
				// More orders are appended through showLoadMoreResult, the same call used for
				// points records, not showLoadMoresMyOrder.
				mView.showLoadMoreResult(list);
			}
		});
	}

}
