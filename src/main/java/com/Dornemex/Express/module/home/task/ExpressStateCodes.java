/*
 * Annotation type that only holds two int state constants, 0 and 1.
 */
package com.Dornemex.Express.module.home.task;

public @interface ExpressStateCodes {
    int STATE_INVALID = 0;
    int STATE_VALID = 1;
}
