package com.eltara.util.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background thread pool: work handed to execute/submit runs off the main
 * thread, a task still waiting in the queue can be taken back with remove.
 */
public class TaskExecutor {

    private static final int CORE_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    private static volatile TaskExecutor instance;

    private ThreadPoolExecutor executor;

    private TaskExecutor() {
        executor = createExecutor();
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private static ThreadPoolExecutor createExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "task-executor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private synchronized ThreadPoolExecutor pool() {
        if (executor.isShutdown()) {
            executor = createExecutor();
        }
        return executor;
    }

    public void execute(Runnable task) {
        if (task != null) {
            pool().execute(task);
        }
    }

    public <T> Future<T> submit(Callable<T> task) {
        return pool().submit(task);
    }

    /**
     * Takes a task out of the queue if it has not started yet.
     */
    public boolean remove(Runnable task) {
        return task != null && pool().remove(task);
    }

    /**
     * Lets running tasks finish and accepts no new ones; a later execute starts a new pool.
     */
    public synchronized void shutdown() {
        executor.shutdown();
    }
}
