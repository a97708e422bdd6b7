/*
 * Loads the user's courier history page by page from the remote API and hands it to a
 * SpecialCourierView as list items. refresh resets the page counter to zero and destroy moves it
 * forward by one. Both then call loadData, which builds the query from the counter, the account
 * token and the last known location. The observer handles the response: a "403" status posts
 * ToggleBean(false) and shows a login prompt, and a null or empty list shows the network-error
 * view. Otherwise each bean is wrapped in a CourierItemEntity and the list is shown.
 */
package com.Dornemex.Express.module.senddelivery.special.courier;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.contract.SpecialCourierContract;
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

public class HistoryCourierPresenter implements SpecialCourierContract.SpecialCourierPresenter{

    private SpecialCourierContract.SpecialCourierView view;

    /**
     * Label that every request observer created here returns from setTag.
     */
    private String requestTag;


    public HistoryCourierPresenter(SpecialCourierContract.SpecialCourierView view, String requestTag) {
        this.requestTag = requestTag;
        this.view = view ;
        view.setPresenter(this);
    }

    /**
     * 请求页码计数器
     * */
    private int pageIndex = 0;

    @Override
    public void refresh() {
        pageIndex = 0;
        loadData();
    }

    @Override
    public void loadData() {

        Map<String,Object> map = new HashMap<>();
        map.put("method","mycourierhis");
        map.put("limit",100);
        // The offset steps in whole pages of the 100-item limit, so pageIndex 2 asks for items
        // starting at 200.
        map.put("offset",pageIndex*100);
        map.put("token", String.valueOf(Account.getToken()));
        // Coordinates go out only when a location is known; otherwise both keys are left out of
        // the query.
        if(MainState.lastLocation != null){
            map.put("mLatitude", MainState.lastLocation.getLatitude());
            map.put("mLongitude", MainState.lastLocation.getLongitude());
        }
        map.put("apiversion",22);

        RxMartinHttp.createApi(MainApiService.class)
                .queryMyHistorySpecialCourier(map)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResult((BaseDataResult)o);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String msg) {

                        // A failed request leaves the view showing both the empty state and the
                        // error state.
                        view.showEmptyView();
                        view.showErrorView();
                    }

                    protected void handleResult(BaseDataResult<List<SpecialCourierBean>> baseResult) {

                        List<SpecialCourierBean> datas = baseResult.getData();
                        // These run before any status check, so every successful response starts
                        // from the empty state with progress hidden.
                        view.showEmptyView();
                        view.hideProgress();

                        // The status is compared as a string, and calling equals on the literal
                        // also copes with a null status; this path ends before the data is looked
                        // at.
                        if ("403".equals(baseResult.getStatus())) {
                            EventBus.getDefault().post(new ToggleBean(false));
                            view.showCourierInfo(R.drawable.bg_no_server_error,"您已登出,点击登录","请重新登录");
                            return;
                        }

                        // A null list and a list of size zero are handled the same way, and
                        // showCourierList is not called, so the view is never handed an empty
                        // list.
                        if(datas == null || datas.size() == 0){
                            view.showNetworkError();
                            return;
                        }

                        List<CourierItemEntity> result = new ArrayList<>(datas.size());
                        for (int i = 0;i<datas.size();i++){
                            CourierItemEntity mCourierItemEntity = new CourierItemEntity();
                            mCourierItemEntity.setCollectCourier(datas.get(i));
                            // Every history entry gets item type 9.
                            mCourierItemEntity.setItemType(9);
                            result.add(mCourierItemEntity);
                        }

                        view.showCourierList(result);
                    }

                });
    }

    @Override
    public void destroy() {
        // Each call moves one page forward and reloads; from page 0 the next request uses offset
        // 100.
        pageIndex++;
        loadData();
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }
}
