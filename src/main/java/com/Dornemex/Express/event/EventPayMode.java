/*
 * Five public string fields, each null until a sender assigns it, which receivers read directly.
 */
package com.Dornemex.Express.event;

/**
 * 修改寄件信息(包括寄件人信息，付款方式，计费信息)
 *
 */
public class EventPayMode {

    public String sentunit; // 寄件人信息

    public String payment;// 付款方式

    public String payaccount;

    public String department;// 部门

    public String company;// 公司

}
