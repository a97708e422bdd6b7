/*
 * Two shared string constants, "before" and "after", used as call-type values.
 */
package com.Dornemex.Express.interfaces;

public interface CallType {

    String BEFORE = "before";
    String AFTER = "after";

}
