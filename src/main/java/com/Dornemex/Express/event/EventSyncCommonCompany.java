package com.Dornemex.Express.event;

/**
 * 用户登录一段时间后，数据库 同步网络结束时 发出的一个通知
 *
 */
public class EventSyncCommonCompany {


}
