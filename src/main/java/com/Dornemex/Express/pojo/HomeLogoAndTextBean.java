package com.Dornemex.Express.pojo;

/**
 * Logo and text entry of the home page.
 */
public class HomeLogoAndTextBean {
}
