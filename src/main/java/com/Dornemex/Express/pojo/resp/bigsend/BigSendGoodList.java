package com.Dornemex.Express.pojo.resp.bigsend;

public class BigSendGoodList {
}
