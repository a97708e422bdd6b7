/*
 * Single public int position that stays zero until a sender assigns it.
 */
package com.Dornemex.Express.event;

public class EventTabExchanged {

    public int position;
}
