package com.Dornemex.Express.module.push;

import android.app.Activity;

/**
 * 厂商推送工厂的基类，各生命周期方法默认不做任何事，厂商实现按需覆盖(通常只覆盖register)
 */
public class BasePushFactory implements PushLifecycle {

    @Override
    public void start() {
    }

    @Override
    public void bindActivity(Activity activity) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }
}
