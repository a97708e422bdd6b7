package com.Dornemex.Express.pojo.req.orderimport;

public class MorePlatformBean {
}
