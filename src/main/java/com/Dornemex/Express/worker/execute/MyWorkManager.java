/*
 * Queues one-off background jobs with the androidx WorkManager. The first overload builds its own
 * connected-network constraint, adds a one-second initial delay and uses the shared application
 * context. The second takes the caller's context and constraints, adds no delay, and returns the
 * request id so the caller can follow or cancel the job. Both print any exception and swallow it.
 */
package com.Dornemex.Express.worker.execute;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.eltara.util.AppContext;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MyWorkManager {

    //联网后延迟1秒执行
    public static void execute(Class<? extends Worker> worker){

        try {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            OneTimeWorkRequest initialUpRequest = new OneTimeWorkRequest.Builder(worker)
                    .setInitialDelay(1, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .build();

            // Enqueue returns at once; the job runs only after a connected network is reported and
            // at least one second has passed.
            WorkManager.getInstance(AppContext.getContext()).enqueue(initialUpRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UUID execute(Context context, Class<? extends Worker> worker, Constraints constraints){
        try {

            OneTimeWorkRequest initialUpRequest = new OneTimeWorkRequest.Builder(worker)
                    .setConstraints(constraints)
                    .build();

            WorkManager.getInstance(context).enqueue(initialUpRequest);

            return initialUpRequest.getId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building or enqueueing threw, so callers of this overload must handle
        // a null id.
        return null;
    }

}
