package com.Dornemex.Express.interfaces;

/**
 * 可取消操作接口
 */
public interface Cancellable {
    
    /**
     * 执行操作
     */
    void execute();
    
    /**
     * 取消操作
     */
    void cancel();
}
