/*
 * Single-method contract for components that can reload their content on demand.
 */
package com.Dornemex.Express.callback;

/**
 * 刷新接口
 */
public interface Refreshable {
    void refresh();
}
