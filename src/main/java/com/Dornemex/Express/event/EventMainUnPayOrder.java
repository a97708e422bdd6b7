/*
 * Two public int counts, both starting at zero until they are assigned.
 */
package com.Dornemex.Express.event;

public class EventMainUnPayOrder {

    public int unPayedOrder = 0;
    public int waitForSend = 0;
}
