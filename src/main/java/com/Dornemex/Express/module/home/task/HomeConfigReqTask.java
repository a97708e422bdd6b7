/*
 * Defers the home page's module-list, poster-list and daily-stats requests until the message queue
 * goes idle; the stored forceUpdate flag reaches only the first two requests.
 */
package com.Dornemex.Express.module.home.task;

import android.os.MessageQueue;

import com.Dornemex.Express.api.ExpressApi;
import com.eltara.util.log.LogHelper;

/**
 * Describe：首页配置的多个请求可以放在空闲时间任务中执行
 */
public class HomeConfigReqTask implements MessageQueue.IdleHandler {

    private String expressNum;

    private boolean forceUpdate;


    public HomeConfigReqTask(String expressNum, boolean forceUpdate) {
        this.expressNum = expressNum;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean queueIdle() {

        LogHelper.logError("HomeConfigReqTask 开始执行");

        //获取首页的常用中文
        ExpressApi.loadModuleList(expressNum, forceUpdate);

        //获取首页海报的相关配置信息
        ExpressApi.loadPosterList(expressNum, forceUpdate);

        //加载今日统计信息
        ExpressApi.loadDailyStat(expressNum);

        // Returning false tells the queue to drop this handler, so the requests run once.
        return false;
    }
}
