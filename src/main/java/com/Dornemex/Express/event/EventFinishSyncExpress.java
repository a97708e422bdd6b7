/*
 * Empty marker class with no fields, so receivers react to its type alone.
 */
package com.Dornemex.Express.event;

public class EventFinishSyncExpress {
}
