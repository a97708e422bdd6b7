package com.Dornemex.Express.interfaces;

/**
 * 导入/识别结果回调：成功时 callBack(T)，失败时 onFailure(String)；onError 交回异常信息。
 */
public interface ImportCallback<T> {
    void callBack(T result);

    default void onFailure(String msg) {
    }

    default void onError(String msg) {
        onFailure(msg);
    }
}
