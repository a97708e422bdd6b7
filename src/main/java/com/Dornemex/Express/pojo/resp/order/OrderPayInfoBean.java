package com.Dornemex.Express.pojo.resp.order;

public class OrderPayInfoBean {
}
