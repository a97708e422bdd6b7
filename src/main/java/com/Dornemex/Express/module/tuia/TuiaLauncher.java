/*
 * Opens TuiaActivity for one of three slots, taking each slot's app key and slot id from
 * TuiaConfig and doing nothing when either is blank. The first and second slots open at once. The
 * delayed slot opens after a timer, at most once per day, and MarketSpCache remembers that it was
 * shown.
 */
package com.Dornemex.Express.module.tuia;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import app.util.StringUtils;

/**
 * @describe 推啊广告页面工具类
 */
public class TuiaLauncher {

    public static void launchFirst(FragmentActivity context) {
        if (StringUtils.notBlank(TuiaConfig.firstAppKey) && StringUtils.notBlank(TuiaConfig.firstSlotId)) {
            TuiaActivity.startActivity(context, TuiaConfig.firstAppKey, TuiaConfig.firstSlotId);
        }
    }

    public static void launchSecond(FragmentActivity context) {
        if (StringUtils.notBlank(TuiaConfig.secondAppKey) && StringUtils.notBlank(TuiaConfig.secondSlotId)) {
            TuiaActivity.startActivity(context, TuiaConfig.secondAppKey, TuiaConfig.secondSlotId);
        }
    }

    public static void launchDelayed(String pageName, final FragmentActivity context){
        // The default delay is 2 seconds.
        launchDelayedAfter(pageName, context, 2L);
    }

    private static void launchDelayedAfter(String pageName, final FragmentActivity context, long delay){

        // The flag is read when the timer is scheduled and written only when it fires, so a timer
        // that never fires does not use up the day.
        if(MarketSpCache.getInstance().isNotShowToday()){
            return;
        }

        if(!StringUtils.isBlank(TuiaConfig.delayedAppKey) && !StringUtils.isBlank(TuiaConfig.delayedSlotId)){
            // The timer subscription is registered under pageName; launchDelayedWithTime("home",
            // activity, 5) starts TuiaActivity 5 seconds later and then sets the not-show-today
            // flag.
            RxHttpManager.getInstance().add(pageName,
                    Observable.timer(delay, TimeUnit.SECONDS)
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            TuiaActivity.startActivity(context, TuiaConfig.delayedAppKey, TuiaConfig.delayedSlotId);
                            //保存今天不再展示
                            MarketSpCache.getInstance().saveNotShowToday(true);

                }
            }));
        }
    }

    public static void launchDelayedWithTime(String pageName, final FragmentActivity context, long delay){
        launchDelayedAfter(pageName, context, delay);
    }

}
