/*
 * Single public int count that stays zero until a sender assigns it.
 */
package com.Dornemex.Express.event;

public class EventProblemNumber {
    public int problemNumber;
}
