package com.Dornemex.Express.pojo.resp.pay;

public class WechatCorePaySign {
}
