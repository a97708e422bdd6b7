/*
 * Single public string that stays null until a sender assigns it.
 */
package com.Dornemex.Express.event;

public class EventShowTips {
    public String showTips;
}
