/*
 * Int kind set by the constructor; the class also exposes the constant TYPE_DEFAULT, equal to 1.
 */
package com.Dornemex.Express.event;

public class KindEvent {
    public static final int TYPE_DEFAULT=1;

    public KindEvent(int kind) {
        this.kind = kind;
    }

    public int kind;
}
