package com.Dornemex.Express.pojo.time;

/**
 * 类描述：异常状态数据bean
 * "pos": 1, //状态码（业务定义）
 * "arrivalAddress": 到达地址
 * "arrivalTime": 到达时间
 *
 */
public class TimePathModel {

    /**
     * pos is a primitive int, so a missing value reads as 0 rather than null.
     */
    public int pos;
    public String arrivalAddress;
    public String arrivalTime;
}
