/*
 * Public title and content strings plus visible and pinned flags, both flags starting false.
 */
package com.Dornemex.Express.event;

public class DisplayEvent {
    public String title;public String content;public boolean visible=false;public boolean pinned=false;
}
