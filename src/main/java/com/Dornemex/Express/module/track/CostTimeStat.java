/*
 * Measures time between start and end calls keyed by a tag. Start times are held in a shared
 * ConcurrentHashMap, and end logs the difference in milliseconds.
 */
package com.Dornemex.Express.module.track;

import android.os.SystemClock;

import com.eltara.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * description： 耗时统计类
 */
public class CostTimeStat {

    private static final String TAG = "CostTimeStat";

    private static Map<String,Long> costStartTimeMap = new ConcurrentHashMap<>();

    public static void start(String logTag,long startTime){
        // A second start with the same tag overwrites the first; end never removes the entry, so
        // later end or getCostTime calls still measure from this time.
        costStartTimeMap.put(logTag,startTime);
    }

    public static void start(String logTag){
        // elapsedRealtime is monotonic, so callers passing their own times to the other overloads
        // must use the same clock for the difference to mean anything.
        start(logTag,SystemClock.elapsedRealtime());
    }

    public static void end(String logTag){
        end(logTag,SystemClock.elapsedRealtime());
    }

    public static void end(String logTag,long endTime){
        Long startTime = costStartTimeMap.get(logTag);
        long costTime = endTime - (startTime != null ? startTime : 0L);
        LogUtils.e(TAG,logTag + "--- costtime -- :"
                + costTime + " ms");
    }

    public static long getCostTime(String logTag){
        Long startTime = costStartTimeMap.get(logTag);
        if(startTime == null){
            return 0;
        }else{
            return SystemClock.elapsedRealtime() - startTime;
        }
    }

    public static void clear(){
        if(costStartTimeMap != null && !costStartTimeMap.isEmpty()){
            costStartTimeMap.clear();
        }
    }
}
