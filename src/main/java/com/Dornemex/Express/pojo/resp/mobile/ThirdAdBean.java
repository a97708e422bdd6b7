package com.Dornemex.Express.pojo.resp.mobile;

public class ThirdAdBean {
}
