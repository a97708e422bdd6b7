/*
 * Loads pages of invoiceable orders through InvoiceOrderRepository, groups them by month, and
 * hands the result to the view. The constructor registers itself with the view through
 * setPresenter, so building the presenter is the only wiring needed. loadOrders fills the list
 * from scratch and loadMoreOrders appends to it. Both run the same request through the shared
 * scheduler transformer and tag their observer with the tag given at construction.
 */
package com.Dornemex.Express.module.invoice;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.functions.Function;

import java.util.List;

public class InvoiceOrderPresenter implements InvoiceContract.InvoicePresenter {
    InvoiceContract.InvoiceView view;
    InvoiceOrderRepository repository;
    private String tag;

    InvoiceOrderPresenter(InvoiceContract.InvoiceView view,String tag) {
        this.view = view;
        this.tag = tag;
        // The repository is assigned only after this call, so a view must not start loading from
        // inside setPresenter.
        view.setPresenter(this);
        repository = new InvoiceOrderRepository();
    }

    @Override
    public void loadOrders(int skip, int limit) {
        // First page: the raw response is mapped to month-grouped rows before it reaches the
        // observer.
        repository.requestOrderList(skip,limit)
                .compose(Transformer.switchObservableSchedulers())
                .map(result -> extractOrders(result))
                .subscribe(new CommonObserver<List<InvoiceMultiItem>>() {
                    @Override
                    protected void onSuccess(List<InvoiceMultiItem> invoiceMultiItems) {
                        this.handleOrders(invoiceMultiItems);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed first load clears the list and hides payment.
                        view.showEmptyState();
                        view.setPayVisible(false);
                    }


                    protected void handleOrders(List<InvoiceMultiItem> bean) {
                        // An empty page shows the empty state but, unlike a failure, leaves
                        // payment visible.
                        if (bean == null || bean.isEmpty()) {
                            view.showEmptyState();
                            view.setPayVisible(true);
                        } else {
                            view.setPayVisible(true);
                            view.showOrders(bean);

                        }
                    }

                });
    }

    /**
     * Delegates to the repository grouping; it returns null when the response has no data list.
     */
    private List<InvoiceMultiItem> extractOrders(BaseDataResult<List<InvoiceItemBean>> result) throws Exception {
        return repository.groupOrdersByMonth(result.getData());
    }

    @Override
    public void loadMoreOrders(int skip, int limit) {
        // Same request and grouping as loadOrders, but results are appended rather than replacing
        // the list.
        repository.requestOrderList(skip,limit)
                .compose(Transformer.switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<InvoiceItemBean>>, List<InvoiceMultiItem>>() {
                    @Override
                    public List<InvoiceMultiItem> apply(BaseDataResult<List<InvoiceItemBean>> result) throws Exception {
                        return groupOrders(result);
                    }

                    public List<InvoiceMultiItem> groupOrders(BaseDataResult<List<InvoiceItemBean>> result) throws Exception {
                        return repository.groupOrdersByMonth(result.getData());
                    }
                })
                .subscribe(new CommonObserver<List<InvoiceMultiItem>>() {
                    @Override
                    protected void onSuccess(List<InvoiceMultiItem> invoiceMultiItems) {
                        this.handleOrders(invoiceMultiItems);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed page ends the load-more with false, while any success, even an
                        // empty page, ends it with true.
                        view.finishLoadMore(false);
                    }

                    /**
                     * 处理订单
                     */
                    protected void handleOrders(List<InvoiceMultiItem> bean) {
                        if (bean == null || bean.isEmpty()) {
                            // An empty page appends nothing and only ends the load-more.
                            view.finishLoadMore(true);
                        } else {
                            view.finishLoadMore(true);
                            view.appendOrders(bean);

                        }
                    }
                });
    }

    /**
     * Resume and pause are no-ops; loading is started by the view's own calls.
     */
    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}
