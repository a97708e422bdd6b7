/*
 * Public title and content strings, null until assigned, inherited by LabeledTextEvent,
 * OtherTextEvent and SubtitleEvent.
 */
package com.Dornemex.Express.event;

public class TextPairEvent {
    public String title;
    public String content;
}
