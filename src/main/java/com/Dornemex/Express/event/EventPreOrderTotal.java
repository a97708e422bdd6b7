/*
 * Single public int total that stays zero until a sender assigns it.
 */
package com.Dornemex.Express.event;

public class EventPreOrderTotal {
    public int preOrderTotal;
}
