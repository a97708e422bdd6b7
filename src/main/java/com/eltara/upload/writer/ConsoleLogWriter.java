/*
 * LogWriter that sends each buffer's text to Mars Log at info level under a fixed tag.
 */
package com.eltara.upload.writer;

import com.tencent.mars.xlog.Log;

public class ConsoleLogWriter implements LogWriter<StringBuffer> {

    private static final String TAG = "WriteLogImpl";
    @Override
    public void write(StringBuffer stringBuffer) {
        Log.i(TAG,stringBuffer.toString());
    }

    @Override
    public void close() {
        // Closes the global appender, the same one that XlogManager.close shuts.
        Log.appenderClose();
    }
}
