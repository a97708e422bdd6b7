/*
 * Integer dispatch-mode constants from 0 to 3, reachable as DispatchType.TYPE_ names.
 */
package com.Dornemex.Express.module.dispatch.model;

/**
 * 分派类型
 */
public @interface DispatchType {
    /**
     * 未选择
     */
    int TYPE_NONE = 0;
    /**
     * 系统抢单
     */
    int TYPE_SYSTEM = 1;

    /**
     * 指定收件员
     */
    int TYPE_SELF = 2;

    int TYPE_MANUAL = 3;

}
