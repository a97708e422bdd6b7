/*
 * Adds a public label string to the title and content inherited from TextPairEvent.
 */
package com.Dornemex.Express.event;

public class LabeledTextEvent extends TextPairEvent  {
    public String label;
}
