package com.Dornemex.Express.event;

/**
 * 同意隐私协议
 *
 */
public class EventAgreePrivacy {
}
