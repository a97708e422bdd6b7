package com.Dornemex.Express.interfaces;

/**
 * 请求回调接口，仅callBack方式。Same shape as ResultCallback2 / callback.Callback, so it can be handed
 * where either is expected.
 */
public interface RequestCallBack<T> extends ResultCallback2<T> {
    /**
     * A single entry point; this interface has no separate failure path.
     */
    @Override
    void callBack(T bean);
}
