/*
 * Loads two paged lists for one screen, the user's points records and their exchange orders, and
 * hands both to the view as IntegralDetailItem lists. Each list has a refresh method that replaces
 * the view's content and a load-more method that appends to it. All four build an Observable from
 * getIntegralDetail or getMyOrder and subscribe with mTag as the request tag. Refreshes set
 * setPayVisible by success or failure, while load-more calls report their outcome through
 * finishLoadMore.
 */
package com.Dornemex.Express.module.mall.detail.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;
import com.Dornemex.Express.module.mall.detail.contract.DetailListContract;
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

public class IntegralDetailPresenter implements DetailListContract.Presenter {

	/**
	 * Set once in the constructor to the object WeakProxyFactory returns, and every view call goes
	 * through it.
	 */
	DetailListContract.View2 mView;
	/**
	 * Returned by every observer's setTag, so all requests this presenter starts share one tag.
	 */
	private String mTag;

	public IntegralDetailPresenter(DetailListContract.View2 view, String tag) {
		// mView holds what WeakProxyFactory.get returns, and setPresenter is called through that object,
		// not the raw view.
		mView = WeakProxyFactory.createWeakProxy(view);
		mTag = tag;
		mView.setPresenter(this);
	}

	/**
	 * Builds the JSON body {offset, limit}, wraps it as the queryRecords action through
	 * ReqParamsHelper, and returns the MainApiService call unsubscribed, leaving subscription to
	 * the caller. For example, offset 20 and limit 10 give the body {"offset":20,"limit":10}.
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
	 * getUserGoodList takes limit first and then offset, the reverse of this method's parameters,
	 * followed by the current account token; the Observable is returned unsubscribed.
	 */
	public Observable<BaseDataResult<List<IntegralOrder>>> getMyOrder(int offset, int limit){
    	return RxMartinHttp.createApi(MallApi.class)
				.getUserGoodList(limit, offset, Account.getToken())
				.compose(Transformer.switchObservableSchedulers());
    }
	
	/**
	 * Both lifecycle hooks are empty, so pausing or resuming the view starts or stops no request.
	 */
	@Override
	public void onViewResumed() {
	}

	@Override
	public void onViewPaused() {
	}	

	@Override
	public void refreshDetailRecords(int offset, int limit) {
		
		getIntegralDetail(offset, limit)
		.subscribe(new CommonObserver<IntegralDetailBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				// A failed refresh hides the pay area and leaves the list as it was; no
				// placeholder is shown.
				mView.setPayVisible(false);
			}

			@Override
			protected void onSuccess(IntegralDetailBean response) {
				mView.setPayVisible(true);
				// An empty or missing list shows the no-records placeholder and does not call
				// setOrders.
				if(response == null || null == response.getData() || response.getData().isEmpty()){
					mView.showPlaceholder(R.drawable.bg_no_express, "暂无积分记录","");
					return;
				}
				
				// Each DataBean is wrapped in its own IntegralDetailItem in server order, so three
				// records give a three-item list that setOrders then shows.
				List<IntegralDetailItem> list = new ArrayList<>();
				for (IntegralDetailBean.DataBean dataBean : response.getData()) {
					IntegralDetailItem integraDetailMulti = new IntegralDetailItem();
					integraDetailMulti.setDetailBean(dataBean);
					list.add(integraDetailMulti);
				}
				mView.setOrders(list);
			}
		});
		
	}

	@Override
	public void loadMoreDetailRecords(int offset,int limit) {

		getIntegralDetail(offset, limit)
		.subscribe(new CommonObserver<IntegralDetailBean>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				// A failed page only ends the loading state with false; nothing is appended and no
				// warning is shown.
				mView.finishLoadMore(false);
			}

			@Override
			protected void onSuccess(IntegralDetailBean response) {
				
				// This runs before the data check, so the loading state ends even when the warning
				// follows.
				mView.finishLoadMore(true);
				// Only a null response or a missing list ends paging with a toast. An empty list
				// goes through and appends nothing.
				if(response == null || null == response.getData()){
					mView.showWarning("数据加载完了");
					return;
				}
				
				List<IntegralDetailItem> list = new ArrayList<>();
				for (IntegralDetailBean.DataBean dataBean : response.getData()) {
					IntegralDetailItem integraDetailMulti = new IntegralDetailItem();
					integraDetailMulti.setDetailBean(dataBean);
					list.add(integraDetailMulti);
				}
				mView.appendOrders(list);
			}
		});
	}

	@Override
	public void refreshOrderRecords(int offset, int limit) {
		getMyOrder(offset, limit)
		.subscribe(new DataObserver<List<IntegralOrder>>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.setPayVisible(false);
			}

			@Override
			protected void onSuccess(List<IntegralOrder> response) {
				mView.setPayVisible(true);
				// Unlike the points refresh, an empty order list first clears the list with an
				// empty resetOrders call and then shows the empty view instead of a placeholder.
				if(response == null || response.isEmpty()){
					mView.resetOrders(new ArrayList<IntegralDetailItem>());
					mView.showEmptyView();
					return;
				}
				
				List<IntegralDetailItem> list = new ArrayList<>();
				for (IntegralOrder order : response) {
					IntegralDetailItem integraDetailMulti = new IntegralDetailItem();
					integraDetailMulti.setOrderBean(order);
					list.add(integraDetailMulti);
				}
				// resetOrders replaces the whole list with these orders, kept in server order.
				mView.resetOrders(list);
			}
		});
	}

	@Override
	public void loadMoreOrderRecords(int offset, int limit) {
		getMyOrder(offset, limit)
		.subscribe(new DataObserver<List<IntegralOrder>>(){

			@Override
			protected String setTag() {
				return mTag;
			}

			@Override
			protected void onError(String errorMsg) {
				mView.finishLoadMore(false);
			}

			@Override
			protected void onSuccess(List<IntegralOrder> response) {
				
				mView.finishLoadMore(true);
				// Only a null reply ends paging with the toast; an empty list appends nothing and
				// shows no warning.
				if(response == null){
					mView.showWarning("数据加载完了");
					return;
				}
				
				List<IntegralDetailItem> list = new ArrayList<>();
				for (IntegralOrder order : response) {
					IntegralDetailItem integraDetailMulti = new IntegralDetailItem();
					integraDetailMulti.setOrderBean(order);
					list.add(integraDetailMulti);
				}
				// More orders are appended through appendOrders, the same call used for
				// points records, not loadMoreOrders.
				mView.appendOrders(list);
			}
		});
	}

}
