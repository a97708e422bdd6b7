/*
 * Pairs a detail bean with the query weight for the header row.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.pojo.time.TimeDetailBean;

public class TimeDetailWrapper {
    public TimeDetailBean detail;
    public String weight;
}
