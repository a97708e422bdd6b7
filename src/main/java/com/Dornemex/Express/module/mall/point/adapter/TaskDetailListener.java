/*
 * Callback contract that hands an HTML string to whoever handles a detail click.
 */
package com.Dornemex.Express.module.mall.point.adapter;

public interface TaskDetailListener {
     void onDetailClick(String html);
}
