/*
 * Receives a spin's start, then its end with prize index and name.
 */
package com.Dornemex.Express.module.mall.turntableview;

/**
 * 转盘指针旋转动画的监听器
 */
public interface ITurntableListener {
    void onStart();

    void onEnd(int index, String prizeName);
}
