package com.Dornemex.Express.event;

/**
 * [选择快递公司后， 选择点击事件]
 *
 */
public class EventRefreshCompany {
}
