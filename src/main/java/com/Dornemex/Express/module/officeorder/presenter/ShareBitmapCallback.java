/*
 * Takes a source bitmap, builds the order share image from it off the main thread, and hands the
 * result to the caller's ResultCallback2. ShareImageFunction draws the image, a loading dialog
 * with ProgressCancelListener covers the wait, and CallbackAcceptor delivers the result.
 * ShareBitmapDisposeObserver stops the work if the host activity is destroyed. The subscription is
 * also stored under the presenter's request tag, so cancelling the dialog can stop it.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.shareorder.ShareImageGenerator;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class ShareBitmapCallback implements ResultCallback2<Bitmap> {

    final OfficialOrderPresenter presenter;
    final ShareImageGenerator shareBuilder;
    final ResultCallback2 resultCallback;


    ShareBitmapCallback(OfficialOrderPresenter presenter, ShareImageGenerator shareBuilder, ResultCallback2 resultCallback1) {
        this.presenter = presenter;
        this.shareBuilder = shareBuilder;
        this.resultCallback = resultCallback1;
    }

    @Override
    public void callBack(Bitmap bitmap) {
        // Without a host activity there is no lifecycle and no dialog owner, so nothing is
        // started.
        if (presenter.view.getHostActivity() == null) return;//activity === null;
        final Lifecycle lifecycle = presenter.view.getHostActivity().getLifecycle();
        // A one-slot array lets the doFinally lambda read the observer, which is only created
        // after subscribing.
        final ShareBitmapDisposeObserver[] observer = new ShareBitmapDisposeObserver[1];
        Disposable disposable = Observable.just(0)
                .map(new ShareImageFunction(this, bitmap))
                .compose(
                        Transformer.switchObservableSchedulers(
                                LoadingDialogHelper.createLoadingDialog(
                                        presenter.view.getHostActivity(),
                                        "加载中",
                                        false,
                                        new ProgressCancelListener(this)))
                )
                .subscribeOn(Schedulers.io())//生成分享图耗时较高，需要切出后台
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> lifecycle.removeObserver(observer[0]))
                .subscribe(new CallbackAcceptor(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only printed. The caller's callback is not called in that
                        // case.
                        throwable.printStackTrace();
                    }
                });

        // Registering under the request tag is what lets ProgressCancelListener stop this
        // pipeline.
        RxHttpManager.getInstance().add(presenter.requestTag, disposable);

        //使用生命周期监听，防止页面销毁，rxjava执行耗时操作，造成内存泄露
        observer[0] = new ShareBitmapDisposeObserver(this, disposable);
        lifecycle.addObserver(observer[0]);
    }
}
