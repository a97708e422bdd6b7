package com.Dornemex.Express.pojo.resp.mall;

public class GoodListBean {
}
