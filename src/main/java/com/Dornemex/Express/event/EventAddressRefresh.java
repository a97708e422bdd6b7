package com.Dornemex.Express.event;

/**
 * 更新地址簿中的地址列表
 *
 */
public class EventAddressRefresh {
}
