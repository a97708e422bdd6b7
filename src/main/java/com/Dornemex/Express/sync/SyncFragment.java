/*
 * A fragment with no layout of its own that turns EventBus sync events into background work. Each
 * @Subscribe handler maps one event type to one worker class and hands it to
 * MyWorkManager.execute. The handlers fire only while the fragment is registered, which is from
 * onCreate until onDestroyView. Handlers run on EventBus's default posting thread.
 */
package com.Dornemex.Express.sync;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.model.CheckedBean;
import com.Dornemex.Express.event.SyncAddressEvent;
import com.Dornemex.Express.event.SyncCompanyEvent;
import com.Dornemex.Express.event.SyncCourierEvent;
import com.Dornemex.Express.event.SyncExpressEvent;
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

public class SyncFragment extends Fragment {

    /**
     * Registration happens before any view exists, so sync events are received even while the
     * fragment has no view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void registerSyncExpress(SyncExpressEvent bean) {
        MyWorkManager.execute(SyncExpressWorker.class);
    }

    @Subscribe
    public void registerSyncAddress(SyncAddressEvent bean) {
        MyWorkManager.execute(SyncAddressWorker.class);
    }

    @Subscribe
    public void registerSyncCompany(SyncCompanyEvent bean) {
        MyWorkManager.execute(SyncCompanyWorker.class);
    }

    /**
     * The checked flag picks the direction: true enqueues the upload worker, false the download
     * worker.
     */
    @Subscribe
    public void registerSyncFavCompany(CheckedBean bean) {
        if(bean.checked){
            MyWorkManager.execute(SyncFavCompanyWorker.class);
        }else{
            MyWorkManager.execute(SyncDownloadFavCompanyWorker.class);
        }
    }

    @Subscribe
    public void registerSyncCourier(SyncCourierEvent bean) {
        MyWorkManager.execute(SyncCourierWorker.class);
    }

    @Subscribe
    public void registerSyncPhoneOrder(SyncPhoneOrderEvent bean) {
        MyWorkManager.execute(SyncPhoneOrderWorker.class);
    }
}
