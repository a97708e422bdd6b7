/*
 * Declares three integer pay-type constants, valued one through three.
 */
package com.Dornemex.Express.module.pay;

public @interface PayTypeDef {

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;

}
