/*
 * One public boolean flag, false until a caller assigns it.
 */
package com.Dornemex.Express.event;

public class FlagHolderEvent {
    public boolean flag;
}
