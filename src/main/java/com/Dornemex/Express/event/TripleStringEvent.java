/*
 * Three public strings that start as empty strings rather than null.
 */
package com.Dornemex.Express.event;

public class TripleStringEvent {
    public String first = "";public String second = "";public String third = "";
}
