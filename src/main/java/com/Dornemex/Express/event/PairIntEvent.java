/*
 * Public start and end ints, both 0 until assigned; no ordering between them is checked.
 */
package com.Dornemex.Express.event;

public class PairIntEvent {
    public int start=0;public int end=0;
}
