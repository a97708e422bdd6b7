package com.Dornemex.Express.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.G;

import com.Dornemex.Express.e.AddressBookSyncEvent;
import com.Dornemex.Express.e.SyncCompleteEvent;
import com.Dornemex.Express.j.AsyncTaskRunner;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录同步服务
 */

public class SyncAddressBookService extends IntentService {

    public SyncAddressBookService() {
        super("SyncAddressBookService");
    }

    /**
     * The intent content is not read. Each of the two tasks posts its own AddressBookSyncEvent
     * from its callback, so subscribers may receive that event twice.
     */
    @Override
    protected void onHandleIntent(@G Intent intent) {
        AsyncTaskRunner.refreshAvatars(() -> EventBus.getDefault().post(new AddressBookSyncEvent(true)));
        AsyncTaskRunner.loadContacts(()-> EventBus.getDefault().post(new AddressBookSyncEvent(true)));
        // 同步完成
        EventBus.getDefault().post(new SyncCompleteEvent());
    }

}
