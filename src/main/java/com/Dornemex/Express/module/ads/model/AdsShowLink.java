/*
 * String constants naming ad events: show, close, click, fail, uninterested.
 */
package com.Dornemex.Express.module.ads.model;

public @interface AdsShowLink {
    String SHOW = "show";
    String CLOSE = "close";
    String CLICK = "click";
    String FAIL = "fail";
    String UNINTERESTED = "uninterested";
}
