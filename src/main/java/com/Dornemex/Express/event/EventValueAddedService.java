/*
 * Single public int field that starts at zero and is read and written directly.
 */
package com.Dornemex.Express.event;

/**
 * 多物品价格变化
 *
 */
public class EventValueAddedService {
    public int valines=0;
}
