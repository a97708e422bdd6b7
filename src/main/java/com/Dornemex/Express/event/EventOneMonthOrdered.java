package com.Dornemex.Express.event;

/**
 *
 * [一个月内下过三次单的用户完成第四次下单]
 * 评分组件的出现逻辑，直接相关
 *
 */
public class EventOneMonthOrdered {
}
