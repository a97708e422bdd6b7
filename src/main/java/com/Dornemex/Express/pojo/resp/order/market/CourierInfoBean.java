package com.Dornemex.Express.pojo.resp.order.market;

import java.io.Serializable;

/**
 * Courier of a parcel shown in the query result.
 */
public class CourierInfoBean implements Serializable {
}
