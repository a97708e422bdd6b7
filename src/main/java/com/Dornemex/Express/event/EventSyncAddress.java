/*
 * Empty marker class with no fields, so only its type matters.
 */
package com.Dornemex.Express.event;

public class EventSyncAddress {
}
