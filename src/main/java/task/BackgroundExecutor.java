package task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs small jobs (such as loading a script from the network) off the main thread; a job that was
 * handed in can be cancelled again while it waits or runs.
 */
public class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<Runnable, Future<?>> running = new ConcurrentHashMap<>();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(final Runnable task) {
        if (task == null) {
            return;
        }
        FutureTask<Void> future = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    running.remove(task);
                }
            }
        }, null);
        running.put(task, future);
        executor.execute(future);
    }

    public void cancel(Runnable task) {
        if (task == null) {
            return;
        }
        Future<?> future = running.remove(task);
        if (future != null) {
            future.cancel(true);
        }
    }
}
