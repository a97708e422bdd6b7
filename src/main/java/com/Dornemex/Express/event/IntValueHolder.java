/*
 * Int holder whose constructor requires the starting value; getValue and setValue then read and
 * replace it.
 */
package com.Dornemex.Express.event;

public class IntValueHolder {

    public IntValueHolder(int value) {
        this.value = value;
    }

    private int value;


    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
