/*
 * Provides entry points that run each sync as a task on TaskExecutor rather than in the caller.
 * Every method except notifySyncCommonCompany returns at once when the user is logged out, while
 * the company table sync runs whatever the login state. Kick-outs from the address book sync are
 * turned into a ToggleBean(true) event.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.express.SyncBill;
import com.eltara.util.thread.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class SyncManager {

    public static void notifySyncAddress() {
        if (Account.isLoggedOut()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The upload runs before the download so that local edits reach the server before
                // server changes are pulled.
                SyncAddressBook.uploadAddressBook(() -> EventBus.getDefault()
                                                                .post(new ToggleBean(true)));

                SyncAddressBook.downloadAddressBook(() -> EventBus.getDefault()
                                                                  .post(new ToggleBean(true)));
                // AddressRefreshEvent is posted after both passes, even when either one stopped
                // early.
                EventBus.getDefault().post(new AddressRefreshEvent(true));
            }
        });
    }

    public static void notifySyncExpress() {
        if (Account.isLoggedOut()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SyncBill.syncBills();
            }
        });
    }

    public static void notifySyncFavCompany(boolean upload) {
        if (Account.isLoggedOut()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // upload is captured as the effectively final parameter and picks the sync
                // direction.
                SyncFavComany.syncFavCompanies(upload);
            }
        });
    }

    public static void notifySyncCommonCompany() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SyncCompany.updateCompany();
            }
        });
    }

    public static void notifySyncPhoneOrder() {
        if (Account.isLoggedOut()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SyncOrders.syncOrders();
            }
        });
    }

    public static void notifySyncCourier() {
        if (Account.isLoggedOut()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SyncCourier.syncCouriers();
            }
        });
    }

}
