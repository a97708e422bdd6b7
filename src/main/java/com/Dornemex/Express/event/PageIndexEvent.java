/*
 * One public int pageIndex, explicitly starting at 0.
 */
package com.Dornemex.Express.event;

public class PageIndexEvent {
    public int pageIndex = 0;
}
