package com.Dornemex.Express.module.query.proxy;

/**
 * The parcel a proxy page asks about ("getvalue" task): number, company code and the extra value
 * (phone tail etc.) it may need.
 */
public class AddressContract {

    public String expressNum;

    public String expressCom;

    public String value;
}
