/*
 * Single-method interface for an action that takes no arguments and returns nothing.
 */
package com.Dornemex.Express.interfaces;

/**
 * 公共无参数action操作
 */
public interface SimpleAction {
    void perform();
}
