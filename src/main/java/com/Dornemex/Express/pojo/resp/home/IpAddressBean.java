package com.Dornemex.Express.pojo.resp.home;

public class IpAddressBean {
}
