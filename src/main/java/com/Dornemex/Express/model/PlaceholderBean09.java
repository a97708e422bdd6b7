package com.Dornemex.Express.model;

/**
 * @desription 占位类
 */
public class PlaceholderBean09 {
}
