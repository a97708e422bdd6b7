/*
 * Fetches invoice history pages from FragmentInvoiceHistoryModel through the scheduler switch and
 * sends each result to the view: the loading or refreshing flag, the item list, or the empty
 * state. The constructor registers the presenter with the view through onResult, and after that
 * the view can call loadNextPage or refreshPage. start and destroy do no work.
 */
package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

/**
 * Presenter for the invoice history list. It loads pages through FragmentInvoiceHistoryModel and
 * passes each result to the view. Every request carries the tag given at construction.
 */
public class InvoiceHistoryPresenter implements InvoiceRecordContract.Presenter {
    InvoiceRecordContract.View view;
    FragmentInvoiceHistoryModel model;
    private String tag;
    public InvoiceHistoryPresenter(InvoiceRecordContract.View view,String tag) {
        this.view = view;
        this.model = new FragmentInvoiceHistoryModel();
        this.tag=tag;
        // view and model are both set before this line, so if onResult calls back into the
        // presenter straight away, both fields are already usable.
        view.onResult(this);
    }

    @Override
    public void loadNextPage(int offset,int limit) {
        model.getInvoiceHistory(offset,limit).compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<InvoiceHistoryBean>>() {
                    @Override
                    protected void onSuccess(List<InvoiceHistoryBean> data) {
                        // A null page calls setLoading(false) and leaves the list unchanged.
                        if (data == null) {
                            view.setLoading(false);
                            return;
                        }
                        // An empty page means there is nothing more to load. The code shows a
                        // message and passes setLoading(true), the same value as a page with data;
                        // only a null page or an error passes false.
                        if (data.isEmpty()) {
                            view.showMessage("数据加载完了");
                            view.setLoading(true);
                            return;
                        }
                        view.setLoading(true);
                        view.appendItems(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.setLoading(false);
                        view.showEmpty();
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    @Override
    public void refreshPage(int offset,int limit) {
        model.getInvoiceHistory(offset,limit).compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<InvoiceHistoryBean>>() {
                    @Override
                    protected void onSuccess(List<InvoiceHistoryBean> data) {
                        // Null and empty pages both show the empty state. The refreshing flag then
                        // differs: false for null and true for empty.
                        if (data == null || data.isEmpty()) {
                            view.showEmpty();
                            view.setRefreshing(data != null);
                            return;
                        }
                        view.setRefreshing(true);
                        // The new items are appended to what the view already holds; they do not
                        // replace it.
                        view.appendItems(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        view.setRefreshing(false);
                        view.showEmpty();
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
