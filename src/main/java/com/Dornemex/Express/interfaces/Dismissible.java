package com.Dornemex.Express.interfaces;

/**
 * 可关闭接口
 */
public interface Dismissible {
    /**
     * 关闭
     */
    void dismiss();
}
