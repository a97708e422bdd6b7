/*
 * Annotation type holding three int login type constants: 1, 2, 3.
 */
package com.Dornemex.Express.module.login;

public @interface LoginTypes {

    int typeOne = 1;

    int typeTwo = 2;

    int typeThree = 3;
}
