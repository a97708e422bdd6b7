/*
 * Annotation type with no elements, holding just four int constants numbered one to four.
 */
package com.Dornemex.Express.module.dispatchorder.model;

public @interface DispatchOrderType {

    /**
     * Annotation-type fields are implicitly public static final constants.
     */
    int TYPE_1=1;
    int TYPE_2=2;
    int TYPE_3=3;
    int TYPE_4=4;

}
