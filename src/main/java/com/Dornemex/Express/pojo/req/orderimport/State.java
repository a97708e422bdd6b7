/*
 * Annotation holding the two int codes used to filter orders by state.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public @interface State{


    //查询在途订单
    int ON_WAY = 1;
    //查询已签收订单
    int SIGNED = 2;

}
