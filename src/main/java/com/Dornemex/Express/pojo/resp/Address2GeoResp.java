package com.Dornemex.Express.pojo.resp;

public class Address2GeoResp {
}
