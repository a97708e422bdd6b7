package com.Dornemex.Express.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.Dornemex.Express.event.SyncFinishedEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.sync.AddressBookSync;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录同步服务
 */

public class SyncAddressBookService extends IntentService {

    public SyncAddressBookService() {
        super("SyncAddressBookService");
    }

    /**
     * The intent content is not read. Each of the two tasks posts its own ToggleBean
     * from its callback, so subscribers may receive that event twice.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        AddressBookSync.uploadAddressBook(() -> EventBus.getDefault().post(new ToggleBean(true)));
        AddressBookSync.downloadAddressBook(()-> EventBus.getDefault().post(new ToggleBean(true)));
        // 同步完成
        EventBus.getDefault().post(new SyncFinishedEvent());
    }

}
