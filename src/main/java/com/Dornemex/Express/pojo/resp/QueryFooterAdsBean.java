package com.Dornemex.Express.pojo.resp;

public class QueryFooterAdsBean {
}
