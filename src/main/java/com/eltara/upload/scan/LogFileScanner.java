/*
 * Finds files in a directory that are older than today. A name must pass a pattern check, and the
 * last date string found in it must sort before today's formatted date. Logs and reports use the
 * same rule with different name checks, and a path that is not a directory gives an empty list.
 */
package com.eltara.upload.scan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志文件
 */
public class LogFileScanner {
    public static List<File> listOldLogs(String path) {
        File dir = new File(path);
        List<File> logList = new ArrayList<>();
        if (dir.isDirectory()) {
            String datePrefix = todayDate();
            File[] files = dir.listFiles();
            for (File f : files) {
                String name = f.getName();
                // compareTo compares strings, so dates order correctly only when they are written
                // fixed-width with the largest unit first.
                if (isLogName(name) && extractLastDate(name).compareTo(datePrefix) < 0) {
                    logList.add(f);
                }
            }
        }
        return logList;
    }

    public static List<File> listOldReports(String path) {
        File dir = new File(path);
        List<File> crashList = new ArrayList<>();
        if (dir.isDirectory()) {
            String datePrefix = todayDate();
            File[] files = dir.listFiles();
            for (File f : files) {
                String name = f.getName();
                if(isReportName(name) && extractLastDate(name).compareTo(datePrefix) < 0 ){
                    crashList.add(f);
                }
            }
        }
        return crashList;
    }

    private static String todayDate() {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe, and a
        // failure to format returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.CHINA);
        try {
            return sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static boolean isLogName(String fileName) {
        return fileName.matches("");
    }


    private static boolean isReportName(String fileName) {
        return fileName.matches("");
    }

    private static String extractLastDate(String fileName) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(fileName);
        String right = null;
        // Each find overwrites the value, so the rightmost match wins, and no match leaves null.
        while (m.find()) {
            right = m.group();
        }
        return right;
    }

}
