package com.Dornemex.Express.model;

/**
 * @desription 占位
 */
public class PlaceholderBean10 {
}
