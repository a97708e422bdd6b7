/*
 * Holds an address split into five public, mutable strings, from province down to detail.
 */
package com.Dornemex.Express.model;

/**
 * @desription 地址草稿
 */
public class AddressDraftBean {
    public String province;
    public String city;
    public String district;
    public String street;
    public String detail;
}
