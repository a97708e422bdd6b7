package com.Dornemex.Express.pojo;

/**
 * Company slide of the home page.
 */
public class HomeSlideComBean {
}
