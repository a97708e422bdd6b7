/*
 * One public boolean that stays false unless a sender assigns true.
 */
package com.Dornemex.Express.event;

/**
 * [弹出tab通知]
 *
 */
public class EventMainTab {

    public boolean showMainTab = false;
}
