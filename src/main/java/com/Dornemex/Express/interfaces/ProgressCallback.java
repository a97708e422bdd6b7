package com.Dornemex.Express.interfaces;

/**
 * 结果回调接口
 * @param <T> 成功时返回的结果数据类型
 */
public interface ProgressCallback<T> {
    /**
     * 当操作成功完成时调用
     * @param result 操作的结果数据
     */
    void onSuccess(T result);
    
    /**
     * 当操作失败时调用
     * @param errorMessage 错误信息
     */
    void onFailure(String errorMessage);
    
    /**
     * 当显示警告信息时调用
     * @param warningMessage 警告信息
     */
    void onWarning(String warningMessage);
}
