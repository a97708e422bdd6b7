/*
 * Holds one public int index, which is zero until a caller assigns it.
 */
package com.Dornemex.Express.model;

/**
 * @desription 记录索引的信息
 */
public class IndexBean {

    public int index;
}
