/*
 * Loads the orders available for invoicing page by page: each request goes through the model, its
 * data is grouped by month with handlerListData inside the Rx chain, and the grouped items drive
 * the view's refresh or load-more callbacks. Refresh shows the empty layout when nothing comes
 * back, while load-more keeps the rows already shown. Both observers return the tag given at
 * construction.
 */
package com.Dornemex.Express.module.invoice;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.functions.Function;

import java.util.List;

public class FragmentOrderList4InvoicePresenter implements FragmentOrderList4InvoiceContract.Presenter{

    FragmentOrderList4InvoiceContract.View mView;
    FragmentOrderList4InvoiceModel mModel;

    private String mTag;

    /**
     * setPresenter is called before mModel is assigned, so the view must not request data from
     * inside setPresenter.
     */
    FragmentOrderList4InvoicePresenter(FragmentOrderList4InvoiceContract.View view, String tag){
        this.mView = view;
        this.mTag = tag;
        mView.setPresenter(this);
        this.mModel = new FragmentOrderList4InvoiceModel();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void refreshData(int offset, int limit) {
        mModel.getOrderList4Invoice(offset,limit)
                .compose(Transformer.switchObservableSchedulers())
                .map((Function<BaseDataResult<List<Order4InvoiceBean>>, List<OrderList4InvoiceMultiItem>>) result -> mModel.handlerListData(result.getData()))
                .subscribe(new CommonObserver<List<OrderList4InvoiceMultiItem>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        mView.showEmptyView();
                        mView.endRefresh(false);
                    }

                    @Override
                    protected void onSuccess(List<OrderList4InvoiceMultiItem> data) {
                        // An empty page still counts as a successful refresh: the empty layout is
                        // shown and endRefresh gets true.
                        if (data == null || data.isEmpty()){
                            mView.showEmptyView();
                            mView.endRefresh(true);
                        }else {
                            mView.endRefresh(true);
                            mView.showRefreshView(data);
                        }

                    }
                });
    }

    /**
     * Load more reports through the load-more callbacks of the contract, endLoadMore and
     * showLoadMoreView.
     */
    @Override
    public void loadMoreData(int offset, int limit) {
        mModel.getOrderList4Invoice(offset,limit)
                .compose(Transformer.switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<Order4InvoiceBean>>, List<OrderList4InvoiceMultiItem>>() {
                    @Override
                    public List<OrderList4InvoiceMultiItem> apply(BaseDataResult<List<Order4InvoiceBean>> result) throws Exception {
                        return mModel.handlerListData(result.getData());
                    }
                })
                .subscribe(new CommonObserver<List<OrderList4InvoiceMultiItem>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    // An error ends the load-more as failed and leaves the list unchanged.
                    @Override
                    protected void onError(String errorMsg) {
                        mView.endLoadMore(false);
                    }

                    // An empty page ends the load-more and keeps the rows already shown.
                    @Override
                    protected void onSuccess(List<OrderList4InvoiceMultiItem> data) {
                        if (data == null || data.isEmpty()){
                            mView.endLoadMore(true);
                        }else {
                            mView.endLoadMore(true);
                            mView.showLoadMoreView(data);
                        }

                    }
                });
    }
}
