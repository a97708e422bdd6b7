/*
 * Two public long ids, both zero until the sender assigns them.
 */
package com.Dornemex.Express.event;

/**
 * [刷新分发单订单单，去掉已操作选项]
 *
 */
public class EventDispatchOrderRefresh {

    public long dispatchid;

    public long expid;
}
