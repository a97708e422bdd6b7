package com.Dornemex.Express.event;

/**
 *
 * 将传递给快递员筛选条件的分发单下单的数据 通过此方法传值给 其框架 activity fragment
 */
public class EventCourierFilterData {

    /**
     * Default to empty strings, not null, so unset filters read as blank.
     */
    public String sortWay = "";
    public String expressType = "";
    public String expressCom = "";
}
