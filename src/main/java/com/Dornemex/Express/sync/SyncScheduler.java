/*
 * Single entry point for starting background syncs on TaskExecutor, gated by a static enabled
 * flag. start re-enables the flag and launches the address, favourites, express and courier syncs.
 * Each launch runs as its own executor task, so these syncs may overlap. Apart from
 * startCompanySync, every start method also does nothing while the account is logged out.
 */
package com.Dornemex.Express.sync;

import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.f.sync.ExpressSync;
import com.eltara.util.thread.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class SyncScheduler {
    /** Cleared by stop()/setEnabled(false); while false the start*Sync methods schedule nothing. */
    private static volatile boolean enabled = true;

    public static void stop() {
        enabled = false;
    }

    public static void setEnabled(boolean enabled) {
        SyncScheduler.enabled = enabled;
    }

    /** Re-enables scheduling and runs the syncs that need a logged-in account. */
    public static void start() {
        enabled = true;
        startAddressSync();
        startFavSync();
        startExpressSync();
        startCourierSync();
    }

    /**
     * Upload and download run one after the other inside a single task, so the download always
     * sees the ids written back by the upload.
     */
    public static void startAddressSync() {
        if (!enabled || Account.isLoggedOut()) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Both kicked-out callbacks post the same ToggleBean(true) event.
                AddressBookSync.uploadAddressBook(() -> notifyUploadKickedOut());
                AddressBookSync.downloadAddressBook(() -> notifyDownloadKickedOut());
                // Posted after both phases return, whether they finished, stopped on a failure or
                // lost the network.
                EventBus.getDefault().post(new AddressRefreshEvent(true));
            }

            private static void notifyUploadKickedOut() {
                EventBus.getDefault().post(new ToggleBean(true));
            }

            private static void notifyDownloadKickedOut() {
                EventBus.getDefault().post(new ToggleBean(true));
            }
        });
    }

    public static void startFavSync() {
        if (!enabled || Account.isLoggedOut()) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ExpressSync.sync();
            }
        });
    }

    /**
     * isToServer is captured by the task and passed to FavCompanySync.sync, which chooses upload
     * or download.
     */
    public static void startFavCompanySync(boolean isToServer) {
        if (!enabled || Account.isLoggedOut()) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FavCompanySync.sync(isToServer);
            }
        });
    }

    /**
     * Company data is not tied to an account, so only the enabled flag is checked.
     */
    public static void startCompanySync() {
        if (!enabled) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CompanySync.syncCompanies();
            }
        });
    }

    public static void startExpressSync() {
        if (!enabled || Account.isLoggedOut()) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OrderSync.sync();
            }
        });
    }

    public static void startCourierSync() {
        if (!enabled || Account.isLoggedOut()) return;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CourierSync.sync();
            }
        });
    }
}
