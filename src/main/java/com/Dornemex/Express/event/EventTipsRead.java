/*
 * Carries a long tips count. The no-argument constructor sets it to 0, and the other constructor
 * sets it to the given value.
 */
package com.Dornemex.Express.event;

/**
 *
 * [未读消息刷新事件]
 *
 */
public class EventTipsRead {

    public long mTipsNumber;

    public EventTipsRead(long tipsNumber){
        this.mTipsNumber = tipsNumber;
    }

    public EventTipsRead(){
        mTipsNumber = 0;
    }
}
