package com.Dornemex.Express.pojo.resp.order.market;

public class CourierInfoBean {
}
