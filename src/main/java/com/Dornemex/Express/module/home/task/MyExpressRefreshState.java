/*
 * Integer codes a refresh returns: 0 for no change, 1 for updated.
 */
package com.Dornemex.Express.module.home.task;

public @interface MyExpressRefreshState {
    /**
     * 没有更新
     */
    int EXPRESS_NONE_UPDATE = 0;
    /**
     * 已更新
     */

    int EXPRESS_UPDATED = 1;

}
