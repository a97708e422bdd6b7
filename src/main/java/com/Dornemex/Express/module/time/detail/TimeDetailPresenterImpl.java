/*
 * Connects the detail view to TimeDetailModel: loadDetail sends the request, stores a successful
 * result in the model and shows its collapsed rows, and refreshList rebuilds rows from that stored
 * result without a network call. setPayVisible gets true only when a response with data arrives;
 * an error or an empty response gives false.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.pojo.time.TimeDetailBean;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import java.util.List;

public class TimeDetailPresenterImpl implements TimeDetailContract.TimeDetailPresenter {
    TimeDetailModel model;
    String pageTag;
    TimeDetailContract.TimeDetailView view;

    public TimeDetailPresenterImpl(TimeDetailContract.TimeDetailView view, String requestTag) {
        this.view = view;
        // The view receives this presenter during construction, before model and pageTag are
        // assigned.
        view.setPresenter(this);
        model= new TimeDetailModel();
        this.pageTag = requestTag;
    }

    @Override
    public void onViewResumed() {
    }

    @Override
    public void onViewPaused() {
    }
    @Override
    public void refreshList(boolean expand, QueryTimeData queryData, TimeListBean timeList) {
        // Rows depend only on expand, queryData and the result last stored by loadDetail; before
        // any successful load the list is empty, so the display is cleared.
        List<TimeDetailItem> itemList = model.buildItems(expand, queryData);
        view.showItems(itemList);
    }

    @Override
    public void loadDetail(QueryTimeData queryData) {
        model.requestDetail(queryData).subscribe(new CommonObserver<BaseDataResult<TimeDetailBean>>() {
            @Override
            protected void onSuccess(BaseDataResult<TimeDetailBean> result) {
                // A response without data keeps the previously stored result and the shown rows,
                // and only calls setPayVisible(false).
                if(result.getData()==null){
                    view.setPayVisible(false);
                     return;
                }
                view.setPayVisible(true);
                model.setDetailResult(result);
                List<TimeDetailItem> itemList = model.buildItems(false, queryData);
                view.showItems(itemList);
            }

            @Override
            protected String setTag() {
                return pageTag;
            }
            @Override
            protected void onError(String errorMsg) {
                view.setPayVisible(false);
            }
        });

    }
}
