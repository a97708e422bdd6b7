/*
 * Loads the user's courier history from the express API in pages of 100 and turns each returned
 * courier into a list item for the view. The pageOffset field carries the current page between
 * calls. onRefresh resets it to zero, loadNextPage advances it, and the error callback rolls it
 * back. Each call to loadHistory sends one request, and the reply drives the view into a courier
 * list, an empty state, a logged-out screen or a network error.
 */
package com.Dornemex.Express.module.senddelivery.special.presenter;

import com.Dornemex.Express.constant.Constants;
import app.state.AppState;
import contract.HistoryCourierContract;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.senddelivery.around.AroundListItem;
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

public class CourierHistoryPresenter implements HistoryCourierContract.HistoryCourierPresenterView {
    /**
     * Zero-based page index, where each page covers 100 records.
     */
    private int pageOffset = 0;
    private HistoryCourierContract.HistoryCourierView view;
    private String tag;

    public CourierHistoryPresenter(HistoryCourierContract.HistoryCourierView view, String tag) {
        this.tag = tag;
        this.view = view;
        // Registers this presenter with the view straight away, so the view can call it as soon as
        // construction ends.
        this.view.setPresenter(this);
    }

    @Override
    public void loadNextPage() {
        // Advances the page before the request is sent, and the error callback undoes this if the
        // request fails.
        pageOffset++;
        loadHistory();

    }

    @Override
    public void loadHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("method", "mycourierhis");
        params.put("limit", 100);
        // Page 2 gives offset 200, which asks for records 200 to 299.
        params.put("offset", pageOffset * 100);
        params.put("token", Account.getToken() + "");
        // Coordinates are sent only when a location is known; otherwise the request goes without
        // them.
        if (AppState.location != null) {
            params.put("mLatitude", AppState.location.getLatitude());
            params.put("mLongitude", AppState.location.getLongitude());
        }
        params.put("apiversion", Constants.APIVERSION);
        // Records which page this request was for, so the async callbacks can compare it with the
        // value pageOffset holds when they run.
        final int requestedPage = pageOffset;
        RxMartinHttp.createApi(ExpressApiService.class).fetchExclusiveCouriers(
                params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<SpecialCourierBean>>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String error) {
                        // Rolls back only for a later page, and only if no refresh or further page
                        // request has moved the offset since. Going from page 1 to 2 and failing
                        // puts it back to 1, so the next loadNextPage asks for page 2 again.
                        if (requestedPage > 0 && pageOffset == requestedPage) {
                            pageOffset = requestedPage - 1;
                        }
                        view.dismissLoading();
                        view.showNetworkError();
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<SpecialCourierBean>> courierBaseDataResult) {
                        List<SpecialCourierBean> comList = courierBaseDataResult.getData();
                        view.dismissLoading();
                        view.finishRefresh();
                        // A status of "403" is treated as a logout. It posts ToggleEvent(false)
                        // and shows the re-login screen in place of any data.
                        if ("403".equals(courierBaseDataResult.getStatus())) {
                            EventBus.getDefault().post(new ToggleEvent(false));
                            view.showError(R.drawable.bg_no_server_error,"您已登出,点击登录","请重新登录");
                        } else {
                            // A null or empty list shows the empty state.
                            if (comList != null && comList.size() != 0) {
                                List<AroundListItem> list = new ArrayList<>(comList.size());
                                for (int i = 0; i < comList.size(); i++) {
                                    AroundListItem item = new AroundListItem();
                                    item.setSpecialCourier(comList.get(i));
                                    item.setItemType(9);
                                    list.add(item);
                                }
                                view.showCouriers(list);
                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page.
        pageOffset = 0;
        loadHistory();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}
