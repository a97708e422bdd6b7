package com.Dornemex.Express.module.push;

/**
 * 一个厂商推送通道，initPush 完成该厂商的注册初始化
 */
public abstract class PushChannel {

    public abstract void initPush();
}
