package com.Dornemex.Express.pojo.resp.address;

public class CheckMultiAddressData {
}
