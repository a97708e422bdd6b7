/*
 * One public selected flag, explicitly false until assigned.
 */
package com.Dornemex.Express.event;

public class SelectionEvent {
    public boolean selected=false;
}
