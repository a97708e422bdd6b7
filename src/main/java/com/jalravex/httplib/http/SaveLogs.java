/*
 * Appends text entries to one fixed log file on external storage, usually from a background
 * thread. SaveTimeTask holds one string and, when run, passes non-empty text to
 * saveTimeCostInfoToFile. That method makes sure the directory exists and restarts the file once
 * it grows past one mebibyte, then hands off to appendLog. Errors are printed or turned into a
 * null result, never thrown.
 */
package com.jalravex.httplib.http;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class SaveLogs {
    private static final String mLogDir = "/sdcard/parceltrack/";
    private static final String mLogFileName = "CrashExceptionLog.txt";

    private static void appendLog(File logFile, String log) {

        // Opening with append set to true adds each entry after the existing content instead of
        // overwriting it.
        try (FileOutputStream fos = new FileOutputStream(logFile, true);
             OutputStreamWriter writer = new OutputStreamWriter(fos)) {
            String targetLog = getLogString(log);
            writer.write(targetLog);
            writer.flush();
            fos.flush();
            writer.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String getLogString(String type) {
        // Two newlines leave a blank line between consecutive entries.
        return type + "\n" + "\n";
    }

    /**
     * The work runs off the calling thread only if the caller invokes start(); calling run()
     * directly writes on the caller's thread.
     */
    static class SaveTimeTask extends Thread {
        private final String info;

        public SaveTimeTask(String timeInfo) {
            info = timeInfo;
        }

        @Override
        public void run() {
            // TextUtils.isEmpty is true for both null and "", so neither creates or touches the
            // file.
            if (!TextUtils.isEmpty(info)) {
                saveTimeCostInfoToFile(info);
            }

        }
    }

    /**
     * Returns the full log path after the write attempt, or null if the directory cannot be
     * created or an exception occurs.
     */
    private static String saveTimeCostInfoToFile(String timeInfo) {

        try {
            long timestamp = System.currentTimeMillis();
            File file = new File(mLogDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return null;
                }
            }
            // A plain file sitting at the directory path is deleted so that a directory can take
            // its place.
            if (!file.isDirectory()) {
                file.delete();
                file.mkdirs();
            }
            File fp = new File(mLogDir + mLogFileName);
            if (fp.exists()) {
                long size = fp.length();
                // The limit is 1,048,576 bytes, so a 1,048,577-byte file is deleted and recreated
                // empty before the entry is written. If the delete fails, the entry is appended to
                // the oversized file instead.
                if (size > 1024 * 1024) {
                    if (fp.delete()) {
                        if (fp.createNewFile()) {
                            appendLog(fp, timeInfo);
                        }
                    } else {
                        appendLog(fp, timeInfo);
                    }
                } else {
                    appendLog(fp, timeInfo);
                }
            } else {
                if (fp.createNewFile()) {
                    appendLog(fp, timeInfo);
                }
            }
            return mLogDir + mLogFileName;
        } catch (Exception e) {
            return null;
        }
    }

    private static void saveTimeLog(String timeInfo) {
        // The returned path is discarded.
        saveTimeCostInfoToFile(timeInfo);

    }

}
