/*
 * Declares a zero value and three single-bit flags that combine with bitwise OR.
 */
package com.Dornemex.Express.module.pay.office;

public @interface OfficePayFlags {

    int FLAG_NONE = 0;
    int FLAG_ONE = 0x01;
    int FLAG_TWO = 0x02;
    int FLAG_FOUR = 0x04;
}
