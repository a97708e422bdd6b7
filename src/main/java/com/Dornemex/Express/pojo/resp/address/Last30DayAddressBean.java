package com.Dornemex.Express.pojo.resp.address;

/**
 * Address used in the last 30 days.
 */
public class Last30DayAddressBean {
}
