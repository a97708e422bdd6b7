/*
 * Empty marker class with no fields, so its type alone carries the meaning.
 */
package com.Dornemex.Express.event;

public class EventPush2OpenSecondFloor {
}
