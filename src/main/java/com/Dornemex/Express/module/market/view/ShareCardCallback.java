/*
 * Receives a bitmap, builds a share card image from it off the main thread using the fragment's
 * order detail, and passes the finished card to another callback. While the work runs, a loading
 * dialog is shown, and cancelling it cancels requests under the fragment's HTTP tag. The
 * disposable is registered under that same tag, and a lifecycle observer disposes it when the
 * activity is destroyed. doFinally removes that observer when the stream ends.
 */
package com.Dornemex.Express.module.market.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.shareorder.ShareImageGenerator;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Package-private, and reads the fragment's orderDetail and httpTag fields directly, so both must
 * be set before callBack runs.
 */
class ShareCardCallback implements SuccessCallback<Bitmap> {

    final DesignatedCourierOrderDetailFragment fragment;
    final ShareImageGenerator imageGenerator;
    final SuccessCallback callback;

    ShareCardCallback(DesignatedCourierOrderDetailFragment fragment,
                      ShareImageGenerator generator,
                      SuccessCallback callback) {
        this.fragment = fragment;
        this.imageGenerator = generator;
        this.callback = callback;
    }

    @Override
    public void callBack(final Bitmap bitmap) {
        // Without an attached activity there is no dialog host or lifecycle, so the card is not
        // built and the outer callback is never invoked.
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        // A one-element array lets the anonymous doFinally action reach the observer, which is
        // only created after subscribe returns.
        final LifecycleEventObserver[] observer = new LifecycleEventObserver[1];
        Disposable disposable = Observable.just(0)
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull Integer integer) {
                        // Runs inside map, so the order detail fields are read when the stream
                        // executes, not when callBack is entered. The tab id name is passed as the
                        // card's last argument.
                        String tagName = fragment.orderDetail.getTabIdName();

                        return imageGenerator.createOfficialOrderCard(
                                bitmap,
                                fragment.orderDetail.getKuaidiNum(),
                                fragment.orderDetail.getSendCity(),
                                fragment.orderDetail.getRecCity(),
                                fragment.orderDetail.getTradeTime(),
                                tagName);
                    }
                })
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, "加载中", false, new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the dialog cancels everything registered under the
                                // fragment's tag, including this stream's disposable.
                                RxHttpManager.getInstance().cancel(fragment.httpTag);
                            }
                        })))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (observer[0] != null) {
                            activity.getLifecycle().removeObserver(observer[0]);
                        }
                    }
                })
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        callback.callBack(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only printed, and the outer callback is not told.
                        throwable.printStackTrace();
                    }
                });

        // Registered under the fragment's tag so that the dialog's cancel path can reach this
        // disposable.
        RxHttpManager.getInstance().add(fragment.httpTag, disposable);
        observer[0] = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Only ON_DESTROY acts. The isDisposed check skips disposing again if the stream
                // has already finished or been cancelled.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        };
        activity.getLifecycle().addObserver(observer[0]);


    }
}
