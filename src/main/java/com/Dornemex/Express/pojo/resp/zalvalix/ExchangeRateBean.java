package com.Dornemex.Express.pojo.resp.zalvalix;

public class ExchangeRateBean {
}
