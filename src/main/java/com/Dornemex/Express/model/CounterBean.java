package com.Dornemex.Express.model;

/**
 * @desription 计数的 bean
 */
public class CounterBean {
   /**
    * Public and mutable; starts at 0 and wraps to a negative value past Integer.MAX_VALUE.
    */
   public int count = 0;
}
