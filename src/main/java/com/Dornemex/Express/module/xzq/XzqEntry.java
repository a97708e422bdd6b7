/*
 * Opens a region-picker screen, CityWheel or ProvinceCityWheel, for a result, from either an
 * activity or a fragment. Each entry point first checks LoadCityData.isLoadData: if the data is
 * not loaded yet it shows a loading dialog, runs getCityDataFromRaw inside an Observable using the
 * schedulers from Transformer.switchObservableSchedulers, then dismisses the dialog and starts the
 * screen; if the data is already loaded it starts the screen at once. The Disposable of each load
 * is registered with RxHttpManager under the caller's class name. The caller's Bundle, when given,
 * is copied into the Intent as extras.
 */
package com.Dornemex.Express.module.xzq;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.ProvinceCityWheel;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 地区选择入口类
 */
public class XzqEntry {

    /**
     * activity调用
     */
    public static void startCityWheel(final FragmentActivity activity, final Bundle bundle, final int requestCode) {
        // Nothing is shown or started for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // When the flag is false the table is parsed before the picker opens, since the picker
        // reads the lists that the load fills.
        if (!LoadCityData.getInstance().isLoadData()) {
            //还未加载数据
            final AlertDialog dialog = MyAlertDialog.getCircleLoadingDialog(activity, "加载数据", false, null);
            //数据还未加载
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    //加载数据
                    LoadCityData.getInstance().getCityDataFromRaw();
                    // getCityDataFromRaw handles parse errors itself, so true is emitted even when
                    // isLoadData stays false afterwards.
                    emitter.onNext(true);
                }
            }).compose(Transformer.<Boolean>switchObservableSchedulers(dialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // The dialog is dismissed first, on both the success and error paths, so it
                    // never stays on screen over the picker.
                    dialog.dismiss();
                    if (aBoolean != null && aBoolean) {
                        Intent intent = new Intent(activity, CityWheel.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        // The result comes back to this activity's onActivityResult with the given
                        // requestCode.
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On an error only the dialog is closed; the picker is not started.
                    dialog.dismiss();
                }
            });

            // Keyed by the activity's class name; the fragment variants use the fragment's class
            // name instead.
            RxHttpManager.getInstance().add(activity.getClass().getName(), disposable);

        } else {
            // Data already loaded, so the picker starts immediately on the calling thread with no
            // dialog.
            Intent intent = new Intent(activity, CityWheel.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * fragment调用
     */
    public static void startCityWheelByFragment(final Fragment fragment, final Bundle bundle, final int requestCode) {
        // Only the host activity is checked; a fragment with no host gets null here and nothing
        // starts.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (!LoadCityData.getInstance().isLoadData()) {
            //还未加载数据
            final AlertDialog dialog = MyAlertDialog.getCircleLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            //数据还未加载
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    //加载数据
                    LoadCityData.getInstance().getCityDataFromRaw();
                    // As in the activity variant, true is emitted whether or not the parse
                    // finished.
                    emitter.onNext(true);
                }
            }).compose(Transformer.<Boolean>switchObservableSchedulers(dialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    dialog.dismiss();
                    if (aBoolean != null && aBoolean) {

                        // The host activity is read again inside the callback, after the load has
                        // finished.
                        Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        // Started through the fragment so the result reaches the fragment's own
                        // onActivityResult with this requestCode.
                        fragment.startActivityForResult(intent, requestCode);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The error path only closes the dialog; no screen is opened.
                    dialog.dismiss();
                }
            });

            // Keyed by the fragment's class name rather than the host activity's.
            RxHttpManager.getInstance().add(fragment.getClass().getName(), disposable);

        } else {
            Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Loaded data lets the picker open directly from the fragment.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same flow as startCityWheel for an activity, but opens ProvinceCityWheel.
     */
    public static void startProvinceCityWheel(final FragmentActivity activity, final Bundle bundle, final int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!LoadCityData.getInstance().isLoadData()) {
            //还未加载数据
            final AlertDialog dialog = MyAlertDialog.getCircleLoadingDialog(activity, "加载数据", false, null);
            //数据还未加载
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    //加载数据
                    LoadCityData.getInstance().getCityDataFromRaw();
                    // Emits true once getCityDataFromRaw returns, which triggers the dismiss and
                    // the start below.
                    emitter.onNext(true);
                }
            }).compose(Transformer.<Boolean>switchObservableSchedulers(dialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    dialog.dismiss();
                    if (aBoolean != null && aBoolean) {
                        Intent intent = new Intent(activity, ProvinceCityWheel.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        // The result returns to this activity's onActivityResult under
                        // requestCode.
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The error path only closes the dialog.
                    dialog.dismiss();
                }
            });

            // Keyed by the activity's class name.
            RxHttpManager.getInstance().add(activity.getClass().getName(), disposable);

        } else {
            // Data already loaded, so ProvinceCityWheel opens with no dialog.
            Intent intent = new Intent(activity, ProvinceCityWheel.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Fragment overload of startProvinceCityWheel; it checks the host activity but starts the
     * screen through the fragment.
     */
    public static void startProvinceCityWheel(final Fragment fragment, final Bundle bundle, final int requestCode) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (!LoadCityData.getInstance().isLoadData()) {
            //还未加载数据
            final AlertDialog dialog = MyAlertDialog.getCircleLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            //数据还未加载
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    //加载数据
                    LoadCityData.getInstance().getCityDataFromRaw();
                    // Emits true once loading returns, whatever its outcome.
                    emitter.onNext(true);
                }
            }).compose(Transformer.<Boolean>switchObservableSchedulers(dialog)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    dialog.dismiss();
                    if (aBoolean != null && aBoolean) {

                        Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        // The result is delivered to the fragment's onActivityResult.
                        fragment.startActivityForResult(intent, requestCode);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dialog.dismiss();
                }
            });

            // Keyed by the fragment's class name.
            RxHttpManager.getInstance().add(fragment.getClass().getName(), disposable);

        } else {
            Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Loaded data lets ProvinceCityWheel open directly from the fragment.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
