package com.Dornemex.Express.event;

/**
 * 程序进入前台刷新用户信息
 *
 */
public class EventAppGetUserInfo {
}
