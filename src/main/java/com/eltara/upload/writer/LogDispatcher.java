/*
 * Forwards write and close to the LogWriter given at construction, without null checks.
 */
package com.eltara.upload.writer;

public class LogDispatcher<T> {
    private LogWriter<T> writer;

    public LogDispatcher(LogWriter<T> writer){
        this.writer = writer;
    }

    public void write(T t){
        writer.write(t);
    }

    public void close(){
        writer.close();
    }

}
