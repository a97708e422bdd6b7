/*
 * Declares the two sides of the detail screen: the view exposes its host activity and receives
 * finished row lists and fragments, while the presenter loads the detail for a query and rebuilds
 * the rows when the route is expanded or collapsed.
 */
package com.Dornemex.Express.module.time.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.pojo.time.TimeListBean;

import java.util.List;

public interface TimeDetailContract {
    interface TimeDetailView extends ResultCallback<TimeDetailPresenter> {
        FragmentActivity getHostActivity();
        void showItems(List<TimeDetailItem> items);
        void showTimeList(TimeListBean listBean);
        void showFragment(Fragment fragment);
        void setPayVisible(boolean isReady);
    }

    interface TimeDetailPresenter extends DialogActions {
        void refreshList(boolean expand, QueryTimeData queryData, TimeListBean timeList);

        void loadDetail(QueryTimeData queryData);
    }

}
