/*
 * Idle handler that, once its message queue goes idle, issues two ExpressApi requests with the key
 * and refresh flag given at construction: the module list first, then the daily stats.
 */
package com.Dornemex.Express.module.home.task;

import android.os.MessageQueue;

import com.eltara.utils.log.LogUtils;

import com.Dornemex.Express.api.ExpressApi;

/**
 * 延迟执行的，请求业务配置
 */
public class HomeConfigIdleTask  implements MessageQueue.IdleHandler {

    private String configKey;
    private boolean forceRefresh;

    public HomeConfigIdleTask(String configKey,boolean forceRefresh){
        this.configKey =configKey;
        this.forceRefresh =forceRefresh;
    }


    @Override
    public boolean queueIdle() {
        LogUtils.logWarningMessage("HomeConfigReqTask 开始执行");
        // 获取业务模块配置数据请求
        ExpressApi.loadModuleList(configKey,forceRefresh);
        ExpressApi.loadDailyStat(configKey);
        // Returning false unregisters the handler, so it runs only once.
        return false;
    }
}
