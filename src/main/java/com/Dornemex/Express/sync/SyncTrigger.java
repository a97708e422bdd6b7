/*
 * Gives static entry points that each hand one kind of sync to the shared TaskExecutor and return
 * at once. The work itself runs on the executor's thread. Five of the six methods do nothing while
 * the account is logged out; syncCourierLocal runs CompanySync regardless. syncAll is the only one
 * that chains steps: it downloads the address book, then uploads it, then posts SyncFinishedEvent.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.event.SyncFinishedEvent;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.express.ExpressSyncTask;

import com.eltara.util.thread.TaskExecutor;
import org.greenrobot.eventbus.EventBus;

/**
 * 负责协调编排同步的触发器。
 */
public class SyncTrigger {

    public static void syncAll() {
        if (Account.isLoggedOut()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {

            // Both helpers post the same ToggleEvent(true); they differ only in which address book
            // callback uses them.
            private void postEnabled() {
                EventBus.getDefault().post(new ToggleEvent(true));
            }

            private void postDone() {
                EventBus.getDefault().post(new ToggleEvent(true));
            }

            @Override
            public void run() {
                // The download is started before the upload within the same worker run, so the
                // upload follows the download's call.
                AddressBookSync.downloadAddressBook(() -> postEnabled());
                AddressBookSync.uploadAddressBook(() -> postDone());

                // This is posted once both address book calls have returned; whether their
                // callbacks have already fired depends on AddressBookSync.
                EventBus.getDefault().post(new SyncFinishedEvent());
            }
        });
    }

    /**
     * Unlike the other entry points there is no login check, so this runs for logged-out users as
     * well.
     */
    public static void syncCourierLocal() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CompanySync.syncCompanies();
            }
        });
    }

    public static void syncCouriers() {
        if (Account.isLoggedOut()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CourierSync.sync();
            }
        });
    }

    public static void syncExpress() {
        if (Account.isLoggedOut()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ExpressSyncTask.syncAll();
            }
        });

    }

    /**
     * The upload flag is captured by the anonymous Runnable and passed to CommonComSync.sync on
     * the worker thread: true pushes, false pulls.
     */
    public static void syncFavorites(boolean upload) {
        if (Account.isLoggedOut()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CommonComSync.sync(upload);
            }
        });
    }

    public static void syncOrders() {
        if (Account.isLoggedOut()) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OrderSync.sync();
            }
        });
    }
}
