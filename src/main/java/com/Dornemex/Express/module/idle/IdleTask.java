package com.Dornemex.Express.module.idle;

import android.os.MessageQueue;

import com.Dornemex.Express.sync.SyncScheduler;

/**
 * Syncs the parcel list with the server once the main thread's queue is idle, after a refresh or
 * a new query. Returning false removes the handler after its run.
 */
public class IdleTask implements MessageQueue.IdleHandler {

    @Override
    public boolean queueIdle() {
        SyncScheduler.startFavSync();
        return false;
    }
}
