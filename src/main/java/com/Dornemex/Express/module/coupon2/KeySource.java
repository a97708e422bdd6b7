/*
 * Contract for anything that can supply a string key on demand.
 */
package com.Dornemex.Express.module.coupon2;

/*
* key提供者
* */
public interface KeySource {

    String getKey();
}
