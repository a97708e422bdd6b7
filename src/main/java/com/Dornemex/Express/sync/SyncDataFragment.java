/*
 * Turns EventBus sync events into background work. The fragment registers on the default bus in
 * onCreate and unregisters in onDestroy. While it is registered, each subscribed event type makes
 * one MyWorkManager.execute call with one worker class. The favourite-company event uses its
 * upload flag to choose between an upload worker and a download worker.
 */
package com.Dornemex.Express.sync;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.event.SyncAddressEvent;
import com.Dornemex.Express.event.SyncCompanyEvent;
import com.Dornemex.Express.event.SyncCourierEvent;
import com.Dornemex.Express.event.SyncExpressEvent;
import com.Dornemex.Express.event.SyncFavCompanyEvent;
import com.Dornemex.Express.event.SyncPhoneOrderEvent;
import com.Dornemex.Express.worker.SyncAddressWorker;
import com.Dornemex.Express.worker.SyncCompanyWorker;
import com.Dornemex.Express.worker.SyncCourierWorker;
import com.Dornemex.Express.worker.SyncDownloadFavCompanyWorker;
import com.Dornemex.Express.worker.SyncExpressWorker;
import com.Dornemex.Express.worker.SyncFavCompanyWorker;
import com.Dornemex.Express.worker.SyncPhoneOrderWorker;
import com.Dornemex.Express.worker.execute.MyWorkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SyncDataFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not alongside the view, keeps events arriving for the
        // fragment's whole lifetime. With default @Subscribe settings, each handler runs on
        // whichever thread posted the event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Registration is left alone here, so events still reach the fragment while its view is
        // destroyed, for example while it sits on the back stack.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Without this call the default bus keeps a reference to the fragment and would go on
        // starting workers after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //同步地址
    @Subscribe
    public void registerSyncAddress(SyncAddressEvent event){
        // The handler does no sync work itself. It only hands the worker class to MyWorkManager,
        // and the event's contents are ignored.
        MyWorkManager.execute(SyncAddressWorker.class);
    }

    //同步快递公司
    @Subscribe
    public void registerSyncCompany(SyncCompanyEvent event){
        // As with the address event, the event object is not read; receiving it is enough to start
        // the worker.
        MyWorkManager.execute(SyncCompanyWorker.class);
    }

    //同步快递员信息
    @Subscribe
    public void registerSyncCourier(SyncCourierEvent event){
        MyWorkManager.execute(SyncCourierWorker.class);
    }

    //同步快递任务信息
    @Subscribe
    public void registerSyncExpress(SyncExpressEvent event){
        MyWorkManager.execute(SyncExpressWorker.class);
    }

    //同步收藏快递公司
    @Subscribe
    public void registerSyncFavCompany(SyncFavCompanyEvent event){
        //是否是上传
        if(event.upload){//上传快递公司
            // Each event starts exactly one of the two workers: upload true starts
            // SyncFavCompanyWorker, and otherwise SyncDownloadFavCompanyWorker runs.
            MyWorkManager.execute(SyncFavCompanyWorker.class);
        }else{//下载快递公司
            MyWorkManager.execute(SyncDownloadFavCompanyWorker.class);
        }
    }

    //同步电话下单信息
    @Subscribe
    public void registerSyncPhoneOrder(SyncPhoneOrderEvent event){
        MyWorkManager.execute(SyncPhoneOrderWorker.class);
    }

}
