/*
 * Loads the bills of one billType for a BatchView. Refresh shows the loading page, waits 400 ms
 * through ExpressLoader.timer, then queries the bills and hands them to the view. The constructor
 * registers the presenter with the view through setPresenter, so the view holds it before any
 * other call. A single disposable field tracks whichever step is in flight, and onViewPaused
 * cancels it.
 */
package com.Dornemex.Express.module.home.batch;

import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BatchPresenterImpl implements BatchContract.BatchPresenter {
    private BatchContract.BatchView view;
    private ExpressLoader loader;
    private Disposable disposable;
    private int billType;

    public BatchPresenterImpl(BatchContract.BatchView view, int billType) {
        this.view = view;
        // The presenter is handed to the view before loader is created, so refresh must only be
        // called after the constructor returns.
        view.setPresenter(this);
        this.billType = billType;

        loader = new ExpressLoader();
    }

    @Override
    public void refresh() {
        view.showLoadingPage();

        // Waits 400 ms before loading. loadBills then overwrites disposable, so onViewPaused disposes
        // only the most recent step.
        disposable = this.loader
                .timer(400)
                .subscribe(time -> {
                    loadBills(time);
                });
    }

    private void loadBills(Long time) throws Exception {
        disposable = this.loader
                .loadExpresses(billType)
                .subscribe(
                        this::onBillsLoaded,
                        this::onLoadError
                );
    }

    /**
     * Ends the loading state before showing the list, and adds the conversion header only when the
     * list is non-empty.
     */
    private void onBillsLoaded(List<ExpressItemEntity> expressItemEntities) throws Exception {
        view.onCancelAll();
        view.showBills(expressItemEntities);
        if (expressItemEntities != null && expressItemEntities.size() > 0) {
            view.addConversionHeader();
        }

    }

    /**
     * A failed load only ends the loading state and leaves the list already shown unchanged.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        view.onCancelAll();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
