/*
 * Opens a city picker screen or a province-city picker screen for a result, started from either an
 * activity or a fragment, and makes sure the region data in RegionCache is loaded first. If the
 * cache is already loaded, the target screen starts right away. If not, a loading dialog is built
 * and RegionCache.load() runs inside an Rx chain. Only after that chain emits true is the dialog
 * dismissed and the screen started. Each subscription is registered with RxHttpManager under the
 * caller's class name.
 */
package com.Dornemex.Express.module.xzq;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.ProvinceCityWheel;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Has only static helpers. All four follow the same check-cache, load, then launch sequence and
 * differ only in the target screen class and in who receives the result.
 */
public class CityWheelLauncher {

    /**
     * The result comes back to the activity's onActivityResult with REQ_CODE. The optional bundle
     * is copied into the intent extras.
     */
    public static void openCityWheel(FragmentActivity activity, Bundle bundle, int REQ_CODE) {
        // Returns early for a missing or finishing activity, so no dialog is built and no load
        // starts for a screen that is going away.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // The cached flag decides between loading now and opening the screen immediately. The same
        // check is repeated in every launcher.
        boolean cached = RegionCache.getInstance().isLoaded();
        if (!cached) {
            // The dialog is built before the chain and passed to the scheduler transformer, so the
            // success and error callbacks below can both close it.
            AlertDialog progressDialog = LoadingDialogHelper.buildLoadingDialog(activity, "加载数据", false, null);
            Disposable d = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    // The load happens only when the chain is subscribed, and on whatever
                    // scheduler the transformer picks. If it throws, the error consumer runs
                    // instead of the launch.
                    RegionCache.getInstance().load();
                    // Emits true only after load() returns, which tells the consumer the cache is
                    // ready.
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(progressDialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean data) throws Exception {
                    // The dialog is dismissed before anything else in the success path, so it
                    // closes even when no screen is started.
                    progressDialog.dismiss();
                    // Guards against a null Boolean before unboxing. With the emitter above, the
                    // value is true whenever this runs.
                    if (null != data && data) {
                        Intent intent = new Intent(activity, CityWheel.class);
                        if (null != bundle) {
                            intent.putExtras(bundle);
                        }
                        activity.startActivityForResult(intent, REQ_CODE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a load failure the dialog is closed and no screen is opened, so the
                    // caller gets no result for REQ_CODE.
                    progressDialog.dismiss();
                }
            });
            // The subscription is stored under the activity's class name. Launches from the same
            // activity class therefore share one key.
            RxHttpManager.getInstance().add(activity.getClass().getName(), d);
        } else {
            // Cache is already loaded, so no dialog is shown and the picker starts synchronously.
            Intent intent = new Intent(activity, CityWheel.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, REQ_CODE);
        }
    }

    /**
     * Same flow as openCityWheel, but the result is delivered to the fragment's onActivityResult
     * because the fragment, not its activity, starts the screen.
     */
    public static void openCityWheelFromFragment(@NonNull Fragment fragment, Bundle bundle, int code) {
        // A fragment with no host activity, or one whose activity is finishing, launches nothing.
        if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
            return;
        }
        boolean cached = RegionCache.getInstance().isLoaded();
        if (!cached) {
            AlertDialog progressDialog = LoadingDialogHelper.buildLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            Disposable d = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(progressDialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean data) throws Exception {
                    progressDialog.dismiss();
                    if (null != data && data) {
                        Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
                        if (null != bundle) {
                            intent.putExtras(bundle);
                        }
                        // Starting from the fragment routes the result with code back to this
                        // fragment rather than to the host activity.
                        fragment.startActivityForResult(intent, code);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressDialog.dismiss();
                }
            });
            // The key is the fragment's class name, not the host activity's, so fragment and
            // activity launches are stored under different keys.
            RxHttpManager.getInstance().add(fragment.getClass().getName(), d);
        } else {
            Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, code);
        }
    }

    /**
     * 进入到省市区选择界面
     */
    public static void openProvinceCityWheelFromFragment(@NonNull Fragment fragment, Bundle bundle, int code) {
        if (null == fragment.getActivity() || fragment.getActivity().isFinishing()) {
            return;
        }
        // The province-city picker uses the same RegionCache readiness check as the city picker.
        boolean cached = RegionCache.getInstance().isLoaded();
        if (!cached) {
            AlertDialog progressDialog = LoadingDialogHelper.buildLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            Disposable d = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(progressDialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean data) throws Exception {
                    progressDialog.dismiss();
                    if (null != data && data) {
                        // The target here is ProvinceCityWheel instead of CityWheel. Everything
                        // else matches the fragment city launcher.
                        Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
                        if (null != bundle) {
                            intent.putExtras(bundle);
                        }
                        fragment.startActivityForResult(intent, code);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressDialog.dismiss();
                }
            });
            // The disposable is registered under the fragment's class name, the same key as for
            // the fragment city launcher.
            RxHttpManager.getInstance().add(fragment.getClass().getName(), d);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, code);
        }
    }

    /**
     * Activity counterpart of openProvinceCityWheelFromFragment. The result goes to the activity's
     * onActivityResult with REQ_CODE.
     */
    public static void openProvinceCityWheel(FragmentActivity activity, Bundle bundle, int REQ_CODE) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        boolean cached = RegionCache.getInstance().isLoaded();
        if (!cached) {
            AlertDialog progressDialog = LoadingDialogHelper.buildLoadingDialog(activity, "加载数据", false, null);
            Disposable d = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(progressDialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean data) throws Exception {
                    progressDialog.dismiss();
                    if (null != data && data) {
                        // The intent targets ProvinceCityWheel, with the caller's bundle added as
                        // extras when present.
                        Intent intent = new Intent(activity, ProvinceCityWheel.class);
                        if (null != bundle) {
                            intent.putExtras(bundle);
                        }
                        activity.startActivityForResult(intent, REQ_CODE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressDialog.dismiss();
                }
            });
            // Stored under the activity's class name, the same key openCityWheel uses for that
            // activity.
            RxHttpManager.getInstance().add(activity.getClass().getName(), d);
        } else {
            // Cached path: the province-city screen starts right away without a loading dialog.
            Intent intent = new Intent(activity, ProvinceCityWheel.class);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, REQ_CODE);
        }
    }
}
