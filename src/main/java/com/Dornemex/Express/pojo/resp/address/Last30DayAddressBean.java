package com.Dornemex.Express.pojo.resp.address;

public class Last30DayAddressBean {
}
