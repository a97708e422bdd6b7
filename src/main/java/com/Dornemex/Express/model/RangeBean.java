/*
 * Holds start and end indexes, both zero by default; nothing checks their order.
 */
package com.Dornemex.Express.model;

/**
 * @desription 范围
 */
public class RangeBean {
    public int startIndex = 0;
    public int endIndex = 0;
}
