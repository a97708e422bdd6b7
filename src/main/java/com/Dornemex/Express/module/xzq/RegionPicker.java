/*
 * Opens either the city wheel or the province-city wheel for a result, from an activity or a
 * fragment, after making sure RegionCache is loaded. If the cache is not loaded, the method builds
 * a loading dialog and runs RegionCache.load() inside an Observable with schedulers from
 * Transformer.switchObservableSchedulers. The screen is then started from the value callback. If
 * the cache is already loaded, the screen starts straight away. The Disposable is registered with
 * RxHttpManager under the caller's simple class name. The four methods differ only in the target
 * screen and in whether the activity or the fragment receives the result.
 */
package com.Dornemex.Express.module.xzq;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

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

public class RegionPicker {

    public static void openCityWheel(FragmentActivity activity, Bundle args, int requestCode) {
        // Returns without doing anything for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!RegionCache.getInstance().isLoaded()) {
            final AlertDialog dialog = LoadingDialogHelper.buildLoadingDialog(activity, "加载数据", false, null);
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // load() catches its own read and parse failures, so this still emits true
                    // when isLoaded() stays false. In that case the wheel opens with whatever rows
                    // were parsed. No onComplete is emitted.
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(dialog))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            // The dialog is dismissed first on both the value path and the error
                            // path.
                            dialog.dismiss();
                            // This guard only matters for a false or null value; the emitter above
                            // always sends true.
                            if (success == null || !success){return;}
                            Intent intent = new Intent(activity, CityWheel.class);
                            if (args != null) {
                                intent.putExtras(args);
                            }
                            // The result comes back to this activity's onActivityResult with the
                            // given requestCode.
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On an error, the dialog closes, the wheel is not opened and nothing
                            // else is reported.
                            dialog.dismiss();
                        }
                    });
            RxHttpManager.getInstance().add(activity.getClass().getSimpleName(), disposable);
        } else {
            // The cache is already loaded, so the screen opens right away with no dialog or
            // background work.
            Intent intent = new Intent(activity, CityWheel.class);
            if (args != null) {
                intent.putExtras(args);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openCityWheel(Fragment fragment, Bundle args, int requestCode) {
        // fragment must be non-null, since only its host activity is checked.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (!RegionCache.getInstance().isLoaded()) {
            final AlertDialog dialog = LoadingDialogHelper.buildLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(dialog))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            dialog.dismiss();
                            if (success == null || !success){return;}
                            // The host activity is looked up again when the callback runs, which
                            // is after load() has finished, rather than captured before
                            // subscribing.
                            Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
                            if (args != null) {
                                intent.putExtras(args);
                            }
                            // Starting from the fragment sends the result to the fragment's
                            // onActivityResult.
                            fragment.startActivityForResult(intent, requestCode);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dialog.dismiss();
                        }
                    });
            // Registered under the fragment's class name, not the host activity's.
            RxHttpManager.getInstance().add(fragment.getClass().getSimpleName(), disposable);
        } else {
            Intent intent = new Intent(fragment.getActivity(), CityWheel.class);
            if (args != null) {
                intent.putExtras(args);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same flow as openCityWheel(FragmentActivity, ...), but the target screen is
     * ProvinceCityWheel.
     */
    public static void openProvinceCityWheel(FragmentActivity activity, Bundle args, int requestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!RegionCache.getInstance().isLoaded()) {
            final AlertDialog dialog = LoadingDialogHelper.buildLoadingDialog(activity, "加载数据", false, null);
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(dialog))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            dialog.dismiss();
                            if (success == null || !success) {
                                return;
                            }
                            Intent intent = new Intent(activity, ProvinceCityWheel.class);
                            if (args != null) {
                                intent.putExtras(args);
                            }
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dialog.dismiss();
                        }
                    });
            RxHttpManager.getInstance().add(activity.getClass().getSimpleName(), disposable);
        } else {
            Intent intent = new Intent(activity, ProvinceCityWheel.class);
            if (args != null) {
                intent.putExtras(args);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Fragment version of openProvinceCityWheel. fragment must be non-null, and the result goes
     * back to the fragment.
     */
    public static void openProvinceCityWheel(Fragment fragment, Bundle args, int requestCode) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (!RegionCache.getInstance().isLoaded()) {
            final AlertDialog dialog = LoadingDialogHelper.buildLoadingDialog(fragment.getActivity(), "加载数据", false, null);
            Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    RegionCache.getInstance().load();
                    emitter.onNext(true);
                }
            }).compose(Transformer.switchObservableSchedulers(dialog))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            dialog.dismiss();
                            if (success == null || !success) {
                                return;
                            }
                            // As in the fragment city-wheel variant, the host activity is looked
                            // up again once loading completes.
                            Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
                            if (args != null) {
                                intent.putExtras(args);
                            }
                            fragment.startActivityForResult(intent, requestCode);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dialog.dismiss();
                        }
                    });
            RxHttpManager.getInstance().add(fragment.getClass().getSimpleName(), disposable);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ProvinceCityWheel.class);
            if (args != null) {
                intent.putExtras(args);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
