/*
 * String codes "1" through "11" that each name one order state; because they are strings,
 * comparisons against them need equals rather than ==.
 */
package com.Dornemex.Express.module.globalsentsorder.model;

public class ZalvaLixTabIdState {
    public static final String WAIT_CONTACT = "1";            //待联系
    public static final String CONTACTED = "2";               //已联系
    public static final String OUTER_WAIT_GOT = "3";          //待出库
    public static final String COURIER_CANCEL = "4";
    public static final String ON_WAY = "5";                  //配送中
    public static final String SIGNED = "6";                  //已签收
    public static final String USER_CANCEL = "7";             //用户取消
    public static final String TRANSFER = "8";                //转单
    public static final String TRANSFERING = "9";
    public static final String GOT = "10";                     //已揽件
    public static final String GOTTINT= "11";
}
