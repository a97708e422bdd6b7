/*
 * Presenter for the time detail screen. It links the view, a model it creates itself and an HTTP
 * tag. getQueryDetail runs the model's detail request and passes the result to the model. It then
 * asks the view to end its refresh and show the rows the model builds. handlerTimePath sends no
 * request: it only asks the model to rebuild the rows with the new expanded flag.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.pojo.time.TimeDetailBean;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;

import java.util.List;

public class TimeDetailPresenter implements TimeDetailContract.Presenter {

    TimeDetailContract.View mView;
    TimeDetailModel mModel;
    String mHttpTag;

    /**
     * The constructor registers this presenter with the view, so the view can call back into it as
     * soon as it is built.
     */
    public TimeDetailPresenter(TimeDetailContract.View view, String httpTag) {
        mView = view;
        view.setPresenter(this);
        mModel = new TimeDetailModel();
        mHttpTag = httpTag;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


    @Override
    public void getQueryDetail(QueryTimeData queryTimeData) {
        mModel.getDetail(queryTimeData)
                .subscribe(new CommonObserver<BaseDataResult<TimeDetailBean>>() {
                    @Override
                    protected String setTag() {
                        // Passes the HTTP tag to the request observer so this request carries the
                        // screen's tag.
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<TimeDetailBean> data) {
                        // A response with no data ends the refresh as a failure, the same as a
                        // network error, and leaves the model and the shown list unchanged.
                        if (data.getData() == null) {
                            mView.endRefresh(false);
                            return;
                        }
                        mView.endRefresh(true);
                        //保存基础数据
                        mModel.setBaseDataResult(data);
                        //展示列表
                        List<TimeDetailMultiItem> dataList = mModel.getDataList(false,queryTimeData);
                        mView.showDataList(dataList);
                    }
                });


    }

    /**
     * 展开或者收起配送路线
     */
    @Override
    public void handlerTimePath(boolean isExpanded, QueryTimeData data, TimeListBean listBean) {
        // Runs synchronously on the model's rows. The data is passed through to getDataList, as in
        // getQueryDetail.
        List<TimeDetailMultiItem> dataList = mModel.getDataList(isExpanded,data);
        mView.showDataList(dataList);
    }
}
