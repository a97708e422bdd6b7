/*
 * Six int constants, one to six, grouped on an annotation type with no retention or target.
 */
package com.Dornemex.Express.module.mall.model;

public @interface ListItemType {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
}
