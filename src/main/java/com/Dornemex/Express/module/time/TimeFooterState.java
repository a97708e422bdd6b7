/*
 * Mutable holder for expanded state, which starts collapsed, plus display text and order type.
 */
package com.Dornemex.Express.module.time;

/**
 * 展开的状态信息
 */
public class TimeFooterState {
    public boolean expanded = false;
    public String text;//途经N站点
    public String orderType;
}
