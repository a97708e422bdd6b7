/*
 * Drives a batch list screen: getData shows the loading page, waits 400 ms on the data source's
 * timer, then loads express rows for the mode given at construction and hands them to the view.
 * The one loadDisposable field holds whichever stage is running, first the timer and then the
 * load, so destroy cancels the current one.
 */
package com.Dornemex.Express.module.home.manager;

import com.Dornemex.Express.module.home.adapter.BillItemEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BatchPresenterImpl implements BatchManagerContract.BatchPresenter {

    private BatchManagerContract.BatchView view;
    private BatchDataSource dataSource;
    private Disposable loadDisposable;

    private int type;

    public BatchPresenterImpl(BatchManagerContract.BatchView view,int mode){
        this.view = view;
        // The presenter is handed to the view before type and dataSource are set, so the view must
        // not call getData from inside onResult.
        this.view.onResult(this);
        this.type = mode;
        this.dataSource = new BatchDataSource();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (loadDisposable != null && !loadDisposable.isDisposed())
            loadDisposable.dispose();
    }

    @Override
    public void getData() {
        view.showLoadingPage();

        loadDisposable = dataSource.delay(400).subscribe(x->onTimerFired(x));
    }

    private void onTimerFired(Long x) throws Exception {
        // The timer has already emitted its single value, so its disposable is overwritten here
        // and destroy then cancels the load.
        loadDisposable = dataSource.loadExpresses(type)
                .subscribe(expresses->onDataLoaded(expresses),(t)->onDataError(t));
    }

    /**
     * On error the view only leaves the loading page, and showExpresses is not called.
     */
    private void onDataError(Throwable e) throws Exception {
        view.showContent();
    }

    private void onDataLoaded(List<BillItemEntity> expresses) throws Exception {
        view.showContent();

        view.showExpresses(expresses);
    }

}
