/*
 * Plain public-field holder whose fields stay false, null or zero until they are assigned.
 */
package com.Dornemex.Express.event;

/**
 * 认证通过后刷新个人中心界面
 *
 */
public class EventAuthed {
    public boolean authed;
    public String cardNo;
    public String cardname;
    public int cardType;
}
