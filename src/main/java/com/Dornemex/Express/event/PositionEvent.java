/*
 * One public int position, 0 until a caller sets it.
 */
package com.Dornemex.Express.event;

public class PositionEvent {
    public int position;
}
