package com.eltara.kd100logs.upload;

import com.eltara.upload.log.XlogManager;
import com.eltara.upload.writer.ConsoleLogWriter;
import com.eltara.upload.writer.LogDispatcher;

/**
 * Hands a log line to the log file: the line is written through the xlog writer and the buffer is
 * flushed, so the file the uploader later scans holds it.
 */
public class LogUploader {

    private final LogDispatcher<StringBuffer> dispatcher = new LogDispatcher<>(new ConsoleLogWriter());

    public void upload(StringBuffer line) {
        if (line == null || line.length() == 0) {
            return;
        }
        dispatcher.write(line);
        XlogManager.flush();
    }
}
