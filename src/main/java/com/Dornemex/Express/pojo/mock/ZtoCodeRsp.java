package com.Dornemex.Express.pojo.mock;

public class ZtoCodeRsp {
}
