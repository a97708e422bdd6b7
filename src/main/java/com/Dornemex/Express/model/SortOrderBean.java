/*
 * Holds one public int sortOrder, which is zero until assigned.
 */
package com.Dornemex.Express.model;

/**
 * @desription 排序信息
 */
public class SortOrderBean {

    public int sortOrder;
}
