/*
 * Restricts annotated int values to the flags 1 and 0; lint checks them only in source.
 */
package com.Dornemex.Express.module.time;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TimeFlags.FLAG_ON, TimeFlags.FLAG_OFF})
@Retention(RetentionPolicy.SOURCE)
public @interface TimeFlags {

    int FLAG_ON = 1;

    int FLAG_OFF = 0;
}
