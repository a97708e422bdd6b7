/*
 * Write-and-close contract that LogDispatcher forwards its calls to.
 */
package com.eltara.upload.writer;

/**
 * 日志记录
 */
public interface LogWriter<T> {
    void write(T t);
    void close();
}
