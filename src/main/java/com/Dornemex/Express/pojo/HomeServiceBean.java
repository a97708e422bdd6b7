package com.Dornemex.Express.pojo;

/**
 * Service entry of the home page.
 */
public class HomeServiceBean {
}
