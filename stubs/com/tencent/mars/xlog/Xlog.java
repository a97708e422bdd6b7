// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog), a native logging library no registry here serves.
// Written from the project's call sites: a plain-Java file appender (text lines, no compression/encryption).
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Appends log lines at or above the opened level to a daily file {@code <logDir>/<prefix>_yyyyMMdd.xlog}, writing
 * from a background thread in async mode; optionally echoes them to the console (android.util.Log).
 */
public class Xlog implements Log.LogImp {

    public static final int LEVEL_VERBOSE = Log.LEVEL_VERBOSE;
    public static final int LEVEL_DEBUG = Log.LEVEL_DEBUG;
    public static final int LEVEL_INFO = Log.LEVEL_INFO;
    public static final int LEVEL_WARNING = Log.LEVEL_WARNING;
    public static final int LEVEL_ERROR = Log.LEVEL_ERROR;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E"};
    private static final Object LOCK = new Object();
    private static ExecutorService writerThread;
    private static BufferedWriter writer;
    private static String writerDay;
    private static String logDir;
    private static String namePrefix;
    private static int level = LEVEL_INFO;
    private static int mode = AppednerModeAsync;
    private static volatile boolean consoleOpen;

    public Xlog() {
    }

    /**
     * Opens the file appender. cacheDir, cacheDays and pubKey are taken for the call's shape; lines go straight to
     * {@code logDir} as text.
     */
    public static void appenderOpen(int level, int mode, String logDir, String namePrefix, String cacheDir,
                                    int cacheDays, String pubKey) {
        synchronized (LOCK) {
            closeWriter();
            Xlog.level = level;
            Xlog.mode = mode;
            Xlog.logDir = logDir;
            Xlog.namePrefix = namePrefix;
            if (writerThread == null) {
                writerThread = Executors.newSingleThreadExecutor();
            }
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    @Override
    public void log(final int lineLevel, final String tag, final String message) {
        if (consoleOpen) {
            android.util.Log.println(androidPriority(lineLevel), tag, String.valueOf(message));
        }
        if (lineLevel < level || logDir == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        final long thread = Thread.currentThread().getId();
        Runnable write = new Runnable() {
            @Override
            public void run() {
                writeLine(time, lineLevel, thread, tag, message);
            }
        };
        ExecutorService executor = writerThread;
        if (mode == AppednerModeAsync && executor != null) {
            executor.execute(write);
        } else {
            write.run();
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        Runnable flush = new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (writer != null) {
                        try {
                            writer.flush();
                        } catch (IOException ignored) {
                            // the next line opens the file again
                        }
                    }
                }
            }
        };
        ExecutorService executor = writerThread;
        if (executor == null) {
            flush.run();
            return;
        }
        Future<?> done = executor.submit(flush);
        if (isSync) {
            try {
                done.get();
            } catch (Exception ignored) {
                // flushed as far as possible
            }
        }
    }

    @Override
    public void appenderClose() {
        appenderFlush(true);
        synchronized (LOCK) {
            closeWriter();
            logDir = null;
        }
    }

    private static void writeLine(long time, int lineLevel, long thread, String tag, String message) {
        synchronized (LOCK) {
            if (logDir == null) {
                return;
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
            try {
                if (writer == null || !day.equals(writerDay)) {
                    closeWriter();
                    File dir = new File(logDir);
                    if (!dir.exists() && !dir.mkdirs()) {
                        return;
                    }
                    File file = new File(dir, namePrefix + "_" + day + ".xlog");
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
                    writerDay = day;
                }
                String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
                writer.write("[" + LEVEL_NAMES[Math.max(0, Math.min(LEVEL_NAMES.length - 1, lineLevel))] + "][" + stamp
                        + "][" + thread + "][" + tag + "] " + message);
                writer.newLine();
                if (mode == AppednerModeSync) {
                    writer.flush();
                }
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            writer = null;
            writerDay = null;
        }
    }

    private static int androidPriority(int lineLevel) {
        switch (lineLevel) {
            case LEVEL_VERBOSE:
                return android.util.Log.VERBOSE;
            case LEVEL_DEBUG:
                return android.util.Log.DEBUG;
            case LEVEL_WARNING:
                return android.util.Log.WARN;
            case LEVEL_ERROR:
                return android.util.Log.ERROR;
            default:
                return android.util.Log.INFO;
        }
    }
}
