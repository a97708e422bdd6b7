/*
 * Runs background work on one process-wide thread pool that the static block builds once. execute
 * hands runnables to the pool and starts a plain thread if the pool refuses one, while
 * executeOnPool runs an AsyncTask on the same pool.
 */
package async;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 *
 */

public class AsyncExecutor {

    private static ExecutorService executor;

    static {
        int cpuNumber = Runtime.getRuntime().availableProcessors();
        //核心线程
        int corePoolSize = cpuNumber;
        //最大线程
        int maximumPoolSize = 2 * corePoolSize + 1;
        //活动时间  时间单位
        int keepAliveTime = 20;

        // A SynchronousQueue holds no waiting tasks, so a submit that arrives while every allowed
        // thread is busy is rejected. With 4 CPUs that limit is 2*4+1 = 9 threads, and idle
        // threads above the core count end after 20 seconds.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }

    public static void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            new Thread(runnable).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <Params, Progress, Result> void executeOnPool(AsyncTask<Params, Progress, Result> task,
                                                                Params... p) {
        task.executeOnExecutor(executor, p);
    }
}
