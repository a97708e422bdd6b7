package com.Dornemex.Express.interfaces;

import com.Dornemex.Express.callback.Callback;

/**
 * 单一结果回调：结果通过 callBack(T) 交回。Same shape as callback.Callback, so either can be
 * handed where a Callback is expected.
 */
public interface ResultCallback2<T> extends Callback<T> {
}
