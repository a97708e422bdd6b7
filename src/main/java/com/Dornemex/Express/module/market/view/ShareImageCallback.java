/*
 * Makes a share card from a bitmap and passes the result to a stored callback. If the fragment
 * still has an activity, ShareImageMapper draws the card on an io thread behind a loading dialog.
 * BitmapAcceptor then delivers the card on the main thread. A lifecycle observer disposes the work
 * when the activity is destroyed, and doFinally removes that observer once the stream ends.
 */
package com.Dornemex.Express.module.market.view;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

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

class ShareImageCallback implements ResultCallback2<Bitmap>{
    final ShareImageGenerator shareBuilder;
    /**
     * Raw type. It receives the finished card through BitmapAcceptor.
     */
    final ResultCallback2 callback;
    final DesignatedCourierOrderDetailFragment fragment;

    ShareImageCallback(DesignatedCourierOrderDetailFragment fragment, ShareImageGenerator shareBuilder, ResultCallback2 callback){
        this.fragment = fragment;
        this.shareBuilder = shareBuilder;
        this.callback = callback;
    }

    @Override
    public void callBack(Bitmap bitmap) {
        // With no attached activity, no card is built and the stored callback is never called.
        if(fragment.getActivity() == null) return;
        final Lifecycle lifecycle = fragment.getActivity().getLifecycle();
        // A one-slot array lets the anonymous observer reach the disposable, which exists only
        // after subscribe returns.
        final Disposable[] holder = new Disposable[1];
        final LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void dialogDismiss() {
                holder[0].dispose();
            }
        };
        // The emitted 0 is ignored, since it only triggers the map step. The dialog argument is a
        // loading dialog that cannot be cancelled, with an empty listener.
        Disposable disposable = Observable.just(0)
                .map(new ShareImageMapper(this, bitmap))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(fragment.getActivity(),"加载中",false,dlg ->{}))
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> lifecycle.removeObserver(observer))
                .subscribe(new BitmapAcceptor(this), new Consumer<Throwable>() {
                    // On failure, the stack trace is printed and the stored callback is not
                    // called.
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // The slot is filled before the observer is registered, so dialogDismiss never reads an
        // empty slot.
        holder[0] = disposable;
        // The same disposable is also registered with RxHttpManager under the fragment's httpTag.
        RxHttpManager.getInstance().add(fragment.httpTag,disposable);
        lifecycle.addObserver(observer);
    }
}
