package com.Dornemex.Express.event;

/**
 * 刷新用户头像
 *
 */
public class EventUpdateAvatar {
}
