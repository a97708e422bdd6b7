/*
 * Callback that opens the detail of a task, given its id.
 */
package com.Dornemex.Express.module.mall.point.adapter;

public interface TaskItemClick {
    void showTaskDetail(String id);
}
