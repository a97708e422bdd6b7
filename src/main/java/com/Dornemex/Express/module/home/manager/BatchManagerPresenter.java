/*
 * Drives the batch view. getData shows the loading state, waits 400 ms on the model's timer, then
 * loads entries for the type given at construction and hands them to the view.
 */
package com.Dornemex.Express.module.home.manager;

import android.annotation.SuppressLint;

import io.reactivex.disposables.Disposable;

public class BatchManagerPresenter implements BatchManagerContract.Presenter{

    private BatchManagerModel mModel;
    private Disposable mDisposable;
    private BatchManagerContract.View mView;
    private int mType;

    public BatchManagerPresenter(BatchManagerContract.View view, int type) {
        mView = view;
        mView.setPresenter(this);
        mType = type;
        mModel = new BatchManagerModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getData() {
        mView.showLoading();
        mDisposable = mModel.getTimer(400).subscribe(time -> {
           // The inner subscription replaces the timer's Disposable, so unsubscribe cancels the
           // timer before 400 ms and the load after that; on an error the view only leaves the
           // loading state and gets no new list.
           mDisposable = mModel.getData(mType).subscribe(list -> {
               mView.showContent();
               mView.showDataList(list);
           }, throwable -> mView.showContent());
        });


    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
