package com.Dornemex.Express.download;

/**
 * 下载任务保存状态
 */
public class FileStatus {

    /**
     * 下载完成
     */
    public static final int FILE_COMPLETE = 1;
    /**
     * 下载未完成,还存在的
     */
    public static final int FILE_UN_COMPLETE = 2;
    /**
     * 下载停止
     */
    public static final int FILE_STOP = 3;
    /**
     * 下载异常
     */
    public static final int FILE_ERROR = 4;

}
