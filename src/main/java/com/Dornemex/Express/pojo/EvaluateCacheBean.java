/*
 * Keeps four serializable values (a cache time, a count, an install time and a last version code),
 * each behind a plain getter and setter with no checks.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

/**
 * 请评价快递缓存数据
 */
public class EvaluateCacheBean implements Serializable {
    public long getCacheTime() {
        return cacheTime;
    }

    public int getCount() {
        return count;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * All four fields start at 0, the last two by Java's default for long and int, so a fresh or
     * never-set bean reads as zero everywhere.
     */
    private long cacheTime = 0;
    private int count = 0;
    private long installTime;
    private int lastVersionCode;

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public int getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(int lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }
}
