package com.Dornemex.Express.event;

/**
 * 归档地址簿中删除所有
 *
 */
public class EventClearAddressBook {
}
