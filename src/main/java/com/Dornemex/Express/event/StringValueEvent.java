/*
 * A single public string value, null until assigned.
 */
package com.Dornemex.Express.event;

public class StringValueEvent {
    public String value;
}
