package com.Dornemex.Express.event;

/**
 * 查询账户余额
 *
 */
public class EventQueryAccount {
}
