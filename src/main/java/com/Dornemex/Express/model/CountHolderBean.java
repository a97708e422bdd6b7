/*
 * Holds one public, mutable int counter that starts at zero.
 */
package com.Dornemex.Express.model;

/**
 * @desription 用于计数
 */
public class CountHolderBean {

    public int count = 0;
}
