package com.Dornemex.Express.event;

/**
 *
 * [快递批量复制到APP, APP重启后同步到全部用户类]
 *
 */
public class EventSyncExpress {
}
