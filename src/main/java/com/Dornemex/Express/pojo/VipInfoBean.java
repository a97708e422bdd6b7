package com.Dornemex.Express.pojo;

/**
 * Member info of the user.
 */
public class VipInfoBean {
}
