/*
 * Annotation type whose implicitly static constants give integer order-mode codes 0, 1 and 3.
 */
package com.Dornemex.Express.module.officeorder;

public @interface OfficialOrderMode {
    int MODE_NONE = 0;

    int MODE_ONE = 1;

    int MODE_THREE = 3;
}
