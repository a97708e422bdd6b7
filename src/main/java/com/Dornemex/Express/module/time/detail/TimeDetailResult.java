/*
 * Plain mutable holder pairing one detail bean with a weight string.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.pojo.time.TimeDetailBean;

/**
 * 快递公司时效的详细信息和图标
 */
public class TimeDetailResult {
    public TimeDetailBean detail;// 时效第一个元素的信息

    public String weight;
}
