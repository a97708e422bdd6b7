/*
 * Runs a two-way address book sync as a WorkManager job. It uploads first, then downloads, and
 * gives each step a callback that posts an AddressRefreshEvent on the default EventBus. A
 * SyncFinishedEvent follows once both calls return, and the job always reports success.
 */
package com.Dornemex.Express.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.event.SyncFinishedEvent;
import com.Dornemex.Express.sync.AddressBookSync;

import com.eltara.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录同步相关任务
 */

public class SyncAddressWorker extends Worker {

    public SyncAddressWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private static void postRefreshAddressEvent() {
        EventBus.getDefault().post(new AddressRefreshEvent(true));
    }

    /**
     * Download-step callback; in this code it posts the same event as the upload callback, with no
     * delay.
     */
    private static void postRefreshAddressEventLater() {
        EventBus.getDefault().post(new AddressRefreshEvent(true));
    }

    @NonNull
    @Override
    public Result doWork() {

        LogUtils.d("SyncAddressWorker");

        AddressBookSync.uploadAddressBook(SyncAddressWorker::postRefreshAddressEvent);
        AddressBookSync.downloadAddressBook(SyncAddressWorker::postRefreshAddressEventLater);

        // Posted after both calls return; whether their callbacks have already fired by then
        // depends on AddressBookSync.
        EventBus.getDefault().post(new SyncFinishedEvent());

        return Result.success();
    }
}
