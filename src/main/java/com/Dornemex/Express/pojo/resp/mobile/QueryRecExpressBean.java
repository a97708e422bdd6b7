package com.Dornemex.Express.pojo.resp.mobile;

/**
 * 查询空的收货地址列表
 */
public class QueryRecExpressBean {
}
