/*
 * Turns a captured bitmap into an official-order share card and hands the card to another
 * callback. This class builds the Rx chain: ShareImageCreator draws the card in the map step,
 * BitmapConsumer delivers it, DialogCancelListener cancels the presenter's request tag when the
 * loading dialog is cancelled, and DisposeOnDestroyObserver disposes the chain when the host
 * activity is destroyed.
 */
package com.Dornemex.Express.module.officeorder.presenter;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.Dornemex.Express.interfaces.BitmapCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.shareorder.ShareImageGenerator;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class BitmapCallbackImpl implements BitmapCallback<Bitmap> {

    final OfficialOrderPresenter presenter;
    final ShareImageGenerator shareHelper;
    final BitmapCallback callback;

    BitmapCallbackImpl(OfficialOrderPresenter presenter, ShareImageGenerator shareHelper, BitmapCallback bitmapCallback) {
        this.presenter = presenter;
        this.shareHelper = shareHelper;
        this.callback = bitmapCallback;
    }

    @Override
    public void callBack(Bitmap bitmap) {
        // With no host activity there is no lifecycle or dialog context, so nothing is built or
        // delivered.
        if(presenter.view.getHostActivity() == null){
            return;
        }
        final Lifecycle lifecycle = presenter.view.getHostActivity().getLifecycle();
        // A one-element array lets the doFinally lambda read the observer, which can only be
        // assigned after subscribe returns the disposable.
        final DisposeOnDestroyObserver[] observer = new DisposeOnDestroyObserver[1];
        Disposable disposable = Observable.just(0)
                .map(new ShareImageCreator(this, bitmap))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(presenter.view.getHostActivity(), "加载中", false, new DialogCancelListener(this))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> lifecycle.removeObserver(observer[0]))
                .subscribe(new BitmapConsumer(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Registering under the presenter's requestTag is what lets the dialog's cancel reach this
        // chain.
        RxHttpManager.getInstance().add(presenter.requestTag, disposable);
        observer[0] = new DisposeOnDestroyObserver(this ,disposable);
        lifecycle.addObserver(observer[0]);

    }
}
