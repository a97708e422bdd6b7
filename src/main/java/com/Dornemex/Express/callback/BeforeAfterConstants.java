/*
 * Shared string constants for the "before" and "after" positions.
 */
package com.Dornemex.Express.callback;

public interface BeforeAfterConstants {
    String BEFORE = "before";
    String AFTER = "after";
}
