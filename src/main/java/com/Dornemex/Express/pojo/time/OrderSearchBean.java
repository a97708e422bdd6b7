package com.Dornemex.Express.pojo.time;

public class OrderSearchBean {
}
