/*
 * Adds nothing to TextPairEvent; only its type tells it apart from the other subclasses.
 */
package com.Dornemex.Express.event;

public class OtherTextEvent extends TextPairEvent {
}
