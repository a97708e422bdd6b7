package com.melvarex.x.collect;

/**
 * 收集结果回调
 * 在ui线程执行
 *
 *
 *
 */
public interface CollectListener {

    /**
     * 收集失败回调
     *
     * @param code int
     * @param msg String
     */
    void onCollectError(int code, String msg);

    /**
     * 收集成功回调
     *
     * @param code int
     * @param msg String
     */
    void onCollectSuccess(int code, String msg);
}
