package com.Dornemex.Express.pojo;

/**
 * One activity of the sending-welfare page.
 */
public class ActInfoBean {
}
