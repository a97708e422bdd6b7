/*
 * Annotation type whose implicitly static constants give integer order-kind codes 0 to 2.
 */
package com.Dornemex.Express.module.officeorder;

public @interface OfficialOrderKind {
    int KIND_NONE = 0;

    int KIND_ONE = 1;

    int KIND_TWO = 2;

}
