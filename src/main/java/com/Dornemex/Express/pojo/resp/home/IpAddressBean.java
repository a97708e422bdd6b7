package com.Dornemex.Express.pojo.resp.home;

/**
 * Region of the user's ip address.
 */
public class IpAddressBean {
}
