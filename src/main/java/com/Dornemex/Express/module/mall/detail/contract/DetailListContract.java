/*
 * Defines both sides of the points record list. The presenter fetches detail or order records by
 * offset and page size, with separate refresh and load-more calls for each record type. The view
 * receives results that replace or extend its list, or shows an empty view, a placeholder or a
 * warning.
 */
package com.Dornemex.Express.module.mall.detail.contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.mall.detail.adapter.IntegralDetailItem;

import java.util.List;

public interface DetailListContract {
    interface View2 extends ResultCallback<Presenter> {

        void showEmptyView();

        void setOrders(List<IntegralDetailItem> orders);

        void appendOrders(List<IntegralDetailItem> orders);

        void setPayVisible(boolean visible);

        void showPlaceholder(int type, String title, String content);

        FragmentActivity getHostActivity();

        void resetOrders(List<IntegralDetailItem> orders);

        void loadMoreOrders(List<IntegralDetailItem> orders);

        void finishLoadMore(boolean enabled);

        void showWarning(String msgStr);

        Fragment getHostFragment();
    }

    interface Presenter extends DialogActions {
        /**
         * IntegralRecordFragment passes offset 0 on refresh and its current item count on load
         * more, so the offset counts items, not pages.
         */
        void refreshDetailRecords(int offset, int pageSize);

        void loadMoreDetailRecords(int offset, int pageSize);

        void refreshOrderRecords(int offset, int pageSize);

        void loadMoreOrderRecords(int offset, int pageSize);
    }
}
