/*
 * Loads invoice orders page by page from InvoiceOrderRepository, turns each page into list rows
 * with groupByMonth, and gives the rows to the view. Loading and refreshing take the same path:
 * request, scheduler switch, map through groupByMonth, then append the rows or show the empty
 * state. They differ only on failure. A failed refresh shows the empty state and stops refreshing,
 * while a failed next-page load changes nothing in the view.
 */
package com.Dornemex.Express.module.invoice;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import io.reactivex.functions.Function;

public class InvoiceListPresenter implements InvoiceHistoryContract.Presenter {
    InvoiceHistoryContract.View2 view;
    InvoiceOrderRepository repository;
    private String tag;

    InvoiceListPresenter(InvoiceHistoryContract.View2 view, String tag) {
        this.view = view;
        this.tag = tag;
        view.onResult(this);
        this.repository = new InvoiceOrderRepository();
    }

    /**
     * Used by refreshPage's map step. Because map is declared with throws Exception, anything
     * thrown here ends the stream with an error instead of a page.
     */
    private List<InvoiceListItem> mapToItems(BaseDataResult<List<InvoiceItemBean>> result) throws Exception {
        return repository.groupByMonth(result.getData());
    }

    @Override
    public void loadNextPage(int offset, int limit) {
        // The map step comes after the scheduler switch, so the grouping runs on whatever thread
        // the transformer delivers results on.
        repository.requestOrderList(offset, limit).compose(Transformer.switchObservableSchedulers()).map(new Function<BaseDataResult<List<InvoiceItemBean>>, List<InvoiceListItem>>() {
            @Override
            public List<InvoiceListItem> apply(BaseDataResult<List<InvoiceItemBean>> result) throws Exception {
                //解析数据
                return repository.groupByMonth(result.getData());
            }
        }).subscribe(new CommonObserver<List<InvoiceListItem>>() {
            @Override
            protected void onSuccess(List<InvoiceListItem> data) {
                // A null or empty page shows the empty state but still sets refreshing to true,
                // the same value as a page with data.
                if ((data == null || data.isEmpty())) {
                    view.showEmpty();
                    view.setRefreshing(true);
                    return;
                }
                view.setRefreshing(true);
                view.appendItems(data);
            }

            // Errors on next-page loads are dropped: neither the indicators nor the empty state
            // change.
            @Override
            protected void onError(String errorMsg) {
            }

            @Override
            protected String setTag() {
                return tag;
            }
        });
    }

    @Override
    public void refreshPage(int offset, int limit) {
        repository.requestOrderList(offset, limit).compose(Transformer.switchObservableSchedulers())
                .map(result -> mapToItems(result))
                .subscribe(new CommonObserver<List<InvoiceListItem>>() {
                    @Override
                    protected void onSuccess(List<InvoiceListItem> data) {
                        if ((data == null || data.isEmpty())) {
                            view.showEmpty();
                            view.setRefreshing(true);
                            return;
                        }
                        view.setRefreshing(true);
                        view.appendItems(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                        // Only a failed refresh ever sets refreshing to false.
                        view.showEmpty();
                        view.setRefreshing(false);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
