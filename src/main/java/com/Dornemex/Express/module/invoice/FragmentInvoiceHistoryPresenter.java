package com.Dornemex.Express.module.invoice;

import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

/**
 * Drives the invoice-history list: each refresh or load-more asks the model for one page,
 * subscribes with an observer tagged by the tag given at construction, and turns the outcome into
 * view calls. Refresh replaces the list or shows the empty layout; load-more appends rows or, on
 * an empty page, shows a toast that all data is loaded. The view is bound in the constructor
 * through setPresenter, and no state is kept between requests beyond the view, model and tag.
 */
public class FragmentInvoiceHistoryPresenter implements FragmentInvoiceHistoryContract.Presenter{

    FragmentInvoiceHistoryContract.View mView;
    FragmentInvoiceHistoryModel model;

    /**
     * Returned by setTag for both requests, so they share one tag.
     */
    private String mHttpTag;

    public FragmentInvoiceHistoryPresenter(FragmentInvoiceHistoryContract.View view,String tag){
        this.mView = view;
        this.model = new FragmentInvoiceHistoryModel();
        this.mHttpTag = tag;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refreshData(int offset, int limit) {
        model.getInvoiceHistory(offset,limit)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<InvoiceHistoryBean>>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.endRefresh(false);
                        mView.showEmptyView();
                    }

                    @Override
                    protected void onSuccess(List<InvoiceHistoryBean> data) {
                        // Null and empty both show the empty layout but end differently:
                        // endRefresh(data != null) gives false for null and true for an empty
                        // list.
                        if (data == null || data.isEmpty()){
                            mView.showEmptyView();
                            mView.endRefresh(data != null);
                        }else {
                            mView.endRefresh(true);
                            mView.showRefreshView(data);
                        }

                    }
                });
    }

    @Override
    public void loadMoreData(int offset, int limit) {
        model.getInvoiceHistory(offset,limit)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<InvoiceHistoryBean>>() {
                    @Override
                    protected String setTag() {
                        return mHttpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        mView.endLoadMore(false);
                        // A failed load-more also switches to the empty layout, as a failed
                        // refresh does.
                        mView.showEmptyView();
                    }

                    @Override
                    protected void onSuccess(List<InvoiceHistoryBean> data) {
                        // Null counts as a failed page; an empty list means the last page was
                        // already loaded, so the load-more ends successfully with a toast instead
                        // of new rows.
                        if (data == null){
                            mView.endLoadMore(false);
                        }else {
                            if(data.isEmpty()){
                                //显示没有更多的view
                                mView.shoToast("数据加载完了");
                                mView.endLoadMore(true);
                            }else {
                                mView.endLoadMore(true);
                                mView.showLoadMoreView(data);
                            }
                        }

                    }
                });
    }
}
