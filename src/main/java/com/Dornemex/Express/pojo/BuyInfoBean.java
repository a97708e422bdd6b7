package com.Dornemex.Express.pojo;

/**
 * Purchase info of the sending-welfare page.
 */
public class BuyInfoBean {
}
