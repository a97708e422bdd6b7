/*
 * The two constants name the constructor argument: KICKEDOUT passes true and LOGOUT passes false,
 * and the value is stored in mIsKickedOut.
 */
package com.Dornemex.Express.event;

/**
 *
 * [退出登录， 被踢下线，统一通知方法]
 *
 */
public class EventLogout {

    public static final boolean LOGOUT = false;
    public static final boolean KICKEDOUT = true;

    public boolean mIsKickedOut;

    public EventLogout(boolean isKickedOut){
        this.mIsKickedOut = isKickedOut;
    }

}
